/*
 * Small replacement for the GifView view library: shows a GIF resource, animated where the
 * decoded drawable animates.
 */
package com.ant.liao;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifView extends ImageView {

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(int resId) {
		Drawable drawable;
		try {
			drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot decode GIF resource " + resId, e);
		}
		setImageDrawable(drawable);
		if (drawable instanceof Animatable) {
			((Animatable) drawable).start();
		}
	}
}
