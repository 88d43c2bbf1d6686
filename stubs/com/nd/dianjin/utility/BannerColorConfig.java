/*
 * Stand-in for the DianJin SDK's banner colours (an ad service). The plain stand-in bar shows
 * no text, so only its background colour is used.
 */
package com.nd.dianjin.utility;

public class BannerColorConfig {

	private int backgroundColor;

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setNameColor(int color) {
	}

	public void setDetailColor(int color) {
	}

	public void setRewardColor(int color) {
	}
}
