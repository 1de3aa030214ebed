/*
 * Plays one audio file whose path the list adapter left in Air_storage_Adapter.songname, with a
 * seek bar, time labels and play, share and delete buttons. onCreate requests ads, prepares a
 * MediaPlayer from that file and sets the bar's max to its length in milliseconds. While the song
 * plays, seekrunnable polls the player on the shared handler to move the bar and update the
 * remaining time. The player, bar, labels, handler and duration are static so that the static
 * runnable and helpers can reach them. Delete removes the file, then returns to Air_Storage after
 * two seconds.
 */
package com.renrilin.tamilkaraokesing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Air_audio extends Activity implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener {
	ImageView btnBack, img;
	static TextView tx1, tx2;
	FileInputStream fis;
	/**
	 * Static and shared by every instance; each new screen's onCreate replaces the player, the bar
	 * and the labels.
	 */
	static MediaPlayer mPlayer;
	static int duration = 0;
	static Handler handler = new Handler();
	private InterstitialAd iad;
	ImageView btnShareVideo, btnPlayVideo, btnDeleteVideo;
	ProgressDialog pd = null;
	static SeekBar sk;
	/**
	 * True means the next tap on the play button starts playback; false means it is playing and
	 * the next tap pauses it.
	 */
	boolean isPlay=true;
	/**
	 * Length of the prepared file in milliseconds. It is 0 until prepare() succeeds, and it is
	 * copied into the static duration for seekrunnable.
	 */
	int dur=0;
	/**
	 * Runs on the main thread through handler. The first post from onCreate finds the player idle
	 * and removes itself. After that, each play tap posts it again, and while playing it posts
	 * itself every 200 ms.
	 */
	static Runnable seekrunnable = new Runnable() {
		public void run() {
			if (mPlayer.isPlaying()) {
				int value = mPlayer.getCurrentPosition();
				sk.setProgress(value);
				displayCurrentTime();
				// The exact equality with duration only matches if a poll lands on the last
				// millisecond. The completion listener then sets the play state; otherwise it is
				// also what resets the bar.
				if (value == duration) {
					sk.setProgress(0);
					handler.removeCallbacks(seekrunnable);

				} else {
					handler.postDelayed(seekrunnable, 200);
				}
			} else {
				handler.removeCallbacks(seekrunnable);
			}
		}
	};

	View.OnClickListener onclickplayvideo = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.e("","play status "+isPlay);
			// dur stays 0 when the file could not be prepared, and start() would then fail.
			if (dur == 0) {
				Toast.makeText(Air_audio.this, "Cannot play this file", Toast.LENGTH_SHORT).show();
				return;
			}
			if (isPlay) {
				mPlayer.start();
				// The first bar update comes half a second after start; later ones follow every
				// 200 ms.
				handler.postDelayed(seekrunnable, 500);
				btnPlayVideo.setVisibility(View.VISIBLE);
				btnPlayVideo.setBackgroundResource(R.drawable.pause);
				isPlay=false;
			} else {
				mPlayer.pause();
				handler.removeCallbacks(seekrunnable);
				btnPlayVideo.setVisibility(View.VISIBLE);
				btnPlayVideo.setBackgroundResource(R.drawable.play);
				isPlay=true;
			}
		}
	};

	View.OnClickListener onclicksharevideo = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Playback is paused before sharing, so the next tap on play resumes it.
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				isPlay=true;
				handler.removeCallbacks(seekrunnable);
				btnPlayVideo.setBackgroundResource(R.drawable.play);
			}
			// The chooser lets the user pick any app that accepts ACTION_SEND, with the file
			// passed as a file Uri built from the same stored path.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video To MP3");
			sharingIntent.setType("video/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(Air_storage_Adapter.songname)));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "video");
			startActivity(Intent.createChooser(sharingIntent, "Where to Share?"));
		}
	};

	View.OnClickListener onclickdeletevideo = new View.OnClickListener() {
		@SuppressLint("NewApi")
		@Override
		public void onClick(final View v) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				isPlay=true;
				handler.removeCallbacks(seekrunnable);
				btnPlayVideo.setBackgroundResource(R.drawable.play);
			}
			// Only the Yes button acts; No closes the dialog and leaves the file in place.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						deleteTmpFile(Air_storage_Adapter.songname);
						pd = new ProgressDialog(Air_audio.this);
						pd.setMessage("Deleting...");
						pd.show();
						// The progress dialog stays up for two seconds, then runnable dismisses it
						// and leaves the screen.
						handler.postDelayed(runnable, 2000);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						break;
					}
				}
			};
			AlertDialog.Builder dialogbox = new AlertDialog.Builder(
					v.getContext());
			dialogbox.setMessage("Delete this MP3?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();
		}
	};

	/**
	 * Does nothing if the path does not exist. Otherwise it deletes the file and then removes the
	 * media store row whose DATA column equals the same path.
	 */
	public void deleteTmpFile(String videopath) {
		File file = new File(videopath);
		if (file.exists()) {
			file.delete();
			Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			getContentResolver().delete(audio, MediaStore.MediaColumns.DATA
					+ " =?", new String[] { videopath });

		}
	}

	/**
	 * Posted only after a delete. It dismisses the dialog, opens Air_Storage with CLEAR_TOP and
	 * NEW_TASK, and finishes this screen.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			pd.dismiss();
			handler.removeCallbacks(runnable);
			Intent intent = new Intent(Air_audio.this, Air_Storage.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.air_audioplay);
		/** admob ads **/
		
		iad = new InterstitialAd(this);
		// Ad unit id is defined in the string resources
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
		// The interstitial is shown three seconds after creation, and only if it has loaded by
		// then; otherwise it is skipped.
		Handler hand = new Handler();
		hand.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (iad.isLoaded()) {
					iad.show();

				}
			}
		}, 3000);
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		tx1 = (TextView) findViewById(R.id.tvStartVideo);
		tx2 = (TextView) findViewById(R.id.tvEndVideo);
		sk = (SeekBar) findViewById(R.id.sbVideo);
		sk.setOnSeekBarChangeListener(this);
		btnShareVideo = (ImageView) findViewById(R.id.btnShareVideo);
		btnShareVideo.setOnClickListener(onclicksharevideo);
		img = (ImageView) findViewById(R.id.ivScreen);
		// Alpha is on a 0 to 255 scale, so 150 leaves the image about 59 percent opaque.
		img.setAlpha(150);
		btnPlayVideo = (ImageView) findViewById(R.id.btnPlayVideo);
		btnPlayVideo.setOnClickListener(onclickplayvideo);
		btnDeleteVideo = (ImageView) findViewById(R.id.btnDeleteVideo);
		btnDeleteVideo.setOnClickListener(onclickdeletevideo);
		btnBack = (ImageView) findViewById(R.id.btnBack);

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// On completion the bar is reset to 0 and the button shows play; the next tap plays the
		// song again from its start.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				isPlay=true;
				btnPlayVideo.setBackgroundResource(R.drawable.play);
				sk.setProgress(0);

			}
		});

		// If opening or preparing the file fails, dur stays 0. The seek bar max then becomes 0,
		// the screen still opens, and the play button only says that the file cannot be played.
		try {
			fis = new FileInputStream(
					Air_storage_Adapter.songname);
			mPlayer.setDataSource(fis.getFD());
			// The player keeps its own copy of the descriptor, so the stream is closed at once.
			fis.close();
			mPlayer.prepare();
			dur=mPlayer.getDuration();
			duration=dur;
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
			Log.e("player", "" + e1);

		}
		// Bar units are milliseconds, matching getCurrentPosition and seekTo; a 185000 ms song
		// gives a max of 185000.
		sk.setMax(dur);
		handler.postDelayed(seekrunnable, 1000);
		// Before playback starts, the end label shows the full length, because the position is
		// still 0.
		displayCurrentTime();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only drags by the user seek the player. The runnable's own setProgress calls arrive with
		// fromUser false, so they do not seek back into the song.
		if (fromUser) {
			mPlayer.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, final View v, int position, long lng) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * The end label shows the time left, duration minus position; for example, 185000 - 60000 =
	 * 125000 ms gives "02:05". The start label is always reset to "00:00".
	 */
	private static void displayCurrentTime() {
		if (mPlayer != null) {
			int ct = mPlayer.getDuration() - mPlayer.getCurrentPosition();
			String time = formatTime(ct);
			tx2.setText(time);
			tx1.setText("00:00");
		}
	}

	/**
	 * Whole seconds are kept and minutes are taken modulo 60, so hours are dropped: 3725000 ms is
	 * 3725 s, which is 62 min 5 s, and that formats as "02:05".
	 */
	private static String formatTime(int millis) {
		int seconds = millis / 1000;
		int minutes = seconds / 60;
		seconds = seconds % 60;
		minutes = minutes % 60;
		return String.format("%02d:%02d", minutes, seconds);
	}



	@Override
	public void onBackPressed() {
		// Playback is paused only while it is running, which is when isPlay is false; the runnable
		// is stopped with it.
		if(!isPlay){
			mPlayer.pause();
			handler.removeCallbacks(seekrunnable);
		}
		finish();
		Intent backIntent = new Intent(this, Air_Storage.class);
		backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(backIntent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player and the static views are let go only while they are still this screen's:
		// a screen opened before this one is destroyed has already set its own, sk with them.
		if (sk == findViewById(R.id.sbVideo)) {
			handler.removeCallbacks(seekrunnable);
			mPlayer.release();
			tx1 = null;
			tx2 = null;
			sk = null;
		}
	}


}
