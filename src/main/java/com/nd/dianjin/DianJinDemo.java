/*
 * Demonstrates a rewards platform inside one screen. onCreate initializes the platform with an app
 * ID and key, then registers two listeners: one for app-activation rewards and one for offer-wall
 * start and end. It then builds a colored banner and wires three buttons: one shows the offer
 * wall, one queries the balance and one spends an entered amount. Every platform result comes back
 * through a listener callback and is shown as a toast or in the message text view. The back key
 * asks for confirmation before exiting, and onDestroy releases the platform's resources.
 */
package com.nd.dianjin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.R;
import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.utility.BannerColorConfig;
import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinDemo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化点金（应用ID与应用密钥）
		DianJinPlatform.initialize(this, 0,"YOUR_APP_KEY");
		

		// 设置应用激活监听
		DianJinPlatform.setAppActivatedListener(new AppActivatedListener() {

			@Override
			public void onAppActivatedResponse(int responseCode, Float money) {
				// Code 7 shows the reported reward amount, and code 8 shows a fixed zero. Any
				// other code shows an error text, so the money argument is only read in case 7.
				switch (responseCode) {
				case 7:
					Toast.makeText(DianJinDemo.this, "奖励M币:" + money,
							Toast.LENGTH_SHORT).show();
					break;
				case 8:
					Toast.makeText(DianJinDemo.this, "奖励M币:" + 0,
							Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(DianJinDemo.this, "奖励M币:" + "ERROR",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// The layout must be set before any findViewById call; otherwise those lookups find no
		// views and return null.
		setContentView(R.layout.dianjin_demo);
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_bannerGroup);

		BannerColorConfig config = new BannerColorConfig();
		// 设置banner容器背景色
		config.setBackgroundColor(Color.BLUE);
		// 设置推广标题Title颜色
		config.setNameColor(Color.WHITE);
		// 设置推广简介Description颜色
		config.setDetailColor(Color.WHITE);
		// 设置奖励颜色
		config.setRewardColor(Color.WHITE);
		
		//创建广告条
		OfferBanner banner = new OfferBanner(this, 10000,
				OfferBanner.AnimationType.ANIMATION_PUSHLEFT,config);
		
		// The banner only becomes visible once it is attached to the container from the layout.
		ll.addView(banner);

		// The variable is declared final so the anonymous balance listener below can capture it.
		final TextView showMsg = (TextView) findViewById(R.id.tv_showMsg);

		Button showOfferWall = (Button) findViewById(R.id.btn_showOfferWall);
		showOfferWall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DianJinPlatform.showOfferWall(DianJinDemo.this,
						DianJinPlatform.Oriention.SENSOR);
			}
		});

		// 设置推广墙状态监听
		DianJinPlatform.setOfferWallStateListener(new OfferWallStateListener() {

			@Override
			public void onOfferWallState(int stateCode) {

				// Only codes 1 and 0 produce a toast; any other state code is ignored.
				switch (stateCode) {
				case 1:
					Toast.makeText(DianJinDemo.this, "推广墙开始",
							Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(DianJinDemo.this, "推广墙结束",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});

		Button getBalance = (Button) findViewById(R.id.btn_getBalance);
		getBalance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DianJinPlatform.getBalance(DianJinDemo.this,
						new WebServiceListener<Float>() {

							@Override
							public void onResponse(int responseCode,
									Float balance) {

								// On success the balance is written to the text view, where it
								// stays until the next query, instead of a short-lived toast. For
								// example, a balance of 3.5 shows "当前余额：3.5".
								switch (responseCode) {
								case 0:
									showMsg.setText("当前余额：" + balance);
									break;
								case -1:
									Toast.makeText(DianJinDemo.this, "获取余额失败",
											Toast.LENGTH_SHORT).show();
									break;
								default:
									Toast.makeText(
											DianJinDemo.this,
											"未知错误，错误码为:" + responseCode,
											Toast.LENGTH_SHORT).show();
									break;
								}

							}
						});
			}
		});

		final EditText money = (EditText) findViewById(R.id.et_money);

		Button consume = (Button) findViewById(R.id.btn_consume);
		consume.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an empty field is rejected here. Whitespace or other text passes on to
				// Float.parseFloat, so an entry of "12.5" becomes 12.5f.
				String originMoneyData = String.valueOf(money.getText());
				if (originMoneyData.equals("")) {
					Toast.makeText(DianJinDemo.this, "消费金额或者消费act为空",
							Toast.LENGTH_SHORT).show();
				} else {
					float moneyTotal = Float.parseFloat(originMoneyData);
					DianJinPlatform.consume(DianJinDemo.this, moneyTotal,
							new WebServiceListener<Integer>() {

								@Override
								public void onResponse(int responseCode, Integer act) {

									// Code 0 reports the returned action number. Codes 6001 to
									// 6006 each map to a specific failure message, and any other
									// code is shown with its number.
									switch (responseCode) {
									case 0:
										Toast.makeText(DianJinDemo.this, "消费成功消费动作号为:"+ act, Toast.LENGTH_SHORT)
												.show();
										break;
									case 6001:
										Toast.makeText(DianJinDemo.this, "支付请求失败",
												Toast.LENGTH_SHORT).show();
										break;
									case 6002:
										Toast.makeText(DianJinDemo.this, "余额不足",
												Toast.LENGTH_SHORT).show();
										break;
									case 6003:
										Toast.makeText(DianJinDemo.this, "账号不存在",
												Toast.LENGTH_SHORT).show();
										break;
									case 6004:
										Toast.makeText(DianJinDemo.this, "订单号重复",
												Toast.LENGTH_SHORT).show();
										break;
									case 6005:
										Toast.makeText(DianJinDemo.this,
												"一次性交易金额超过最大限定金额",
												Toast.LENGTH_SHORT).show();
										break;
									case 6006:
										Toast.makeText(DianJinDemo.this,
												"不存在该类型的消费动作ID",
												Toast.LENGTH_SHORT).show();
										break;
									default:
										Toast.makeText(
												DianJinDemo.this,
												"未知错误，错误码为:" + responseCode,
												Toast.LENGTH_SHORT).show();
										break;
									}
								}
							});
				}
			}
		});
	}
	
	/**
	 * The method returns true for every key code, so no key event reaches the default Activity
	 * handling, including the back key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//if user click back button, asks if exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("点金Demo")
					.setMessage("是否确认退出点金Demo?")
					.setCancelable(false)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									DianJinDemo.this.finish();
									// finish alone would leave the process running, so the process
									// is killed right after the activity is finished.
									Process.killProcess(Process.myPid());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									// Cancelling only closes the dialog, and the activity stays
									// open.
									dialog.cancel();
								}
							}).show();
		}

		return true;
	}

	@Override
	protected void onDestroy() {

		// 退出时销毁点金平台的资源
		DianJinPlatform.destroy();

		// The platform is destroyed before the superclass teardown runs.
		super.onDestroy();
	}
}
