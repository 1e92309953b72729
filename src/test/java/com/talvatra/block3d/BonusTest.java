/*
 * Checks each bonus's effect by scripting the random numbers, loading a saved game on level 3 and
 * dropping twice with the same tap, then counting settled blocks per layer through Game. The first
 * three scripted values are the queue's picks, and the rest decide the spawn. After the script
 * runs out every value is 48, so later picks are single cubes with no bonus.
 */
package com.talvatra.block3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each bonus's action, from a saved game: the first cube is dropped on (2, 2), Utils.random then
 * spawns the bonus, and the next drop lands the playable bonus, or a cube on the static bonus.
 */
@RunWith( RobolectricTestRunner.class )
public class BonusTest
{
	/**
	 * An empty cell list: the well starts with no settled blocks.
	 */
	private static final int[][] NONE = {};

	/**
	 * After the queue's three picks: no static bonus, a playable one, of this kind (0 filler, 1
	 * exploder, 2 level killer, 3 block killer).
	 */
	private static Game playable( int kind, int[][] cells ) throws Exception
	{
		// The kind is the last spawn value, following the two fixed values that make the bonus
		// playable.
		return twoDrops( 3, cells, 48, 96, kind );
	}

	/**
	 * A static bonus of this kind (index into the weighted list: 0 shake up, 3 warp down, 11 clean
	 * up) on (2, 2), then no playable bonus.
	 */
	private static Game fixed( int kind, int[][] cells ) throws Exception
	{
		// The two values after the kind place the static bonus on (2, 2), right under the first
		// drop.
		return twoDrops( 3, cells, 0, kind, 2, 2, 48 );
	}

	private static Game twoDrops( int level, int[][] cells, int... spawn ) throws Exception
	{
		int[] script = new int[3 + spawn.length];
		// The three 48s always come first, so every test starts from the same queue before its
		// spawn values are read.
		System.arraycopy( new int[] { 48, 48, 48 }, 0, script, 0, 3 );
		System.arraycopy( spawn, 0, script, 3, spawn.length );
		Game.scriptRandom( script );
		Game game = new Game().toMainMenu().loadGame( level, 0, cells );
		// The same tap drops both pieces on one column. The 40 frames after each tap let the piece
		// fall and settle before the next one.
		game.tap( 53, 447 );
		game.frames( 40 );
		game.tap( 53, 447 );
		game.frames( 40 );
		return game;
	}

	@Test
	public void fillerFillsItsLayerTwoStepsAround() throws Exception
	{
		Game game = playable( 0, NONE );
		// The first cube stays alone on layer 0. On layer 1, 13 is the number of cells within two
		// orthogonal steps of (2, 2): 1 + 4 + 8.
		assertEquals( 13, game.staticBlocks( 1 ) );
		assertEquals( 1, game.staticBlocks( 0 ) );
	}

	@Test
	public void exploderRemovesItsLayerTwoStepsAround() throws Exception
	{
		Game game = playable( 1, Game.layerButCentre( 1 ) );
		// Layer 1 starts full except for its centre. The 12 cells within two orthogonal steps of
		// the centre are removed, leaving 24 - 12 = 12.
		assertEquals( 24 - 12, game.staticBlocks( 1 ) );
	}

	@Test
	public void levelKillerFillsAndClearsItsLayer() throws Exception
	{
		Game game = playable( 2, NONE );
		assertEquals( 0, game.staticBlocks( 1 ) );
		assertEquals( 1, game.staticBlocks( 0 ) );
		// The loaded score is 0, so any score above 50 comes from the bonus.
		assertTrue( game.logic().getGameScore() > 50 );
	}

	@Test
	public void blockKillerDestroysTheBlockUnderIt() throws Exception
	{
		Game game = playable( 3, NONE );
		// Both layers end empty, so the cube under the block killer is gone as well.
		assertEquals( 0, game.staticBlocks( 0 ) );
		assertEquals( 0, game.staticBlocks( 1 ) );
	}

	@Test
	public void cleanUpClearsTheWell() throws Exception
	{
		Game game = fixed( 11, new int[][] { { 0, 0, 0 }, { 4, 4, 0 }, { 4, 4, 1 } } );
		for ( int z = 0; z < 3; z++ )
		{
			assertEquals( 0, game.staticBlocks( z ) );
		}
	}

	@Test
	public void shakeUpDropsEveryBlockIntoTheGapsBelow() throws Exception
	{
		// The blocks at (0, 0, 3) and (4, 4, 2) hang over empty cells. After the shake they rest
		// at (0, 0, 0) on the floor and at (4, 4, 1) on top of (4, 4, 0).
		Game game = fixed( 0, new int[][] { { 0, 0, 3 }, { 4, 4, 0 }, { 4, 4, 2 } } );
		assertEquals( 2, game.staticBlocks( 1 ) );
		assertTrue( game.logic().getGameObject( 0, 0, 0 ).isStaticBlock() );
		assertTrue( game.logic().getGameObject( 4, 4, 1 ).isStaticBlock() );
	}

	@Test
	public void warpDownLowersTheLevel() throws Exception
	{
		Game game = fixed( 3, NONE );
		// The game was loaded on level 3, so level 2 shows exactly one warp down.
		assertEquals( 2, game.logic().getLevel() );
	}
}
