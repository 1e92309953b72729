/*
 * Tests the more-games screen by tapping through it from the main menu. After each step it runs a
 * frame and reads the centre pixel to tell which game's image is shown. The page link is checked
 * through the Intent that Robolectric records as the next started activity. The final tap back is
 * checked against the main state machine.
 */
package com.talvatra.block3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class GmgTest
{
	private static final int STATE_GMG = 9;

	/**
	 * The centre pixel of the game's placeholder image, drawn in the middle of the screen.
	 */
	private static int shownImage( Game game ) throws Exception
	{
		game.frame();
		// 400, 240 is the centre of Game's 800x480 screen.
		return game.screen.getPixel( 400, 240 );
	}

	@Test
	public void moreGamesBrowsesItsGamesOpensTheirPageAndReturns() throws Exception
	{
		Game game = new Game().toMainMenu();
		game.tap( 345, 415 );
		assertEquals( STATE_GMG, game.state() );
		assertEquals( 0xFF7030A0, shownImage( game ) );
		game.tap( 775, 172 );
		assertEquals( 0xFF208060, shownImage( game ) );
		game.tap( 25, 172 );
		// Two steps back from the second image reach an image that is neither of the first two, so
		// stepping back past the first wraps.
		game.tap( 25, 172 );
		assertEquals( 0xFFB03020, shownImage( game ) );
		game.tap( 20, 466 );
		Intent intent = shadowOf( game.activity ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, intent.getAction() );
		assertEquals( "http://www.example.com/games/rally-rush?lang=en", intent.getDataString() );
		// The canvas is given its surface again, then its thread is stopped and joined, so only
		// the test runs frames for the final tap.
		game.canvas.surfaceCreated( game.canvas.getHolder() );
		game.canvas.setRunning( false );
		game.canvas.mThread.join();
		game.tap( 775, 466 );
		assertEquals( Game.STATE_MENU, game.state() );
	}

	@Test
	public void portugueseShowsTheEnglishList() throws Exception
	{
		Game game = new Game();
		game.runUntil( Game.STATE_LANGUAGE_SELECTION, 10 );
		game.tap( 462, 434 );
		game.tap( 462, 434 );
		game.toMainMenu();
		assertEquals( Parameters.LANG_PT, game.canvas.getActiveLanguage() );
		game.tap( 345, 415 );
		// The first image matches the English run, so the Portuguese setting shows the same list.
		assertEquals( 0xFF7030A0, shownImage( game ) );
	}
}
