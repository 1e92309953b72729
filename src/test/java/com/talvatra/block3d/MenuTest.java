/*
 * Checks the menus on the live game. The main menu must paint its buttons and texts, every menu
 * structure must load and paint without throwing, and a tapped button or Back must switch menus
 * after the slide. Text wrapping must put a word wider than its line on a line of its own. Pixel
 * checks compare the screen Bitmap left by the last frame with the button image.
 */
package com.talvatra.block3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class MenuTest
{
	@Test
	public void theMainMenuShowsItsButtonsWithTheirTexts() throws Exception
	{
		Game game = new Game().toMainMenu();
		assertEquals( Parameters.MENU_MAIN, game.menuId() );
		// Load saved game, New game and High scores stand at x 500, y 50, 200 and 350, each with
		// its text in the font's white; Settings, Info and More games at y 370.
		int[][] buttons = { { 500, 50, 258, 123 }, { 500, 200, 258, 123 }, { 500, 350, 258, 123 },
			{ 100, 370, 90, 90 }, { 200, 370, 90, 90 }, { 300, 370, 90, 90 } };
		for ( int[] b : buttons )
		{
			// The pixel 10 in from each button's corner must equal the same pixel of the button
			// image, so the image is drawn at that position.
			assertEquals( game.canvas.getImage( Parameters.RES_ID_NEWMENU_BUTTON1 ).bitmap.getPixel( 10, 10 ),
				game.screen.getPixel( b[0] + 10, b[1] + 10 ) );
			// More than 20 pure white pixels inside the button are taken as its text.
			assertTrue( whitePixels( game.screen, b ) > 20 );
		}
	}

	@Test
	public void everyMenuLoadsAndPaints() throws Exception
	{
		Game game = new Game().toMainMenu();
		// A separate Menu over the same canvas, painted into the screen directly, so the game's
		// own menu is left untouched.
		Menu menu = new Menu( game.canvas );
		Graphics g = new Graphics();
		g.setCanvas( new Canvas( game.screen ) );
		for ( int id = 0; id < Parameters.MENU_STRUCTURES.length; id++ )
		{
			menu.loadStructure( id );
			for ( int i = 0; i < 12; i++ )
			{
				// Twelve updates of 5 before each paint, so paint runs on items that have been
				// updated and not only just loaded.
				menu.update( 5 );
			}
			menu.paint( g );
		}
	}

	@Test
	public void aTappedButtonOpensItsMenuAfterSlidingOutAndBackReturns() throws Exception
	{
		Game game = new Game().toMainMenu();
		game.tap( 245, 415 );
		// Waits for the slide out and in before reading the menu id.
		game.frames( 20 );
		assertEquals( Parameters.MENU_INFO, game.menuId() );
		game.back();
		game.frames( 20 );
		assertEquals( Parameters.MENU_MAIN, game.menuId() );
	}

	/**
	 * With a timeout, a wrap that never gets past the wide word fails the test instead of hanging
	 * it.
	 */
	@Test( timeout = 60000 )
	public void aWordWiderThanItsLineStandsOnALineOfItsOwn() throws Exception
	{
		Game game = new Game().toMainMenu();
		String wide = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";
		// Each expected line keeps a leading space, and the wide word gets the middle line to
		// itself.
		List<String> lines = Arrays.asList( " A", " " + wide, " B" );
		MenuItemButton button = null;
		for ( Object item : (List<?>) game.field( game.menu(), "menuItems" ) )
		{
			// Keeps the last MenuItemButton found in the list.
			button = item instanceof MenuItemButton ? (MenuItemButton) item : button;
		}
		button.setNewText( "A " + wide + " B" );
		assertEquals( lines, button.lines );
		int font = game.canvas.getFontNormal();
		assertEquals( lines, new MenuItemTextArea( 0, 0, 200, 100, "A " + wide + " B", 0, 0, font, false, false, false ).lines );
		// The button, a 200 wide text area and the Utils splitter must all wrap the same text into
		// the same lines.
		assertEquals( lines, Arrays.asList( Utils.splitStringToLines( "A " + wide + " B", '\n', 200, font ) ) );
	}

	static int whitePixels( Bitmap screen, int[] rect )
	{
		int count = 0;
		for ( int x = rect[0]; x < rect[0] + rect[2]; x++ )
		{
			for ( int y = rect[1]; y < rect[1] + rect[3]; y++ )
			{
				// Only exact opaque white counts, so blended edge pixels are left out.
				count += screen.getPixel( x, y ) == 0xFFFFFFFF ? 1 : 0;
			}
		}
		return count;
	}
}
