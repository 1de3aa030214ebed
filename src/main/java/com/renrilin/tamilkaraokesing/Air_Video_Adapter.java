/*
 * Binds song entries to list rows and filters them by title. The visible list and its unfiltered
 * backup are both static, so every instance shares them and a newly built adapter replaces them.
 * Each row shows a video thumbnail loaded by Glide, the title and the artist. Tapping a row while
 * a network is connected stores the video id and title in Air_Config and opens Air_video in a
 * cleared task.
 */
package com.renrilin.tamilkaraokesing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Locale;

public class Air_Video_Adapter extends BaseAdapter {
	//Set Global Variables
	private class ViewHolder {
		ImageView img_recipes;
		TextView txt_recipesName, txt_artist;
		RelativeLayout linearLayout;

	}
	private final Context mContext;
	public static Bitmap recipeImage;
	public static String youtubeid,youtubename;
	/**
	 * After construction this is the caller's list object itself, not a copy, so filter() edits
	 * the list the activity passed in.
	 */
	public static ArrayList<Air_SongsList> recipeslist = new ArrayList<Air_SongsList>();
	int recipe_position, recipe_fav;
	public static Bitmap bitmap;
	/**
	 * Unfiltered snapshot taken in the constructor; filter() always rebuilds the visible list from
	 * it.
	 */
	public static ArrayList<Air_SongsList> arraylist = new ArrayList<Air_SongsList>();

	LayoutInflater infalter;

	public Air_Video_Adapter(Context context,ArrayList<Air_SongsList> recipeslist) {
		mContext = context;

		Air_Video_Adapter.recipeslist = recipeslist;
		// Clearing first makes the backup hold only the new data instead of being appended to.
		arraylist.clear();
		arraylist.addAll(Air_Video_Adapter.recipeslist);
		infalter = LayoutInflater.from(mContext);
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
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.air_layoutview, null);
			holder = new ViewHolder();

			holder.txt_recipesName = (TextView) convertView.findViewById(R.id.txt_titel);
			holder.txt_artist = (TextView) convertView.findViewById(R.id.txt_artist);

			holder.img_recipes= (ImageView) convertView.findViewById(R.id.recipes_image);
			holder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.l_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Capture position and set results to the TextViews
		Glide.with(mContext).load("https://i.ytimg.com/vi/"+Air_Video_Adapter.recipeslist.get(position).getyoutubelink_name()+"/0.jpg")
				.thumbnail(0.5f)
				.crossFade()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(holder.img_recipes);
		holder.txt_recipesName.setText(Air_Video_Adapter.recipeslist.get(position).getTitle());
		holder.txt_artist.setText(Air_Video_Adapter.recipeslist.get(position).getArtist());

		// The listener is set again on every bind, so a recycled row opens the entry at its
		// current position in the possibly filtered list.
		holder.linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isNetworkAvailable()) {
					Air_Config.youtubeid=recipeslist.get(position).getyoutubelink_name();
					Air_Config.youtubename=recipeslist.get(position).getTitle();
					Intent i = new Intent(mContext, Air_video.class);
					// NEW_TASK lets a plain Context start the activity; with CLEAR_TASK, every
					// activity already in that task is removed, so the player starts alone.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					mContext.startActivity(i);
				}
				else
				{
					Toast.makeText(mContext, "Error checking internet connection ", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return convertView;			

	}

	/**
	 * Example: with titles "Rain Song" and "Moonlight", input "RA" becomes "ra" and keeps only
	 * "Rain Song"; an empty string restores both. The text may match anywhere in a title, not only
	 * at its start.
	 */
	public void filter(String charText) {

		charText = charText.toLowerCase(Locale.getDefault());
		recipeslist.clear();
		if (charText.length() == 0) {
			recipeslist.addAll(arraylist);
		}
		else
		{
			for (Air_SongsList wp : arraylist)
			{
				if (wp.getTitle().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					recipeslist.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
				= (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo() returns null when there is no active network, which counts as
		// offline here.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
