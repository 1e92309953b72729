/*
 * Holds the game's compile-time settings as static constants: build flag sets, timers, screen
 * offsets, colours, scoring, input message codes, key tables, resource queues and block shapes.
 * The class is abstract and has only static members, so other classes read these values directly
 * and never create it. BUILD_CONFIGURATION picks one FLAGSET_ value, and each FLAG_ constant is a
 * single bit to be tested against it with a bitwise AND. Several arrays are parallel tables of
 * equal length whose entries correspond by index, so reordering one means reordering its partners
 * too.
 */
package com.talvatra.block3d;

import javax.microedition.lcdui.Canvas;

public abstract class Config {

	/**
	 * In this class, there is all configuration of the entire game.
	 */
	
	public static final int BUILD_CONFIGURATION = Config.FLAGSET_RELEASE;
	
	/**
	 * Bits 2 to 5 give 4|8|16|32 = 60: benchmarks, exception throwing, exception reporting and the
	 * screen of death are on, while logging and the two debugging flags stay off.
	 */
	public static final int FLAGSET_BENCHMARK					= 0x0001 << 2 | 0x0001 << 3 | 0x0001 << 4 | 0x0001 << 5;
	/**
	 * Zero sets no bit, so ANDing any FLAG_ value with this set gives zero and every optional
	 * feature is off.
	 */
	public static final int FLAGSET_RELEASE 					= 0;
	/**
	 * Bits 1 and 3 to 7 give 2+8+16+32+64+128 = 250: every flag except benchmarks is on.
	 */
	public static final int FLAGSET_DEVELOPMENT 				= 0x0001 << 1 | 0x0001 << 3 | 0x0001 << 4 | 0x0001 << 5 | 0x0001 << 6 | 0x0001 << 7;
	
	/**
	 * Unlike the FLAG_ bits below, this value is zero and sets no bit of its own.
	 */
	public static final int FLAG_SELECTION_BORDER_COLOUR 		= 0;
	
	
	// To add additional flags, simply add the constant and move the left shift operation to the right.
	public static final int FLAG_LOGGING_ENABLED				= 0x0001<<1;
	public static final int FLAG_BENCHMARKS_ENABLED			= 0x0001<<2;
	public static final int FLAG_EXCEPTION_THROWING_ENABLED	= 0x0001<<3;
	public static final int FLAG_EXCEPTION_REPORTING_ENABLED	= 0x0001<<4;
	public static final int FLAG_SCREEN_OF_DEATH_ENABLED		= 0x0001<<5;
	public static final int FLAG_RESOURCE_MANAGER_DEBUGGING_ENABLED = 0x0001<<6;
	/**
	 * Bit 7 is the highest in use, so a new flag takes 1<<8 and must also be ORed into each
	 * FLAGSET_ that should enable it.
	 */
	public static final int FLAG_SOUND_DEBUGGING_ENABLED		= 0x0001<<7;
	
	// Standard config values.
	
	public static final String GAME_VERSION							= "1.7.07";
	
	public static final boolean ALPHA_ENABLE = true;
	public static final int MAX_NUM_SCREEN_ELEMENTS 				= 25;
	
	public static final int TIMER_GOTTEN_POINTS_MESSAGE				= 300;
	public static final int TIMER_LEVEL_CHANGED_MESSAGE				= 400;
	public static final int TIMER_GAMEOVER_MESSAGE					= 500;
	
	public static final int STATE_SWITCH_SAFETY_COUNTER				= 10;
	
	// Constants of font changes.
	public static final String STRING_BEFORE_GOTTEN_POINTS			= "+";
	public static final String STRING_BEFORE_LEVEL_NUMBER			= "L: ";
	public static final String STRING_SIGN_PERCENTAGE				= "%";
	public static final int HUNDRED_PERCENT_CHANCE					= 100;
	
	// Constants describing increments and delays for menu animations.
	public static final boolean MENU_ANIM_ENABLED 					= true;
	public static final int MENU_ANIM_FLY_STEP 						= 20;
	public static final int MENU_ANIM_SHAKE_SCOPE 					= 10;
	public static final int MENU_ANIM_SHAKE_STEP 					= 5;
	public static final int MENU_ANIM_SHAKE_COUNTER 				= 2;
	
