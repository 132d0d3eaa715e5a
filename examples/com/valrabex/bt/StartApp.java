/*
 * Runs one Robolectric test that walks the app forward from its splash screen while a local API
 * server answers its requests. start drives the loop of screens. pass moves both real and
 * simulated time forward. show reports a screen by gathering its visible texts through collect and
 * drawing its decor view into a PNG. The API host is stored before the splash activity is built,
 * so the app reads the local server's address from its first request on.
 */
package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrabex.bt.activity.launcher.SplashActivity;
import com.valrabex.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: plays the Android host. Starts the API server replacement, points the app at it, launches the
 * launcher activity, lets time pass and follows each started activity to the main screen, then prints what
 * each screen shows and saves a picture of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer(0);
		server.start();
		BanTangApp.getSettings().setApiHost(server.getBaseUrl());
		// setup() takes the activity through create, start, resume and visible, so the splash
		// screen has its views and its posted work before the first pass.
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At most 200 passes, each a 50 ms sleep plus 100 ms of looper time. The loop also ends as
		// soon as a screen other than the splash starts another activity.
		for (int i = 0; i < 200 && screen != null; i++) {
			pass(screen);
			// A mid-way snapshot after the 31st pass, which captures whatever screen is showing at
			// that point.
			if (i == 30) {
				show(screen);
			}
			// getNextStartedActivity removes the intent it returns, so each started activity is
			// handled once.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				// Only starts made by the splash screen are followed. A start from any later
				// screen is printed and ends the walk, so the run stays on the first screen
				// reached after the splash.
				if (!(screen instanceof SplashActivity)) {
					System.out.println("Started from " + screen.getClass().getSimpleName() + ": " + next.getComponent().getShortClassName());
					break;
				}
				// Builds the class named by the intent and hands the intent over, so its extras
				// reach the new activity through getIntent().
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
		}
		// Forty more passes, 4 s of simulated looper time and 2 s of real sleep, give the last
		// screen time to settle before its final snapshot.
		for (int i = 0; i < 40; i++) {
			pass(screen);
		}
		show(screen);
		server.stop();
	}

	/**
	 * The real sleep gives background threads time to run. idleMainLooper then advances the main
	 * looper by 100 ms so that delayed posts come due, and idle() runs whatever those tasks
	 * posted.
	 */
	private static void pass(Activity screen) throws InterruptedException {
		Thread.sleep(50);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Prints the screen as "== Name: [a] [b]" and saves its rendering to target/Name.png. The
	 * target directory must already exist, or opening the file throws.
	 */
	private static void show(Activity screen) throws Exception {
		String name = screen.getClass().getSimpleName();
		View decor = screen.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(decor, texts);
		System.out.println("== " + name + ":" + texts);
		// Bitmap.createBitmap rejects a zero width or height, so a decor that has not been laid
		// out is drawn into a 1 x 1 bitmap.
		int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
		ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Depth-first walk in child order. A view that is not VISIBLE is skipped together with all its
	 * children, so text inside a GONE or INVISIBLE container never appears. Empty TextViews are
	 * left out, and TextView subclasses such as Button are included.
	 */
	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
