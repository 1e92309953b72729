/*
 * Holds one decoded Bitmap, which Graphics reads directly through the package-private field. The
 * private constructor means instances come only from the two factory methods.
 */
package com.talvatra.block3d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * MIDP-style image over an Android Bitmap.
 */
public class Image
{
	final Bitmap bitmap;

	private Image( Bitmap bitmap )
	{
		this.bitmap = bitmap;
	}

	/**
	 * Decodes the PNG found under the given classpath name, for example "/assets/logo1.png".
	 */
	public static Image createImage( String name ) throws IOException
	{
		// The name is looked up on the classpath relative to Image's class, so a leading slash
		// makes it absolute.
		InputStream in = Image.class.getResourceAsStream( name );
		if ( in == null )
		{
			throw new IOException( "No image " + name );
		}
		try
		{
			Bitmap bitmap = BitmapFactory.decodeStream( in );
			// decodeStream returns null for data it cannot decode; that is turned into an
			// IOException so callers see one kind of failure.
			if ( bitmap == null )
			{
				throw new IOException( "Cannot decode " + name );
			}
			return new Image( bitmap );
		}
		finally
		{
			// The stream is closed on success and on failure alike.
			in.close();
		}
	}

	/**
	 * Without processAlpha every pixel is made opaque, as in MIDP.
	 */
	public static Image createRGBImage( int[] argb, int width, int height, boolean processAlpha )
	{
		// The array is read with a stride equal to width, so it must hold at least width * height
		// values.
		Bitmap bitmap = Bitmap.createBitmap( argb, 0, width, width, height, Bitmap.Config.ARGB_8888 );
		bitmap.setHasAlpha( processAlpha );
		return new Image( bitmap );
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}
}