	// Constans of buttons for enter highscores dialog.
	public static final boolean ENTERING_SMALL_LETTERS 				= false;
	public static final String STRING_ENTERING_BIG_LETTERS  		= "A>a";
	public static final String STRING_ENTERING_SMALL_LETTERS  		= "a>A";
	public static final int MAX_ETNTER_HIGHSCORES_VISIBLE_CHAR_COUNTER = 10;
	public static final int OFFSET_X_ENTER_HIGHSCORE_SCROLL_ARROWS	= 1;
	public static final int OFFSET_Y_ENTER_HIGHSCORE_SCROLL_ARROWS	= -4;
	
	
	// Constants of menu.
	public static final int MAX_MENU_VISIBLE_ITEMS					= 5;
	public static final int MENU_MIN_TEXT_LINES						= 3;
	public static final int MENU_MAX_TEXT_LINES						= 7;
	public static final int OFFSET_X_MENU_POSITION 					= 40;
	/**
	 * The sum is 80+20+40+2+10 = 152.
	 */
	public static final int OFFSET_Y_MENU_POSITION 					= 80 + 20 + 40 + 2 + 10;
	public static final int OFFSET_Y_MENU_ITEMS_START_POSITION 		= 2;
	public static final int OFFSET_Y_MENU_BUTTONS_START_POSITION 	= -5;
	public static final int OFFSET_Y_BETWEEN_MENU_BUTTONS 			= 3;
	public static final int OFFSET_X_SELECTED_MENU_BUTTONS 			= 1;
	public static final int OFFSET_Y_SELECTED_MENU_BUTTONS 			= 0;
	public static final int OFFSET_Y_MENU_LEVEL_SCROLL_ARROW_DOWN 	= 0;
	
	
	public static final int FRAME_MARKED_PARTS_NUM					= 4;
	public static final int OFFSET_X_MARKED_FRAME					= -1;

	/**
	 * Plain RGB with no alpha byte; its alpha is kept apart in the next constant as 0xA0, or 160
	 * of 255.
	 */
	public static final int HIGHLIGHTING_LAYER_COLOR				= 0x111DBC;
	public static final int HIGHLIGHTING_LAYER_ALPHA				= 0xA0;

	/**
	 * The playing field is 5 by 5 by 10 positions. With Z counted from MIN_POSITION_Z = 0, a start
	 * Z of 9 is the last of the ten depth positions.
	 */
	public static final int START_POSITION_X						= 2;
	public static final int START_POSITION_Y						= 2;
	public static final int START_POSITION_Z						= 9;
	public static final int MAX_WIDTH_POSITIONS_OF_PLAYING_FIELD 	= 5;
	public static final int MAX_HEIGHT_POSITIONS_OF_PLAYING_FIELD 	= 5;
	public static final int MAX_DEPTH_POSITIONS_OF_PLAYING_FIELD 	= 10;
	public static final int MIN_POSITION_Z 							= 0;
	
	// Sizes and seperator between elements in bitmap font.
	public static final String SIGN_TO_CHECK_LETTER_WIDTH			= "W";
	public static final int BITMAP_FONT_SPACE_BETWEEN_CHARACTERS 	= 2;
	
	// Offsets of layout component and header.
	public static final int OFFSET_X_GOTTEN_POITNS							= 10;
	public static final int OFFSET_Y_GOTTEN_POITNS							= 1;
	public static final int OFFSET_X_PLAYER_SCORE_LABEL						= 24;
	public static final int OFFSET_Y_PLAYER_SCORE_LABEL						= 3;
	public static final int OFFSET_X_BONUS_NAME								= 10;
	public static final int OFFSET_Y_BONUS_NAME								= 18;
	public static final int OFFSET_X_PLAYING_FIELD_ELEMENTS 				= 0 - 1;

	public static final int OFFSET_Y_COMING_BLOCK_BG 					= 0;
	
	public static final int OFFSET_MARGIN_SOFT_KEYS 						= 3;
	
	public static final int OFFSET_Y_LEVEL_NUM_PORTRAIT					= 18;
	public static final int OFFSET_X_RIGHT_LEVEL_NUM_PORTRAIT			= -10;
	public static final int OFFSET_Y_SCORES_PORTRAIT					= 1;
	public static final int OFFSET_X_RIGHT_SCORES_PORTRAIT				= -10;
	public static final int OFFSET_Y_PLAYING_FIELD_ELEMENTS_FROM_STATUS_BAR_PORTRAIT = 0;
	
