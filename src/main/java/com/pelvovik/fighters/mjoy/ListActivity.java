/*
 * Shows one detail screen without a title bar: an animated GIF picked from a fixed drawable table
 * by the "index" extra, above text whose string resource id arrives in the "option" extra.
 * MainActivity starts it from both its character grid and its options menu, and supplies both
 * extras each time.
 */
package com.pelvovik.fighters.mjoy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.liao.GifView;

public class ListActivity extends Activity {

	private LinearLayout ll_list;
	private GifView gif;
	private TextView tv;
	
	/**
	 * 33 entries: slots 0 to 28 match MainActivity's grid positions, and slots 31 and 32 are the
	 * ones its options menu passes.
	 */
	private int [] images = {
			R.drawable.act_jin,R.drawable.act_damen,R.drawable.act_wan,
			R.drawable.act_lianna,R.drawable.act_lalufu,R.drawable.act_gulagu,R.drawable.act_bai,
			R.drawable.panzi,R.drawable.act_houzi,R.drawable.act_taili,R.drawable.act_elang,
			R.drawable.andi,R.drawable.act_baozi,R.drawable.act_yadian,R.drawable.act_laotou,R.drawable.act_qijiashe,
			R.drawable.act_kelisi,R.drawable.act_dianji,R.drawable.act_youli,
			R.drawable.liao,R.drawable.act_taizi,R.drawable.act_bili,R.drawable.act_mali,
			R.drawable.act_biantai,R.drawable.huowu,R.drawable.act_jingfa,R.drawable.act_qianhe,
			R.drawable.act_bashen,R.drawable.act_zhenwu,
			R.drawable.kof_97,R.drawable.kof_95,
			R.drawable.act_dashe1,R.drawable.act_dashe2
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.list);
		
		ll_list = (LinearLayout)findViewById(R.id.ll_list);
		tv = (TextView)findViewById(R.id.tv);
		gif = (GifView)findViewById(R.id.gif);
		
		Intent intent = getIntent();
		int textId = intent.getIntExtra("option",0);
		// A missing "index" falls back to 0, the first GIF; any value outside 0 to 32 makes the
		// array lookup below throw.
		int index = intent.getIntExtra("index",0);
		gif.setGifImage(images[index]);
		// textId is a string resource id, so setText(int) shows that resource's text, not the number.
		tv.setText(textId);
	}

}
