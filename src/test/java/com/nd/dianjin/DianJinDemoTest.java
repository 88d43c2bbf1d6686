/*
 * Robolectric tests for DianJinDemo against DianJinPlatform. Each test starts from a zero balance,
 * drives a button or listener, then runs the main looper so posted answers arrive before it checks
 * the toast, text view or dialog.
 */
package com.nd.dianjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.liao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DianJinDemoTest {

	private DianJinDemo demo;

	@Before
	public void start() {
		// The balance is static and outlives a test, so it is reset before the activity is built.
		DianJinPlatform.setBalance(0);
		demo = Robolectric.setupActivity(DianJinDemo.class);
	}

	private void click(int id) {
		demo.findViewById(id).performClick();
		// getBalance and consume answer through a post to the main looper. Idling the looper
		// delivers their callbacks before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void consume(String amount) {
		((EditText) demo.findViewById(R.id.et_money)).setText(amount);
		click(R.id.btn_consume);
	}

	@Test
	public void balanceButtonShowsBalance() {
		DianJinPlatform.setBalance(12);
		click(R.id.btn_getBalance);
		assertEquals("当前余额：12.0", ((TextView) demo.findViewById(R.id.tv_showMsg)).getText().toString());
	}

	@Test
	public void consumeAnswers() {
		// Empty text is refused first. Then 5 against a balance of 0 makes consume answer 6002.
		// After the balance is set to 10, the same 5 succeeds and gets an action number.
		consume("");
		assertEquals("消费金额或者消费act为空", ShadowToast.getTextOfLatestToast());
		consume("5");
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		DianJinPlatform.setBalance(10);
		consume("5");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("消费成功消费动作号为:"));
	}

	@Test
	public void offerWallButtonShowsStates() {
		click(R.id.btn_showOfferWall);
		assertTrue(ShadowToast.showedToast("推广墙开始"));
		assertTrue(ShadowToast.showedToast("推广墙结束"));
	}

	@Test
	public void activationShowsReward() {
		// appActivatedListener is package-private and this test shares the package, so it can call
		// the listener the demo registered.
		DianJinPlatform.appActivatedListener.onAppActivatedResponse(7, 30f);
		assertEquals("奖励M币:30.0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeExit() {
		demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("是否确认退出点金Demo?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
