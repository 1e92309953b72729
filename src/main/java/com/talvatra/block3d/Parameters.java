package com.talvatra.block3d;

/**
 * Project preferences - device and project settings
 * 
 */
public abstract class Parameters
{
	/************************************************************ 
	 * PROJECT
	 ************************************************************/
	
	public static final String PROJECT_URL = "";
	
	/**
	 * The PROJECT_* values are compile-time constant Strings, so javac copies them into every
	 * class that reads them; after changing one, those reading classes must be recompiled as well,
	 * not just this one.
	 */
	public static final String PROJECT_FILENAME = "Block3D2";
	
	public static final String PROJECT_VERSION = "1.7.07";
	
	
	public static final String PROJECT_VENDOR = "Talvatra";
	
	public static final String PROJECT_NAME = "Block3D 2";
	
	/**
	 * Written without a folder, while RES_NAMES stores the same icon as "/assets/icon.png" for
	 * RESNAME_ID_ICON_PNG. The two values are independent, so renaming the icon file means
	 * updating both.
	 */
	public static final String PROJECT_ICON = "icon.png";
	
	/************************************************************ 
	 * DEVICE RELATED
	 ************************************************************/
	
	// device model and brand for fixes
	public static final String DEVICE_MODEL = "HD2";
	public static final String DEVICE_BRAND = "HTC";
	
	/**
	 * Like every static final boolean here, this is a compile-time constant: an if on it in
	 * another class is resolved by javac, and a branch guarded by a false value can be left out of
	 * the bytecode. Flipping a flag therefore needs those classes rebuilt, not only this one.
	 */
	public static final boolean DEVICE_GRAPHICS_DOUBLE_BUFFERED = true;
	
	// main loop parameters
	public static final int DEVICE_MAIN_LOOP_FRAMERATE = 50; // target framerate
	/**
	 * At 50 frames per second one frame lasts 1000 / 50 = 20 ms, which holds 20 / 5 = 4 update
	 * steps of DEVICE_MAIN_LOOP_TIME_STEP_MS, the same number as this default cap of 4 updates per
	 * render.
	 */
	public static final int DEVICE_MAIN_LOOP_DEFAULT_MAX_UPDATES_PER_RENDER = 4; // default value of the maximum number of updates per one render
	public static final int DEVICE_MAIN_LOOP_TIME_STEP_MS = 5; // update time step in ms
	public static final int DEVICE_MAIN_LOOP_THREAD_SLEEP_MS = 4; // sleep time between the loop updates
	
	// Device Canvas widget parameters
	public static final boolean DEVICE_CANVAS_SUPPORT_SETFULLSCREENMODE = true;// check if setting full screen mode is supported
	
	// accessible APIs
	public static final boolean DEVICE_API_ACCESSIBLE_MIDP_JSR37_10 = false;
	/**
	 * Capability flags for optional APIs named after their specifications; as constants they can
	 * only be changed by rebuilding. In this build the media and sensor flags are true and the two
	 * oldest profile flags are false.
	 */
	public static final boolean DEVICE_API_ACCESSIBLE_MIDP_JSR118_20 = true;
	public static final boolean DEVICE_API_ACCESSIBLE_CLDC_JSR139_11 = true;
	public static final boolean DEVICE_API_ACCESSIBLE_CLDC_JSR30_10 = false;
	public static final boolean DEVICE_API_ACCESSIBLE_MEDIA_JSR135 = true;
	public static final boolean DEVICE_API_ACCESSIBLE_SENSOR_JSR256 = true;
	
	// screen dimension
	public static final int DEVICE_SCREEN_WIDTH = 480;
	/**
	 * Fixed portrait size of the target in pixels. setupMenuStructures does not read these; it
	 * takes width and height as parameters, and SETTINGS_SCREEN_READ_RUNTIME_RESOLUTION is true,
	 * so menu layout follows whatever size the caller passes rather than these numbers.
	 */
	public static final int DEVICE_SCREEN_HEIGHT = 800;
	public static final boolean DEVICE_SCREEN_ADAPT_TO_ORIENTATION_CHANGE = false;
	
	// Input
	public static final boolean DEVICE_INPUT_ACCESSIBLE_KEYBOARD = false;// is the full keyboard available?
	public static final boolean DEVICE_INPUT_ACCESSIBLE_TOUCHSCREEN = true;// is there a touch screen?
	public static final boolean DEVICE_INPUT_TOUCH_LOSES_POINTER_PRESSED = false;
	public static final int DEVICE_INPUT_TOUCH_MAX_GESTURE_DURATION = 750; // in ms - determines tap and long tap
	public static final int DEVICE_INPUT_TOUCH_MIN_DRAG_DISTANCE = 20; 	// minimum distance which should be covered when dragging a finger on touch screen in order to process this as drag
	/**
	 * The drag minimum and the tap maximum are both 20 pixels, so by their own definitions the two
	 * thresholds meet at one distance. Raising the drag minimum to 30 while leaving this at 20
	 * would leave movements between 20 and 30 qualifying as neither tap nor drag; changing them
	 * together keeps a single boundary.
	 */
	public static final int DEVICE_INPUT_TOUCH_MAX_TAP_DISTANCE = 20; // maximum distance between pointer pressed/drag and pointer released to determine a tap instead of drag
	public static final int DEVICE_INPUT_TOUCH_MAX_INPUT_POINTS = 100; // maximum number of touch points to store in history for simulating drag
	
	
	// Language
	public static final int LANG_COUNT = 6;
	/**
	 * Both counts are 6, matching the six LANG_* indices 0 to 5, the length of LANG_AVAILABLE, the
	 * six texts files in RES_NAMES and the six RES_TYPE_TEXTS configs; adding a language touches
	 * all of these.
	 */
	public static final int LANG_AVAILABLE_COUNT = 6;
	public static final int LANG_EN = 0; // English
	public static final int LANG_DE = 1; // German
	public static final int LANG_ES = 2; // Spanish
	public static final int LANG_FR = 3; // French
	public static final int LANG_IT = 4; // Italian
	public static final int LANG_PT = 5; // Portuguese
	
	/**
	 * LANG_DEFAULT = 6 is one past the last language index, so it never collides with a real
	 * language. RES_CONFIGS gives each resource LANG_DEFAULT + 1 = 7 slots, the extra slot 6
	 * holding configs that do not depend on language.
	 */
	public static final int LANG_DEFAULT = 6;
	
	
	// audio
	public static final int DEVICE_AUDIO_MAX_CONCURRENT_CHANNELS = 1;
	public static final int DEVICE_AUDIO_RESUME_DELAY = 0; // time in ms to wait before resuming playing after interruption (i.e. call ends)
	public static final boolean DEVICE_AUDIO_VOLUME_ACCESSIBLE = false;// is the audio volume adjustable in passed range?
	public static final int DEVICE_AUDIO_DEFAULT_VOLUME = 50;// default audio volume
	
	// jsr-135 specific settings
	public static final boolean DEVICE_MEDIA_JSR135_HANDLE_DEVICE_UNAVAILABILITY = false;
	public static final boolean DEVICE_MEDIA_JSR135_CLEAN_PLAYER_AFTER_PLAYING = false;
	public static final boolean DEVICE_MEDIA_JSR135_CLEAN_PLAYER_IF_STOPSOUND = false;
	public static final boolean DEVICE_MEDIA_JSR135_CREATE_PLAYERS_FROM_LOCATOR = false;
	public static final boolean DEVICE_MEDIA_JSR135_LOADSOUND_CREATES_PLAYER = true;
	public static final boolean DEVICE_MEDIA_JSR135_IGNORE_STOPSOUND = false;
	public static final boolean DEVICE_MEDIA_JSR135_DONT_INTERRUPT_PLAYING = false;
	public static final boolean DEVICE_MEDIA_JSR135_MANUAL_LOOPING = false;
	public static final boolean DEVICE_MEDIA_JSR135_RESET_MEDIA_TIME_WHEN_START = false;// reset the media time to 0 when START method is called on the player
	public static final boolean DEVICE_MEDIA_JSR135_DELETE_PLAYERS = true;
	/**
	 * Integer.MAX_VALUE sets no practical limit on the number of prefetched players.
	 */
	public static final int DEVICE_MEDIA_JSR135_MAX_PREFETCHED_PLAYERS = Integer.MAX_VALUE;
	public static final boolean DEVICE_MEDIA_JSR135_KILL_IF_START_WHEN_PREFETCHED = false;
	
	// specific workarounds	
	public static final boolean DEVICE_NEEDS_EXTRA_GC_CALLS = false;
	
	public static final boolean DEVICE_GRAPHICS_DOUBLE_BUFFER_MAX_SIZE_HACK_ENABLED = false;// if there are some problems with backbuffer-instantiating or there's a max width/height for Image's
	
	/************************************************ 
	 * KEY codes
	 ***********************************************/
	// special menu key
	public static final int DEVICE_KEY_MENU = Integer.MIN_VALUE;
	
	// numbers
	public static final int DEVICE_KEY_0 = '0';
	/**
	 * Number keys use their character codes, so DEVICE_KEY_0 is 48 and DEVICE_KEY_9 is 57, and
	 * subtracting DEVICE_KEY_0 from one of them yields the digit; '*' is 42 and '#' is 35.
	 */
	public static final int DEVICE_KEY_1 = '1';
	public static final int DEVICE_KEY_2 = '2';
	public static final int DEVICE_KEY_3 = '3';
	public static final int DEVICE_KEY_4 = '4';
	public static final int DEVICE_KEY_5 = '5';
	public static final int DEVICE_KEY_6 = '6';
	public static final int DEVICE_KEY_7 = '7';
	public static final int DEVICE_KEY_8 = '8';
	public static final int DEVICE_KEY_9 = '9';
	public static final int DEVICE_KEY_STAR = '*';
	public static final int DEVICE_KEY_HASH = '#';
	
	// arrow keys
	public static final int DEVICE_KEY_UP = -1;
	/**
	 * Navigation keys use negative codes, which cannot clash with the positive character codes of
	 * the number keys; -1 to -5 run up, down, left, right and fire, the soft keys continue at -6
	 * and -7, and DEVICE_KEY_MENU sits at Integer.MIN_VALUE, far from every other code.
	 */
	public static final int DEVICE_KEY_DOWN = -2;
	public static final int DEVICE_KEY_LEFT = -3;
	public static final int DEVICE_KEY_RIGHT = -4;
	public static final int DEVICE_KEY_FIRE = -5;
	
	// soft keys
	public static final int DEVICE_KEY_SOFTKEY_LEFT = -6;
	public static final int DEVICE_KEY_SOFTKEY_RIGHT = -7;

	// volume keys
	public static final int DEVICE_KEY_VOLUME_UP = -13;
	public static final int DEVICE_KEY_VOLUME_DOWN = -14;
	
	public static final int DEVICE_INPUT_KEY_BUFFER_SIZE = 32;
	
	/************************************************ 
	 * SETTINGS
	 ***********************************************/
	
	// alpha transparency use - 24bit
	public static final boolean SETTINGS_ALPHA_ENABLED = true;
	public static final boolean SETTINGS_ALPHA_IMAGE_CREATION_ENABLED = true; // direct manipulation on alpha pixel data
	
	// if image has to be rotated in settings, should backbuffer be used or not?
	public static final boolean SETTINGS_ROTATE_SCREEN = false;
	public static final boolean SETTINGS_ROTATE_BACKBUFFER_IMAGE = false;
	
	public static final boolean SETTINGS_SCREEN_READ_RUNTIME_RESOLUTION = true;
	
	// bitmap fonts
	public static final boolean SETTINGS_BITMAP_FONTS_ENABLED = true;
	
	public static final boolean SETTINGS_SYSTEM_FONTS_SMALLER_ENABLED = false;
	
	// audio
	public static final boolean SETTINGS_AUDIO_MUSIC_ENABLED = true;
	public static final boolean SETTINGS_AUDIO_SFX_ENABLED = true;
	
	public static final boolean SETTINGS_VIRTUAL_KEYBOARD_ENABLED = false;
	
	// display backbuffer image or use device's graphics directly
	public static final boolean SETTINGS_USE_BACKBUFFER_IMAGE = true;
	
	// menu animations
	public static final boolean SETTINGS_MENU_ANIM_ENABLED = true;
	public static final int SETTINGS_MENU_ANIM_SHAKE_SCOPE = 10;
	public static final int SETTINGS_MENU_ANIM_SHAKE_COUNTER = 2;
	public static final int SETTINGS_MENU_ANIM_SHAKE_STEP = 5;
	public static final int SETTINGS_MENU_ANIM_FLY_STEP = 20;
	
	// timer for drop block
	public static final int SETTINGS_TIMER_TAP_GESTURE_DURATION_TO_DROP_BLOCK = 50; // in milliseconds
	
	// whether main loop should be paused when out of screen (notification of call)
	public static final boolean SETTINGS_MAIN_LOOP_PAUSE_ON_HIDE = true;
	
	// whether resources should be removed explicitly in exitGame method
	public static final boolean SETTINGS_UNLOAD_RESOURCES_AT_EXIT = true;
	
	// GMG availability
	public static final boolean SETTINGS_GMG_AVAILABLE = true;
	
	// if in-game notifications should call hideNotify and pause the main loop
	public static final boolean SETTINGS_INGAME_CALL_HIDE_NOTIFY_IN_GMG_AFTER_LAUNCHING_BROWSER = true;
	
	// if app should close after enabling browser
	public static final boolean SETTINGS_JAD_CLOSE_APP_AFTER_ENABLING_BROWSER = true;
	
	public static final boolean SETTINGS_LANDSCAPE_SCREEN_PARAMS_WITH_NO_ROTATION = false;
	
	// Nokia landscape orientation JAD flag
	public static final boolean SETTINGS_JAD_NOKIA_LANDSCAPE_ORIENTATION = false;
	
	public static final boolean SETTINGS_JAD_DISABLE_NOKIA_ON_SCREEN_KEYPAD = false;
	
	public static final boolean SETTINGS_IS_LANDSCAPE = true;
	
	// scroll offset parameters
	public static final int SETTINGS_SCROLL_ANIMATION_TIME = 100; // time in milliseconds to animate scroll arrows
	
	// calibration offset
	public static final int SETTINGS_OFFSET_Y_MENU_POSITION_CALIBRATION = -20;
	public static final int SETTINGS_OFFSET_X_MENU_POSITION_CALIBRATION = 0;
	public static final int SETTINGS_OFFSET_Y_PROGRESS_BAR_CALIBRATION = 0;
	
	// offset for elements on playing field
	public static final int SETTINGS_OFFSET_Y_COMING_BLOCK_BG = 0; //from playing field border
	public static final int SETTINGS_OFFSET_X_PLAYING_FIELD_ELEMENTS = -1;
	
	public static final int SETTINGS_OFFSET_Y_PLAYING_FIELD_ELEMENTS_LANDSCAPE = 0;
	public static final int SETTINGS_OFFSET_Y_PLAYING_FIELD_ELEMENTS_FROM_STATUS_BAR_PORTRAIT = 0;
	
	public static final int SETTINGS_OFFSET_Y_SCORES_PORTRAIT = 1;
	public static final int SETTINGS_OFFSET_X_RIGHT_SCORES_PORTRAIT = -10;
	
	public static final int SETTINGS_OFFSET_X_GOTTEN_POITNS = 10;
	public static final int SETTINGS_OFFSET_Y_GOTTEN_POITNS = 1;
	
	public static final int SETTINGS_OFFSET_Y_LEVEL_NUM_PORTRAIT = 18;
	public static final int SETTINGS_OFFSET_X_RIGHT_LEVEL_NUM_PORTRAIT = -10;
	
	public static final int SETTINGS_OFFSET_Y_SCORES_LANDSCAPE = 1;
	public static final int SETTINGS_OFFSET_X_RIGHT_SCORES_LANDSCAPE = -3;
	
	public static final int SETTINGS_OFFSET_Y_LEVEL_NUM_LANDSCAPE = 26;
	public static final int SETTINGS_OFFSET_X_RIGHT_LEVEL_NUM_LANDSCAPE = -3;
	
	// calculations for landscape panel on the left
	public static final int SETTINGS_OFFSET_X_PLAYER_SCORE_LABEL = 24;
	public static final int SETTINGS_OFFSET_Y_PLAYER_SCORE_LABEL = 3;
	
	// offset between buttons
	public static final int SETTINGS_OFFSET_Y_BETWEEN_MENU_BUTTONS = 3;
	public static final int SETTINGS_OFFSET_Y_MENU_BUTTONS_START_POSITION = -5;
	
	// offset for soft keys description
	public static final int SETTINGS_OFFSET_MARGIN_SOFT_KEYS = 3;
	public static final int SETTINGS_OFFSET_MARGIN_ARROW_GMG = 5;
	
