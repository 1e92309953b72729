/*
 * Drives the real activity under Robolectric one frame at a time: frame calls GameCanvas's private
 * updateLogic and doDraw through reflection. The touch helpers hand MotionEvents straight to
 * onTouchEvent, so input takes effect on the next logic step. Navigation helpers combine taps with
 * frame counts to reach the main menu, load a stored game or start a new one. Readers reach
 * private state such as the menu, the GameLogic and its state machine by field name. Game state
 * lives in GameCanvas's singleton and in Utils' static random, so scriptRandom must be called
 * before the game draws the values it is meant to control.
 */
package com.talvatra.block3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test host: starts Block3dActivity, gives the GameCanvas an 800x480 surface and runs its frame
 * passes (one logic step, then a paint into a Bitmap) on the test thread, without the loop's sleep.
 */
class Game
{
	/**
	 * Values of the main state machine's states that the helpers wait for.
	 */
	static final int STATE_LANGUAGE_SELECTION = 3;
	static final int STATE_INTRO = 5;
	static final int STATE_MENU = 6;
	static final int STATE_GAME = 8;

	final ActivityController<Block3dActivity> controller;
	final Block3dActivity activity;
	final GameCanvas canvas;
	/**
	 * The same size as the surface size passed to surfaceChanged in the constructor. Each frame
	 * paints into it, so after a run it holds the last frame.
	 */
	final Bitmap screen = Bitmap.createBitmap( 800, 480, Bitmap.Config.ARGB_8888 );

	private final Method updateLogic;
	private final Method doDraw;

	Game() throws Exception
	{
		controller = Robolectric.buildActivity( Block3dActivity.class ).setup();
		activity = controller.get();
		canvas = GameCanvas.getInstance();
		// The size is supplied by hand because no real surface is created under the test runner.
		canvas.surfaceChanged( canvas.getHolder(), 0, 800, 480 );
		// The private frame steps are looked up once and made accessible, so frame can run them on
		// the test thread.
		updateLogic = GameCanvas.class.getDeclaredMethod( "updateLogic" );
		updateLogic.setAccessible( true );
		doDraw = GameCanvas.class.getDeclaredMethod( "doDraw", Graphics.class );
		doDraw.setAccessible( true );
	}

	void frame() throws Exception
	{
		updateLogic.invoke( canvas );
		// A fresh Graphics each frame, so setCanvas saves a clean state over the same bitmap.
		Graphics g = new Graphics();
		g.setCanvas( new Canvas( screen ) );
		doDraw.invoke( canvas, g );
	}

	void frames( int count ) throws Exception
	{
		for ( int i = 0; i < count; i++ )
		{
			frame();
		}
	}

	int state()
	{
		return canvas.mainStateMachine.getCurrentState();
	}

	/**
	 * Runs frames until the state is reached, at most limit of them.
	 */
	boolean runUntil( int state, int limit ) throws Exception
	{
		// Stops as soon as the state is reached, so it may run no frames at all. The result tells
		// whether the state was reached within the limit.
		for ( int i = 0; i < limit && state() != state; i++ )
		{
			frame();
		}
		return state() == state;
	}

	/**
	 * From a first start: accepts English at the language selection and runs through the intro
	 * and the loading until the main menu stands still.
	 */
	Game toMainMenu() throws Exception
	{
		// Up to 10 frames to reach either the language selection or the intro; the language
		// selection is expected only on a first start.
		for ( int i = 0; i < 10 && state() != STATE_LANGUAGE_SELECTION && state() != STATE_INTRO; i++ )
		{
			frame();
		}
		if ( state() == STATE_LANGUAGE_SELECTION )
		{
			tap( 338, 44 );
		}
		runUntil( STATE_MENU, 500 );
		// The extra frames let the menu finish arriving before any tap.
		frames( 20 );
		return this;
	}

	Object field( Object owner, String name ) throws Exception
	{
		// getDeclaredField looks only at the owner's own class, so the field must be declared
		// there and not in a superclass.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField( name );
		field.setAccessible( true );
		return field.get( owner );
	}

	Menu menu() throws Exception
	{
		return (Menu) field( canvas, "menu" );
	}

	int menuId() throws Exception
	{
		return (Integer) field( menu(), "menuId" );
	}

	void back() throws Exception
	{
		activity.onKeyDown( android.view.KeyEvent.KEYCODE_BACK,
			new android.view.KeyEvent( android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK ) );
	}

	GameLogic logic() throws Exception
	{
		return (GameLogic) field( canvas, "gameLogic" );
	}

	int logicState() throws Exception
	{
		return ( (StateMachine) field( logic(), "gameStateMachine" ) ).getCurrentState();
	}

