package com.renrilin.tamilkaraokesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Taps through the app's screens the way a user does, from the launcher on. */
final class Screens {

	static Air_StartActivity launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class is always Air_StartActivity; the launcher intent only becomes what getIntent()
		// returns. setup() runs create, start and resume.
		return Robolectric.buildActivity(Air_StartActivity.class, launch).setup().get();
	}

	/** Starts the screen from the intent that {@code from} sent last. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// This takes the intent off the queue, so each call sees the next one; with none started,
		// next is null and the line below throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, next).setup().get();
		// Runs work posted during start-up before the caller looks at the views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static <T extends Activity> T tapThrough(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return follow(from, screen);
	}

	/** Idles the main looper until the condition holds, e.g. once an AsyncTask is done. */
	static void idleUntil(Callable<Boolean> condition) throws Exception {
		// At most ten seconds of wall-clock time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// The pause lets background threads move on before their posted results run.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts of the visible, non-empty TextViews under the view. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// isShown() needs the view and all its parents visible, so rows of a hidden list give
		// nothing.
		if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