	public static final int OFFSET_X_RIGHT_LEVEL_NUM_LANDSCAPE			= -3;
	public static final int OFFSET_Y_LEVEL_NUM_LANDSCAPE				= 26;
	public static final int OFFSET_Y_SCORES_LANDSCAPE					= 1;
	public static final int OFFSET_X_RIGHT_SCORES_LANDSCAPE				= -3;
	public static final int OFFSET_HUNDRED_PERCENT						= 100;

	public static final int[] OFFSET_Y_PLAYING_FIELD_ELEMENTS_LANDSCAPE	= {0, 0, 0, -20, 56, 30};

	public static final int OFFSET_LOGO_Y									= 3;
	public static final int OFFSET_FLAG_Y									= 10;
	public static final int OFFSET_Y_FLAGS_START_POSITION_AS_PERCENTAGE_OF_CANVAS_HEIGHT 		= 5;
	public static final int OFFSET_X_FLAG_FROM_AXISY_AS_PERCENTAGE_OF_CANVAS_WIDTH				= 4;
	
	// Colors of components.
	public static final int COLOR_OF_PLAYABLE_BLOCK_EDGES_EXTERNAL			= 0xFFFD1F06;
	/**
	 * These edge colours carry a full 0xFF alpha byte in their top eight bits, unlike
	 * HIGHLIGHTING_LAYER_COLOR above.
	 */
	public static final int COLOR_OF_PLAYABLE_BLOCK_EDGES_INTERNAL			= 0xFFFCFF00;
	public static final int COLOR_OF_PLAYABLE_BLOCK_SHADOW_EDGES			= 0xFFFF0000;
	
	public static final int SELECTED_SOLID_COLOUR_ITEM_BORDER				= 6;
	
	
	// Constants of scoring and levels.
	public static final int BASE_LAYER_SCORE 						= 50;
	public static final int FILLED_LAYERS_SCORES_COUNTING_PERCENTAGE= 10;
	/**
	 * Aliases the filled-layers percentage, so changing that constant changes both.
	 */
	public static final int LEVEL_CHANGE_SCORES_COUNTING_PERCENTAGE	= FILLED_LAYERS_SCORES_COUNTING_PERCENTAGE;
	public static final int POINTS_TO_INCREASE_LEVEL 				= 1000;
	public static final int POINTS_ONE_HUNDRED_PERCENT				= 100;
	/**
	 * Levels run from 1 to 9; GAME_BLOCK_FALL_DELAY_PER_LAYER has one entry for each of these nine
	 * levels.
	 */
	public static final byte START_LEVEL 							= 1;
	public static final byte MAX_LEVEL  							= 9;
	
	public static final int BONUS_CHANGING_LEVELS_BY 				= 1;

	public static final int VIBRATION_TIME_FILLED_PLATFORM			= 500;
	public static final int VIBRATION_TIME_GAMEOVER					= 1000;
	
	public static final boolean INTRO_ENABLED						= true;
	public static final int INTRO_IMAGE_DELAY						= 300;
	
	/**
	 * State and action messages are negative, while the MIDP Canvas key codes are positive
	 * character codes ('0'..'9', '*', '#'). This keeps the two ranges apart, so they can share one
	 * int array such as KEY_INPUTS.
	 */
	public static final int MSG_STATE_EXIT 					= -2;
	public static final int MSG_STATE_ENTER 				= -3;
	public static final int MSG_STATE_UPDATE 				= -1;

	/**
	 * Key input messages.
	 */
	public static final int MSG_ACTION_OK 					= -4;
	public static final int MSG_ACTION_CANCEL 				= -5;
	public static final int MSG_ACTION_UP 					= -6;
	public static final int MSG_ACTION_DOWN 				= -7;
	public static final int MSG_ACTION_LEFT 				= -8;
	public static final int MSG_ACTION_RIGHT 				= -9;
	public static final int MSG_INPUT_KEY_RELEASED 			= -18;
	public static final int MSG_INPUT_KEY_REPEATED			= -19;
	public static final int MSG_INPUT_KEY_PRESSED 			= -20;

	public static final int AUDIO_VOLUME_STEP 				= 10;
	/**
	 * A step of 10 up to a maximum of 100 gives ten volume steps above zero.
	 */
	public static final int AUDIO_VOLUME_MAX 				= 100;
	
