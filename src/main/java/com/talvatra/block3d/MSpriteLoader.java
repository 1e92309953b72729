/*
 * Parses a sprite descriptor line by line into growing lists of frames, collision rects and
 * animations. It then turns them into the arrays of one MSpriteData, together with the image
 * fetched from GameCanvas by resource id. Lines whose first word is neither keyword are ignored,
 * which is how comment lines are skipped. A non-numeric value throws and ends the load.
 */
package com.talvatra.block3d;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Reads a sprite from its .anu file, plain UTF-8 text with one record a line:
 * "frame clipX clipY clipWidth clipHeight offsetX offsetY" followed by any number of collision
 * rects "x y width height", and "anim frame steps frame steps ...". Frames and animations are
 * numbered in file order; lines starting with # are comments.
 */
public class MSpriteLoader
{
	public static MSpriteData loadMSprite( String anuName, int imageResId ) throws Exception
	{
		InputStream in = MSpriteLoader.class.getResourceAsStream( anuName );
		if ( in == null )
		{
			throw new Exception( "No sprite " + anuName );
		}
		InputStreamReader reader = new InputStreamReader( in, "UTF-8" );
		Vector<int[]> frames = new Vector<int[]>();
		Vector<int[][]> frameRects = new Vector<int[][]>();
		Vector<int[]> animationFrames = new Vector<int[]>();
		Vector<int[]> animationDurations = new Vector<int[]>();
		String line;
		while ( ( line = Utils.readLine( reader ) ) != null )
		{
			String[] words = Utils.splitString( line, ' ' );
			if ( words[0].equals( "frame" ) )
			{
				// A frame line with fewer than seven words throws ArrayIndexOutOfBoundsException.
				frames.add( numbers( words, 1, 6 ) );
				// The words after the first seven are grouped in fours, and a trailing group
				// shorter than four is dropped. For example, 13 words give (13 - 7) / 4 = 1 rect.
				int[][] rects = new int[( words.length - 7 ) / 4][];
				for ( int i = 0; i < rects.length; i++ )
				{
					rects[i] = numbers( words, 7 + i * 4, 4 );
				}
				frameRects.add( rects );
			}
			else if ( words[0].equals( "anim" ) )
			{
				// The words after anim come in pairs of frame and steps, and a trailing odd word
				// is dropped. For example, 6 words give (6 - 1) / 2 = 2 pairs.
				int steps = ( words.length - 1 ) / 2;
				int[] frameIds = new int[steps];
				int[] durations = new int[steps];
				for ( int i = 0; i < steps; i++ )
				{
					frameIds[i] = Integer.parseInt( words[1 + i * 2] );
					durations[i] = Integer.parseInt( words[2 + i * 2] );
				}
				animationFrames.add( frameIds );
				animationDurations.add( durations );
			}
		}
		reader.close();
		// The image is fetched only after parsing, and GameCanvas's instance must exist by then.
		return new MSpriteData( GameCanvas.getInstance().getImage( imageResId ),
			frames.toArray( new int[0][] ), frameRects.toArray( new int[0][][] ),
			animationFrames.toArray( new int[0][] ), animationDurations.toArray( new int[0][] ) );
	}

	private static int[] numbers( String[] words, int start, int count )
	{
		int[] values = new int[count];
		for ( int i = 0; i < count; i++ )
		{
			values[i] = Integer.parseInt( words[start + i] );
		}
		return values;
	}
}
