/*
 * Lists the recordings kept in the app's own folder on external storage. A background task
 * collects the paths of files whose names end in "mp3", reverses their order and hands them to
 * Air_storage_Adapter for the list view. A progress dialog covers the scan and is closed when the
 * list is set. Leaving the screen, by the header back image or the back key, starts
 * Air_StartActivity again with NEW_TASK and CLEAR_TOP, shows the interstitial if loaded, and
 * finishes this screen.
 */
package com.renrilin.tamilkaraokesing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("NewApi")
public class Air_Storage extends Activity {
	private InterstitialAd iad;
	Bitmap OrientationImage;
	ListView lvImageList;
	Context ctx;
	ImageView startInsta, back, StartPIP, btn_editorArt,btn_editor3Dframe;
	public static File mFileTemp;
	PopupWindow pwindo;
	Uri selectedImageUri;
	LinearLayout ll_addlayout, llEditor;
	ArrayList<String> imgList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_storage);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		Environment.getExternalStorageState();
		// ctx keeps this activity for the task's progress dialog, which needs an activity context.
		ctx= this;
		// Set the ListView
		lvImageList = (ListView) findViewById(R.id.listView1);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (iad.isLoaded()) {
					iad.show();
				}
				onBackPressed();
			}
		});

		// The scan runs off the main thread; imgList is read only in onPostExecute, which runs
		// after doInBackground has filled it.
		new loadCursordata().execute();



	}

	protected void onStop() {
		// Drops the keep-awake flag set in onCreate once the screen is no longer visible.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}


	@Override
	public void onBackPressed() {
		Intent newIntent = new Intent(this,Air_StartActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
		if (iad.isLoaded()) {
			iad.show();
		}
		finish();
	}


	class loadCursordata extends AsyncTask<Void,Void,Boolean>
	{
		ProgressDialog pd = null;
		Air_storage_Adapter imageadapter;
		Cursor ecursor=null;

		@Override
		protected void onPreExecute()
		{
			// No dialog is made when the activity is already finishing, which is why onPostExecute
			// checks pd for null.
			if (!isFinishing()) {
				pd = new ProgressDialog(ctx);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(true);
				pd.show();
			}
		}
		@Override
		protected Boolean doInBackground(Void... arg0)
		{
			// The folder is the external storage root plus the app name resource, the same path
			// Air_VideoList.createFolderProject makes.
			String path = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name);
			// A new list is made on each run, so a repeated scan never appends to an older result.
			imgList = new ArrayList <>();
			File directory = new File(path);
			if (directory.isDirectory())
			{
				String[] FileList = directory.list();
				// list() returns null when the directory cannot be read
				if (FileList != null)
				{
					for (String file : FileList)
					{
						File imageFile = new File(directory.getPath() + "/" + file);
						String str = imageFile.getName();
						// The match is case-sensitive and needs no dot: "take1.mp3" and "demomp3"
						// are kept, "take1.MP3" is not.
						if(str.endsWith("mp3"))
						{
							imgList.add(imageFile.getPath());
						}
					}
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			if(pd != null)
			{
				if(pd.isShowing())
				{
					pd.dismiss();
				}
			}
			// Reverses the order in which list() returned the names; File.list defines no order,
			// so the final order follows the file system.
			Collections.reverse(imgList);
			imageadapter = new Air_storage_Adapter(Air_Storage.this, imgList);
			lvImageList.setAdapter(imageadapter);
		}
	}



	@Override
	public void onResume() {
		super.onResume();
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		iad.loadAd(adRequest);
	}
	@Override
	public void onActionModeFinished(ActionMode mode) {
		finish();
	}



	class ViewHolder2 {

		RelativeLayout ll;
		ImageView ivVideoThumb;

	}
}