	// offset for menu
	public static final int SETTINGS_OFFSET_X_SELECTED_MENU_BUTTONS = -1;
	public static final int SETTINGS_OFFSET_Y_SELECTED_MENU_BUTTONS = 0;
	// offset between menu lines in percent as the font height
	public static final int SETTINGS_OFFSET_BETWEEN_MENU_ITEMS_AS_PERCENTAGE_OF_FONT_HEIGHT = 50;
	/**
	 * The spacing percentage on the previous declaration works out, for a 20 pixel font, as 20 *
	 * 50 / 100 = 10 pixels between menu items.
	 */
	public static final int SETTINGS_OFFSET_Y_MENU_ITEMS_START_POSITION = 2;
	public static final int SETTINGS_OFFSET_Y_MENU_LEVEL_SCROLL_ARROW_DOWN = 0;
	
	public static final int SETTINGS_OFFSET_LOGO_Y = 3;
	
	
	public static final int SETTINGS_OFFSET_X_BONUS_NAME = 10;
	public static final int SETTINGS_OFFSET_Y_BONUS_NAME = 18;
	
	// calculations for enter name into highscores dialog
	public static final int SETTINGS_BACKGROUND_HEIGHT_ENTER_HIGHSCORE_LINE_NUMBER = 4;
	public static final int SETTINGS_BACKGROUND_EXTRA_HEIGHT_ENTER_HIGHSCORE = 18;
	
	public static final int SETTINGS_OFFSET_X_ENTER_HIGHSCORE_SCROLL_ARROWS = 1;
	public static final int SETTINGS_OFFSET_Y_ENTER_HIGHSCORE_SCROLL_ARROWS = -4;
	
	/**
	 * A percentage, not pixels: for a canvas 480 pixels wide, integer arithmetic gives 480 * 4 /
	 * 100 = 19 pixels of x offset.
	 */
	public static final int SETTINGS_OFFSET_X_FLAG_FROM_AXISY_AS_PERCENTAGE_OF_CANVAS_WIDTH = 4;// x-offset of flags is calculated as a percentage of canvas width
	public static final int SETTINGS_OFFSET_FLAG_Y = 10;
	
	/**
	 * Also a percentage: for a canvas 800 pixels high, 800 * 5 / 100 = 40 pixels from the top.
	 */
	public static final int SETTINGS_OFFSET_Y_FLAGS_START_POSITION_AS_PERCENTAGE_OF_CANVAS_HEIGHT = 5;
	
	// selected item's rectangle border thickness
	public static final int SETTINGS_SELECTED_SOLID_COLOUR_ITEM_BORDER = 6;
	
	// calculations for progress bar
	public static final int SETTINGS_PROGRESS_BAR_HEIGHT_SQUARE = 6;
	
	// timer parameters
	public static final int SETTINGS_TIMER_GOTTEN_POINTS_MESSAGE = 300; 	// display sum of removed blocks positions and gotten points during this time in ms
	public static final int SETTINGS_TIMER_GAMEOVER_MESSAGE = 500; 			// display game over message for N ms
	public static final int SETTINGS_TIMER_LEVEL_CHANGED_MESSAGE = 400; 		// display 'level changed' message for N ms or N frames
	
	// default sleep time before the intro image is painted
	public static final int SETTINGS_INTRO_IMAGE_DELAY = 300;
	
	// for normal move and hard drop
	public static final int SETTINGS_COMING_BLOCK_MOVE_OFFSET_STEP = 10;
	
	// new menu margins
	public static final int NEW_MENU_LOGO_MARGIN_LEFT = 30;
	public static final int NEW_MENU_MARGIN_RIGHT = 20;
	
	public static final int LAST_BONUS_ANIM_ID = 7;
	

	/************************************************************* 
	 * TEXTS
	 *************************************************************/
	public static final int TEXT_ID_NEW_GAME = 0;
	/**
	 * Text ids run without gaps from 0 to 98, so TEXT_COUNT = 99 bounds them, and every
	 * RES_TYPE_TEXTS config passes TEXT_COUNT as its third value. Appending a text means giving it
	 * id 99 and raising TEXT_COUNT to 100; a gap or duplicate would break the one-to-one
	 * numbering.
	 */
	public static final int TEXT_ID_RESUME = 1;
	
	public static final int TEXT_ID_HIGH_SCORES = 2;
	
	public static final int TEXT_ID_ABOUT = 3;
	public static final int TEXT_ID_HELP = 4;	
	public static final int TEXT_ID_EXIT = 5;
	
	public static final int TEXT_ID_SETTINGS = 6;
	
	public static final int TEXT_ID_SOUND = 7;
	public static final int TEXT_ID_LEVEL = 8;
	
	public static final int TEXT_ID_ON = 9;
	public static final int TEXT_ID_OFF = 10;
	
	public static final int TEXT_ID_BACK = 11;
	public static final int TEXT_ID_SELECT = 12;
	public static final int TEXT_ID_LOADING = 13;
	public static final int TEXT_ID_GAME_OVER = 14;
	public static final int TEXT_ID_SCORE = 15;
	public static final int TEXT_ID_ABOUT_CONTENT = 16; 
	public static final int TEXT_ID_ENABLE_SOUND_QUESTION = 17;
	public static final int TEXT_ID_EXIT_GAME_QUESTION = 18;
	public static final int TEXT_ID_YES = 19;
	public static final int TEXT_ID_NO = 20;
	public static final int TEXT_ID_OK = 21;
	public static final int TEXT_ID_CANCEL = 22;
	
	public static final int TEXT_ID_CONTROLS = 23;
	public static final int TEXT_ID_STRATEGY = 24;
	
	public static final int TEXT_ID_BONUSES = 25;
	public static final int TEXT_ID_BONUSES_HELP = 26;
	public static final int TEXT_ID_CONTROLS_CONTENT = 27;
	public static final int TEXT_ID_CONTROLS_CONTENT_TOUCH = 28;
	public static final int TEXT_ID_STRATEGY_CONTENT = 29;
	
	
	// bonus description
	public static final int TEXT_ID_BONUS_DESCRIPTION_WARP_DOWN = 30;
	public static final int TEXT_ID_BONUS_DESCRIPTION_SHAKE_UP = 31;
	public static final int TEXT_ID_BONUS_DESCRIPTION_CLEAN_UP = 32;
	public static final int TEXT_ID_BONUS_DESCRIPTION_FILLER = 33;
	public static final int TEXT_ID_BONUS_DESCRIPTION_EXPLODER = 34;
	public static final int TEXT_ID_BONUS_DESCRIPTION_LEVEL_KILLER = 35;
	public static final int TEXT_ID_BONUS_DESCRIPTION_BLOCK_KILLER = 36;
		
			
	public static final int TEXT_ID_LOAD_SAVED_GAME = 37;
	
	public static final int TEXT_ID_BONUSES_ENABLE = 38;
	public static final int TEXT_ID_BONUSES_DISABLE = 39;
	public static final int TEXT_ID_LANGUAGE = 40;
	
	
	// languages
	public static final int TEXT_ID_LANG_ENGLISH = 41;
	public static final int TEXT_ID_LANG_FRENCH = 42;
	public static final int TEXT_ID_LANG_ITALIAN = 43;
	public static final int TEXT_ID_LANG_GERMAN = 44;
	public static final int TEXT_ID_LANG_SPANISH = 45;
	public static final int TEXT_ID_LANG_PORTUGUESE = 46;
	
	
	public static final int TEXT_ID_LOST_GAME_QUESTION = 47;
	
	
	public static final int TEXT_ID_BLOCKSET = 48;
	public static final int TEXT_ID_BLOCKSET_SIMPLE = 49;
	public static final int TEXT_ID_BLOCKSET_ADVANCED = 50;
	
	public static final int TEXT_ID_INFO = 51;
	
	public static final int TEXT_ID_MORE_GAMES = 52;
	public static final int TEXT_ID_MORE_GAMES_CLOSE_APP_QUESTION = 53;
	public static final int TEXT_ID_MORE_GAMES_BUY = 54;
	public static final int TEXT_ID_MORE_GAMES_VISIT = 55;
	
	public static final int TEXT_ID_AUDIO = 56;
	public static final int TEXT_ID_MUSIC = 57;
	public static final int TEXT_ID_SFX = 58;
	
	
	public static final int TEXT_ID_GHOST_LOCATOR = 59;
	public static final int TEXT_ID_RESET_HIGHSCORES = 60;
	
	public static final int TEXT_ID_RESET_HIGHSCORES_QUESTION = 61;
	
	public static final int TEXT_ID_CONTROL_KEYS = 62;
	public static final int TEXT_ID_CONTROL_KEYS_OPTION = 63;
	
	public static final int TEXT_ID_SET_CUSTOM_CONTROLS = 64;
	public static final int TEXT_ID_CONTROLS_DEFAULT = 65;
	public static final int TEXT_ID_CONTROLS_CUSTOM = 66;
	
	public static final int TEXT_ID_MOVE_UP = 67;
	public static final int TEXT_ID_MOVE_DOWN = 68;
	public static final int TEXT_ID_MOVE_LEFT = 69;
	public static final int TEXT_ID_MOVE_RIGHT = 70;
	
	public static final int TEXT_ID_HARD_DROP = 71;
	public static final int TEXT_ID_SOFT_DROP = 72;
	
	public static final int TEXT_ID_ROTATE_X_CW = 73;
	public static final int TEXT_ID_ROTATE_X_CCW = 74;
	public static final int TEXT_ID_ROTATE_Y_CW = 75;
	public static final int TEXT_ID_ROTATE_Y_CCW = 76;
	public static final int TEXT_ID_ROTATE_Z_CW = 77;
	public static final int TEXT_ID_ROTATE_Z_CCW = 78;
	
	public static final int TEXT_ID_VIBRATION = 79;
	public static final int TEXT_ID_RESET = 80;
	
	public static final int TEXT_ID_SET_ALL_KEYS_INFO = 81;
	
	
	public static final int TEXT_ID_BONUS_NAME_BLOCKKILLER = 82;
	public static final int TEXT_ID_BONUS_NAME_CLEANUP = 83;
	public static final int TEXT_ID_BONUS_NAME_EXPLODER = 84;
	public static final int TEXT_ID_BONUS_NAME_FILLER = 85;
	public static final int TEXT_ID_BONUS_NAME_LEVELKILLER = 86;
	public static final int TEXT_ID_BONUS_NAME_SHAKEUP = 87;
	public static final int TEXT_ID_BONUS_NAME_WARPDOWN = 88;
	
	public static final int TEXT_ID_VOLUME = 89;

	
	public static final int TEXT_ID_NEXT_LEVEL = 90;
	public static final int TEXT_ID_LEAVE_CURRENT_GAME_QUESTION = 91;
	
	
	public static final int TEXT_ID_SCORING = 92;
	public static final int TEXT_ID_SCORING_CONTENT = 93;
	
	public static final int TEXT_ID_ENTER_NAME = 94;
	public static final int TEXT_ID_SOUND_AND_VIBRATION = 95;
	public static final int TEXT_ID_GAMEPLAY = 96;
	
	public static final int TEXT_ID_ENABLED = 97;
	public static final int TEXT_ID_DISABLED = 98;
	
	public static final int TEXT_COUNT = 99;
	

	// indices of the additional texts sets
	public static final int ADDITIONAL_ON_OFF = 0;
	/**
	 * Row indices into ADDITIONAL_TEXTS; a menu item stores one of them, or -1 for none, in the
	 * slot right after its text id. The gameplay bonuses item stores ADDITIONAL_BONUSES = 2, which
	 * selects {TEXT_ID_ENABLED, TEXT_ID_DISABLED} = {97, 98}; the sound row is the only one with
	 * three entries, {10, 57, 58}.
	 */
	public static final int ADDITIONAL_SOUND = 1;
	public static final int ADDITIONAL_BONUSES = 2;
	public static final int ADDITIONAL_BLOCKSET = 3;
	
	// keeps indices of messages being added to menu items
	// 0: on-off
	// 1: sound - off-music-sfx
	// 2: bonuses - enabled-disabled
	// 3: blockset - advanced-simple
	public static final int[][] ADDITIONAL_TEXTS = 
	{	
		{ TEXT_ID_ON, TEXT_ID_OFF }, 
		{ TEXT_ID_OFF, TEXT_ID_MUSIC, TEXT_ID_SFX }, 
		{ TEXT_ID_ENABLED, TEXT_ID_DISABLED }, 
		{ TEXT_ID_BLOCKSET_ADVANCED, TEXT_ID_BLOCKSET_SIMPLE } 
	};
	
	
	/************************************************************* 
	 * MENU
	 *************************************************************/
	
	public static final int MENU_MAIN = 0;
	/**
	 * Menu ids index MENU_STRUCTURES, whose length is 20, and setupMenuStructures fills every id
	 * from MENU_MAIN = 0 to MENU_QUIT_GAME_QUESTION = 19. The same ids travel in the low bits of
	 * MENU_ACTION_GOTO_MENU codes.
	 */
	public static final int MENU_LEVEL_SELECT = 1;
	public static final int MENU_HIGHSCORES = 2;
	public static final int MENU_INGAME = 3;
	public static final int MENU_SETTINGS = 4;
	public static final int MENU_INFO = 5;
	public static final int MENU_GAMEPLAY = 6;
	public static final int MENU_HELP = 7;
	public static final int MENU_ABOUT = 8;
	public static final int MENU_HELP_SCORING = 9;
	public static final int MENU_HELP_BONUSES = 10;
	public static final int MENU_HELP_STRATEGY = 11;
	public static final int MENU_HELP_CONTROLS = 12;
	public static final int MENU_ENTERING_HIGHSCORES = 13;
	public static final int MENU_LANGUAGES = 14;
	public static final int MENU_SOUND_AND_VIBRA = 15;
	public static final int MENU_RESET_HIGHSCORES = 16;
	public static final int MENU_CHANGING_BLOCKSET = 17;
	public static final int MENU_CHANGING_BONUSES = 18;
	public static final int MENU_QUIT_GAME_QUESTION = 19;
	public static final int MENU_NO = 20;
	
	/**
	 * Action codes sit above bit 16 and arguments below it. MENU_ACTION_GOTO_MENU |
	 * MENU_LEVEL_SELECT is (1 << 16) | 1 = 65537; shifting right by 16 gives back the action 1,
	 * and masking with 0xFFFF gives the menu id 1. An argument of 65536 or more would spill into
	 * the action bits.
	 */
	public static final int MENU_SHIFT = 16;
	
	

	// relative values to read which actions should be performed
	public static final int MENU_ACTION_NONE = 0;
	/**
	 * The action multipliers 0x1 to 0x14 (1 to 20) are each used once, though declared out of
	 * numeric order, so every nonzero code is distinct and none collides with MENU_ACTION_NONE. A
	 * new action needs an unused multiplier such as 0x15.
	 */
	public static final int MENU_ACTION_GOTO_MENU = 	  0x1 << MENU_SHIFT;
	public static final int MENU_ACTION_PLAY_GAME = 	  0x2 << MENU_SHIFT;
	
	/**
	 * Carries the level number 1 to 9 in its low bits: level 5 becomes (0x3 << 16) | 5 = 196608 +
	 * 5 = 196613.
	 */
	public static final int MENU_ACTION_SELECT_LEVEL = 	  0x3 << MENU_SHIFT;
	
	public static final int MENU_ACTION_SWITCH_MUSIC = 	 0x4 << MENU_SHIFT;
	public static final int MENU_ACTION_SWITCH_SFX = 	 0x5 << MENU_SHIFT;
	
	public static final int MENU_ACTION_LOAD_GAME = 	 0xA << MENU_SHIFT;
	public static final int MENU_ACTION_SWITCH_BONUSES = 0x12 << MENU_SHIFT;
	public static final int MENU_ACTION_SWITCH_BLOCKSET = 0x13 << MENU_SHIFT;
	/**
	 * Carries a LANG_* index in its low bits: Portuguese becomes (0x10 << 16) | 5 = 1048576 + 5 =
	 * 1048581.
	 */
	public static final int MENU_ACTION_CHANGE_LANGUAGE = 0x10 << MENU_SHIFT;
	public static final int MENU_ACTION_SWITCH_VIBRATION = 	 0xC << MENU_SHIFT;
	public static final int MENU_ACTION_RESUME_GAME = 	 0x8 << MENU_SHIFT;
	public static final int MENU_ACTION_RESET_HIGHSCORES = 	 0x6 << MENU_SHIFT;
	public static final int MENU_ACTION_SWITCH_GHOST_LOCATOR = 	 0x14 << MENU_SHIFT;
	
	
	public static final int MENU_ACTION_BACK = 0x7 << MENU_SHIFT;		// return to previous menu
	public static final int MENU_ACTION_QUIT_GAME = 0x9 << MENU_SHIFT;
	
