/*
 * Checks the first start: landscape orientation, the flag layout drawn on screen, choosing a
 * language with two taps and keeping it, starting from a truncated settings record, Back closing
 * the app, and the id of a raw sound.
 */
package com.talvatra.block3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class StartTest
{
	@Test
	public void firstRunShowsTheSixFlagsInLandscape() throws Exception
	{
		Game game = new Game();
		assertEquals( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.activity.getRequestedOrientation() );
		assertTrue( game.runUntil( Game.STATE_LANGUAGE_SELECTION, 10 ) );
		game.frame();
		// Six rows from 5% of the height, alternating left and right of the centre line.
		for ( int i = 0; i < 6; i++ )
		{
			Image flag = game.canvas.getImage( Config.LANGUAGE_MENU_FLAGS[i] );
			int x = i % 2 == 0 ? 400 - 32 - flag.getWidth() : 400 + 32;
			// 24 is 5% of 480; the six flags plus 48 px of margin leave the rest to five equal
			// gaps, and each row steps down by one gap plus a flag height. Pixel 2,2 of each flag
			// must match the screen.
			int y = 24 + i * ( ( 480 - 6 * flag.getHeight() - 48 ) / 5 + flag.getHeight() );
			assertEquals( flag.bitmap.getPixel( 2, 2 ), game.screen.getPixel( x + 2, y + 2 ) );
		}
	}

	@Test
	public void aFlagIsSelectedByOneTapAndAcceptedByTheNext() throws Exception
	{
		Game game = new Game();
		game.runUntil( Game.STATE_LANGUAGE_SELECTION, 10 );
		// The fifth flag, Spanish: left column, fifth row.
		game.tap( 338, 356 );
		// The first tap only selects.
		assertEquals( Game.STATE_LANGUAGE_SELECTION, game.state() );
		game.tap( 338, 356 );
		assertTrue( game.runUntil( Game.STATE_INTRO, 10 ) );
		assertEquals( Parameters.LANG_ES, Parameters.CURRENT_LANG );
		// The next start keeps the language and skips the selection.
		Parameters.CURRENT_LANG = Parameters.LANG_EN;
		// CURRENT_LANG is static and was just set back to English, so Spanish here must come from
		// the saved settings.
		assertTrue( new Game().runUntil( Game.STATE_INTRO, 10 ) );
		assertEquals( Parameters.LANG_ES, Parameters.CURRENT_LANG );
	}

	@Test
	public void savedSettingsThatEndEarlyStillLetTheGameStart() throws Exception
	{
		// One byte, the language selection flag, where the whole settings record belongs.
		RuntimeEnvironment.getApplication().getSharedPreferences( "block3d2settings", 0 ).edit()
			.putInt( GameCanvas.PREFS_LENGTH_KEY, 1 ).putInt( GameCanvas.PREFS_DATA_KEY + 0, 1 ).commit();
		assertTrue( new Game().runUntil( Game.STATE_LANGUAGE_SELECTION, 10 ) );
	}

	@Test
	public void backInTheLanguageSelectionClosesTheApp() throws Exception
	{
		Game game = new Game();
		game.runUntil( Game.STATE_LANGUAGE_SELECTION, 10 );
		// Back here finishes the activity at once rather than asking first.
		game.activity.onKeyDown( KeyEvent.KEYCODE_BACK, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
		assertTrue( game.activity.isFinishing() );
	}

	@Test
	public void soundsAreRawResourcesUnderTheCommittedIds()
	{
		// The resource id R.raw.move must map to the entry named move.
		assertEquals( "move", RuntimeEnvironment.getApplication().getResources().getResourceEntryName( R.raw.move ) );
	}
}
