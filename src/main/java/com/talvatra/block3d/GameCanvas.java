/*
 * Hosts the game on an Android SurfaceView. A render thread wakes about every 33 ms, runs one
 * fixed-step logic update, and then paints the current state into the locked surface canvas, all
 * under the holder's monitor. Key events and touch points arrive on the UI thread and are
 * buffered. Each update drains them first, turning touch paths into tap or drag gestures. A main
 * StateMachine calls back processState for loading, language choice, sound question, intro, menu,
 * game, GMG and language change, while a smaller private state machine switches audio between off,
 * music and SFX. Settings, the saved board and high scores are serialised with Data streams into
 * SharedPreferences.
 */
package com.talvatra.block3d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Acts as the StateProcessor of its own mainStateMachine, so every switchState or processMessage
 * issued here re-enters processState on the same thread.
 */
public class GameCanvas extends SurfaceView implements Runnable, SurfaceHolder.Callback, StateProcessor
{
	public static final int AUDIO_ID_NONE = 0;
	public static final int AUDIO_ID_MUSIC = 1;
	public static final int AUDIO_ID_SFX = 2;
	
	/**
	 * Messages for the private audio state machine; processAudioSettingsState also reacts to
	 * Config.MSG_STATE_ENTER and MSG_STATE_EXIT.
	 */
	public static final int MSG_AUDIO_SETTINGS_TOGGLE = 2;
	public static final int MSG_AUDIO_PLAY_MUSIC = 3;
	public static final int MSG_AUDIO_STOP_MUSIC = 4;
	public static final int MSG_AUDIO_PLAY_SFX = 5;
	public static final int MSG_AUDIO_RESUME_MUSIC = 6;
	public static final int MSG_AUDIO_PAUSE_MUSIC = 7;
	public static final int MSG_AUDIO_DISABLE = 8;
	public static final int MSG_AUDIO_BG_MUSIC_CHANGED = 9;
	public static final int MSG_AUDIO_ENABLE = 10;
	public static final int MSG_AUDIO_SETTINGS_TOGGLE_SFX = 11;
	
	/**
	 * currentAudioOption holds one of these values and is written into the saved settings as an
	 * int, so renumbering them changes the meaning of stored data.
	 */
	private static final int AUDIO_SETTINGS_STATE_AUDIO_OFF = 0;
	private static final int AUDIO_SETTINGS_STATE_MUSIC = 1;
	private static final int AUDIO_SETTINGS_STATE_SFX = 2;

	/**
	 * Main state ids, dispatched both by processState for logic and by paintToBackBuffer for
	 * drawing.
	 */
	public static final int STATE_PRELOADING_RESOURCES = 0;
	public static final int STATE_LOADING_RESOURCES = 1;
	private static final int STATE_UNLOADING_RESOURCES = 2;
	private static final int STATE_LANGUAGE_SELECTION = 3;
	private static final int STATE_SOUND_QUESTION = 4;
	public static final int STATE_INTRO = 5;
	private static final int STATE_MENU = 6;
	private static final int STATE_NEW_GAME = 7;
	private static final int STATE_GAME = 8;
	private static final int STATE_GMG = 9;
	private static final int STATE_CHANGE_INTERNATIONAL_RESOURCES = 10;

	/**
	 * Indexes into screensBlockCanvas; SCREENS_BLOCK_CANVAS_NUMBER sizes that array.
	 */
	private static final int SCREEN_LANGUAGE_SELECTION = 0;
	private static final int SCREEN_SOUND_QUESTION = 1;
	private static final int SCREEN_RESOURCE_LOADING = 2;
	private static final int SCREENS_BLOCK_CANVAS_NUMBER = 3;
	
	private static final int SCREEN_OF_DEATH_BG_COLOR = 0xFFFFFF;
	private static final int SCREEN_OF_DEATH_TEXT_COLOR = 0xFF0000;
	public static final boolean SCREEN_OF_DEATH_ENABLED = false;
	private static final int SCREEN_OF_DEATH_SCROLL_MOVE = 5;
	
	/**
	 * Static canvas size read across the game; setSurfaceSize writes it only for surfaces wider
	 * than tall, so it stays 0 until the first landscape surfaceChanged.
	 */
	public static int canvasHeight = 0;
	/**
	 * Raw pointer state set in onTouchEvent for every down and up, independent of gesture
	 * detection.
	 */
	private static boolean realPointerReleased = true;
	private static boolean realPointerPressed = false;
	public static int canvasWidth;
	private static int realY;
	/**
	 * The most recently constructed canvas, handed out by getInstance.
	 */
	private static GameCanvas instance = null;
	/**
	 * Set true when the surface is created and false when the GMG view is shown.
	 */
	public static boolean isVisible = false;
	private static boolean existsSomeMessageToShow = false;
	public static int currentScreenOrientation;

	private Image mBuffer;
	private Graphics mBufferGraphics;
	private long timeDelta;
	/**
	 * lastUpdateTime advances by the measured delta on each fixed step; the accumulator is clamped
	 * into 0..maxAccumulatedTime, but exactly one step runs per call whatever its value.
	 */
	private long lastUpdateTime;
	private long accumulator;
	private int maxAccumulatedTime;
	private int progressBarHeightSquare;
	private int progressBarHeightOffset;
	private int screenWidthFP;
	/**
	 * progressBarSquares is the number of loading steps, and progressBarCurrentSquares counts how
	 * many have been painted.
	 */
	private int progressBarSquares;
	private int progressBarSquaresFP;
	private int progressBarCurrentSquares;
	protected int currentAudioOption;
	/**
	 * Becomes 1 once stepProgressBar reaches the last square, after which further steps are
	 * ignored.
	 */
	private int progressBarStopProgressFlag;
	private int progressBarColor;
	/**
	 * The state to return to when a loading state exits, recorded by rememberInvokedLoadingState.
	 */
	private int stateInvokedLoading;
	private int activeLanguage;

	/**
	 * keyMessagesBuffer holds (message, keyCode) pairs; with 64 ints it queues at most 32 events
	 * per update.
	 */
	private int keyMessagesCount;
	private int[] keyMessagesBuffer;
	/**
	 * Interleaved x,y pairs of the current touch path, room for MAX_TOUCH_INPUT_POINTS points.
	 */
	private int[] touchInputPointsForGestures;
	private int[][] keyMappingForRotatedLandscapeMode;
	private int[][] touchMappingForRotatedLandscapeModeDragGesture;
	/**
	 * Counts down by 5 per update while the pointer is held; on passing below zero the path so far
	 * is classified.
	 */
	private int timerTouchInput;
	private int pointerX;
	private int pointerY;
	private int gestureTapX;
	private int gestureTapY;
	private int gestureDragDirection;
	private Screen[] screensBlockCanvas;

	private boolean changeSettingsAfterPlay;
	private boolean loadingFinished;
	private boolean pointerPressed;
	private boolean pointerReleased;
	/**
	 * gestureTypeTemp is written by translateTouchInputToGestures and promoted to gestureType once
	 * per update, so a gesture is visible to readers for exactly one update.
	 */
	private int gestureType;
	private int gestureTypeTemp;
	private int numTouchInputPointsForGestures;
	/**
	 * Set on press and cleared after classification, so each touch path produces at most one
	 * gesture.
	 */
	private boolean touchInputNeedsToBeTranslated;

	private int screenActive;
	private int newLanguageChosen;
	private int[] languageMenuFlags;
	private boolean soundsAtStartEnabled;
	private boolean musicLoaded;
	/**
	 * Persisted in settings; once a language is accepted it is saved as false and later starts go
	 * straight to the intro.
	 */
	private boolean languageSelectionAtStartNeeded = true;
	private boolean gameLogicLoaded;
	private boolean menuLoaded;
	private boolean vibrationEnabled;
	/**
	 * Handshake with paintToBackBuffer: the loading state leaves only after a frame was painted
	 * with loading already finished, so the full bar is seen.
	 */
	private boolean lastProgressBarElementPainted;
	/**
	 * While true the render loop neither updates nor draws.
	 */
	protected boolean isPaused;
	private boolean resetedGame;
	private ResourceManager resourceManager;
	protected StateMachine mainStateMachine;
	private GameLogic gameLogic;
	private Menu menu;
	private Intro intro;
	private GMG gmg;

	private String[] highScorePlayersNames;
	private int[] highScores;
	private static Vibrator mVibrator;
	private boolean showHighscoresTextField;
	
	private Block3dActivity mBlockActivity;
	private SurfaceHolder mHolder;
	private Paint mPaint;
	private Graphics mG = new Graphics();

	private int screenOfDeathScrollY;

	private boolean mRun;
	Thread mThread;

	private static Context mContext;
	
