/*
 * Stand-in for the DianJin SDK's banner (an ad service): a plain bar in the configured background
 * colour, with no offers in it.
 */
package com.nd.dianjin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.dianjin.utility.BannerColorConfig;

public class OfferBanner extends View {

	public enum AnimationType { ANIMATION_PUSHLEFT }

	public OfferBanner(Context context, int interval, AnimationType animationType, BannerColorConfig config) {
		super(context);
		setBackgroundColor(config.getBackgroundColor());
		int height = (int) (48 * context.getResources().getDisplayMetrics().density);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}
}
