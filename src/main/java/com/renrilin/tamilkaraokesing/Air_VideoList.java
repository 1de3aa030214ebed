/*
 * Shows the song catalogue in a tabbed pager with a search box. onCreate first makes sure the app
 * folder on external storage exists, then reads two song sets from the bundled database into
 * recipesList and recipesList1. It wraps them in Air_Video_Adapter and Air_Adapter. The search
 * field's watcher picks one of those adapters by the selected tab index t, installs it on the
 * static list view of the matching fragment and filters it. Back, by the key or the header image,
 * starts Air_StartActivity again, shows the interstitial if loaded and finishes this screen.
 */
package com.renrilin.tamilkaraokesing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

@SuppressLint({ "NewApi", "InflateParams" })
public class Air_VideoList extends FragmentActivity {
	Air_Video_Adapter recipesAdapter;
	ArrayList<Air_SongsList> recipesList = new ArrayList<Air_SongsList>();
	Air_Adapter recipesAdapter2;
	ArrayList<Air_SongsList> recipesList1 = new ArrayList<Air_SongsList>();
	ImageView serc,cnl,back;
	EditText inputSearch;
	private InputMethodManager imm;
	TextView tx;
	// Index of the selected tab: 0 routes search text to recipesAdapter, any other value to
	// recipesAdapter2.
	int t=0;
	public static int tot;
	public static ArrayList<String> save;

