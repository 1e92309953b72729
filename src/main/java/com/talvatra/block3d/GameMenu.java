/*
 * Runs the game's menus: initGameMenu builds every menu screen once into screensMenu, and then key
 * presses, touch taps, drags and frame updates all become messages for a StateMachine that calls
 * back into processState. Each state is paired with one screen. setNewMenuScreen stores on the
 * target screen the screen and state to return to, and setLastMenuScreen follows that link back
 * one level. List screens hold arrays of text ids, and handleMenuItemSelection branches on the id
 * of the selected entry, not on its position. Shared fields hold the popup scroll offset, the
 * highscore name being typed, a working key mapping and a setting change waiting for confirmation.
 * initGameMenu must run before any other public method, because it creates the screens and the
 * state machine.
 */
package com.talvatra.block3d;

/**
 * processState is the callback that the StateMachine created in initMenuStateMachine invokes for
 * every message, so this class is both the message source and its handler.
 */
public class GameMenu implements com.talvatra.block3d.StateProcessor
{
	/**
	 * Sizes screensMenu, so screen ids 0 to 20 are valid indexes. A new screen constant needs this
	 * count raised, or its prepare method will write past the end of the array.
	 */
	private static final int SCREENS_MENU_NUMBER						= 21;
	/**
	 * Screen ids index screensMenu and are separate from the STATE_ ids below; for example, the
	 * scoring screen is 20 while its state is 21. Every transition therefore passes both values:
	 * switchState for the state and setNewMenuScreen for the screen.
	 */
	private static final int SCREEN_MENU_NORMAL_ITEM_LIST				= 0;
	private static final int SCREEN_MENU_IN_GAME_ITEM_LIST				= 1;
	private static final int SCREEN_MENU_LEVEL							= 2;
	private static final int SCREEN_MENU_ABOUT							= 3;
	private static final int SCREEN_MENU_HELP							= 4;
	private static final int SCREEN_MENU_HIGHSCORES						= 5;
	private static final int SCREEN_MENU_SETTINGS						= 6;
	private static final int SCREEN_MENU_EXIT_GAME_QUESTION				= 7;
	private static final int SCREEN_MENU_HELP_CONTROLS					= 8;
	private static final int SCREEN_MENU_HELP_STRATEGY					= 9;
	private static final int SCREEN_MENU_HELP_BONUSES					= 10;
	private static final int SCREEN_MENU_ENTERING_HIGHSCORES			= 11;
	private static final int SCREEN_MENU_LOST_GAME_STATE_QUESTION		= 12;
	private static final int SCREEN_MENU_CHANGE_LANGUAGE				= 13;
	private static final int SCREEN_MENU_INFO							= 14;
	private static final int SCREEN_MENU_RESET_HIGHSCORES_QUESTION		= 15;
	private static final int SCREEN_MENU_CONTROL_KEYS					= 16;
	private static final int SCREEN_MENU_SET_CONTROL_KEYS				= 17;
	private static final int SCREEN_MENU_INVALID_SET_CONTROL_KEYS		= 18;
	private static final int SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION	= 19;
	private static final int SCREEN_MENU_SCORING						= 20;
	
	/**
	 * State ids are passed to menuStateMachine and switched on in processState. Only
	 * STATE_MENU_SELECTION_ANIMATION has no screen of its own; it animates the buttons of
	 * whichever list screen is active.
	 */
	private static final int STATE_MAIN								= 0;
	private static final int STATE_INGAME							= 1;
	private static final int STATE_SETTINGS							= 2;
	private static final int STATE_LEVEL							= 3;
	private static final int STATE_HELP								= 4;
	private static final int STATE_HELP_CONTROLS					= 5;
	private static final int STATE_HELP_STRATEGY					= 6;
	private static final int STATE_HELP_BONUSES						= 7;
	private static final int STATE_ABOUT							= 8;
	private static final int STATE_HIGHSCORES						= 9;
	private static final int STATE_EXIT_GAME_QUESTION				= 10;
	private static final int STATE_ENTERING_HIGHSCORE				= 11;
	private static final int STATE_LOST_GAME_QUESTION				= 12;
	private static final int STATE_LANGUAGE_CHANGE					= 13;
	private static final int STATE_INFO								= 14;
	private static final int STATE_RESET_HIGHSCORES_QUESTION		= 15;
	private static final int STATE_CONTROL_KEYS						= 16;
	private static final int STATE_SET_CONTROL_KEYS					= 17;
	private static final int STATE_INVALID_SET_CONTROL_KEYS			= 18;
	private static final int STATE_LEAVE_CURRENT_GAME_QUESTION		= 19;
	private static final int STATE_MENU_SELECTION_ANIMATION			= 20;
	private static final int STATE_SCORING							= 21;
			
	//	message actions
	private static final int MSG_ACTION_KEY_MAPPED					= 0;
	/**
	 * Sent by menuAnimationsActionAfter once a list state is entered again after the fly-away
	 * animation, so the chosen item's action runs only when the animation is done. Its value 1
	 * equals the literal message updateMenuAnimations sends to end the animation state; the two
	 * are told apart only by the state that receives them.
	 */
	private static final int MSG_ACTION_HANDLE_SELECTION_MENU_ITEM	= 1;
	
	/**
	 * The vertical and horizontal arrow sprites each number their own animations from 0, so the
	 * up/down ids and the left/right ids below share the values 0 and 1.
	 */
	private static final int ANIMATION_ID_ARROW_SCROLL_UP	= 0;
	private static final int ANIMATION_ID_ARROW_SCROLL_DOWN	= 1;
	
	private static final int ANIMATION_ID_ARROW_SCROLL_LEFT	= 0;
	private static final int ANIMATION_ID_ARROW_SCROLL_RIGHT= 1;
	
	/**
	 * Direction of the timed drag scroll. NONE is set by resetScrollPopupPosition; the other two
	 * are chosen by processTouchGestureDrag and read by updatePopupAnimantionScroll.
	 */
	private static final int SCROLL_ANIMATION_NONE	= -1;
	private static final int SCROLL_ANIMATION_UP	= 0;
	private static final int SCROLL_ANIMATION_DOWN	= 1;
	
	//	menus (text ids)
	private static final int[] mainMenu =
	{
		0, 
		2, 
		37 
	};
	
	/**
	 * When more games are disabled, prepareInGameMenuItemsListScreen drops the last entry of this
	 * array, so the entry that may be hidden must stay last.
	 */
	private static final int[] inGameMenu =
	{
		1, 
		0, 
		51, 
		2, 
		6, 
		52 
	};
	
	/**
	 * Both entries lead to handleMenuItemSelection cases: 4 opens help and 3 opens about.
	 */
	private static final int[] infoMenu =
	{
		4, 
		3
	};
	
	/**
	 * prepareMenuSettingsScreen removes ids 62 and 89 while building the screen, so the settings
	 * screen actually lists the seven remaining ids in this order.
	 */
	private static final int[] settingsMenu =
	{
		25,
		7,
		89,
		40,
		48,
		59,
		60,
		79,
		62
	};
	
	/**
	 * Position i pairs with Config.LANGUAGES[i], which is applied on OK, and with
	 * languageMenuFlags[i], the flag shown while that row is selected. All three arrays must keep
	 * the same order.
	 */
	private static final int[] languageMenu =
	{
		41,
		42,
		44,
		43,
		45,
		46,
	};
	
	/**
	 * Id 63 toggles default or custom controls in place; id 64 opens the screen where each control
	 * key is assigned.
	 */
	private static final int[] controlKeysMenu =
	{
		63,
		64,
	};
	
	/**
	 * Entries open the bonuses, controls, strategy and scoring popups through
	 * handleMenuItemSelection cases 26, 23, 24 and 92.
	 */
	private static final int[] helpMenu =
	{
		26,
		23,
		24,
		92
	};
	
	/**
	 * Only levelMenu[0] is read, as the text in front of the level number on the level screen, for
	 * example the label text followed by " 3".
	 */
	private static final int[] levelMenu =
	{
		8
	};
	
	/**
	 * Row i of the set-keys screen stands for Config.CONTROL_KEYS[i]; doControlKeysMapAction and
	 * changeKeyMappingInListLabels both rely on this positional match.
	 */
	private static final int[] controlSetKeysListMenu = Config.CONTROL_TEXTS;
		
	/**
	 * One flag image id per language row, in the same order as languageMenu.
	 */
	private static final int[] languageMenuFlags = Config.LANGUAGE_MENU_FLAGS;
	
	//	help bonus description screen
	private static int[] bonusHelpDescriptionTable = Config.BONUSES_MAPPED_ON_DESCRIPTIONS;
	
	/**
	 * The table holds pairs, so half its length is the number of descriptions; only the odd
	 * entries (i*2+1) are read here, as text ids. For example, a table of 10 entries gives 5
	 * descriptions.
	 */
	private static int BONUS_DESCRIPTION_LIST_SIZE = bonusHelpDescriptionTable.length / 2;
	
	/**
	 * Static, so the selected bonus description survives a repeated initGameMenu. It picks both
	 * the text chunk and the visible icon, and the two change methods wrap it within 0 to
	 * BONUS_DESCRIPTION_LIST_SIZE-1.
	 */
	private static int currentSelectedBonusHelpDescription = 0;
	
	//	sprite ids
	private static final int[]	bonusesResId					= Config.BONUSES_SPRITES_IDS;
	
	/**
	 * Text chunk handles returned by blockCanvas.createTextChunk. They are created again on every
	 * initGameMenu, after destroyAllTextChunks has released the old ones.
	 */
	private int			textChunkHelpStrategy;
	private int			textChunkHelpControls;
	private int			textChunkAbout;
	private int			textChunkScoring;
	/**
	 * One chunk per bonus description, indexed by currentSelectedBonusHelpDescription.
	 */
	private int[]		textChunkHelpBonuses;
	private int			textChunkExitGameQuestion;
	private int			textChunkLostGameQuestion;
	/**
	 * The highscore name and score chunks are destroyed and rebuilt each time the highscores state
	 * is entered, so these handles change at runtime.
	 */
	private int			textChunkHighScorePlayerNameList;
	private int			textChunkHighScoresList;
	private int			textChunkResetHighscoresQuestion;
	private int			textChunkSetAllKeysInfo;
	/**
	 * Vertical offset of the popup text. It is 0 at the top and falls by steps to
	 * textScrollPositionMin at the bottom. One field serves every popup, and setNewMenuScreen
	 * resets it to 0 on each screen change.
	 */
	private int			textScrollPosition;
	/**
	 * Lowest allowed scroll offset, either zero or negative; set by initializeTextScrolling for
	 * the chunk being shown.
	 */
	private int			textScrollPositionMin;
	/**
	 * Offset change for one key press or arrow tap; set to the chunk's line height.
	 */
	private int			textScrollStep;
	/**
	 * Remaining time of a drag scroll. The update delta is subtracted from it, and a tap sets it
	 * to zero through stopScrollingPopup.
	 */
	private int			scrollAnimationTimer;
	private int			scrollAnimationDirection;
	/**
	 * Offset change per update during a drag scroll, a quarter of textScrollStep.
	 */
	private int			scrollAnimationTextStep;
	private int			textChunkLeaveCurrentGameQuestion;
	
	/**
	 * The id of the setting (25 bonuses or 48 blockset) waiting behind the lost-game question,
	 * with the screen and row to relabel once it is confirmed.
	 */
	private int			settingTextIdForChangeBeforeLostGameQuestion;
	private int			settingActiveScreenRememberedBeforeLostGameQuestion;
	private int			settingSelectedItemForChangeBeforeLostGameQuestion;
	/**
	 * While true, changeBonusesEnable and changeBlockset relabel the remembered screen and row
	 * instead of the active ones. It is cleared by changeSettingAfterLostGameQuestion.
	 */
	private boolean		settingChangeAfterLostGameQuestion;
	
	/**
	 * Makes a second OK on the exit question do nothing, so blockCanvas.exit is called at most
	 * once per instance.
	 */
	private boolean			isNotifiedToExitApp;	
	
	/**
	 * The state that finishMenuAnimations switches back to after the fly-away animation.
	 */
	private int				previousStateBeforeMenuAnimations;
	private StateMachine	menuStateMachine;
	
	/**
	 * Position of the highlighted middle button, chosen in prepareMenuAnimations; the shake on
	 * that button decides when flying starts.
	 */
	private int menuAnimationsButtonIdx;
	/**
	 * Set by finishMenuAnimations and consumed once by menuAnimationsActionAfter, so only an entry
	 * that follows the animation triggers the item action.
	 */
	private boolean menuAnimationsEnd;
	/**
	 * Marks the switch from the shaking phase to the flying phase in updateMenuAnimations.
	 */
	private boolean menuAnimationsFlyingSet;
	
	//	arrows for scrolling parameters in menu
	private MSimpleAnimationPlayer	arrowsHorizontal; 
	/**
	 * The two arrow players are read only for getCollisionRect(0) widths and heights used in
	 * layout; the arrows that appear on screen are separate screen animations.
	 */
	private MSimpleAnimationPlayer	arrowsVertical;
	
	//	name entering parameters
	private int				playerNameLetterIndex;
	/**
	 * One index per name position into Config.abcV or Config.abcM, so a name always has five
	 * characters. The first position starts at index 1 and the others at 0.
	 */
	private int[]			playerNameLetterPositions			= { 1, 0, 0, 0, 0 };
	/**
	 * Per position, 1 selects the big-letter table abcV and any other value selects the
	 * small-letter table abcM.
	 */
	private int[]			playerNameCharacterSizePositions	= { 1, 0, 0, 0, 0 };
	/**
	 * One shared case toggle flipped by changeEneteringHighscoresLettersSizeOption; only the
	 * cursor's position receives the new case.
	 */
	private boolean			enteringSmallLetters				= false;								//	first entering big letters
	private boolean 		visibleChar 						= true; 								// default is character is visible
	/**
	 * Counts calls of updateHighscoresEnteringNameScreenElements; once it passes
	 * maxVisibleCharCounter, visibleChar flips and counting starts again from 0.
	 */
	private int				visibleCharCounter; 												// if counter is > max visible char then changed flag and character is hidden and viceversa
	private int				maxVisibleCharCounter 				= 10; 
	
	/**
	 * Working key mapping used while keys are set. Each row is {control key, assigned key}, and an
	 * assigned value of 0 means the control has no key yet.
	 */
	private int[][] gameKeyMessagesMappingTemp;
	
	private GameCanvas blockCanvas;
	
	//contains media text ids
	private int blocksetOptionNames[] = Config.BLOCKSET_LIST_NAMES;
	
	/**
	 * Every slot is filled by prepareMenuScreens; until initGameMenu runs the slots are null,
	 * which paintActiveScreen checks for.
	 */
	private Screen[] screensMenu = new Screen[SCREENS_MENU_NUMBER];
	/**
	 * Index of the screen that is painted and receives input. It starts at 0, the main list, and
	 * only setNewMenuScreen and setPreviousMenuScreen change it.
	 */
	private int screenActive = 0;
	
	/**
	 * Only stores the canvas. Screens and the state machine do not exist until initGameMenu is
	 * called.
	 */
	public GameMenu(GameCanvas blockCanvasPutted)
	{
		blockCanvas = blockCanvasPutted;
	}
	
	/**
	 * The order matters: the arrow players must exist before createTextChunks measures their
	 * width, the chunks must exist before the screens embed their handles, and setMenuItemsQueue
	 * needs the screens. The state machine is created last because nothing before it sends
	 * messages.
	 */
	public void initGameMenu() throws Exception
	{
		// Releases the chunks of an earlier initialisation, so calling initGameMenu again replaces
		// the chunks instead of adding to them.
		blockCanvas.destroyAllTextChunks();
			
		createAnimationArrowsForCheckParams();
		
		createTextChunks();
		prepareMenuScreens();
		
		// Places the items of the active screen, the main list on first init, before anything is
		// painted.
		setMenuItemsQueue();
	
		initMenuStateMachine();
	}
	
	/**
	 * Forwards the frame delta as the UPDATE message; the current state decides whether it
	 * animates, scrolls or ignores it.
	 */
	public void updateMenu(int delta) throws Exception
	{
		menuStateMachine.processMessage( Config.MSG_STATE_UPDATE, delta );
	}
	
	public void activateEnteringHighscoresMenu() throws Exception
	{
		// Only the cursor is reset; the letters keep whatever was typed last time, so the previous
		// name is offered again.
		playerNameLetterIndex = 0;
		
		// The state is switched before the screen because setNewMenuScreen stores
		// getCurrentState() on the new screen as the value setLastMenuScreen later restores.
		menuStateMachine.switchState(STATE_ENTERING_HIGHSCORE);
		setNewMenuScreen(SCREEN_MENU_ENTERING_HIGHSCORES);
	}
	
	public void activateMainMenu() throws Exception
	{
		menuStateMachine.switchState(STATE_MAIN);
		setNewMenuScreen(SCREEN_MENU_NORMAL_ITEM_LIST);
	}
	
	public void activateInfoMenu() throws Exception
	{
		menuStateMachine.switchState(STATE_INFO);
		setNewMenuScreen(SCREEN_MENU_INFO);
	}
	
	public void activateHighscoresMenu() throws Exception
	{
		menuStateMachine.switchState(STATE_HIGHSCORES);
		setNewMenuScreen(SCREEN_MENU_HIGHSCORES);
	}
	
	public void activateLevelMenu() throws Exception
	{
		menuStateMachine.switchState(STATE_LEVEL);
		setNewMenuScreen(SCREEN_MENU_LEVEL);
	}
	
	public void activateIngameMenu() throws Exception
	{
		menuStateMachine.switchState(STATE_INGAME);
		setNewMenuScreen(SCREEN_MENU_IN_GAME_ITEM_LIST);
	}
	
	/**
	 * Draws only the active screen; other screens keep their state but are not painted.
	 */
	public void paint(Graphics g)
	{
		paintActiveScreen(g);
	}
	
