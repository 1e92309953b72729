/*
 * Sets up a title-less, full-screen landscape window and sorts the screen into one of four
 * resolution classes by its shorter side. It builds the menu structures for that class before
 * creating the GameCanvas. The canvas and a hidden single-line EditText share a FrameLayout, with
 * the field lying on top across the full width; the game shows, hides and reads the field through
 * the three high-score methods. Key presses reach the canvas before Activity's own handling.
 */
package com.talvatra.block3d;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The start: a full-screen landscape GameCanvas with the high-score name field over it.
 */
public class Block3dActivity extends Activity
{
	private GameCanvas gameCanvas;

	private EditText highscoresName;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		// Width and height are taken as the longer and shorter sides, so the class does not depend
		// on the orientation reported at this moment. For example, 480x800 gives width 800 and
		// height 480, which is 480 or more but under 600, so RES_MED.
		int width = Math.max( metrics.widthPixels, metrics.heightPixels );
		int height = Math.min( metrics.widthPixels, metrics.heightPixels );
		if ( height >= 600 )
		{
			Parameters.CURRENT_RESOLUTION = Parameters.RES_HIGH;
		}
		else if ( height >= 480 )
		{
			Parameters.CURRENT_RESOLUTION = Parameters.RES_MED;
		}
		else if ( height >= 320 )
		{
			Parameters.CURRENT_RESOLUTION = Parameters.RES_MEDLOW;
		}
		else
		{
			Parameters.CURRENT_RESOLUTION = Parameters.RES_LOW;
		}
		// Runs before the GameCanvas is made, so the resolution class and the menu structures are
		// already set when the canvas is built.
		Parameters.setupMenuStructures( Parameters.CURRENT_RESOLUTION, width, height );

		gameCanvas = new GameCanvas( this, null, this );
		highscoresName = new EditText( this );
		highscoresName.setSingleLine( true );
		// GONE takes no room in the layout until showEnterHighscoresName makes the field visible.
		highscoresName.setVisibility( View.GONE );

		FrameLayout layout = new FrameLayout( this );
		layout.addView( gameCanvas );
		layout.addView( highscoresName, new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.WRAP_CONTENT ) );
		setContentView( layout );
	}

	public void showEnterHighscoresName()
	{
		highscoresName.setVisibility( View.VISIBLE );
		highscoresName.requestFocus();
	}

	public void hideEnterHighscoresName()
	{
		highscoresName.setVisibility( View.GONE );
	}

	public String getHighscoresName()
	{
		return highscoresName.getText().toString();
	}

	public void changeLang( int lang )
	{
		Parameters.CURRENT_LANG = lang;
	}

	public void showGmg()
	{
		gameCanvas.activateGMG();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		gameCanvas.handleKeyDownEvent( keyCode, event );
		// Back is reported as handled without passing it to Activity's own handling, so only the
		// canvas decides what it does; other keys go on to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown( keyCode, event );
	}
}
