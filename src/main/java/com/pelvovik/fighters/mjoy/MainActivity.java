/*
 * Shows 29 fighters in a three-column grid and gates their move lists and introductions behind a
 * one-time activation paid in points. While not activated, a tap fetches the balance and offers
 * the offer wall; getAndHandleBalance hands a successful result to handleData, which stores a
 * balance below NEED_COIN or, at NEED_COIN or more, consumes the points and sets isAct when
 * consume returns code 0. Once activated, a tap opens a radio dialog that starts ListActivity with
 * a string resource id and the grid index. onResume repeats the balance check, and the options
 * menu opens ListActivity directly.
 */
package com.pelvovik.fighters.mjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;

/**
 * 
 *实现功能：九宫格展示角色，积分激活后可永久查看所有角色的出招表和介绍！
 *
 */
public class MainActivity extends Activity {
	private GridView gv,gv_bottom_menu;
	public static TextView tv;
	
	/**
	 * Preferences file "data" holds two keys: "isAct", set true once points are consumed, and
	 * "coin", the last stored balance below NEED_COIN.
	 */
	private SharedPreferences sp;
	
	/**
	 * Cached copy of "isAct"; it is re-read from sp before each decision because the consume
	 * callback writes only the preference, not this field.
	 */
	private boolean isAct;
	/**
	 * Balance shown in the activation dialog, read from the "coin" preference; it stays 0 until a
	 * positive balance below NEED_COIN has been stored.
	 */
	private float coin;
	
	/**
	 * images, names, moves_98, moves_97 and introduces run in parallel, 29 entries each, indexed by
	 * grid position. A new character needs an entry at the same index in all five and in
	 * ListActivity.images.
	 */
	private int [] images = {
			R.drawable.jing,R.drawable.damen,R.drawable.wan,
			R.drawable.lianna,R.drawable.lalufu,R.drawable.gulagu,R.drawable.bai,
			R.drawable.panzi,R.drawable.houzi,R.drawable.taili,R.drawable.elang,
			R.drawable.andi,R.drawable.baozi,R.drawable.yadian,R.drawable.laotou,R.drawable.qijiashe,
			R.drawable.kelisi,R.drawable.dianji,R.drawable.youli,
			R.drawable.liao,R.drawable.taizi,R.drawable.bili,R.drawable.mali,
			R.drawable.biantai,R.drawable.huowu,R.drawable.jingfa,R.drawable.qianhe,
			R.drawable.bashen,R.drawable.zhenwu
	};
	private int [] names = {
			R.string.jing,R.string.damen,R.string.wan,
			R.string.lianna,R.string.lalufu,R.string.gulagu,R.string.bai,
			R.string.pangzi,R.string.houzi,R.string.taili,R.string.elang,
			R.string.andi,R.string.baozi,R.string.yadian,R.string.laotou,R.string.qijiashe,
			R.string.kelisi,R.string.xiaermi,R.string.youli,
			R.string.liao,R.string.taizi,R.string.bili,R.string.mali,
			R.string.biantai,R.string.huowu,R.string.king,R.string.qianhe,
			R.string.bashen,R.string.zhenwu
	};
	
	private int [] moves_98 = {
			R.string.jing_98,R.string.damen_98,R.string.wan_98,
			R.string.lianna_98,R.string.lalufu_98,R.string.gulagu_98,R.string.bai_98,
			R.string.pangzi_98,R.string.houzi_98,R.string.taili_98,R.string.elang_98,
			R.string.andi_98,R.string.baozi_98,R.string.yadian_98,R.string.laotou_98,R.string.qijiashe_98,
			R.string.kelisi_98,R.string.dianji_98,R.string.youli_98,
			R.string.liao_98,R.string.taizi_98,R.string.bili_98,R.string.mali_98,
			R.string.biantai_98,R.string.huowu_98,R.string.king_98,R.string.qianhe_98,
			R.string.bashen_98,R.string.zhenwu_98
	};
	
	private int[] moves_97 = {
			R.string.jing_97,R.string.damen_97,R.string.wan_97,
			R.string.lianna_97,R.string.lalufu_97,R.string.gulagu_97,R.string.bai_97,
			R.string.pangzi_97,R.string.houzi_97,R.string.taili_97,R.string.elang_97,
			R.string.andi_97,R.string.baozi_97,R.string.yadian_97,R.string.laotou_97,R.string.qijiashe_97,
			R.string.kelisi_97,R.string.dianji_97,R.string.youli_97,
			R.string.liao_97,R.string.taizi_97,R.string.bili_97,R.string.mali_97,
			R.string.biantai_97,R.string.huowu_97,R.string.king_97,R.string.qianhe_97,
			R.string.bashen_97,R.string.zhenwu_97
	};
	
