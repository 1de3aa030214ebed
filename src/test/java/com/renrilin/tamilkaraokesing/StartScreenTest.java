/*
 * Checks the launcher screen, Air_StartActivity, under Robolectric: its banner and buttons, where
 * each button leads, the entries of the More popup and what back does. Each test gets a freshly
 * launched screen from @Before and reads the intents the screen started from its shadow, one
 * getNextStartedActivity() call per start it expects.
 */
package com.renrilin.tamilkaraokesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	Air_StartActivity start;

	@Before
	public void launch() {
		start = Screens.launch();
	}

	@Test
	public void showsBannerButtonsAndTheirWords() {
		assertTrue(start.findViewById(R.id.adView) instanceof AdView);
		for (int id : new int[] { R.id.start, R.id.storage, R.id.more, R.id.btn_tabla, R.id.btn_shankh, R.id.btn_watt }) {
			assertTrue(start.findViewById(id).isShown());
		}
		assertTrue(Screens.texts(start.getWindow().getDecorView()).containsAll(
				Arrays.asList("Start", "Storage", "More", "Tabla", "Shankh", "Web chat")));
	}

	@Test
	public void startOpensTheSongListAndFinishes() {
		start.findViewById(R.id.start).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(Air_VideoList.class.getName(), next.getComponent().getClassName());
		// The flags must be exactly NEW_TASK and CLEAR_TOP, the same pair Air_video uses to reopen
		// the list.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertTrue(start.isFinishing());
	}

	@Test
	public void moreMenuSharesRatesAndListsTheDevelopersApps() {
		tapInMoreMenu(R.id.llSetting);
		// Share goes through a chooser, so the send intent is the one wrapped in the chooser's
		// EXTRA_INTENT.
		Intent send = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Tamil Karaoke Sing")
				&& text.contains("play.google.com/store/apps/details?id=com.renrilin.tamilkaraokesing"));
		tapInMoreMenu(R.id.llRate);
		assertEquals("market://details?id=com.renrilin.tamilkaraokesing",
				shadowOf(start).getNextStartedActivity().getDataString());
		tapInMoreMenu(R.id.llMore);
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
				shadowOf(start).getNextStartedActivity().getDataString());
	}

	@Test
	public void otherAppImagesOpenTheirStorePages() {
		int[] images = { R.id.btn_tabla, R.id.btn_shankh, R.id.btn_watt };
		String[] apps = { "tablatal", "shankhplayer", "whatschatwebpro" };
		// Image i pairs with store id i by index, so both arrays must keep the same length and
		// order.
		for (int i = 0; i < images.length; i++) {
			start.findViewById(images[i]).performClick();
			Intent market = shadowOf(start).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market://details?id=com.renrilin." + apps[i], market.getDataString());
		}
	}

	@Test
	public void backGoesToTheHomeScreen() {
		start.onBackPressed();
		Intent home = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	/**
	 * Opens the popup afresh for each item and taps inside the popup's own content view, since the
	 * menu entries are not in the activity's layout.
	 */
	private void tapInMoreMenu(int item) {
		start.findViewById(R.id.more).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(item).performClick();
	}
}