	public static final int MENU_ACTION_RUN_MOREGAMES = 0xB << MENU_SHIFT;
	
	/**
	 * Only the left and right arrow buttons of MENU_HELP_BONUSES use these two codes.
	 */
	public static final int MENU_ACTION_NEXT_BONUS = 0xE << MENU_SHIFT;
	public static final int MENU_ACTION_PREV_BONUS = 0xF << MENU_SHIFT;
	
	/**
	 * Only the OK button of MENU_ENTERING_HIGHSCORES uses this code.
	 */
	public static final int MENU_ACTION_SAVE_HIGHSCORES = 0xD << MENU_SHIFT;
	
	/**
	 * Only the text records of the scoring, strategy and controls help pages use this code.
	 */
	public static final int MENU_ACTION_SCROLL = 0x11 << MENU_SHIFT;
	
	
	// layouts of all menus, filled in setupMenuStructures
	public static int[][] MENU_STRUCTURES = new int[20][];
	

	/************************************************************** 
	 * RESOURCES - NAMES
	 **************************************************************/

	// 0-2: fonts - images
		public static final int RESNAME_ID_FONT_MENU_NORMAL_PNG				= 0;
		public static final int RESNAME_ID_FONT_MENU_SELECT_PNG				= 1;
		public static final int RESNAME_ID_FONT_INFO_PNG				= 2;
		// 3-4: fonts - font descriptors
		public static final int RESNAME_ID_FONT_MENU_FONT				= 3;
		public static final int RESNAME_ID_FONT_INFO_FONT				= 4;
		// 5-10: texts
		public static final int RESNAME_ID_TEXTS_EN_TXT				= 5;
		public static final int RESNAME_ID_TEXTS_DE_TXT				= 6;
		public static final int RESNAME_ID_TEXTS_ES_TXT				= 7;
		public static final int RESNAME_ID_TEXTS_FR_TXT				= 8;
		public static final int RESNAME_ID_TEXTS_IT_TXT				= 9;
		public static final int RESNAME_ID_TEXTS_PT_TXT				= 10;
		
		//11-24: common images
		public static final int RESNAME_ID_LOGO2_PNG				= 11;
		public static final int RESNAME_ID_LOGO1_PNG				= 12;
		public static final int RESNAME_ID_BG_MENU_PNG				= 13;
		public static final int RESNAME_ID_TITLE_PNG				= 14;
		public static final int RESNAME_ID_BUTTON_HOME_PNG			= 15;
		public static final int RESNAME_ID_BUTTON_DROP_PNG			= 16;
		public static final int RESNAME_ID_PLAYINGFIELD_PNG			= 17;
		public static final int RESNAME_ID_PANEL_COMINGBLOCKS_PNG	= 18;
		public static final int RESNAME_ID_FLAG_UNITED_KINGDOM_PNG	= 19;
		public static final int RESNAME_ID_FLAG_FRANCE_PNG			= 20;
		public static final int RESNAME_ID_FLAG_GERMANY_PNG			= 21;
		public static final int RESNAME_ID_FLAG_SPAIN_PNG			= 22;
		public static final int RESNAME_ID_FLAG_ITALY_PNG			= 23;
		public static final int RESNAME_ID_FLAG_PORTUGAL_PNG		= 24;
		// 25-26: menu buttons images
		public static final int RESNAME_ID_BUTTON_NORMAL_PNG		= 25;
		public static final int RESNAME_ID_BUTTON_SELECTED_PNG		= 26;
		// 27-31: audio
		public static final int RESNAME_ID_MUSICGAMEOVER_MID		= 27;
		public static final int RESNAME_ID_MUSICINGAME1_MID			= 28;
		public static final int RESNAME_ID_MUSICINGAME2_MID			= 29;
		public static final int RESNAME_ID_MUSICTENSION_MID			= 30;
		public static final int RESNAME_ID_MUSICTHEME_MID			= 31;
		// 32-41: sprites images - block layers
		public static final int RESNAME_ID_BLOCK_LAYER_0_PNG		= 32;
		public static final int RESNAME_ID_BLOCK_LAYER_1_PNG		= 33;
		public static final int RESNAME_ID_BLOCK_LAYER_2_PNG		= 34;
		public static final int RESNAME_ID_BLOCK_LAYER_3_PNG		= 35;
		public static final int RESNAME_ID_BLOCK_LAYER_4_PNG		= 36;
		public static final int RESNAME_ID_BLOCK_LAYER_5_PNG		= 37;
		public static final int RESNAME_ID_BLOCK_LAYER_6_PNG		= 38;
		public static final int RESNAME_ID_BLOCK_LAYER_7_PNG		= 39;
		public static final int RESNAME_ID_BLOCK_LAYER_8_PNG		= 40;
		public static final int RESNAME_ID_BLOCK_LAYER_9_PNG		= 41;
		// 42-51: sprites anu - block layers
		public static final int RESNAME_ID_BLOCK_LAYER_0_ANU		= 42;
		public static final int RESNAME_ID_BLOCK_LAYER_1_ANU		= 43;
		public static final int RESNAME_ID_BLOCK_LAYER_2_ANU		= 44;
		public static final int RESNAME_ID_BLOCK_LAYER_3_ANU		= 45;
		public static final int RESNAME_ID_BLOCK_LAYER_4_ANU		= 46;
		public static final int RESNAME_ID_BLOCK_LAYER_5_ANU		= 47;
		public static final int RESNAME_ID_BLOCK_LAYER_6_ANU		= 48;
		public static final int RESNAME_ID_BLOCK_LAYER_7_ANU		= 49;
		public static final int RESNAME_ID_BLOCK_LAYER_8_ANU		= 50;
		public static final int RESNAME_ID_BLOCK_LAYER_9_ANU		= 51;
		// 52-65: sprites images
		public static final int RESNAME_ID_COMINGBLOCKS_PNG			= 52;
		public static final int RESNAME_ID_ARROWS_VERTICAL_PNG		= 53;
		public static final int RESNAME_ID_ARROWS_HORIZONTAL_PNG	= 54;
		public static final int RESNAME_ID_GAMEANIMATIONS_PNG		= 55;
		public static final int RESNAME_ID_BONUS_EFFECT_EXPLODER_PNG	= 56;
		public static final int RESNAME_ID_BONUS_EFFECT_CLEANUP_PNG	= 57;
		public static final int RESNAME_ID_BONUS_EFFECT_FILLER_PNG	= 58;
		public static final int RESNAME_ID_BONUS_EFFECT_LASER_PNG	= 59;
		public static final int RESNAME_ID_BONUS_EFFECT_SHAKEUP_PNG	= 60;
		public static final int RESNAME_ID_BONUS_EFFECT_TIMEWARP_PNG	= 61;
		public static final int RESNAME_ID_BONUS_EFFECT_LEVELKILLER_PNG	= 62;
		public static final int RESNAME_ID_BLOCK_HIT_FLASH_PNG	= 63;
		public static final int RESNAME_ID_NEXT_CIRCLE_PNG	= 64;
		public static final int RESNAME_ID_BUTTON_MENU_PNG	= 65;
		// 66-73: anu sprite animations
		public static final int RESNAME_ID_COMINGBLOCKS_ANU			= 66;
		public static final int RESNAME_ID_ARROWS_VERTICAL_ANU		= 67;
		public static final int RESNAME_ID_ARROWS_HORIZONTAL_ANU	= 68;
		public static final int RESNAME_ID_GAMEANIMATIONS_ANU		= 69;
		public static final int RESNAME_ID_BLOCK_HIT_FLASH_ANU		= 70;
		public static final int RESNAME_ID_BLOCK_HIT_FLASH_LONGER_ANU	= 71;
		public static final int RESNAME_ID_NEXT_CIRCLE_ANU		= 72;
		public static final int RESNAME_ID_BUTTON_MENU_ANU		= 73;
		// 74-87: bonus animations
		public static final int RESNAME_ID_BONUS_BLOCK_KILLER_PNG	= 74;
		public static final int RESNAME_ID_BONUS_CLEANUP_PNG	= 75;
		public static final int RESNAME_ID_BONUS_EXPLODER_PNG	= 76;
		public static final int RESNAME_ID_BONUS_FILLER_PNG	= 77;
		public static final int RESNAME_ID_BONUS_LEVEL_KILLER_PNG	= 78;
		public static final int RESNAME_ID_BONUS_SHAKE_UP_PNG	= 79;
		public static final int RESNAME_ID_BONUS_WARP_DOWN_PNG	= 80;
		
		public static final int RESNAME_ID_BONUS_BLOCK_KILLER_ANU	= 81;
		public static final int RESNAME_ID_BONUS_CLEANUP_ANU	= 82;
		public static final int RESNAME_ID_BONUS_EXPLODER_ANU	= 83;
		public static final int RESNAME_ID_BONUS_FILLER_ANU	= 84;
		public static final int RESNAME_ID_BONUS_LEVEL_KILLER_ANU	= 85;
		public static final int RESNAME_ID_BONUS_SHAKE_UP_ANU	= 86;
		public static final int RESNAME_ID_BONUS_WARP_DOWN_ANU	= 87;
		
		// 88-108: GMG
		public static final int RESNAME_ID_GMG_GMG_APP_DESCRIPTION_EN_TXT	= 88;
		public static final int RESNAME_ID_GMG_GENERIC_APP1_EN_PNG	= 89;
		public static final int RESNAME_ID_GMG_GENERIC_APP2_EN_PNG	= 90;
		public static final int RESNAME_ID_GMG_GENERIC_APP3_EN_PNG	= 91;
		public static final int RESNAME_ID_GMG_GMG_APP_DESCRIPTION_FR_TXT	= 92;
		public static final int RESNAME_ID_GMG_GENERIC_APP1_FR_PNG	= 93;
		public static final int RESNAME_ID_GMG_GENERIC_APP2_FR_PNG	= 94;
		public static final int RESNAME_ID_GMG_GENERIC_APP3_FR_PNG	= 95;
		public static final int RESNAME_ID_GMG_GMG_APP_DESCRIPTION_IT_TXT	= 96;
		public static final int RESNAME_ID_GMG_GENERIC_APP1_IT_PNG	= 97;
		public static final int RESNAME_ID_GMG_GENERIC_APP2_IT_PNG	= 98;
		public static final int RESNAME_ID_GMG_GENERIC_APP3_IT_PNG	= 99;
		public static final int RESNAME_ID_GMG_GMG_APP_DESCRIPTION_DE_TXT	= 100;
		public static final int RESNAME_ID_GMG_GENERIC_APP1_DE_PNG	= 101;
		public static final int RESNAME_ID_GMG_GENERIC_APP2_DE_PNG	= 102;
		public static final int RESNAME_ID_GMG_GENERIC_APP3_DE_PNG	= 103;
		public static final int RESNAME_ID_GMG_GMG_APP_DESCRIPTION_ES_TXT	= 104;
		public static final int RESNAME_ID_GMG_GENERIC_APP1_ES_PNG	= 105;
		public static final int RESNAME_ID_GMG_GENERIC_APP2_ES_PNG	= 106;
		public static final int RESNAME_ID_GMG_GENERIC_APP3_ES_PNG	= 107;
		public static final int RESNAME_ID_GMG_GENERIC_OPERATOR_PNG	= 108;
		public static final int RESNAME_ID_ICON_PNG	= 109;
		
		
		
		// 110-117: additional sounds
		public static final int RESNAME_ID_AUDIO_SFX_BONUS_APPEARANCE	= 110;
		public static final int RESNAME_ID_AUDIO_SFX_BONUS_USED	= 111;
		public static final int RESNAME_ID_AUDIO_SFX_DROP_DOWN	= 112;
		public static final int RESNAME_ID_AUDIO_SFX_MOVE	= 113;
		public static final int RESNAME_ID_AUDIO_SFX_CRASH_PLATFORM_1	= 114;
		public static final int RESNAME_ID_AUDIO_SFX_CRASH_PLATFORM_2	= 115;
		public static final int RESNAME_ID_AUDIO_SFX_CRASH_PLATFORM_3	= 116;
		public static final int RESNAME_ID_AUDIO_SFX_ROTATION	= 117;
		
		// 118-133 menu buttons
		public static final int RESNAME_ID_NEWMENU_BACK	= 118;
		public static final int RESNAME_ID_NEWMENU_BUTTON1	= 119;
		public static final int RESNAME_ID_NEWMENU_BUTTON2	= 120;
		public static final int RESNAME_ID_NEWMENU_BUTTON3	= 121;
		public static final int RESNAME_ID_NEWMENU_BUTTON4	= 122;
		public static final int RESNAME_ID_NEWMENU_INFO	= 123;
		public static final int RESNAME_ID_NEWMENU_MOREGAMES	= 124;
		public static final int RESNAME_ID_NEWMENU_SETTINGS	= 125;
		
		public static final int RESNAME_ID_NEWMENU_BACK_ON	= 126;
		public static final int RESNAME_ID_NEWMENU_BUTTON1_ON	= 127;
		public static final int RESNAME_ID_NEWMENU_BUTTON2_ON	= 128;
		public static final int RESNAME_ID_NEWMENU_BUTTON3_ON	= 129;
		public static final int RESNAME_ID_NEWMENU_BUTTON4_ON	= 130;
		public static final int RESNAME_ID_NEWMENU_INFO_ON	= 131;
		public static final int RESNAME_ID_NEWMENU_MOREGAMES_ON	= 132;
		public static final int RESNAME_ID_NEWMENU_SETTINGS_ON	= 133;
		
		// 134-151 levels
		public static final int RESNAME_ID_NEWMENU_LEVEL1	= 134;
		public static final int RESNAME_ID_NEWMENU_LEVEL2	= 135;
		public static final int RESNAME_ID_NEWMENU_LEVEL3	= 136;
		public static final int RESNAME_ID_NEWMENU_LEVEL4	= 137;
		public static final int RESNAME_ID_NEWMENU_LEVEL5	= 138;
		public static final int RESNAME_ID_NEWMENU_LEVEL6	= 139;
		public static final int RESNAME_ID_NEWMENU_LEVEL7	= 140;
		public static final int RESNAME_ID_NEWMENU_LEVEL8	= 141;
		public static final int RESNAME_ID_NEWMENU_LEVEL9	= 142;
		
		public static final int RESNAME_ID_NEWMENU_LEVEL1_ON	= 143;
		public static final int RESNAME_ID_NEWMENU_LEVEL2_ON	= 144;
		public static final int RESNAME_ID_NEWMENU_LEVEL3_ON	= 145;
		public static final int RESNAME_ID_NEWMENU_LEVEL4_ON	= 146;
		public static final int RESNAME_ID_NEWMENU_LEVEL5_ON	= 147;
		public static final int RESNAME_ID_NEWMENU_LEVEL6_ON	= 148;
		public static final int RESNAME_ID_NEWMENU_LEVEL7_ON	= 149;
		public static final int RESNAME_ID_NEWMENU_LEVEL8_ON	= 150;
		public static final int RESNAME_ID_NEWMENU_LEVEL9_ON	= 151;
		
		// 152-155 arrows
		
		public static final int RESNAME_ID_NEWMENU_ARROW_LEFT	= 152;
		public static final int RESNAME_ID_NEWMENU_ARROW_LEFT_ON	= 153;
		public static final int RESNAME_ID_NEWMENU_ARROW_RIGHT	= 154;
		public static final int RESNAME_ID_NEWMENU_ARROW_RIGHT_ON	= 155;
	
	/**
	 * Sizes RES_NAMES and must equal the number of assignments the static block makes, 156. One
	 * extra assignment throws ArrayIndexOutOfBoundsException during class initialization, which
	 * surfaces as ExceptionInInitializerError; one fewer leaves the last slot null.
	 */
	public static final int RESNAME_COUNT = 156;
	
	
	/**
	 * Mutable and starts at 1, the value of RES_MEDLOW. This class never reads it;
	 * setupMenuStructures takes its resolution as a parameter instead.
	 */
	public static int CURRENT_RESOLUTION = 1;
	
	
	/**************************************************** 
	 * Basic resources - defined as IDs for generic array
	 ****************************************************/
	
	public static final int RES_TYPE_AUDIO = 2;
	/**
	 * 13 equals the audio configs the static block sets, 5 music tracks plus 8 sound effects, and
	 * every one of them also receives an R.raw value in RES_IDS.
	 */
	public static final int RES_TYPE_AUDIO_COUNT = 13;
	
	public static final int RES_TYPE_IMAGE = 1;
	public static final int RES_TYPE_IMAGE_COUNT = 51;
	
	public static final int RES_TYPE_FONT = 4;
	/**
	 * Three font configs are set: normal, selected and info.
	 */
	public static final int RES_TYPE_FONT_COUNT = 3;
	