	// Sound priorities and stops.
	public static final int CHANGE_MUSIC_LAYER			 	= 7;
	public static final int SOUND_PRIORITY_MUSIC 			= 1;
	public static final int SOUND_PRIORITY_SFX 				= 10;
	
	public static final int TIMER_TAP_GESTURE_DURATION_TO_DROP_BLOCK = 50;
	public static final boolean PAINT_TOUCH_REGION_ENABLED 				= false;
	public static final int PAINT_TOUCH_REGION_RECT_ANCHOR_RECT_SIZE 	= 5;
	public static final int PAINT_TOUCH_REGION_RECT_COLOUR 				= 0xFF0000; // RED
	public static final int TOUCH_AREA_SOFTKEY_WIDTH 					= 70;
	/**
	 * Equal to the width, so the soft key touch area is a 70 by 70 square.
	 */
	public static final int TOUCH_AREA_SOFTKEY_HEIGHT 					= TOUCH_AREA_SOFTKEY_WIDTH;
	public static final int SCROLL_ANIMATION_TIME 						= 100;
	public static final int SCROLL_ANIMATION_STEP_PART_OF_TEXT_SCROLL_STEP = 4;
	public static final int CORRECTION_RESIZE_TOUCH_REGION_FOR_PLAYABLE_BLOCK = 5;
	
	public static final int COMING_BLOCKS_QUEUE_SIZE = 3;
	public static final int COMING_BLOCK_MOVE_OFFSET_STEP = 10;
	public static final int GAME_BLOCK_QUICK_FALL_DELAY_PER_LAYER 	= 1;
	public static final int LAYOUT_COMPONENT_2_BACKGROUND_RGB_COLOR = 0x000000;
	public static final int LAYOUT_COMPONENT_ALPHA 			= 0xAA;
	/**
	 * 0xAA << 24 is 0xAA000000, which is negative as an int because the top bit is set; ORed with
	 * the black RGB 0x000000 it gives the ARGB value 0xAA000000.
	 */
	public static final int LAYOUT_COMPONENT_BACKGROUND_ARGB_COLOR = LAYOUT_COMPONENT_2_BACKGROUND_RGB_COLOR | (LAYOUT_COMPONENT_ALPHA << 24);
	public static final int LAYOUT_COMPONENT_BACKGROUND_PART_HEIGHT = 1;
	
	/**
	 * Loading / preloading.
	 */ 
	public static final int PROGRESS_BAR_HEIGHT_SQUARE = 6;
	public static final int PROGRESS_BAR_COLOR = 0xFF0000;
	public static final boolean PROGRESS_BAR_LOADING_ENABLED = true;
	public static final boolean PROGRESS_BAR_PRELOADING_ENABLED = false;

	/**
	 * Bonuses.
	 */
	public static final boolean BONUSES_ENABLE_AT_START 			= true;
	public static final boolean GHOST_LOCATOR_AT_START_ENABLED		= true;
	public static final int NUM_STATIC_BONUSES 						= 1;
	public static final int NUM_PLAYABLE_BONUSES 					= 1;
	public static final int CHANCE_TO_GENERATE_BONUS_STATIC 		= 5;
	public static final int CHANCE_TO_GENERATE_BONUS_PLAYABLE 		= 5;
	
	public static final int BACKGROUND_EXTRA_HEIGHT_ENTER_HIGHSCORE = 18;
	public static final int MAX_HIGHSCORES_VISIBLE_LINES			= 5;
	public static final int BACKGROUND_HEIGHT_ENTER_HIGHSCORE_LINE_NUMBER = 4;
	
	/**
	 * 100 * 4 = 400, so the scroll arrow area is four times the standard 100.
	 */
	public static final int SCREEN_ELEMENT_ARROW_SCOROLL_TOUCH_AREA_PERCENT 		= 100 * 4;
	/**
	 * 100 + 100 - 20 = 180.
	 */
	public static final int SCREEN_ELEMENT_SOFT_KEYS_GAME_TOUCH_AREA_PERCENT		= 100 + 100 - 20;
	public static final int SCREEN_ELEMENT_STANDARD_TOUCH_AREA_PERCENT 				= 100;

