/*
 * Shows the app's home screen. Three buttons lead to the song list, the saved-recordings list and
 * a popup with share, rate and more-apps entries, and three images open other store pages. Each
 * navigation click starts its target with NEW_TASK and CLEAR_TOP, shows the interstitial ad if one
 * has finished loading, then finishes this screen. The interstitial is created in onCreate but
 * only requested in onResume, so a new ad is fetched each time the screen returns to the
 * foreground. Store and web links all go through openLink, which turns a missing handler into a
 * short message.
 */
package com.renrilin.tamilkaraokesing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("NewApi")
public class Air_StartActivity extends Activity {

	ImageButton start,more,storage;
	ImageView btn_tabla,btn_shankh,btn_watt;
	private InterstitialAd iad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_start_layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// No ad is requested here, so isLoaded() stays false until the load started in onResume
		// completes.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		start=(ImageButton)findViewById(R.id.start);
		storage=(ImageButton)findViewById(R.id.storage);
		more=(ImageButton)findViewById(R.id.more);
		btn_tabla = (ImageView) findViewById(R.id.btn_tabla);
		btn_shankh = (ImageView) findViewById(R.id.btn_shankh);
		btn_watt = (ImageView) findViewById(R.id.btn_watt);

		start.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent st= new Intent(Air_StartActivity.this,Air_VideoList.class);
				// CLEAR_TOP drops any activities above an existing song-list instance, and
				// finish() below removes this screen, so back from the list cannot pop back here;
				// the list's own onBackPressed starts this screen again.
				st.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(st);
				// Navigation never waits for the ad: if none has loaded yet, it is skipped and the
				// screen still finishes.
				if (iad.isLoaded()) {
					iad.show();
				}
				finish();
			}
		});
		storage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent st= new Intent(Air_StartActivity.this,Air_Storage.class);
				st.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(st);
				if (iad.isLoaded()) {
					iad.show();
				}
				finish();
			}
		});
		more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater inflate = (LayoutInflater) 
						getSystemService(LAYOUT_INFLATER_SERVICE); 
				// A fresh popup is built on every tap, so each of its three row listeners closes
				// over this instance and dismisses it.
				final PopupWindow pwindow = new PopupWindow();
				// PopupWindow needs a background for outside touches to dismiss it, which
				// setOutsideTouchable below relies on.
				pwindow.setBackgroundDrawable(new BitmapDrawable());
				View contentView = inflate.inflate(R.layout.air_window, null);
				pwindow.setContentView(contentView);
				LinearLayout rlSetting = (LinearLayout)contentView.findViewById(R.id.llSetting);
				LinearLayout rlRate = (LinearLayout)contentView.findViewById(R.id.llRate);
				LinearLayout rlMore = (LinearLayout)contentView.findViewById(R.id.llMore);
				rlSetting.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						// The message is built from the app name resource and getPackageName(), so
						// the shared store link names the installed package.
						sharingIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome application " + getResources().getString(R.string.app_name) +" .click the link to download now http://play.google.com/store/apps/details?id=" + getPackageName());
						// The chooser lists every app that accepts a plain-text send; the popup is
						// dismissed once the chooser has been started.
						startActivity(Intent.createChooser(sharingIntent,"Share using"));
						pwindow.dismiss();
					}
				});
				rlRate.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pwindow.dismiss();
						// The market scheme needs a store app; with none installed startActivity
						// throws ActivityNotFoundException, and the user is told instead.
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						openLink(goToMarket);
					}
				});
				rlMore.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pwindow.dismiss();
						// Unlike the market scheme, this https address can also be handled by a
						// browser.
						openLink(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
					}
				});
				pwindow.setFocusable(true);
				// Sizes the popup to its inflated content instead of a fixed width and height.
				pwindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				pwindow.setOutsideTouchable(true);
				// Anchors the popup under the tapped button, shifted 10 pixels down.
				pwindow.showAsDropDown(v, 0, 10);
			}
		});
		btn_tabla.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens another package's store page; a device with no store app only gets the
				// toast from openLink.
				Uri uri = Uri.parse("market://details?id=com.renrilin.tablatal");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				openLink(goToMarket);
			}
		});
		btn_shankh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("market://details?id=com.renrilin.shankhplayer");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				openLink(goToMarket);
			}
		});
		btn_watt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("market://details?id=com.renrilin.whatschatwebpro");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				openLink(goToMarket);
			}
		});
	}

	/** Opens a store or web link; with no app to open it, the user is told instead. */
	private void openLink(Intent intent) {
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(this, "No app found to open the link", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// A new interstitial is requested on every resume; the click handlers read isLoaded() and
		// show the ad only once this load has completed.
		iad.loadAd(adRequest);
	}
	@Override
	public void onBackPressed()
	{
		// Back sends the user to the launcher instead of finishing, so this activity stays in its
		// task and can be resumed when the app is reopened.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
	}
	private static final int REQUEST_PERMISSIONS = 0;
}
