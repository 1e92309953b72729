/*
 * Wraps a Canvas with one reusable Paint, whose colour and style carry over from call to call as
 * MIDP's Graphics state does. setCanvas must be called before any drawing. It saves the canvas
 * state so that setClip can return to that point and clip afresh. Images and BitmapFont text are
 * anchored through the static anchorX and anchorY.
 */
package com.talvatra.block3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * MIDP-style drawing over an android.graphics.Canvas. Made once and pointed at each frame's canvas
 * with setCanvas. Anchors are the project's bits: 4 centre x, 2 right, 0x10 centre y, 8 bottom,
 * otherwise left and top.
 */
public class Graphics
{
	Canvas canvas;

	/**
	 * Flags 0 turn anti-aliasing off, so the edges of rectangles and lines are not blended.
	 */
	private final Paint paint = new Paint( 0 );

	private int clipSaveCount;

	public void setCanvas( Canvas canvas )
	{
		this.canvas = canvas;
		// The save count marks the state before any clip, which setClip returns to.
		clipSaveCount = canvas.save();
	}

	/**
	 * As in MIDP the top byte is ignored, so the colour is always opaque.
	 */
	public void setColor( int rgb )
	{
		paint.setColor( 0xFF000000 | rgb );
	}

	public void setColor( int red, int green, int blue )
	{
		setColor( ( red & 0xFF ) << 16 | ( green & 0xFF ) << 8 | ( blue & 0xFF ) );
	}

	public void fillRect( int x, int y, int width, int height )
	{
		paint.setStyle( Paint.Style.FILL );
		canvas.drawRect( x, y, x + width, y + height, paint );
	}

	public void drawRect( int x, int y, int width, int height )
	{
		paint.setStyle( Paint.Style.STROKE );
		canvas.drawRect( x, y, x + width, y + height, paint );
	}

	public void drawLine( int x1, int y1, int x2, int y2 )
	{
		paint.setStyle( Paint.Style.STROKE );
		canvas.drawLine( x1, y1, x2, y2, paint );
	}

	/**
	 * Replaces the clip, as in MIDP, rather than narrowing it.
	 */
	public void setClip( int x, int y, int width, int height )
	{
		// Restoring to the saved count undoes the previous clip; the new save keeps that point for
		// the next call.
		canvas.restoreToCount( clipSaveCount );
		clipSaveCount = canvas.save();
		canvas.clipRect( x, y, x + width, y + height );
	}

	public void drawImage( Image image, int x, int y, int anchor )
	{
		canvas.drawBitmap( image.bitmap, anchorX( x, image.getWidth(), anchor ),
			anchorY( y, image.getHeight(), anchor ), null );
	}

	public void drawRGB( int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha )
	{
		// Empty sizes are skipped, since Bitmap.createBitmap rejects a zero width or height.
		if ( width > 0 && height > 0 )
		{
			Bitmap bitmap = Bitmap.createBitmap( rgbData, offset, scanlength, width, height, Bitmap.Config.ARGB_8888 );
			// Without processAlpha the bitmap is marked opaque. The bitmap is made anew on each
			// call and recycled as soon as it is drawn.
			bitmap.setHasAlpha( processAlpha );
			canvas.drawBitmap( bitmap, x, y, null );
			bitmap.recycle();
		}
	}

	/**
	 * Draws the part of the image at (srcX, srcY, width, height) with its top left at (x, y).
	 */
	void drawRegion( Image image, int srcX, int srcY, int width, int height, int x, int y )
	{
		canvas.drawBitmap( image.bitmap, new Rect( srcX, srcY, srcX + width, srcY + height ),
			new Rect( x, y, x + width, y + height ), null );
	}

	static int anchorX( int x, int width, int anchor )
	{
		if ( ( anchor & 4 ) != 0 )
		{
			// Centring halves in integers, e.g. x 100 and width 31 give 100 - 15 = 85. The centre
			// bit wins over the right bit when both are set.
			return x - width / 2;
		}
		return ( anchor & 2 ) != 0 ? x - width : x;
	}

	static int anchorY( int y, int height, int anchor )
	{
		// The centre-y bit 0x10 wins over the bottom bit 8 when both are set.
		if ( ( anchor & 0x10 ) != 0 )
		{
			return y - height / 2;
		}
		return ( anchor & 8 ) != 0 ? y - height : y;
	}
}
