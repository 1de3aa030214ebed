package com.renrilin.tamilkaraokesing;

/**
 * One song row of the database: its id, title, YouTube video id and artist.
 */
public class Air_SongsList {
	/**
	 * All fields are final, so a row read from the database never changes.
	 */
	private final int songid;
	private final String title;
	private final String youtubelink;
	private final String artist;

	public Air_SongsList(int songid, String title, String youtubelink, String artist) {
		this.songid = songid;
		this.title = title;
		this.youtubelink = youtubelink;
		this.artist = artist;
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	/** The song's YouTube video id. */
	public String getyoutubelink_name() {
		return youtubelink;
	}
}