	public void keyPressed(int tkey) throws Exception
	{
		//	while setting control keys every pressed key is passed to the mapping
		if(menuStateMachine.isCurrentState(STATE_SET_CONTROL_KEYS))
		{
			// The raw key code goes to doControlKeysMapAction first. The switch below still runs
			// for the same key, so the right softkey also sends CANCEL, which ends the mapping in
			// this state.
			menuStateMachine.processMessage( MSG_ACTION_KEY_MAPPED, tkey );
		}
		
		// Raw keys become menu messages. Every state reads these same values, so changing a
		// mapping here changes it for all screens.
		switch(tkey)
		{
			case Parameters.DEVICE_KEY_SOFTKEY_RIGHT:
				// CANCEL has a single source key, while OK has three and each direction has two.
				menuStateMachine.processMessage(Config.MSG_ACTION_CANCEL, 0);
				break;
			case Parameters.DEVICE_KEY_SOFTKEY_LEFT:
			case Parameters.DEVICE_KEY_FIRE:
			case Parameters.DEVICE_KEY_5:
				menuStateMachine.processMessage(Config.MSG_ACTION_OK, 0);
				break;
			case Parameters.DEVICE_KEY_RIGHT:
			case Parameters.DEVICE_KEY_6:
				menuStateMachine.processMessage(Config.MSG_ACTION_RIGHT, 0);
				break;
			case Parameters.DEVICE_KEY_LEFT:
			case Parameters.DEVICE_KEY_4:
				menuStateMachine.processMessage(Config.MSG_ACTION_LEFT, 0);
				break;
			case Parameters.DEVICE_KEY_DOWN:
			case Parameters.DEVICE_KEY_8:
				menuStateMachine.processMessage(Config.MSG_ACTION_DOWN, 0);
				break;
			case Parameters.DEVICE_KEY_UP:
			case Parameters.DEVICE_KEY_2:
				menuStateMachine.processMessage(Config.MSG_ACTION_UP, 0);
				break;
		}
	}
	
