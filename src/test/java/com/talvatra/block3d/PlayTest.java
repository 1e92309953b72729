/*
 * Plays real games through the test Game driver. Scripted random numbers fix which blocks come,
 * taps and drags at screen points stand for the player, and frame() advances one 5 ms step, so
 * falling, dropping and clearing can be counted exactly. Each test reads back the playable block,
 * settled cubes per layer, score, level and menu id. A new Game after saving stands for a restart
 * that reads the stored game and scores.
 */
package com.talvatra.block3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith( RobolectricTestRunner.class )
public class PlayTest
{
	@Test
	public void aNewGameAtLevelThreeFallsAtLevelThreesDelay() throws Exception
	{
		Game.scriptRandom();
		Game game = new Game().toMainMenu();
		// This point on the main menu opens level selection, and the tap at 710, 110 picks level
		// 3.
		game.press( 629, 261 );
		assertEquals( Parameters.MENU_LEVEL_SELECT, game.menuId() );
		game.tap( 710, 110 );
		game.play();
		assertEquals( 3, game.logic().getLevel() );
		int z = game.playable().getPositionZ();
		// 680 ms a layer at level 3, in 5 ms steps.
		game.frames( 680 / 5 - 2 );
		// 134 steps are 670 ms, so the block is still on its starting layer; two more steps reach
		// 680 ms and lower it by one.
		assertEquals( z, game.playable().getPositionZ() );
		game.frames( 2 );
		assertEquals( z - 1, game.playable().getPositionZ() );
		game.save( "play" );
		// The well, the top edge of the cube on layer 8 (cells 84 px from 30, 190) and the second
		// coming block on its panel are painted.
		assertEquals( 0xFF202428, game.screen.getPixel( 170, 470 ) );
		// Two cells down from the top edge: 30 + 2 * 84 = 198.
		assertEquals( 0xFFFCFF00, game.screen.getPixel( 400, 30 + 2 * 84 ) );
		assertEquals( 0xFFFFE040, game.screen.getPixel( 70, 240 ) );
	}