	// Static lists reachable from other classes; selecting a tab empties both.
	public static ArrayList <String> maingif=new ArrayList<>();
	public static ArrayList <String> videoDataList=new ArrayList<>();
	private InterstitialAd iad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_lang);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		serc =(ImageView)findViewById(R.id.imageView1);
		cnl = (ImageView)findViewById(R.id.cnl);
		back = (ImageView) findViewById(R.id.back);
		inputSearch = (EditText) findViewById(R.id.editText1);
		tx=(TextView)findViewById(R.id.title);
		// Enters search mode: swaps the title and search icon for the text field and cancel icon,
		// focuses the field and asks for the soft keyboard.
		serc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				inputSearch.setVisibility(View.VISIBLE);
				cnl.setVisibility(View.VISIBLE);
				serc.setVisibility(View.GONE);
				inputSearch.requestFocus();
				tx.setVisibility(View.GONE);
				imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(inputSearch,InputMethodManager.SHOW_IMPLICIT);
			}
		});
		// Leaves search mode and hides the keyboard. The typed text is not cleared, so the last
		// filter stays applied to the list.
		cnl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				inputSearch.setVisibility(View.GONE);
				cnl.setVisibility(View.GONE);
				inputSearch.requestFocus();
				tx.setVisibility(View.VISIBLE);
				serc.setVisibility(View.VISIBLE);
				imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (iad.isLoaded()) {
					iad.show();
				}
				onBackPressed();
			}
		});
		createFolderProject();

		// Each loader sets the static Air_Config.lang before building its database helper, so
		// after these two calls lang is left at 1.
		Sqlitedatabase_getAllRecipes();
		Sqlitedatabase_getAllRecipes1();
		inputSearch.addTextChangedListener(new TextWatcher() {
			@SuppressWarnings("unchecked")
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// Lowercased with the default locale, as filter() does for titles, so matching
				// ignores case.
				String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
				if(t==0){
					// The adapter is set on the fragment's static list on every keystroke,
					// replacing whatever that list held; the fragment must already have created
					// its list, or this line throws.
					Air_hindifragment.ls.setAdapter(recipesAdapter);
					recipesAdapter.filter(text);
				}
				else
				{
					Air_englishfrgment.ls.setAdapter(recipesAdapter2);
					recipesAdapter2.filter(text);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});


		TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		// Only one tab is added here, and the pager adapter takes its page count from
		// getTabCount().
		tabLayout.addTab(tabLayout.newTab().setText("New Hindi"));

		tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

		final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		final Air_PagerAdapter adapter = new Air_PagerAdapter
				(getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(adapter);
		// Keeps the tab strip in step with swipes; the tab listener below moves the pager the
		// other way.
		viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// t is updated before the page switch, so the next keystroke filters the list of
				// the newly selected tab.
				t=tab.getPosition();
				// The static list is initialised at declaration, so this check never fails.
				if(videoDataList !=null){
					videoDataList.clear();
					maingif.clear();
				}
				viewPager.setCurrentItem(tab.getPosition());
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	void createFolderProject(){
		// get the path to sdcard
		String imgpath = Environment.getExternalStorageDirectory()
				.getPath() + "/"+getResources().getString(R.string.app_name);
		File f = new File(imgpath);
		// mkdirs also creates missing parent folders. Its boolean result is ignored; if the folder
		// is still absent, Air_Storage's scan finds no directory and shows an empty list.
		if(!f.exists()){
			f.mkdirs();
		}
	}

	@Override
	public void onBackPressed() {
		Intent newIntent = new Intent(Air_VideoList.this,Air_StartActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
		if (iad.isLoaded()) {
			iad.show();
		}
		finish();
	}

	// Reads the first song set. Columns are taken by index (0 id, 1 title, 2 video link id, 3
	// artist) and passed to Air_SongsList in the order id, title, link, artist. Any exception is
	// printed and swallowed, and then recipesAdapter is never created.
	public void Sqlitedatabase_getAllRecipes()
	{
		try{
			Air_Config.lang =0;
			Air_DataBaseHelper dataBaseHelper = new Air_DataBaseHelper(this);
			dataBaseHelper.createDatabase();
			dataBaseHelper.openDatabase();
			Cursor cursor = dataBaseHelper.getAllRecipes();
			// On an empty result recipesList stays empty, and the adapter is built with no songs.
			if (cursor != null && cursor.getCount() > 0) {
				// A fresh list replaces the one made at declaration, so any earlier reference to
				// the old list does not see these rows.
				recipesList = new ArrayList<Air_SongsList>();
				// getCount() > 0 ensures moveToFirst succeeds, so the do-while reads at least one
				// row before moveToNext returns false after the last one.
				cursor.moveToFirst();
				do {
					// Get values from Cursor
					final int songid=cursor.getInt(0);
					final String artist=cursor.getString(3);
					final String titel=cursor.getString(1);
					final String youtubelink=cursor.getString(2);

					// Construct the RecipesList
					final Air_SongsList recipes = new Air_SongsList(songid,titel,youtubelink,artist);

					// Add it to RecipesList ArrayList
					recipesList.add(recipes);
				} while (cursor.moveToNext());
			}
			cursor.close();
			dataBaseHelper.close();
			recipesAdapter = new Air_Video_Adapter(this,recipesList);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	// Same steps as the loader above with lang set to 1, filling recipesList1 and building
	// Air_Adapter from it.
	public void Sqlitedatabase_getAllRecipes1()
	{
		try{
			Air_Config.lang =1;
			Air_DataBaseHelper dataBaseHelper = new Air_DataBaseHelper(this);
			dataBaseHelper.createDatabase();
			dataBaseHelper.openDatabase();
			Cursor cursor = dataBaseHelper.getAllRecipes();
			if (cursor != null && cursor.getCount() > 0) {
				recipesList1 = new ArrayList<Air_SongsList>();
				cursor.moveToFirst();
				do {
					// Get values from Cursor
					final int songid=cursor.getInt(0);
					final String artist=cursor.getString(3);
					final String titel=cursor.getString(1);
					final String youtubelink=cursor.getString(2);

					// Construct the RecipesList
					final Air_SongsList recipes = new Air_SongsList(songid,titel,youtubelink,artist);

					// Add it to RecipesList ArrayList
					recipesList1.add(recipes);
				} while (cursor.moveToNext());
			}
			cursor.close();
			dataBaseHelper.close();
			recipesAdapter2 = new Air_Adapter(this,recipesList1);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		iad.loadAd(adRequest);
	}
}
