/*
 * Walks the settings, help and high-score menus by pressing and tapping at fixed screen points,
 * then checks the menu id, the canvas flags and the lines the items show. After a back press the
 * tests give the menu 25 frames before pressing again. Several tests open a new Game afterwards to
 * show that settings, scores and language were stored and read again.
 */
package com.talvatra.block3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith( RobolectricTestRunner.class )
public class SettingsTest
{
	@Before
	public void soundsPlay()
	{
		// Every sound reports a 60 s length, so music counts as playing for the whole test.
		ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 60000, 0 ) );
	}

	@Test
	public void highScoresShowAndResetAsksFirst() throws Exception
	{
		Game game = new Game().toMainMenu();
		game.canvas.addScore( 300, "Bo" );
		game.canvas.addScore( 500, "Al" );
		// Opens the high scores; white text pixels in this band show the table was drawn.
		game.press( 629, 411 );
		assertEquals( Parameters.MENU_HIGHSCORES, game.menuId() );
		assertTrue( MenuTest.whitePixels( game.screen, new int[] { 100, 50, 600, 60 } ) > 20 );
		game.back();
		game.frames( 25 );
		// Settings, then reset high scores: the point at 200, 400 declines and keeps the table,
		// and 600, 400 confirms and leaves five empty rows.
		game.press( 145, 415 );
		game.press( 279, 261 );
		assertEquals( Parameters.MENU_RESET_HIGHSCORES, game.menuId() );
		game.press( 200, 400 );
		assertEquals( Parameters.MENU_SETTINGS, game.menuId() );
		// The literal "\\n" is a backslash and an n, not a line break; entries are joined by a
		// space, that pair and a space, highest score first.
		assertTrue( game.canvas.getPlayerNames().startsWith( "Al \\n Bo " ) );
		game.press( 279, 261 );
		game.press( 600, 400 );
		assertEquals( Parameters.MENU_SETTINGS, game.menuId() );
		assertEquals( "- \\n - \\n - \\n - \\n - \\n ", game.canvas.getPlayerNames() );
	}

	@Test
	public void aLanguageSwitchesTheTextsReloadsTheMenuAndIsKept() throws Exception
	{
		Game game = new Game().toMainMenu();
		game.press( 145, 415 );
		game.press( 629, 261 );
		assertEquals( Parameters.MENU_LANGUAGES, game.menuId() );
		// This point picks the German flag; the choice reloads the main menu in German.
		game.press( 380, 220 );
		assertEquals( Parameters.MENU_MAIN, game.menuId() );
		assertEquals( "Neues Spiel", game.canvas.getText( Parameters.TEXT_ID_NEW_GAME ) );

		Game again = new Game();
		// A fresh start reaches the intro, so the saved language skips the selection.
		again.runUntil( Game.STATE_INTRO, 10 );
		assertEquals( Game.STATE_INTRO, again.state() );
		assertEquals( Parameters.LANG_DE, Parameters.CURRENT_LANG );
	}

	@Test
	public void soundCyclesOffMusicSfxAndVibrationToggles() throws Exception
	{
		Game game = new Game().toMainMenu();
		game.press( 145, 415 );
		game.press( 279, 411 );
		assertEquals( Parameters.MENU_SOUND_AND_VIBRA, game.menuId() );
		// The third item is the sound button; its last line names the current option, read by
		// reflection on menuItems.
		MenuItemButton sound = (MenuItemButton) ( (Vector<?>) game.field( game.menu(), "menuItems" ) ).get( 2 );
		assertEquals( " Off", sound.lines.lastElement() );
		// Each tap at 629, 111 moves from Off to Music to SFX and back to off; music plays only in
		// the Music option.
		game.tap( 629, 111 );
		assertEquals( " Music", sound.lines.lastElement() );
		assertTrue( game.canvas.isMusicEnabled() );
		assertTrue( AudioSystem.getInstance().isSoundPlaying( Parameters.RES_ID_AUDIO_MUSIC_THEME ) );
		game.tap( 629, 111 );
		assertEquals( " SFX", sound.lines.lastElement() );
		assertTrue( game.canvas.isSfxEnabled() );
		assertFalse( AudioSystem.getInstance().isSoundPlaying( Parameters.RES_ID_AUDIO_MUSIC_THEME ) );
		game.tap( 629, 111 );
		assertTrue( game.canvas.isAudioOff() );

		// Turning vibration on vibrates once for 1000 ms; the second tap turns it off.
		game.tap( 629, 261 );
		assertTrue( game.canvas.isVibrationEnabled() );
		Vibrator vibrator = (Vibrator) game.activity.getSystemService( Context.VIBRATOR_SERVICE );
		assertEquals( 1000, shadowOf( vibrator ).getMilliseconds() );
		game.tap( 629, 261 );
		assertFalse( game.canvas.isVibrationEnabled() );
	}

	@Test
	public void gameplayOptionsToggleAndAfterAGameAskTheLostGameQuestion() throws Exception
	{
		Game game = new Game().toMainMenu();
		game.press( 145, 415 );
		game.press( 629, 411 );
		assertEquals( Parameters.MENU_GAMEPLAY, game.menuId() );
		// The three items toggle bonuses, the block set and the ghost locator; each starts from
		// its default, so one tap flips it.
		game.tap( 629, 111 );
		assertFalse( game.canvas.isBonusesEnabled() );
		game.tap( 629, 261 );
		assertEquals( Config.BLOCKSET_ADVANCED_ID, game.canvas.getBlocksetCurrentId() );
		game.tap( 629, 411 );
		assertFalse( game.canvas.isGhostLocatorEnabled() );

		// With these flags set, a change to bonuses first asks the lost-game question and leaves
		// the flag unchanged; 600, 400 accepts, which applies it, resets the game and returns to
		// the main menu.
		game.canvas.setChangeSettingsAfterPlay( true );
		game.canvas.setResetedGame( false );
		game.tap( 629, 111 );
		assertEquals( Parameters.MENU_CHANGING_BONUSES, game.menuId() );
		assertFalse( game.canvas.isBonusesEnabled() );
		game.press( 600, 400 );
		assertTrue( game.canvas.isBonusesEnabled() );
		assertTrue( game.canvas.isResetedGame() );
		assertEquals( Parameters.MENU_MAIN, game.menuId() );
	}

	@Test
	public void helpStepsThroughTheBonusesAndItsTextsScroll() throws Exception
	{
		Game game = new Game().toMainMenu();
		// The point at 245, 415 opens a menu whose first item is help; in help, the second item
		// lists the bonuses.
		game.press( 245, 415 );
		game.press( 629, 111 );
		assertEquals( Parameters.MENU_HELP, game.menuId() );
		game.press( 629, 261 );
		assertEquals( Parameters.MENU_HELP_BONUSES, game.menuId() );
		Vector<?> items = (Vector<?>) game.field( game.menu(), "menuItems" );
		MenuItemTextArea name = (MenuItemTextArea) items.get( 2 );
		assertEquals( " Block killer", name.lines.get( 0 ) );
		// 500, 390 steps to the next bonus and 300, 390 to the previous one, so two steps back
		// from Clean up pass Block killer and reach Warp down.
		game.tap( 500, 390 );
		assertEquals( " Clean up", name.lines.get( 0 ) );
		game.tap( 300, 390 );
		game.tap( 300, 390 );
		assertEquals( " Warp down", name.lines.get( 0 ) );
		game.back();
		game.frames( 25 );
		game.press( 279, 261 );
		assertEquals( Parameters.MENU_HELP_SCORING, game.menuId() );
		MenuItemTextArea text = (MenuItemTextArea) ( (Vector<?>) game.field( game.menu(), "menuItems" ) ).get( 1 );
		// Every line fits the area, 80% of the width, whose clip would cut it.
		for ( String line : text.lines )
		{
			// 640 is 80% of the 800-pixel width.
			assertTrue( game.canvas.getTextWidth( line, game.canvas.getFontNormal() ) <= 640 );
		}
		float offset = (Float) game.field( text, "linesOffsetY" );
		// Two frames after each touch let the event be handled; a drag of 100 px up must move the
		// text 100 px up, within 1.
		game.touch( android.view.MotionEvent.ACTION_DOWN, 300, 250 );
		game.frames( 2 );
		game.touch( android.view.MotionEvent.ACTION_MOVE, 300, 150 );
		game.frames( 2 );
		assertEquals( offset - 100, (Float) game.field( text, "linesOffsetY" ), 1 );
		game.touch( android.view.MotionEvent.ACTION_UP, 300, 150 );
		game.frames( 2 );
		game.back();
		game.frames( 25 );
		game.back();
		game.frames( 25 );
		// Back twice returns to the menu opened from 245, 415, whose second item is About.
		game.press( 629, 261 );
		assertEquals( Parameters.MENU_ABOUT, game.menuId() );
	}

	@Test
	public void backAsksBeforeQuittingAndInTheGameOpensTheMenu() throws Exception
	{
		Game game = new Game().toMainMenu();
		game.back();
		game.frames( 25 );
		assertEquals( Parameters.MENU_QUIT_GAME_QUESTION, game.menuId() );
		// 200, 400 answers no and stays; 600, 400 answers yes and finishes the activity.
		game.press( 200, 400 );
		assertEquals( Parameters.MENU_MAIN, game.menuId() );
		game.back();
		game.frames( 25 );
		game.press( 600, 400 );
		assertTrue( game.activity.isFinishing() );
	}

	@Test
	public void backInTheGameAndPauseOpenTheInGameMenuAndPauseStopsTheMusic() throws Exception
	{
		Game game = new Game();
		// Option 1 plays music, which the pause checks below rely on.
		game.canvas.currentAudioOption = 1;
		game.toMainMenu();
		game.newGame( 410, 110 );
		game.back();
		game.frames( 25 );
		assertEquals( Game.STATE_MENU, game.state() );
		assertEquals( Parameters.MENU_INGAME, game.menuId() );
		game.press( 629, 111 );
		assertEquals( Game.STATE_GAME, game.state() );

		// Losing the surface pauses the game: the in-game menu opens and the music stops.
		game.canvas.surfaceDestroyed( game.canvas.getHolder() );
		assertEquals( Parameters.MENU_INGAME, game.menuId() );
		assertFalse( AudioSystem.getInstance().isSoundPlaying( Parameters.RES_ID_AUDIO_MUSIC_THEME ) );
		game.canvas.surfaceCreated( game.canvas.getHolder() );
		// Recreating the surface starts the loop thread again; it is stopped and joined so that
		// frame() alone drives the game, and that frame brings the music back.
		game.canvas.setRunning( false );
		game.canvas.mThread.join();
		game.frame();
		assertTrue( AudioSystem.getInstance().isSoundPlaying( Parameters.RES_ID_AUDIO_MUSIC_THEME ) );
	}

	@Test
	public void settingsScoresAndTheSavedGameComeBackInANewActivity() throws Exception
	{
		Game game = new Game().toMainMenu();
		game.canvas.setBonusesEnabled( false );
		game.canvas.setGameBlockSet( Config.BLOCKSET_ADVANCED_ID );
		game.canvas.setGhostLocatorEnabled( false );
		game.canvas.setVibrationEnabled( true );
		game.canvas.currentAudioOption = 2;
		// Settings and scores are written separately; the new Game reads both back.
		game.canvas.saveGameSettings();
		game.canvas.addScore( 800, "Cy" );
		game.canvas.saveScores();

		Game again = new Game().toMainMenu();
		assertFalse( again.canvas.isBonusesEnabled() );
		assertEquals( Config.BLOCKSET_ADVANCED_ID, again.canvas.getBlocksetCurrentId() );
		assertFalse( again.canvas.isGhostLocatorEnabled() );
		assertTrue( again.canvas.isVibrationEnabled() );
		assertTrue( again.canvas.isSfxEnabled() );
		assertTrue( again.canvas.getPlayerNames().startsWith( "Cy " ) );
		// The language is still the default English.
		assertEquals( Parameters.LANG_EN, again.canvas.getActiveLanguage() );
	}

	@Test
	public void theHighScoreTableStaysInOrderAndAnEqualScoreQualifies() throws Exception
	{
		Game game = new Game();
		for ( int score : new int[] { 300, 500, 100, 400, 200 } )
		{
			game.canvas.addScore( score, "P" + score );
		}
		// The lowest entry is 100, so 99 misses and an equal 100 qualifies.
		assertFalse( game.canvas.isQualified( 99 ) );
		assertTrue( game.canvas.isQualified( 100 ) );
		// The new 300 goes above the existing 300, and 100 falls off the five-row table.
		game.canvas.addScore( 300, "New" );
		assertEquals( "500 \\n 400 \\n 300 \\n 300 \\n 200 \\n ", game.canvas.getPlayerScores() );
		assertEquals( "P500 \\n P400 \\n New \\n P300 \\n P200 \\n ", game.canvas.getPlayerNames() );
	}
}
