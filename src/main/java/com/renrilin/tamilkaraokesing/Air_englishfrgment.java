package com.renrilin.tamilkaraokesing;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class Air_englishfrgment extends Fragment {
	Air_Adapter recipesAdapter;
	ArrayList<Air_SongsList> recipesList = new ArrayList<Air_SongsList>();
	public static ListView ls;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.air_storage_fragment_list,
				container, false);
		ls = (ListView) rootView.findViewById(R.id.lstDataPlan);
		Sqlitedatabase_getAllRecipes();
		return rootView;
	}

	/**
	 * Sets Air_Config.lang to 1 before the query, so getAllRecipes() returns the songs of that
	 * language. The cursor columns are read as 0 id, 1 title, 2 link and 3 artist.
	 */
	public void Sqlitedatabase_getAllRecipes() {
		try {
			Air_Config.lang=1;
			Air_DataBaseHelper dbHelper = new Air_DataBaseHelper(getActivity());
			dbHelper.createDatabase();
			dbHelper.openDatabase();
			Cursor cursor = dbHelper.getAllRecipes();
			// With a null or empty cursor, recipesList keeps its previous value, at first empty.
			// Any exception, including one from the adapter, is logged, and the list is left unset.
			if (cursor != null && cursor.getCount() > 0) {
				recipesList = new ArrayList<Air_SongsList>();
				cursor.moveToFirst();
				do {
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
			recipesAdapter = new Air_Adapter(getActivity(), recipesList);
			ls.setAdapter(recipesAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
