package com.renrilin.tamilkaraokesing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The song database. It is made once from the tab-separated song file in the assets (language,
 * title, YouTube video id, artist on each line).
 */
public class Air_DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "songs.db";
	private static final String SONG_FILE = "songs.txt";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public Air_DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	/** Makes the database from the song file the first time; later calls change nothing. */
	public void createDatabase() {
		getWritableDatabase();
	}

	public void openDatabase() {
		myDataBase = getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY, lang INTEGER, title TEXT, youtubeid TEXT, artist TEXT)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					myContext.getAssets().open(SONG_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped; every other line must hold exactly the four fields in
				// column order.
				if (line.trim().length() > 0) {
					// The fields bind as text, and the INTEGER affinity of lang stores "0" as the
					// number 0. split drops trailing empty fields, so a line with an empty artist
					// gives only three values.
					db.execSQL("INSERT INTO songs (lang, title, youtubeid, artist) VALUES (?, ?, ?, ?)",
							line.split("\t"));
				}
			}
			reader.close();
		} catch (IOException e) {
			// Leaves the database unmade, so the next createDatabase() tries again.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Columns: 0 id, 1 title, 2 YouTube video id, 3 artist; only the songs of Air_Config.lang. */
	public Cursor getAllRecipes() {
		// openDatabase() must run first, or myDataBase is null. The language binds as text but is
		// compared as a number through the column's affinity, e.g. "1" matches lang 1.
		return myDataBase.rawQuery("SELECT _id, title, youtubeid, artist FROM songs WHERE lang = ?",
				new String[] { String.valueOf(Air_Config.lang) });
	}
}
