/*
 * Fills a list with the songs that the bundled database returns for language 0, shown through
 * Air_Video_Adapter. onCreateView inflates the layout and stores its ListView in the static ls. It
 * then calls Sqlitedatabase_getAllRecipes, which sets the shared language value, opens the
 * database, copies each cursor row into an Air_SongsList and attaches a new adapter. ls is
 * replaced each time a view is created.
 */
package com.renrilin.tamilkaraokesing;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class Air_hindifragment extends Fragment {
	Air_Video_Adapter recipesAdapter;
	ArrayList<Air_SongsList> recipesList = new ArrayList<Air_SongsList>();
	public static ListView ls;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.air_storage_fragment_list, container,
				false);
		ls = (ListView) rootView.findViewById(R.id.lstDataPlan);
		Sqlitedatabase_getAllRecipes();
		return rootView;
	}

	public void Sqlitedatabase_getAllRecipes() {
		try {
			// Air_Config.lang is a shared static set here before the database helper runs, so
			// whichever fragment loaded last leaves its value behind.
			Air_Config.lang = 0;
			Air_DataBaseHelper dbHelper = new Air_DataBaseHelper(
					getActivity());
			dbHelper.createDatabase();
			dbHelper.openDatabase();
			Cursor cursor = dbHelper.getAllRecipes();
			// An empty or null cursor leaves recipesList as it was, at first empty. Every exception
			// below is caught and its stack trace logged.
			if (cursor != null && cursor.getCount() > 0) {
				recipesList = new ArrayList<Air_SongsList>();
				cursor.moveToFirst();
				do {
					// Columns are read by position: 0 id, 1 title, 2 link, 3 artist. The artist is
					// read first but passed last to the constructor.
					int songid = cursor.getInt(0);
					String artist = cursor.getString(3);
					String titel = cursor.getString(1);
					String youtubelink = cursor.getString(2);
					Air_SongsList recipes = new Air_SongsList(songid, titel,
							youtubelink, artist);
					recipesList.add(recipes);
				} while (cursor.moveToNext());
			}
			cursor.close();
			dbHelper.close();
			// A new adapter is built on every load, so the list always shows the latest query
			// result.
			recipesAdapter = new Air_Video_Adapter(getActivity(), recipesList);
			ls.setAdapter(recipesAdapter);
			recipesAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
