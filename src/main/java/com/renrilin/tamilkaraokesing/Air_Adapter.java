/*
 * Shows a list of songs as rows with title, artist and a YouTube thumbnail loaded by Glide. When a
 * row is tapped and a network connection is active, the adapter copies that song's YouTube id and
 * title into Air_Config's static fields and then starts Air_video. filter narrows the shown rows
 * by title against the full copy kept in arraylist. Both lists are static, so every instance
 * shares them, and each new adapter resets the full copy.
 */
package com.renrilin.tamilkaraokesing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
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

public class Air_Adapter extends BaseAdapter {

    /**
     * The list actually displayed; the constructor stores the caller's list itself, so filter
     * clears and refills that same list.
     */
    public static ArrayList<Air_SongsList> recipeslist = new ArrayList<Air_SongsList>();
    /**
     * Unfiltered copy that filter reads from to rebuild recipeslist.
     */
    public static ArrayList<Air_SongsList> arraylist = new ArrayList<Air_SongsList>();
    public static Bitmap recipeImage, bitmap;
    public static String youtubeid;
    public static String youtubename;
    int recipe_fav;
    int recipe_position;
    LayoutInflater infalter;
    private final Context mContext;

    public Air_Adapter(
            Context mContext,
            ArrayList<Air_SongsList> recipeslist) {
        this.mContext = mContext;
        Air_Adapter.recipeslist = recipeslist;
        // Clearing before addAll keeps entries from an earlier adapter from piling up in the
        // shared static copy.
        Air_Adapter.arraylist.clear();
        Air_Adapter.arraylist.addAll(recipeslist);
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

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final ViewHolder holder;
        // Rows are inflated and their views looked up once, then reused through the tag when the
        // list recycles a row.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.air_layoutview, null);
            holder = new ViewHolder();
            holder.txt_recipesName = (TextView) convertView
                    .findViewById(R.id.txt_titel);
            holder.txt_artist = (TextView) convertView
                    .findViewById(R.id.txt_artist);
            holder.img_recipes = (ImageView) convertView
                    .findViewById(R.id.recipes_image);
            holder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.l_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The thumbnail URL is built from the song's YouTube id, and thumbnail(0.5f) shows a
        // half-size preview while the full image loads.
        Glide.with(mContext)
                .load("https://i.ytimg.com/vi/" + recipeslist.get(position).getyoutubelink_name() + "/0.jpg")
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_recipes);
        holder.txt_recipesName.setText(recipeslist.get(position).getTitle());
        holder.txt_artist.setText(recipeslist.get(position).getArtist());
        // The listener is set again on every bind, so a recycled row always opens the song at its
        // current position.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    Air_Config.youtubeid = recipeslist.get(position).getyoutubelink_name();
                    Air_Config.youtubename = recipeslist.get(position).getTitle();
                    Intent i = new Intent(mContext, Air_video.class);
                    // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK
                    // removes the activities already in that task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(i);
                } else {
                    Toast.makeText(mContext, "Error checking internet connection ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    // Filters the list by song title
    public void filter(String charText) {
        // For example, "Ka" becomes "ka" and keeps a title like "Kadhal Song", while an empty
        // string restores every song from arraylist.
        charText = charText.toLowerCase(Locale.getDefault());
        recipeslist.clear();
        if (charText.length() == 0) {
            recipeslist.addAll(arraylist);
        } else {
            for (Air_SongsList wp : arraylist) {
                if (wp.getTitle().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    recipeslist.add(wp);
                }
            }
        }
        // Redraws the list after recipeslist has been refilled.
        notifyDataSetChanged();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private class ViewHolder {
        TextView txt_recipesName, txt_artist;
        ImageView img_recipes;
        RelativeLayout linearLayout;
    }

}