	// main types
	public static final int RES_TYPE_SPRITE = 3;
	/**
	 * The type values RAW 0, IMAGE 1, AUDIO 2, SPRITE 3, FONT 4 and TEXTS 5 are distinct and cover
	 * 0 to 5, and every RES_CONFIGS entry starts with one of them. The 32 sprites are 10 block
	 * layers, 15 other sprites and 7 bonuses.
	 */
	public static final int RES_TYPE_SPRITE_COUNT = 32;
	public static final int RES_TYPE_RAW = 0;
	/**
	 * 21 raw configs: five GMG sets of one description and three images each, plus the operator
	 * image, 5 * 4 + 1.
	 */
	public static final int RES_TYPE_RAW_COUNT = 21;
	public static final int RES_TYPE_TEXTS = 5;
	/**
	 * Six texts configs, one per language, each stored in that language's slot rather than at
	 * LANG_DEFAULT.
	 */
	public static final int RES_TYPE_TEXTS_COUNT = 6;
	
	
	// resolutions
	public static final int RES_LOW = 2;
	/**
	 * Resolution indices are not ordered by size: MED 0, MEDLOW 1, LOW 2, HIGH 3. Every
	 * per-resolution table in setupMenuStructures uses this row order, so row 3, with the largest
	 * buttons of 397 x 189, belongs to RES_HIGH.
	 */
	public static final int RES_MED = 0;
	public static final int RES_MEDLOW = 1;
	public static final int RES_HIGH = 3;
	
	// font types
	public static final int RES_FONT_TYPE_SYSTEM = 0;
	/**
	 * The second value of a font config; all three font configs use RES_FONT_TYPE_BITMAP.
	 */
	public static final int RES_FONT_TYPE_BITMAP = 1;
	
	/**
	 * One more than the highest RES_ID, 158; it is the first dimension of RES_CONFIGS and the
	 * length of RES_IDS.
	 */
	public static final int RES_COUNT = 159;
	
	
	/*************************************************** 
	 * Resources IDs
	****************************************************/
	public static final int RES_ID_IMAGE_FONT_NORMAL = 0;
	/**
	 * RES_ID values index RES_CONFIGS and RES_IDS and are numbered apart from RESNAME_ID values.
	 * RES_ID_TEXTS_ALL is 6 yet reaches names 5 to 10 through its language slots, and later the
	 * gap keeps changing, from RES_ID_IMAGE_CLOGO 7 against RESNAME_ID_LOGO2_PNG 11 to
	 * RES_ID_IMAGE_ICON 112 against RESNAME_ID_ICON_PNG 109.
	 */
	public static final int RES_ID_IMAGE_FONT_SELECTED = 1;
	public static final int RES_ID_IMAGE_FONT_INFO = 2;
	/**
	 * Fonts depend on image resources: a font config names a descriptor file and, as its fourth
	 * value, the RES_ID of the glyph image. RES_ID_FONT_NORMAL and RES_ID_FONT_SELECTED share the
	 * same font_menu.font descriptor and differ only in that image id.
	 */
	public static final int RES_ID_FONT_NORMAL = 3;
	public static final int RES_ID_FONT_SELECTED = 4;
	public static final int RES_ID_FONT_INFO = 5;
	
	/**
	 * One id covers all texts; the file is chosen by the language slot of RES_CONFIGS, and this
	 * id's LANG_DEFAULT slot stays null.
	 */
	public static final int RES_ID_TEXTS_ALL = 6;
	
	/**
	 * RES_ID_IMAGE_CLOGO loads logo2.png and RES_ID_IMAGE_AMALOGO loads logo1.png, so the digits
	 * in the file names run opposite to the id order.
	 */
	public static final int RES_ID_IMAGE_CLOGO = 7;
	public static final int RES_ID_IMAGE_AMALOGO = 8;
	public static final int RES_ID_IMAGE_MENU_BACKGROUND = 9;
	public static final int RES_ID_IMAGE_TITLE = 10;
	public static final int RES_ID_IMAGE_BUTTON_HOME = 11;
	public static final int RES_ID_IMAGE_BUTTON_DROP = 12;
	public static final int RES_ID_IMAGE_PLAYING_FIELD = 13;
	public static final int RES_ID_IMAGE_PANEL_COMING_BLOCKS = 14;
	public static final int RES_ID_IMAGE_FLAG_UK = 15;
	public static final int RES_ID_IMAGE_FLAG_FRANCE = 16;
	public static final int RES_ID_IMAGE_FLAG_GERMANY = 17;
	public static final int RES_ID_IMAGE_FLAG_SPAIN = 18;
	public static final int RES_ID_IMAGE_FLAG_ITALY = 19;
	public static final int RES_ID_IMAGE_FLAG_PORTUGAL = 20;
	public static final int RES_ID_IMAGE_BUTTON_NORMAL = 21;
	public static final int RES_ID_IMAGE_BUTTON_SELECTED = 22;
	/**
	 * The music ids 23 to 27 and the sound ids 113 to 120 are the only RES_IDS entries the static
	 * block sets.
	 */
	public static final int RES_ID_AUDIO_MUSIC_GAME_OVER = 23;
	public static final int RES_ID_AUDIO_MUSIC_INGAME_1 = 24;
	public static final int RES_ID_AUDIO_MUSIC_INGAME_2 = 25;
	public static final int RES_ID_AUDIO_MUSIC_TENSION = 26;
	public static final int RES_ID_AUDIO_MUSIC_THEME = 27;
	/**
	 * Each block layer has an image id (28 to 37) and a sprite id (38 to 47) exactly ten apart,
	 * and each sprite config points at its image, so RES_ID_SPRITE_BLOCK_LAYER_n equals
	 * RES_ID_IMAGE_SPRITES_BLOCK_LAYER_n + 10.
	 */
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_0 = 28;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_1 = 29;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_2 = 30;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_3 = 31;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_4 = 32;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_5 = 33;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_6 = 34;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_7 = 35;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_8 = 36;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_LAYER_9 = 37;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_0 = 38;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_1 = 39;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_2 = 40;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_3 = 41;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_4 = 42;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_5 = 43;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_6 = 44;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_7 = 45;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_8 = 46;
	public static final int RES_ID_SPRITE_BLOCK_LAYER_9 = 47;
	public static final int RES_ID_IMAGE_SPRITES_COMING_BLOCKS = 48;
	public static final int RES_ID_IMAGE_SPRITES_SCROLL_ARROWS_VERTICAL = 49;
	public static final int RES_ID_IMAGE_SPRITES_SCROLL_ARROWS_HORIZONTAL = 50;
	public static final int RES_ID_IMAGE_SPRITES_GAME_ANIMATIONS = 51;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_EFFECT_EXPLOADER = 52;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_EFFECT_CLEANUP = 53;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_EFFECT_FILLER = 54;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_EFFECT_LASER = 55;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_EFFECT_SHAKEUP = 56;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_EFFECT_TIMEWARP = 57;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_EFFECT_LEVELKILLER = 58;
	public static final int RES_ID_IMAGE_SPRITES_BLOCK_HIT_FLASH = 59;
	public static final int RES_ID_IMAGE_SPRITES_NEXT_BLOCK_CIRCLE = 60;
	public static final int RES_ID_IMAGE_SPRITES_BUTTON_MENU = 61;
	/**
	 * Sprite ids 62 to 76. The seven bonus-effect sprites, 66 to 72, all use gameAnimations.anu
	 * with their own images, and both hit-flash sprites, 73 and 74, share one image with different
	 * animation files.
	 */
	public static final int RES_ID_SPRITE_COMING_BLOCKS = 62;
	public static final int RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL = 63;
	public static final int RES_ID_SPRITE_SCROLL_ARROWS_HORIZONTAL = 64;
	public static final int RES_ID_SPRITE_GAME_ANIMATIONS = 65;
	public static final int RES_ID_SPRITE_BONUS_EFFECT_EXPLOADER = 66;
	public static final int RES_ID_SPRITE_BONUS_EFFECT_CLEANUP = 67;
	public static final int RES_ID_SPRITE_BONUS_EFFECT_FILLER = 68;
	public static final int RES_ID_SPRITE_BONUS_EFFECT_LASER = 69;
	public static final int RES_ID_SPRITE_BONUS_EFFECT_SHAKEUP = 70;
	public static final int RES_ID_SPRITE_BONUS_EFFECT_TIMEWARP = 71;
	public static final int RES_ID_SPRITE_BONUS_EFFECT_LEVELKILLER = 72;
	public static final int RES_ID_SPRITE_BLOCK_HIT_FLASH = 73;
	public static final int RES_ID_SPRITE_BLOCK_HIT_FLASH_LONGER = 74;
	public static final int RES_ID_SPRITE_NEXT_BLOCK_CIRCLE = 75;
	public static final int RES_ID_SPRITE_BUTTON_MENU = 76;
	/**
	 * Bonus images are 77 to 83 and their sprites 84 to 90 in the same bonus order, so each sprite
	 * id is its image id plus 7.
	 */
	public static final int RES_ID_IMAGE_SPRITES_BONUS_BLOCK_KILLER = 77;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_CLEANUP = 78;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_EXPLODER = 79;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_FILLER = 80;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_LEVEL_KILLER = 81;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_SHAKE_UP = 82;
	public static final int RES_ID_IMAGE_SPRITES_BONUS_WARP_DOWN = 83;
	public static final int RES_ID_SPRITE_BONUS_BLOCK_KILLER = 84;
	public static final int RES_ID_SPRITE_BONUS_CLEANUP = 85;
	public static final int RES_ID_SPRITE_BONUS_EXPLODER = 86;
	public static final int RES_ID_SPRITE_BONUS_FILLER = 87;
	public static final int RES_ID_SPRITE_BONUS_LEVEL_KILLER = 88;
	public static final int RES_ID_SPRITE_BONUS_SHAKE_UP = 89;
	public static final int RES_ID_SPRITE_BONUS_WARP_DOWN = 90;
	/**
	 * Per-language GMG entries are separate ids, four per language in the order EN, FR, IT, DE,
	 * ES, and all are stored in the LANG_DEFAULT slot, so nothing in the config chooses among them
	 * by CURRENT_LANG.
	 */
	public static final int RES_ID_RAW_GMG_DESC_EN = 91;
	public static final int RES_ID_RAW_GMG_IMG1_EN = 92;
	public static final int RES_ID_RAW_GMG_IMG2_EN = 93;
	public static final int RES_ID_RAW_GMG_IMG3_EN = 94;
	public static final int RES_ID_RAW_GMG_DESC_FR = 95;
	public static final int RES_ID_RAW_GMG_IMG1_FR = 96;
	public static final int RES_ID_RAW_GMG_IMG2_FR = 97;
	public static final int RES_ID_RAW_GMG_IMG3_FR = 98;
	public static final int RES_ID_RAW_GMG_DESC_IT = 99;
	public static final int RES_ID_RAW_GMG_IMG1_IT = 100;
	public static final int RES_ID_RAW_GMG_IMG2_IT = 101;
	public static final int RES_ID_RAW_GMG_IMG3_IT = 102;
	public static final int RES_ID_RAW_GMG_DESC_DE = 103;
	public static final int RES_ID_RAW_GMG_IMG1_DE = 104;
	public static final int RES_ID_RAW_GMG_IMG2_DE = 105;
	public static final int RES_ID_RAW_GMG_IMG3_DE = 106;
	public static final int RES_ID_RAW_GMG_DESC_ES = 107;
	public static final int RES_ID_RAW_GMG_IMG1_ES = 108;
	public static final int RES_ID_RAW_GMG_IMG2_ES = 109;
	public static final int RES_ID_RAW_GMG_IMG3_ES = 110;
	public static final int RES_ID_RAW_GMG_OP = 111;
	public static final int RES_ID_IMAGE_ICON = 112;
	public static final int RES_ID_AUDIO_SFX_BONUS_APPEARANCE = 113;
	public static final int RES_ID_AUDIO_SFX_BONUS_USED = 114;
	public static final int RES_ID_AUDIO_SFX_DROP_DOWN = 115;
	public static final int RES_ID_AUDIO_SFX_MOVE = 116;
	public static final int RES_ID_AUDIO_SFX_CRASH_PLATFORM_1 = 117;
	public static final int RES_ID_AUDIO_SFX_CRASH_PLATFORM_2 = 118;
	public static final int RES_ID_AUDIO_SFX_CRASH_PLATFORM_3 = 119;
	public static final int RES_ID_AUDIO_SFX_ROTATION = 120;
	/**
	 * Menu button images come in pairs, plain and _ON, eight apart for buttons (121 to 128 and 129
	 * to 136) and nine apart for levels (137 to 145 and 146 to 154); each button record in
	 * MENU_STRUCTURES lists both ids of its pair.
	 */
	public static final int RES_ID_NEWMENU_BACK = 121;
	public static final int RES_ID_NEWMENU_BUTTON1 = 122;
	public static final int RES_ID_NEWMENU_BUTTON2 = 123;
	public static final int RES_ID_NEWMENU_BUTTON3 = 124;
	public static final int RES_ID_NEWMENU_BUTTON4 = 125;
	public static final int RES_ID_NEWMENU_INFO = 126;
	public static final int RES_ID_NEWMENU_MOREGAMES = 127;
	public static final int RES_ID_NEWMENU_SETTINGS = 128;
	public static final int RES_ID_NEWMENU_BACK_ON = 129;
	public static final int RES_ID_NEWMENU_BUTTON1_ON = 130;
	public static final int RES_ID_NEWMENU_BUTTON2_ON = 131;
	public static final int RES_ID_NEWMENU_BUTTON3_ON = 132;
	public static final int RES_ID_NEWMENU_BUTTON4_ON = 133;
	public static final int RES_ID_NEWMENU_INFO_ON = 134;
	public static final int RES_ID_NEWMENU_MOREGAMES_ON = 135;
	public static final int RES_ID_NEWMENU_SETTINGS_ON = 136;
	public static final int RES_ID_NEWMENU_LEVEL1 = 137;
	public static final int RES_ID_NEWMENU_LEVEL2 = 138;
	public static final int RES_ID_NEWMENU_LEVEL3 = 139;
	public static final int RES_ID_NEWMENU_LEVEL4 = 140;
	public static final int RES_ID_NEWMENU_LEVEL5 = 141;
	public static final int RES_ID_NEWMENU_LEVEL6 = 142;
	public static final int RES_ID_NEWMENU_LEVEL7 = 143;
	public static final int RES_ID_NEWMENU_LEVEL8 = 144;
	public static final int RES_ID_NEWMENU_LEVEL9 = 145;
	public static final int RES_ID_NEWMENU_LEVEL1_ON = 146;
	public static final int RES_ID_NEWMENU_LEVEL2_ON = 147;
	public static final int RES_ID_NEWMENU_LEVEL3_ON = 148;
	public static final int RES_ID_NEWMENU_LEVEL4_ON = 149;
	public static final int RES_ID_NEWMENU_LEVEL5_ON = 150;
	public static final int RES_ID_NEWMENU_LEVEL6_ON = 151;
	public static final int RES_ID_NEWMENU_LEVEL7_ON = 152;
	public static final int RES_ID_NEWMENU_LEVEL8_ON = 153;
	public static final int RES_ID_NEWMENU_LEVEL9_ON = 154;
	/**
	 * Arrow images alternate plain and _ON, unlike the buttons and levels above.
	 */
	public static final int RES_ID_NEWMENU_ARROW_LEFT = 155;
	public static final int RES_ID_NEWMENU_ARROW_LEFT_ON = 156;
	public static final int RES_ID_NEWMENU_ARROW_RIGHT = 157;
	public static final int RES_ID_NEWMENU_ARROW_RIGHT_ON = 158;
	
	/**
	 * Lies outside 0 to RES_COUNT - 1 and receives no config in the static block.
	 */
	public static final int RES_ID_IMAGE_PANEL_STATUS = -1;

	
	/**************************************************** 
	 * RESOURCES - CONFIG - ~~equals to resources IDs
	 ****************************************************/
	public static final String[] RES_NAMES = new String[RESNAME_COUNT];
	
	/**
	 * An int array, so every entry the static block does not assign reads as 0; only the 13 audio
	 * ids receive values, taken from R.raw fields.
	 */
	public static final int[] RES_IDS = new int[RES_COUNT];
	
	/**
	 * Lists all six languages in index order, so LANG_AVAILABLE[i] == i. The reference is final,
	 * but its elements can still be changed.
	 */
	public static final int[] LANG_AVAILABLE = { LANG_EN, LANG_DE, LANG_ES, LANG_FR, LANG_IT, LANG_PT };
	
	// per resource id: one config per language, language independent ones at LANG_DEFAULT
	public static final int[][][] RES_CONFIGS = new int[RES_COUNT][LANG_DEFAULT + 1][];
	
