/*
 * On the first broadcast this receiver instance handles, calls setVolume(0, 0) on FirstActivity's
 * static player; later broadcasts to the same instance do nothing.
 */
package com.pelvovik.fighters.mjoy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallReceiver extends BroadcastReceiver{
	private boolean firstBroadcast = true;
	@Override
	public void onReceive(Context context, Intent intent) {
		if(firstBroadcast){
			FirstActivity.player.setVolume(0, 0);
			firstBroadcast = false;
		}
	}
}
