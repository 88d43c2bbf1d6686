/*
 * Splash screen. It picks a layout by exact pixel size, starts looping music in the static player
 * and opens MainActivity when the icon is tapped. The phone-state receiver registered in onCreate
 * is unregistered in onDestroy, and the player is released there, so each pair must stay together.
 */
package com.pelvovik.fighters.mjoy;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

/**
 * 启动页：播放背景音乐，点击图标进入角色九宫格。
 */
public class FirstActivity extends Activity {
	/**
	 * Static, so tests read it directly. Every onCreate overwrites it with a new player.
	 */
	public static MediaPlayer player;
	
	private CallReceiver receiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Only a screen of exactly 320 by 480 pixels gets the small layout. A 320 by 481 screen,
		// or a landscape 480 by 320 one, gets the normal layout.
		if(dm.widthPixels == 320 && dm.heightPixels == 480){
			setContentView(R.layout.first_for_320);
		}else{
			setContentView(R.layout.first);
		}
		
		player = MediaPlayer.create(this, R.raw.bg_music);
		player.setLooping(true);
		player.start();
		
		// One receiver for the whole screen, so that it mutes the music on the first call only.
		receiver = new CallReceiver();
		registerReceiver(receiver, new IntentFilter("android.intent.action.PHONE_STATE"));
		
		findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FirstActivity.this, MainActivity.class));
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		player.release();
		super.onDestroy();
	}
}
