/*
 * Keeps at most one MediaPlayer per sound index in a fixed array and drives play, stop, pause and
 * resume on it. A sound must be loaded before the other methods do anything; each of them checks
 * for null, so calls on an unloaded or uncreatable sound do nothing. initializeInstance sets the
 * singleton that getInstance returns. loadSound reads its Context from GameCanvas's instance, so
 * that instance must exist first.
 */
package com.talvatra.block3d;

import android.media.MediaPlayer;

/**
 * Plays the game's sounds with one Android MediaPlayer per loaded sound, created from the R.raw id
 * in Parameters.RES_IDS. A sound the platform cannot create is left out and never plays.
 */
public class AudioSystem
{
	private static AudioSystem instance;

	/**
	 * Indexed by the sound's index, so resId must lie in 0 to RES_COUNT - 1. A null slot means the
	 * sound is not loaded or could not be created.
	 */
	private final MediaPlayer[] players = new MediaPlayer[Parameters.RES_COUNT];

	public static void initializeInstance( ResourceManager resourceManager )
	{
		instance = new AudioSystem();
	}

	public static AudioSystem getInstance()
	{
		return instance;
	}

	public void loadSound( int resId )
	{
		// A second load keeps the existing player and creates nothing new.
		if ( players[resId] == null )
		{
			players[resId] = MediaPlayer.create( GameCanvas.getInstance().getContext(), Parameters.RES_IDS[resId] );
		}
	}

	public void unloadSound( int resId )
	{
		if ( players[resId] != null )
		{
			players[resId].release();
			players[resId] = null;
		}
	}

	/**
	 * Starts the sound from its beginning; repeats -1 loops it until it is stopped.
	 */
	public void playSound( int resId, int priority, int repeats )
	{
		MediaPlayer player = players[resId];
		if ( player != null )
		{
			player.setLooping( repeats == -1 );
			// Seeking to 0 before start makes a repeated play restart the sound instead of
			// continuing from where it stopped.
			player.seekTo( 0 );
			player.start();
		}
	}

	public void stopSound( int resId )
	{
		MediaPlayer player = players[resId];
		if ( player != null && player.isPlaying() )
		{
			player.pause();
			// The rewind after pause makes a later resumeSound start from the beginning, which
			// pauseSound does not do.
			player.seekTo( 0 );
		}
	}

	public void pauseSound( int resId )
	{
		MediaPlayer player = players[resId];
		if ( player != null && player.isPlaying() )
		{
			player.pause();
		}
	}

	public void resumeSound( int resId )
	{
		MediaPlayer player = players[resId];
		if ( player != null )
		{
			player.start();
		}
	}

	public boolean isSoundPlaying( int resId )
	{
		return players[resId] != null && players[resId].isPlaying();
	}
}
