/*
 * Robolectric tests for FirstActivity. They check that the icon shows and the music loops, that
 * only an exact 320x480 screen gets the small layout, that tapping the icon starts MainActivity,
 * and that a phone-state broadcast zeroes both volumes.
 */
package com.pelvovik.fighters.mjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	@Before
	public void registerMusic() {
		// Robolectric's media player needs info registered for each data source before it can be
		// created from it. This registers bg_music by its resource URI, with a 1000 ms duration
		// and no preparation delay, before every test.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.pelvovik.fighters.mjoy/" + R.raw.bg_music),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void startShowsIconAndPlaysMusicLooping() {
		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
		assertTrue(activity.findViewById(R.id.iv_icon).isShown());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(FirstActivity.player).getState());
		assertTrue(FirstActivity.player.isLooping());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void exact320x480ScreenGetsSmallLayout() {
		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
		// first_for_320 shows the icon at 100dp, first at 160dp.
		assertEquals(100, activity.findViewById(R.id.iv_icon).getLayoutParams().width);
	}

	@Test
	public void tappingIconOpensGrid() {
		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
		activity.findViewById(R.id.iv_icon).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void phoneStateMutesMusic() {
		FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
		activity.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		// The broadcast reaches the receiver only when the main looper runs, so it must idle
		// before the volumes are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0f, shadowOf(FirstActivity.player).getLeftVolume(), 0f);
		assertEquals(0f, shadowOf(FirstActivity.player).getRightVolume(), 0f);
	}
}
