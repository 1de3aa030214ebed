/*
 * Shows a list of file paths, one row per path, with only the file name as the row text. Tapping a
 * row stores that row's full path in the static songname and starts Air_audio, which reads the
 * path from there to play, share or delete the file. The path list is static too, so each new
 * adapter replaces it for every other instance. ViewHolder keeps the looked-up child views with
 * each recycled row.
 */
package com.renrilin.tamilkaraokesing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class Air_storage_Adapter extends BaseAdapter {
	/**
	 * Static, so each constructor call swaps in its own list for all instances; getCount and
	 * getView read whichever list was set last.
	 */
	public static ArrayList<String> recipeslist = new ArrayList<String>();
	public static Bitmap recipeImage, bitmap;
	/**
	 * songname holds the full path of the last tapped row and must be set before Air_audio starts.
	 */
	public static String songname, youtubeid;
	LayoutInflater infalter;
	private final Context mContext;
	int recipe_position, recipe_fav;

	private class ViewHolder {
		TextView txt_recipesName, txt_artist;
		ImageView img_recipes;
		RelativeLayout linearLayout, icon2;
	}

	public Air_storage_Adapter(Context context, ArrayList<String> results) {
		mContext = context;
		recipeslist = results;
		infalter = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return recipeslist.size();
	}

	@Override
	public Object getItem(int position) {
		return recipeslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views looked up once; a recycled row brings its ViewHolder
		// back through the tag.
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.air_songview, null);
			holder = new ViewHolder();
			holder.txt_recipesName = (TextView) convertView
					.findViewById(R.id.txt_titel);
			holder.txt_artist = (TextView) convertView
					.findViewById(R.id.txt_artist);
			holder.img_recipes = (ImageView) convertView
					.findViewById(R.id.recipes_image);
			holder.linearLayout = (RelativeLayout) convertView
					.findViewById(R.id.l_layout);
			holder.icon2 = (RelativeLayout) convertView.findViewById(R.id.icon2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		File f = new File(recipeslist.get(position));
		// Only the last path element is shown; for example, "/sdcard/Music/song.mp3" shows as
		// "song.mp3".
		holder.txt_recipesName.setText(f.getName());
		// The listener is set again each time a row is bound, so a recycled row opens the path at
		// its current position.
		holder.linearLayout
				.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("InlinedApi")
					@Override
					public void onClick(final View v) {
						songname = recipeslist.get(position);
						Intent intent = new Intent(mContext, Air_audio.class);
						mContext.startActivity(intent);
					}
				});
		return convertView;
	}
}