	public static final int SCREEN_ELEMENT_SOFT_KEYS_TOUCH_AREA_PERCENT_Y 			= 100;
	public static final int SCREEN_ELEMENT_SOFT_KEYS_TOUCH_AREA_PERCENT_X 			= 100;
	
	public static final int OFFSET_BETWEEN_MENU_ITEMS_AS_PERCENTAGE_OF_FONT_HEIGHT	= 50;
	public static final int SCREEN_ELEMENT_MENU_ITEM_TOUCH_AREA_PERCENT_Y			= 100;
	public static final int SCREEN_ELEMENT_MENU_ITEM_TOUCH_AREA_PERCENT_X			= 100;
	/**
	 * 100 + 10 = 110.
	 */
	public static final int SCREEN_ELEMENT_HIGHSCORE_TEXT_PERCENT					= 100 + 10;
	
	public static final int MAX_HIGHSCORES									= 5;
	
	/**
	 * Saved settings, game state and scores are stored under these three names, so renaming one
	 * leaves any earlier data under the old name.
	 */
	public static final String RECORD_STORE_SETTINGS_NAME					= "block3d2settings";
	public static final String RECORD_STORE_GAME_STATE_NAME					= "block3d2state";
	public static final String RECORD_STORE_GAME_SCORES_NAME				= "block3d2scores";
	
	/**
	 * Mixes negative message codes with positive Canvas key codes in one table, which the sign
	 * separation above allows.
	 */
	public static final int KEY_INPUTS[] = {
			MSG_ACTION_CANCEL, MSG_ACTION_UP, MSG_ACTION_DOWN, 
			MSG_STATE_UPDATE, MSG_STATE_EXIT, MSG_STATE_ENTER, MSG_ACTION_OK, 
			Canvas.KEY_NUM0, Canvas.KEY_NUM1, Canvas.KEY_NUM2, Canvas.KEY_NUM3, Canvas.KEY_NUM4,
			Canvas.KEY_NUM5, Canvas.KEY_NUM6, Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM9,
			Canvas.KEY_STAR, Canvas.KEY_POUND
	};
	
	/**
	 * The numeric and star/pound keys in the order 2, 8, 6, 4, 5, 0, 1, 3, 7, 9, *, #.
	 * CONTROL_TEXTS and SIGNS_CONTROL have twelve entries each in the same order.
	 */
	public static final int CONTROL_KEYS[] = {
			Canvas.KEY_NUM2, Canvas.KEY_NUM8, Canvas.KEY_NUM6, Canvas.KEY_NUM4,	Canvas.KEY_NUM5, 
			Canvas.KEY_NUM0, Canvas.KEY_NUM1, Canvas.KEY_NUM3, Canvas.KEY_NUM7, Canvas.KEY_NUM9,
			Canvas.KEY_STAR, Canvas.KEY_POUND
	};

	public static final int CONTROL_TEXTS[] = {
			67, 68, 70,
			69, 71, 72, 
			73, 74, 75, 
			76, 77, 78
	};

	/**
	 * Printable label for each CONTROL_KEYS entry at the same index; for example, index 2 is
	 * KEY_NUM6 and "6".
	 */
	public static final String SIGNS_CONTROL[] = {
													"2", "8", "6", "4", "5", "0", "1", "3", "7", "9", "*", "#"
	};
	
	/**
	 * Each row pairs one message code with one numeric key. For example, the first row links
	 * MSG_ACTION_CANCEL to KEY_NUM5.
	 */
	public static final int CONTROL_KEYS_NAVI_MAPPED_TO_NUMERIC [][] = {
														 {MSG_ACTION_CANCEL,	Canvas.KEY_NUM5},
														 {MSG_STATE_ENTER, 		Canvas.KEY_NUM4},
														 {MSG_ACTION_OK, 		Canvas.KEY_NUM6}
	};
	
	public static final int ANIMATION_DEFAULT_IDX					= 0;
	public static final int COLLISION_RECT_DEFAULT_IDX				= 0;
	public static final int COLLISION_RECT_NEXT_IDX					= 1;
	
	/**
	 * Nine delays that fall from 1000 to 80, one for each level from START_LEVEL to MAX_LEVEL.
	 */
	public static final int GAME_BLOCK_FALL_DELAY_PER_LAYER[] = {
			1000,	800,	680,	
			520, 360,	260,
			160, 120, 80,
	};
	