	/**
	 * Handler bound to the looper of the thread that constructs the canvas; it carries no payload
	 * and reads showHighscoresTextField when handled, so the most recent flag wins.
	 */
	Handler progressHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (showHighscoresTextField) {
				mBlockActivity.showEnterHighscoresName();
			} else {
				mBlockActivity.hideEnterHighscoresName();
			}
		}
	};

	/**
	 * musicResId is the music actually playing, or -1; currentBgMusicResId is the music requested
	 * for the current screen, or -1.
	 */
	private int musicResId = -1;
	private int currentBgMusicResId = -1;

	/**
	 * -1 until initializeAudioSettings runs, so isMusicEnabled, isSfxEnabled and isAudioOff all
	 * report false before that.
	 */
	private int audioSettingsState = -1;
	private int audioSettingsNewState;
	/**
	 * Set by switchAudioSettingsState inside a state handler; processAudioSettingsMessage runs the
	 * exit and entry steps while it is set.
	 */
	private boolean audioSettingsStateChanged;
	private boolean audioResume;
	/**
	 * With the timer at 0 and a 5 ms step, a requested resume fires on the next update (0 - 5 <
	 * 0).
	 */
	private int audioResumeTimer;

	public static final int GESTURE_TYPE_NONE = -1;
	public static final int GESTURE_TYPE_TAP = 0;
	public static final int GESTURE_TYPE_DRAG = 1;
	public static final int GESTURE_DRAG_DIR_UP = 0;
	public static final int GESTURE_DRAG_DIR_DOWN = 1;
	public static final int GESTURE_DRAG_DIR_LEFT = 2;
	public static final int GESTURE_DRAG_DIR_RIGHT = 3;
	public static final int GESTURE_DRAG_DIR_SEMICIRCLE_RIGHT = 4;
	public static final int GESTURE_DRAG_DIR_SEMICIRCLE_LEFT = 5;
	/**
	 * Distances are in touch pixels and MAX_GESTURE_DURATION is in milliseconds of held pointer.
	 */
	private static final int MAX_TOUCH_INPUT_POINTS = 100;
	private static final int MAX_TAP_DISTANCE = 20;
	private static final int MAX_GESTURE_DURATION = 750;
	private static final int MIN_DRAG_DISTANCE = 20;
	private static final int KEY_BUFFER_ELEMENT_SIZE = 2;
	private static final int KEY_BUFFER_ELEMENT_IDX_MSG = 0;
	private static final int KEY_BUFFER_ELEMENT_IDX_KEYCODE = 1;
	private static final int MSG_ACTION_LOAD = 0;
	private static final int MSG_ACTION_INGAME_MENU = 1;

	/**
	 * Each cached chunk is an Object[TEXT_CHUNK_CACHE_SIZE] holding the text, a short[] of (start,
	 * length) line pairs, and the font.
	 */
	private static final int TEXT_CHUNK_CACHE_ID_TEXT = 0;
	private static final int TEXT_CHUNK_CACHE_ID_LINES = 1;
	private static final int TEXT_CHUNK_CACHE_ID_FONT = 2;
	private static final int TEXT_CHUNK_CACHE_LINES_OFFSET_START = 0;
	private static final int TEXT_CHUNK_CACHE_LINES_OFFSET_LENGTH = 1;
	private static final int TEXT_CHUNK_CACHE_LINES_PACK_SIZE = 2;
	private static final int TEXT_CHUNK_CACHE_SIZE = 3;
	private static final int TEXT_CHUNK_WORD_BREAK_CHARACTER = 32;
	/**
	 * Chunk ids are handed out incrementally and restart at 0 after destroyAllTextChunks.
	 */
	private int screenOfDeathTextChunkId = -1;
	private int nextTextChunkId = 0;
	private SimpleMap /*<int textChunkId, Object[TEXT_CHUNK_CACHE_SIZE] textChunkData>*/ textChunks;

	/**
	 * Preferences layout: the byte count under PREFS_LENGTH_KEY and each byte under PREFS_DATA_KEY
	 * followed by its index.
	 */
	public static final String PREFS_LENGTH_KEY = "prefsLength";
	public static final String PREFS_DATA_KEY = "data";
	
	public GameCanvas( Context context, AttributeSet attr, Block3dActivity parent )
	{
		super(context, attr);
		
		currentBgMusicResId = -1;
		musicResId = -1;
		audioSettingsState = -1;
		timerTouchInput = 0;
		// 64 ints means 32 buffered key events, each KEY_BUFFER_ELEMENT_SIZE ints wide.
		keyMessagesBuffer = new int[64];
		numTouchInputPointsForGestures = 0;
		touchInputPointsForGestures = new int[MAX_TOUCH_INPUT_POINTS * 2];
		keyMappingForRotatedLandscapeMode = new int[][]
		{
			{ -1, -3 },
			{ 50, 52 },
			{ -2, -4 },
			{ 56, 54 },
			{ -3, -2 },
			{ 52, 56 },
			{ -4, -1 },
			{ 54, 50 }
		};
		touchMappingForRotatedLandscapeModeDragGesture = new int[][]
		{
			{ GESTURE_DRAG_DIR_UP, GESTURE_DRAG_DIR_LEFT },
			{ GESTURE_DRAG_DIR_DOWN, GESTURE_DRAG_DIR_RIGHT },
			{ GESTURE_DRAG_DIR_LEFT, GESTURE_DRAG_DIR_DOWN },
			{ GESTURE_DRAG_DIR_RIGHT, GESTURE_DRAG_DIR_UP }
		};
		
		textChunks = new SimpleMap();

		mBlockActivity = parent;
		instance = this;

		mPaint = new Paint();

		mContext = context;
		// The thread is only created here; surfaceCreated or reinitGameAfterGmg starts it.
		mThread = new Thread( this );

		mHolder = getHolder();
		// Registers this view for surface lifecycle callbacks, which start and stop the render
		// thread.
		mHolder.addCallback( this );
		mHolder.setType( SurfaceHolder.SURFACE_TYPE_HARDWARE );

		setFocusable( true );

		mVibrator = ( ( Vibrator ) mContext.getSystemService( Context.VIBRATOR_SERVICE ) );
		
		setKeepScreenOn(true);
		
		setGameParams();
		// Runs after mBlockActivity and mContext are set, because loading settings reads
		// SharedPreferences from the activity and setActiveLanguage calls back into it; a failure
		// is printed and leaves the canvas partly prepared.
		try {
			prepareGame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static GameCanvas getInstance()
	{
		return instance;
	}

	public String getHighscoreName()
	{
		return mBlockActivity.getHighscoresName();
	}

	public void hideInputNameView()
	{
		showHighscoresTextField = false;
		// Posts to progressHandler so the activity's name field is shown or hidden on the
		// handler's thread rather than the render thread.
		progressHandler.sendMessage(progressHandler.obtainMessage());
	}

	public void showGmg()
	{
		isVisible = false;
		mBlockActivity.showGmg();
	}

	public void showInputNameView()
	{
		showHighscoresTextField = true;
		progressHandler.sendMessage(progressHandler.obtainMessage());
	}

	public void surfaceChanged( SurfaceHolder holder, int format, int width, int height )
	{
		setSurfaceSize( width, height );
	}

	/**
	 * A Java Thread can be started only once, so a terminated thread is replaced before start; the
	 * priority call uses the caller's own thread id.
	 */
	public void reinitGameAfterGmg()
	{
		setRunning( true );
		if ( mThread.getState() == Thread.State.TERMINATED )
		{
			mThread = null;
			mThread = new Thread( this );
		}
		android.os.Process.setThreadPriority( android.os.Process.myTid(), -8 );
		mThread.start();
	}

	public void surfaceCreated( SurfaceHolder holder )
	{
		Utils.debugMsg( "SURFACE CREATED" );
		isVisible = true;
		// showNotify clears the pause flag and schedules music to resume before the loop starts.
		showNotify();
		setRunning( true );
		if ( mThread.getState() == Thread.State.TERMINATED )
		{
			mThread = null;
			mThread = new Thread( this );
		}
		android.os.Process.setThreadPriority( android.os.Process.myTid(), -8 );
		mThread.start();
	}

	/**
	 * Returns only after the render thread has exited, so no frame locks the canvas of a destroyed
	 * surface; interrupts during join are swallowed and the join is retried.
	 */
	public void surfaceDestroyed( SurfaceHolder holder )
	{
		// The render thread updates under the same monitor, so the pause can't land mid-update.
		synchronized ( mHolder )
		{
			hideNotify();
		}
		boolean retry = true;
		// Clearing the flag lets the loop end at its next check; the join below waits for that.
		setRunning( false );

		while ( retry )
		{
			try
			{
				mThread.join();
				retry = false;
			}
			catch ( InterruptedException iex )
			{
			}
		}
	}
	
	public boolean gestureDragOccured()
	{
		return gestureType == GESTURE_TYPE_DRAG;
	}

	public static boolean isRealPointerReleased()
	{
		return realPointerReleased;
	}

	public static boolean isRealPointerPressed()
	{
		return realPointerPressed;
	}

	/**
	 * Coordinates are truncated to ints; realY is updated for every action, including ones not
	 * handled below.
	 */
	public boolean onTouchEvent( MotionEvent me )
	{
		realY = ( int ) me.getY();
		switch ( me.getAction() )
		{
		case MotionEvent.ACTION_DOWN:
			realPointerPressed = true;
			realPointerReleased = false;
			pointerPressed( ( int ) me.getX(), ( int ) me.getY() );
			break;
		case MotionEvent.ACTION_UP:
			realPointerPressed = false;
			realPointerReleased = true;
			pointerReleased( ( int ) me.getX(), ( int ) me.getY() );
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged( ( int ) me.getX(), ( int ) me.getY() );
			break;
		}
		// Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
		return true;
	}

	public void run()
	{
		// msCurrent marks when the previous sleep ended, so work time is subtracted from the 33 ms
		// pause.
		lastUpdateTime = System.currentTimeMillis();
		long msCurrent = System.currentTimeMillis();

		while ( mRun )
		{
			try
			{
				long msElapsed = System.currentTimeMillis();
				// If the last frame took 10 ms this sleeps 23 ms; at 40 ms it sleeps 0, so slow
				// frames are not padded further.
				Thread.sleep( Math.max( 0, 33 - ( msElapsed - msCurrent ) ) );
				msCurrent = System.currentTimeMillis();
			}
			catch ( Exception e )
			{
			}

			Canvas c = mHolder.lockCanvas();
			// Update and draw share the holder monitor with surfaceDestroyed and setSurfaceSize,
			// so a pause or resize cannot land mid-frame.
			synchronized ( mHolder )
			{
				try
				{
					// While paused the locked canvas is posted back unchanged.
					if ( !isPaused )
					{
						updateLogic();
						mG.setCanvas( c );
						mPaint.setColor( 0xFFFFFFFF );
						mPaint.setStyle( android.graphics.Paint.Style.FILL );
						// Clears the whole surface to opaque white before the state paints.
						c.drawRect( 0, 0, getWidth(), getHeight(), mPaint );
						doDraw( mG );
					}
				}
				catch ( Exception ex )
				{
					ex.printStackTrace();
				}
				finally
				{
					// The finally block posts whatever was locked even if the update or draw
					// threw, so the surface is never left locked.
					if ( c != null )
					{
						mHolder.unlockCanvasAndPost( c );
					}
				}
			}
		}
	}

	/**
	 * The holder monitor is reentrant here because run already holds it; an exception from a step
	 * is printed so the loop keeps going.
	 */
	private void updateLogic()
	{
		synchronized ( mHolder )
		{
			try
			{
				fixedRateUpdate();
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
			return;
		}
	}

	/**
	 * Paints only when the activity requests orientation 0 and the canvas is at least as wide as
	 * tall; otherwise the frame stays the white fill.
	 */
	private void doDraw( Graphics g )
	{
		if ( mBlockActivity.getRequestedOrientation() == 0 )
		{
			if ( canvasHeight <= canvasWidth )
			{
				paintToBackBuffer( g );
			}
		}
	}

	public void setRunning( boolean run )
	{
		mRun = run;
	}

	public void setSurfaceSize( int width, int height )
	{
		synchronized ( mHolder )
		{
			// Portrait sizes are ignored and keep the last landscape values.
			if ( width > height )
			{
				canvasWidth = width;
				canvasHeight = height;

				Utils.debugMsg( "real height: " + canvasHeight );
			}
		}
	}

	public boolean isRunning()
	{
		return mRun;
	}
	
	protected void prepareResourceManager() throws Exception
	{
		resourceManager = new ResourceManager(Parameters.RES_CONFIGS,
				Parameters.RES_NAMES);
	}

	protected void initMainStateMachine() throws Exception
	{
		mainStateMachine = new StateMachine( this );
	}	

	public void exit()
	{
		mRun = false;
		mBlockActivity.finish();
	}

	/**
	 * Input is drained before the state update so this step's state sees this step's keys and
	 * gestures; the sound timer ticks first so a pending music resume happens in the same step.
	 */
	private synchronized void fixedRateUpdate() throws Exception
	{
		timeDelta = System.currentTimeMillis() - lastUpdateTime;
		
		lastUpdateTime += timeDelta;
		accumulator += timeDelta;
		// Clamping keeps a long stall from being replayed, though the step count stays one per
		// call.
		accumulator = Utils.clamp( (int)accumulator, 0, maxAccumulatedTime );
 
		broadcastKeyInput();
		broadcastTouchInput();
		// one fixed 5 ms step per call
		gameSoundSystemUpdate( Parameters.DEVICE_MAIN_LOOP_TIME_STEP_MS );
		mainStateMachine.processMessage( Config.MSG_STATE_UPDATE, Parameters.DEVICE_MAIN_LOOP_TIME_STEP_MS );
		accumulator -= Parameters.DEVICE_MAIN_LOOP_TIME_STEP_MS;
	}

	protected void showNotify()
	{
		deviceShowNotifyPauseAction();
	}

	protected void hideNotify()
	{
		deviceHideNotifyPauseAction();
	}
	
	public int getActiveLanguage()
	{
		return activeLanguage;
	}

	public void setActiveLanguage( int languageParamId )
	{
		activeLanguage = languageParamId;
		// The activity is told of the change as well, so both hold the same language id.
		mBlockActivity.changeLang(activeLanguage );
	}

	public void setupLoadingQueue( int queue[] )
	{
		// The queue is resolved for activeLanguage, so the language must be set before a queue
		// with translated resources is prepared.
		resourceManager.setupLoadingQueue( queue, activeLanguage );
	}

	public boolean loadQueue()
	{
		// The loading state calls this once per update and treats its result as loading finished.
		return resourceManager.loadQueue();
	}

	public void loadEntireQueue()
	{
		// Loads the whole queue in one call, used where no progress screen is needed.
		resourceManager.loadEntireQueue();
	}

	public void unloadQueue( int[] queue )
	{
		resourceManager.unloadQueue(queue, activeLanguage);
	}

	public int getQueueLoadingProgress()
	{
		return resourceManager.getQueueLoadingProgress();
	}

	public int getImageWidth( int imageResId )
	{
		return resourceManager.getImage( imageResId ).getWidth();		
	}

	public int getImageHeight( int imageResId )
	{
		return resourceManager.getImage( imageResId ).getHeight();		
	}

	public Image getImage( int imageResId )
	{
		return resourceManager.getImage( imageResId );
	}

	public int getTextWidth( String text, BitmapFont font )
	{
		return font.getTextWidth( text );
	}

	public int getTextWidth( String text, int fontId )
	{
		return resourceManager.getFont( fontId ).getTextWidth( text );
	}

	public int getTextWidth( int textId, int fontId )
	{
		return resourceManager.getFont( fontId ).getTextWidth( getText( textId ) );
	}

	public BitmapFont getFont( int fontId )
	{
		return resourceManager.getFont( fontId );
	}

	public int getFontSize( int fontId )
	{
		return resourceManager.getFont( fontId ).getFontSize();
	}

	public String getText( int textsResId, int textId )
	{
		return resourceManager.getText( textsResId, textId );
	}

	public String getText( int textId )
	{
		return getText( Parameters.RES_ID_TEXTS_ALL, textId );
	}

	public void drawImageId( Graphics g, int imageId, int x, int y, int anchor )
	{
		// Looks up the image by resource id and draws it with the given anchor.
		drawImage( g, resourceManager.getImage( imageId ), x, y, anchor );
	}

	public void drawImageId( Graphics g, int imageId, int x, int y, int anchor,
			int clipX, int clipY, int clipWidth, int clipHeight )
	{
		drawImage( g, resourceManager.getImage( imageId ), x, y, anchor, clipX, clipY, clipWidth,
				clipHeight );
	}

	public void drawImage( Graphics g, Image img, int x, int y, int anchor )
	{
		g.drawImage( img, x, y, anchor );
	}

	public void drawImage( Graphics g, Image img, int x, int y, int anchor, int clipX, int clipY,
			int clipWidth, int clipHeight )
	{
		// The clip is left set after drawing; later painting must reset it, as clearScreen and
		// paintToBackBuffer do.
		g.setClip( clipX, clipY, clipWidth, clipHeight );
		drawImage( g, img, x, y, anchor );
	}

	public void drawText( Graphics g, int textId, int fontId, int x, int y, int anchor )
	{
		drawText( g, getText( textId ), resourceManager.getFont( fontId ), x, y, anchor );
	}

	public void drawText( Graphics g, String text, int fontId, int x, int y, int anchor )
	{
		drawText( g, text, resourceManager.getFont( fontId ), x, y, anchor );
	}

	public void drawText( Graphics g, String text, BitmapFont font, int x, int y, int anchor )
	{
		font.paintString( g, text, x, y, anchor );
	}

	public void drawText( Graphics g, String text, int offset, int length, BitmapFont font, int x, int y,
			int anchor )
	{
		font.drawText( g, text, offset, length, x, y, anchor );
	}

	public void changeVolumeUp()
	{
	}	

	public int getVolume()
	{
		return 0;
	}	

	public void setVolume( int newVolume )
	{
	}	

	/**
	 * Music calls this with priority 1 and repeats -1, effects with priority 10 and one repeat.
	 */
	public void playSoundId( int soundId, int priority, int repeats )
	{
		AudioSystem.getInstance().playSound( soundId, priority, repeats );
	}	

	public void stopSoundId( int soundId )
	{
		AudioSystem.getInstance().stopSound( soundId );
	}	

	public void pauseSoundId( int soundId )
	{
		AudioSystem.getInstance().pauseSound( soundId );
	}	

	public void resumeSoundId( int soundId )
	{
		AudioSystem.getInstance().resumeSound( soundId );
	}	

	public boolean isSoundIdPlaying( int soundId )
	{	
		return AudioSystem.getInstance().isSoundPlaying( soundId );
	}	

	public boolean isSoundIdStopped( int soundId )
	{
		return !AudioSystem.getInstance().isSoundPlaying( soundId );
	}	

	public boolean isSoundIdPaused( int soundId )
	{
		return !AudioSystem.getInstance().isSoundPlaying( soundId );
	}	

	private void playMusicInternal( int resId )
	{
		// Stopping first means musicResId only ever tracks one playing music id.
		stopMusicInternal();
		playSoundId( resId, 1, -1 );
		musicResId = resId;
	}	

	private void stopMusicInternal()
	{
		// -1 means no music is tracked, so nothing is stopped.
		if ( musicResId != -1 )
		{
			stopSoundId( musicResId );
			musicResId = -1;
		}
	}	

	private void pauseMusicInternal()
	{
		if ( musicResId != -1 )
		{
			pauseSoundId( musicResId );
		}
	}	

	private void resumeMusicInternal()
	{
		if ( musicResId != -1 && isSoundIdPaused( musicResId ) )
		{
			resumeSoundId( musicResId );
		}
	}	

	private void playSfxInternal( int sfxId )
	{
		playSoundId( sfxId, 10, 1 );
	}	

	/**
	 * Enable turns Off into Music; Disable turns Music or SFX into Off; other combinations are
	 * ignored by the state handlers.
	 */
	public void setupAudio( boolean enabled )
	{
		if ( enabled )
		{
			processAudioSettingsMessage( MSG_AUDIO_ENABLE, 0 );
		}
		else
		{
			processAudioSettingsMessage( MSG_AUDIO_DISABLE, 0 );
		}
	}

	public void initAutioSettings()
	{		
		initializeAudioSettings();
	}

	public void toggleAudioMode()
	{		
		processAudioSettingsMessage( MSG_AUDIO_SETTINGS_TOGGLE, 0 );
	}

	public void toggleAudioModeSfx()
	{
		processAudioSettingsMessage( MSG_AUDIO_SETTINGS_TOGGLE_SFX, 0 );
	}
	
	/**
	 * Effects play only in the SFX state, the same state whose handler takes MSG_AUDIO_PLAY_SFX.
	 */
	public void playSoundEffect( int sfxId )
	{
		if ( isSfxEnabled() )
		{
			processAudioSettingsMessage( MSG_AUDIO_PLAY_SFX, sfxId );
		}
	}
	
	public void playBackgroundMusic( int resId )
	{
		// Always restarts the music, even if the same id is already requested.
		currentBgMusicResId = resId;
		processAudioSettingsMessage( MSG_AUDIO_BG_MUSIC_CHANGED, 0 );
	}

	public void setupBackgroundMusic( int resId )
	{
		// Only a different id restarts playback, so returning to the menu keeps the theme going
		// without a restart.
		if ( resId != currentBgMusicResId )
		{
			currentBgMusicResId = resId;
			processAudioSettingsMessage( MSG_AUDIO_BG_MUSIC_CHANGED, 0 );
		}
	}

	public void pauseBackgroundMusic()
	{
		// Sends a stop, not a pause, so a later resume starts the track again through
		// MSG_AUDIO_PLAY_MUSIC.
		processAudioSettingsMessage( MSG_AUDIO_STOP_MUSIC, 0 );
	}

	public void resumeBackgroundMusic()
	{		
		// The resume is deferred to the next update, where gameSoundSystemUpdate sends the play
		// message on the render thread.
		audioResume = true;
		audioResumeTimer = 0;
	}

	public void gameSoundSystemUpdate( int deltaTime )
	{
		if ( audioResume )
		{
			// Counts down by the step length; with the timer at 0 the first update already goes
			// below zero.
			audioResumeTimer -= deltaTime;
			if ( audioResumeTimer < 0 )
			{
				processAudioSettingsMessage( MSG_AUDIO_PLAY_MUSIC, 0 );
				audioResume = false;
			}
		}
	}
	
	private void initializeAudioSettings()
	{
		// Always starts from Off, then toggles: a saved SFX option goes Off to SFX, and any other
		// saved option goes Off to Music.
		audioSettingsState = AUDIO_SETTINGS_STATE_AUDIO_OFF;
		// entry action
		processAudioSettingsMessage( Config.MSG_STATE_ENTER, 0 );
		// currentAudioOption is read here before the toggle, because the transition overwrites it
		// through setAutioOption.
		if ( currentAudioOption == AUDIO_SETTINGS_STATE_SFX )
		{
			toggleAudioModeSfx();
		}
		else
		{
			toggleAudioMode();			
		}
	}

	private void finalizeAudioSettings()
	{
		// exit action
		processAudioSettingsState( audioSettingsState, -2, 0 );
		audioSettingsState = -1;
	}

	private void processAudioSettingsMessage( int msg, int msgParam )
	{
		// A handler may request a switch; the loop then sends the old state -2, commits the new
		// state and sends it -3, and repeats if that entry requests yet another switch.
		processAudioSettingsState( audioSettingsState, msg, msgParam );
		while ( audioSettingsStateChanged )
		{
			// For example Music plus TOGGLE: Music's handler requests SFX, Music's exit stops the
			// music, and SFX is entered with nothing to start.
			processAudioSettingsState( audioSettingsState, -2, msgParam );
			audioSettingsState = audioSettingsNewState;
			audioSettingsStateChanged = false;
			processAudioSettingsState( audioSettingsState, -3, msgParam );
		}
	}

	private void processAudioSettingsState( int state, int msg, int msgParam )
	{		
		// Toggle cycles Off to Music to SFX to Off, while TOGGLE_SFX jumps from Off straight to
		// SFX; music plays only in Music and effects only in SFX, so the two are exclusive.
		switch ( state )
		{
			case AUDIO_SETTINGS_STATE_AUDIO_OFF:
			{
				switch ( msg )
				{
					case MSG_AUDIO_SETTINGS_TOGGLE:
					case MSG_AUDIO_ENABLE:
						switchAudioSettingsState( AUDIO_SETTINGS_STATE_MUSIC );
						break;
						
					case MSG_AUDIO_SETTINGS_TOGGLE_SFX:
						switchAudioSettingsState( AUDIO_SETTINGS_STATE_SFX );
						break;
				}
				break;
			}
			case AUDIO_SETTINGS_STATE_MUSIC:
			{
				switch ( msg )
				{
					case MSG_AUDIO_SETTINGS_TOGGLE:
						switchAudioSettingsState( AUDIO_SETTINGS_STATE_SFX );
						break;

					case MSG_AUDIO_BG_MUSIC_CHANGED:
						// The old track is stopped before the new one is started, and with no
						// requested music the screen stays silent.
						stopMusicInternal();
						if ( currentBgMusicResId != -1 )
						{
							playMusicInternal( currentBgMusicResId );
						}
						break;
								
					case MSG_AUDIO_PLAY_MUSIC:
						if ( currentBgMusicResId != -1 )
						{
							playMusicInternal( currentBgMusicResId );
						}
						break;
					case MSG_AUDIO_RESUME_MUSIC:
						resumeMusicInternal();
						break;
					case MSG_AUDIO_STOP_MUSIC:
						stopMusicInternal();
						break;
					case MSG_AUDIO_PAUSE_MUSIC:
						pauseMusicInternal();
						break;

					// entry action
					case Config.MSG_STATE_ENTER:
						// Entering Music starts the requested background track, if there is one.
						if ( currentBgMusicResId != -1 )
						{
							playMusicInternal( currentBgMusicResId );
						}
						break;
					// exit action
					case Config.MSG_STATE_EXIT:
						stopMusicInternal();
						break;

					case MSG_AUDIO_DISABLE:
						switchAudioSettingsState( AUDIO_SETTINGS_STATE_AUDIO_OFF );
						break;
				}
				break;
			}
			case AUDIO_SETTINGS_STATE_SFX:
			{
				switch ( msg )
				{
					case MSG_AUDIO_SETTINGS_TOGGLE:
						switchAudioSettingsState( AUDIO_SETTINGS_STATE_AUDIO_OFF );
						break;

					case MSG_AUDIO_PLAY_SFX:
						playSfxInternal( msgParam );
						break;

					case MSG_AUDIO_DISABLE:
						switchAudioSettingsState( AUDIO_SETTINGS_STATE_AUDIO_OFF );
						break;
				}
				break;
			}
		}
	}	

	private void switchAudioSettingsState( int newState )
	{
		// Only records the request; processAudioSettingsMessage performs the exit and entry steps
		// after the handler returns.
		audioSettingsStateChanged = true;
		audioSettingsNewState = newState;
		// The saved option follows the requested state at once, so settings saved afterwards
		// reflect it.
		setAutioOption( newState );
	}

	private void setAutioOption( int state )
	{
		// Values outside the three audio states leave currentAudioOption unchanged.
		switch ( state )
		{
			case AUDIO_SETTINGS_STATE_AUDIO_OFF:
				currentAudioOption = GameCanvas.AUDIO_SETTINGS_STATE_AUDIO_OFF;
				break;
			case AUDIO_SETTINGS_STATE_MUSIC:
				currentAudioOption = GameCanvas.AUDIO_SETTINGS_STATE_MUSIC;
				break;
			case AUDIO_SETTINGS_STATE_SFX:
				currentAudioOption = GameCanvas.AUDIO_SETTINGS_STATE_SFX;
				break;
		}		
	}
	
	public boolean isMusicEnabled()
	{
		return audioSettingsState == AUDIO_SETTINGS_STATE_MUSIC;
	}

	public boolean isSfxEnabled()
	{
		return audioSettingsState == AUDIO_SETTINGS_STATE_SFX;
	}

	public boolean isAudioOff()
	{
		return audioSettingsState == AUDIO_SETTINGS_STATE_AUDIO_OFF;
	}

	public int getAudioSettingsState()
	{
		return audioSettingsState;
	}

	public void keyPressed( int keyCode )
	{
		addKeyEvent( Config.MSG_INPUT_KEY_PRESSED, keyCode );
	}

	public void keyRepeated( int keyCode )
	{
		addKeyEvent( Config.MSG_INPUT_KEY_REPEATED, keyCode );
	}

	public void keyReleased( int keyCode )
	{
		addKeyEvent( Config.MSG_INPUT_KEY_RELEASED, keyCode );
	}

	private void addKeyEvent( int msg, int keyCode )
	{
		// When the buffer already holds 32 events, further keys in this update are dropped.
		if ( keyMessagesCount < (keyMessagesBuffer.length/2) )
		{
			keyMessagesBuffer[ keyMessagesCount * KEY_BUFFER_ELEMENT_SIZE + KEY_BUFFER_ELEMENT_IDX_MSG ] = msg;
			keyMessagesBuffer[ keyMessagesCount * KEY_BUFFER_ELEMENT_SIZE + KEY_BUFFER_ELEMENT_IDX_KEYCODE ] = keyCode;
			keyMessagesCount++;	
		}
	}

	private void broadcastKeyInput() throws Exception
	{
		// Events are replayed in arrival order and the buffer is then emptied for the next update.
		int keyMessagesBufferCurrentSize = keyMessagesCount * 2;
		for ( int i = 0; i < keyMessagesBufferCurrentSize; i += 2 )
		{
			processKeyMessage(
				keyMessagesBuffer[ i + KEY_BUFFER_ELEMENT_IDX_MSG ], 
				keyMessagesBuffer[ i + KEY_BUFFER_ELEMENT_IDX_KEYCODE ] );
		}
		keyMessagesCount = 0;
	}

	public boolean isPointerPressed()
	{
		return pointerPressed;
	}

	public boolean isPointerReleased()
	{
		return pointerReleased;
	}

	private void broadcastTouchInput() throws Exception
	{
		// Gesture detection must come first so processTouchGestures sees the gesture promoted in
		// this update.
		checkTouchGestures();
		processTouchGestures();
	}
	public int getPointerX()
	{
		return pointerX;
	}
	public int getPointerY()
	{
		return pointerY;
	}
	
	public static int getRealY()
	{
		return realY;
	}
	
	protected void pointerPressed( int x, int y )
	{
		// pointerX and pointerY are only written on press, so gesture tap coordinates are the
		// press position, not the release position.
		pointerX = x;
		pointerY = y;
		pointerPressed = true;
		addTouchPointForGestures( x, y );
		touchInputNeedsToBeTranslated = true;
		// Menu presses bypass gesture detection and go to the menu immediately, with true for
		// press and false for release.
		if(mainStateMachine.getCurrentState() == STATE_MENU){
			menu.pointerPressed(x, y, true);
		}
	}
	
	protected void pointerReleased( int x, int y )
	{		
		pointerPressed = false;
		pointerReleased = true;
		// The release point ends the path; if the hold timeout already classified it, no second
		// gesture is made.
		addTouchPointForGestures( x, y );
		if ( touchInputNeedsToBeTranslated )
		{
			translateTouchInputToGestures();
		}
		// The path is cleared only on release, so the next press starts a fresh path.
		numTouchInputPointsForGestures = 0;
		if ( mainStateMachine.getCurrentState() == STATE_MENU)
		{
			menu.pointerPressed(x, y, false);
		}
	}
	
	protected void pointerDragged( int x, int y )
	{
		addTouchPointForGestures( x, y );
	}

	private void addTouchPointForGestures( int x, int y )
	{
		// Points beyond 100 are dropped, including the release point, so displacement is measured
		// to the last stored point.
		if ( numTouchInputPointsForGestures < MAX_TOUCH_INPUT_POINTS )
		{
			touchInputPointsForGestures[ numTouchInputPointsForGestures * 2 + 0 ] = x;
			touchInputPointsForGestures[ numTouchInputPointsForGestures * 2 + 1 ] = y;
			numTouchInputPointsForGestures++;	
		}
	}
	
	public boolean checkIfScreenElementIsTouched( Screen screen,
			int screenElementInScreenId, int pointX, int pointY )
	{
		// A null screen counts as not touched; otherwise the point is tested against the element's
		// screen-space rectangle.
		if ( screen != null )
		{
			return Utils.pointIsInRect(
				pointX, pointY,
				screen.getScreenElementByIndex(
				screenElementInScreenId ).getRectInScreenSpace() );
		}
		else
		{
			return false;
		}
	}
	
	private void checkTouchGestures()
	{
		if ( pointerPressed )
		{
			// The countdown is not reset on press: it starts at 0 and is set to 750 by each
			// classification, so with the initial 0 the first held update classifies the path at
			// once.
			timerTouchInput -= 5;
			if ( timerTouchInput < 0 )
			{
				timerTouchInput = MAX_GESTURE_DURATION;
				if ( touchInputNeedsToBeTranslated )
				{
					translateTouchInputToGestures();
				}
			}
		}
		// Promote, then clear, so a gesture produced in the last update is reported for exactly
		// this one.
		gestureType = gestureTypeTemp;
		gestureTypeTemp = GESTURE_TYPE_NONE;
	}
	
	private void translateTouchInputToGestures()
	{
		int dragDistanceX = 0;
		int dragDistanceY = 0;
		// Summing successive offsets equals last point minus first point; for (100,100),
		// (130,105), (160,108) the result is dx 60, dy 8.
		for ( int i = 0; i < numTouchInputPointsForGestures - 1; i++ )
		{				
			int offsetX = touchInputPointsForGestures[ (i + 1) * 2 + 0 ]
				- touchInputPointsForGestures[ i * 2 + 0 ];
			int offsetY = touchInputPointsForGestures[ (i + 1) * 2 + 1 ]
				- touchInputPointsForGestures[ i * 2 + 1 ];
			dragDistanceX += offsetX;
			dragDistanceY += offsetY;
		}
		int dragDistanceAbsX = Math.abs( dragDistanceX );
		int dragDistanceAbsY = Math.abs( dragDistanceY );

		// Both distances under 20 make a tap; with dx 60 and dy 8 the next checks are reached.
		if ( dragDistanceAbsX < MAX_TAP_DISTANCE
			  && dragDistanceAbsY < MAX_TAP_DISTANCE )
		{
			gestureTypeTemp = GESTURE_TYPE_TAP;
		}
		else if ( dragDistanceAbsX <= MIN_DRAG_DISTANCE
			&& dragDistanceAbsY <= MIN_DRAG_DISTANCE )
		{
			// Reached only when a distance is exactly 20 and neither exceeds it, for example dx 20
			// and dy 5, which gives no gesture.
			gestureTypeTemp = GESTURE_TYPE_NONE;
		}
		else
		{
			// The larger axis wins; dx 60 against dy 8 gives a right drag, and ties go to the
			// vertical axis.
			if ( dragDistanceAbsX > dragDistanceAbsY )
			{
				gestureDragDirection
					= dragDistanceX < 0 ? GESTURE_DRAG_DIR_LEFT : GESTURE_DRAG_DIR_RIGHT;
			}
			else
			{
				gestureDragDirection
					= dragDistanceY < 0 ? GESTURE_DRAG_DIR_UP : GESTURE_DRAG_DIR_DOWN;
			}
			gestureTypeTemp = GESTURE_TYPE_DRAG;
		}
		gestureTapX = pointerX;
		gestureTapY = pointerY;

		// Restarting the timer keeps a long hold from being classified again for another 750 ms.
		timerTouchInput = MAX_GESTURE_DURATION;
		touchInputNeedsToBeTranslated = false;
	}
	
	public boolean isGestureTapOccured()
	{
		return gestureType == GESTURE_TYPE_TAP;
	}

	public boolean isGestureDragOccured()
	{
		return gestureType == GESTURE_TYPE_DRAG;
	}

	public int getGestureTapX()
	{
		return gestureTapX;
	}

	public int getGestureTapY()
	{
		return gestureTapY;
	}

	public int getGestureDragDirection()
	{
		return gestureDragDirection;
	}

	public void setGestureDragDirection( int gestureDragDirection )
	{
		this.gestureDragDirection = gestureDragDirection;
	}

	protected void invokeScreenOfDeath( String mes )
	{
	}
		
	protected void processScreenOfDeathMessage( int msg, int msgParam )
	{
	}
	
	protected void paintScreenOfDeath( Graphics g )
	{
	}
	
	public void setProgressBar( int numberOfElements )
	{
		progressBarStopProgressFlag = 0;
		progressBarCurrentSquares = 0;
		progressBarSquares = numberOfElements;
		// Square count and canvas width are converted to fixed point so paintProgressBar can scale
		// by their ratio; canvasWidth must already be set.
		progressBarSquaresFP = Utils.toFixedPoint( progressBarSquares );
		screenWidthFP = Utils.toFixedPoint( canvasWidth );
		progressBarHeightSquare = 6;

		// The bar's vertical offset is taken per screen resolution from Parameters.
		progressBarHeightOffset = Parameters.OFFSET_Y_PROGRESS_BAR[Parameters.CURRENT_RESOLUTION];
		progressBarColor = 0xFF0000;
	}
	
	public void stepProgressBar()
	{
		// Counts up to the number of squares, then latches the stop flag so further calls do
		// nothing.
		if ( progressBarStopProgressFlag != 1 )
		{
			if ( progressBarCurrentSquares < progressBarSquares )
			{
				progressBarCurrentSquares++;
			}
			else
			{				
				progressBarStopProgressFlag = 1;
			}
		}			
	}
	
	public void paintProgressBar( Graphics g )
	{
		// Each pass fills from x = 0, so the last pass sets the visible length: at width 480 with
		// 12 squares and 3 done, the fills are 0, 40, 80 and 120 pixels wide.
		for ( int i = 0; i <= progressBarCurrentSquares; i++ )
		{			
			int incrementAll = Utils.toInteger(
				Utils.mul(
					Utils.toFixedPoint( i ),
					Utils.div( screenWidthFP, progressBarSquaresFP ) ) );

			g.setColor( 0xFFFF0000 );
			// The bar is drawn one square height below progressBarHeightOffset.
			g.fillRect( 0, progressBarHeightOffset + progressBarHeightSquare,
				incrementAll, progressBarHeightSquare );
		}		
	}
	
	public int createTextChunk( int textId, int fontId, int maxWidth,
			String lineBreak, int textChunkIdToReuse )
	{
		return createTextChunk( getText( textId ), resourceManager.getFont( fontId ),
			maxWidth, lineBreak, textChunkIdToReuse );
	}
	
	public int createTextChunk( String text, int fontId, int maxWidth,
			String lineBreak, int textChunkIdToReuse )
	{
		return createTextChunk( text, resourceManager.getFont( fontId ),
			maxWidth, lineBreak, textChunkIdToReuse );
	}

	public int createTextChunk( String text, BitmapFont font, int maxWidth,
			String lineBreak, int textChunkIdToReuse )
	{
		int textChunkId;
		// A given id overwrites that chunk in place; -1 takes the next fresh id.
		if ( textChunkIdToReuse != -1 )
		{
			textChunkId = textChunkIdToReuse;
		}
		else
		{
			textChunkId = nextTextChunkId++;
		}
		
		Object[] textChunkData
			= (Object[] )textChunks.get( textChunkId );

		if ( textChunkData == null )
		{
			textChunkData = new Object[TEXT_CHUNK_CACHE_SIZE];
		}
		
		// The first pass only counts lines to size the array; the second fills it, and both follow
		// the same path, so the counts match.
		int linesCount = splitText( text, font, maxWidth, lineBreak, null );
		// Start and length are stored as shorts, so they hold text positions up to 32767.
		short[] linesInfo = new short[
			linesCount * TEXT_CHUNK_CACHE_LINES_PACK_SIZE];
		splitText( text, font, maxWidth, lineBreak, linesInfo );

		textChunkData[TEXT_CHUNK_CACHE_ID_TEXT] = text;
		textChunkData[TEXT_CHUNK_CACHE_ID_LINES] = linesInfo;
		textChunkData[TEXT_CHUNK_CACHE_ID_FONT] = font;
		
		textChunks.put( textChunkId, textChunkData );

		return textChunkId;
	}
	
	public void destroyTextChunk( int textChunkId )
	{
		textChunks.remove( textChunkId );
	}
	
	public void destroyAllTextChunks()
	{
		textChunks.removeAll();
		nextTextChunkId = 0;
	}
	
	public void drawTextChunk( Graphics g, int textChunkId, int x, int y,
			int justification, int clipX, int clipY, int clipWidth, int clipHeight )
	{
		// The id must exist in the cache; a destroyed or never-created id yields null here.
		Object[] textChunkData = (Object[] )textChunks.get( textChunkId );
		String text = (String )textChunkData[TEXT_CHUNK_CACHE_ID_TEXT];
		short[] linesInfo = (short[] )textChunkData[TEXT_CHUNK_CACHE_ID_LINES];
		BitmapFont font = (BitmapFont )textChunkData[TEXT_CHUNK_CACHE_ID_FONT];
		
		int lineHeight = font.getFontSize();
		// An empty text yields no line pairs, and nothing is drawn.
		int linesCount = linesInfo.length / TEXT_CHUNK_CACHE_LINES_PACK_SIZE;
		int height = linesCount * font.getFontSize();
		
		int currentX = x;
		// keep only the horizontal anchor bits
		int horizontalAnchor = justification & 0x46;		
		int currentY = y;
		// The whole block is shifted by its height: four 20 px lines with bit 0x10 move up 40 px,
		// and with bit 8 they move up the full 80 px.
		if ( ( justification & 0x10 ) != 0 )
		{
			currentY -= height / 2;
		}
		else if ( ( justification & 8 ) != 0 )
		{
			currentY -= height;
		}

		int length = linesInfo.length;

		// Visible rows are counted from the aligned start, and only rows lying wholly inside the
		// clip are drawn. With y = 0, clipY = 20, clipHeight = 60 and lineHeight = 20, rows 1 to 3
		// are drawn.
		int firstVisibleLine = Utils.ceil( ( clipY - currentY ), lineHeight );
		if ( firstVisibleLine < 0 )
		{
			firstVisibleLine = 0;
		}

		// The last row counted is the one whose bottom still fits above the clip's lower edge.
		int lastVisibleLine = ( clipY + clipHeight - currentY ) / lineHeight;
		if ( lastVisibleLine < 0 )
		{
			lastVisibleLine = 0;
		}

		int startLineIdx = firstVisibleLine * TEXT_CHUNK_CACHE_LINES_PACK_SIZE;
		int numLines = lastVisibleLine * TEXT_CHUNK_CACHE_LINES_PACK_SIZE;
		// numLines is an index bound into linesInfo, clamped so a tall clip cannot run past the
		// stored lines.
		numLines = Utils.clamp( numLines, 0, (linesInfo.length ) );		
		
		currentY += firstVisibleLine * lineHeight;

		for ( int currentLineIdx = startLineIdx; currentLineIdx < numLines;
				currentLineIdx += TEXT_CHUNK_CACHE_LINES_PACK_SIZE )
		{			
			int lineStartIdx = linesInfo[currentLineIdx + TEXT_CHUNK_CACHE_LINES_OFFSET_START];
			int lineLengthIdx = linesInfo[currentLineIdx + TEXT_CHUNK_CACHE_LINES_OFFSET_LENGTH];
			// Each line is drawn with only the horizontal anchor bits plus 0x20, at its own
			// currentY.
			drawText( g, text, lineStartIdx, lineLengthIdx,
				font, currentX, currentY, horizontalAnchor | 0x20 );
			currentY += lineHeight;
		}
	}
	
	public void drawTextChunk( Graphics g, int textChunkId, int x, int y,
		int justification )
	{
		// Uses the full canvas as the clip, so every row inside the screen is drawn.
		drawTextChunk( g, textChunkId, x, y, justification,
			0, 0, canvasWidth, canvasHeight );
	}

	public int getTextChunkHeight( int textChunkId )
	{
		Object[] textChunkData = (Object[] )textChunks.get( textChunkId );
		short[] linesInfo = (short[] )textChunkData[TEXT_CHUNK_CACHE_ID_LINES];
		BitmapFont font = (BitmapFont )textChunkData[TEXT_CHUNK_CACHE_ID_FONT];

		int linesCount = linesInfo.length / TEXT_CHUNK_CACHE_LINES_PACK_SIZE;
		// The chunk height is the line count times the font size, the same figure drawTextChunk
		// uses for vertical alignment.
		return font.getFontSize() * linesCount;
	}

	public int getTextChunkLineHeight( int textChunkId )
	{
		Object[] textChunkData = (Object[] )textChunks.get( textChunkId );
		BitmapFont font = (BitmapFont )textChunkData[TEXT_CHUNK_CACHE_ID_FONT];

		return font.getFontSize();
	}

	/**
	 * Splits at explicit line breaks first, then wraps any piece wider than maxWidth at word
	 * boundaries; with a null buffer it only counts lines.
	 */
	private int splitText( String text, BitmapFont font, int maxWidth, String lineBreak,
			short[] linesInfoBuffer )
	{
		int textLength = text.length();
		int lineBreakLength = lineBreak.length();
		
		boolean fillLinesInfoBuffer = linesInfoBuffer != null;

		int numberOfLines = 0;
		int index = 0;
		while ( index < textLength )
		{
			int nextLineIndex
				= text.indexOf( lineBreak, index ) + lineBreakLength;
			
			// indexOf gave -1, so the sum is lineBreakLength - 1; the rest of the text becomes the
			// last line, as if a break followed it.
			if ( nextLineIndex == ( lineBreakLength - 1 ) + 0 )
			{
				// With "ab|cd" and "|", the second piece starts at 3, nextLineIndex becomes 6, and
				// its length is 6 - 1 - 3 = 2.
				nextLineIndex = textLength + lineBreakLength;
			}
			int lineLengthWithoutLineBreak
				= ( nextLineIndex - lineBreakLength ) - index;

			if ( font.getTextWidth( text, index, lineLengthWithoutLineBreak ) <= maxWidth )
			{
				if ( fillLinesInfoBuffer )
				{
					linesInfoBuffer[
						numberOfLines * TEXT_CHUNK_CACHE_LINES_PACK_SIZE +
						TEXT_CHUNK_CACHE_LINES_OFFSET_START] = (short)( index );
					linesInfoBuffer[
						numberOfLines * TEXT_CHUNK_CACHE_LINES_PACK_SIZE +
						TEXT_CHUNK_CACHE_LINES_OFFSET_LENGTH]
							= (short)( lineLengthWithoutLineBreak );
				}
				numberOfLines++;
				index = nextLineIndex;
			}
			else
			{
				int lineWithoutLineBreakEnd = nextLineIndex - lineBreakLength;
				
				// Wrapping consumes the piece in chunks from findNextLineSplitLength, each chunk
				// being one stored line.
				while ( index < lineWithoutLineBreakEnd )
				{					
					int splitLength = findNextLineSplitLength(
						text, index, lineWithoutLineBreakEnd - index,
						font, maxWidth );					

					if ( fillLinesInfoBuffer )
					{
						int drawnLength = splitLength;
						// A chunk ending in a space stores its drawn length one shorter, but the
						// index still moves past the space.
						if ( text.charAt( index + splitLength - 1 )
							== TEXT_CHUNK_WORD_BREAK_CHARACTER )
						{
							drawnLength--;
						}

						linesInfoBuffer[
							numberOfLines * TEXT_CHUNK_CACHE_LINES_PACK_SIZE +
							TEXT_CHUNK_CACHE_LINES_OFFSET_START] = (short)( index );
						linesInfoBuffer[
							numberOfLines * TEXT_CHUNK_CACHE_LINES_PACK_SIZE +
							TEXT_CHUNK_CACHE_LINES_OFFSET_LENGTH] = (short)(drawnLength);						
					}
					index += splitLength;
					numberOfLines++;
				}				
				index = nextLineIndex;
			}
		}		
		return numberOfLines;
	}
	
	private int findNextLineSplitLength( String text, int offset, int maxLength,
			BitmapFont font, int maxWidth )
	{
		// Only text up to offset + maxLength is considered, so a wrap never crosses the explicit
		// line break.
		int textPartEnd = offset + maxLength;		
		int currentWordIndex = offset;

		while ( currentWordIndex < textPartEnd )
		{
			// Words end just after a space; with no further space, or one beyond the piece, the
			// word runs to the piece end.
			int nextWordIndex = text.indexOf( TEXT_CHUNK_WORD_BREAK_CHARACTER, currentWordIndex ) + 1;

			if ( nextWordIndex == 0 || nextWordIndex > textPartEnd )
			{
				nextWordIndex = textPartEnd;
			}

			int splitLength = nextWordIndex - offset;
			int splitWidth = font.getTextWidth( text, offset, splitLength );

			// Extends greedily: "hello world" where only "hello " fits returns 6.
			if ( splitWidth <= maxWidth )
			{
				currentWordIndex = nextWordIndex;
			}
			else
			{
				// The first word alone is too wide, so it is cut after the last character that
				// still fits.
				if ( currentWordIndex == offset )
				{
					for ( int wordSplitLength = 1; wordSplitLength <= splitLength; wordSplitLength++ )
					{
						int wordSplitWidth = font.getTextWidth( text, offset, wordSplitLength );

						if ( wordSplitWidth > maxWidth )
						{
							currentWordIndex = offset + wordSplitLength - 1;
							break;
						}
					}
				}
				break;
			}
		}
		return currentWordIndex - offset;		
	}
	
	public void saveRecordStoreData( String recordStoreName, byte[] data )
	{
		// Mode 0 opens the preferences file private to the app.
		SharedPreferences settings = mBlockActivity.getSharedPreferences(recordStoreName, 0);
	    SharedPreferences.Editor editor = settings.edit();

	    int length = data.length;
	    editor.putInt(PREFS_LENGTH_KEY, length);
	    
	    // Each byte is stored sign-extended as its own int entry; entries left from a longer
	    // earlier save stay but are never read, because the length bounds reading.
	    for (int i=0;i<length;i++){
	    	editor.putInt(PREFS_DATA_KEY + i, data[i]);
	    }
	    
	    // commit writes synchronously on the calling thread.
	    editor.commit();
	}	

	public byte[] readRecordStoreData( String recordStoreName )
	{
		SharedPreferences settings = mBlockActivity.getSharedPreferences(recordStoreName, 0);
	    int length = settings.getInt(PREFS_LENGTH_KEY, -1);

		// A missing length means nothing was saved and null is returned; a missing byte entry
		// reads as 0.
		if ( length != -1 )
		{
			byte[] data = new byte[length];
			
			for (int i=0;i<length;i++){
				// Casting back to byte restores the sign that putInt stored.
				data[i] = (byte)settings.getInt(PREFS_DATA_KEY + i, 0);
			}
			
			return data;
		}
		else
		{
			return null;
		}
	}
	
	public void setVibration( int vibrationDuration )
	{
		if ( isVibrationEnabled() )
		{
			// Vibrates only when the saved setting allows it.
			mVibrator.vibrate( vibrationDuration );
		}
	}

	public boolean isVibrationEnabled()
	{
		return vibrationEnabled;
	}

	public void setVibrationEnabled( boolean vibrationEnabled )
	{
		this.vibrationEnabled = vibrationEnabled;
	}


	public void clearScreen( Graphics g )
	{
		g.setColor( 0xFFFFFFFF );
		g.setClip( 0, 0, canvasWidth, canvasHeight );
		g.fillRect( 0, 0, canvasWidth, canvasHeight );
	}

	protected Image createArgbImage( int imageW, int imageH )
	{
		int argbImageSize = imageW * imageH;		
		int[] rgbRect = new int[ argbImageSize ];		
		for ( int i = 0; i < rgbRect.length; i++ )
		{
			// Every pixel is ARGB 0xAA000000, alpha 0xAA over black, for a see-through backdrop.
			rgbRect[i] = 0xAA000000;
		}
		return Image.createRGBImage( rgbRect, imageW, imageH, true );
	}

	protected int[] createArgbArray( int imageW, int imageH )
	{
		int argbImageSize = imageW * imageH;		
		int[] rgbRect = new int[ argbImageSize ];		
		int newAlpha = 0xAA000000 | 0;
		for ( int i = 0; i < rgbRect.length; i++ )
		{
			rgbRect[i] = newAlpha;
		}
		return rgbRect;
	}
	
	public void standardActionFromCatchBlockForGivenException( Exception e )
	{
	}
	
	public void notifyOpenUrl( String url )
	{		
		// Opens the URL through any activity that handles ACTION_VIEW.
		mBlockActivity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
	}

	public MSpriteData getSpriteData( int spriteResId )
	{
		return resourceManager.getSprite( spriteResId );
	}	

	protected int[][] initKeyMapping()
	{		
		// Starts as an identity mapping: each base key input maps to itself.
		int[][] keyInputsMapping = new int[Config.KEY_INPUTS.length][2];

		for ( int i = 0; i < keyInputsMapping.length; i++ )
		{
			keyInputsMapping[i][0] = Config.KEY_INPUTS[i];
			keyInputsMapping[i][1] = Config.KEY_INPUTS[i];
		}		
		return keyInputsMapping;
	}	

	protected void mapKey( int[][] keyInputsMapping, int baseKeyInput, int realKeyInput )
	{
		for ( int i = 0; i < keyInputsMapping.length; i++ )
		{
			// Assign the new real key to the base key first.
			if ( keyInputsMapping[i][0] == baseKeyInput )
			{
				keyInputsMapping[i][1] = realKeyInput;
			}
		}
	
		// Then any other base key using the same real key is cleared to 0, so a real key drives
		// one base key; mapping base A to real 5 when B already has 5 sets B to 0.
		for ( int i = 0; i < keyInputsMapping.length; i++ )
		{
			if ( keyInputsMapping[i][1] == realKeyInput
			  && keyInputsMapping[i][0] != baseKeyInput )
			{
				keyInputsMapping[i][1] = 0;
			}
		}
	}	

	protected int getMappedKey( int[][] keyInputMapping, int baseKeyInput )
	{
		int realKeyInput = 0;
	
		// The last matching row wins, and an unmapped base key yields 0.
		for ( int i = 0; i < keyInputMapping.length; i++ )
		{
			if ( keyInputMapping[i][0] == baseKeyInput )
			{
				realKeyInput = keyInputMapping[i][1];
			}
		}
		return realKeyInput;
	}
	
	public void prepareGame() throws Exception
	{		
		// The order matters: the resource manager must exist before the audio system and screens
		// use it, and gameLogic must exist before settings are loaded into it.
		setGameParams();

		prepareResourceManager();

		AudioSystem.initializeInstance( resourceManager );

		gmg = new GMG( this );
		gmg.initializeMoreGamesParams();

		menu = new Menu( this );
		gameLogic = new GameLogic( this );

		// Saved data that can't be read leaves the rest at its defaults; the game still starts.
		try
		{
			// Scores are skipped if reading the settings throws, since both calls share one try.
			loadGameSettings();
			loadScores();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		// The state machine is built last, so the first state runs with settings and scores
		// already in place.
		initMainStateMachine();
		firstRunMainStateMachine();
	}
	
	// state machine messages: -3 entry, -2 exit, -1 update
	public void processState( int state, int msg, int msgParam )
		throws Exception
	{		
		// Loading protocol: a state entered with loadingFinished false prepares a queue, remembers
		// itself and switches to a loader; the loader ends with loadingFinished true and its exit
		// switches back, so the state is re-entered, sees true, clears it and builds its screen.
		switch ( state )
		{
		case STATE_PRELOADING_RESOURCES:
			switch ( msg )
			{
			case Config.MSG_STATE_UPDATE:
			{
				// The whole queue loads within this one update, so loading is marked finished
				// before the machine is deinitialised.
				loadingFinished = true;
				loadEntireQueue();
				if ( loadingFinished )
				{
					mainStateMachine.deinitialize();
				}
				break;
			}
			case Config.MSG_STATE_EXIT:
			{
				// This is how control returns to the state that asked for the loading.
				mainStateMachine.switchState( stateInvokedLoading );
				break;
			}
			}
			break;

		case STATE_LOADING_RESOURCES:
			switch ( msg )
			{
			case Config.MSG_STATE_ENTER:
			{
				prepareResourcesLoadingScreen();
				setActiveScreen( SCREEN_RESOURCE_LOADING );
				lastProgressBarElementPainted = false;
				break;
			}
			case Config.MSG_STATE_EXIT:
			{
				lastProgressBarElementPainted = false;
				mainStateMachine.switchState( stateInvokedLoading );
				break;
			}
			case Config.MSG_STATE_UPDATE:
			{
				// Stays until the bar has been painted full, which paintToBackBuffer signals.
				if ( loadingFinished && lastProgressBarElementPainted )
				{
					mainStateMachine.deinitialize();
				}
				else
				{
					if ( !loadingFinished )
					{
						// One queue step per update, with one progress square for each step.
						loadingFinished = loadQueue();
						stepProgressBar();
					}
				}
				break;
			}
			}
			break;

		case STATE_UNLOADING_RESOURCES:
			break;

		case STATE_LANGUAGE_SELECTION:
			switch ( msg )
			{
			case Config.MSG_ACTION_DOWN:
			{
				selectNextFlagItem();
				break;
			}				

			case Config.MSG_ACTION_UP:
			{
				selectPreviousFlagItem();
				break;
			}				

			case Config.MSG_ACTION_OK:
			{
				languageSelectedAccept();			
				break;
			}

			case Config.MSG_STATE_ENTER:
			{
				if ( !loadingFinished )
				{
					// Only the language resources are preloaded here, before any language has been
					// chosen.
					prepareLoadingQueue( Config.RESOURCES_QUEUE_LANGUAGES );						
					rememberInvokedLoadingState();
					mainStateMachine.switchState( STATE_PRELOADING_RESOURCES );
				}
				else
				{
					loadingFinished = false;
					prepareLanguageSelectionScreen();
					setActiveScreen( SCREEN_LANGUAGE_SELECTION );
				}
				break;
			}
			}
			break;

		case STATE_SOUND_QUESTION:
			switch ( msg )
			{
			case Config.MSG_ACTION_OK:
			{
				// Accepting loads the sounds now, since the menu's audio setup expects them.
				acceptSoundQuestionMsgAction();
				if ( soundsAtStartEnabled )
				{
					loadMusicIfNotLoaded();
				}
				activateMenuState();
				break;
			}

			case Config.MSG_ACTION_CANCEL:
			{
				cancelSoundQuestionMsgAction();
				activateMenuState();
				break;
			}
							
			case Config.MSG_STATE_ENTER:
			{
				if ( !loadingFinished )
				{
					prepareLoadingQueue( Config.RESOURCES_QUEUE_COMMON );
					rememberInvokedLoadingState();
					mainStateMachine.switchState( STATE_PRELOADING_RESOURCES );
				}
				else
				{
					// Common resources arrive through the loader; the translated ones load
					// directly because the language is already known.
					prepareLoadingQueue( Config.RESOURCES_QUEUE_INTERNATIONAL );
					loadEntireQueue();
					loadingFinished = false;					
					prepareSoundQuestionScreen();
					setActiveScreen( SCREEN_SOUND_QUESTION );
				}
				break;
			}
			}
			break;

		case STATE_INTRO:
			switch ( msg )
			{
			case Config.MSG_STATE_ENTER:
			{
				if ( !loadingFinished )
				{
					prepareLoadingQueue( Config.RESOURCES_QUEUE_INTRO );
					rememberInvokedLoadingState();
					mainStateMachine.switchState( STATE_PRELOADING_RESOURCES );
				}
				else
				{
					loadingFinished = false;							
					activateIntro();
				}
				break;
			}

			case Config.MSG_STATE_UPDATE:
			{
				// Runs the intro until it reports finished, then swaps its resources for the
				// common and translated ones before the menu.
				if ( !intro.isIntroFinished() )
				{
					intro.updateIntro( msg, msgParam );
				}
				else
				{
					unloadQueue( Config.RESOURCES_QUEUE_INTRO );
					prepareLoadingQueue( Config.RESOURCES_QUEUE_COMMON );
					loadEntireQueue();
					prepareLoadingQueue( Config.RESOURCES_QUEUE_INTERNATIONAL );
					loadEntireQueue();
					activateMenuState();							
					// Dropping the reference lets activateIntro build a fresh intro next time.
					intro = null;
				}
				break;
			}
			}
			break;

		case STATE_MENU:
			switch ( msg )
			{
			case Config.MSG_STATE_UPDATE:
			{
				menu.update( msgParam );
				break;
			}

			case MSG_ACTION_LOAD:
			{
				// Reached from ENTER on first entry and again after the loader returns, when
				// loadingFinished is true.
				if ( !loadingFinished )
				{
					prepareLoadingQueue( Config.RESOURCES_QUEUE_MENU );
					rememberInvokedLoadingState();
					mainStateMachine.switchState( STATE_LOADING_RESOURCES );
				}
				else
				{
					loadingFinished = false;							
					menuLoaded = true;
					menu.loadStructure( Parameters.MENU_MAIN );
					// Audio is set up only now, once the menu resources and any sounds are loaded.
					initAudio();					
					setupBackgroundMusic( Parameters.RES_ID_AUDIO_MUSIC_THEME );
				}
				break;
			}

			case Config.MSG_STATE_ENTER:
			{
				// Later entries, such as returning from a game, keep the already built menu.
				if ( !menuLoaded )
				{
					mainStateMachine.processMessage( MSG_ACTION_LOAD, msgParam );
				}
				break;
			}				
			}
			break;

		case STATE_NEW_GAME:
			switch ( msg )
			{
			case Config.MSG_STATE_UPDATE:
			{
				// Runs on the first update after the resources are loaded, then hands over to the
				// game state.
				gameLogic.initGameLogic();
				mainStateMachine.switchState( STATE_GAME );
				break;
			}

			case MSG_ACTION_LOAD:
			{
				if ( !loadingFinished )
				{
					prepareLoadingQueue( Config.RESOURCES_QUEUE_GAME );
					rememberInvokedLoadingState();
					mainStateMachine.switchState( STATE_LOADING_RESOURCES );
				}
				else
				{
					loadingFinished = false;							
					gameLogicLoaded = true;
				}
				break;
			}

			case Config.MSG_STATE_ENTER:
			{
				if ( !gameLogicLoaded )
				{
					mainStateMachine.processMessage( MSG_ACTION_LOAD, msgParam );
				}
				break;
			}
						
			}
			break;
			
		case STATE_GAME:
			switch ( msg )
			{
			case Config.MSG_STATE_UPDATE:
			{
				gameLogic.run();
				break;
			}

			case MSG_ACTION_INGAME_MENU:
			{
				// The game state is saved before the switch, while gameLogic still holds the
				// board. The settings keep the flag that a saved game exists.
				saveGameState();
				saveGameSettings();
				mainStateMachine.switchState( STATE_MENU );
				// The in-game menu replaces whatever menu structure was loaded before.
				menu.loadStructure( Parameters.MENU_INGAME );
				setupBackgroundMusic( Parameters.RES_ID_AUDIO_MUSIC_THEME );
				break;
			}
			}
			break;
					
		case STATE_GMG:
			switch ( msg )
			{
			case Config.MSG_STATE_UPDATE:
			{
				gmg.updateGMG( msg, msgParam );
				break;
			}

			case Config.MSG_STATE_ENTER:
			{
				gmg.prepareGMG();
				break;
			}
			}
			break;

		case STATE_CHANGE_INTERNATIONAL_RESOURCES:
			switch ( msg )
			{
			case Config.MSG_STATE_ENTER:
			{
				// The language is set before the queue is prepared, so translated resources are
				// reloaded for the new language.
				setActiveLanguage( newLanguageChosen );
				mBlockActivity.changeLang( newLanguageChosen );
				// Saved before reloading, so the new language persists even if loading fails.
				saveGameSettings();
				unloadQueue( Config.RESOURCES_QUEUE_INTERNATIONAL );
				prepareLoadingQueue( Config.RESOURCES_QUEUE_INTERNATIONAL );
				loadEntireQueue();
	
				menu.loadStructure( Parameters.MENU_MAIN );					
				mainStateMachine.switchState( STATE_MENU );
				break;
			}
			}
			break;

		default:
			break;
		}
	}
	
	public synchronized void paint( Graphics g )
	{
	}

	private void paintToBackBuffer( Graphics g )
	{
		// Resets any clip left by the previous frame before painting this state.
		g.setClip( 0, 0, canvasWidth, canvasHeight );
		try
		{
			switch ( mainStateMachine.getCurrentState() )
			{		
			case STATE_PRELOADING_RESOURCES:
			{
				clearScreen( g );
				g.setClip( 0, 0, canvasWidth, canvasHeight );
				paintProgressBar( g );
				break;
			}

			case STATE_LOADING_RESOURCES:
			{
				paintActiveScreen( g );
				g.setClip( 0, 0, canvasWidth, canvasHeight );
				paintProgressBar( g );
				if ( loadingFinished )
				{
					// Completes the loading handshake: the loading state can leave on its next
					// update.
					lastProgressBarElementPainted = true;
				}
				break;
			}

			case STATE_LANGUAGE_SELECTION:
			case STATE_SOUND_QUESTION:
			{								
				clearScreen( g );
				g.drawImage( resourceManager.getImage( Parameters.RES_ID_IMAGE_MENU_BACKGROUND ), 0, 0, 96 );
				paintActiveScreen( g );
				break;
			}

			case STATE_INTRO:
			{
				clearScreen( g );
				intro.paint( g );					
				break;
			}					
	
			case STATE_MENU:
			{
				menu.paint( g );
				break;
			}
					
			case STATE_GAME:
			{
				g.setColor( 0xFF000000 );
				g.fillRect( 0, 0, canvasWidth, canvasHeight );	
				gameLogic.paint( g );
				break;
			}
									
			case STATE_GMG:
			{
				gmg.paint( g );
				break;
			}
			}
		}
		catch ( Exception e )
		{
			// Any exception from painting ends this frame's drawing early without stopping the
			// loop.
			standardActionFromCatchBlockForGivenException( e );
		}
	}	

	private void createBackbuffer()
	{
	}
		
	protected void deviceShowNotifyPauseAction()
	{
		isPaused = false;
		resumeBackgroundMusic();
	}

	protected void deviceHideNotifyPauseAction()
	{			
		// gameLogic is told first, so the game can switch to its menu before music stops and
		// updates pause.
		gameLogic.activateMenuBeforeDeviceHideNitify();			
		pauseBackgroundMusic();
		isPaused = true;
	}
	
	private void activateLanguageSelectionState() throws Exception
	{
		mainStateMachine.switchState( STATE_LANGUAGE_SELECTION );	
	}

	private void activateIntro() throws Exception
	{
		intro = new Intro( this );
		intro.initIntroStateMachine();
	}

	private void activateSoundQustionState() throws Exception
	{
		mainStateMachine.switchState( STATE_SOUND_QUESTION );
	}
		
	public void activateChangingLanguageState( int newLanguageChosen )
	{
		// Stored for the language-change state's ENTER handler, which reads it on the switch
		// below.
		this.newLanguageChosen = newLanguageChosen;
		mainStateMachine.switchState( STATE_CHANGE_INTERNATIONAL_RESOURCES );
	}

	public void activateMenuState() throws Exception
	{
		mainStateMachine.switchState( STATE_MENU );
	}
	
	public void activateInGameMenuState() throws Exception
	{
		mainStateMachine.processMessage( MSG_ACTION_INGAME_MENU, 0 );
	}
	
	public void activateNewGameState()
	{
		mainStateMachine.switchState( STATE_NEW_GAME );
	}
	
	public void activateHighscoresMenu() throws Exception
	{
		menu.loadStructure( Parameters.MENU_HIGHSCORES );			
	}	

	public void activateEnteringHighscoresMenu() throws Exception
	{
		menu.loadStructure( Parameters.MENU_ENTERING_HIGHSCORES );			
	}

	public void resumeGameState() throws Exception
	{
		gameLogic.resumeGameMode();
		mainStateMachine.switchState( STATE_GAME );			
	}
	
	public void activateGMG()
	{
		mainStateMachine.switchState( STATE_GMG );
	}
			
	private void setGameParams()
	{
		createBackbuffer();

		// Five high-score slots, matching the fixed loop bounds in the score methods.
		highScores = new int[5];
		highScorePlayersNames = new String[5];

		languageMenuFlags = Config.LANGUAGE_MENU_FLAGS;
		screensBlockCanvas = new Screen[SCREENS_BLOCK_CANVAS_NUMBER];
	}
	
	private void firstRunMainStateMachine() throws Exception
	{						
		// Loaded settings decide this: a saved language skips the language screen and goes
		// straight to the intro.
		if ( languageSelectionAtStartNeeded )
		{
			activateLanguageSelectionState();
		}
		else
		{
			mainStateMachine.switchState( STATE_INTRO );
		}
	}
	
	private void acceptSoundQuestionMsgAction() throws Exception
	{
		soundsAtStartEnabled = true;
	}
	
	private void cancelSoundQuestionMsgAction() throws Exception
	{
		soundsAtStartEnabled = false;
	}
	
	public void loadMusicIfNotLoaded()
	{
		// Loads the sounds queue once per run, however many times it is asked.
		if ( !musicLoaded )
		{
			prepareLoadingQueue( Config.RESOURCES_QUEUE_SOUNDS );
			loadEntireQueue();					
			musicLoaded = true;								
		}
	}

	private void initAudio()
	{
		// Read before initAutioSettings, because the toggles inside it overwrite
		// currentAudioOption through setAutioOption.
		// Music and SFX both keep the audio on; only a saved Off turns it off again.
		boolean audioEnabled = currentAudioOption != AUDIO_SETTINGS_STATE_AUDIO_OFF;
		// A saved audio option needs the sounds, which the skipped sound question would load.
		if ( audioEnabled )
		{
			// A saved Music or SFX option needs the sounds, which the skipped sound question would
			// otherwise load.
			loadMusicIfNotLoaded();
		}
		initAutioSettings();
		// After a saved Off, the toggle has entered Music and this DISABLE returns to Off; after
		// Music or SFX, ENABLE is ignored by both states.
		setupAudio( audioEnabled );	
	}	

	private void prepareLoadingQueue( int[] queue )
	{
		setupLoadingQueue( queue );
		// The bar gets one square per queued resource.
		setProgressBar( queue.length );
	}

	private void rememberInvokedLoadingState()
	{
		stateInvokedLoading = mainStateMachine.getCurrentState();
	}
			
	private void languageSelectedAccept() throws Exception
	{
		// The highlighted index is mapped to a language id through Config.LANGUAGES.
		setActiveLanguage(
			Config.LANGUAGES[getActiveScreen().currentSelectedItem]
				 );		
		languageSelectionAtStartNeeded = false;		
		// Saved with the language flag now false, so the next start skips this screen.
		saveGameSettings();
		mainStateMachine.switchState( STATE_INTRO );
	}
	
	public void processKeyMessage( int msg, int keyCode )
		throws Exception
	{			
		// Only pressed and repeated keys are routed. Released keys fall through with no
		// effect.
		switch ( msg )
		{
		// key repeated, key pressed
		case Config.MSG_INPUT_KEY_REPEATED:
		// The running state decides the receiver; any other state uses the canvas's own screen key
		// handling.
		case Config.MSG_INPUT_KEY_PRESSED:
			if ( mainStateMachine.isCurrentState( STATE_GAME ) )
			{
				gameLogic.keyPressed( keyCode );
			}		
			else if ( mainStateMachine.isCurrentState( STATE_MENU ) )
			{
				menu.keyPressed( keyCode );
			}
			else if ( mainStateMachine.isCurrentState( STATE_GMG ) )
			{
				gmg.keyPressed( keyCode );
			}							
			else
			{
				keyPressedBlockCanvas( keyCode );
			}
			break;
		}
	}

	public void processTouchGestures() throws Exception
	{		
		// Drags act only in the game; taps are routed per state below.
		if ( isGestureDragOccured() )
		{
			switch ( mainStateMachine.getCurrentState() )
			{			
			case STATE_GAME:
				gameLogic.processTouchGestureDrag( getGestureDragDirection() );
				break;
			}
		}
		else if ( isGestureTapOccured() )
		{
			switch ( mainStateMachine.getCurrentState() )
			{
			case STATE_LANGUAGE_SELECTION:
			{
				for ( int i = 0; i < getActiveScreen().menu.length; i++ )
				{
					if ( checkIfScreenElementIsTouched(
							getActiveScreen(),
							getActiveScreen()
								.IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST[i],
							getGestureTapX(), getGestureTapY() ) )
					{						
						// Tapping the highlighted flag accepts it; tapping another flag only moves
						// the highlight.
						if ( i == getActiveScreen().currentSelectedItem )
						{
							languageSelectedAccept();
						}
						else
						{
							getActiveScreen().currentSelectedItem = i;
							selectCurrentFlagItem();
						}
					}
				}
				break;
			}
			
			case STATE_SOUND_QUESTION:
			{
				// The left soft key answers yes and the right one no, through the same actions as
				// the keys.
				if ( checkIfScreenElementIsTouched(
						getActiveScreen(),
						getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY,
						getGestureTapX(), getGestureTapY() ) )
				{								
					mainStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				else if ( checkIfScreenElementIsTouched(
					getActiveScreen(),
					getActiveScreen().IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY,
					getGestureTapX(), getGestureTapY() ) )
				{									
					mainStateMachine.processMessage( Config.MSG_ACTION_CANCEL, 0 );
				}

				break;
			}

			case STATE_GAME:
				gameLogic.processTouchGestureTap( getGestureTapX(), getGestureTapY() );						
				break;

			case STATE_GMG:
				gmg.processTouchGestureTap( getGestureTapX(), getGestureTapY() );
				break;
			}
		}
	}
	
	public void keyPressedBlockCanvas( int tkey ) throws Exception
	{
		// Turns device keys into actions for the state machine; of these, the canvas's own states
		// handle OK, CANCEL, UP and DOWN.
		switch ( tkey )
		{
		case Parameters.DEVICE_KEY_SOFTKEY_RIGHT:
			mainStateMachine.processMessage( Config.MSG_ACTION_CANCEL, 0 );
			break;

		case Parameters.DEVICE_KEY_SOFTKEY_LEFT:
		case Parameters.DEVICE_KEY_FIRE:
		case Parameters.DEVICE_KEY_5:
			mainStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
			break;

		case Parameters.DEVICE_KEY_RIGHT:
		case Parameters.DEVICE_KEY_6:
			mainStateMachine.processMessage( Config.MSG_ACTION_RIGHT, 0 );
			break;
										
		case Parameters.DEVICE_KEY_LEFT:
		case Parameters.DEVICE_KEY_4:
			mainStateMachine.processMessage( Config.MSG_ACTION_LEFT, 0 );
			break;

		case Parameters.DEVICE_KEY_DOWN:
		case Parameters.DEVICE_KEY_8:
			mainStateMachine.processMessage( Config.MSG_ACTION_DOWN, 0 );
			break;

		case Parameters.DEVICE_KEY_UP:
		case Parameters.DEVICE_KEY_2:
			mainStateMachine.processMessage( Config.MSG_ACTION_UP, 0 );
			break;
		}
	}	

	private int getInputForGivenMapping( int input, int[][] mapping )
	{
		// The first matching row wins, and an input with no row is returned unchanged.
		for ( int i = 0; i < mapping.length; i++ )
		{
			if ( mapping[i][0] == input )
			{
				input = mapping[i][1];
				break;
			}
		}
		return input;
	}	
	
	public void saveGameSettings() throws Exception
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream( bout );

		// The write order is the file format: loadGameSettings reads the same fields in the same
		// order and types, so a new field must be added at the same position in both.
		dos.writeBoolean( languageSelectionAtStartNeeded );
		dos.writeInt( getActiveLanguage() );
		dos.writeInt( gameLogic.getBlocksetCurrent() );
		dos.writeBoolean( gameLogic.isBonusesEnabled() );
		dos.writeInt( currentAudioOption );
		dos.writeBoolean( gameLogic.isGhostLocatorEnabled() );
		dos.writeBoolean( isVibrationEnabled() );
		dos.writeInt( getVolume() );
		dos.writeBoolean( gameLogic.gameKeyMessagesMappingEnabled );

		// The number of mapping pairs written is the current array length, which the reader also
		// uses.
		for ( int i = 0; i < gameLogic.gameKeyMessagesMapping.length; i++ )
		{
			dos.writeInt(gameLogic.gameKeyMessagesMapping[i][0] );
			dos.writeInt(gameLogic.gameKeyMessagesMapping[i][1] );
		}
		dos.writeBoolean( isResetedGame() );
		dos.writeBoolean( isChangeSettingsAfterPlay() );
		
		byte[] data = bout.toByteArray();
		saveRecordStoreData( "block3d2settings", data );
	}	
	

	public void loadGameSettings() throws Exception
	{
		byte[] data = readRecordStoreData( "block3d2settings" );

		// No data means a first run: everything keeps its defaults and the game is marked as
		// reset.
		if ( data != null && data.length > 0 )
		{						
			ByteArrayInputStream bin = new ByteArrayInputStream( data );
			DataInputStream dis = new DataInputStream( bin );

			languageSelectionAtStartNeeded = dis.readBoolean();
			// Setting the language also notifies the activity, which is why the activity must be
			// set before this runs.
			setActiveLanguage( dis.readInt() );
			gameLogic.setGameBlockset( dis.readInt() );
			gameLogic.setBonusesEnabled( dis.readBoolean() );
			currentAudioOption = dis.readInt();				
			gameLogic.setGhostLocatorEnabled( dis.readBoolean() );
			setVibrationEnabled( dis.readBoolean() );
			setVolume( dis.readInt() );
			gameLogic.gameKeyMessagesMappingEnabled = dis.readBoolean();

			for ( int i = 0; i < gameLogic.gameKeyMessagesMapping.length; i++ )
			{
				gameLogic.gameKeyMessagesMapping[i][0] = dis.readInt();
				gameLogic.gameKeyMessagesMapping[i][1] = dis.readInt();
			}
			setResetedGame( dis.readBoolean() );
			setChangeSettingsAfterPlay( dis.readBoolean() );
								
			dis.close();
			bin.close();
		}
		else
		{
			// first time run
			setResetedGame( true );
		}
	}	
	
	public void saveGameState() throws Exception
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();		
		DataOutputStream dos = new DataOutputStream( bout );

		// The level is written as one byte; the rest of the 255-byte record is the 4-byte score
		// and 250 cells.
		dos.writeByte( getLevel() );
		dos.writeInt( gameLogic.getGameScore() );

		// Cells are visited z, then y, then x over a 10 by 5 by 5 grid, one boolean per cell, true
		// only for objects of type 1.
		for ( int z = 0; z < 10; z++ )
		{
			for ( int y = 0; y < 5; y++ )
			{
				for ( int x = 0; x < 5; x++ )
				{
					GameObject gm = gameLogic.getGameObject( x, y, z );

					if ( gm != null )
					{
						if ( gm.getType() == 1 )
						{
								dos.writeBoolean( true );
						}
						else
						{
							dos.writeBoolean( false );	
						}
					}
					else
					{
						dos.writeBoolean( false );	
					}
				}
			}
		}
		byte[] data = bout.toByteArray();
		saveRecordStoreData( "block3d2state", data );
	}
	
	public void loadGameState() throws Exception
	{
		byte[] data = readRecordStoreData( "block3d2state" );
		if ( data != null && data.length > 0 )
		{
			ByteArrayInputStream bin = new ByteArrayInputStream( data );
			DataInputStream dis = new DataInputStream( bin );

			gameLogic.setLevel( dis.readByte() );
			gameLogic.setGameScore( dis.readInt() );				
	
			// Reads the grid in the same z, y, x order and creates type-1 objects where true;
			// false cells are left as they are.
			for ( int z = 0; z < 10; z++ )
			{
				for ( int y = 0; y < 5; y++ )
				{
					for ( int x = 0; x < 5; x++ )
					{
						if ( dis.readBoolean() )
						{
							gameLogic.createGameObjectInPositionsDuringLoadingGameState(
								1,
								x, y, z );
						}
					}
				}
			}				
			dis.close();
			bin.close();				
		}
	}
	
	public void saveScores() throws Exception
	{					
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		DataOutputStream dos = new DataOutputStream( out );			
		
		// Each slot is a score int followed by a UTF name, and a null name is written as "".
		for ( byte i = 0; i < 5; i++ )
		{
			dos.writeInt( highScores[i] );
			if ( highScorePlayersNames[i] != null )
			{
				dos.writeUTF( highScorePlayersNames[i] );
			}
			else 
			{
				dos.writeUTF( "" );
			}
		}

		byte[] data = out.toByteArray();
		saveRecordStoreData( "block3d2scores", data );
	}
	
	public void clearHighscores() throws Exception
	{
		for ( byte i = 0; i < 5; i++ )
		{
			// Clears every slot and persists the empty table at once.
			highScorePlayersNames[i] = "";
			highScores[i] = 0;				
		}
		
		saveScores();
	}
	
	public void loadScores() throws Exception
	{
		byte[] data = readRecordStoreData( "block3d2scores" );				
		if ( data != null && data.length > 0 )
		{					
			ByteArrayInputStream bin = new ByteArrayInputStream( data );
			DataInputStream dis = new DataInputStream( bin );
									
			for ( byte i = 0; i < 5; i++ )
			{
				// Reads all five slots in the order saveScores wrote them.
				highScores[i] = dis.readInt();
				highScorePlayersNames[i] = dis.readUTF();
			}					
			dis.close();
			bin.close();
		}
	}
	
	public void addScore( int score, String name )
	{			
		for ( int i = 0; i < 5; i++ )
		{
			// Inserts at the first slot whose score is not higher, shifting lower slots down and
			// dropping the fifth; adding 300 to 500, 300, 200, 100, 0 puts it ahead of the old
			// 300.
			if ( score >= highScores[i] )
			{
				for ( int j = 4; j > i; j-- )
				{
					highScores[j] = highScores[j - 1];
					highScorePlayersNames[j] = highScorePlayersNames[j - 1];
				}
				highScores[i] = score;
				highScorePlayersNames[i] = name;
				return;
			}
		}		
	}
	
	public String getPlayerScores()
	{
		String result = "";
		for ( byte i = 0; i < 5; i++ )
		{
			// A zero score is shown as "-"; entries are joined with a backslash-n character pair,
			// not a newline character.
			if ( highScores[i] == 0 )
			{
				result += "- \\n ";
			}
			else
			{
				result += highScores[i] + " \\n ";
			}
		}
		return result;
	}
	
	public String getPlayerNames()
	{
		String result = "";
		for ( byte i = 0; i < 5; i++ )
		{
			if ( highScorePlayersNames[i] == null
				|| highScorePlayersNames[i].equals( "" ) )
			{
				result += "- \\n ";
			}
			else
			{
				result += highScorePlayersNames[i] + " \\n ";
			}
		}
		return result;
	}	
	
	public boolean isQualified( int score )
	{
		for ( byte i = 0; i < 5; i++ )
		{
			// Uses the same test as addScore, so a qualifying score always gets a slot.
			if ( highScores[i] <= score )
			{
				return true;
			}
		}
		return false;				
	}
		
	
	public void setDefaultKeyMappingInGame()
	{
		gameLogic.setDefaultKeyMapping();
		gameLogic.gameKeyMessagesMapping = initKeyMapping();
	}
	
	public int[][] copyKeyInputsMappingInGame()
	{
		// Returns the array gameLogic holds, not a copy, so changes made to it change the live
		// mapping.
		return gameLogic.gameKeyMessagesMapping;					
	}
	
	public void mapKeyInputInGame( int baseKeyInput, int realKeyInput )
	{
		mapKey(
			gameLogic.gameKeyMessagesMapping,
			baseKeyInput, realKeyInput );				
	}
	
	public void mapAllKeyInputsInGame( int[][] keyInputsMappingWithChanges )
	{
		// Keeps the passed array itself as the live mapping.
		gameLogic.gameKeyMessagesMapping = keyInputsMappingWithChanges;
	}
	
	public boolean isMappingKeyInputEnabledInGame()
	{
		return gameLogic.gameKeyMessagesMappingEnabled;				
	}
	
	public void setMappingKeyInputsEnabledInGame( boolean enabled )
	{
		gameLogic.gameKeyMessagesMappingEnabled = enabled;		
	}			
	
	public void setGameBlockSet( int newBlocksetId )
	{
		gameLogic.setGameBlockset( newBlocksetId );			
	}
	
	public int getBlocksetCurrentId()
	{
		return gameLogic.getBlocksetCurrent();
	}		
	
	public boolean isBonusesEnabled()
	{
		return gameLogic.isBonusesEnabled();
	}
	
	public void setBonusesEnabled( boolean bonusesEnabled )
	{
		gameLogic.setBonusesEnabled( bonusesEnabled );
	}	
	
	public boolean isGhostLocatorEnabled()
	{
		return gameLogic.isGhostLocatorEnabled();
	}			
	
	public void setGhostLocatorEnabled( boolean ghostLocatorEnabled )
	{
		gameLogic.setGhostLocatorEnabled( ghostLocatorEnabled );
	}		
	
	public void setLevel( int level )
	{
		gameLogic.setLevel( level );
	}
	
	public void levelUp()
	{
		gameLogic.levelUp();			
	}
	
	public void levelDown()
	{
		gameLogic.levelDown();
	}	
	
	public boolean isMoreGamesEnabled()
	{
		// False before the GMG object exists.
		return gmg == null ? false : gmg.isMoreGamesEnabled();
	}
	
	public int getLevel()
	{
		return gameLogic.getLevel();			
	}
	
	public void setLoadGame( boolean isLoadGame )
	{
		gameLogic.setLoadGame( isLoadGame );			
	}
	
	public int getGameScore()
	{
		return gameLogic.getGameScore();
	}
	public boolean isResetedGame()
	{
		return resetedGame;			
	}
	
	public void setResetedGame( boolean resetedGame )
	{
		this.resetedGame = resetedGame;			
	}
	
	public boolean isChangeSettingsAfterPlay()
	{
		return changeSettingsAfterPlay;			
	}
	
	public void setChangeSettingsAfterPlay( boolean changeSettingsAfterPlay )
	{
		this.changeSettingsAfterPlay = changeSettingsAfterPlay;			
	}	
	
	private Screen getActiveScreen()
	{
		// screenActive must index a built screen; only built screens are non-null.
		return screensBlockCanvas[screenActive];
	}
	
	private void paintActiveScreen( Graphics g )
	{
		if ( getActiveScreen() != null )
		{
			getActiveScreen().paint( g );
		}
	}	
		
	private void setActiveScreen( int newActiveScreenId )
	{			
		screenActive = newActiveScreenId;				
	}
	
	private void selectPreviousFlagItem()
	{
		// Wraps below zero to the last flag; with four flags, stepping up from 0 selects 3.
		getActiveScreen().currentSelectedItem--;
		if ( getActiveScreen().currentSelectedItem < 0 )
		{
			getActiveScreen().currentSelectedItem
				= getActiveScreen().menu.length - 1;
		}
		selectCurrentFlagItem();
	}
	
	private void selectNextFlagItem()
	{			
		// Wraps past the last flag back to 0.
		getActiveScreen().currentSelectedItem++;
		if ( getActiveScreen().currentSelectedItem > getActiveScreen().menu.length - 1 )
		{
			getActiveScreen().currentSelectedItem = 0;
		}			
		selectCurrentFlagItem();
	}
	
	private void selectCurrentFlagItem()
	{	
		// Positions are always taken from the language screen, whichever screen is active.
		int offsetX = screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].getScreenElementPositionX(
			screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST[
			       getActiveScreen().currentSelectedItem ] );
		int offsetY = screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].getScreenElementPositionY(
			screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST[
			       getActiveScreen().currentSelectedItem ] );
		int selectedBorder = 6;
		// The highlight is placed 6 px up and left of the flag, matching its extra size from when
		// it was built.
		screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].changePositionY(
			screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].IDX_SCREEN_ELEMENT_SOLID_COLOR_SELECTED_ITEM,
			offsetY - selectedBorder );
		screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].changePositionX(
			screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].IDX_SCREEN_ELEMENT_SOLID_COLOR_SELECTED_ITEM,
			offsetX - selectedBorder );

	}
	
	////////////////////////////////// screen layout
	
	private void prepareLanguageSelectionScreen()
	{
		screensBlockCanvas[SCREEN_LANGUAGE_SELECTION] = new Screen();
		screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].menu = languageMenuFlags;						
		screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].IDX_SCREEN_ELEMENT_ITEM_LIST
			= new int[languageMenuFlags.length];
		screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST
			= new int[languageMenuFlags.length];
		int flagHeight = getImageHeight( languageMenuFlags[0] );
		int flagWidth = getImageWidth( languageMenuFlags[0] );
		int offsetY = ( canvasHeight * 5 ) / 100;
		int selectedBorder = 6;
		// On a 480 by 320 canvas with four 60 by 40 flags: offsetY 16, axis gap 19, spacing (320 -
		// 160 - 32) / 3 = 42.
		int offsetXFromAxisY = ( canvasWidth * 4 ) / 100; 
		// Divides by one less than the flag count, so at least two flags are needed.
		int spaceBetweenFlags
			= ( canvasHeight
				- ( languageMenuFlags.length * flagHeight )
				  - ( offsetY * 2 ) ) / ( languageMenuFlags.length - 1 );
		int offsetX = ( ( canvasWidth / 2 ) - flagWidth ) - offsetXFromAxisY;

		// first solid color selection
		screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].IDX_SCREEN_ELEMENT_SOLID_COLOR_SELECTED_ITEM
			= screensBlockCanvas[SCREEN_LANGUAGE_SELECTION].addSolidColorScreenElement(
			this,
			0,
			offsetX - selectedBorder,
			offsetY - selectedBorder,
			flagWidth + selectedBorder * 2,
			flagHeight + selectedBorder * 2, 96 );

		for ( int i = 0; i < languageMenuFlags.length; i++ )
		{
			int offsetX1;
			// Flags alternate sides: even ones end 19 px left of the centre (x 161 in the example)
			// and odd ones start 19 px right of it (x 259), each on its own row.
			if ( i % 2 == 0 )
			{
				offsetX1
					= ( ( canvasWidth / 2 )
						- getImageWidth( languageMenuFlags[i] ) ) - offsetXFromAxisY;
			}
			else
			{
				offsetX1 = ( ( canvasWidth / 2 ) + offsetXFromAxisY );
			}

			screensBlockCanvas[SCREEN_LANGUAGE_SELECTION]
				  .IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST[i]	
					= screensBlockCanvas[SCREEN_LANGUAGE_SELECTION]
					      .addImageScreenElement(
						this,
						languageMenuFlags[i],
						offsetX1, offsetY,
						getImageWidth( languageMenuFlags[i] ),
						getImageHeight( languageMenuFlags[i] ),
						96, 100 );
			// Every flag advances one row, so rows step down by height plus spacing.
			offsetY += spaceBetweenFlags + flagHeight;
		}
	}

	private void prepareSoundQuestionScreen()
	{
		screensBlockCanvas[SCREEN_SOUND_QUESTION] = new Screen();

		int questionFontId = getFontSelected();
		int fontHeight = getFontSize( questionFontId );
		String questionText = getText( Parameters.TEXT_ID_ENABLE_SOUND_QUESTION );
		int textWidth = getTextWidth( questionText, questionFontId );

		// Centres the question text horizontally, and vertically by its font height.
		int x = canvasWidth / 2 - textWidth / 2;
		int y = canvasHeight / 2 - getFontSize( questionFontId ) / 2;

		addToScreenBackground( screensBlockCanvas[SCREEN_SOUND_QUESTION] );

		screensBlockCanvas[SCREEN_SOUND_QUESTION]
			.IDX_SCREEN_ELEMENT_TITLE_LOGO
				= addToScreenLogo( screensBlockCanvas[SCREEN_SOUND_QUESTION], true );
				
		screensBlockCanvas[SCREEN_SOUND_QUESTION].IDX_SCREEN_ELEMENT_SOUND_QUESTION_TEXT
			= screensBlockCanvas[SCREEN_SOUND_QUESTION].addTextLabelScreenElement(
				this,
				questionText,
				questionFontId,
				x,
				y, textWidth, fontHeight, 96, 100 );
		
		screensBlockCanvas[SCREEN_SOUND_QUESTION].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY
			= addToScreenLeftSoftKey( screensBlockCanvas[SCREEN_SOUND_QUESTION], getText( Parameters.TEXT_ID_YES ) );
		
		screensBlockCanvas[SCREEN_SOUND_QUESTION].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY
			= addToScreenRightSoftKey( screensBlockCanvas[SCREEN_SOUND_QUESTION], getText( Parameters.TEXT_ID_NO ) );

		// Fixed 70 by 70 touch areas make the short yes and no labels easy to tap.
		setSoftKeysConstantTouchAreas(screensBlockCanvas[SCREEN_SOUND_QUESTION], 70, 70);
	}

	private void prepareResourcesLoadingScreen()
	{
		// Built once and reused, so its texts are in the language active when first built.
		if ( screensBlockCanvas[SCREEN_RESOURCE_LOADING] == null )
		{
			screensBlockCanvas[SCREEN_RESOURCE_LOADING] = new Screen();

			addToScreenBackground( screensBlockCanvas[SCREEN_RESOURCE_LOADING] );

			screensBlockCanvas[SCREEN_RESOURCE_LOADING]
				.IDX_SCREEN_ELEMENT_TITLE_LOGO
					= addToScreenLogo( screensBlockCanvas[SCREEN_RESOURCE_LOADING], true );

			int textFontId = getFontSelected();
			int fontHeight = getFontSize( textFontId );
			String text = getText( Parameters.TEXT_ID_LOADING );
			int textWidth = getTextWidth( text, textFontId );

			int x = canvasWidth / 2 - textWidth / 2;
			int y = canvasHeight / 2 - getFontSize( textFontId ) / 2;
			
			screensBlockCanvas[SCREEN_RESOURCE_LOADING].IDX_SCREEN_ELEMENT_TEXT_LABEL
				= screensBlockCanvas[SCREEN_RESOURCE_LOADING].addTextLabelScreenElement(
					this,
					text,
					textFontId,
					x,
					y, textWidth, fontHeight, 96, 100 );
		}
	}
	
	public int getFontSelected()
	{
		return Parameters.RES_ID_FONT_SELECTED;
	}

	public int getFontNormal()
	{
		return Parameters.RES_ID_FONT_NORMAL;
	}
		
	public int getMenuStartPositionY()
	{
		return 152;
	}

	public int getQuestionStartPositionY()
	{		
		return canvasHeight / 2;
	}	

	public int getMenuStartPositionX()
	{
		return 40;
	}

	public int addToScreenBackground( Screen screen )
	{
		int backgroundImageId = Parameters.RES_ID_IMAGE_MENU_BACKGROUND;
		return screen.addImageScreenElement(
					this, backgroundImageId, 0, 0, canvasWidth, canvasHeight,
					96, 100 );
	}	

	public int addToScreenLogo( Screen screen )
	{
		return addToScreenLogo( screen, false ); 
	}

	public int addToScreenLogo( Screen screen, boolean centerHorizontal )
	{
		int titleLogoImageId = Parameters.RES_ID_IMAGE_TITLE;
		int titleLogImageWidth = getImageWidth( titleLogoImageId );
		int titleLogImageHeight = getImageHeight( titleLogoImageId );
		// Centred horizontally when asked, otherwise 30 px from the left; always 3 px from the
		// top.
		int i = centerHorizontal ? ( canvasWidth - titleLogImageWidth ) / 2 : 30;
		
		int titleLogoImageOffsetY = 3;

		return screen.addImageScreenElement( this, titleLogoImageId,
					i, titleLogoImageOffsetY,
					titleLogImageWidth,
					titleLogImageHeight,
					96, 100 );
	}

	public int addToScreenLeftSoftKey( Screen screen, String text )
	{
		// A null label is drawn as an empty string.
		if ( text == null )
		{
			text = "";
		}
		int buttonFontId = getFontNormal();
		int fontHeight = getFontSize( buttonFontId );
		int textYesWidth = getTextWidth( text, buttonFontId );

		// Placed 3 px from the left and bottom edges, with its anchor value at the bottom-left
		// corner.
		return screen.addTextLabelScreenElement(
				this,
				text,
				buttonFontId,
				3,
				canvasHeight - 3,
				textYesWidth,
				fontHeight,
				72, 100, 100 );
	}

	public void setSoftKeysConstantTouchAreas(Screen screen, int touchAreaWidth, int touchAreaHeight)
	{
		// Each soft key is adjusted only if the screen actually has that element.
		if (screen.getScreenElementByIndex(screen.IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY) != null) {
			screen.setTouchRegionWidth(screen.IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, touchAreaWidth);
			screen.setTouchRegionHeight(screen.IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, touchAreaHeight);
			screen.setConstantTouchRegionRect(screen.IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, true);
		}

		if (screen.getScreenElementByIndex(screen.IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY) != null) {
			screen.setTouchRegionWidth(screen.IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, touchAreaWidth);
			screen.setTouchRegionHeight(screen.IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, touchAreaHeight);
			screen.setConstantTouchRegionRect(screen.IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, true);
		}
	}

	public int addToScreenImageLeftSoftKey( Screen screen, int imgageId )
	{
		return screen.addImageScreenElement( this, imgageId,
				3,
				canvasHeight - 3,
				getImageWidth( imgageId ),
				getImageHeight( imgageId ),
				72, 180 );		
	}

	public int addToScreenRightSoftKey( Screen screen, String text )
	{
		if ( text == null )
		{
			text = "";
		}
		int buttonFontId = getFontNormal();
		int fontHeight = getFontSize( buttonFontId );
		int textNoWidth = getTextWidth( text, buttonFontId );

		// Placed 3 px from the right and bottom edges.
		return screen.addTextLabelScreenElement(
				this,
				text,
				buttonFontId,
				canvasWidth - 3,
				canvasHeight - 3,
				textNoWidth,
				fontHeight,
				10, 100, 100 );
	}

	public int addToScreenImageRightSoftKey( Screen screen, int imgageId )
	{
		return screen.addImageScreenElement( this, imgageId,
				canvasWidth - 3,
				canvasHeight - 3,
				getImageWidth( imgageId ),
				getImageHeight( imgageId ),
				10, 180 );		
	}

	public int addToScreenTransparetnBackGround( Screen screen, int visibleTextHeight, int startPosY )
	{
		int normalFontHeight = getFontSize( getFontNormal() );
		// A 20 px font gives a 10 px margin: on a 480 px canvas with 100 px of text the backdrop
		// is 460 by 120, at x 10 and 10 px above startPosY.
		int textBackgroundMargin = normalFontHeight / 2;
		Image backgroundTransparencyImage 
			= createArgbImage(
				canvasWidth - ( textBackgroundMargin * 2 ),
				( textBackgroundMargin * 2 ) + visibleTextHeight );
		return screen.addCreatedImageScreenElement(
			this,
			backgroundTransparencyImage,
			textBackgroundMargin,
			startPosY - textBackgroundMargin,
			canvasWidth - ( textBackgroundMargin * 2 ),
			visibleTextHeight + ( textBackgroundMargin * 2 ), 96 );		
	}

	public int addToScreenText( Screen screen, int textChunkId, int x, int y, int textScrollPosition,
			int visibleTextHeight )
	{
		return screen.addTextChunkScreenElement(
			this,
			textChunkId,
			x, y,
			96, textScrollPosition, visibleTextHeight );
	}
	
	public int addToScreenAnimation( Screen screen, int spriteResId,
			int animationId, int x, int y, boolean animationEverlast, int touchAreaPercent )
	{
		return screen.addAnimationScreenElement(
			this,
			getSpriteData( spriteResId ),
			animationId,
			x, y, animationEverlast, touchAreaPercent );
	}
	
	public void handleKeyDownEvent( int keyCode, KeyEvent event )
	{		
		// Each check rereads the current state, so an action taken by an earlier branch can change
		// which later branch runs.
		if( keyCode == KeyEvent.KEYCODE_BACK ) {		
			if(mainStateMachine.getCurrentState() == STATE_MENU){
				menu.performBackActionForKeypress();
			}
			if(mainStateMachine.getCurrentState() == STATE_LANGUAGE_SELECTION){
				mBlockActivity.finish();
			}
			if(mainStateMachine.getCurrentState() == STATE_GAME){				
				gameLogic.activateMenuBeforeDeviceHideNitify();
			}
		}
	}
}