	/**
	 * Mutable and starts at LANG_EN. Only RES_ID_TEXTS_ALL fills language slots 0 to 5; every
	 * other config the static block sets lives at LANG_DEFAULT, so a lookup by CURRENT_LANG alone
	 * finds only the texts.
	 */
	public static int CURRENT_LANG = LANG_EN;
	
	
	/**
	 * Four values, as many as the resolution indices; nothing in this class reads it, and being
	 * final it can still have its elements changed.
	 */
	public static final int[] OFFSET_Y_PROGRESS_BAR = new int[] { 320, 220, 180, 550 };
	
	
	/**
	 * Runs once, when the class is first initialized, after the array fields declared above it
	 * have been allocated in textual order. It fills RES_NAMES by position, the configs by id, and
	 * the raw ids. An exception here, such as an index past RESNAME_COUNT, leaves the class
	 * unusable for the rest of the run.
	 */
	static
	{
		// resource file names
		int i = 0;
		// The running counter i ties each path to a RESNAME_ID by position only: the first name
		// lands at 0 = RESNAME_ID_FONT_MENU_NORMAL_PNG, the eleventh at 10 =
		// RESNAME_ID_TEXTS_PT_TXT. Inserting or removing an assignment shifts every later name, so
		// the constants, RESNAME_COUNT and these assignments must change together.
		RES_NAMES[i++] = "/assets/font_menu_normal.png";
		RES_NAMES[i++] = "/assets/font_menu_select.png";
		RES_NAMES[i++] = "/assets/font_info.png";
		RES_NAMES[i++] = "/assets/font_menu.font";
		RES_NAMES[i++] = "/assets/font_info.font";
		// The six texts files follow LANG order EN, DE, ES, FR, IT, PT, matching RESNAME_ID 5 to
		// 10.
		RES_NAMES[i++] = "/assets/texts_en.txt";
		RES_NAMES[i++] = "/assets/texts_de.txt";
		RES_NAMES[i++] = "/assets/texts_es.txt";
		RES_NAMES[i++] = "/assets/texts_fr.txt";
		RES_NAMES[i++] = "/assets/texts_it.txt";
		RES_NAMES[i++] = "/assets/texts_pt.txt";
		
		// Index 11 receives logo2.png, matching RESNAME_ID_LOGO2_PNG, with logo1.png following at
		// 12.
		RES_NAMES[i++] = "/assets/logo2.png";
		RES_NAMES[i++] = "/assets/logo1.png";
		RES_NAMES[i++] = "/assets/bg_menu.png";
		RES_NAMES[i++] = "/assets/title.png";
		RES_NAMES[i++] = "/assets/button_home.png";
		RES_NAMES[i++] = "/assets/button_drop.png";
		RES_NAMES[i++] = "/assets/playingField.png";
		RES_NAMES[i++] = "/assets/panel_comingBlocks.png";
		RES_NAMES[i++] = "/assets/flag_united_kingdom.png";
		RES_NAMES[i++] = "/assets/flag_france.png";
		RES_NAMES[i++] = "/assets/flag_germany.png";
		RES_NAMES[i++] = "/assets/flag_spain.png";
		RES_NAMES[i++] = "/assets/flag_italy.png";
		RES_NAMES[i++] = "/assets/flag_portugal.png";
		RES_NAMES[i++] = "/assets/button_normal.png";
		RES_NAMES[i++] = "/assets/button_selected.png";
		
		// Music files receive names here, and their audio configs are also backed by R.raw values
		// in RES_IDS.
		RES_NAMES[i++] = "/assets/musicGameOver.mid";
		RES_NAMES[i++] = "/assets/musicInGame1.mid";
		RES_NAMES[i++] = "/assets/musicInGame2.mid";
		RES_NAMES[i++] = "/assets/musicTension.mid";
		RES_NAMES[i++] = "/assets/musicTheme.mid";
		
		// Ten layer images fill 32 to 41, then their ten animation files 42 to 51, so a layer's
		// animation name sits 10 after its image name.
		RES_NAMES[i++] = "/assets/block_layer_0.png";
		RES_NAMES[i++] = "/assets/block_layer_1.png";
		RES_NAMES[i++] = "/assets/block_layer_2.png";
		RES_NAMES[i++] = "/assets/block_layer_3.png";
		RES_NAMES[i++] = "/assets/block_layer_4.png";
		RES_NAMES[i++] = "/assets/block_layer_5.png";
		RES_NAMES[i++] = "/assets/block_layer_6.png";
		RES_NAMES[i++] = "/assets/block_layer_7.png";
		RES_NAMES[i++] = "/assets/block_layer_8.png";
		RES_NAMES[i++] = "/assets/block_layer_9.png";
		RES_NAMES[i++] = "/assets/block_layer_0.anu";
		RES_NAMES[i++] = "/assets/block_layer_1.anu";
		RES_NAMES[i++] = "/assets/block_layer_2.anu";
		RES_NAMES[i++] = "/assets/block_layer_3.anu";
		RES_NAMES[i++] = "/assets/block_layer_4.anu";
		RES_NAMES[i++] = "/assets/block_layer_5.anu";
		RES_NAMES[i++] = "/assets/block_layer_6.anu";
		RES_NAMES[i++] = "/assets/block_layer_7.anu";
		RES_NAMES[i++] = "/assets/block_layer_8.anu";
		RES_NAMES[i++] = "/assets/block_layer_9.anu";
		
		// Fourteen sprite images fill 52 to 65, but only eight animation files follow at 66 to 73,
		// because the bonus effects reuse gameAnimations.anu and the two hit-flash animations
		// share block_hit_flash.png.
		RES_NAMES[i++] = "/assets/comingBlocks.png";
		RES_NAMES[i++] = "/assets/arrows_vertical.png";
		RES_NAMES[i++] = "/assets/arrows_horizontal.png";
		RES_NAMES[i++] = "/assets/gameAnimations.png";
		RES_NAMES[i++] = "/assets/bonus_effect_exploder.png";
		RES_NAMES[i++] = "/assets/bonus_effect_cleanup.png";
		RES_NAMES[i++] = "/assets/bonus_effect_filler.png";
		RES_NAMES[i++] = "/assets/bonus_effect_laser.png";
		RES_NAMES[i++] = "/assets/bonus_effect_shakeup.png";
		RES_NAMES[i++] = "/assets/bonus_effect_timewarp.png";
		RES_NAMES[i++] = "/assets/bonus_effect_levelkiller.png";
		RES_NAMES[i++] = "/assets/block_hit_flash.png";
		RES_NAMES[i++] = "/assets/next_circle.png";
		RES_NAMES[i++] = "/assets/button_menu.png";
		
		RES_NAMES[i++] = "/assets/comingBlocks.anu";
		RES_NAMES[i++] = "/assets/arrows_vertical.anu";
		RES_NAMES[i++] = "/assets/arrows_horizontal.anu";
		RES_NAMES[i++] = "/assets/gameAnimations.anu";
		RES_NAMES[i++] = "/assets/block_hit_flash.anu";
		RES_NAMES[i++] = "/assets/block_hit_flash_longer.anu";
		RES_NAMES[i++] = "/assets/next_circle.anu";
		RES_NAMES[i++] = "/assets/button_menu.anu";
		
		// Seven images, then seven animation files in the same bonus order, so each .anu name sits
		// 7 after its .png name, 74 against 81 for the block killer.
		RES_NAMES[i++] = "/assets/bonus_block_killer.png";
		RES_NAMES[i++] = "/assets/bonus_cleanup.png";
		RES_NAMES[i++] = "/assets/bonus_exploder.png";
		RES_NAMES[i++] = "/assets/bonus_filler.png";
		RES_NAMES[i++] = "/assets/bonus_level_killer.png";
		RES_NAMES[i++] = "/assets/bonus_shake_up.png";
		RES_NAMES[i++] = "/assets/bonus_warp_down.png";
		RES_NAMES[i++] = "/assets/bonus_block_killer.anu";
		RES_NAMES[i++] = "/assets/bonus_cleanup.anu";
		RES_NAMES[i++] = "/assets/bonus_exploder.anu";
		RES_NAMES[i++] = "/assets/bonus_filler.anu";
		RES_NAMES[i++] = "/assets/bonus_level_killer.anu";
		RES_NAMES[i++] = "/assets/bonus_shake_up.anu";
		RES_NAMES[i++] = "/assets/bonus_warp_down.anu";

		// GMG entries live in a subfolder and repeat description, then three images, for en, fr,
		// it, de and es, filling 88 to 107, with the operator image at 108.
		RES_NAMES[i++] = "/assets/gmg/GMG_App_description_en.txt";
		RES_NAMES[i++] = "/assets/gmg/generic_app1_en.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app2_en.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app3_en.png";
		RES_NAMES[i++] = "/assets/gmg/GMG_App_description_fr.txt";
		RES_NAMES[i++] = "/assets/gmg/generic_app1_fr.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app2_fr.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app3_fr.png";
		RES_NAMES[i++] = "/assets/gmg/GMG_App_description_it.txt";
		RES_NAMES[i++] = "/assets/gmg/generic_app1_it.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app2_it.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app3_it.png";
		RES_NAMES[i++] = "/assets/gmg/GMG_App_description_de.txt";
		RES_NAMES[i++] = "/assets/gmg/generic_app1_de.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app2_de.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app3_de.png";
		RES_NAMES[i++] = "/assets/gmg/GMG_App_description_es.txt";
		RES_NAMES[i++] = "/assets/gmg/generic_app1_es.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app2_es.png";
		RES_NAMES[i++] = "/assets/gmg/generic_app3_es.png";
		RES_NAMES[i++] = "/assets/gmg/generic_operator.png";
		
		// Index 109, so the icon lies between the GMG names and the sound effects.
		RES_NAMES[i++] = "/assets/icon.png";
		
		// additional sound effects are loaded from raw resources
		RES_NAMES[i++] = "";
		// Eight increments in all, for ids 110 to 117, so that Back.png lands at 118 =
		// RESNAME_ID_NEWMENU_BACK.
		RES_NAMES[i++] = "";
		RES_NAMES[i++] = "";
		RES_NAMES[i++] = "";
		RES_NAMES[i++] = "";
		RES_NAMES[i++] = "";
		RES_NAMES[i++] = "";
		RES_NAMES[i++] = "";
		
		// Plain buttons fill 118 to 125; the same eight follow in the same order with _ON at 126
		// to 133.
		RES_NAMES[i++] = "/assets/Back.png";
		RES_NAMES[i++] = "/assets/Button1.png";
		RES_NAMES[i++] = "/assets/Button2.png";
		RES_NAMES[i++] = "/assets/Button3.png";
		RES_NAMES[i++] = "/assets/Button4.png";
		RES_NAMES[i++] = "/assets/Info.png";
		RES_NAMES[i++] = "/assets/MoreGames.png";
		RES_NAMES[i++] = "/assets/Settings.png";
		
		RES_NAMES[i++] = "/assets/Back_ON.png";
		RES_NAMES[i++] = "/assets/Button1_ON.png";
		RES_NAMES[i++] = "/assets/Button2_ON.png";
		RES_NAMES[i++] = "/assets/Button3_ON.png";
		RES_NAMES[i++] = "/assets/Button4_ON.png";
		RES_NAMES[i++] = "/assets/Info_ON.png";
		RES_NAMES[i++] = "/assets/MoreGames_ON.png";
		RES_NAMES[i++] = "/assets/Settings_ON.png";
		
		// Level images 1 to 9 fill 134 to 142, and their _ON versions 143 to 151.
		RES_NAMES[i++] = "/assets/Poziom1.png";
		RES_NAMES[i++] = "/assets/Poziom2.png";
		RES_NAMES[i++] = "/assets/Poziom3.png";
		RES_NAMES[i++] = "/assets/Poziom4.png";
		RES_NAMES[i++] = "/assets/Poziom5.png";
		RES_NAMES[i++] = "/assets/Poziom6.png";
		RES_NAMES[i++] = "/assets/Poziom7.png";
		RES_NAMES[i++] = "/assets/Poziom8.png";
		RES_NAMES[i++] = "/assets/Poziom9.png";
		
		RES_NAMES[i++] = "/assets/Poziom1_ON.png";
		RES_NAMES[i++] = "/assets/Poziom2_ON.png";
		RES_NAMES[i++] = "/assets/Poziom3_ON.png";
		RES_NAMES[i++] = "/assets/Poziom4_ON.png";
		RES_NAMES[i++] = "/assets/Poziom5_ON.png";
		RES_NAMES[i++] = "/assets/Poziom6_ON.png";
		RES_NAMES[i++] = "/assets/Poziom7_ON.png";
		RES_NAMES[i++] = "/assets/Poziom8_ON.png";
		RES_NAMES[i++] = "/assets/Poziom9_ON.png";
		
		// The last assignment fills index 155, leaving i at 156 = RESNAME_COUNT.
		RES_NAMES[i++] = "/assets/StrzalkaLewo.png";
		RES_NAMES[i++] = "/assets/StrzalkaLewo_ON.png";
		RES_NAMES[i++] = "/assets/StrzalkaPrawo.png";
		RES_NAMES[i++] = "/assets/StrzalkaPrawo_ON.png";
		
		
		// RESOURCES CONFIGS
		// fonts
		RES_CONFIGS[RES_ID_IMAGE_FONT_NORMAL][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FONT_MENU_NORMAL_PNG };
		// Image configs hold two values, type then RESNAME_ID, and go into slot LANG_DEFAULT; the
		// other six slots of the same RES_ID stay null.
		RES_CONFIGS[RES_ID_IMAGE_FONT_SELECTED][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FONT_MENU_SELECT_PNG };
		RES_CONFIGS[RES_ID_IMAGE_FONT_INFO][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FONT_INFO_PNG };
		// Four values: type, font kind, descriptor RESNAME_ID, and then a RES_ID rather than a
		// name index, naming the image config set just above.
		RES_CONFIGS[RES_ID_FONT_NORMAL][LANG_DEFAULT] = new int[] { RES_TYPE_FONT, RES_FONT_TYPE_BITMAP, RESNAME_ID_FONT_MENU_FONT, RES_ID_IMAGE_FONT_NORMAL };
		RES_CONFIGS[RES_ID_FONT_SELECTED][LANG_DEFAULT] = new int[] { RES_TYPE_FONT, RES_FONT_TYPE_BITMAP, RESNAME_ID_FONT_MENU_FONT, RES_ID_IMAGE_FONT_SELECTED };
		RES_CONFIGS[RES_ID_FONT_INFO][LANG_DEFAULT] = new int[] { RES_TYPE_FONT, RES_FONT_TYPE_BITMAP, RESNAME_ID_FONT_INFO_FONT, RES_ID_IMAGE_FONT_INFO };
		
		// texts
		RES_CONFIGS[RES_ID_TEXTS_ALL][LANG_DE] = new int[] { RES_TYPE_TEXTS, RESNAME_ID_TEXTS_DE_TXT, TEXT_COUNT };
		// Three values: type, file name id and TEXT_COUNT. Each assignment writes its own language
		// slot, so the German one coming first has no effect on the result.
		RES_CONFIGS[RES_ID_TEXTS_ALL][LANG_EN] = new int[] { RES_TYPE_TEXTS, RESNAME_ID_TEXTS_EN_TXT, TEXT_COUNT };
		RES_CONFIGS[RES_ID_TEXTS_ALL][LANG_ES] = new int[] { RES_TYPE_TEXTS, RESNAME_ID_TEXTS_ES_TXT, TEXT_COUNT };
		RES_CONFIGS[RES_ID_TEXTS_ALL][LANG_FR] = new int[] { RES_TYPE_TEXTS, RESNAME_ID_TEXTS_FR_TXT, TEXT_COUNT };
		RES_CONFIGS[RES_ID_TEXTS_ALL][LANG_IT] = new int[] { RES_TYPE_TEXTS, RESNAME_ID_TEXTS_IT_TXT, TEXT_COUNT };
		RES_CONFIGS[RES_ID_TEXTS_ALL][LANG_PT] = new int[] { RES_TYPE_TEXTS, RESNAME_ID_TEXTS_PT_TXT, TEXT_COUNT };
		
		// common images
		RES_CONFIGS[RES_ID_IMAGE_CLOGO][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_LOGO2_PNG };
		RES_CONFIGS[RES_ID_IMAGE_AMALOGO][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_LOGO1_PNG };
		RES_CONFIGS[RES_ID_IMAGE_MENU_BACKGROUND][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BG_MENU_PNG };
		RES_CONFIGS[RES_ID_IMAGE_TITLE][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_TITLE_PNG };
		RES_CONFIGS[RES_ID_IMAGE_BUTTON_HOME][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BUTTON_HOME_PNG };
		RES_CONFIGS[RES_ID_IMAGE_BUTTON_DROP][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BUTTON_DROP_PNG };
		RES_CONFIGS[RES_ID_IMAGE_PLAYING_FIELD][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_PLAYINGFIELD_PNG };
		RES_CONFIGS[RES_ID_IMAGE_PANEL_COMING_BLOCKS][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_PANEL_COMINGBLOCKS_PNG };
		RES_CONFIGS[RES_ID_IMAGE_FLAG_UK][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FLAG_UNITED_KINGDOM_PNG };
		RES_CONFIGS[RES_ID_IMAGE_FLAG_FRANCE][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FLAG_FRANCE_PNG };
		RES_CONFIGS[RES_ID_IMAGE_FLAG_GERMANY][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FLAG_GERMANY_PNG };
		RES_CONFIGS[RES_ID_IMAGE_FLAG_SPAIN][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FLAG_SPAIN_PNG };
		RES_CONFIGS[RES_ID_IMAGE_FLAG_ITALY][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FLAG_ITALY_PNG };
		RES_CONFIGS[RES_ID_IMAGE_FLAG_PORTUGAL][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_FLAG_PORTUGAL_PNG };
		// button images
		RES_CONFIGS[RES_ID_IMAGE_BUTTON_NORMAL][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BUTTON_NORMAL_PNG };
		RES_CONFIGS[RES_ID_IMAGE_BUTTON_SELECTED][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BUTTON_SELECTED_PNG };
		
		// music
		RES_CONFIGS[RES_ID_AUDIO_MUSIC_GAME_OVER][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_MUSICGAMEOVER_MID };
		RES_CONFIGS[RES_ID_AUDIO_MUSIC_INGAME_1][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_MUSICINGAME1_MID };
		RES_CONFIGS[RES_ID_AUDIO_MUSIC_INGAME_2][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_MUSICINGAME2_MID };
		RES_CONFIGS[RES_ID_AUDIO_MUSIC_TENSION][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_MUSICTENSION_MID };
		RES_CONFIGS[RES_ID_AUDIO_MUSIC_THEME][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_MUSICTHEME_MID };
		
		// additional sound effects
		RES_CONFIGS[RES_ID_AUDIO_SFX_BONUS_APPEARANCE][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_AUDIO_SFX_BONUS_APPEARANCE };
		// The sound effect configs point at RESNAME ids 110 to 117.
		RES_CONFIGS[RES_ID_AUDIO_SFX_BONUS_USED][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_AUDIO_SFX_BONUS_USED };
		RES_CONFIGS[RES_ID_AUDIO_SFX_DROP_DOWN][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_AUDIO_SFX_DROP_DOWN };
		RES_CONFIGS[RES_ID_AUDIO_SFX_MOVE][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_AUDIO_SFX_MOVE };
		RES_CONFIGS[RES_ID_AUDIO_SFX_CRASH_PLATFORM_1][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_AUDIO_SFX_CRASH_PLATFORM_1 };
		RES_CONFIGS[RES_ID_AUDIO_SFX_CRASH_PLATFORM_2][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_AUDIO_SFX_CRASH_PLATFORM_2 };
		RES_CONFIGS[RES_ID_AUDIO_SFX_CRASH_PLATFORM_3][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_AUDIO_SFX_CRASH_PLATFORM_3 };
		RES_CONFIGS[RES_ID_AUDIO_SFX_ROTATION][LANG_DEFAULT] = new int[] { RES_TYPE_AUDIO, RESNAME_ID_AUDIO_SFX_ROTATION };
		
		// raw audio resources
		RES_IDS[RES_ID_AUDIO_SFX_BONUS_APPEARANCE] = R.raw.bonusappearance;
		// RES_IDS is indexed by RES_ID, not RESNAME_ID, so these assignments use the same ids as
		// the audio configs above.
		RES_IDS[RES_ID_AUDIO_SFX_BONUS_USED] = R.raw.bonusused;
		RES_IDS[RES_ID_AUDIO_SFX_DROP_DOWN] = R.raw.dropdownelement;
		RES_IDS[RES_ID_AUDIO_SFX_MOVE] = R.raw.move;
		RES_IDS[RES_ID_AUDIO_SFX_CRASH_PLATFORM_1] = R.raw.platformcrash1;
		RES_IDS[RES_ID_AUDIO_SFX_CRASH_PLATFORM_2] = R.raw.platformcrash2;
		RES_IDS[RES_ID_AUDIO_SFX_CRASH_PLATFORM_3] = R.raw.platformcrash3;
		RES_IDS[RES_ID_AUDIO_SFX_ROTATION] = R.raw.rotation;
		RES_IDS[RES_ID_AUDIO_MUSIC_GAME_OVER] = R.raw.musicgameover;
		RES_IDS[RES_ID_AUDIO_MUSIC_INGAME_1] = R.raw.musicingame1;
		RES_IDS[RES_ID_AUDIO_MUSIC_INGAME_2] = R.raw.musicingame2;
		RES_IDS[RES_ID_AUDIO_MUSIC_TENSION] = R.raw.musictension;
		RES_IDS[RES_ID_AUDIO_MUSIC_THEME] = R.raw.musictheme;
		
		// block layer images
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_0][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_0_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_1][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_1_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_2][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_2_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_3][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_3_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_4][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_4_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_5][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_5_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_6][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_6_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_7][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_7_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_8][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_8_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_LAYER_9][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_LAYER_9_PNG };
		