	/**
	 * Ten colours, the same count as MAX_DEPTH_POSITIONS_OF_PLAYING_FIELD.
	 */
	public static final int COLORS_OF_LAYERS[]	= {
			0x62FF54, 0xFFFF70, 0xFF1717, 0x6B6BF8, 0x9233BB, 0xE18E13, 0x51B5E3, 0x8C2887, 0xBAAC13, 0x3C3C86
	};

	/**
	 * Same values, in the same order, as RESOURCES_QUEUE_INTRO.
	 */
	public static final int INTRO_IMAGES[] = {8, 7};

	
	
	public static final int BLOCKSET_SIMPLE_ID		 				= 1;
	public static final int BLOCKSET_ADVANCED_ID			 		= 0;
	/**
	 * The simple set is the one chosen at start. Its id of 1 selects the second entry of
	 * BLOCKSET_LIST.
	 */
	public static final int BLOCKSET_START							= BLOCKSET_SIMPLE_ID;
	
	
	/**
	 * Six entries, the same count as LANGUAGE_MENU_FLAGS, and both arrays correspond by index.
	 */
	public static final int LANGUAGES[] = {
			0,
			3,
			1,
			4,
			2,
			5
	};
	
	/**
	 * The values 15 to 20 also appear in RESOURCES_QUEUE_LANGUAGES and RESOURCES_QUEUE_MENU,
	 * though in a different order.
	 */
	public static final int LANGUAGE_MENU_FLAGS[] = {
			15,
			16,
			17,
			19,
			18,
			20
	};
	
	/**
	 * Seven entries, the same count as BONUSES_SPRITES_IDS, and both arrays correspond by index.
	 */
	public static final int BONUSES_NAMES[] = {
			82,
			83,
			84,
			85,
			86,
			87,
			88
	}; 
	
	public static final int BONUSES_SPRITES_IDS[] = {
			84,
			85,
			86,
			87,
			88,
			89,
			90
	};
	
	/**
	 * A flat list of pairs: pair i sits at indices 2i and 2i+1, with the bonus number first. For
	 * example, indices 6 and 7 pair bonus 3 with 33. Unlike its neighbours, this array is not
	 * final.
	 */
	public static int BONUSES_MAPPED_ON_DESCRIPTIONS[] = {
			0, 36,
			1, 32,
			2, 34,
			3, 33,
			4, 35,
			5, 31,
			6, 30,
	};
	
	
	/**
	 * Thirty-seven characters: '_' first, then A to Z at indices 1 to 26, then digits 0 to 9 at 27
	 * to 36.
	 */
	public static final char abcV[] = { '_',
		'A',
		'B',
		'C',
		'D',
		'E',
		'F',
		'G',
		'H',
		'I',
		'J',
		'K',
		'L',
		'M',
		'N',
		'O',
		'P',
		'Q',
		'R',
		'S',
		'T',
		'U',
		'V',
		'W',
		'X',
		'Y',
		'Z',
		'0',
		'1',
		'2',
		'3',
		'4',
		'5',
		'6',
		'7',
		'8',
		'9'
	};
	
	/**
	 * Same layout as abcV, so one index gives the uppercase or lowercase form of the same letter,
	 * while '_' and the digits are identical in both.
	 */
	public static final char abcM[] = { '_',
		'a',
		'b',
		'c',
		'd',
		'e',
		'f',
		'g',
		'h',
		'i',
		'j',
		'k',
		'l',
		'm',
		'n',
		'o',
		'p',
		'q',
		'r',
		's',
		't',
		'u',
		'v',
		'w',
		'x',
		'y',
		'z',
		'0',
		'1',
		'2',
		'3',
		'4',
		'5',
		'6',
		'7',
		'8',
		'9'
	};
	
	/**
	 * Resources.
	 */ 
	
	public static final int RESOURCES_QUEUE_LANGUAGES[] = {
		9,
			
		16,
		17,
		19,
		18,
		15,
		20
	};
	
	public static final int RESOURCES_QUEUE_INTERNATIONAL[] = {
		6,
	};
	
	public static final int RESOURCES_QUEUE_COMMON[] = {
		9,
		10,
			
		0,

		1,
		2,
		3,
		4,
		5,
	};
	
