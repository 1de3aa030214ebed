/*
 * Checks the recordings screens: Air_Storage, which lists the mp3 files of a folder named after
 * the app on external storage, and Air_audio, which plays one of them. @Before makes that folder
 * with four files, among them one upper-case .MP3 and one text file, and makes every Robolectric
 * MediaPlayer report a duration of 3,725,000 ms. openStorage and openRecording go from the
 * launcher to the list and on to one file's player, and the tests then drive play, seek, share,
 * delete and back through the controls and the delete dialog.
 */
package com.renrilin.tamilkaraokesing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
	File folder;

	@Before
	public void makeRecordings() throws Exception {
		// The folder name is the app_name string, where the screen is expected to look for
		// recordings.
		folder = new File(Environment.getExternalStorageDirectory(),
				RuntimeEnvironment.getApplication().getString(R.string.app_name));
		folder.mkdirs();
		for (String name : new String[] { "first.mp3", "second.mp3", "notes.txt", "song.MP3" }) {
			// createNewFile leaves a file that already exists as it is, so the folder ends with
			// these four names either way.
			new File(folder, name).createNewFile();
		}
		// One hour, two minutes and five seconds long.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3725000, 0));
	}

	@Test
	public void listsTheMp3FilesOfTheAppFolderInReverseOrder() throws Exception {
		List<String> expected = new ArrayList<String>();
		// The expected names follow folder.list() order reversed, so the test fixes no file order
		// of its own, only that the screen reverses the listing.
		for (String name : folder.list()) {
			// Case-sensitive: song.MP3 is left out, so only names ending in lower-case mp3 are
			// expected.
			if (name.endsWith("mp3")) {
				expected.add(name);
			}
		}
		Collections.reverse(expected);
		assertEquals(expected, Screens.texts(openStorage().findViewById(R.id.listView1)));
	}

	@Test
	public void missingFolderListsNothing() throws Exception {
		for (File file : folder.listFiles()) {
			file.delete();
		}
		// With the folder gone the screen is expected to set an adapter with no rows rather than
		// fail.
		folder.delete();
		ListView rows = (ListView) openStorage().findViewById(R.id.listView1);
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void playsPausesSeeksAndPlaysAgain() throws Exception {
		Air_audio audio = openRecording("first.mp3");
		// EMULATE makes calls in a wrong player state react as a device would instead of throwing,
		// so the toggling below is checked against real state rules.
		shadowOf(Air_audio.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		SeekBar bar = (SeekBar) audio.findViewById(R.id.sbVideo);
		ImageView play = (ImageView) audio.findViewById(R.id.btnPlayVideo);
		assertEquals(3725000, bar.getMax());
		// 3,725,000 ms is 3,725 s; 3,725 mod 3,600 = 125 s = 2 min 5 s, so the expected label
		// shows minutes and seconds past whole hours.
		assertEquals("02:05", ((TextView) audio.findViewById(R.id.tvEndVideo)).getText().toString());

		// A user seek to 3,720,000 ms, 5 s before the end, sent straight to the bar's listener.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3720000, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3720000, Air_audio.mPlayer.getCurrentPosition());
		assertPlaying(play, true);
		// Six seconds of looper time outlast the 5 s left, so on completion the bar returns to 0
		// and the play image comes back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, bar.getProgress());
		assertFalse(Air_audio.mPlayer.isPlaying());
		assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());

		assertPlaying(play, true);
		audio.findViewById(R.id.btnShareVideo).performClick();
		// Each tap toggles, so playing again here means sharing paused the player first.
		assertPlaying(play, true);
		audio.findViewById(R.id.btnDeleteVideo).performClick();
		answerDelete(DialogInterface.BUTTON_NEGATIVE);
		// Likewise opening the delete dialog paused the player, even though the delete was
		// cancelled.
		assertPlaying(play, true);
		assertPlaying(play, false);
	}

	@Test
	public void shareSendsTheFile() throws Exception {
		Air_audio audio = openRecording("second.mp3");
		audio.findViewById(R.id.btnShareVideo).performClick();
		Intent chooser = shadowOf(audio).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The recording is sent as a file Uri in EXTRA_STREAM.
		assertEquals(Uri.fromFile(new File(folder, "second.mp3")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteAsksThenRemovesTheFileAndListsTheRest() throws Exception {
		// Any query or change the screen makes on the media authority gets MediaIndex's empty
		// answers.
		Robolectric.setupContentProvider(MediaIndex.class, "media");
		Air_audio audio = openRecording("first.mp3");
		audio.findViewById(R.id.btnDeleteVideo).performClick();
		// Cancelling first shows the file survives a negative answer.
		answerDelete(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(folder, "first.mp3").exists());
		audio.findViewById(R.id.btnDeleteVideo).performClick();
		answerDelete(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(folder, "first.mp3").exists());
		// Advancing time lets whatever the screen posts after the delete run before follow() reads
		// the started intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Air_Storage storage = Screens.follow(audio, Air_Storage.class);
		ListView rows = (ListView) storage.findViewById(R.id.listView1);
		Screens.idleUntil(() -> rows.getAdapter() != null);
		// first.mp3 is gone and song.MP3 is never listed, which leaves one row.
		assertEquals(Collections.singletonList("second.mp3"), Screens.texts(rows));
	}

	@Test
	public void backGoesToTheRecordingsListThenTheStartScreen() throws Exception {
		Air_audio audio = openRecording("first.mp3");
		// Kept so the player's state can still be checked once the screen is destroyed.
		MediaPlayer player = Air_audio.mPlayer;
		audio.onBackPressed();
		Air_Storage storage = Screens.follow(audio, Air_Storage.class);
		// The system destroys the finished screen, which lets go of its player.
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(audio);
		// END is the state a MediaPlayer enters after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		storage.onBackPressed();
		assertTrue(storage.isFinishing());
		Screens.follow(storage, Air_StartActivity.class);
	}

	private Air_Storage openStorage() throws Exception {
		Air_Storage storage = Screens.tapThrough(Screens.launch(), R.id.storage, Air_Storage.class);
		ListView rows = (ListView) storage.findViewById(R.id.listView1);
		// The rows are read only once the list has an adapter, which may be set after background
		// work.
		Screens.idleUntil(() -> rows.getAdapter() != null);
		return storage;
	}

	private Air_audio openRecording(String name) throws Exception {
		Air_Storage storage = openStorage();
		ListView rows = (ListView) storage.findViewById(R.id.listView1);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (Screens.texts(rows.getChildAt(i)).contains(name)) {
				rows.getChildAt(i).performClick();
			}
		}
		return Screens.follow(storage, Air_audio.class);
	}

	private static void assertPlaying(ImageView play, boolean playing) {
		play.performClick();
		// The button's background must match too: pause while playing and play while paused, by
		// the drawable it was made from.
		assertEquals(playing, Air_audio.mPlayer.isPlaying());
		assertEquals(playing ? R.drawable.pause : R.drawable.play,
				shadowOf(play.getBackground()).getCreatedFromResId());
	}

	/**
	 * Taps BUTTON_NEGATIVE to cancel or BUTTON_POSITIVE to confirm, then idles so the dialog's
	 * handler runs.
	 */
	private static void answerDelete(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stands in for the device's media index, which holds none of these files. */
	public static class MediaIndex extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// A null cursor and zero counts: nothing is found, inserted, deleted or changed.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