	public void processTouchGestureTap(int pointX, int pointY) throws Exception
	{
		// A tap is tested only against the elements that matter for the current state; taps in the
		// selection animation state fall through and are ignored.
		switch (menuStateMachine.getCurrentState())
		{
			//	menu item lists
			case STATE_MAIN:
			case STATE_INGAME:
			case STATE_SETTINGS:
			case STATE_HELP:
			case STATE_LANGUAGE_CHANGE:
			case STATE_INFO:
			case STATE_CONTROL_KEYS:
				
				//	soft keys
				if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pointX, pointY))
				{
					// The left softkey is tested before the item rows, so a tap on it never also
					// selects an item.
					menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_CANCEL, 0 );
				}
				//	menu item selection
				else if(getActiveScreenMenuItemList() != null)
				{
					// Goes through all rows of the list, including rows hidden by
					// setMenuItemsQueue, and checks each row's element with
					// checkIfScreenElementIsTouched.
					for(int i = 0; i < getActiveScreenMenuItemListSize(); i++)
					{
						//	text items
						if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreenMenuChosenItemIdx(i), pointX, pointY))
						{
							// A tap on the row that is already selected activates it. A tap on
							// another row only selects it and moves the list, so a new item takes
							// two taps.
							if(getActiveScreenSelectedItem() == i)
							{
								//	button list animation
								moveMenuItemList();
								
								menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
							}
							else
							{
								setActiveScreenSelectedItem(i);
								selectItemAndUnselectRest();
								
								//	button list animation
								moveMenuItemList();
							}
							// Stops at the first touched row, so one tap never handles two rows.
							break;
						}
					}
				}
				break;
				
			//	***** level setting *****
			case STATE_LEVEL:
				
				// On the level screen, a tap on the level label counts as OK and starts the game,
				// just like the left softkey.
				if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_LABEL, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				//	soft keys
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_CANCEL, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				//	scrolling buttons
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_UP, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_DOWN, 0 );
				}
				break;
				
			//	***** scrolling on screen using buttons with/without animations *****
			case STATE_HELP_CONTROLS:
			case STATE_HELP_STRATEGY:
			case STATE_ABOUT:
			case STATE_SCORING:
				// Any tap first stops a running drag scroll, so the arrow or softkey press works
				// from a still text.
				stopScrollingPopup();
				
				//	soft keys
				if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				//	scrolling buttons
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_UP, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_DOWN, 0 );
				}
				break;
				
			//	***** scrolling and changing text on screen using buttons *****
			case STATE_HELP_BONUSES:
				// The bonus popup adds left and right arrows that switch between descriptions, on
				// top of the up and down text scrolling.
				stopScrollingPopup();
				
				//	soft keys
				if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				//	scrolling text with buttons
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_RIGHT, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_LEFT, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_UP, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_DOWN, 0 );
				}
				break;
				
			//	***** highscores list *****
			case STATE_HIGHSCORES:
				//	soft keys
				if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				//	scrolling buttons
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_UP, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_DOWN, 0 );
				}
				break;
				
			//	***** yes/no questions *****
			case STATE_EXIT_GAME_QUESTION:
			case STATE_LOST_GAME_QUESTION:
			case STATE_RESET_HIGHSCORES_QUESTION:
			case STATE_INVALID_SET_CONTROL_KEYS:
			case STATE_LEAVE_CURRENT_GAME_QUESTION:
				//	soft keys
				if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_CANCEL, 0 );
				}
				break;
				
			//	***** entering name for highscores *****
			case STATE_ENTERING_HIGHSCORE:
				//	soft keys
				if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_OK, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_CANCEL, 0 );
				}
				//	changing name's character
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_UP, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_DOWN, 0 );
				}
				//	changing position of character that you want write
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_RIGHT, 0 );
				}
				else if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_LEFT, 0 );
				}
				break;
				
			//	***** set control keys *****
			case STATE_SET_CONTROL_KEYS:
				//	soft keys
				if(blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, pointX, pointY))
				{
					menuStateMachine.processMessage( Config.MSG_ACTION_CANCEL, 0 );
				}
				break;
		}//end of switch(menuStateMachine.getCurrentState())
	}
	
	/**
	 * Direction 0 and 1 are the only values handled. In list states they move the selection by one
	 * row; in popup states they start a timed scroll. Every other direction is ignored.
	 */
	public void processTouchGestureDrag(int gestureDragDirection)
	{
		switch (menuStateMachine.getCurrentState())
		{
			case STATE_MAIN:
			case STATE_INGAME:
			case STATE_SETTINGS:
			case STATE_HELP:
			case STATE_LANGUAGE_CHANGE:
			case STATE_INFO:
			case STATE_CONTROL_KEYS:
				//	changing only selection of current element in menu
				if(gestureDragDirection == 0)
				{
					if(isMenuItemListInActiveScreen())
					{
						selectPreviousMenuItem();
					}
				}
				else if(1 == gestureDragDirection)
				{
					if(isMenuItemListInActiveScreen())
					{
						selectNextMenuItem();
					}
				}
				break;
			
			//	***** scrolling on popup screen with animation *****
			case STATE_HELP_CONTROLS:
			case STATE_HELP_STRATEGY:
			case STATE_HELP_BONUSES:
			case STATE_ABOUT:
			case STATE_HIGHSCORES:
			case STATE_SCORING:
				// Direction 0 prepares SCROLL_ANIMATION_UP, which updatePopupAnimantionScroll
				// turns into scrollAnimationTextDown, lowering the offset. The names therefore
				// describe the drag, not which way the offset moves.
				if(gestureDragDirection == 0)
				{
					preparePopupForAnimationScroll(SCROLL_ANIMATION_UP);
				}
				else if(1 == gestureDragDirection)
				{
					preparePopupForAnimationScroll(SCROLL_ANIMATION_DOWN);
				}
				break;
		}
	}
	
	/**
	 * Called by menuStateMachine with the current state, the message and a parameter: a frame
	 * delta for UPDATE or a key code for mapping. Messages a state does not list are ignored.
	 */
	public void processState(int state, int message, int param) throws Exception
	{
		switch(state)
		{
			case STATE_MAIN:
				switch( message )
				{
					case Config.MSG_ACTION_DOWN:
						selectNextMenuItem();
						break;
						
					case Config.MSG_ACTION_UP:
						selectPreviousMenuItem();
						break;
						
					case Config.MSG_ACTION_CANCEL:
						activateExitGameQuestion();
						break;
						
					// OK does not act right away. It starts the fly-away animation, and the
					// selected item is handled when this state is entered again, through
					// menuAnimationsActionAfter.
					case Config.MSG_ACTION_OK:
						activateMenuAnimations();
						break;
						
					// On ENTER, menuAnimationsActionAfter runs the pending item action only if an
					// animation just ended; an ordinary return, such as a back from settings, does
					// nothing.
					case Config.MSG_STATE_ENTER:
						menuAnimationsActionAfter();
						break;
						
					case Config.MSG_STATE_UPDATE:
						getActiveScreen().update(param);
						break;
						
					case MSG_ACTION_HANDLE_SELECTION_MENU_ITEM:
						handleMenuItemSelection();
						break;
				}
				break;
			
			case STATE_SCORING:
				switch(message)
				{
					//	scrolling on popup
					case Config.MSG_ACTION_DOWN:
						scrollTextScreenElementDown();
						break;
					case Config.MSG_ACTION_UP:
						scrollTextScreenElementUp();
						break;
					case Config.MSG_ACTION_OK:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_ENTER:
						// Each popup state works out its own scroll limits on ENTER, because
						// textScrollPosition and its limits are shared by all popups.
						initializeTextScrolling(textChunkScoring);
						setScrollingArrowsVisibility();
						break;
					case Config.MSG_STATE_UPDATE:
						updatePopupAnimantionScroll(param);
						break;
				}//end of switch(message)
				break;
				
			// Message 1 ends the animation; it is sent by updateMenuAnimations when no button or
			// item is still flying.
			case STATE_MENU_SELECTION_ANIMATION:
				switch ( message )
				{
					case Config.MSG_STATE_ENTER:
						prepareMenuAnimations();
						break;
					
					case Config.MSG_STATE_UPDATE:
						//	update animations screen until flying is finished
						updateMenuAnimations(param);
						break;
						
					case 1:
						//	all animations were finished
						finishMenuAnimations();
						break;
						
				}//end of switch(message)
				break;
				
			case STATE_INGAME:
				switch( message )
				{
					case Config.MSG_ACTION_DOWN:
						selectNextMenuItem();
						break;
						
					case Config.MSG_ACTION_UP:
						selectPreviousMenuItem();
						break;
						
					case Config.MSG_ACTION_CANCEL:
						activateExitGameQuestion();
						break;
						
					case Config.MSG_ACTION_OK:
						activateMenuAnimations();
						break;
						
					case Config.MSG_STATE_ENTER:
						menuAnimationsActionAfter();
						break;
						
					case Config.MSG_STATE_UPDATE:
						getActiveScreen().update(param);
						break;
						
					case MSG_ACTION_HANDLE_SELECTION_MENU_ITEM:
						handleMenuItemSelection();
						break;
				}
				break;
			case STATE_ENTERING_HIGHSCORE:
				switch( message )
				{
					// Every change redraws all five letters and moves the up and down arrows over
					// the cursor. Both calls follow each key, including ENTER.
					case Config.MSG_STATE_ENTER:
						updateHighscoresEnteringNameScreenElements();
						updateHighscoresEnteringNameArrowScreenElement();
						break;
						
					case Config.MSG_ACTION_DOWN:
						changeEnteringHighscoresLetterDown();
						updateHighscoresEnteringNameScreenElements();
						updateHighscoresEnteringNameArrowScreenElement();
						break;
						
					case Config.MSG_ACTION_UP:
						changeEnteringHighscoresLetterUp();
						updateHighscoresEnteringNameScreenElements();
						updateHighscoresEnteringNameArrowScreenElement();
						break;
						
					case Config.MSG_ACTION_RIGHT:
						changeEnteringHighscoresLetterPosiotionToTheRight();
						updateHighscoresEnteringNameScreenElements();
						updateHighscoresEnteringNameArrowScreenElement();
						break;
						
					case Config.MSG_ACTION_LEFT:
						changeEnteringHighscoresLetterPositionToTheLeft();
						updateHighscoresEnteringNameScreenElements();
						updateHighscoresEnteringNameArrowScreenElement();
						break;
						
					case Config.MSG_ACTION_OK:
						// The name and the current game score are saved before the highscores list
						// opens, so the list rebuilt on its ENTER already holds the new entry.
						saveHighscoresNameAndScores();
						activateHighscoresMenu();
						break;
						
					case Config.MSG_ACTION_CANCEL:
						// The right softkey here is labelled with the case switch, so CANCEL
						// toggles big and small letters instead of leaving name entry.
						changeEneteringHighscoresLettersSizeOption();
						break;
				}
				
				break;
			
			case STATE_SETTINGS:
				switch ( message )
				{
					case Config.MSG_ACTION_DOWN:
						selectNextMenuItem();
						break;
					case Config.MSG_ACTION_UP:
						selectPreviousMenuItem();
						break;
					case Config.MSG_STATE_ENTER:
						// Settings labels are refreshed on each entry from the canvas values,
						// because those values can change outside this screen, for example after a
						// confirmed lost-game question.
						prepareParamsBeforeSettings();
						break;
					case Config.MSG_ACTION_OK:
						// Unlike the main, help and info lists, settings act at once on OK, with
						// no fly-away animation.
						handleMenuItemSelection();
						break;
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_UPDATE:
						getActiveScreen().update(param);
						break;
				}
				break;
			case STATE_LANGUAGE_CHANGE:
				switch ( message )
				{
					case Config.MSG_ACTION_DOWN:
						selectNextMenuItem();
						break;
					case Config.MSG_ACTION_UP:
						selectPreviousMenuItem();
						break;
					case Config.MSG_STATE_ENTER:
						//	set flag before set screen animation
						setFlagForCurrentLanguage();
						break;
					case Config.MSG_ACTION_OK:
						// Switches to the stored state before activateChangingLanguageState
						// receives the language that matches the selected row. setLastMenuScreen
						// then switches the state again and restores the screen.
						menuStateMachine.switchState(getPreviousState());
						blockCanvas.activateChangingLanguageState(Config.LANGUAGES[getActiveScreen().currentSelectedItem]);
						
						setLastMenuScreen();
						break;
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_UPDATE:
						getActiveScreen().update(param);
						break;
				}
				break;
			case STATE_CONTROL_KEYS:
				switch ( message )
				{
					case Config.MSG_ACTION_DOWN:
						selectNextMenuItem();
						break;
					case Config.MSG_ACTION_UP:
						selectPreviousMenuItem();
						break;
					case Config.MSG_ACTION_OK:
						handleMenuItemSelection();
						break;
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_UPDATE:
						getActiveScreen().update(param);
						break;
				}
				break;
			case STATE_LEVEL:
				switch ( message )
				{
					case Config.MSG_ACTION_UP:
						// The canvas changes the level; the arrows are then hidden or shown at the
						// ends, and the label is rebuilt as the level text followed by the new
						// number.
						blockCanvas.levelUp();
						setLevelScrollingArrowsVisibility();
						changeTextInMenuLabel( getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_LABEL,
								blockCanvas.getText(levelMenu[0]) + " " + blockCanvas.getLevel() );
						break;
					case Config.MSG_ACTION_DOWN:
						blockCanvas.levelDown();
						setLevelScrollingArrowsVisibility();
						changeTextInMenuLabel( getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_LABEL,
								blockCanvas.getText(levelMenu[0]) + " " + blockCanvas.getLevel() );
						break;
					case Config.MSG_ACTION_OK:
						// Starts a new game at the shown level and moves the menu to the in-game
						// list.
						acceptLevelAndPlay();
						break;
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_ENTER:
						setLevelScrollingArrowsVisibility();
						updateLevelNumberText();
						break;
				}
				break;
			case STATE_HELP:
				switch ( message )
				{
					case Config.MSG_ACTION_DOWN:
						selectNextMenuItem();
						break;
					case Config.MSG_ACTION_UP:
						selectPreviousMenuItem();
						break;
					case Config.MSG_ACTION_OK:
						activateMenuAnimations();
						break;
					case Config.MSG_STATE_ENTER:
						menuAnimationsActionAfter();
						break;
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_UPDATE:
						getActiveScreen().update(param);
						break;
					case MSG_ACTION_HANDLE_SELECTION_MENU_ITEM:
						handleMenuItemSelection();
						break;
				}
				break;
			case STATE_INFO:
				switch ( message )
				{
					case Config.MSG_ACTION_DOWN:
						selectNextMenuItem();
						break;
					case Config.MSG_ACTION_UP:
						selectPreviousMenuItem();
						break;
					case Config.MSG_ACTION_OK:
						activateMenuAnimations();
						break;
					case Config.MSG_STATE_ENTER:
						menuAnimationsActionAfter();
						break;
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_UPDATE:
						getActiveScreen().update(param);
						break;
					case MSG_ACTION_HANDLE_SELECTION_MENU_ITEM:
						handleMenuItemSelection();
						break;
				}
				break;
			case STATE_HELP_CONTROLS:
				switch ( message )
				{
					//	scrolling on popup
					case Config.MSG_ACTION_DOWN:
						scrollTextScreenElementDown();
						break;
					case Config.MSG_ACTION_UP:
						scrollTextScreenElementUp();
						break;
					case Config.MSG_ACTION_OK:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_ENTER:
						initializeTextScrolling(textChunkHelpControls);
						setScrollingArrowsVisibility();
						break;
					case Config.MSG_STATE_UPDATE:
						updatePopupAnimantionScroll(param);
						break;
				}
				break;
			case STATE_HELP_STRATEGY:
				switch ( message )
				{
					//	scrolling on popup
					case Config.MSG_ACTION_DOWN:
						scrollTextScreenElementDown();
						break;
					case Config.MSG_ACTION_UP:
						scrollTextScreenElementUp();
						break;
					case Config.MSG_ACTION_OK:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_ENTER:
						initializeTextScrolling(textChunkHelpStrategy);
						setScrollingArrowsVisibility();
						break;
					case Config.MSG_STATE_UPDATE:
						updatePopupAnimantionScroll(param);
						break;
				}
				break;
			case STATE_HELP_BONUSES:
				switch ( message )
				{
					//	scrolling on popup
					case Config.MSG_ACTION_DOWN:
						scrollTextScreenElementDown();
						break;
					case Config.MSG_ACTION_UP:
						scrollTextScreenElementUp();
						break;
					case Config.MSG_ACTION_RIGHT:
						scrollTextScreenElementTextBonusRight();
						break;
					case Config.MSG_ACTION_LEFT:
						scrollTextScreenElementTextBonusLeft();
						break;
					case Config.MSG_ACTION_OK:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_ENTER:
						initializeTextScrolling(textChunkHelpBonuses[currentSelectedBonusHelpDescription]);
						setScrollingArrowsVisibility();
						break;
					case Config.MSG_STATE_UPDATE:
						updatePopupAnimantionScroll(param);
						break;
				}
				break;
			case STATE_ABOUT:
				switch ( message )
				{
					case Config.MSG_ACTION_DOWN:
						scrollTextScreenElementDown();
						break;
					case Config.MSG_ACTION_UP:
						scrollTextScreenElementUp();
						break;
					case Config.MSG_ACTION_OK:
						setLastMenuScreen();
						break;
					case Config.MSG_STATE_ENTER:
						initializeTextScrolling(textChunkAbout);
						setScrollingArrowsVisibility();
						break;
					case Config.MSG_STATE_UPDATE:
						updatePopupAnimantionScroll(param);
						break;
				}
				break;
			case STATE_HIGHSCORES:
				switch ( message )
				{
					case Config.MSG_STATE_UPDATE:
						updatePopupAnimantionScroll(param);
						// updatePopupAnimantionScroll scrolls only the
						// IDX_SCREEN_ELEMENT_TEXT_CHUNK element, so the highscores state applies
						// the offset to both of its columns itself, on every update and after
						// every key.
						scrollTextChunkHighscoresScreenElement(textScrollPosition);
						break;
					case Config.MSG_ACTION_OK:
						// OK on the highscores list always goes to the main menu, not to the
						// previous screen.
						activateMainMenu();
						break;
					case Config.MSG_ACTION_DOWN:
						scrollTextDown();
						scrollTextChunkHighscoresScreenElement(textScrollPosition);
						setScrollingArrowsVisibility();
						break;
					case Config.MSG_ACTION_UP:
						scrollTextUp();
						scrollTextChunkHighscoresScreenElement(textScrollPosition);
						setScrollingArrowsVisibility();
						break;
					case Config.MSG_STATE_ENTER:
						// The chunks are rebuilt from the current scores first.
						// initializeTextScrolling runs for both columns, and the second call, for
						// the scores column, leaves the limits that stay in effect.
						updateHighscoresListTextChunksScreenElements();
						initializeTextScrolling(textChunkHighScorePlayerNameList);
						initializeTextScrolling(textChunkHighScoresList);
						setScrollingArrowsVisibility();
						break;
				}
				break;
				
			case STATE_EXIT_GAME_QUESTION:
				switch ( message )
				{
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_ACTION_OK:
						// The flag stays true after exit is requested, so later OK presses do
						// nothing.
						if(!isNotifiedToExitApp)
						{
							isNotifiedToExitApp = true;
							blockCanvas.exit();
						}
						break;
				}
				break;
				
			case STATE_LEAVE_CURRENT_GAME_QUESTION:
				switch ( message )
				{
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_ACTION_OK:
						// Yes on the leave-current-game question goes to level selection; the game
						// starts only after a level is accepted there.
						activateLevelMenu();
						break;
				}
				break;
				
			case STATE_LOST_GAME_QUESTION:
				switch ( message )
				{
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_ACTION_OK:
						// Applies the setting remembered before the question and marks the game as
						// reset, then returns to the main menu.
						changeSettingAfterLostGameQuestion();
						activateMainMenu();
						break;
				}
				break;
				
			case STATE_RESET_HIGHSCORES_QUESTION:
				switch ( message )
				{
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_ACTION_OK:
						blockCanvas.clearHighscores();
						activateMainMenu();
						break;
				}
				break;
			case STATE_SET_CONTROL_KEYS:
				switch ( message )
				{
					case MSG_ACTION_KEY_MAPPED:
						// The raw key code arrives here from keyPressed and is validated and
						// mapped by doControlKeysMapAction.
						doControlKeysMapAction(param);
						break;
					case Config.MSG_STATE_UPDATE:
						getActiveScreen().update(param);
						break;
					case Config.MSG_ACTION_DOWN:
						// In this state only UP and DOWN messages that carry -1 or -2 move the
						// selection; doControlKeysMapAction sends those. The UP and DOWN messages
						// from keyPressed carry 0 and are ignored here.
						if(param == -2)
						{
							selectNextMenuItem();
						}
						break;
					case Config.MSG_ACTION_UP:
						if(param == -1)
						{
							selectPreviousMenuItem();
						}
						break;
					case Config.MSG_STATE_ENTER:
						// Keeps the array returned by copyKeyInputsMappingInGame as the working
						// mapping. Edits change this array, and the game gets it only when
						// mapAllKeyInputsInGame applies it after a valid back.
						gameKeyMessagesMappingTemp = blockCanvas.copyKeyInputsMappingInGame();
						changeKeyMappingInListLabels();
						break;
					case Config.MSG_ACTION_CANCEL:
						// Back checks the working mapping. If any control is still unassigned, the
						// invalid-keys screen opens; otherwise the mapping is applied and the
						// previous screen returns.
						boolean invalidMapping = checkIfChangedMappingIsInValid();
						setScreenForChangedMapping(invalidMapping);
						break; 
		
				}
				break;
				
			case STATE_INVALID_SET_CONTROL_KEYS:
				switch ( message )
				{
					case Config.MSG_ACTION_CANCEL:
						setLastMenuScreen();
						break;
					case Config.MSG_ACTION_OK:
						// Reset on the invalid-keys screen restores the default mapping and leaves
						// for the main menu, dropping the working mapping.
						blockCanvas.setDefaultKeyMappingInGame();
						activateMainMenu();
						break;
				}
				break;
		}
	}
	
	/**
	 * Runs the action for the selected row, found by its text id in the screen's menu array, so
	 * reordering the arrays does not change what an entry does. Ids without a case, for example
	 * levelMenu's 8, do nothing.
	 */
	private void handleMenuItemSelection() throws Exception
	{
		if(getActiveScreenMenu() != null)
		{
			// The selected row indexes the screen's own menu array, which for settings and the
			// in-game list is already trimmed, so rows and ids stay aligned.
			switch( getActiveScreenMenu()[getActiveScreenSelectedItem()] )
			{
				case 0:
					// A new game chosen from the in-game list asks before dropping the running
					// game; from the main list it goes straight to level selection.
					if(menuStateMachine.isCurrentState(STATE_INGAME))
					{
						//	ask before leaving the current game
						menuStateMachine.switchState(STATE_LEAVE_CURRENT_GAME_QUESTION);
						setNewMenuScreen(SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION);
					}
					else
					{
						activateLevelMenu();
					}
					break;
				case 1:
					// Resume only works from the in-game list; elsewhere id 1 does nothing.
					if(menuStateMachine.isCurrentState(STATE_INGAME))
					{
						blockCanvas.resumeGameState();
					}
					break;
				case 2:
					menuStateMachine.switchState(STATE_HIGHSCORES);
					setNewMenuScreen(SCREEN_MENU_HIGHSCORES);
					break;
				case 3:
					menuStateMachine.switchState(STATE_ABOUT);
					setNewMenuScreen(SCREEN_MENU_ABOUT);
					break;
				case 4:
					menuStateMachine.switchState(STATE_HELP);
					setNewMenuScreen(SCREEN_MENU_HELP);
					break;
				case 6:
					menuStateMachine.switchState(STATE_SETTINGS);
					setNewMenuScreen(SCREEN_MENU_SETTINGS);
					break;
				case 7:
					// Music is loaded if needed before the audio mode changes, then the theme is
					// set up for the new mode and the label is redrawn.
					blockCanvas.loadMusicIfNotLoaded();
					blockCanvas.toggleAudioMode();
					blockCanvas.setupBackgroundMusic(Parameters.RES_ID_AUDIO_MUSIC_THEME);
					changeSoundTextInMenuSettings();
					break;
				case 23:
					menuStateMachine.switchState(STATE_HELP_CONTROLS);
					setNewMenuScreen(SCREEN_MENU_HELP_CONTROLS);
					break;
				case 24:
					menuStateMachine.switchState(STATE_HELP_STRATEGY);
					setNewMenuScreen(SCREEN_MENU_HELP_STRATEGY);
					break;
				case 25:
					// While isChangeSettingsAfterPlay is true, changing bonuses needs
					// confirmation. The row is remembered, and the change happens only if the
					// lost-game question is answered yes.
					if(blockCanvas.isChangeSettingsAfterPlay())
					{
						rememberItemToChangeBeforeLostGameQuestion(25);
						
						menuStateMachine.switchState(STATE_LOST_GAME_QUESTION);
						setNewMenuScreen(SCREEN_MENU_LOST_GAME_STATE_QUESTION);
					}
					else
					{
						changeBonusesEnable();
					}
					break;
				case 26:
					menuStateMachine.switchState(STATE_HELP_BONUSES);
					setNewMenuScreen(SCREEN_MENU_HELP_BONUSES);
					break;
				case 37:
					// Continue starts level selection when the canvas reports a reset game;
					// otherwise the saved game is loaded and the menu moves to the in-game state
					// without opening the in-game screen.
					if(blockCanvas.isResetedGame())
					{
						activateLevelMenu();
					}
					else
					{
						//	continue the saved game
						blockCanvas.setLoadGame(true);
						menuStateMachine.switchState(STATE_INGAME);
						blockCanvas.activateNewGameState();
					}
					break;
				case 40:
					menuStateMachine.switchState(STATE_LANGUAGE_CHANGE);
					setNewMenuScreen(SCREEN_MENU_CHANGE_LANGUAGE);
					break;
				case 48:
					// The blockset change is guarded by the same lost-game confirmation as the
					// bonuses change.
					if(blockCanvas.isChangeSettingsAfterPlay())
					{
						rememberItemToChangeBeforeLostGameQuestion(48);
						
						menuStateMachine.switchState(STATE_LOST_GAME_QUESTION);
						setNewMenuScreen(SCREEN_MENU_LOST_GAME_STATE_QUESTION);
					}
					else
					{
						changeBlockset();
					}
					break;
				case 51:
					menuStateMachine.switchState(STATE_INFO);
					setNewMenuScreen(SCREEN_MENU_INFO);
					break;
				case 52:
					blockCanvas.activateGMG();
					break;
				case 59:
					changeGhostLocatorEnable();
					break;
				case 60:
					menuStateMachine.switchState(STATE_RESET_HIGHSCORES_QUESTION);
					setNewMenuScreen(SCREEN_MENU_RESET_HIGHSCORES_QUESTION);
					break;
				case 62:
					menuStateMachine.switchState(STATE_CONTROL_KEYS);
					setNewMenuScreen(SCREEN_MENU_CONTROL_KEYS);
					break;
				case 63:
					changeControlKeyOption();
					break;
				case 64:
					menuStateMachine.switchState(STATE_SET_CONTROL_KEYS);
					setNewMenuScreen(SCREEN_MENU_SET_CONTROL_KEYS);
					break;
				case 79:
					changeVibrationEnable();
					break;
				case 89:
					// Each press raises the volume through the canvas and then rewrites the
					// selected row's label with the new percentage.
					blockCanvas.changeVolumeUp();
					changeVolumeTextInMenuSettings();
					break;
				case 92:
					menuStateMachine.switchState(STATE_SCORING);
					setNewMenuScreen(SCREEN_MENU_SCORING);
					break;
			}
		}
	}
	
	private void initMenuStateMachine() throws Exception
	{
		// Created last in initGameMenu; every activate method and every input path depends on it.
		menuStateMachine = new StateMachine( this );
	}
	
	private void activateMenuAnimations() throws Exception
	{
		// Saves the list state so finishMenuAnimations can return to it and the pending item is
		// handled there.
		previousStateBeforeMenuAnimations = menuStateMachine.getCurrentState();
		menuStateMachine.switchState(STATE_MENU_SELECTION_ANIMATION);
	}
	
	/**
	 * Hides the highlight animation and shakes the middle button and the selected row. The middle
	 * index follows the same rule as addToScreenButtonsForMenuItems: 1 or 2 items give 0, 3 or 4
	 * give 1, and 5 or more give 2.
	 */
	private void prepareMenuAnimations()
	{
		setMenuButtonAnimationsDisable();
		
		// For example, 3 items give 3/2 = 1 and 5 items give 2; the overrides below handle more
		// than 5, 2 or fewer, and exactly 4.
		menuAnimationsButtonIdx = getActiveScreenMenuItemListSize() / 2;
		if(getActiveScreenMenuItemListSize() > 5)
		{
			menuAnimationsButtonIdx = 2;
		}		
		if(getActiveScreenMenuItemListSize() <= 2)
		{
			menuAnimationsButtonIdx = 0;
		}
		else if(getActiveScreenMenuItemListSize() == 4)
		{
			menuAnimationsButtonIdx = 1;
		}

		//	shake the middle button
		getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[menuAnimationsButtonIdx]).prepareShakeScreenElement(10, 5, 2);
		
		//	shake the selected menu item
		getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST[getActiveScreenSelectedItem()]).prepareShakeScreenElement(10, 5, 2);
	}
	
	/**
	 * Works in two phases: it waits until the middle button has stopped shaking, then starts
	 * flying on all buttons and visible rows. Once everything has landed it sends message 1 to end
	 * the animation state.
	 */
	private void updateMenuAnimations(int param) throws Exception
	{
		//	if all animations were finished
		if( menuAnimationsFlyingSet && !getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST.length - 1)]).runFlying ) 
		{
			boolean finish = true;
			
			for( int i = 0; i < getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST.length; i++ ) 
			{
				if( getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i]).runFlying )
				{
					finish = false;
				}
			}
				
			// Scans every row of the list, not only the visible ones, so a row left flying would
			// keep the animation state open.
			for( int i = 0; i < getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST.length; i++ ) 
			{
				if( getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST[i]).runFlying )
				{
					finish = false;
				}
			}
		
			if( finish )
			{
				//	finish menu animations
				menuStateMachine.processMessage( 1, 0 );
				// Returns before the screen update once the end message is sent.
				return;
			}
		}
		
		//	when shaking has ended and flying was not set yet
		if( !menuAnimationsFlyingSet && !getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[menuAnimationsButtonIdx]).runShaking )
		{
			//	prepare flying of each button menu items
			for( int i = 0; i < getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST.length; i++ ) 
			{
				// Buttons alternate the second flying parameter by even and odd position (2 and
				// 3).
				if(i%2==0)
				{
					getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i]).prepareFlyingScreenElement(20, 2);
				}
				else
				{
					getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i]).prepareFlyingScreenElement(20, 3);
					
				}
			}
		
			//	prepare flying of each text menu items
			for( int i = 0; i < getActiveScreen().IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS.length; i++ ) 
			{
				// For text rows the parity flips with list length. With more than four rows the
				// even positions get 2; otherwise, for example with three rows, position 0 gets 3
				// and position 1 gets 2.
				if(i%2==(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST.length>4?0:1))
				{
					getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST[getActiveScreen().IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS[i]]).prepareFlyingScreenElement(20, 2);
				}
				else
				{
					getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST[getActiveScreen().IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS[i]]).prepareFlyingScreenElement(20, 3);
				}
			}
		
			// Stops the flying from being set up again on later frames.
			menuAnimationsFlyingSet = true;
		}
		
		//	update animations screen
		getActiveScreen().update(param);
	}
	
	/**
	 * Clears the flag before sending the message, so the action runs once even if handling it
	 * leads back into this state.
	 */
	private void menuAnimationsActionAfter() throws Exception
	{
		if( menuAnimationsEnd )
		{
			menuAnimationsEnd = false;
			
			menuStateMachine.processMessage( MSG_ACTION_HANDLE_SELECTION_MENU_ITEM, 0 );
		}
	}
	
	/**
	 * Cleans up the buttons and only the rows listed as visible, the same set that got flying,
	 * then shows the highlight again and returns to the stored list state.
	 */
	private void finishMenuAnimations()
	{
		//	end stop flying parameters for buttons and menu items
		for( int i = 0; i < getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST.length; i++ ) 
		{
			getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i]).cleanUpAfterFlying();
		}
		
		for( int i = 0; i < getActiveScreen().IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS.length; i++ ) 
		{
			getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST[getActiveScreen().IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS[i]]).cleanUpAfterFlying();
		}
		
		menuAnimationsFlyingSet = false;
		
		setMenuButtonAnimationsEnabe();
		
		menuStateMachine.switchState(previousStateBeforeMenuAnimations);
		
		// Read by menuAnimationsActionAfter on the list state's ENTER to run the pending item.
		menuAnimationsEnd = true;
	}
	
	private void activateExitGameQuestion()
	{
		menuStateMachine.switchState(STATE_EXIT_GAME_QUESTION);
		setNewMenuScreen(SCREEN_MENU_EXIT_GAME_QUESTION);
	}
	
	private void acceptLevelAndPlay()
	{
		// setLoadGame(false) starts a fresh game at the chosen level, unlike continue (id 37),
		// which loads the saved one.
		blockCanvas.setLoadGame(false);
		menuStateMachine.switchState(STATE_INGAME);
		setNewMenuScreen(SCREEN_MENU_IN_GAME_ITEM_LIST);
		blockCanvas.activateNewGameState();
	}
	
	private void changeEnteringHighscoresLetterUp()
	{
		// Wraps at the end of the table: from index abcV.length-1 it goes back to 0. The bound
		// uses abcV's length for both letter cases, so abcM is read with the same range.
		playerNameLetterPositions[playerNameLetterIndex]++;
		
		if (playerNameLetterPositions[playerNameLetterIndex] > Config.abcV.length - 1)
		{
			playerNameLetterPositions[playerNameLetterIndex] = 0;
		}
	}
	
	private void changeEnteringHighscoresLetterDown()
	{
		// Wraps the other way: from 0 to abcV.length-1.
		playerNameLetterPositions[playerNameLetterIndex]--;
		
		if (playerNameLetterPositions[playerNameLetterIndex] < 0)
		{
			playerNameLetterPositions[playerNameLetterIndex] = (byte)(Config.abcV.length - 1);
		}
	}
	
	private void changeEnteringHighscoresLetterPositionToTheLeft()
	{
		// Wraps from the first position to the last, even though the left arrow is hidden at
		// position 0.
		playerNameLetterIndex--;
		
		if (playerNameLetterIndex < 0)
		{
			playerNameLetterIndex = (byte)(playerNameLetterPositions.length - 1);
		}
	}
	
	private void changeEnteringHighscoresLetterPosiotionToTheRight()
	{
		// Wraps from the last position back to the first.
		playerNameLetterIndex++;
		
		if (playerNameLetterIndex > playerNameLetterPositions.length - 1)
		{
			playerNameLetterIndex = 0;
		}
	}
	
	/**
	 * Builds the name one character per position from abcV or abcM according to that position's
	 * case, so the result is always five characters long. A '_' in either table is saved as a
	 * space.
	 */
	private void saveHighscoresNameAndScores() throws Exception
	{
		String nameStr = "";
		
		for (byte i = 0; i < playerNameLetterPositions.length; i++)
		{
			//	big letter
			if(playerNameCharacterSizePositions[i] == 1)
			{
				if (Config.abcV[playerNameLetterPositions[i]] == '_')
				{
					nameStr += " ";
				}
				else
				{
					nameStr += Config.abcV[playerNameLetterPositions[i]];
				}
			}
			//	small letter
			else
			{
				if (Config.abcM[playerNameLetterPositions[i]] == '_')
				{
					nameStr += " ";
				}
				else
				{
					nameStr += Config.abcM[playerNameLetterPositions[i]];
				}
			}
		}//end of for (byte i = 0; i < playerNameLetterPositions.length; i++)

		// The score comes from the canvas at save time, and the list is persisted right after
		// being added to.
		blockCanvas.addScore( blockCanvas.getGameScore(), nameStr );
		blockCanvas.saveScores();
	}
	
	/**
	 * Sprite data 64 and 63 are wrapped only to read their collision rectangles for layout; these
	 * players are never painted here.
	 */
	private void createAnimationArrowsForCheckParams()
	{
		//	arrows
		arrowsHorizontal = new MSimpleAnimationPlayer(blockCanvas.getSpriteData(64), 0, 0);
		arrowsVertical = new MSimpleAnimationPlayer(blockCanvas.getSpriteData(63), 0, 0);
	}
	
	/**
	 * Popup chunks wrap to the width between both menu margins minus one arrow width (from
	 * arrowsHorizontal's rect). Question and highscore chunks use the full width between the
	 * margins.
	 */
	private void createTextChunks()
	{
		int fontId = blockCanvas.getFontNormal();
		int maxWidthWithArrowsHorizontal = GameCanvas.canvasWidth - getMenuStartPositionX() * 2;
		int maxWidthWithArrowsVertical = GameCanvas.canvasWidth - getMenuStartPositionX() * 2 - arrowsHorizontal.getCollisionRect(0)[2];
		
		// The first four chunks pass the two-character sequence backslash-n as the separator,
		// while the chunks further down pass a real newline character.
		textChunkHelpStrategy = blockCanvas.createTextChunk(29, fontId, maxWidthWithArrowsVertical, "\\n", -1);
		textChunkHelpControls = blockCanvas.createTextChunk(28, fontId, maxWidthWithArrowsVertical, "\\n", -1);
		textChunkAbout = blockCanvas.createTextChunk(blockCanvas.getText(Parameters.TEXT_ID_ABOUT_CONTENT) + " " + "1.7.07", fontId, maxWidthWithArrowsVertical, "\\n", -1);
		textChunkScoring = blockCanvas.createTextChunk(blockCanvas.getText(Parameters.TEXT_ID_SCORING_CONTENT), fontId, maxWidthWithArrowsVertical, "\\n", -1);
		textChunkHelpBonuses = new int[BONUS_DESCRIPTION_LIST_SIZE];
		for(int i = 0; i < BONUS_DESCRIPTION_LIST_SIZE; i++)
		{
			// Uses the odd table entries as text ids; the even entries are not read here.
			textChunkHelpBonuses[i] = blockCanvas.createTextChunk(bonusHelpDescriptionTable[i*2+1], fontId, maxWidthWithArrowsVertical, "\n", -1);
		}
		
		textChunkExitGameQuestion = blockCanvas.createTextChunk(18, fontId, maxWidthWithArrowsHorizontal, "\n", -1);
		textChunkLostGameQuestion = blockCanvas.createTextChunk(47, fontId, maxWidthWithArrowsHorizontal, "\n", -1);
		textChunkResetHighscoresQuestion = blockCanvas.createTextChunk(61, fontId, maxWidthWithArrowsHorizontal, "\n", -1);
		// The highscore chunks take the name and score strings held by the canvas at init; the
		// highscores state rebuilds them on entry.
		textChunkHighScorePlayerNameList = blockCanvas.createTextChunk(blockCanvas.getPlayerNames(), fontId, maxWidthWithArrowsHorizontal, "\n", -1);
		textChunkHighScoresList = blockCanvas.createTextChunk(blockCanvas.getPlayerScores(), fontId, maxWidthWithArrowsHorizontal, "\n", -1);
		
		textChunkSetAllKeysInfo = blockCanvas.createTextChunk(81, fontId, maxWidthWithArrowsHorizontal, "\n", -1);
		
		textChunkLeaveCurrentGameQuestion = blockCanvas.createTextChunk(91, fontId, maxWidthWithArrowsHorizontal, "\n", -1);
	}
	
	/**
	 * Resets the offset to the top and sets the limits for a chunk. The lowest offset is three
	 * normal lines minus the chunk height, and never more than 0. For example, a 12-pixel font
	 * gives 36; a 100-pixel chunk gives a minimum of -64, while a 30-pixel chunk cannot scroll.
	 */
	private void initializeTextScrolling(int textChunkId)
	{
		int normalFontHeight = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		int visibleTextHeight = normalFontHeight * 3;
		int lineHeight = blockCanvas.getTextChunkLineHeight(textChunkId);
		
		textScrollPosition = 0;
		textScrollPositionMin = visibleTextHeight - blockCanvas.getTextChunkHeight(textChunkId);
		
		if(textScrollPositionMin > 0)
		{
			textScrollPositionMin = 0;
		}
		
		// One key press moves by one line of this chunk.
		textScrollStep = lineHeight;
	}
	
	/**
	 * Puts every text chunk on the active screen back at the top and cancels any drag direction;
	 * setNewMenuScreen calls it on each screen change.
	 */
	private void resetScrollPopupPosition()
	{
		textScrollPosition = 0;
		
		// Both the highscore columns and the single popup chunk are reset, because which ones the
		// active screen has is not checked.
		scrollTextChunkHighscoresScreenElement(textScrollPosition);
		scrollTextChunkScreenElement(textScrollPosition);
		
		scrollAnimationDirection = SCROLL_ANIMATION_NONE;
	}
	
	/**
	 * Moves the offset toward 0, redraws the chunk and updates the arrows. For example, -28 with a
	 * step of 14 gives -14.
	 */
	private void scrollTextScreenElementUp()
	{
		scrollTextUp();
		
		scrollTextChunkScreenElement(textScrollPosition);
		
		setScrollingArrowsVisibility();
	}
	
	private void scrollTextScreenElementDown()
	{
		scrollTextDown();
		
		scrollTextChunkScreenElement(textScrollPosition);
		
		setScrollingArrowsVisibility();
	}
	
	/**
	 * Adds one step and clamps at 0: from -10 with a step of 14 it ends at 0.
	 */
	private void scrollTextUp()
	{
		textScrollPosition += textScrollStep;
		
		
		if(textScrollPosition > 0)
		{
			textScrollPosition = 0;
		}
	}
	
	private void scrollAnimationTextUp()
	{
		textScrollPosition += scrollAnimationTextStep;
		
		if(textScrollPosition > 0)
		{
			textScrollPosition = 0;
		}
		
	}
	
	/**
	 * True only if a whole further step still fits; at -10 with a step of 14 it returns false, and
	 * setScrollingArrowsVisibility hides the up arrow.
	 */
	private boolean canScrollTextUp()
	{
		return textScrollPosition + textScrollStep > 0 ? false : true;
	}
	
	private boolean canScrollAnimationTextUp()
	{
		return textScrollPosition + scrollAnimationTextStep > 0 ? false : true;
	}
	
	/**
	 * Subtracts one step and clamps at the minimum: from -56 with a step of 14 and a minimum of
	 * -64, it ends at -64.
	 */
	private void scrollTextDown()
	{
		textScrollPosition -= textScrollStep;
		
		if(textScrollPosition < textScrollPositionMin)
		{
			textScrollPosition = textScrollPositionMin;
		}
	}
	
	private void scrollAnimationTextDown()
	{
		textScrollPosition -= scrollAnimationTextStep;
		
		if(textScrollPosition < textScrollPositionMin)
		{
			textScrollPosition = textScrollPositionMin;
		}
	}
	
	
	/**
	 * True only if a whole step downward stays at or above the minimum.
	 */
	private boolean canScrollTextDown()
	{
		return textScrollPosition - textScrollStep < textScrollPositionMin ? false : true;
	}
	
	private boolean canScrollAnimationTextDown()
	{
		return textScrollPosition - scrollAnimationTextStep < textScrollPositionMin ? false : true;
	}
	
	/**
	 * The right arrow moves to the previous description, wrapping from 0 to the last one.
	 */
	private void changeBonusTextDescriptionToTheRight()
	{
		currentSelectedBonusHelpDescription--;
		if(currentSelectedBonusHelpDescription < 0)
		{
			currentSelectedBonusHelpDescription = BONUS_DESCRIPTION_LIST_SIZE - 1;
		}
	}
	
	/**
	 * Changes the index first, then swaps the text chunk, computes its limits, shows its icon and
	 * returns to the top. The order matters because each step reads
	 * currentSelectedBonusHelpDescription or the new chunk.
	 */
	private void scrollTextScreenElementTextBonusLeft()
	{
		//	wraps around the list
		changeBonusTextDescriptionToTheLeft();
		
		changeTextChunkScreenElement(textChunkHelpBonuses[currentSelectedBonusHelpDescription]);
		
		initializeTextScrolling(textChunkHelpBonuses[currentSelectedBonusHelpDescription]);
		
		changeBonusIconAnimation();
		
		resetScrollPopupPosition();
		
		scrollTextChunkScreenElement(textScrollPosition);
		
		setScrollingArrowsVisibility();
	}
	
	private void scrollTextScreenElementTextBonusRight()
	{
		//	wraps around the list
		changeBonusTextDescriptionToTheRight();
		
		changeTextChunkScreenElement(textChunkHelpBonuses[currentSelectedBonusHelpDescription]);
		
		initializeTextScrolling(textChunkHelpBonuses[currentSelectedBonusHelpDescription]);
		
		changeBonusIconAnimation();
		
		resetScrollPopupPosition();		
		
		setScrollingArrowsVisibility();
	}
	
	/**
	 * The left arrow moves to the next description, wrapping from the last one back to 0.
	 */
	private void changeBonusTextDescriptionToTheLeft()
	{
		currentSelectedBonusHelpDescription++;
		
		if(currentSelectedBonusHelpDescription == BONUS_DESCRIPTION_LIST_SIZE)
		{
			currentSelectedBonusHelpDescription = 0;
		}
	}
	
	/**
	 * Starts a timed scroll: the direction comes from the drag and the step is a quarter line, cut
	 * down by integer division, so a 14-pixel line moves 3 per update and lines under 4 pixels do
	 * not move.
	 */
	private void preparePopupForAnimationScroll(int scrollAnimationDirection)
	{
		this.scrollAnimationDirection = scrollAnimationDirection;
		
		//	smaller step for smooth scrolling
		scrollAnimationTextStep = textScrollStep / 4;
		
		// With a delta of 20 per update, 100 lasts five updates, moving 15 pixels at a 3-pixel
		// step.
		scrollAnimationTimer = 100;
	}
	
	/**
	 * Each update while the timer is positive moves one small step, clamped by the limits; the
	 * last update can take the timer below zero.
	 */
	private void updatePopupAnimantionScroll(int param)
	{
		if(scrollAnimationTimer > 0)
		{
			scrollAnimationTimer-=param;
			
			switch(scrollAnimationDirection)
			{
				case SCROLL_ANIMATION_UP:
					if(canScrollAnimationTextDown() )
					{
						scrollAnimationTextDown();
						
						scrollTextChunkScreenElement(textScrollPosition);
						
						setScrollingArrowsVisibility();
					}
					break;
					
				case SCROLL_ANIMATION_DOWN:
					if(canScrollAnimationTextUp() )
					{
						scrollAnimationTextUp();
						
						scrollTextChunkScreenElement(textScrollPosition);
						
						setScrollingArrowsVisibility();
					}
					break;
			}
		}
	}
	
	/**
	 * Zeroing the timer ends the drag scroll at once; the offset stays where it is.
	 */
	private void stopScrollingPopup()
	{
		scrollAnimationTimer = 0;
	}
	
	/**
	 * Flips the canvas setting, then reads it back to rewrite the selected row's label with on or
	 * off.
	 */
	private void changeGhostLocatorEnable()
	{
		blockCanvas.setGhostLocatorEnabled(!blockCanvas.isGhostLocatorEnabled());
		
		if(blockCanvas.isGhostLocatorEnabled())
		{
			changeTextInMenuListLabel(getActiveScreen(), getActiveScreenSelectedItem(), blockCanvas.getText(Parameters.TEXT_ID_GHOST_LOCATOR) + " " + blockCanvas.getText(Parameters.TEXT_ID_ON));
		}
		else
		{
			changeTextInMenuListLabel(getActiveScreen(), getActiveScreenSelectedItem(), blockCanvas.getText(Parameters.TEXT_ID_GHOST_LOCATOR) + " " + blockCanvas.getText(Parameters.TEXT_ID_OFF));
		}
	}
	
	/**
	 * Flips bonuses and relabels a row. After a confirmed lost-game question, the active screen is
	 * the question screen, so the remembered settings screen and row are used instead.
	 */
	private void changeBonusesEnable()
	{
		int screenToChange = getActiveScreenId();
		int screenSelectedItem = getActiveScreenSelectedItem();
		
		//	when confirmed from the lost game question, change the item remembered before the question
		if(settingChangeAfterLostGameQuestion)
		{
			screenToChange = settingActiveScreenRememberedBeforeLostGameQuestion;
			screenSelectedItem = settingSelectedItemForChangeBeforeLostGameQuestion;
		}
		
		
		blockCanvas.setBonusesEnabled(!blockCanvas.isBonusesEnabled());
		
		if(blockCanvas.isBonusesEnabled())
		{
			changeTextInMenuListLabel(getScreenById(screenToChange), screenSelectedItem, blockCanvas.getText(Parameters.TEXT_ID_BONUSES_ENABLE));
		}
		else
		{
			changeTextInMenuListLabel(getScreenById(screenToChange), screenSelectedItem, blockCanvas.getText(Parameters.TEXT_ID_BONUSES_DISABLE));
		}
	}

	/**
	 * Steps to the next blockset and wraps from the last entry of Config.BLOCKSET_LIST to 0, then
	 * relabels the row with the blockset name.
	 */
	private void changeBlockset()
	{			
		int screenToChange = getActiveScreenId();
		int screenSelectedItem = getActiveScreenSelectedItem();
		
		if(settingChangeAfterLostGameQuestion)
		{
			screenToChange = settingActiveScreenRememberedBeforeLostGameQuestion;
			screenSelectedItem = settingSelectedItemForChangeBeforeLostGameQuestion;
		}
		
		if(blockCanvas.getBlocksetCurrentId() == Config.BLOCKSET_LIST.length - 1)
		{
			blockCanvas.setGameBlockSet(0);
		}
		else
		{
			blockCanvas.setGameBlockSet(blockCanvas.getBlocksetCurrentId() + 1);
		}
		
		//	change options text
		String baseText = blockCanvas.getText(Parameters.TEXT_ID_BLOCKSET);
		changeTextInMenuListLabel(getScreenById(screenToChange), screenSelectedItem, baseText + " " + blockCanvas.getText(blocksetOptionNames[blockCanvas.getBlocksetCurrentId()]));
	}
	
	/**
	 * Flips whether custom key mapping is used in game and shows custom or default on the selected
	 * row.
	 */
	private void changeControlKeyOption()
	{
		blockCanvas.setMappingKeyInputsEnabledInGame(!blockCanvas.isMappingKeyInputEnabledInGame());
		
		if(blockCanvas.isMappingKeyInputEnabledInGame())
		{
			changeTextInMenuListLabel(getActiveScreen(), getActiveScreenSelectedItem(), blockCanvas.getText(Parameters.TEXT_ID_CONTROLS_CUSTOM));
		}
		else
		{
			changeTextInMenuListLabel(getActiveScreen(), getActiveScreenSelectedItem(), blockCanvas.getText(Parameters.TEXT_ID_CONTROLS_DEFAULT));
		}
		
	}
	
	private void changeVibrationEnable()
	{
		blockCanvas.setVibrationEnabled(!blockCanvas.isVibrationEnabled());
		
		if(blockCanvas.isVibrationEnabled())
		{
			//	set long vibration
			blockCanvas.setVibration(1000);
		}
		
		if(blockCanvas.isVibrationEnabled())
		{
			changeTextInMenuListLabel(getActiveScreen(), getActiveScreenSelectedItem(), blockCanvas.getText(Parameters.TEXT_ID_VIBRATION) + " " + blockCanvas.getText(Parameters.TEXT_ID_ON));
		}
		else
		{
			changeTextInMenuListLabel(getActiveScreen(), getActiveScreenSelectedItem(), blockCanvas.getText(Parameters.TEXT_ID_VIBRATION) + " " + blockCanvas.getText(Parameters.TEXT_ID_OFF));
		}
	}
	
	/**
	 * Rewrites the sound, bonuses and blockset labels from the canvas values. The bonus and
	 * blockset rows are found by searching the trimmed settings menu for ids 25 and 48.
	 */
	private void prepareParamsBeforeSettings()
	{
		changeSoundTextInMenuSettings();
		
		int screenForChangeItemBonusIdx = -1;
		int screenForChangeItemBlocksetIdx = -1;
		
		for(int i = 0; i < screensMenu[SCREEN_MENU_SETTINGS].menu.length; i++)
		{
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 25)
			{
				screenForChangeItemBonusIdx = i;
			}
			
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 48)
			{
				screenForChangeItemBlocksetIdx = i;
			}
		}
		
		//	change text if new options 
		int screenToChange = getActiveScreenId();
		
		if(blockCanvas.isBonusesEnabled())
		{
			changeTextInMenuListLabel(getScreenById(screenToChange), screenForChangeItemBonusIdx, blockCanvas.getText(Parameters.TEXT_ID_BONUSES_ENABLE));
		}
		else
		{
			changeTextInMenuListLabel(getScreenById(screenToChange), screenForChangeItemBonusIdx, blockCanvas.getText(Parameters.TEXT_ID_BONUSES_DISABLE));
		}
		
		//	change options text
		String baseText = blockCanvas.getText(Parameters.TEXT_ID_BLOCKSET);
		changeTextInMenuListLabel(getScreenById(screenToChange), screenForChangeItemBlocksetIdx, baseText + " " + blockCanvas.getText(blocksetOptionNames[blockCanvas.getBlocksetCurrentId()]));
	}
	
	/**
	 * Applies the change that was put off, then clears isChangeSettingsAfterPlay and marks the
	 * game as reset, so later changes need no question and continue (id 37) goes to level
	 * selection.
	 */
	private void changeSettingAfterLostGameQuestion()
	{
		switch(settingTextIdForChangeBeforeLostGameQuestion)
		{
			case 48:
				changeBlockset();
					
				blockCanvas.setChangeSettingsAfterPlay(false);
				blockCanvas.setResetedGame(true);
				break;
				
			case 25:
				changeBonusesEnable();
				
				blockCanvas.setChangeSettingsAfterPlay(false);
				blockCanvas.setResetedGame(true);
				break;
		}
		
		// Cleared after the change so later direct changes relabel the active screen again.
		settingChangeAfterLostGameQuestion = false;
	}
	
	/**
	 * Must run before the question screen opens, because getActiveScreenId and the selected row
	 * still refer to the settings screen at that point.
	 */
	private void rememberItemToChangeBeforeLostGameQuestion(int textToChangeId)
	{
		settingChangeAfterLostGameQuestion = true;
		settingTextIdForChangeBeforeLostGameQuestion = textToChangeId;
		settingActiveScreenRememberedBeforeLostGameQuestion = getActiveScreenId();
		
		//	save current selected item id from active screen menu
		settingSelectedItemForChangeBeforeLostGameQuestion = getActiveScreenSelectedItem();
	}
	
	/**
	 * A valid mapping goes to the game and returns to the previous screen; an invalid one opens a
	 * screen that offers reset or back, and the working mapping is kept.
	 */
	private void setScreenForChangedMapping(boolean invalidMapping)
	{
		if(invalidMapping)
		{
			menuStateMachine.switchState(STATE_INVALID_SET_CONTROL_KEYS);
			setNewMenuScreen(SCREEN_MENU_INVALID_SET_CONTROL_KEYS);
		}
		else
		{
			blockCanvas.mapAllKeyInputsInGame(gameKeyMessagesMappingTemp);
			setLastMenuScreen();
		}
	}
	
	/**
	 * Returns true if any row has 0 as its assigned key, meaning a control was left without a key.
	 * Empty input returns false.
	 */
	private boolean checkIfChangedMappingIsInValid()
	{
		boolean invalidMapping = false;
		
		for(int i = 0; i < gameKeyMessagesMappingTemp.length; i++)
		{
			if(gameKeyMessagesMappingTemp[i][1] == 0)
			{
				invalidMapping = true;
			}
		}
		
		return invalidMapping;
	}
	
	/**
	 * Looks the key up in column 0 of CONTROL_KEYS_NAVI_MAPPED_TO_NUMERIC and returns column 1.
	 * The last match wins, and the key comes back unchanged if there is no match or the match is
	 * 0.
	 */
	private int getMappedNumericKeyToNaviKey(int naviKey)
	{
		int numericKey = 0;
		for(int i = 0; i < Config.CONTROL_KEYS_NAVI_MAPPED_TO_NUMERIC.length; i++)
		{
			if(Config.CONTROL_KEYS_NAVI_MAPPED_TO_NUMERIC[i][0] == naviKey)
			{
				numericKey = Config.CONTROL_KEYS_NAVI_MAPPED_TO_NUMERIC[i][1];
			}
		}
		
		return numericKey == 0 ? naviKey : numericKey;
	}
	
	/**
	 * Translates the key, then accepts it only if it appears in Config.CONTROL_KEYS. It is then
	 * assigned to the control for the selected row, and the labels are redrawn. Other keys change
	 * nothing.
	 */
	private void doControlKeysMapAction(int parameter) throws Exception
	{
		//	up and down keys only move the selection
		if(parameter != -1 && parameter != -2)
		{
			parameter = getMappedNumericKeyToNaviKey(parameter); 
			
			//	check if the key can be mapped
			for(int i = 0; i < Config.CONTROL_KEYS.length; i++)
			{
				if(Config.CONTROL_KEYS[i] == parameter)
				{
					//	remap inputs keys		
					blockCanvas.mapKey(gameKeyMessagesMappingTemp, Config.CONTROL_KEYS[getActiveScreenSelectedItem()], parameter);
					changeKeyMappingInListLabels();
				}
			}
		}
		
		// The -1 and -2 codes are sent on as UP and DOWN carrying the same value, which is what
		// the set-keys state checks before moving the selection.
		if(parameter == -1)
		{
			menuStateMachine.processMessage( Config.MSG_ACTION_UP, parameter );
		}
		
		if(parameter == -2)
		{
			menuStateMachine.processMessage( Config.MSG_ACTION_DOWN, parameter );
		}
	}
	
	/**
	 * Selects the row of the active language; if none matches, the earlier selection stays.
	 * moveMenuItemList then places the rows and shows that row's flag.
	 */
	private void setFlagForCurrentLanguage()
	{
		int currLang = blockCanvas.getActiveLanguage();

		for(int i = 0; i < Config.LANGUAGES.length; i++)
		{
			if(Config.LANGUAGES[i] == currLang)
			{
				getActiveScreen().currentSelectedItem = i;
			}
		}
		
		moveMenuItemList();
	}
	
	/**
	 * Records on the new screen which screen and state to go back to, then resets the shared
	 * scroll offset and places the new screen's rows. Going back follows these per-screen links,
	 * not a stack; opening a screen again overwrites its link.
	 */
	private void setNewMenuScreen(int newScreenIdx)
	{
		screensMenu[newScreenIdx].screenPrevious = screenActive;
		screenActive = newScreenIdx;
		
		screensMenu[newScreenIdx].statePrevious = menuStateMachine.getCurrentState();
		
		resetScrollPopupPosition();
		
		setMenuItemsQueue();
	}
	
	/**
	 * The state must be restored before the screen, because getPreviousState reads the screen that
	 * is still active; in the other order it would read the parent's stored state.
	 */
	private void setLastMenuScreen()
	{
		setPreviousMenuState();
		setPreviousMenuScreen();
	}
	
	private void setPreviousMenuState()
	{
		menuStateMachine.switchState(getPreviousState());
	}
	
	private void setPreviousMenuScreen()
	{
		screenActive = getActiveScreen().screenPrevious;
	}
	
	private int getPreviousState()
	{
		return getActiveScreen().statePrevious;
	}
	
	private int[] getActiveScreenMenu()
	{
		return getActiveScreen().menu;
	}
	
	/**
	 * Turns a list position into the screen element index used for touch tests and placement.
	 */
	private int getActiveScreenMenuChosenItemIdx(int chosenItemIdx)
	{
		return getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST[chosenItemIdx];
	}
	
	private boolean isMenuItemListInActiveScreen()
	{
		return getActiveScreenMenuItemListSize() > 0;
	}
	
	/**
	 * Gives 0 when the active screen has no item list, which stops the list code from touching
	 * question and popup screens.
	 */
	private int getActiveScreenMenuItemListSize()
	{
		return getActiveScreenMenuItemList() != null ? getActiveScreenMenuItemList().length : 0;
	}
	
	private int[] getActiveScreenMenuItemList()
	{
		return getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST;
	}
	
	/**
	 * Returns the value it assigns, so it can be used inside an expression.
	 */
	private int setActiveScreenSelectedItem(int currentSelectedItemValue)
	{
		return getActiveScreen().currentSelectedItem = currentSelectedItemValue;
	}
	
	private int getActiveScreenSelectedItem()
	{
		return getActiveScreen().currentSelectedItem;
	}
	
	private Screen getActiveScreen()
	{
        return screensMenu[screenActive];
    }
	
	private int getActiveScreenId()
	{
        return screenActive;
    }
	
	private Screen getScreenById(int screenId)
	{
        return screensMenu[screenId];
    }
	
	private void paintActiveScreen(Graphics g)
	{
        // Screens are null until initGameMenu has built them, so painting before that draws
        // nothing.
        if(   getActiveScreen() != null ) {
            getActiveScreen().paint( g );
        }
    }
	
	private void selectPreviousMenuItem()
	{
		// Wraps from the first row to the last, then moves the visible window to follow the
		// selection.
		getActiveScreen().currentSelectedItem--;
		
		if( getActiveScreen().currentSelectedItem < 0 )
		{
			getActiveScreen().currentSelectedItem = getActiveScreenMenuItemListSize() - 1;
		}
		
		//	change menu queue
		moveMenuItemList();
	}
	
	private void selectNextMenuItem()
	{
		// Wraps from the last row back to the first.
		getActiveScreen().currentSelectedItem++;
		
		if( getActiveScreen().currentSelectedItem > getActiveScreenMenuItemListSize() -1 )
		{
			getActiveScreen().currentSelectedItem = 0;
		}
		
		//	change menu queue
		moveMenuItemList();
	}
	
	/**
	 * Each prepare method fills its own slot in screensMenu. Popup builders call
	 * initializeTextScrolling first so the chunk is added at offset 0.
	 */
	private void prepareMenuScreens()
	{
		prepareNormaMenuItemsListScreen();
		prepareMenuLevelScreen();
		prepareInGameMenuItemsListScreen();
		prepareMenuInfoScreen();
		
		prepareMenuHelpScreen();
		prepareMenuControlsScreen();
		prepareMenuStrategyScreen();
		prepareMenuBonusesScreen();
		prepareMenuAboutScreen();

		prepareMenuHighscoreScreen();
		prepareMenuSettingsScreen();		
		prepareExitGameQuestionScreen();		
		prepareMenuHighscoreScreen();
		prepareEnteringHighscoresScreen();
		prepareLostGameStateQuestionScreen();
		prepareMenuLanguageChangeScreen();
		prepareResetHighscoresQuestionScreen();
		prepareControlKeyOptionsScreen();
		prepareSetControlKeyListScreen();
		prepareInvalidSetControlKeysScreen();
		prepareLeaveCurrentGameQuestionScreen();
		
		prepareMenuScoringScreen();
	}
	/**
	 * Builds the main list, where each row is a button image with its text in it, so the item list
	 * and the button list hold the same element indexes. At most five buttons are made.
	 */
	private void addToScreenNewMenuButtons(int screenId)
	{		
		int menuLineH = blockCanvas.getImageHeight(122);
		int offY = 2;
		int touchRegionMenuItemWidth = blockCanvas.getImageWidth(122);
		int touchRegionMenuItemHeight = blockCanvas.getImageHeight(122);
		// Rows start one screen share minus one button height from the top. For example, a
		// 480-pixel canvas with 3 items and a 60-pixel button gives 160 - 60 = 100.
		int menuItemsPosY = GameCanvas.canvasHeight/screensMenu[screenId].menu.length - touchRegionMenuItemHeight;
		
		// Buttons sit near the right edge: half the image width plus 20 in from the canvas width.
		int x = GameCanvas.canvasWidth-touchRegionMenuItemWidth/2-20;
		int buttonsNum = screensMenu[screenId].menu.length;
		
		if(buttonsNum > 5)
		{
			buttonsNum = 5;
		}
		
		screensMenu[screenId].IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS = new int[buttonsNum];
		screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST = new int[buttonsNum];
		screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_LIST = new int[buttonsNum];
		
		int middleIdxOfMenuItemList = 2;
		
		for(int i = 0; i < buttonsNum; i++)
		{
			String menuText = blockCanvas.getText(screensMenu[screenId].menu[i]);
			
			//	button
			screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i] = screensMenu[screenId].addButtonScreenElement(blockCanvas, 
																				122, 
																				130, 
																				menuText, blockCanvas.getFontNormal(), x, menuItemsPosY + offY, 
																				GameCanvas.canvasWidth, menuLineH, 36, 
																				100, 100);
			//	list of visible components
			screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_LIST[i] = screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i];
			
			// Picks the middle button for the highlight: position 1 for four buttons, half the
			// count for three or five, and 0 for one or two.
			if(
				(i == 1 && buttonsNum == 4) || 
				(buttonsNum != 4 && i == buttonsNum/middleIdxOfMenuItemList && buttonsNum > middleIdxOfMenuItemList) || 
				(i == 0 && buttonsNum <= middleIdxOfMenuItemList) 
			   )
			{
				//	animation of the selected (middle) button
				screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_SELECTED = blockCanvas.addToScreenAnimation(screensMenu[screenId], 
																					76, 
																					0, 
																					GameCanvas.canvasWidth/2+1, 
																					menuItemsPosY+offY+0+touchRegionMenuItemHeight/2 , 
																					false, 
																					100);
			}
			
			//	change touch parameters relative to screen element
			screensMenu[screenId].setTouchRegionWidth(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i], touchRegionMenuItemWidth);
			screensMenu[screenId].setTouchRegionHeight(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i], touchRegionMenuItemHeight);
			screensMenu[screenId].setConstantTouchRegionRect(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i], true);
			
			
			// Each button is placed one image height plus 3 pixels below the one before it.
			offY += touchRegionMenuItemHeight + 3;
		}
	}
	
	/**
	 * The main list has a logo but no softkeys; it is the only screen built with
	 * addToScreenNewMenuButtons.
	 */
	private void prepareNormaMenuItemsListScreen()
	{
		screensMenu[SCREEN_MENU_NORMAL_ITEM_LIST] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_NORMAL_ITEM_LIST]);
		screensMenu[SCREEN_MENU_NORMAL_ITEM_LIST].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_NORMAL_ITEM_LIST]);
		
		screensMenu[SCREEN_MENU_NORMAL_ITEM_LIST].menu = mainMenu;
		
		addToScreenNewMenuButtons(SCREEN_MENU_NORMAL_ITEM_LIST);
	}
	
	/**
	 * The in-game list gets select and exit softkeys, and its menu loses the last entry when more
	 * games are disabled.
	 */
	private void prepareInGameMenuItemsListScreen()
	{
		screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST]);
		screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST]);
		screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST], blockCanvas.getText(Parameters.TEXT_ID_SELECT));
		screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST], blockCanvas.getText(Parameters.TEXT_ID_EXIT));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST], 70, 70);
		
		//	the last item is shown only when more games are enabled
		if(blockCanvas.isMoreGamesEnabled())
		{
			screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST].menu = inGameMenu;
		}
		else
		{
			screensMenu[SCREEN_MENU_IN_GAME_ITEM_LIST].menu = getMenuWithoutLastItem(inGameMenu);  
		}
		
		addToScreenButtonsForMenuItems(SCREEN_MENU_IN_GAME_ITEM_LIST);
		addToScreenTextMenuItems(SCREEN_MENU_IN_GAME_ITEM_LIST);
	}

	/**
	 * Lays out the level label two list lines below the menu start, with an up arrow above it and
	 * a down arrow below the third line.
	 */
	private void prepareMenuLevelScreen()
	{
		int menuLineH = getMenuLineSize();
		int menuPosY = blockCanvas.getMenuStartPositionY();
		
		int arrowVerticalWidth = arrowsVertical.getCollisionRect(0)[2];
		int arrowVerticalHeight = arrowsVertical.getCollisionRect(0)[3];
		
		screensMenu[SCREEN_MENU_LEVEL] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_LEVEL]);
		screensMenu[SCREEN_MENU_LEVEL].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_LEVEL]);
		screensMenu[SCREEN_MENU_LEVEL].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_LEVEL], blockCanvas.getText(Parameters.TEXT_ID_OK));
		screensMenu[SCREEN_MENU_LEVEL].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_LEVEL], blockCanvas.getText(Parameters.TEXT_ID_CANCEL));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_LEVEL], 70, 70);
		
		screensMenu[SCREEN_MENU_LEVEL].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_LEVEL], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_UP, 
																				GameCanvas.canvasWidth/2 - arrowVerticalWidth/2, 
																				menuPosY+menuLineH - arrowVerticalHeight, 
																				false, 
																				400);
		
		String menuText = blockCanvas.getText(levelMenu[0]) + " " + blockCanvas.getLevel();
		
		// The label is built with the level at init time; updateLevelNumberText refreshes it on
		// every entry.
		screensMenu[SCREEN_MENU_LEVEL].IDX_SCREEN_ELEMENT_TEXT_LABEL = screensMenu[SCREEN_MENU_LEVEL].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontSelected(), GameCanvas.canvasWidth/2, menuLineH*2 +menuPosY, GameCanvas.canvasWidth, menuLineH, 36, 100, 100);
		
		screensMenu[SCREEN_MENU_LEVEL].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_LEVEL], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_DOWN, 
																				GameCanvas.canvasWidth/2 - arrowVerticalWidth/2, 
																				menuLineH*3 + menuPosY + arrowVerticalHeight + 0, 
																				false, 
																				400);
	}
	
	/**
	 * The info list shows buttons plus text rows built from infoMenu.
	 */
	private void prepareMenuInfoScreen()
	{
		screensMenu[SCREEN_MENU_INFO] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_INFO]);
		screensMenu[SCREEN_MENU_INFO].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_INFO]);
		screensMenu[SCREEN_MENU_INFO].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_INFO], blockCanvas.getText(Parameters.TEXT_ID_SELECT));
		screensMenu[SCREEN_MENU_INFO].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_INFO], blockCanvas.getText(Parameters.TEXT_ID_BACK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_INFO], 70, 70);
		
		screensMenu[SCREEN_MENU_INFO].menu = infoMenu;
		
		addToScreenButtonsForMenuItems(SCREEN_MENU_INFO);
		addToScreenTextMenuItems(SCREEN_MENU_INFO);
	}
	
	private void prepareMenuHelpScreen()
	{
		screensMenu[SCREEN_MENU_HELP] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_HELP]);
		screensMenu[SCREEN_MENU_HELP].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_HELP]);
		screensMenu[SCREEN_MENU_HELP].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_HELP], blockCanvas.getText(Parameters.TEXT_ID_SELECT));
		screensMenu[SCREEN_MENU_HELP].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_HELP], blockCanvas.getText(Parameters.TEXT_ID_BACK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_HELP], 70, 70);
		
		screensMenu[SCREEN_MENU_HELP].menu = helpMenu;
		
		addToScreenButtonsForMenuItems(SCREEN_MENU_HELP);
		addToScreenTextMenuItems(SCREEN_MENU_HELP);
	}
	
	/**
	 * A popup is a semi-transparent box seven normal lines high with the text inside it, plus up
	 * and down arrows on the right edge inside the margin.
	 */
	private void prepareMenuControlsScreen()
	{
		//	***** text chunk *****
		int normalFontHeight = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		int visibleTextHeight = normalFontHeight * 7; 
		
		int arrowVerticalWidth = arrowsVertical.getCollisionRect(0)[2];
		
		initializeTextScrolling(textChunkHelpControls);
		
		screensMenu[SCREEN_MENU_HELP_CONTROLS] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_HELP_CONTROLS]);
		screensMenu[SCREEN_MENU_HELP_CONTROLS].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_HELP_CONTROLS]);
		screensMenu[SCREEN_MENU_HELP_CONTROLS].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_HELP_CONTROLS], blockCanvas.getText(Parameters.TEXT_ID_OK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_HELP_CONTROLS], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_HELP_CONTROLS], visibleTextHeight, getMenuStartPositionY());
		
		screensMenu[SCREEN_MENU_HELP_CONTROLS].IDX_SCREEN_ELEMENT_TEXT_CHUNK = blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_HELP_CONTROLS], textChunkHelpControls, getMenuStartPositionX(), getMenuStartPositionY(), textScrollPosition, visibleTextHeight);
		
		//	***** scroll text arrows *****
		
		screensMenu[SCREEN_MENU_HELP_CONTROLS].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_CONTROLS], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_UP, 
																				GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																				getMenuStartPositionY(), 
																				false, 
																				400);
		
		screensMenu[SCREEN_MENU_HELP_CONTROLS].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_CONTROLS], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_DOWN, 
																				GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																				getMenuStartPositionY() + visibleTextHeight - blockCanvas.getImageHeight(49) /2, 
																				false, 
																				400);
	}
	
	private void prepareMenuStrategyScreen()
	{
		//	***** text form textChunk *****
		
		int normalFontHeight = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		int visibleTextHeight = normalFontHeight * 7;
		
		int arrowVerticalWidth = arrowsVertical.getCollisionRect(0)[2];
		int arrowVerticalHeight = arrowsVertical.getCollisionRect(0)[3];
		
		initializeTextScrolling(textChunkHelpStrategy);
		
		//	***** screen elemets ******
		
		screensMenu[SCREEN_MENU_HELP_STRATEGY] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_HELP_STRATEGY]);
		screensMenu[SCREEN_MENU_HELP_STRATEGY].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_HELP_STRATEGY]);
		screensMenu[SCREEN_MENU_HELP_STRATEGY].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_HELP_STRATEGY], blockCanvas.getText(Parameters.TEXT_ID_OK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_HELP_STRATEGY], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_HELP_STRATEGY], visibleTextHeight, getMenuStartPositionY());
		
		screensMenu[SCREEN_MENU_HELP_STRATEGY].IDX_SCREEN_ELEMENT_TEXT_CHUNK = blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_HELP_STRATEGY], textChunkHelpStrategy, getMenuStartPositionX(), getMenuStartPositionY(), textScrollPosition, visibleTextHeight);
		
		//	***** scroll text arrows *****
		
		screensMenu[SCREEN_MENU_HELP_STRATEGY].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_STRATEGY], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																		ANIMATION_ID_ARROW_SCROLL_UP, 
																		GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																		getMenuStartPositionY(), 
																		false, 
																		400);
		
		screensMenu[SCREEN_MENU_HELP_STRATEGY].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_STRATEGY], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																		ANIMATION_ID_ARROW_SCROLL_DOWN, 
																		GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																		getMenuStartPositionY() + visibleTextHeight - arrowVerticalHeight, 
																		false, 
																		400);
	}
	
	/**
	 * The bonus popup keeps the top two normal lines for the bonus icon and shifts the text and
	 * vertical arrows down by that amount, leaving five lines of text. Left and right arrows at
	 * the top switch descriptions.
	 */
	private void prepareMenuBonusesScreen()
	{
		//	***** text form textChunk *****
		
		int normalFontHeight = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		
		int spaceForBonusIcon = normalFontHeight * 2;
		
		int visiblePartHeight = normalFontHeight * 7;
		int visibleTextHeight = visiblePartHeight - spaceForBonusIcon;
		
		int textChunkSelected = textChunkHelpBonuses[currentSelectedBonusHelpDescription];
		
		int arrowHorizontalWidth = arrowsHorizontal.getCollisionRect(0)[2];
		int arrowVerticalWidth = arrowsVertical.getCollisionRect(0)[2];
		int arrowVerticalHeight = arrowsVertical.getCollisionRect(0)[3];
		
		initializeTextScrolling(textChunkHelpBonuses[currentSelectedBonusHelpDescription]);
		
		//	***** screen elemets ******
		
		screensMenu[SCREEN_MENU_HELP_BONUSES] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_HELP_BONUSES]);
		screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_HELP_BONUSES]);
		screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_HELP_BONUSES], blockCanvas.getText(Parameters.TEXT_ID_OK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_HELP_BONUSES], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_HELP_BONUSES], visiblePartHeight, getMenuStartPositionY());
		
		//	animated sprite icons
		
		screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ANIMATIONS = new int[bonusesResId.length];
		
		// Every bonus icon is added hidden at the same spot, and only the current description's
		// icon is shown; changeBonusIconAnimation keeps it that way.
		for(int i = 0; i < bonusesResId.length; i++)
		{
			screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ANIMATIONS[i] = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_BONUSES], bonusesResId[i], 9, GameCanvas.canvasWidth/2, getMenuStartPositionY() + normalFontHeight/2, 
																			false, 
																			100);
			
			screensMenu[SCREEN_MENU_HELP_BONUSES].getScreenElementByIndex(screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ANIMATIONS[i]).setVisible(false);
		}
		
		screensMenu[SCREEN_MENU_HELP_BONUSES].getScreenElementByIndex(screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ANIMATIONS[currentSelectedBonusHelpDescription]).setVisible(true);
		
		screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_TEXT_CHUNK = blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_HELP_BONUSES], 
																			textChunkSelected, 
																			getMenuStartPositionX(), 
																			getMenuStartPositionY() + spaceForBonusIcon, 
																			textScrollPosition, 
																			visibleTextHeight);
		
		//	***** change description arrows *****
		
		screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_BONUSES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_HORIZONTAL, 
																		ANIMATION_ID_ARROW_SCROLL_LEFT, 
																		getMenuStartPositionX(), 
																		getMenuStartPositionY(), 
																		false, 
																		400);
		
		screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_BONUSES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_HORIZONTAL, 
																		ANIMATION_ID_ARROW_SCROLL_RIGHT, 
																		GameCanvas.canvasWidth - getMenuStartPositionX() - arrowHorizontalWidth, 
																		getMenuStartPositionY(), 
																		false, 
																		400);
		
		//	***** scroll text arrows *****
		
		screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_BONUSES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																		ANIMATION_ID_ARROW_SCROLL_UP, 
																		GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																		getMenuStartPositionY() + spaceForBonusIcon, 
																		false, 
																		400);
		
		screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HELP_BONUSES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																		ANIMATION_ID_ARROW_SCROLL_DOWN, 
																		GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																		getMenuStartPositionY() + visibleTextHeight - arrowVerticalHeight + spaceForBonusIcon, 
																		false, 
																		400);
	}
	
	private void prepareMenuAboutScreen()
	{
		//	***** text chunk *****
		int normalFontHeight = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		int visibleTextHeight = normalFontHeight * 7;
		
		int arrowVerticalWidth = arrowsVertical.getCollisionRect(0)[2];
		int arrowVerticalHeight = arrowsVertical.getCollisionRect(0)[3];
		
		initializeTextScrolling(textChunkAbout);
		
		screensMenu[SCREEN_MENU_ABOUT] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_ABOUT]);
		screensMenu[SCREEN_MENU_ABOUT].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_ABOUT]);
		screensMenu[SCREEN_MENU_ABOUT].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_ABOUT], blockCanvas.getText(Parameters.TEXT_ID_OK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_ABOUT], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_ABOUT], visibleTextHeight, getMenuStartPositionY());
		
		screensMenu[SCREEN_MENU_ABOUT].IDX_SCREEN_ELEMENT_TEXT_CHUNK = blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_ABOUT], textChunkAbout, getMenuStartPositionX(), getMenuStartPositionY(), textScrollPosition, visibleTextHeight);
		
		//	***** scroll text arrows *****
		
		screensMenu[SCREEN_MENU_ABOUT].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_ABOUT], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_UP, 
																				GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																				getMenuStartPositionY(), 
																				false, 
																				400);
		
		screensMenu[SCREEN_MENU_ABOUT].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_ABOUT], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_DOWN, 
																				GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																				getMenuStartPositionY() + visibleTextHeight - arrowVerticalHeight, 
																				false, 
																				400);
	}
	
	/**
	 * The highscores screen puts a title line above two text columns, names at the left margin and
	 * scores starting at half the canvas width, with five lines visible inside a seven-line box.
	 */
	private void prepareMenuHighscoreScreen()
	{
		//	***** text chunk *****
		
		int normalFontHeight = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		int visibleTextHeight = normalFontHeight * 5;
		int menuLineH = getMenuLineSize();
		int menuPosY = getMenuStartPositionY();
		
		int arrowVerticalWidth = arrowsVertical.getCollisionRect(0)[2];
		int arrowVerticalHeight = arrowsVertical.getCollisionRect(0)[3];
		
		//	***** text form textChunk *****
		
		screensMenu[SCREEN_MENU_HIGHSCORES] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_HIGHSCORES]);
		screensMenu[SCREEN_MENU_HIGHSCORES].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_HIGHSCORES]);
		screensMenu[SCREEN_MENU_HIGHSCORES].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_HIGHSCORES], blockCanvas.getText(Parameters.TEXT_ID_OK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_HIGHSCORES], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_HIGHSCORES], normalFontHeight * 7, getMenuStartPositionY());
		
		String menuText = blockCanvas.getText(Parameters.TEXT_ID_HIGH_SCORES);
		
		screensMenu[SCREEN_MENU_HIGHSCORES].IDX_SCREEN_ELEMENT_TEXT_LABEL = screensMenu[SCREEN_MENU_HIGHSCORES].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth/2, menuPosY, GameCanvas.canvasWidth, menuLineH, 36, 110);
		
		screensMenu[SCREEN_MENU_HIGHSCORES].IDX_SCREEN_ELEMENT_TEXT_CHUNK_PLAYER_NAMES = blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_HIGHSCORES], 
																								textChunkHighScorePlayerNameList, 
																								getMenuStartPositionX(), 
																								getMenuStartPositionY() + menuLineH, 
																								textScrollPosition, 
																								visibleTextHeight);
		
		screensMenu[SCREEN_MENU_HIGHSCORES].IDX_SCREEN_ELEMENT_TEXT_CHUNK_PLAYER_SCORES = blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_HIGHSCORES], 
																								textChunkHighScoresList, 
																								getMenuStartPositionX() + GameCanvas.canvasWidth/2, 
																								getMenuStartPositionY() + menuLineH, 
																								textScrollPosition, 
																								visibleTextHeight);
		
		//	***** scroll text arrows *****
		
		screensMenu[SCREEN_MENU_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HIGHSCORES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_UP, 
																				GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																				getMenuStartPositionY() + menuLineH, 
																				false, 
																				400);
		
		screensMenu[SCREEN_MENU_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_HIGHSCORES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_DOWN, 
																				GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																				getMenuStartPositionY() + menuLineH + visibleTextHeight - arrowVerticalHeight, 
																				false, 
																				400);
		
	}
	
	/**
	 * Builds the settings list from settingsMenu minus ids 62 and 89, with buttons for up to five
	 * visible rows and one text label for every remaining row.
	 */
	private void prepareMenuSettingsScreen()
	{
		int menuLineH = getMenuLineSize();
		int offY = 0;
		int menuPosY = getMenuStartPositionY();
		int touchRegionMenuItemWidth = blockCanvas.getImageWidth(21);
		
		screensMenu[SCREEN_MENU_SETTINGS] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_SETTINGS]);
		screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_SETTINGS]);
		screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_SETTINGS], blockCanvas.getText(Parameters.TEXT_ID_SELECT));
		screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_SETTINGS], blockCanvas.getText(Parameters.TEXT_ID_BACK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_SETTINGS], 70, 70);
		
		screensMenu[SCREEN_MENU_SETTINGS].menu = settingsMenu;
		
		//	remove control keys items from settings menu
		int settingsControlKeysIdx = -1;
		
		// The control-keys id is searched for, not taken from a fixed position, so it can be
		// removed wherever it sits in settingsMenu.
		for(int i = 0; i < screensMenu[SCREEN_MENU_SETTINGS].menu.length; i++)
		{
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 62)
			{
				settingsControlKeysIdx = i;
			}
		}
		
		screensMenu[SCREEN_MENU_SETTINGS].menu = getMenuWithoutGivenItemIdx(screensMenu[SCREEN_MENU_SETTINGS].menu, settingsControlKeysIdx);
		
		//	remove volume
		int settingsVolumeIdx = -1;
		
		for(int i = 0; i < screensMenu[SCREEN_MENU_SETTINGS].menu.length; i++)
		{
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 89)
			{
				settingsVolumeIdx = i;
			}
		}
		
		screensMenu[SCREEN_MENU_SETTINGS].menu = getMenuWithoutGivenItemIdx(screensMenu[SCREEN_MENU_SETTINGS].menu, settingsVolumeIdx);
		
		int itemsNum = screensMenu[SCREEN_MENU_SETTINGS].menu.length;
		
		if(itemsNum > 5)
		{
			itemsNum = 5;
		}
		
		screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS = new int[itemsNum];
		// The item list covers all remaining rows, while the visible-index array is capped at
		// five; setMenuItemsQueue shows five rows at a time around the selection.
		screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_ITEM_LIST = new int[screensMenu[SCREEN_MENU_SETTINGS].menu.length];
		
		addToScreenButtonsForMenuItems(SCREEN_MENU_SETTINGS);
		
		for(int i = 0; i < screensMenu[SCREEN_MENU_SETTINGS].menu.length; i++)
		{
			String menuText = blockCanvas.getText(screensMenu[SCREEN_MENU_SETTINGS].menu[i]);
			
			//	change button "music" text
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 7)
			{
				if(blockCanvas.isAudioOff())
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_AUDIO) + " " + blockCanvas.getText(Parameters.TEXT_ID_OFF);
				}
				else if(blockCanvas.isSfxEnabled())
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_SFX);
				}
				else
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_MUSIC);
				}
			}

			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 25)
			{
				if(blockCanvas.isBonusesEnabled())
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_BONUSES_ENABLE);
				}
				else
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_BONUSES_DISABLE);
				}
			}
			
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 48)
			{
				menuText = blockCanvas.getText(screensMenu[SCREEN_MENU_SETTINGS].menu[i]) + " " + blockCanvas.getText(blocksetOptionNames[blockCanvas.getBlocksetCurrentId()]);
			}
			
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 59)
			{
				if(blockCanvas.isGhostLocatorEnabled())
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_GHOST_LOCATOR) + " " + blockCanvas.getText(Parameters.TEXT_ID_ON);
				}
				else
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_GHOST_LOCATOR) + " " + blockCanvas.getText(Parameters.TEXT_ID_OFF);
				}
			}
			
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 79)
			{
				if(blockCanvas.isVibrationEnabled())
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_VIBRATION) + " " + blockCanvas.getText(Parameters.TEXT_ID_ON);
				}
				else
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_VIBRATION) + " " + blockCanvas.getText(Parameters.TEXT_ID_OFF);
				}
			}
			
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 89)
			{
				menuText = blockCanvas.getText(Parameters.TEXT_ID_VOLUME) + " " + blockCanvas.getVolume() + "%";
			}
			if(i == screensMenu[SCREEN_MENU_SETTINGS].currentSelectedItem)
			{
				screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_ITEM_LIST[i] = screensMenu[SCREEN_MENU_SETTINGS].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth/2, menuPosY + offY, GameCanvas.canvasWidth, menuLineH, 36, 100);
			}
			else
			{
				screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_ITEM_LIST[i] = screensMenu[SCREEN_MENU_SETTINGS].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth/2, menuPosY + offY, GameCanvas.canvasWidth, menuLineH, 36, 100);
			}
			
			//	change parameters touch width
			screensMenu[SCREEN_MENU_SETTINGS].setTouchRegionWidth(screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_ITEM_LIST[i], touchRegionMenuItemWidth);
			
			//	change touch parameters relative to screen element
			screensMenu[SCREEN_MENU_SETTINGS].setConstantTouchRegionRect(screensMenu[SCREEN_MENU_SETTINGS].IDX_SCREEN_ELEMENT_ITEM_LIST[i], true);
			
			// These positions are only the first layout; setMenuItemsQueue moves the rows each
			// time the selection changes.
			offY += menuLineH;
		}
	}
	
	/**
	 * A question screen sizes its box to the full height of its chunk, so the question is never
	 * scrolled; it is placed at the question start position.
	 */
	private void prepareExitGameQuestionScreen()
	{
		int visibleTextHeight = blockCanvas.getTextChunkHeight(textChunkExitGameQuestion);
		
		screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION]);
		screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION]);
		screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION], blockCanvas.getText(Parameters.TEXT_ID_YES));
		screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION], blockCanvas.getText(Parameters.TEXT_ID_NO));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION], visibleTextHeight, getMenuQuestionStartPositionY());
		
		blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_EXIT_GAME_QUESTION], textChunkExitGameQuestion, getMenuStartPositionX(), getMenuQuestionStartPositionY(), textScrollPosition, visibleTextHeight);
	}
	
	/**
	 * Centres five letter cells, each as wide as "W". For example, a 240-pixel canvas with
	 * 12-pixel cells starts at 120 - 30 = 90, so the cells are at 90, 102 and so on, and the right
	 * arrow is at 6*12 + 90 = 162.
	 */
	private void prepareEnteringHighscoresScreen()
	{
		int menuLineH = getMenuLineSize();
		
		int wideCharacterWidth = blockCanvas.getTextWidth("W", blockCanvas.getFontNormal());
		int fontHeight = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		
		int playerNameTextOffsetY = getMenuStartPositionY() + fontHeight*4; 
		int playerNameTextOffsetX = (GameCanvas.canvasWidth >> 1) - (playerNameLetterPositions.length * wideCharacterWidth>>1);
		
		int correctionX = 1;
		int correctionY = -4;
		
		int arrowVerticalHeight = arrowsVertical.getCollisionRect(0)[3];
		int arrowHorizontalWidth = arrowsHorizontal.getCollisionRect(0)[2];
		
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES]);
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES]);
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], blockCanvas.getText(Parameters.TEXT_ID_OK));
		// The right softkey is labelled with the case switch, because CANCEL toggles letter case
		// in this state.
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], "A>a");
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], menuLineH * 4 + 18, getMenuStartPositionY());
		
		//	Score
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].addTextLabelScreenElement(blockCanvas, blockCanvas.getText(Parameters.TEXT_ID_SCORE), 3, wideCharacterWidth*3, getMenuStartPositionY()-(menuLineH>>1)+3+menuLineH, GameCanvas.canvasWidth, GameCanvas.canvasHeight, 96, 100);
		// The score label index is kept so updateHighscoresEnteringNameScreenElements can show the
		// latest game score.
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_PLAYER_SCORE_LABEL = screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].addTextLabelScreenElement(blockCanvas, String.valueOf(blockCanvas.getGameScore()), 3, (GameCanvas.canvasWidth>>1)+24, getMenuStartPositionY()-(menuLineH>>1)+3+menuLineH, GameCanvas.canvasWidth, GameCanvas.canvasHeight, 96, 100);
		
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
				 																				ANIMATION_ID_ARROW_SCROLL_UP, 
																								playerNameTextOffsetX - correctionX, 
																								playerNameTextOffsetY - fontHeight - arrowVerticalHeight, 
																								false, 
																								400);
		
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
				 																				ANIMATION_ID_ARROW_SCROLL_DOWN,
																								playerNameTextOffsetX - correctionX, 
																								fontHeight*2 + playerNameTextOffsetY + correctionY, 
																								false, 
																								400);
		
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_HORIZONTAL, 
				 																				ANIMATION_ID_ARROW_SCROLL_LEFT, 
																								playerNameTextOffsetX - arrowHorizontalWidth - wideCharacterWidth, 
																								playerNameTextOffsetY, 
																								false, 
																								400);
		
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_HORIZONTAL, 
				 																				ANIMATION_ID_ARROW_SCROLL_RIGHT,
																								(playerNameLetterPositions.length + 1) * wideCharacterWidth + playerNameTextOffsetX, 
																								playerNameTextOffsetY, 
																								false, 
																								400);
		
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY = new int[playerNameLetterPositions.length];
		
		for(int i = 0; i < playerNameLetterPositions.length; i++)
		{			
			// Letter cells start empty and are filled on entry by
			// updateHighscoresEnteringNameScreenElements.
			screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY[i] = screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].addTextLabelScreenElement(blockCanvas, "",
																																3,
																																i * wideCharacterWidth + playerNameTextOffsetX,
																																playerNameTextOffsetY,
																																wideCharacterWidth,
																																fontHeight,
																																96, 100);
		}
	}
	
	private void prepareLostGameStateQuestionScreen()
	{
		int visibleTextHeight = blockCanvas.getTextChunkHeight(textChunkLostGameQuestion);
		
		screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION]);
		screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION]);
		screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION], blockCanvas.getText(Parameters.TEXT_ID_YES));
		screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION], blockCanvas.getText(Parameters.TEXT_ID_NO));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION], visibleTextHeight, getMenuQuestionStartPositionY());
		
		blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_LOST_GAME_STATE_QUESTION], textChunkLostGameQuestion, getMenuStartPositionX(), getMenuQuestionStartPositionY(), textScrollPosition, visibleTextHeight);
}
	
	/**
	 * The language list has no logo. Every flag sits at the same centred spot 10 pixels from the
	 * top, and setMenuFlagItemsQueue shows only the selected one.
	 */
	private void prepareMenuLanguageChangeScreen()
	{
		screensMenu[SCREEN_MENU_CHANGE_LANGUAGE] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_CHANGE_LANGUAGE]);
		screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_CHANGE_LANGUAGE], blockCanvas.getText(Parameters.TEXT_ID_OK));
		screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_CHANGE_LANGUAGE], blockCanvas.getText(Parameters.TEXT_ID_BACK));
		
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_CHANGE_LANGUAGE], 70, 70);
		
		screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].menu = languageMenu;
		
		screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].IDX_SCREEN_ELEMENT_ITEM_LIST = new int[languageMenu.length];
		screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST = new int[languageMenuFlags.length];
		
		addToScreenButtonsForMenuItems(SCREEN_MENU_CHANGE_LANGUAGE);
		addToScreenTextMenuItems(SCREEN_MENU_CHANGE_LANGUAGE);
		
		//	create flags
		for(int i = 0; i < languageMenuFlags.length; i++)
		{
			int flagImgId = languageMenuFlags[i];
			int flagImageWidth = blockCanvas.getImageWidth(flagImgId);
			int flagImageHeight = blockCanvas.getImageHeight(flagImgId);
			
			int flagImageOffsetX = (GameCanvas.canvasWidth - flagImageWidth) / 2;
			int flagImageOffsetY = 10;
			
			screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST[i] = screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].addImageScreenElement(blockCanvas, flagImgId, flagImageOffsetX, flagImageOffsetY, flagImageWidth, flagImageHeight, 96, 100);
		}
		
	}
	
	private void prepareResetHighscoresQuestionScreen()
	{
		int visibleTextHeight = blockCanvas.getTextChunkHeight(textChunkResetHighscoresQuestion);
		
		screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION]);
		screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION]);
		screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION], blockCanvas.getText(Parameters.TEXT_ID_YES));
		screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION], blockCanvas.getText(Parameters.TEXT_ID_NO));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION], visibleTextHeight, getMenuQuestionStartPositionY());
		
		blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_RESET_HIGHSCORES_QUESTION], textChunkResetHighscoresQuestion, getMenuStartPositionX(), getMenuQuestionStartPositionY(), textScrollPosition, visibleTextHeight);
	}
	
	/**
	 * Builds a two-row list for the control mode and for assigning keys; the mode row's label
	 * shows whether custom mapping is on.
	 */
	private void prepareControlKeyOptionsScreen()
	{
		int menuLineH = getMenuLineSize();
		int offY = 0;
		int menuPosY = getMenuStartPositionY();
		int touchRegionMenuItemWidth = blockCanvas.getImageWidth(21);
		
		screensMenu[SCREEN_MENU_CONTROL_KEYS] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_CONTROL_KEYS]);
		screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_CONTROL_KEYS]);
		screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_CONTROL_KEYS], blockCanvas.getText(Parameters.TEXT_ID_SELECT));
		screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_CONTROL_KEYS], blockCanvas.getText(Parameters.TEXT_ID_BACK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_CONTROL_KEYS], 70, 70);
		
		screensMenu[SCREEN_MENU_CONTROL_KEYS].menu = controlKeysMenu;
		
		screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST = new int[controlKeysMenu.length];
		
		int itemsNum = screensMenu[SCREEN_MENU_CONTROL_KEYS].menu.length;
		
		if(itemsNum > 5)
		{
			itemsNum = 5;
		}
		
		screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS = new int[itemsNum];
		
		addToScreenButtonsForMenuItems(SCREEN_MENU_CONTROL_KEYS);
		
		for(int i = 0; i < screensMenu[SCREEN_MENU_CONTROL_KEYS].menu.length; i++)
		{
			String menuText = blockCanvas.getText(screensMenu[SCREEN_MENU_CONTROL_KEYS].menu[i]);
			
			if(controlKeysMenu[i] == 63)
			{
				if(blockCanvas.isMappingKeyInputEnabledInGame())
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_CONTROLS_CUSTOM);
				}
				else
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_CONTROLS_DEFAULT);
				}
			}
			
			if(i == screensMenu[SCREEN_MENU_CONTROL_KEYS].currentSelectedItem)
			{
				screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST[i] = screensMenu[SCREEN_MENU_CONTROL_KEYS].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth/2, menuPosY + offY, GameCanvas.canvasWidth, menuLineH, 36, 100);
			}
			else
			{
				screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST[i] = screensMenu[SCREEN_MENU_CONTROL_KEYS].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth/2, menuPosY + offY, GameCanvas.canvasWidth, menuLineH, 36, 100);
			}
			
			//	change parameters touch width
			screensMenu[SCREEN_MENU_CONTROL_KEYS].setTouchRegionWidth(screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST[i], touchRegionMenuItemWidth);
			
			//	change touch parameters relative to screen element
			screensMenu[SCREEN_MENU_CONTROL_KEYS].setConstantTouchRegionRect(screensMenu[SCREEN_MENU_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST[i], true);
			
			offY += menuLineH;
		}
	}
	
	/**
	 * Row text starts as each control's name followed by SIGNS_CONTROL for the same position. On
	 * ENTER, changeKeyMappingInListLabels replaces it with the key actually assigned.
	 */
	private void prepareSetControlKeyListScreen()
	{
		int menuLineH = getMenuLineSize();
		int offY = 0;
		int menuPosY = getMenuStartPositionY();
		int touchRegionMenuItemWidth = blockCanvas.getImageWidth(21);
		
		screensMenu[SCREEN_MENU_SET_CONTROL_KEYS] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_SET_CONTROL_KEYS]);
		screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_SET_CONTROL_KEYS]);
		screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_SET_CONTROL_KEYS], blockCanvas.getText(Parameters.TEXT_ID_BACK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_SET_CONTROL_KEYS], 70, 70);
		
		screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].menu = controlSetKeysListMenu;
		
		screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST = new int[controlSetKeysListMenu.length];
		
		int itemsNum = screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].menu.length;
		
		if(itemsNum > 5)
		{
			itemsNum = 5;
		}
		
		screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS = new int[itemsNum];
		
		addToScreenButtonsForMenuItems(SCREEN_MENU_SET_CONTROL_KEYS);
		
		for(int i = 0; i < screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].menu.length; i++)
		{
			String menuText = blockCanvas.getText(screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].menu[i]) + " " + Config.SIGNS_CONTROL[i];
			
			if(i == screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].currentSelectedItem)
			{
				screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST[i] = screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth/2, menuPosY + offY, GameCanvas.canvasWidth, menuLineH, 36, 100);
			}
			else
			{
				screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST[i] = screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth/2, menuPosY + offY, GameCanvas.canvasWidth, menuLineH, 36, 100);
			}
			
			//	change parameters touch width
			screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].setTouchRegionWidth(screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST[i], touchRegionMenuItemWidth);
			
			//	change touch parameters relative to screen element
			screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].setConstantTouchRegionRect(screensMenu[SCREEN_MENU_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_ITEM_LIST[i], true);
			
			offY += menuLineH;
		}
	}
	
	private void prepareInvalidSetControlKeysScreen()
	{
		int visibleTextHeight = blockCanvas.getTextChunkHeight(textChunkSetAllKeysInfo);
		
		screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS]);
		screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS]);
		screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS], blockCanvas.getText(Parameters.TEXT_ID_RESET));
		screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS], blockCanvas.getText(Parameters.TEXT_ID_BACK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS], visibleTextHeight, getMenuQuestionStartPositionY());
		
		blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_INVALID_SET_CONTROL_KEYS], textChunkSetAllKeysInfo, getMenuStartPositionX(), getMenuQuestionStartPositionY(), textScrollPosition, visibleTextHeight);
	}
	
	private void prepareLeaveCurrentGameQuestionScreen()
	{
		int visibleTextHeight = blockCanvas.getTextChunkHeight(textChunkLeaveCurrentGameQuestion);
		
		screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION]);
		screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION]);
		screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION], blockCanvas.getText(Parameters.TEXT_ID_YES));
		screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = blockCanvas.addToScreenRightSoftKey(screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION], blockCanvas.getText(Parameters.TEXT_ID_NO));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION], visibleTextHeight, getMenuQuestionStartPositionY());
		
		blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_LEAVE_CURRENT_GAME_QUESTION], textChunkLeaveCurrentGameQuestion, getMenuStartPositionX(), getMenuQuestionStartPositionY(), textScrollPosition, visibleTextHeight);
	}
	
	private void prepareMenuScoringScreen()
	{
		//	***** text chunk *****
		int normalFontHeight = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		int visibleTextHeight = normalFontHeight * 7;
		
		int arrowVerticalWidth = arrowsVertical.getCollisionRect(0)[2];
		int arrowVerticalHeight = arrowsVertical.getCollisionRect(0)[3];
		
		initializeTextScrolling(textChunkScoring);
		
		screensMenu[SCREEN_MENU_SCORING] = new Screen();
		
		blockCanvas.addToScreenBackground(screensMenu[SCREEN_MENU_SCORING]);
		screensMenu[SCREEN_MENU_SCORING].IDX_SCREEN_ELEMENT_TITLE_LOGO = blockCanvas.addToScreenLogo(screensMenu[SCREEN_MENU_SCORING]);
		screensMenu[SCREEN_MENU_SCORING].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = blockCanvas.addToScreenLeftSoftKey(screensMenu[SCREEN_MENU_SCORING], blockCanvas.getText(Parameters.TEXT_ID_OK));
		
		blockCanvas.setSoftKeysConstantTouchAreas(screensMenu[SCREEN_MENU_SCORING], 70, 70);
		
		blockCanvas.addToScreenTransparetnBackGround(screensMenu[SCREEN_MENU_SCORING], visibleTextHeight, getMenuStartPositionY());
		
		screensMenu[SCREEN_MENU_SCORING].IDX_SCREEN_ELEMENT_TEXT_CHUNK = blockCanvas.addToScreenText(screensMenu[SCREEN_MENU_SCORING], textChunkScoring, getMenuStartPositionX(), getMenuStartPositionY(), textScrollPosition, visibleTextHeight);
		
		//	***** scroll text arrows *****
		
		screensMenu[SCREEN_MENU_SCORING].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_SCORING], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_UP, 
																				GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																				getMenuStartPositionY(), 
																				false, 
																				400);
		
		screensMenu[SCREEN_MENU_SCORING].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN = blockCanvas.addToScreenAnimation(screensMenu[SCREEN_MENU_SCORING], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_VERTICAL, 
																				ANIMATION_ID_ARROW_SCROLL_DOWN, 
																				GameCanvas.canvasWidth - getMenuStartPositionX() - arrowVerticalWidth, 
																				getMenuStartPositionY() + visibleTextHeight - arrowVerticalHeight, 
																				false, 
																				400);
	}

	
	private int getMenuStartPositionY()
	{
		return blockCanvas.getMenuStartPositionY();
	}
	
	private int getMenuQuestionStartPositionY()
	{
		return blockCanvas.getQuestionStartPositionY();
	}
	
	private int getMenuStartPositionX()
	{
		return blockCanvas.getMenuStartPositionX();
	}
	
	/**
	 * One and a half font heights, cut by integer division: a 13-pixel font gives 13 + 6 = 19.
	 */
	private int getMenuLineSize()
	{
		int menuLineH = blockCanvas.getFontSize(blockCanvas.getFontNormal());
		return menuLineH + (menuLineH * 50 / 100);
	}
	
	/**
	 * Adds one centred text label for every menu entry, spaced one list line apart, with a fixed
	 * touch area the size of image 21, and prepares a visible-index array of at most five.
	 */
	private void addToScreenTextMenuItems(int screenId)
	{
		int menuLineH = getMenuLineSize();
		int offY = 2;
		int touchRegionMenuItemWidth = blockCanvas.getImageWidth(21);
		int touchRegionMenuItemHeight = blockCanvas.getImageHeight(21);
		int menuItemsPosY = getMenuStartPositionY();
	
		screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_LIST = new int[screensMenu[screenId].menu.length];
		
		for(int i = 0; i < screensMenu[screenId].menu.length; i++)
		{
			String menuText = blockCanvas.getText(screensMenu[screenId].menu[i]);
			
			screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_LIST[i] = screensMenu[screenId].addTextLabelScreenElement(blockCanvas, menuText, blockCanvas.getFontNormal(), GameCanvas.canvasWidth/2, menuItemsPosY + offY, GameCanvas.canvasWidth, menuLineH, 36, 100, 100);
			
			//	change parameters touch width
			screensMenu[screenId].setTouchRegionWidth(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_LIST[i], touchRegionMenuItemWidth);
			
			//	change parameters touch height
			screensMenu[screenId].setTouchRegionHeight(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_LIST[i], touchRegionMenuItemHeight);
			
			screensMenu[screenId].setConstantTouchRegionRect(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_LIST[i], true);
			
			offY += menuLineH;
		}

		int itemsNum = screensMenu[screenId].menu.length;
		
		if(itemsNum > 5)
		{
			itemsNum = 5;
		}
		
		screensMenu[screenId].IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS = new int[itemsNum];
	}
	
	/**
	 * Adds up to five button images centred on the canvas, from 5 pixels above the menu start and
	 * image-21 height plus 3 apart. The middle one uses image 22 and carries the highlight
	 * animation, while every touch area keeps image 21's size.
	 */
	private void addToScreenButtonsForMenuItems(int screenId)
	{
		int menuLineH = getMenuLineSize();
		int offY = -5;
		int touchRegionMenuItemWidth = blockCanvas.getImageWidth(21);
		int touchRegionMenuItemHeight = blockCanvas.getImageHeight(21);
		
		int menuItemsPosY = getMenuStartPositionY();
		
		int buttonsNum = screensMenu[screenId].menu.length;
		
		if(buttonsNum > 5)
		{
			buttonsNum = 5;
		}
		
		screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST = new int[buttonsNum];
		
		int selectedButtonResId = 22;
		int normalButtonResId = 21;
		
		int middleIdxOfMenuItemList = 2;
		int buttonResId;
		
		for(int i = 0; i < buttonsNum; i++)
		{
			if(
				(i == 1 && buttonsNum == 4) || 
				(buttonsNum != 4 && i == buttonsNum/middleIdxOfMenuItemList && buttonsNum > middleIdxOfMenuItemList) || 
				(i == 0 && buttonsNum <= middleIdxOfMenuItemList) 
			   )
			{
				buttonResId = selectedButtonResId;
			}
			else
			{
				buttonResId = normalButtonResId;	
			}
			
			//	button
			screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i] = screensMenu[screenId].addImageScreenElement(blockCanvas, 
																		buttonResId, 
																		GameCanvas.canvasWidth/2, 
																		menuItemsPosY + offY, 
																		blockCanvas.getImageWidth(buttonResId), 
																		blockCanvas.getImageHeight(buttonResId),
																		36,
																		100);
			
			if(
				(i == 1 && buttonsNum == 4) || 
				(buttonsNum != 4 && i == buttonsNum/middleIdxOfMenuItemList && buttonsNum > middleIdxOfMenuItemList) || 
				(i == 0 && buttonsNum <= middleIdxOfMenuItemList) 
			   )
			{
				//	animation of the selected (middle) button
				screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_SELECTED = blockCanvas.addToScreenAnimation(screensMenu[screenId], 
																					76, 
																					0, 
																					GameCanvas.canvasWidth/2+1, 
																					touchRegionMenuItemHeight/2 + (menuItemsPosY + offY + 0), 
																					false, 
																					100);
			}
			
			//	change touch parameters relative to screen element
			screensMenu[screenId].setTouchRegionWidth(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i], touchRegionMenuItemWidth);
			screensMenu[screenId].setTouchRegionHeight(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i], touchRegionMenuItemHeight);
			screensMenu[screenId].setConstantTouchRegionRect(screensMenu[screenId].IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST[i], true);
			
			offY += touchRegionMenuItemHeight + 3;
		}
	}
	
	/**
	 * For each row, finds the mapping row whose control is CONTROL_KEYS[i] and shows the sign of
	 * the assigned key's position in CONTROL_KEYS, or "_" when it is 0. For example, a row mapping
	 * CONTROL_KEYS[0] to CONTROL_KEYS[3] labels row 0 with SIGNS_CONTROL[3].
	 */
	private void changeKeyMappingInListLabels()
	{
		int signId = -1;
		
		for(int i = 0; i < getActiveScreenMenuItemListSize(); i++)
		{
			for(int j = 0; j < gameKeyMessagesMappingTemp.length; j++)
			{
				if(gameKeyMessagesMappingTemp[j][0] == Config.CONTROL_KEYS[i])
				{
					for(int k = 0; k < Config.CONTROL_KEYS.length; k++)
					{
						if(Config.CONTROL_KEYS[k] == gameKeyMessagesMappingTemp[j][1])
						{
							signId = k;
						}
					}
					if(gameKeyMessagesMappingTemp[j][1] == 0)
					{
						signId = -1;
					}
				}
			}
			
			if(signId == -1)
			{
				changeTextInMenuListLabel(getActiveScreen(), i, blockCanvas.getText(Config.CONTROL_TEXTS[i]) + " " + "_");
			}
			else
			{
				changeTextInMenuListLabel(getActiveScreen(), i, blockCanvas.getText(Config.CONTROL_TEXTS[i]) + " " + Config.SIGNS_CONTROL[signId]);
			}
		}
	}
	
	private int[] getMenuWithoutLastItem(int[] menu)
	{
		return getMenuWithoutGivenItemIdx(menu, menu.length - 1);
	}
	
	/**
	 * Returns a new array one entry shorter without the given position. For example, removing
	 * position 5 from {1, 0, 51, 2, 6, 52} gives {1, 0, 51, 2, 6}.
	 */
	private int[] getMenuWithoutGivenItemIdx(int[] menu, int itemToRemoveIdx)
	{
		int[] newMenu = new int[menu.length - 1];

		int indexNewMenu = 0;
		
		for(int i = 0; i < menu.length; i++)
		{
			if(i != itemToRemoveIdx)
			{
				newMenu[indexNewMenu++] = menu[i];
			}
		}
		
		return newMenu;
	}
	
	private void changeSoftKeysTexts(Screen screen, String leftSoftKeyText, String rightSoftKeyText)
	{
		// A null text is shown as an empty softkey label.
		leftSoftKeyText = leftSoftKeyText == null ? "" : leftSoftKeyText;
		rightSoftKeyText = rightSoftKeyText == null ? "" : rightSoftKeyText;
		
		screen.changeTextInScreenElement(screen.IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, leftSoftKeyText);
		screen.changeTextInScreenElement(screen.IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, rightSoftKeyText);
	}
	
	private void changeTextInMenuLabel(Screen screen, int labelIdx, String newText)
	{
		screen.changeTextInScreenElement(labelIdx, newText);
	}
	
	private void changeTextInMenuListLabel(Screen screen, int menuItemIdx, String newText)
	{
		screen.changeTextInScreenElement(screen.IDX_SCREEN_ELEMENT_ITEM_LIST[menuItemIdx], newText);
	}
	
	/**
	 * Places the visible window, sets the language flag, applies the selection font and restarts
	 * the highlight animation, in that order, each time the selection changes.
	 */
	private void moveMenuItemList()
	{
		if(getActiveScreenMenuItemList() != null)
		{
			setMenuItemsQueue();
			setMenuFlagItemsQueue();
			selectItemAndUnselectRest();
			setAnimationButtonMenuRepeat();
		}
	}
	
	private void selectItemAndUnselectRest()
	{
		// The selected and unselected fonts are the same id here, so the selection shows only
		// through its place in the window and the highlight behind it.
		int markFontId = blockCanvas.getFontNormal();
		int unmarkFontId = blockCanvas.getFontNormal();
		
		getActiveScreen().changeFontInScreenElement(markFontId, unmarkFontId, getActiveScreen().currentSelectedItem); 
	}
	
	private boolean isMenuItemVisible(int idx)
	{
		return getActiveScreen().isVisible(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST[idx]);
	}
	
	private void setMenuItemVisible(int idx, boolean visible)
	{
		getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_LIST[idx], visible);
	}
	
	private void setMenuItemFlagVisible(int idx, boolean visible)
	{
		// Always works on the language screen, whichever screen is active.
		screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].setVisibility(screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST[idx], visible);
	}

	
	/** Shows the items around the selected one (wrapping around the list) and places them one below another.
	 */
	private void setMenuItemsQueue()
	{
		// Lists shorter than six show every row; longer lists show the selected row with two on
		// each side, wrapping at both ends.
		if(getActiveScreenMenuItemListSize() > 0)
		{
			for(int i = 0; i < getActiveScreenMenuItemListSize(); i++)
			{
				setMenuItemVisible(i, false);
			}
			
			// The half-width of the window: 2 for more than five rows, half the count for five or
			// fewer, and 1 for two or fewer.
			int delta = 2;
			
			if(getActiveScreenMenuItemListSize() <= 5)
			{
				//	half counted up
				delta = getActiveScreenMenuItemListSize()/2;
			}
			
			if(getActiveScreenMenuItemListSize() <= 2)
			{
				delta = 1;
			}
			
			int index;
			int counter = 0;
	
			// For example, with seven rows and row 0 selected, the window runs from -2 to 2 and
			// wraps to rows 5, 6, 0, 1 and 2.
			for(int i = getActiveScreenSelectedItem() - delta; i <= getActiveScreenSelectedItem() + delta; i++)
			{
				index = i;
				
				if(i < 0)
				{
					index = getActiveScreenMenuItemListSize() + i;
				}
				else if(i > getActiveScreenMenuItemListSize() - 1)
				{
					index = i - getActiveScreenMenuItemListSize();
				}
				
				setMenuItemVisible(index, true);
				
				if(
						getActiveScreen().IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS != null &&
						counter < getActiveScreen().IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS.length
				  )
				{
					// The visible-index array fills only up to its length. With four rows, the
					// window of five positions repeats one row, and the repeat is not listed
					// twice.
					getActiveScreen().IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS[counter++] = index;
				}
			}

			int menuLineH = blockCanvas.getFontSize(blockCanvas.getFontNormal());
			menuLineH += (menuLineH * 50 / 100);

			int offY = 2;
			int menuPosY = getMenuStartPositionY();
		
			int startItemIdx = getActiveScreenSelectedItem() - delta;
			int endItemIdx = getActiveScreenSelectedItem() + delta;
			
			// With four rows the layout starts one line higher, so the placement loop puts the
			// selected row on the second line, where the highlight button is. For example, with
			// row 0 selected, rows 3, 0, 1 and 2 end up top to bottom, because the repeated row is
			// placed again last.
			if(getActiveScreenMenuItemListSize() == 4)
			{
				offY = offY - menuLineH;
			}
			
			for(int i = startItemIdx; i <= endItemIdx; i++)
			{
				index = i;
				
				if(i < 0)
				{
					index = getActiveScreenMenuItemListSize() + i;
				}
				else if(i > getActiveScreenMenuItemListSize() - 1)
				{
					index = i - getActiveScreenMenuItemListSize();
				}
				
				if(isMenuItemVisible(index))
				{
					// With two rows the window is shifted up one line so the selected row lands on
					// the first line, matching the highlight at position 0.
					if(getActiveScreenMenuItemListSize() <= 2)
					{
						getActiveScreen().changePositionY(getActiveScreenMenuChosenItemIdx(index), menuPosY - menuLineH + offY);
					}
					else
					{
						getActiveScreen().changePositionY(getActiveScreenMenuChosenItemIdx(index), menuPosY + offY);
					}
					// Only rows marked visible take up a line, so hidden rows leave no gaps.
					offY += menuLineH;
				}
			}
		}
	} 

	/**
	 * Shows only the flag of the row selected on the language screen; it is called on every
	 * selection change, even when another screen is active.
	 */
	private void setMenuFlagItemsQueue()
	{
		if(screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST != null)
		{
			for(int i = 0; i < screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST.length; i++)
			{
				setMenuItemFlagVisible(i, false);
				
			}
			
			setMenuItemFlagVisible( screensMenu[SCREEN_MENU_CHANGE_LANGUAGE].currentSelectedItem, true);
		}
	}
	
	/**
	 * Applies the offset to the active screen's single text chunk; the highscore columns use the
	 * method below.
	 */
	private void scrollTextChunkScreenElement(int textScrollPosition)
	{
		getActiveScreen().scrollTextChunk(getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_CHUNK, textScrollPosition);
	}
	
	private void scrollTextChunkHighscoresScreenElement(int textScrollPosition)
	{
		getActiveScreen().scrollTextChunk(getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_CHUNK_PLAYER_NAMES, textScrollPosition);
		getActiveScreen().scrollTextChunk(getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_CHUNK_PLAYER_SCORES, textScrollPosition);
	}
	
	private void changeTextChunkScreenElement(int newTextChunkId)
	{
		getActiveScreen().changeTextChunk(getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_CHUNK, newTextChunkId);
	}
	
	private void changeTextChunkInGivenScreenElement(int screenElementId, int newTextChunkId)
	{
		getActiveScreen().changeTextChunk(screenElementId, newTextChunkId);
	}
	
	/**
	 * Shows each arrow only while a whole step in its direction is still possible, as
	 * canScrollTextUp and canScrollTextDown decide.
	 */
	private void setScrollingArrowsVisibility()
	{
		if(canScrollTextUp())
		{
			getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, true);
		}
		else
		{
			getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, false);
		}
		
		if(canScrollTextDown())
		{
			getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, true);
		}
		else
		{
			getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, false);
		}
	}
	
	/**
	 * The up arrow shows below level 9 and the down arrow above level 1.
	 */
	private void setLevelScrollingArrowsVisibility()
	{
		if(blockCanvas.getLevel() < 9)
		{
			getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, true);
		}
		else
		{
			getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, false);
		}
		
		if(blockCanvas.getLevel() > 1)
		{
			getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, true);
		}
		else
		{
			getActiveScreen().setVisibility(getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, false);
		}
	}
	
	/**
	 * Always writes to the level screen directly, so it works whichever screen is active.
	 */
	private void updateLevelNumberText()
	{
		String menuText = blockCanvas.getText(levelMenu[0]) + " " + blockCanvas.getLevel();
		
		changeTextInMenuLabel(screensMenu[SCREEN_MENU_LEVEL], screensMenu[SCREEN_MENU_LEVEL].IDX_SCREEN_ELEMENT_TEXT_LABEL, menuText);
	}
	
	/**
	 * Hides every bonus icon, then shows only the current description's icon.
	 */
	private void changeBonusIconAnimation()
	{
		for(int i = 0; i < screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ANIMATIONS.length; i++)
		{
			screensMenu[SCREEN_MENU_HELP_BONUSES].getScreenElementByIndex(screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ANIMATIONS[i]).setVisible(false);
		}
		
		screensMenu[SCREEN_MENU_HELP_BONUSES].getScreenElementByIndex(screensMenu[SCREEN_MENU_HELP_BONUSES].IDX_SCREEN_ELEMENT_ANIMATIONS[currentSelectedBonusHelpDescription]).setVisible(true);
	}
	
	/**
	 * Finds the sound row (id 7) in the settings menu and writes one of three labels: audio off,
	 * sound effects or music. The label goes to that row of the active screen, so the settings
	 * screen must be active.
	 */
	private void changeSoundTextInMenuSettings()
	{
		for(int i = 0; i < screensMenu[SCREEN_MENU_SETTINGS].menu.length; i++)
		{			
			if(screensMenu[SCREEN_MENU_SETTINGS].menu[i] == 7)
			{
				String menuText;
				
				if(blockCanvas.isAudioOff())
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_AUDIO) + " " + blockCanvas.getText(Parameters.TEXT_ID_OFF);
				}
				else if(blockCanvas.isSfxEnabled())
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_SFX);
				}
				else
				{
					menuText = blockCanvas.getText(Parameters.TEXT_ID_MUSIC);
				}
				
				changeTextInMenuListLabel(getActiveScreen(), i, menuText);
			}
		}//end of for
	}
	
	/**
	 * Writes the volume percentage to the selected row, so it must run while the volume row is
	 * selected.
	 */
	private void changeVolumeTextInMenuSettings()
	{
		String menuText = blockCanvas.getText(Parameters.TEXT_ID_VOLUME) + " " + blockCanvas.getVolume() + "%";
		
		changeTextInMenuListLabel(getActiveScreen(), getActiveScreenSelectedItem(), menuText);
	}
	
	/**
	 * Rebuilds both highscore chunks from the canvas's current strings and attaches them to the
	 * active screen's two columns, so new scores show without a new init.
	 */
	private void updateHighscoresListTextChunksScreenElements()
	{
		int fontId = blockCanvas.getFontNormal();
		int maxWidthWithArrowsHorizontal = GameCanvas.canvasWidth - getMenuStartPositionX() * 2;
		
		blockCanvas.destroyTextChunk(textChunkHighScorePlayerNameList);
		blockCanvas.destroyTextChunk(textChunkHighScoresList);
		textChunkHighScorePlayerNameList = blockCanvas.createTextChunk(blockCanvas.getPlayerNames(), fontId, maxWidthWithArrowsHorizontal, "\n", -1);
		textChunkHighScoresList = blockCanvas.createTextChunk(blockCanvas.getPlayerScores(), fontId, maxWidthWithArrowsHorizontal, "\n", -1);
		
		changeTextChunkInGivenScreenElement(getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_CHUNK_PLAYER_NAMES, textChunkHighScorePlayerNameList);
		changeTextChunkInGivenScreenElement(getActiveScreen().IDX_SCREEN_ELEMENT_TEXT_CHUNK_PLAYER_SCORES, textChunkHighScoresList);
	}
	
	/**
	 * Writes the current score and all five letters from the chosen table for each position. It
	 * runs once per name-entry message, not per frame, so the blink counter advances with key
	 * presses.
	 */
	private void updateHighscoresEnteringNameScreenElements()
	{
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changeTextInScreenElement(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_PLAYER_SCORE_LABEL, String.valueOf(blockCanvas.getGameScore()));
		
		String currentPlayerName;
		
		for(int i = 0; i < playerNameLetterPositions.length; i++)
		{
			//	make blinking current character
			if( i == playerNameLetterIndex && visibleChar )
			{
				if(playerNameCharacterSizePositions[i] == 1)
				{
					currentPlayerName = String.valueOf(Config.abcV[playerNameLetterPositions[i]]);
					screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changeTextInScreenElement(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY[i], currentPlayerName);
				}
				else
				{
					currentPlayerName = String.valueOf(Config.abcM[playerNameLetterPositions[i]]);
					screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changeTextInScreenElement(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY[i], currentPlayerName);
				}

				
				// The counter flips visibleChar on the call after it reaches 11 and then starts
				// again from 0.
				if( visibleCharCounter > maxVisibleCharCounter )
				{
					visibleChar = !visibleChar;
					visibleCharCounter = -1;
				}
				
				visibleCharCounter++;
			}
			else if( i == playerNameLetterIndex && !visibleChar )
			{
				if(playerNameCharacterSizePositions[i] == 1)
				{
					currentPlayerName = String.valueOf(Config.abcV[playerNameLetterPositions[i]]);
					screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changeTextInScreenElement(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY[i], currentPlayerName);
				}
				else
				{
					currentPlayerName = String.valueOf(Config.abcM[playerNameLetterPositions[i]]);
					screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changeTextInScreenElement(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY[i], currentPlayerName);
				}
				
				if( visibleCharCounter > maxVisibleCharCounter )
				{
					visibleChar = !visibleChar;
					visibleCharCounter = -1;
				}
				
				visibleCharCounter++;
			}
			else if( i != playerNameLetterIndex )
			{

				if(playerNameCharacterSizePositions[i] == 1)
				{
					currentPlayerName = String.valueOf(Config.abcV[playerNameLetterPositions[i]]);
					screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changeTextInScreenElement(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY[i], currentPlayerName);
				}
				else
				{
					currentPlayerName = String.valueOf(Config.abcM[playerNameLetterPositions[i]]);
					screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changeTextInScreenElement(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY[i], currentPlayerName);
				}
			}
		}
	}
	
	/**
	 * Flips the shared case flag and applies it only to the cursor's position, then shows the
	 * softkey label that matches the new case.
	 */
	private void changeEneteringHighscoresLettersSizeOption()
	{
		enteringSmallLetters = !enteringSmallLetters;
		
		if(enteringSmallLetters)
		{
			playerNameCharacterSizePositions[playerNameLetterIndex] = 0;
			
			changeSoftKeysTexts(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], blockCanvas.getText(Parameters.TEXT_ID_OK), "a>A");
		}
		else
		{
			playerNameCharacterSizePositions[playerNameLetterIndex] = 1;
			
			changeSoftKeysTexts(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES], blockCanvas.getText(Parameters.TEXT_ID_OK), "A>a");
		}
	}
	
	/**
	 * Moves the up and down arrows above the cursor cell, using the same centring as
	 * prepareEnteringHighscoresScreen; the left arrow hides at the first letter and the right
	 * arrow at the last.
	 */
	private void updateHighscoresEnteringNameArrowScreenElement()
	{
		int wideCharacterWidth = blockCanvas.getTextWidth("W", blockCanvas.getFontNormal());
		int nameOffsetX = (GameCanvas.canvasWidth >> 1) - ( playerNameLetterPositions.length * wideCharacterWidth>>1 );
		
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changePositionX(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP, playerNameLetterIndex * wideCharacterWidth + nameOffsetX);
		screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].changePositionX(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN, playerNameLetterIndex * wideCharacterWidth + nameOffsetX);
		
		if ( playerNameLetterIndex == 0 )
		{
			screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].setVisibility(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT, false);
		}
		else
		{
			screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].setVisibility(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT, true);
		}
		
		if ( playerNameLetterIndex == playerNameLetterPositions.length - 1  )
		{
			screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].setVisibility(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT, false);
		}
		else
		{
			screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].setVisibility(screensMenu[SCREEN_MENU_ENTERING_HIGHSCORES].IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT, true);
		}
	}
	
	private void setAnimationButtonMenuRepeat()
	{
		// Calls setAnimation(0) on the highlight element again after the list moves.
		getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_SELECTED).setAnimation(0);
	}
	
	private void setMenuButtonAnimationsDisable()
	{
		// The highlight is hidden during the fly-away animation and shown again by
		// setMenuButtonAnimationsEnabe once it ends.
		getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_SELECTED).setVisible(false);
	}
	
	private void setMenuButtonAnimationsEnabe()
	{
		getActiveScreen().getScreenElementByIndex(getActiveScreen().IDX_SCREEN_ELEMENT_ITEM_BUTTON_SELECTED).setVisible(true);
	}
}