		// block layer sprites: animation file and image resource
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_0][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_0_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_0 };
		// Three values: type, animation RESNAME_ID, then the RES_ID of the matching image config,
		// so one image config serves every sprite that names it.
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_1][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_1_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_1 };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_2][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_2_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_2 };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_3][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_3_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_3 };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_4][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_4_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_4 };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_5][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_5_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_5 };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_6][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_6_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_6 };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_7][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_7_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_7 };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_8][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_8_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_8 };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_LAYER_9][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_LAYER_9_ANU, RES_ID_IMAGE_SPRITES_BLOCK_LAYER_9 };
		
		// sprite images
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_COMING_BLOCKS][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_COMINGBLOCKS_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_SCROLL_ARROWS_VERTICAL][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_ARROWS_VERTICAL_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_SCROLL_ARROWS_HORIZONTAL][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_ARROWS_HORIZONTAL_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_GAME_ANIMATIONS][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_GAMEANIMATIONS_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_EFFECT_EXPLOADER][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_EFFECT_EXPLODER_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_EFFECT_CLEANUP][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_EFFECT_CLEANUP_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_EFFECT_FILLER][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_EFFECT_FILLER_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_EFFECT_LASER][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_EFFECT_LASER_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_EFFECT_SHAKEUP][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_EFFECT_SHAKEUP_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_EFFECT_TIMEWARP][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_EFFECT_TIMEWARP_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_EFFECT_LEVELKILLER][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_EFFECT_LEVELKILLER_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BLOCK_HIT_FLASH][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BLOCK_HIT_FLASH_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_NEXT_BLOCK_CIRCLE][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEXT_CIRCLE_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BUTTON_MENU][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BUTTON_MENU_PNG };
		
		// sprites; bonus effects share the game animations file
		RES_CONFIGS[RES_ID_SPRITE_COMING_BLOCKS][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_COMINGBLOCKS_ANU, RES_ID_IMAGE_SPRITES_COMING_BLOCKS };
		RES_CONFIGS[RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_ARROWS_VERTICAL_ANU, RES_ID_IMAGE_SPRITES_SCROLL_ARROWS_VERTICAL };
		RES_CONFIGS[RES_ID_SPRITE_SCROLL_ARROWS_HORIZONTAL][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_ARROWS_HORIZONTAL_ANU, RES_ID_IMAGE_SPRITES_SCROLL_ARROWS_HORIZONTAL };
		RES_CONFIGS[RES_ID_SPRITE_GAME_ANIMATIONS][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_GAMEANIMATIONS_ANU, RES_ID_IMAGE_SPRITES_GAME_ANIMATIONS };
		// Only the image id differs from RES_ID_SPRITE_GAME_ANIMATIONS here, so a change to
		// gameAnimations.anu affects all eight sprites that use it.
		RES_CONFIGS[RES_ID_SPRITE_BONUS_EFFECT_EXPLOADER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_GAMEANIMATIONS_ANU, RES_ID_IMAGE_SPRITES_BONUS_EFFECT_EXPLOADER };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_EFFECT_CLEANUP][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_GAMEANIMATIONS_ANU, RES_ID_IMAGE_SPRITES_BONUS_EFFECT_CLEANUP };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_EFFECT_FILLER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_GAMEANIMATIONS_ANU, RES_ID_IMAGE_SPRITES_BONUS_EFFECT_FILLER };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_EFFECT_LASER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_GAMEANIMATIONS_ANU, RES_ID_IMAGE_SPRITES_BONUS_EFFECT_LASER };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_EFFECT_SHAKEUP][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_GAMEANIMATIONS_ANU, RES_ID_IMAGE_SPRITES_BONUS_EFFECT_SHAKEUP };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_EFFECT_TIMEWARP][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_GAMEANIMATIONS_ANU, RES_ID_IMAGE_SPRITES_BONUS_EFFECT_TIMEWARP };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_EFFECT_LEVELKILLER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_GAMEANIMATIONS_ANU, RES_ID_IMAGE_SPRITES_BONUS_EFFECT_LEVELKILLER };
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_HIT_FLASH][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_HIT_FLASH_ANU, RES_ID_IMAGE_SPRITES_BLOCK_HIT_FLASH };
		// Same image as RES_ID_SPRITE_BLOCK_HIT_FLASH, with the longer animation file.
		RES_CONFIGS[RES_ID_SPRITE_BLOCK_HIT_FLASH_LONGER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BLOCK_HIT_FLASH_LONGER_ANU, RES_ID_IMAGE_SPRITES_BLOCK_HIT_FLASH };
		RES_CONFIGS[RES_ID_SPRITE_NEXT_BLOCK_CIRCLE][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_NEXT_CIRCLE_ANU, RES_ID_IMAGE_SPRITES_NEXT_BLOCK_CIRCLE };
		RES_CONFIGS[RES_ID_SPRITE_BUTTON_MENU][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BUTTON_MENU_ANU, RES_ID_IMAGE_SPRITES_BUTTON_MENU };
		
		// bonus images
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_BLOCK_KILLER][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_BLOCK_KILLER_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_CLEANUP][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_CLEANUP_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_EXPLODER][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_EXPLODER_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_FILLER][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_FILLER_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_LEVEL_KILLER][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_LEVEL_KILLER_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_SHAKE_UP][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_SHAKE_UP_PNG };
		RES_CONFIGS[RES_ID_IMAGE_SPRITES_BONUS_WARP_DOWN][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_BONUS_WARP_DOWN_PNG };
		
		// bonus sprites
		RES_CONFIGS[RES_ID_SPRITE_BONUS_BLOCK_KILLER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BONUS_BLOCK_KILLER_ANU, RES_ID_IMAGE_SPRITES_BONUS_BLOCK_KILLER };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_CLEANUP][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BONUS_CLEANUP_ANU, RES_ID_IMAGE_SPRITES_BONUS_CLEANUP };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_EXPLODER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BONUS_EXPLODER_ANU, RES_ID_IMAGE_SPRITES_BONUS_EXPLODER };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_FILLER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BONUS_FILLER_ANU, RES_ID_IMAGE_SPRITES_BONUS_FILLER };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_LEVEL_KILLER][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BONUS_LEVEL_KILLER_ANU, RES_ID_IMAGE_SPRITES_BONUS_LEVEL_KILLER };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_SHAKE_UP][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BONUS_SHAKE_UP_ANU, RES_ID_IMAGE_SPRITES_BONUS_SHAKE_UP };
		RES_CONFIGS[RES_ID_SPRITE_BONUS_WARP_DOWN][LANG_DEFAULT] = new int[] { RES_TYPE_SPRITE, RESNAME_ID_BONUS_WARP_DOWN_ANU, RES_ID_IMAGE_SPRITES_BONUS_WARP_DOWN };
		
		// GMG raw data
		RES_CONFIGS[RES_ID_RAW_GMG_DESC_EN][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GMG_APP_DESCRIPTION_EN_TXT };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG1_EN][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP1_EN_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG2_EN][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP2_EN_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG3_EN][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP3_EN_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_DESC_FR][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GMG_APP_DESCRIPTION_FR_TXT };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG1_FR][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP1_FR_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG2_FR][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP2_FR_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG3_FR][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP3_FR_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_DESC_IT][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GMG_APP_DESCRIPTION_IT_TXT };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG1_IT][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP1_IT_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG2_IT][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP2_IT_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG3_IT][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP3_IT_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_DESC_DE][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GMG_APP_DESCRIPTION_DE_TXT };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG1_DE][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP1_DE_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG2_DE][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP2_DE_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG3_DE][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP3_DE_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_DESC_ES][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GMG_APP_DESCRIPTION_ES_TXT };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG1_ES][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP1_ES_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG2_ES][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP2_ES_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_IMG3_ES][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_APP3_ES_PNG };
		RES_CONFIGS[RES_ID_RAW_GMG_OP][LANG_DEFAULT] = new int[] { RES_TYPE_RAW, RESNAME_ID_GMG_GENERIC_OPERATOR_PNG };
		
		RES_CONFIGS[RES_ID_IMAGE_ICON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_ICON_PNG };
		
		// menu buttons
		RES_CONFIGS[RES_ID_NEWMENU_BACK][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BACK };
		RES_CONFIGS[RES_ID_NEWMENU_BUTTON1][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BUTTON1 };
		RES_CONFIGS[RES_ID_NEWMENU_BUTTON2][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BUTTON2 };
		RES_CONFIGS[RES_ID_NEWMENU_BUTTON3][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BUTTON3 };
		RES_CONFIGS[RES_ID_NEWMENU_BUTTON4][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BUTTON4 };
		RES_CONFIGS[RES_ID_NEWMENU_INFO][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_INFO };
		RES_CONFIGS[RES_ID_NEWMENU_MOREGAMES][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_MOREGAMES };
		RES_CONFIGS[RES_ID_NEWMENU_SETTINGS][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_SETTINGS };
		
		RES_CONFIGS[RES_ID_NEWMENU_BACK_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BACK_ON };
		RES_CONFIGS[RES_ID_NEWMENU_BUTTON1_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BUTTON1_ON };
		RES_CONFIGS[RES_ID_NEWMENU_BUTTON2_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BUTTON2_ON };
		RES_CONFIGS[RES_ID_NEWMENU_BUTTON3_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BUTTON3_ON };
		RES_CONFIGS[RES_ID_NEWMENU_BUTTON4_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_BUTTON4_ON };
		RES_CONFIGS[RES_ID_NEWMENU_INFO_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_INFO_ON };
		RES_CONFIGS[RES_ID_NEWMENU_MOREGAMES_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_MOREGAMES_ON };
		RES_CONFIGS[RES_ID_NEWMENU_SETTINGS_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_SETTINGS_ON };
		
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL1][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL1 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL2][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL2 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL3][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL3 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL4][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL4 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL5][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL5 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL6][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL6 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL7][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL7 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL8][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL8 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL9][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL9 };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL1_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL1_ON };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL2_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL2_ON };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL3_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL3_ON };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL4_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL4_ON };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL5_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL5_ON };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL6_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL6_ON };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL7_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL7_ON };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL8_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL8_ON };
		RES_CONFIGS[RES_ID_NEWMENU_LEVEL9_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_LEVEL9_ON };
		
		RES_CONFIGS[RES_ID_NEWMENU_ARROW_LEFT][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_ARROW_LEFT };
		RES_CONFIGS[RES_ID_NEWMENU_ARROW_LEFT_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_ARROW_LEFT_ON };
		RES_CONFIGS[RES_ID_NEWMENU_ARROW_RIGHT][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_ARROW_RIGHT };
		RES_CONFIGS[RES_ID_NEWMENU_ARROW_RIGHT_ON][LANG_DEFAULT] = new int[] { RES_TYPE_IMAGE, RESNAME_ID_NEWMENU_ARROW_RIGHT_ON };
	}
	
	
	/**
	 * Builds all twenty MENU_STRUCTURES entries for one resolution and screen size. resolution
	 * selects row r of every table and must be 0 to 3, or _bw[r] throws
	 * ArrayIndexOutOfBoundsException; _w and _h are the screen width and height in pixels used by
	 * the w- and h-relative rows. Each call allocates fresh arrays and replaces the previous ones,
	 * so arrays read out earlier keep the old layout.
	 */
	public static void setupMenuStructures(int resolution, int _w, int _h)
	{
		// button's size
		int _bw[] = { 258, 156, 107, 397 };
		// Button width and height per resolution, in the RES_* row order; bw and bh feed every
		// right- or bottom-anchored position below.
		int _bh[] = { 123, 74, 51, 189 };
		
		int r = resolution;
		int w = _w;
		int h = _h;
		
		// For resolution 1, RES_MEDLOW, this gives bw = 156 and bh = 74.
		int bw = _bw[r],
			bh = _bh[r];

		// one set for each resolution ->
		// main menu button's data
		int[][] MAIN_MENU_BUTTONS_X =
		{
			{ 500, 100, 200, 300 },
			{ 300,  20, 100, 180 },
			{ w - bw - 30, 10, 60, 110 },
			
			{ w - bw - 50, 100, 220, 340 },
		};
		// Rows are resolutions. In both tables columns 0 to 2 serve the three stacked main buttons
		// and column 3 the bottom icon row. Rows 0 to 2 are fixed pixels; row 3 follows the
		// screen: with h = 800 and bh = 189, y is 266 - 189 = 77, 400 - 94 = 306, 266 * 2 = 532
		// and 800 - 189 = 611, since h/3*2 divides first. In x, row 3 puts column 0 at w - 397 -
		// 50, 33 for w = 480.
		int[][] MAIN_MENU_BUTTONS_Y =
		{
			{ 50, 200, 350, 370 },
			{ 20, 120, 220, 250 },
			{ 20,  90, 160, 175 },
			
			{ h/3 - bh, h/2 - bh/2, h/3 * 2, h - bh },
		};
		
		// back button's data
		int[][] BACK_BUTTON_X =
		{
			{ 40 },
			{ 20 },
			{ 10 },
			
			{ 60 },
		};
		// Only row 3 follows the screen, at h - bh, 611 for h = 800. Every menu reuses this back
		// button except the main and in-game menus, the highscore entry and the four question
		// dialogs.
		int[][] BACK_BUTTON_Y =
		{
			{ 380 },
			{ 250 },
			{ 180 },
			
			{ h - bh },
		};

		// level selection's data
		int[][] LEVEL_SELECT_START_X_Y=
		{
			{ 350, 50 },
			{ 200, 30 },
			{ 130, 30 },
			
			{ 400, 60 },
		};
				
		// One offset serves both axes, so level columns and rows are equally spaced: row 1, with
		// start (200, 30) and step 90, puts level 5, column 1 row 1, at (290, 120) and level 9 at
		// (380, 210).
		int[][] LEVEL_SELECT_OFFSET =
		{
			{ 150 },
			{ 90 },
			{ 60 },
			
			{ 200 },
		};
		
		// highscores' data
		int[][] HIGHSCORES_DIMENSION =
		{
			{ 100,  50, w - 200, 300 },
			{  50, 20, w - 100, h - 100 },
			{  50, 20,  w - 100, h - 100 },
			
			{ 100,  50, w - 200, 300 },
		};
		
		
		// Two columns around the centre: left at w/2 - bw, shifted by 10 or 90 in rows 2 and 3,
		// and right at w/2 + 40 or + 90. With row 1, w = 480 and bw = 156 the columns are 84 and
		// 280.
		int[][] MENU_FOUR_ITEMS_X = 
		{
			{ 150,  500, 150,  500 },
			{ w / 2 - bw, w / 2 + 40, w / 2 - bw, w / 2 + 40 },
			{ w / 2 - bw + 10, w / 2 + 40, w / 2 - bw + 10, w / 2 + 40 },
			
			{ w / 2 - bw + 90, w / 2 + 90, w / 2 - bw + 90, w / 2 + 90 },
		};
		
		// Entries 0 and 1 share the upper height and 2 and 3 the lower, so with the x table they
		// form a 2 x 2 grid. Row 3 anchors to the bottom: h = 480 and bh = 189 give 480 - 378 - 20
		// = 82 and 480 - 189 - 10 = 281.
		int[][] MENU_FOUR_ITEMS_Y = 
		{
			{ 200, 200, 350, 350 },
			{ 100, 100, 200, 200 },
			{ 100, 100, 180, 180 },
			
			{ h - bh * 2 - 20, h - bh * 2 - 20, h - bh - 10, h - bh - 10 },
		};
		
		// Every row copies column 0 of row r of the main-menu x table, so the rows hold identical
		// values and two-item menus stand in the main menu's first column.
		int[][] MENU_TWO_ITEMS_X = 
		{
			{ MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0]  },
			{ MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0]  },
			{ MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0]  },
			
			{ MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0]  },
		};
		
		int[][] MENU_TWO_ITEMS_Y = 
		{
			{ MAIN_MENU_BUTTONS_Y[r][0],  MAIN_MENU_BUTTONS_Y[r][1] },
			{ MAIN_MENU_BUTTONS_Y[r][0],  MAIN_MENU_BUTTONS_Y[r][1]  },
			{ MAIN_MENU_BUTTONS_Y[r][0],  MAIN_MENU_BUTTONS_Y[r][1]  },
			
			{ MAIN_MENU_BUTTONS_Y[r][0],  MAIN_MENU_BUTTONS_Y[r][1]  },
		};		
		
		int[][] MENU_THREE_ITEMS_X = 
		{
			{ MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0] },
			{ MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0] },
			{ MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0] },
			
			{ MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0],  MAIN_MENU_BUTTONS_X[r][0] },
		};
		
		// The three items take the first three main-menu heights, the same places as the main
		// menu's stacked buttons.
		int[][] MENU_THREE_ITEMS_Y = 
		{
			{ MAIN_MENU_BUTTONS_Y[r][0],  MAIN_MENU_BUTTONS_Y[r][1],  MAIN_MENU_BUTTONS_Y[r][2] },
			{ MAIN_MENU_BUTTONS_Y[r][0],  MAIN_MENU_BUTTONS_Y[r][1],  MAIN_MENU_BUTTONS_Y[r][2] },
			{ MAIN_MENU_BUTTONS_Y[r][0],  MAIN_MENU_BUTTONS_Y[r][1],  MAIN_MENU_BUTTONS_Y[r][2] },
			
			{ MAIN_MENU_BUTTONS_Y[r][0],  MAIN_MENU_BUTTONS_Y[r][1],  MAIN_MENU_BUTTONS_Y[r][2] },
		};
		int[][] MENU_ABOUT_X_Y = 
		{
			{ 50,  100 },
			{ 50, 70 },
			{ 50, 50 },
			
			{ 200, 100 },
		};	
		// Shared by the scoring, strategy and controls help pages, which all place their text at
		// this point.
		int[][] MENU_HELP_SCORING_X_Y = 
		{
			{ 50,  50 },
			{ 50, 50 },
			{ 50, 50 },
			
			{ 100, 100 },
		};
		// The third value is w minus twice the first, so a box starting at the first value and
		// that wide keeps equal margins left and right. MENU_HELP_BONUSES uses all four values for
		// one record and the first three, with -1 as fourth, for another.
		int[][] BONUSES_DESCRIPTION_DIMENSION = 
		{
			{ 50, 50, w - 100, 250 },
			{ 20, 20, w - 40, h - 100	},
			{ 20, 20, w - 40, h - 100	 },
			
			{ 50, 50, w - 100, 250	},
		};
		// Only a y is given; the sprite record passes -1 where the x would be.
		int[][] BONUSES_SPRITE_Y =
		{
			{ 150 },
			{ 150	},
			{ 90		},
			
			{ 150		},
		};
		// The left arrow takes values 0 and 1, the right arrow values 2 and 3. Rows 1 and 2 put
		// both at h/2 - 30, 130 for h = 320, with the right arrow 50 pixels in from the right
		// edge.
		int[][] BONUSES_ARROWS_X_Y =
		{
			{ 300, 350, w - 300, 350 },
			{ 50, h / 2 - 30, w - 50, h / 2 - 30	},
			{ 50, h / 2 - 30, w - 50, h / 2 - 30		},
			
			{ 300, 350, w - 300, 350 },
		};
		// Name entry background; each row keeps x at 50 and width at w - 100, the same
		// equal-margin rule.
		int[][] ENTERING_HIGHSCORES_BACKGROUND_DIMENSION = 
		{
			{ 50, 200, w - 100, 200 },
			{ 50, 100, w - 100, 100	},
			{ 50, 70, w - 100, 160		},
			
			{ 50, 200, w - 100, 200		},
		};
		// The accept button's x is w/2 in every row; only row 3 anchors its y to the bottom, at h
		// - bh - 20.
		int[][] ENTERING_HIGHSCORES_ACCEPT_BUTTON_X_Y =
		{
			{ w / 2, h / 2 + 100 },
			{ w / 2, h / 2 + 50 },
			{ w / 2, h / 2 + 50 },
			
			{ w / 2, h - bh - 20 },
		};
		
		int[][] LANG_START_X_Y =
		{
			{ 350, 50 },
			{ 170, 50 },
			{ 50, 70 },
			
			{ 290, 150 },
		};
		// Unlike levels, languages use separate x and y steps: row 3, with start (290, 150) and
		// steps (220, 200), puts the third flag of the second line at (730, 350).
		int[][] LANG_OFFSET_X_Y =
		{
			{ 150, 150 },
			{  90, 70 },
			{  90, 80 },
			
			{ 220, 200 },
		};
		
		
		// A full-width strip: x is 0 and width is w in every row, and only y and height vary.
		int[][] QUESTION_BACKGROUND_DIMENSION =
		{
			{ 0, 200, w, 100 },
			{ 0, 150, w,  50 },
			{ 0,  75, w,  50 },
			
			{ 0, 200, w, 100 },
		};
		
		// At a quarter of the width; rows 1 to 3 sit bh + 20 above the bottom, 320 - 74 - 20 = 226
		// for row 1 with h = 320.
		int[][] QUESTION_LEFT_BUTTON_X_Y =
		{
			{ w / 4, 320 },
			{ w / 4, h - bh - 20 },
			{ w / 4, h - bh - 20 },
			
			{ w / 4, h - bh - 20 },
		};
		
		// Mirrors the left button at three quarters. Multiplying before dividing matters for
		// widths not divisible by 4: 482 * 3 / 4 gives 361, while 482 / 4 * 3 would give 360.
		int[][] QUESTION_RIGHT_BUTTON_X_Y =
		{
			{ w * 3 / 4, 320 },
			{ w * 3 / 4, h - bh - 20 },
			{ w * 3 / 4, h - bh - 20 },
			
			{ w * 3 / 4, h - bh - 20 },
		};
		
		// menu layouts for the current resolution and screen size
		MENU_STRUCTURES[MENU_MAIN] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, MAIN_MENU_BUTTONS_X[r][0], MAIN_MENU_BUTTONS_Y[r][0], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 96, TEXT_ID_LOAD_SAVED_GAME, -1, MENU_ACTION_LOAD_GAME, 2,
			0, MAIN_MENU_BUTTONS_X[r][0], MAIN_MENU_BUTTONS_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 96, TEXT_ID_NEW_GAME, -1, MENU_ACTION_GOTO_MENU | MENU_LEVEL_SELECT, 2,
			0, MAIN_MENU_BUTTONS_X[r][0], MAIN_MENU_BUTTONS_Y[r][2], RES_ID_NEWMENU_BUTTON3, RES_ID_NEWMENU_BUTTON3_ON, 96, TEXT_ID_HIGH_SCORES, -1, MENU_ACTION_GOTO_MENU | MENU_HIGHSCORES, 2,
			0, MAIN_MENU_BUTTONS_X[r][1], MAIN_MENU_BUTTONS_Y[r][3], RES_ID_NEWMENU_SETTINGS, RES_ID_NEWMENU_SETTINGS_ON, 96, -1, -1, MENU_ACTION_GOTO_MENU | MENU_SETTINGS, 3,
			0, MAIN_MENU_BUTTONS_X[r][2], MAIN_MENU_BUTTONS_Y[r][3], RES_ID_NEWMENU_INFO, RES_ID_NEWMENU_INFO_ON, 96, -1, -1, MENU_ACTION_GOTO_MENU | MENU_INFO, 3,
			0, MAIN_MENU_BUTTONS_X[r][3], MAIN_MENU_BUTTONS_Y[r][3], RES_ID_NEWMENU_MOREGAMES, RES_ID_NEWMENU_MOREGAMES_ON, 96, -1, -1, MENU_ACTION_RUN_MOREGAMES, 3
		};
		
		// Button records share one field order: 0, x, y, normal image RES_ID, selected image
		// RES_ID, a value of 96 or 36, text id or -1, ADDITIONAL_* row or -1, action code, and a
		// last small value. The nine levels form a 3 x 3 grid, column (n - 1) % 3 and row (n - 1)
		// / 3, each ORing its level n into MENU_ACTION_SELECT_LEVEL.
		MENU_STRUCTURES[MENU_LEVEL_SELECT] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 0, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 0, RES_ID_NEWMENU_LEVEL1, RES_ID_NEWMENU_LEVEL1_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 1, 1,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 1, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 0, RES_ID_NEWMENU_LEVEL2, RES_ID_NEWMENU_LEVEL2_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 2, 0,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 2, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 0, RES_ID_NEWMENU_LEVEL3, RES_ID_NEWMENU_LEVEL3_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 3, 2,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 0, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 1, RES_ID_NEWMENU_LEVEL4, RES_ID_NEWMENU_LEVEL4_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 4, 1,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 1, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 1, RES_ID_NEWMENU_LEVEL5, RES_ID_NEWMENU_LEVEL5_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 5, 3,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 2, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 1, RES_ID_NEWMENU_LEVEL6, RES_ID_NEWMENU_LEVEL6_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 6, 2,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 0, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 2, RES_ID_NEWMENU_LEVEL7, RES_ID_NEWMENU_LEVEL7_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 7, 1,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 1, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 2, RES_ID_NEWMENU_LEVEL8, RES_ID_NEWMENU_LEVEL8_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 8, 3,
			0, LEVEL_SELECT_START_X_Y[r][0] + LEVEL_SELECT_OFFSET[r][0] * 2, LEVEL_SELECT_START_X_Y[r][1] + LEVEL_SELECT_OFFSET[r][0] * 2, RES_ID_NEWMENU_LEVEL9, RES_ID_NEWMENU_LEVEL9_ON, 96, -1, -1, MENU_ACTION_SELECT_LEVEL | 9, 2,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// The record after the header carries the four HIGHSCORES_DIMENSION values, so the box is
		// fixed per resolution apart from its w-relative width; the back button is the only
		// button.
		MENU_STRUCTURES[MENU_HIGHSCORES] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			3, HIGHSCORES_DIMENSION[r][0], HIGHSCORES_DIMENSION[r][1], HIGHSCORES_DIMENSION[r][2], HIGHSCORES_DIMENSION[r][3], 3,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// Same buttons, positions and actions as MENU_MAIN except the first, which shows
		// TEXT_ID_RESUME and sends MENU_ACTION_RESUME_GAME instead of loading a saved game. The
		// three bottom icons use main-menu x columns 1 to 3 and the shared y of column 3, so
		// layout changes to the main menu must be repeated here.
		MENU_STRUCTURES[MENU_INGAME] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, MAIN_MENU_BUTTONS_X[r][0], MAIN_MENU_BUTTONS_Y[r][0], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 96, TEXT_ID_RESUME, -1, MENU_ACTION_RESUME_GAME, 2,
			0, MAIN_MENU_BUTTONS_X[r][0], MAIN_MENU_BUTTONS_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 96, TEXT_ID_NEW_GAME, -1, MENU_ACTION_GOTO_MENU | MENU_LEVEL_SELECT, 2,
			0, MAIN_MENU_BUTTONS_X[r][0], MAIN_MENU_BUTTONS_Y[r][2], RES_ID_NEWMENU_BUTTON3, RES_ID_NEWMENU_BUTTON3_ON, 96, TEXT_ID_HIGH_SCORES, -1, MENU_ACTION_GOTO_MENU | MENU_HIGHSCORES, 2,
			0, MAIN_MENU_BUTTONS_X[r][1], MAIN_MENU_BUTTONS_Y[r][3], RES_ID_NEWMENU_SETTINGS, RES_ID_NEWMENU_SETTINGS_ON, 96, -1, -1, MENU_ACTION_GOTO_MENU | MENU_SETTINGS, 3,
			0, MAIN_MENU_BUTTONS_X[r][2], MAIN_MENU_BUTTONS_Y[r][3], RES_ID_NEWMENU_INFO, RES_ID_NEWMENU_INFO_ON, 96, -1, -1, MENU_ACTION_GOTO_MENU | MENU_INFO, 3,
			0, MAIN_MENU_BUTTONS_X[r][3], MAIN_MENU_BUTTONS_Y[r][3], RES_ID_NEWMENU_MOREGAMES, RES_ID_NEWMENU_MOREGAMES_ON, 96, -1, -1, MENU_ACTION_RUN_MOREGAMES, 3
		};
		
		// Four items on the two-by-two grid, each opening a submenu by ORing its menu id into
		// MENU_ACTION_GOTO_MENU; Language gives 65536 | 14 = 65550.
		MENU_STRUCTURES[MENU_SETTINGS] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, MENU_FOUR_ITEMS_X[r][0], MENU_FOUR_ITEMS_Y[r][0], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 96, TEXT_ID_RESET_HIGHSCORES, -1, MENU_ACTION_GOTO_MENU | MENU_RESET_HIGHSCORES, 2,
			0, MENU_FOUR_ITEMS_X[r][1], MENU_FOUR_ITEMS_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 96, TEXT_ID_LANGUAGE, -1, MENU_ACTION_GOTO_MENU | MENU_LANGUAGES, 2,
			0, MENU_FOUR_ITEMS_X[r][2], MENU_FOUR_ITEMS_Y[r][2], RES_ID_NEWMENU_BUTTON3, RES_ID_NEWMENU_BUTTON3_ON, 96, TEXT_ID_SOUND_AND_VIBRATION, -1, MENU_ACTION_GOTO_MENU | MENU_SOUND_AND_VIBRA, 2,
			0, MENU_FOUR_ITEMS_X[r][3], MENU_FOUR_ITEMS_Y[r][3], RES_ID_NEWMENU_BUTTON4, RES_ID_NEWMENU_BUTTON4_ON, 96, TEXT_ID_GAMEPLAY, -1, MENU_ACTION_GOTO_MENU | MENU_GAMEPLAY, 2,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// Help and About stacked at the first two main-menu heights, above the back button.
		MENU_STRUCTURES[MENU_INFO] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, MENU_TWO_ITEMS_X[r][0], MENU_TWO_ITEMS_Y[r][0], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 96, TEXT_ID_HELP, -1, MENU_ACTION_GOTO_MENU | MENU_HELP, 2,
			0, MENU_TWO_ITEMS_X[r][1], MENU_TWO_ITEMS_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 96, TEXT_ID_ABOUT, -1, MENU_ACTION_GOTO_MENU | MENU_ABOUT, 2,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// Each item shows a second text chosen through its ADDITIONAL_* row and sends a switch
		// code directly; the bonuses and blockset codes also sit behind YES in
		// MENU_CHANGING_BONUSES and MENU_CHANGING_BLOCKSET.
		MENU_STRUCTURES[MENU_GAMEPLAY] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, MENU_THREE_ITEMS_X[r][0], MENU_THREE_ITEMS_Y[r][0], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 96, TEXT_ID_BONUSES_ENABLE, ADDITIONAL_BONUSES, MENU_ACTION_SWITCH_BONUSES, 2,
			0, MENU_THREE_ITEMS_X[r][1], MENU_THREE_ITEMS_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 96, TEXT_ID_BLOCKSET, ADDITIONAL_BLOCKSET, MENU_ACTION_SWITCH_BLOCKSET, 2,
			0, MENU_THREE_ITEMS_X[r][2], MENU_THREE_ITEMS_Y[r][2], RES_ID_NEWMENU_BUTTON3, RES_ID_NEWMENU_BUTTON3_ON, 96, TEXT_ID_GHOST_LOCATOR, ADDITIONAL_ON_OFF, MENU_ACTION_SWITCH_GHOST_LOCATOR, 2,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// Same two-by-two grid as settings, opening the scoring, bonuses, strategy and controls
		// pages, menu ids 9 to 12.
		MENU_STRUCTURES[MENU_HELP] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, MENU_FOUR_ITEMS_X[r][0], MENU_FOUR_ITEMS_Y[r][0], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 96, TEXT_ID_SCORING, -1, MENU_ACTION_GOTO_MENU | MENU_HELP_SCORING, 2,
			0, MENU_FOUR_ITEMS_X[r][1], MENU_FOUR_ITEMS_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 96, TEXT_ID_BONUSES, -1, MENU_ACTION_GOTO_MENU | MENU_HELP_BONUSES, 2,
			0, MENU_FOUR_ITEMS_X[r][2], MENU_FOUR_ITEMS_Y[r][2], RES_ID_NEWMENU_BUTTON3, RES_ID_NEWMENU_BUTTON3_ON, 96, TEXT_ID_STRATEGY, -1, MENU_ACTION_GOTO_MENU | MENU_HELP_STRATEGY, 2,
			0, MENU_FOUR_ITEMS_X[r][3], MENU_FOUR_ITEMS_Y[r][3], RES_ID_NEWMENU_BUTTON4, RES_ID_NEWMENU_BUTTON4_ON, 96, TEXT_ID_CONTROLS, -1, MENU_ACTION_GOTO_MENU | MENU_HELP_CONTROLS, 2,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// A text record for TEXT_ID_ABOUT_CONTENT placed at MENU_ABOUT_X_Y for the chosen row,
		// followed by the back button.
		MENU_STRUCTURES[MENU_ABOUT] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			1, MENU_ABOUT_X_Y[r][0], MENU_ABOUT_X_Y[r][1], -1, -1, 34, TEXT_ID_ABOUT_CONTENT, 0, 0, 0, 0,
			3,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// The scoring, strategy and controls pages are built alike apart from the text id, and
		// each text record carries MENU_ACTION_SCROLL.
		MENU_STRUCTURES[MENU_HELP_SCORING] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			1, MENU_HELP_SCORING_X_Y[r][0], MENU_HELP_SCORING_X_Y[r][1], -1, -1, 96, TEXT_ID_SCORING_CONTENT, 1, 1, 1, MENU_ACTION_SCROLL,
			0, 0,
			BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// The bonus help page: a description box and a name line from
		// BONUSES_DESCRIPTION_DIMENSION, a sprite record naming RES_ID_SPRITE_BONUS_BLOCK_KILLER,
		// the previous and next arrows, and the back button.
		MENU_STRUCTURES[MENU_HELP_BONUSES] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			1, BONUSES_DESCRIPTION_DIMENSION[r][0], BONUSES_DESCRIPTION_DIMENSION[r][1], BONUSES_DESCRIPTION_DIMENSION[r][2], BONUSES_DESCRIPTION_DIMENSION[r][3], 12, 36, 0, 0, 1, 0, 0,
			1, BONUSES_DESCRIPTION_DIMENSION[r][0], BONUSES_DESCRIPTION_DIMENSION[r][1], BONUSES_DESCRIPTION_DIMENSION[r][2], -1, 36, 82, 0, 0, 0, 0, 0,
			5, -1, BONUSES_SPRITE_Y[r][0], RES_ID_SPRITE_BONUS_BLOCK_KILLER, 7, 36, 0,
			0, BONUSES_ARROWS_X_Y[r][0], BONUSES_ARROWS_X_Y[r][1], RES_ID_NEWMENU_ARROW_LEFT, RES_ID_NEWMENU_ARROW_LEFT_ON, 36, -1, -1, MENU_ACTION_PREV_BONUS, 3,
			0, BONUSES_ARROWS_X_Y[r][2], BONUSES_ARROWS_X_Y[r][3], RES_ID_NEWMENU_ARROW_RIGHT, RES_ID_NEWMENU_ARROW_RIGHT_ON, 36, -1, -1, MENU_ACTION_NEXT_BONUS, 3,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		MENU_STRUCTURES[MENU_HELP_STRATEGY] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			1, MENU_HELP_SCORING_X_Y[r][0], MENU_HELP_SCORING_X_Y[r][1], -1, -1, 96, TEXT_ID_STRATEGY_CONTENT, 1, 1, 1, MENU_ACTION_SCROLL,
			0, 0,
			BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// Uses the touch variant TEXT_ID_CONTROLS_CONTENT_TOUCH, 28, not TEXT_ID_CONTROLS_CONTENT,
		// 27.
		MENU_STRUCTURES[MENU_HELP_CONTROLS] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			1, MENU_HELP_SCORING_X_Y[r][0], MENU_HELP_SCORING_X_Y[r][1], -1, -1, 96, TEXT_ID_CONTROLS_CONTENT_TOUCH, 1, 1, 1, MENU_ACTION_SCROLL,
			0, 0,
			BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// menu used exclusively for entering name into highscores
		MENU_STRUCTURES[MENU_ENTERING_HIGHSCORES] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			1, ENTERING_HIGHSCORES_BACKGROUND_DIMENSION[r][0], ENTERING_HIGHSCORES_BACKGROUND_DIMENSION[r][1], ENTERING_HIGHSCORES_BACKGROUND_DIMENSION[r][2], ENTERING_HIGHSCORES_BACKGROUND_DIMENSION[r][3], 36, TEXT_ID_ENTER_NAME, 0, 0, 1, 0, -1, 4,
			0, ENTERING_HIGHSCORES_ACCEPT_BUTTON_X_Y[r][0], ENTERING_HIGHSCORES_ACCEPT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 36, TEXT_ID_OK, -1, MENU_ACTION_SAVE_HIGHSCORES, 3
		};
		
		// Flags run EN, FR, IT on the first line and DE, ES, PT on the second, not LANG_* order;
		// because each action ORs in its own LANG_* constant, the screen order can change without
		// touching language indices. Each flag uses the same image for its normal and selected
		// state.
		MENU_STRUCTURES[MENU_LANGUAGES] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, LANG_START_X_Y[r][0] + LANG_OFFSET_X_Y[r][0] * 0, LANG_START_X_Y[r][1] + LANG_OFFSET_X_Y[r][1] * 0, RES_ID_IMAGE_FLAG_UK, RES_ID_IMAGE_FLAG_UK, 96, -1, -1, MENU_ACTION_CHANGE_LANGUAGE | LANG_EN, 1,
			0, LANG_START_X_Y[r][0] + LANG_OFFSET_X_Y[r][0] * 1, LANG_START_X_Y[r][1] + LANG_OFFSET_X_Y[r][1] * 0, RES_ID_IMAGE_FLAG_FRANCE, RES_ID_IMAGE_FLAG_FRANCE, 96, -1, -1, MENU_ACTION_CHANGE_LANGUAGE | LANG_FR, 0,
			0, LANG_START_X_Y[r][0] + LANG_OFFSET_X_Y[r][0] * 2, LANG_START_X_Y[r][1] + LANG_OFFSET_X_Y[r][1] * 0, RES_ID_IMAGE_FLAG_ITALY, RES_ID_IMAGE_FLAG_ITALY, 96, -1, -1, MENU_ACTION_CHANGE_LANGUAGE | LANG_IT, 2,
			0, LANG_START_X_Y[r][0] + LANG_OFFSET_X_Y[r][0] * 0, LANG_START_X_Y[r][1] + LANG_OFFSET_X_Y[r][1] * 1, RES_ID_IMAGE_FLAG_GERMANY, RES_ID_IMAGE_FLAG_GERMANY, 96, -1, -1, MENU_ACTION_CHANGE_LANGUAGE | LANG_DE, 1,
			0, LANG_START_X_Y[r][0] + LANG_OFFSET_X_Y[r][0] * 1, LANG_START_X_Y[r][1] + LANG_OFFSET_X_Y[r][1] * 1, RES_ID_IMAGE_FLAG_SPAIN, RES_ID_IMAGE_FLAG_SPAIN, 96, -1, -1, MENU_ACTION_CHANGE_LANGUAGE | LANG_ES, 3,
			0, LANG_START_X_Y[r][0] + LANG_OFFSET_X_Y[r][0] * 2, LANG_START_X_Y[r][1] + LANG_OFFSET_X_Y[r][1] * 1, RES_ID_IMAGE_FLAG_PORTUGAL, RES_ID_IMAGE_FLAG_PORTUGAL, 96, -1, -1, MENU_ACTION_CHANGE_LANGUAGE | LANG_PT, 2,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// Sound offers the three-entry ADDITIONAL_SOUND row and vibration the on/off row; the two
		// items use the BUTTON1 and BUTTON3 images at the two-item positions.
		MENU_STRUCTURES[MENU_SOUND_AND_VIBRA] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			0, MENU_TWO_ITEMS_X[r][0], MENU_TWO_ITEMS_Y[r][0], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 96, TEXT_ID_SOUND, ADDITIONAL_SOUND, MENU_ACTION_SWITCH_MUSIC, 2,
			0, MENU_TWO_ITEMS_X[r][1], MENU_TWO_ITEMS_Y[r][1], RES_ID_NEWMENU_BUTTON3, RES_ID_NEWMENU_BUTTON3_ON, 96, TEXT_ID_VIBRATION, ADDITIONAL_ON_OFF, MENU_ACTION_SWITCH_VIBRATION, 2,
			0, BACK_BUTTON_X[r][0], BACK_BUTTON_Y[r][0], RES_ID_NEWMENU_BACK, RES_ID_NEWMENU_BACK_ON, 96, -1, -1, MENU_ACTION_BACK, 1
		};
		
		// question dialogs: NO goes back, YES performs the action
		MENU_STRUCTURES[MENU_RESET_HIGHSCORES] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			1, QUESTION_BACKGROUND_DIMENSION[r][0], QUESTION_BACKGROUND_DIMENSION[r][1], QUESTION_BACKGROUND_DIMENSION[r][2], QUESTION_BACKGROUND_DIMENSION[r][3], 20, TEXT_ID_RESET_HIGHSCORES_QUESTION, 0, 0, 1, 0, 2,
			0, QUESTION_LEFT_BUTTON_X_Y[r][0], QUESTION_LEFT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 36, TEXT_ID_NO, -1, MENU_ACTION_BACK, 2,
			0, QUESTION_RIGHT_BUTTON_X_Y[r][0], QUESTION_RIGHT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 36, TEXT_ID_YES, -1, MENU_ACTION_RESET_HIGHSCORES, 2
		};
		
		// Shares TEXT_ID_LOST_GAME_QUESTION and the whole layout with MENU_CHANGING_BONUSES; only
		// the YES action differs.
		MENU_STRUCTURES[MENU_CHANGING_BLOCKSET] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			1, QUESTION_BACKGROUND_DIMENSION[r][0], QUESTION_BACKGROUND_DIMENSION[r][1], QUESTION_BACKGROUND_DIMENSION[r][2], QUESTION_BACKGROUND_DIMENSION[r][3], 20, TEXT_ID_LOST_GAME_QUESTION, 0, 0, 1, 0, 2,
			0, QUESTION_LEFT_BUTTON_X_Y[r][0], QUESTION_LEFT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 36, TEXT_ID_NO, -1, MENU_ACTION_BACK, 2,
			0, QUESTION_RIGHT_BUTTON_X_Y[r][0], QUESTION_RIGHT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 36, TEXT_ID_YES, -1, MENU_ACTION_SWITCH_BLOCKSET, 2
		};
		
		// YES sends MENU_ACTION_SWITCH_BONUSES, 0x12 << 16 = 1179648, the same code the gameplay
		// menu's bonuses item sends.
		MENU_STRUCTURES[MENU_CHANGING_BONUSES] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			1, QUESTION_BACKGROUND_DIMENSION[r][0], QUESTION_BACKGROUND_DIMENSION[r][1], QUESTION_BACKGROUND_DIMENSION[r][2], QUESTION_BACKGROUND_DIMENSION[r][3], 20, TEXT_ID_LOST_GAME_QUESTION, 0, 0, 1, 0, 2,
			0, QUESTION_LEFT_BUTTON_X_Y[r][0], QUESTION_LEFT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 36, TEXT_ID_NO, -1, MENU_ACTION_BACK, 2,
			0, QUESTION_RIGHT_BUTTON_X_Y[r][0], QUESTION_RIGHT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 36, TEXT_ID_YES, -1, MENU_ACTION_SWITCH_BONUSES, 2
		};
		
		// YES sends MENU_ACTION_QUIT_GAME, 0x9 << 16 = 589824.
		MENU_STRUCTURES[MENU_QUIT_GAME_QUESTION] = new int[]
		{
			2, 0, 0, 9, 96, -1,
			2, 0, 0, 10, 96, 0,
			1, QUESTION_BACKGROUND_DIMENSION[r][0], QUESTION_BACKGROUND_DIMENSION[r][1], QUESTION_BACKGROUND_DIMENSION[r][2], QUESTION_BACKGROUND_DIMENSION[r][3], 20, TEXT_ID_EXIT_GAME_QUESTION, 0, 0, 1, 0, 2,
			0, QUESTION_LEFT_BUTTON_X_Y[r][0], QUESTION_LEFT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON1, RES_ID_NEWMENU_BUTTON1_ON, 36, TEXT_ID_NO, -1, MENU_ACTION_BACK, 2,
			0, QUESTION_RIGHT_BUTTON_X_Y[r][0], QUESTION_RIGHT_BUTTON_X_Y[r][1], RES_ID_NEWMENU_BUTTON2, RES_ID_NEWMENU_BUTTON2_ON, 36, TEXT_ID_YES, -1, MENU_ACTION_QUIT_GAME, 2
		};
	}
}
