/*
 * Builds one activity in Robolectric with native graphics and draws its decor view into an ARGB
 * bitmap. The bitmap is written as a PNG under target, named by the activity's simple class name.
 * With no activity system property, the package's launch intent picks the activity; otherwise the
 * property must be a fully qualified Activity class name.
 */
package com.pelvovik.fighters.mjoy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in Robolectric, its host here, and saves a picture of the screen: the launcher,
 * or the activity that -Dactivity names. Run by name: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Robolectric plays no sound: the host tells it what bg_music is.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.pelvovik.fighters.mjoy/" + R.raw.bg_music),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity");
		Intent intent = name == null
				? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent().setClassName(context, name);
		// Class.forName throws if the named class does not exist. asSubclass throws
		// ClassCastException if the class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		View screen = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
		// setup's layout pass gives the decor view its size. A zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/" + type.getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen of " + type.getName() + ": " + file.getAbsolutePath());
	}
}
