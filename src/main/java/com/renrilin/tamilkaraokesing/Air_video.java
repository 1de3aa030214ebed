package com.renrilin.tamilkaraokesing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the karaoke video chosen in the song list; the adapters hand it over in
 * Air_Config.youtubeid and Air_Config.youtubename.
 */
public class Air_video extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
	YouTubePlayerView youTubeView;
	TextView tx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_video);
		tx = (TextView) findViewById(R.id.title);
		// The title shows at once, before the player is ready.
		tx.setText(Air_Config.youtubename);
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		// Initialization finishes later, through one of the two callbacks below.
		youTubeView.initialize(Air_Config.DEVELOPER_KEY, this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its video and position, so loading again would restart it.
		if (!wasRestored) {
			player.loadVideo(Air_Config.youtubeid);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		// The reason is not shown; every failure gives the same message.
		Toast.makeText(this, "Error initializing YouTube player", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// The adapters start this screen in a cleared task, so the song list is started again.
		Intent newIntent = new Intent(Air_video.this, Air_VideoList.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
		// Finishing removes the player screen, so back from the list does not lead here again.
		finish();
	}
}