	/**
	 * Matches INTRO_IMAGES.
	 */
	public static final int RESOURCES_QUEUE_INTRO[] = {
		8,
		7
	};
	
	public static final int RESOURCES_QUEUE_MENU[] = {
		21, 22, 61, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 49, 50,
		63, 64, 16, 17, 19, 18, 15, 20, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134,
		135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155,
		156, 157, 158,
	};
	
	public static final int RESOURCES_QUEUE_GAME[] = {
		13, 14, -1, 11, 12, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 48, 38, 39, 40, 41,
		42, 43, 44, 45, 46, 47, 62, 51, 52, 53, 54, 55, 58, 56, 57, 59, 60, 65, 66, 67, 68, 69, 72, 70, 71, 73,
		74, 75, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,
	};
	
	public static final int RESOURCES_QUEUE_SOUNDS[] = {
		27,
		
		23,
		24,
		25,
		26,
		
		113,
		114,
		115,
		116,
		117,
		118,
		119,
		120,
	};
	
	
	// Block types.
	public static final int BLOCK_DEF_CLASSIC_0[] = {0, 0, 0};
	/**
	 * Each definition is a flat list of coordinate triples, one triple per cube. Every definition
	 * starts at 0,0,0, and every third component is zero. Lengths 3, 6, 9, 9, 12, 12, 12, 12 give
	 * 1, 2, 3, 3, 4, 4, 4, 4 cubes. For example, CLASSIC_4 is (0,0,0), (0,-1,0), (1,0,0), (2,0,0).
	 */
	public static final int BLOCK_DEF_CLASSIC_1[] = {0, 0, 0, 1, 0, 0};
	public static final int BLOCK_DEF_CLASSIC_2[] = {0, 0, 0, 0, 1, 0, 0, 2, 0};
	public static final int BLOCK_DEF_CLASSIC_3[] = {0, 0, 0, 1, 0, 0, 0, 1, 0};
	public static final int BLOCK_DEF_CLASSIC_4[] = {0, 0, 0, 0, -1, 0, 1, 0, 0, 2, 0, 0};
	public static final int BLOCK_DEF_CLASSIC_5[] = {0, 0, 0, 1, 0, 0, -1, 0, 0, 0, 1, 0};
	public static final int BLOCK_DEF_CLASSIC_6[] = {0, 0, 0, 1, 0, 0, 1, 1, 0, 2, 1, 0};
	public static final int BLOCK_DEF_CLASSIC_7[] = {0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0};
	
	/**
	 * Only the first four shapes, each with at most three cubes.
	 */
	public static final int BLOCKSET_SIMPLE[][] = {
		BLOCK_DEF_CLASSIC_0, BLOCK_DEF_CLASSIC_1, BLOCK_DEF_CLASSIC_2, BLOCK_DEF_CLASSIC_3
	};
	
	/**
	 * All eight shapes, in the same order as their definitions.
	 */
	public static final int BLOCKSET_ADVANCED[][] = {
		BLOCK_DEF_CLASSIC_0, BLOCK_DEF_CLASSIC_1, BLOCK_DEF_CLASSIC_2, BLOCK_DEF_CLASSIC_3,
		BLOCK_DEF_CLASSIC_4, BLOCK_DEF_CLASSIC_5, BLOCK_DEF_CLASSIC_6, BLOCK_DEF_CLASSIC_7
	};
	
	/**
	 * One entry for each BLOCKSET_ADVANCED shape. Every index maps to itself except 3 and 6, which
	 * swap: shape 3 maps to 6 and shape 6 maps to 3.
	 */
	public static final int BLOCKSET_DEF_MAPPED_ON_COMING_BLOCK_ANIM_IDX[] = 
	{	0,	1,		2,	6,		4,	5,		3,	7	};
	
	
	/**
	 * The order must match the ids: BLOCKSET_ADVANCED_ID 0 gives the advanced set and
	 * BLOCKSET_SIMPLE_ID 1 gives the simple set.
	 */
	public static final int BLOCKSET_LIST[][][]	 = {
		BLOCKSET_ADVANCED, BLOCKSET_SIMPLE
	};
	
	/**
	 * One name per BLOCKSET_LIST entry, in the same order; the values 50 and 49 also appear in
	 * RESOURCES_QUEUE_MENU.
	 */
	public static final int BLOCKSET_LIST_NAMES[]	 = {
		50,
		49
	};

}
