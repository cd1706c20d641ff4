/*
 * Runs the launcher and syncs from the stub server. It then dismisses the calendar choice with no
 * favourites, waits for the home list, prints each entry and renders the home window to a PNG.
 * StubServerRule supplies the server and the static sync call. The application shadow's
 * started-activity queue carries each intent from one screen to the next, so the screens must be
 * built in this order.
 */
package com.velnevio.tgavc2014;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.velnevio.tgavc2014.service.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start (not part of the test run): the launcher under Robolectric with the
 * stand-in server on a loopback port; after the first sync the new user skips the calendar, and
 * the home screen's entries are printed and drawn to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Rule
	public StubServerRule server = new StubServerRule();

	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(StartActivity.class).setup();
		StubServerRule.sync();
		Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("First screen: " + first.getComponent().getShortClassName());
		Robolectric.buildActivity(CalendarFavsSelectionActivity.class, first).setup().get().noFavsBtnPressed(null);

		Activity home = Robolectric.buildActivity(HomeActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		ListView list = (ListView) home.findViewById(android.R.id.list);
		// The home list's adapter arrives asynchronously. This polls up to 200 times at 25 ms,
		// about 5 seconds, and idles the main looper so posted results run.
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Home screen:");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("  " + list.getAdapter().getItem(i));
		}

		View screen = home.getWindow().getDecorView();
		// NATIVE graphics mode lets the decor view draw into this ARGB bitmap. The white fill
		// gives transparent areas a background in the PNG.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		screen.draw(canvas);
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("Drawn to " + png.getAbsolutePath());
	}
}