	@Test
	public void tapsMoveAndTurnTheBlockDragsTurnItAndDropDropsIt() throws Exception
	{
		Game.scriptRandom( 52, 52, 52 );
		// Every sound reports a 500 ms length, so the move sound is still playing when it is
		// checked right after the tap.
		ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 500, 0 ) );
		Game game = new Game();
		// Option 2 turns on sound effects, as the saved-settings test in SettingsTest also shows.
		game.canvas.currentAudioOption = 2;
		game.toMainMenu();
		game.canvas.setGameBlockSet( Config.BLOCKSET_ADVANCED_ID );
		game.newGame( 410, 110 );
		// The first block is BLOCK_DEF_CLASSIC_4: cubes at 0,0 0,-1 1,0 2,0 from (2, 2, 9).
		GameObject block = game.playable();
		assertEquals( 2, block.getPositionX() );
		// A tap left of the block moves it one column left; a tap right of it moves it one column
		// right.
		game.tap( 80, 240 );
		assertEquals( 1, block.getPositionX() );
		assertTrue( AudioSystem.getInstance().isSoundPlaying( Parameters.RES_ID_AUDIO_SFX_MOVE ) );
		game.tap( 700, 240 );
		assertEquals( 2, block.getPositionX() );
		// A tap on the block turns it around Z: the cube at 1,0,0 goes to 0,1,0.
		game.tap( 400, 240 );
		// Index 2 is the cube that started at 1,0; after the turn it sits one row above the
		// block's origin.
		assertEquals( block.getPositionY() + 1, block.getBlockY( 2 ) );
		// A drag up turns it around X: that cube goes on to 0,0,1, and the piece stands upright.
		game.drag( 400, 240, 400, 120 );
		assertEquals( 0, block.getBlockY( 2 ) - block.getPositionY() );
		assertEquals( 1, block.getBlockZ( 2 ) - block.getPositionZ() );
		// After both turns the offsets are 0,0,0 1,0,0 0,0,1 0,0,2, so the dropped piece leaves
		// two cubes on layer 0 and one each on layers 1 and 2.
		game.tap( 53, 447 );
		game.frames( 15 );
		assertEquals( 2, game.staticBlocks( 0 ) );
		assertEquals( 1, game.staticBlocks( 2 ) );
	}

	@Test
	public void keysPressedOnTheCanvasMoveTheBlockOnTheNextStep() throws Exception
	{
		Game.scriptRandom();
		Game game = new Game().toMainMenu();
		game.newGame( 410, 110 );
		int x = game.playable().getPositionX();
		// Key code -3 moves the block one column left, but the position changes only when the next
		// frame runs.
		game.canvas.keyPressed( -3 );
		game.frame();
		assertEquals( x - 1, game.playable().getPositionX() );
	}

	@Test
	public void aTurnOnTheFloorThatWouldLeaveTheWellLiftsTheBlock() throws Exception
	{
		Game.scriptRandom( 52, 52, 52 );
		Game game = new Game().toMainMenu();
		game.canvas.setGameBlockSet( Config.BLOCKSET_ADVANCED_ID );
		game.newGame( 710, 410 );
		GameObject block = game.playable();
		// Let the block fall until it rests on layer 0, with 400 frames as the bound.
		for ( int i = 0; i < 400 && block.getPositionZ() > 0; i++ )
		{
			game.frame();
		}
		// Flat on the floor; turning around X would put the cube at 0,-1 under it.
		game.drag( 400, 240, 400, 120 );
		for ( int i = 0; i < block.getNumBlocks(); i++ )
		{
			assertTrue( block.getBlockZ( i ) >= 0 );
		}
		// The cube at 0,-1 would turn to 0,0,-1, below the floor; the block is lifted one layer so
		// that cube lands on layer 0, as the loop above checks for every cube.
		assertEquals( 1, block.getPositionZ() );
	}

	@Test
	public void aFullLayerClearsAndScoresAndThousandPointsRaiseTheLevel() throws Exception
	{
		Game.scriptRandom();
		Game game = new Game().toMainMenu();
		// Layer 0 is full except its centre, 24 cubes, so one cube dropped into the gap completes
		// it.
		game.loadGame( 1, 990, Game.layerButCentre( 0 ) );
		assertEquals( 24, game.staticBlocks( 0 ) );
		game.tap( 53, 447 );
		game.frames( 40 );
		// One cube dropped: 1 point, one layer: 50.
		assertEquals( 990 + 1 + 50, game.logic().getGameScore() );
		assertEquals( 0, game.staticBlocks( 0 ) );
		// 990 + 51 = 1041 passes 1000, so the level goes from 1 to 2.
		assertEquals( 2, game.logic().getLevel() );
	}

	@Test
	public void aLostGameWithAHighScoreAsksForTheNameAndListsIt() throws Exception
	{
		Game.scriptRandom();
		Game game = new Game().toMainMenu();
		game.canvas.setVibrationEnabled( true );
		// A column on layers 0 to 8 at 2,2 means the game is lost within 450 frames.
		game.loadGame( 1, 700, column( 9 ) );
		game.frames( 450 );
		assertEquals( Parameters.MENU_ENTERING_HIGHSCORES, game.menuId() );
		Vibrator vibrator = (Vibrator) game.activity.getSystemService( Context.VIBRATOR_SERVICE );
		// Losing vibrates for 1000 ms when vibration is on.
		assertEquals( 1000, shadowOf( vibrator ).getMilliseconds() );
		// Idling the main looper lets queued UI work, such as showing the name field, run before
		// the field is checked.
		shadowOf( Looper.getMainLooper() ).idle();
		EditText name = (EditText) ( (android.view.ViewGroup) game.canvas.getParent() ).getChildAt( 1 );
		assertEquals( View.VISIBLE, name.getVisibility() );
		name.setText( "Ann" );
		game.tap( 400, 400 );
		game.frames( 20 );
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( View.GONE, name.getVisibility() );
		assertEquals( Parameters.MENU_HIGHSCORES, game.menuId() );
		assertTrue( game.canvas.getPlayerNames().startsWith( "Ann " ) );
		// The score rose from 700 to 701 before the loss.
		assertTrue( game.canvas.getPlayerScores().startsWith( "701 " ) );
	}

	@Test
	public void aLostGameBelowTheHighScoresShowsThem() throws Exception
	{
		Game.scriptRandom();
		Game game = new Game().toMainMenu();
		for ( int i = 0; i < 5; i++ )
		{
			// Five scores of 5000 fill the table, so 700 does not qualify.
			game.canvas.addScore( 5000, "Top" );
		}
		game.loadGame( 1, 700, column( 9 ) );
		// The in-game menu saves the game; Resume plays it on until it is lost.
		game.press( 747, 447 );
		game.tap( 629, 111 );
		game.frames( 450 );
		assertEquals( Parameters.MENU_HIGHSCORES, game.menuId() );
		// The lost game is no saved game any more, also after a restart.
		Game again = new Game().toMainMenu();
		// With no saved game this button opens level selection; with one it loads the game, as the
		// next test shows.
		again.press( 629, 111 );
		assertEquals( Parameters.MENU_LEVEL_SELECT, again.menuId() );
	}

	@Test
	public void theInGameMenuSavesResumeContinuesAndLoadRestoresAfterARestart() throws Exception
	{
		Game.scriptRandom();
		Game game = new Game().toMainMenu();
		// Level 4, score 321 and cubes on layers 0 to 2 at 2,2, so the dropped block lands on
		// layer 3.
		game.loadGame( 4, 321, column( 3 ) );
		game.tap( 53, 447 );
		game.frames( 40 );
		GameObject block = game.playable();
		game.press( 747, 447 );
		assertEquals( Parameters.MENU_INGAME, game.menuId() );
		game.press( 629, 111 );
		assertEquals( Game.STATE_GAME, game.state() );
		// Resume continues with the block that was playing.
		assertEquals( block, game.playable() );
		int score = game.logic().getGameScore();
		// Opening the menu again saves the game with the score just read; the new Game below
		// stands for a restart.
		game.press( 747, 447 );

		Game again = new Game().toMainMenu();
		again.tap( 629, 111 );
		again.play();
		assertEquals( 4, again.logic().getLevel() );
		assertEquals( score, again.logic().getGameScore() );
		assertEquals( 1, again.staticBlocks( 2 ) );
		assertNotNull( again.logic().getGameObject( 2, 2, 3 ) );
	}

	/**
	 * A column of settled blocks at (2, 2) on the layers under the given one.
	 */
	static int[][] column( int height )
	{
		// Row z holds the cell 2, 2, z, so height 9 fills layers 0 to 8 and height 0 gives an
		// empty array.
		int[][] cells = new int[height][];
		for ( int z = 0; z < height; z++ )
		{
			cells[z] = new int[] { 2, 2, z };
		}
		return cells;
	}
}
