/*
 * Robolectric tests for MainActivity's fighter grid and its gating by the DianJinPlatform balance.
 * Each test zeroes the static balance, clears the offer-wall listener, starts the activity and
 * idles the main looper so posted balance answers reach it. Helpers then tap grid cells and press
 * buttons on the latest dialog. Another helper builds ListActivity from the next started intent to
 * read the text it shows.
 */
package com.pelvovik.fighters.mjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.dianjin.DianJinPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void resetPlatform() {
		DianJinPlatform.setBalance(0);
		// The listener is static, so a lambda from an earlier test would otherwise keep recording
		// states.
		DianJinPlatform.setOfferWallStateListener(null);
	}

	private static MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Balance answers are posted to the main looper, so idling lets MainActivity see the
		// balance before any tap.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static AlertDialog tap(MainActivity activity, int position) {
		((GridView) activity.findViewById(R.id.gv)).performItemClick(null, position, position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String listText(Intent intent) {
		ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
		return ((TextView) list.findViewById(R.id.tv)).getText().toString();
	}

	@Test
	public void gridShowsFighters() {
		MainActivity activity = start();
		GridView gv = activity.findViewById(R.id.gv);
		assertEquals(29, gv.getAdapter().getCount());
		View item = gv.getAdapter().getView(0, null, gv);
		assertEquals("草薙京", ((TextView) item.findViewById(R.id.tv)).getText().toString());
		assertEquals(R.drawable.jing,
				shadowOf(((ImageView) item.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void exact320x480ScreenGetsSmallItems() {
		GridView gv = start().findViewById(R.id.gv);
		// gv_item_for_320 shows the image at 56dp, gv_item at 80dp.
		assertEquals(56, gv.getAdapter().getView(0, null, gv).findViewById(R.id.iv).getLayoutParams().width);
	}

	@Test
	public void lockedTapAsksForActivationAndOpensOfferWall() {
		// A balance of 40 is below the 65 that the message names, so cell 0 stays locked. The
		// message quotes the balance as the float 40.0, and the positive button opens the offer
		// wall, whose listener hears 1 and then 0.
		DianJinPlatform.setBalance(40);
		MainActivity activity = start();
		List<Integer> states = new ArrayList<>();
		DianJinPlatform.setOfferWallStateListener(states::add);
		AlertDialog dialog = tap(activity, 0);
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message.contains("请先激活") && message.contains("65") && message.contains("40.0"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(1, 0), states);
	}

	@Test
	public void activationRules() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences sp = controller.get().getSharedPreferences("data", Context.MODE_PRIVATE);
		// After setup at a balance of 0, nothing is stored at all.
		assertTrue(sp.getAll().isEmpty());

		DianJinPlatform.setBalance(40);
		// Pausing and resuming makes MainActivity take the balance again. At 40 it stores coin 40
		// but leaves isAct false. At 70, which passes 65, it sets isAct.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40f, sp.getFloat("coin", 0), 0f);
		assertFalse(sp.getBoolean("isAct", false));

		DianJinPlatform.setBalance(70);
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sp.getBoolean("isAct", false));
	}

	@Test
	public void activatedTapOpensChosenMoveList() {
		// A balance of exactly 65 is enough to unlock the cells. Cell 1's dialog hides
		// btn_introduce, while cell 0's dialog shows it.
		DianJinPlatform.setBalance(65);
		MainActivity activity = start();
		AlertDialog dialog = tap(activity, 1);
		assertEquals(View.GONE, dialog.findViewById(R.id.btn_introduce).getVisibility());
		// Dismissed so the next tap's dialog becomes the latest one.
		dialog.dismiss();

		dialog = tap(activity, 0);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_introduce).getVisibility());
		dialog.findViewById(R.id.btn_97).performClick();
		// btn_97 on cell 0 starts ListActivity, which must show the text of jing_97.
		assertEquals(activity.getString(R.string.jing_97), listText(shadowOf(activity).getNextStartedActivity()));
	}

	@Test
	public void menuOpensEdition() {
		MainActivity activity = start();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(2);
		assertEquals("拳皇94", item.getTitle().toString());
		activity.onOptionsItemSelected(item);
		assertEquals(activity.getString(R.string.kof_94), listText(shadowOf(activity).getNextStartedActivity()));
	}

	@Test
	public void backAsksBeforeExit() {
		MainActivity activity = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back returns true and opens a dialog. The negative button keeps the activity, and the
		// positive one finishes it.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
