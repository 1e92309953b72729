/*
 * Replaces the SurfaceView shadow so every locked canvas draws into one shared Bitmap, then starts
 * the real activity and its loop thread and runs them on wall-clock time while draining
 * main-looper work. Stopping and joining the thread before reading the state and writing the PNG
 * keeps the bitmap still while it is saved.
 */
package com.talvatra.block3d;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start command (see README): runs Block3dActivity under Robolectric as the host, with an
 * 800x480 surface whose canvas is a Bitmap, lets the game loop run for -Dseconds (default 5),
 * prints the GameCanvas state it reached and saves the last frame as target/start.png.
 */
@RunWith( RobolectricTestRunner.class )
@Config( shadows = StartGame.BitmapSurfaceView.class )
public class StartGame
{
	/**
	 * Static so the shadow and the test share it; each lockCanvas wraps this same bitmap, so
	 * frames draw over each other.
	 */
	static final Bitmap SCREEN = Bitmap.createBitmap( 800, 480, Bitmap.Config.ARGB_8888 );

	@Implements( SurfaceView.class )
	public static class BitmapSurfaceView extends ShadowSurfaceView
	{
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder()
		{
			@Override
			public Canvas lockCanvas()
			{
				return new Canvas( SCREEN );
			}
		};

		@Implementation
		protected SurfaceHolder getHolder()
		{
			return holder;
		}
	}

	@Test
	public void start() throws Exception
	{
		Robolectric.buildActivity( Block3dActivity.class ).setup();
		GameCanvas canvas = GameCanvas.getInstance();
		// The size is reported before surfaceCreated so the loop starts with an 800x480 surface.
		canvas.surfaceChanged( canvas.getHolder(), 0, 800, 480 );
		canvas.surfaceCreated( canvas.getHolder() );
		// Long.getLong reads the system property "seconds", falling back to 5.
		for ( long end = System.currentTimeMillis() + Long.getLong( "seconds", 5 ) * 1000; System.currentTimeMillis() < end; )
		{
			Thread.sleep( 50 );
			// The loop runs on its own thread; idling here runs whatever it posted to the main
			// looper.
			shadowOf( Looper.getMainLooper() ).idle();
		}
		canvas.setRunning( false );
		canvas.mThread.join();
		System.out.println( "GameCanvas state: " + canvas.mainStateMachine.getCurrentState() );
		SCREEN.compress( Bitmap.CompressFormat.PNG, 100, new FileOutputStream( "target/start.png" ) );
	}
}
