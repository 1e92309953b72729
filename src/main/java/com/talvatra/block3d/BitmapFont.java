/*
 * Measures and draws text in one of two modes, chosen by the constructor: a glyph sheet with a
 * cell per character, or a system font through Paint when paint is non-null. Both modes go through
 * getTextWidth, and drawText uses that width first to apply the anchor through Graphics.anchorX
 * and anchorY, so the measured width and the advance while drawing must agree. In sheet mode
 * characters are looked up by code in a SimpleMap of {x, y, width}. Characters without a glyph
 * advance by missingGlyphWidth and draw nothing.
 */
package com.talvatra.block3d;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Draws text with glyphs cut from a glyph sheet, or with a system font through Android's Paint.
 * The descriptor is plain UTF-8 text: the first line holds the line height, and every further line
 * one glyph as "code x y width", its cell on the sheet being (x, y, width, line height).
 */
public class BitmapFont
{
	private final int fontSize;

	private Image glyphSheet;
	private SimpleMap glyphs;
	/**
	 * Used only in sheet mode. It is still 0 while the constructor measures the check sign, so
	 * during that measurement characters without a glyph count as zero width.
	 */
	private int missingGlyphWidth;

	private Paint paint;
	private Paint outlinePaint;

	public BitmapFont( InputStream descriptor, int imageResId ) throws Exception
	{
		glyphSheet = GameCanvas.getInstance().getImage( imageResId );
		glyphs = new SimpleMap();
		InputStreamReader reader = new InputStreamReader( descriptor, "UTF-8" );
		// The first line gives the cell height used for every glyph and for vertical anchoring. A
		// non-numeric first line throws NumberFormatException.
		fontSize = Integer.parseInt( Utils.readLine( reader ).trim() );
		String line;
		while ( ( line = Utils.readLine( reader ) ) != null )
		{
			String[] values = Utils.splitString( line, ' ' );
			// Lines that do not split into exactly four words are skipped. A four-word line
			// holding a non-number throws.
			if ( values.length == 4 )
			{
				glyphs.put( Integer.parseInt( values[0] ), new int[] { Integer.parseInt( values[1] ),
					Integer.parseInt( values[2] ), Integer.parseInt( values[3] ) } );
			}
		}
		reader.close();
		// A character that the sheet lacks takes the room of the widest letter and stays blank.
		missingGlyphWidth = getTextWidth( Config.SIGN_TO_CHECK_LETTER_WIDTH );
	}

	/**
	 * System font with MIDP's face (32 monospace), style (1 bold, 2 italic) and size (8 small, 16
	 * large, otherwise medium). An outline of -1 draws none, any other value is its colour.
	 */
	public BitmapFont( int color, int face, int style, int size, int outline )
	{
		// Maps the MIDP size to a line height: 8 gives 16, 16 gives 28, anything else 22. The text
		// size is four fifths of it, worked out in integers, e.g. 28 * 4 / 5 = 22.
		fontSize = size == 8 ? 16 : size == 16 ? 28 : 22;
		paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		paint.setColor( 0xFF000000 | color );
		paint.setTextSize( fontSize * 4 / 5 );
		// MIDP's bold and italic bits are Typeface's.
		paint.setTypeface( Typeface.create( face == 32 ? Typeface.MONOSPACE : Typeface.DEFAULT, style & 3 ) );
		// Bit 4 of the style is underline, which is set on Paint rather than on the Typeface.
		paint.setUnderlineText( ( style & 4 ) != 0 );
		if ( outline != -1 )
		{
			// The outline copies every setting of the fill paint, then changes only its colour and
			// makes it a 2 pixel stroke.
			outlinePaint = new Paint( paint );
			outlinePaint.setColor( 0xFF000000 | outline );
			outlinePaint.setStyle( Paint.Style.STROKE );
			outlinePaint.setStrokeWidth( 2 );
		}
	}

	public int getFontSize()
	{
		return fontSize;
	}

	public int getTextWidth( String text )
	{
		return getTextWidth( text, 0, text.length() );
	}

	public int getTextWidth( String text, int offset, int length )
	{
		if ( paint != null )
		{
			// Rounded up, so the integer width is not smaller than Paint's measurement.
			return (int) Math.ceil( paint.measureText( text, offset, offset + length ) );
		}
		int width = 0;
		for ( int i = offset; i < offset + length; i++ )
		{
			width += glyphWidth( text.charAt( i ) ) + Config.BITMAP_FONT_SPACE_BETWEEN_CHARACTERS;
		}
		// Each character adds its width plus the spacing, and the gap after the last one is taken
		// off. For example, widths 10 and 12 with spacing 2 give 10 + 2 + 12 + 2 - 2 = 24. A zero
		// length gives 0.
		return length > 0 ? width - Config.BITMAP_FONT_SPACE_BETWEEN_CHARACTERS : 0;
	}

	public void paintString( Graphics g, String text, int x, int y, int anchor )
	{
		drawText( g, text, 0, text.length(), x, y, anchor );
	}

	public void drawText( Graphics g, String text, int offset, int length, int x, int y, int anchor )
	{
		x = Graphics.anchorX( x, getTextWidth( text, offset, length ), anchor );
		y = Graphics.anchorY( y, fontSize, anchor );
		if ( paint != null )
		{
			// After anchoring, y is the top of the text. Subtracting the negative ascent moves
			// down to the baseline that Canvas.drawText expects.
			float baseline = y - paint.ascent();
			if ( outlinePaint != null )
			{
				// The outline is drawn before the fill, so the fill covers the inner half of the
				// stroke.
				g.canvas.drawText( text, offset, offset + length, x, baseline, outlinePaint );
			}
			g.canvas.drawText( text, offset, offset + length, x, baseline, paint );
			return;
		}
		for ( int i = offset; i < offset + length; i++ )
		{
			int[] glyph = (int[]) glyphs.get( text.charAt( i ) );
			if ( glyph != null )
			{
				// Every cell is fontSize tall. x advances exactly as getTextWidth counts, so the
				// anchored position matches the drawn text.
				g.drawRegion( glyphSheet, glyph[0], glyph[1], glyph[2], fontSize, x, y );
			}
			x += glyphWidth( text.charAt( i ) ) + Config.BITMAP_FONT_SPACE_BETWEEN_CHARACTERS;
		}
	}

	private int glyphWidth( char c )
	{
		int[] glyph = (int[]) glyphs.get( c );
		return glyph != null ? glyph[2] : missingGlyphWidth;
	}
}
