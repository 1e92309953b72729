/*
 * Checks small shared helpers by their direct results: a map with a negative key, rounding of
 * scaled integers, gradient and fade drawing read back from a real Bitmap, and the placement of a
 * screen element.
 */
package com.talvatra.block3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared parts under the screens: the int-keyed table, fixed-point rounding, the drawing
 * helpers and element placement.
 */
@RunWith( RobolectricTestRunner.class )
public class PartsTest
{
	@Test
	public void theTableKeepsNegativeKeys()
	{
		SimpleMap map = new SimpleMap();
		// -5 and 5 have the same magnitude, so storing both shows that the sign keeps them apart,
		// and removing -5 must leave 5.
		map.put( -5, "minus five" );
		map.put( 5, "five" );
		assertEquals( "minus five", map.get( -5 ) );
		map.remove( -5 );
		assertNull( map.get( -5 ) );
		assertEquals( "five", map.get( 5 ) );
	}

	@Test
	public void roundingGoesAwayFromZeroFromOneHalf()
	{
		// Negative inputs mirror positive ones: the magnitude that gives 3 gives -3 when negated,
		// and the smaller magnitude gives -2, not -3.
		assertEquals( 3, Utils.round( 2700000 ) );
		assertEquals( -3, Utils.round( -2700000 ) );
		assertEquals( -2, Utils.round( -2400000 ) );
	}

	@Test
	public void aGradientRunsFromTheFirstColourToTheSecond()
	{
		Bitmap bitmap = Bitmap.createBitmap( 100, 100, Bitmap.Config.ARGB_8888 );
		// The colours carry no alpha byte, yet the pixels read back fully opaque; row 1 is almost
		// the first colour and row 98 almost the second.
		Utils.drawGradient( 0, 0, 100, 100, 0xFF0000, 0x0000FF, Utils.GRADIENT_VERTICAL_ORIENTATION, graphics( bitmap ) );
		assertEquals( 0xFFFD0002, bitmap.getPixel( 50, 1 ) );
		assertEquals( 0xFF0600F9, bitmap.getPixel( 50, 98 ) );
	}

	@Test
	public void aFadeCoversItsAreaAwayFromTheCorner()
	{
		Bitmap bitmap = Bitmap.createBitmap( 100, 100, Bitmap.Config.ARGB_8888 );
		bitmap.eraseColor( 0xFFFFFFFF );
		// At alpha 255 the fade is solid black: (85, 85) lies inside the 50-wide area from (40,
		// 40), and (35, 85) lies left of it and stays white.
		Utils.setFadeAlpha( 255 );
		Utils.drawFade( graphics( bitmap ), 40, 40, 50, 50 );
		assertEquals( 0xFF000000, bitmap.getPixel( 85, 85 ) );
		assertEquals( 0xFFFFFFFF, bitmap.getPixel( 35, 85 ) );
	}

	@Test
	public void setBottomPutsAVerticallyCentredElementsLowerEdgeThere()
	{
		ScreenElement element = ScreenElement.createSolidColorScreenElement( null, 0, 0, 0, 20, 20, 0x10 );
		element.setBottom( 100 );
		// With height 20, a centred element's Y is its middle: 100 - 20 / 2 = 90.
		assertEquals( 90, element.getPositionY() );
	}

	private static Graphics graphics( Bitmap bitmap )
	{
		Graphics g = new Graphics();
		g.setCanvas( new Canvas( bitmap ) );
		return g;
	}
}
