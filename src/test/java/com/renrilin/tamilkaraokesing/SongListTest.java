/*
 * Drives the song list screen from a real launch: before each test the launcher screen opens,
 * Start is tapped, and the tests then check the tabs, the rows of Air_hindifragment.ls, the search
 * bar, song taps, the back path and the song database. Glide thumbnail loads go to OfflineLoader,
 * which records each requested URL in the static thumbnails list and then fails the load, so the
 * tests can see which images were asked for without a network. The @Before step empties that list
 * and registers the loader before the screen opens.
 */
package com.renrilin.tamilkaraokesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {
	/**
	 * Static because OfflineLoader is a static nested class with no link to the test instance; it
	 * is cleared before each test so one test's URLs never count in the next.
	 */
	static final List<String> thumbnails = new ArrayList<String>();
	Air_VideoList list;

	@Before
	public void openSongList() {
		thumbnails.clear();
		// Registering on Glide's singleton before the list opens sends every GlideUrl to
		// InputStream load that the screen starts through OfflineLoader instead of the network.
		Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class,
				new ModelLoaderFactory<GlideUrl, InputStream>() {
					@Override
					public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
						return new OfflineLoader();
					}

					@Override
					public void teardown() {
					}
				});
		// follow() also checks that the intent sent by Start names Air_VideoList before that
		// screen is built.
		list = Screens.tapThrough(Screens.launch(), R.id.start, Air_VideoList.class);
	}

	@Test
	public void showsTheLanguageZeroSongs() {
		assertEquals(Arrays.asList("New Hindi"), Screens.texts(list.findViewById(R.id.tab_layout)));
		// Each row gives its title and then its artist, because texts() walks the child views
		// depth first.
		assertEquals(Arrays.asList("Kadhal Rojave", "A. R. Rahman", "Munbe Vaa", "A. R. Rahman",
				"Ninaithu Ninaithu Parthen", "Yuvan Shankar Raja"), Screens.texts(Air_hindifragment.ls));
		// containsAll leaves room for repeated or extra requests; each expected URL carries a
		// row's video id, e.g. WaiWj2hVcfI for the first song.
		assertTrue(thumbnails.containsAll(Arrays.asList("https://i.ytimg.com/vi/WaiWj2hVcfI/0.jpg",
				"https://i.ytimg.com/vi/sampleId002/0.jpg", "https://i.ytimg.com/vi/sampleId003/0.jpg")));
	}

	@Test
	public void searchKeepsTheTitlesThatContainTheText() {
		list.findViewById(R.id.imageView1).performClick();
		EditText field = (EditText) list.findViewById(R.id.editText1);
		assertTrue(field.isShown() && list.findViewById(R.id.cnl).isShown());
		// Upper-case text still keeps "Ninaithu Ninaithu Parthen", so the expected match ignores
		// case.
		field.setText("NINAITHU");
		// Idling the main looper lets any filtering posted by the text change finish before the
		// rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Ninaithu Ninaithu Parthen", "Yuvan Shankar Raja"),
				Screens.texts(Air_hindifragment.ls));
		field.setText("");
		shadowOf(Looper.getMainLooper()).idle();
		// An empty search brings back all three songs: 3 rows times (title + artist) = 6 texts.
		assertEquals(6, Screens.texts(Air_hindifragment.ls).size());
	}

	@Test
	public void cancelHidesTheSearchField() {
		list.findViewById(R.id.imageView1).performClick();
		// Opening search is expected to raise the soft keyboard and cancel to lower it again.
		InputMethodManager imm = (InputMethodManager) list.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		list.findViewById(R.id.cnl).performClick();
		assertFalse(list.findViewById(R.id.editText1).isShown() || list.findViewById(R.id.cnl).isShown());
		assertTrue(list.findViewById(R.id.title).isShown() && list.findViewById(R.id.imageView1).isShown());
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void tappingASongPlaysItsVideo() {
		// The tap is expected to store the song in the static Air_Config fields, which Air_video
		// reads in onCreate and onInitializationSuccess.
		Air_hindifragment.ls.getChildAt(0).performClick();
		assertEquals("WaiWj2hVcfI", Air_Config.youtubeid);
		assertEquals("Kadhal Rojave", Air_Config.youtubename);
		Air_video video = Screens.follow(list, Air_video.class);
		// youtube_view is read as a TextView, so the player view in these tests is expected to
		// show as text the id that loadVideo received.
		assertEquals("WaiWj2hVcfI", ((TextView) video.findViewById(R.id.youtube_view)).getText().toString());
		assertEquals("Kadhal Rojave", ((TextView) video.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void withoutANetworkASongTapOnlyTellsSo() {
		ConnectivityManager connectivity = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that exists but is DISCONNECTED must count as no network; the second tap
		// covers a null active network.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		Air_hindifragment.ls.getChildAt(1).performClick();
		assertEquals("Error checking internet connection", ShadowToast.getTextOfLatestToast().trim());
		// Reset so the second assertion can only pass on a new toast.
		ShadowToast.reset();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Air_hindifragment.ls.getChildAt(1).performClick();
		assertEquals("Error checking internet connection", ShadowToast.getTextOfLatestToast().trim());
		// Neither tap may have started a screen.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void backStartsTheScreenAbove() {
		Air_hindifragment.ls.getChildAt(0).performClick();
		Air_video video = Screens.follow(list, Air_video.class);
		// Air_video's back starts Air_VideoList with NEW_TASK and CLEAR_TOP and finishes itself.
		video.onBackPressed();
		assertTrue(video.isFinishing());
		Air_VideoList again = Screens.follow(video, Air_VideoList.class);
		again.onBackPressed();
		assertTrue(again.isFinishing());
		Screens.follow(again, Air_StartActivity.class);
		// The list's on-screen back button is also expected to start the start screen.
		list.findViewById(R.id.back).performClick();
		Intent up = shadowOf(list).getNextStartedActivity();
		assertEquals(Air_StartActivity.class.getName(), up.getComponent().getClassName());
	}

	@Test
	public void secondAdapterFiltersWithoutDuplicates() {
		// A second launch builds its own list; after each filter call the static
		// Air_Adapter.recipeslist holds the rows that remain.
		Air_VideoList second = Screens.tapThrough(Screens.launch(), R.id.start, Air_VideoList.class);
		// Of the two songs that an empty filter leaves, "MALAR" matches only "Malargale
		// Malargale", again regardless of case.
		second.recipesAdapter2.filter("MALAR");
		assertEquals(1, Air_Adapter.recipeslist.size());
		assertEquals("Malargale Malargale", Air_Adapter.recipeslist.get(0).getTitle());
		// Exactly 2 and not 4 after clearing shows the filter does not append duplicate rows.
		second.recipesAdapter2.filter("");
		assertEquals(2, Air_Adapter.recipeslist.size());
	}

	@Test
	public void databaseIsMadeOnceAndSelectsTheLanguage() {
		// onCreate only runs when the database file is new, so calling createDatabase() again
		// leaves the rows already in place.
		Air_DataBaseHelper db = new Air_DataBaseHelper(list);
		db.createDatabase();
		db.openDatabase();
		// getAllRecipes reads Air_Config.lang at query time, so setting it after openDatabase
		// still selects language one.
		Air_Config.lang = 1;
		Cursor cursor = db.getAllRecipes();
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// Columns 1 to 3 are title, youtubeid and artist, following the SELECT in
			// getAllRecipes.
			rows.add(cursor.getString(1) + "/" + cursor.getString(2) + "/" + cursor.getString(3));
		}
		cursor.close();
		assertEquals(Arrays.asList("Malargale Malargale/sampleId004/A. R. Rahman",
				"Kannukkul Nilavu/sampleId005/Ilaiyaraaja"), rows);
	}

	/** Records each thumbnail URL that Glide is asked to load, and loads none. */
	static class OfflineLoader implements ModelLoader<GlideUrl, InputStream> {
		@Override
		public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int width, int height) {
			// Recording happens before any fetch, so the URL is kept even though every load then
			// fails.
			thumbnails.add(url.toStringUrl());
			return new DataFetcher<InputStream>() {
				@Override
				public InputStream loadData(Priority priority) throws IOException {
					// Failing each load keeps the tests off the network.
					throw new IOException("offline");
				}

				@Override
				public void cleanup() {
				}

				@Override
				public String getId() {
					// Glide uses this id for its cache key, so the URL keeps each thumbnail apart.
					return url.toStringUrl();
				}

				@Override
				public void cancel() {
				}
			};
		}
	}
}