	/**
	 * The block or bonus that the player steers.
	 */
	GameObject playable() throws Exception
	{
		// The id is read from the private field and resolved through the private getter.
		Method byId = GameLogic.class.getDeclaredMethod( "getGameObjectById", int.class );
		byId.setAccessible( true );
		return (GameObject) byId.invoke( logic(), field( logic(), "currentPlayableObjectId" ) );
	}

	/**
	 * Settled blocks on a layer.
	 */
	int staticBlocks( int z ) throws Exception
	{
		int count = 0;
		for ( int x = 0; x < 5; x++ )
		{
			for ( int y = 0; y < 5; y++ )
			{
				GameObject object = logic().getGameObject( x, y, z );
				// Empty cells and objects that are not static blocks do not count.
				count += object != null && object.isStaticBlock() ? 1 : 0;
			}
		}
		return count;
	}

	/**
	 * Makes Utils.random give these values first, then always 48, which spawns no bonus and takes
	 * the first block of either blockset, the single cube.
	 */
	static void scriptRandom( final int... values ) throws Exception
	{
		java.lang.reflect.Field random = Utils.class.getDeclaredField( "random" );
		random.setAccessible( true );
		// Replaces Utils' static random with one whose nextInt returns the scripted values in
		// order. Only nextInt is overridden, so other Random methods stay random.
		random.set( null, new java.util.Random()
		{
			private int next;

			@Override
			public int nextInt()
			{
				return next < values.length ? values[next++] : 48;
			}
		} );
	}

	/**
	 * Stores a saved game with settled blocks at the given cells {x, y, z} and opens it with Load
	 * saved game, then runs until the block falls.
	 */
	Game loadGame( int level, int score, int[][] cells ) throws Exception
	{
		// 250 cells are 10 layers of 5 by 5, indexed z * 25 + y * 5 + x. For example, cell {4, 4,
		// 2} is 2 * 25 + 4 * 5 + 4 = 74.
		boolean[] field = new boolean[250];
		for ( int[] cell : cells )
		{
			field[cell[2] * 25 + cell[1] * 5 + cell[0]] = true;
		}
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream out = new java.io.DataOutputStream( bytes );
		// The record is a byte for the level, an int for the score, then one boolean per cell in
		// index order.
		out.writeByte( level );
		out.writeInt( score );
		for ( boolean filled : field )
		{
			out.writeBoolean( filled );
		}
		canvas.saveRecordStoreData( "block3d2state", bytes.toByteArray() );
		canvas.setResetedGame( false );
		tap( 629, 111 );
		return play();
	}

	/**
	 * Runs through the loading and the level banner until the block falls.
	 */
	Game play() throws Exception
	{
		runUntil( STATE_GAME, 300 );
		// Runs up to 300 frames past the level banner until the logic state is 0.
		for ( int i = 0; i < 300 && logicState() != 0; i++ )
		{
			frame();
		}
		return this;
	}

	/**
	 * Taps a menu button and lets the menu slide out and the next one in.
	 */
	void press( int x, int y ) throws Exception
	{
		tap( x, y );
		// 25 frames cover the old menu sliding out and the next one sliding in.
		frames( 25 );
	}

	/**
	 * New game, then the level button at x, y, until the block falls.
	 */
	Game newGame( int x, int y ) throws Exception
	{
		press( 629, 261 );
		tap( x, y );
		return play();
	}

	/**
	 * Every cell of layer z but the centre (2, 2).
	 */
	static int[][] layerButCentre( int z )
	{
		int[][] cells = new int[24][];
		// Index 12 is the centre, 2 * 5 + 2. The other 24 cells fill the array in row order.
		for ( int i = 0, c = 0; i < 25; i++ )
		{
			if ( i != 12 )
			{
				cells[c++] = new int[] { i % 5, i / 5, z };
			}
		}
		return cells;
	}

	void drag( int x, int y, int toX, int toY ) throws Exception
	{
		touch( MotionEvent.ACTION_DOWN, x, y );
		touch( MotionEvent.ACTION_MOVE, toX, toY );
		touch( MotionEvent.ACTION_UP, toX, toY );
		// Down, move and up are all sent before any frame runs, then three frames handle the
		// gesture.
		frames( 3 );
	}

	void save( String name ) throws Exception
	{
		// Writes the last painted frame as a PNG under target, named after the argument.
		screen.compress( Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream( "target/" + name + ".png" ) );
	}

	void touch( int action, int x, int y )
	{
		canvas.onTouchEvent( MotionEvent.obtain( 0, 0, action, x, y, 0 ) );
	}

	/**
	 * Presses, runs a frame, releases and runs a few frames so the gesture is handled.
	 */
	void tap( int x, int y ) throws Exception
	{
		touch( MotionEvent.ACTION_DOWN, x, y );
		// One frame between down and up lets a logic step see the press before the release.
		frame();
		touch( MotionEvent.ACTION_UP, x, y );
		frames( 3 );
	}
}