	private int [] introduces = {
			R.string.jing_introduce,R.string.damen_introduce,R.string.wan_introduce,
			R.string.lianna_introduce,R.string.lalufu_introduce,R.string.gulagu_introduce,R.string.bai_introduce,
			R.string.pangzi_introduce,R.string.houzi_introduce,R.string.taili_introduce,R.string.elang_introduce,
			R.string.andi_introduce,R.string.baozi_introduce,R.string.yadian_introduce,R.string.laotou_introduce,R.string.qijiashe_introduce,
			R.string.kelisi_introduce,R.string.xiaermi_introduce,R.string.youli_introduce,
			R.string.liao_introduce,R.string.taizi_introduce,R.string.bili_introduce,R.string.mali_introduce,
			R.string.biantai_introduce,R.string.huowu_introduce,R.string.king_introduce,R.string.qianhe_introduce,
			R.string.bashen_introduce,R.string.zhenwu_introduce
	};

	/**
	 * Points needed and spent for activation: a balance of 64 is only stored, while 65 or more
	 * triggers consume of exactly 65.
	 */
	private int NEED_COIN = 65;
	
	/*
	 * 点击退出按钮时，展示“确认退出”的对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true swallows the back key, so the activity closes only through the dialog's
		// confirm button; every other key goes to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setIcon(R.drawable.icon);
			builder.setMessage("是否确定退出？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Pairs with DianJinPlatform.initialize in onCreate and runs before finish on
					// this exit path.
					DianJinPlatform.destroy();
					MainActivity.this.finish();
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both this initialization and the no-title request come before setContentView; Android
		// accepts window features only before content is added.
		DianJinPlatform.initialize(this, 0, "YOUR_APP_KEY");
		setContentView(R.layout.main);
		
		sp = getSharedPreferences("data", MODE_PRIVATE);
		tv = (TextView)findViewById(R.id.tv);
		gv = (GridView)findViewById(R.id.gv);
		gv_bottom_menu = (GridView)findViewById(R.id.gv_bottom_menu);
		
		// Three columns put the 29 entries into nine full rows plus a last row of two.
		gv.setNumColumns(3);
		gv.setGravity(Gravity.CENTER);		
		gv.setVerticalSpacing(20);
		gv.setHorizontalSpacing(24);
		gv.setAdapter(new MyAdapter());
		
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long id) {
				// Read fresh on each tap, since activation can complete asynchronously after the
				// previous check.
				isAct = sp.getBoolean("isAct", false);
				//当前用户未激活
				if(!isAct){
					// getBalance answers later through a callback, so the coin read on the next
					// line is the value saved by an earlier response, not by this request.
					getAndHandleBalance();
					coin = sp.getFloat("coin", 0 );
					
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setIcon(images[position]);
					builder.setTitle("温馨提示");
					builder.setMessage("      请先激活，永久开启仅需要"+ NEED_COIN +"个积分，激活后可永久开启本软件的其他所有功能，您当前积分余额为"+
									coin+"，可以通过下载安装精品应用免费获得积分， 为确保积分到账，安装后请启动一次！");
					builder.setPositiveButton("免费获取积分", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DianJinPlatform.showOfferWall(MainActivity.this, DianJinPlatform.Oriention.PORTRAIT);
						}
					});
					builder.create().show();
				}else{//当前用户已经激活
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("选择");
					builder.setIcon(images[position]);
					View groupView = LayoutInflater.from(MainActivity.this).inflate(R.layout.group, null);
					final RadioGroup group = (RadioGroup)groupView.findViewById(R.id.group);
					// Only these six grid positions make the introduce option visible; for the
					// rest the button keeps the visibility set in R.layout.group.
					if(position == 0||position == 2||position == 27||position == 26||position ==17||position == 23){
						RadioButton btn_introduce = (RadioButton)groupView.findViewById(R.id.btn_introduce);
						btn_introduce.setVisibility(View.VISIBLE);
					}
							
					builder.setView(groupView);
					builder.setNegativeButton("返回", null);
					// Kept in a final local so the selection listener can dismiss it before
					// starting ListActivity.
					final AlertDialog dialog = builder.create();
					dialog.show();
					// The listener is attached after show, and the first selection dismisses the
					// dialog. Each branch passes the string resource id at the same position from
					// moves_97, moves_98 or introduces as "option", plus the position as "index",
					// which ListActivity uses to pick the GIF in that slot, so positions 0 to 28
					// must line up across both classes.
					group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							Toast.makeText(MainActivity.this, "A：轻拳     B：轻脚     C:重拳     D：重脚", Toast.LENGTH_SHORT).show();
							if(dialog != null){
								dialog.dismiss();
							}
							if(checkedId == R.id.btn_97){
								Intent intent = new Intent(MainActivity.this,ListActivity.class);
								intent.putExtra("option", moves_97[position]);
								intent.putExtra("index", position);
								startActivity(intent);
							}else if(checkedId == R.id.btn_98){
								Intent intent = new Intent(MainActivity.this,ListActivity.class);
								intent.putExtra("option", moves_98[position]);
								intent.putExtra("index", position);
								startActivity(intent);
							}else if(checkedId == R.id.btn_introduce){
								Intent intent = new Intent(MainActivity.this,ListActivity.class);
								intent.putExtra("option", introduces[position]);
								intent.putExtra("index", position);
								startActivity(intent);
							}
						}
					});
				}
			}
		});
	}
	
	/**
	 * Builds a fresh cell for every position without reusing convertView, filling the image and
	 * the name from the parallel arrays by position.
	 */
	class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// The names array must have at least as many entries as images, since getView indexes
			// both by position.
			return images.length;
		}
		@Override
		public Object getItem(int position) {
			return images[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Chooses the cell layout from the display size in DisplayMetrics; only an exact 320
			// by 480 reading gets gv_item_for_320, so the same display held landscape (480 by 320)
			// or a 480 by 800 one gets gv_item.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			
			View view;
			if(width == 320 && height == 480){
				view = LayoutInflater.from(MainActivity.this).inflate(R.layout.gv_item_for_320, null);
			}else{
				view = LayoutInflater.from(MainActivity.this).inflate(R.layout.gv_item, null);
			}
			
			ImageView iv = (ImageView)view.findViewById(R.id.iv);
			iv.setImageResource(images[position]);
			
			TextView tv = (TextView)view.findViewById(R.id.tv);
			tv.setText(names[position]);
			return view;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 2 to 6 are the values onOptionsItemSelected switches on; each item opens a
		// fixed entry rather than a character.
		menu.add(0, 2, 1, "拳皇94").setIcon(R.drawable.kof_98);
		menu.add(0, 3,1, "拳皇95").setIcon(R.drawable.kof_98);
		menu.add(0, 4, 3, "拳皇96").setIcon(R.drawable.kof_96);
		menu.add(0, 5, 4, "拳皇97").setIcon(R.drawable.kof_97);
		menu.add(0, 6, 5, "拳皇98").setIcon(R.drawable.kof_98);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent(MainActivity.this,ListActivity.class);
		// Ids 2 and 4 pass index 31 and ids 3, 5 and 6 pass index 32 into ListActivity.images,
		// with a game string as "option"; an id outside 2 to 6 starts nothing but still reports
		// the item as handled.
		switch (item.getItemId()) {
			case 2:
				intent.putExtra("index", 31);
				intent.putExtra("option", R.string.kof_94);
				startActivity(intent);
				break;
			case 3:
				intent.putExtra("index", 32);
				intent.putExtra("option", R.string.kof_95);
				startActivity(intent);
				break;
			case 4:
				intent.putExtra("index", 31);
				intent.putExtra("option", R.string.kof_96);
				startActivity(intent);
				break;
			case 5:
				intent.putExtra("index", 32);
				intent.putExtra("option", R.string.kof_97);
				startActivity(intent);
				break;
			case 6:
				intent.putExtra("index", 32);
				intent.putExtra("option", R.string.kof_98);
				startActivity(intent);
				break;
		}
		return true;
	}
	
	
	@Override
	protected void onResume() {
		// On every resume, first start included, an account not yet activated re-queries the
		// balance, which can complete activation through handleData.
		isAct = sp.getBoolean("isAct", false);
		if(!isAct){
			getAndHandleBalance();
		}
		super.onResume();
	}
	
	/**
	 * 判断余额是否达到指定要求
	 * @param coinBalance
	 */
	private void handleData(float coinBalance){
		// A balance of zero or below changes nothing, leaving the stored "coin" at its earlier
		// value.
		if (coinBalance > 0) {
			if(coinBalance < NEED_COIN){//用户还未成功激活
				SharedPreferences.Editor edit = sp.edit();
				edit.putFloat("coin", coinBalance);
				edit.commit();
			}else{//用户积分足够，可以激活
				//激活
				//1、调取后台接口扣除积分
				DianJinPlatform.consume(MainActivity.this, NEED_COIN, new WebServiceListener<Integer>() {
					@Override
					public void onResponse(int responseCode, Integer act) {	
						//2、扣除成功后存储状态
						if (responseCode == 0) {
							SharedPreferences.Editor edit = sp.edit();
							edit.putBoolean("isAct", true);
							edit.commit();
						}
					}
				});
			}
		}
	}
	
	/**
	 * 获取积分余额
	 * 
	 */
	private void getAndHandleBalance(){
		DianJinPlatform.getBalance(this, new WebServiceListener<Float>() {
			@Override
			public void onResponse(int responseCode, Float balance) {
				// Only code 0 reaches handleData; any other response is dropped and the stored
				// balance stays as it was.
				switch (responseCode) {
				// 成功返回数据
				case 0:
					handleData(balance);
					break;
				default:
					break;
				}
			}
		});
	}
}
