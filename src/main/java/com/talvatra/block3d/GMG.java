/*
 * Shows a browsable list of promoted items, each with an image, a description and a URL, read from
 * a per-language text resource, and lets the user step through them and open the selected URL. A
 * StateMachine built with this object as its processor routes every message into processState,
 * which handles an image-browsing state, a URL-display state and an exit-question state. paint,
 * keyPressed and processTouchGestureTap each branch on the machine's current state. keyPressed and
 * processTouchGestureTap turn input into the same action messages. prepareGMG must run before any
 * of them, and initializeMoreGamesParams sets the flags that decide what OK does. The selected
 * index, the loaded image and the text-chunk ids are shared between processState, paint and the
 * selection helpers.
 */
package com.talvatra.block3d;

import java.io.InputStreamReader;

/**
 * Acts as the StateProcessor for its own gmgStateMachine, so every message reaching processState
 * comes through gmgStateMachine.processMessage.
 */
public class GMG implements StateProcessor {
	
	/**
	 * Size of the url, text and image-name arrays. An eleventh item in the resource throws an
	 * index error inside the parse, which the catch in loadGmgConfig swallows before any item is
	 * selected.
	 */
	private static final int MAX_ITEMS = 10;
	
	/**
	 * Pixel inset used for the right arrow's x, the operator image's x and the description's top
	 * y.
	 */
	private static final int MARGIN = 5;
	
	private static final String JAD_PARAM_MORE_GAMES_ENABLED = "MoreGames-Enabled";
	private static final String JAD_PARAM_MORE_GAMES_DYNAMIC = "MoreGames-Dynamic";
	private static final String JAD_PARAM_MORE_GAMES_CLOSE_APP_AFTER_OPENING_BROWSER = "MoreGames-CloseAppAfterOpeningBrowser";
	
	private static final String JAD_PARAM_VALUE_TRUE = "true";

	/**
	 * Set only by initializeMoreGamesParams. Until it runs all three are false, so OK in the
	 * images state switches to the URL screen instead of opening the browser.
	 */
	private boolean moreGamesEnabled;
	private boolean moreGamesDynamic;
	private boolean moreGamesClosAppAfterOpeningBrowser;
	
	private static final String GMG_HOME = "/gmg/";
	private static final String GMG_CONFIG_EXTENSION = ".txt";
	private static final String GMG_CONFIG_NAME = "GMG_App_description";

	private static final String GMG_PARAM_APP_IMAGE = "AppImage";
	private static final String GMG_PARAM_APP_TEXT = "AppText";
	private static final String GMG_PARAM_APP_URL = "AppUrl";
	private static final String GMG_OPERATOR_ITEM_PATTERN = "Operator";
	private static final String GMG_PARAM_OPERATOR_IMAGE = "OperatorImage";
	private static final String GMG_PARAM_OPERATOR_TEXT = "OperatorText";
	private static final String GMG_PARAM_OPERATOR_URL = "OperatorUrl";
	/**
	 * Each config line is split at its first '='. The text before it is matched against the keys
	 * above, and the rest is kept as the value.
	 */
	private static final char GMG_SEPARATOR = '=';
	/**
	 * Lines per item: a non-empty line starts an item, and the next two lines are read as its
	 * other two parameters without checking them.
	 */
	private static final int GMG_NUM_PARAMETERS = 3;
	
	/*
	 * Whenever you add a State Machine state
	 * add it here.
	 */
	private static final int SCREENS_GMG_NUM = 3;
	/**
	 * These ids equal the screen indices below, so each state activates the screen with the same
	 * number.
	 */
	private static final int STATE_GMG_IMAGES_PRESENTATION        		 = 0;
	private static final int STATE_GMG_DISPLAYING_URL = 1;
	private static final int STATE_GMG_EXIT_APP_AND_OPEN_BROWSER_QUESTION = 2;
	
	private static final int screenGmgImages               	                  			= 0;
	
	private static final int screenGmgUrl										= 1;
	
	private static final int screenGmgExitAppAndOpenBrowserQuestion	  = 2;
	
	private StateMachine gmgStateMachine;
	
	private Screen[] screensGMG;
	private int screenActive;
	
	/**
	 * gmgNumItems counts the items parsed so far and is also the slot that parseGmgConfigLine
	 * writes into. gmgCurrentItem is the selected slot.
	 */
	private int gmgNumItems;
	private int gmgCurrentItem;
	private Image gmgImage;
	private String[] gmgUrls;
	private String[] gmgTexts;
	/**
	 * Ids of text chunks held by blockCanvas. Each is destroyed just before it is recreated, so
	 * only one chunk per purpose is live.
	 */
	private int gmgDescriptionTextChunkId;
	private int gmgUrlTextChunkId;
	private int gmgQuestionTextChunkId;
	private String[] gmgImageNames;
	/**
	 * Stays -1 until a config line containing Operator is parsed. It then holds that item's index,
	 * which paint draws near the lower right instead of centred.
	 */
	private int gmgOperatorItemIndex;
	
	private GameCanvas blockCanvas;
	
	public GMG(GameCanvas blockCanvas) {
		this.blockCanvas = blockCanvas;
	}

	/**
	 * With these values, OK in the images state opens the selected URL directly and then calls
	 * hideNotify, without entering the URL or exit-question states.
	 */
	public void initializeMoreGamesParams() {
		this.moreGamesEnabled = true;

		if (moreGamesEnabled) {
			this.moreGamesDynamic = true;
			this.moreGamesClosAppAfterOpeningBrowser = false;
		}
	}
	
	/**
	 * Must run before updateGMG, paint, keyPressed or processTouchGestureTap, since all of them
	 * use gmgStateMachine. Building the screens also loads the config and selects item 0.
	 */
	public void prepareGMG() throws Exception {
		initGMGStateMachine();
				
		prepareGMGscreens();
	}

	public void updateGMG(int stateOrMsgId, int progress) throws Exception {
		gmgStateMachine.processMessage(stateOrMsgId, progress);
	}
	
	@Override
	public void processState(int currentStateId, int stateOrMsgId, int messageType)
			throws Exception {
		
		// Dispatches on the current state, then on the message. Any message not listed for a state
		// is ignored.
		switch (currentStateId) {
		case STATE_GMG_IMAGES_PRESENTATION:
			switch (stateOrMsgId) {
				case Config.MSG_ACTION_CANCEL:
					blockCanvas.activateMenuState();
					break;
				case Config.MSG_ACTION_RIGHT:
					selectNextIgaItem();
					break;
				case Config.MSG_ACTION_LEFT:
					selectPreviousIgaIgem();
					break;
				case Config.MSG_ACTION_OK:
					if (moreGamesDynamic) {
						if (moreGamesClosAppAfterOpeningBrowser) {
							this.gmgStateMachine.switchState(STATE_GMG_EXIT_APP_AND_OPEN_BROWSER_QUESTION);
						}
						else {
							// more games takes you directly to the browser
							this.notifyOpenMoreGamesUrl(this.gmgUrls[this.gmgCurrentItem]);
							// No state switch follows, so the images state stays current with the
							// same item selected.
							this.blockCanvas.hideNotify();  
						}
					}
					else
						this.gmgStateMachine.switchState(STATE_GMG_DISPLAYING_URL);
					break;
				case Config.MSG_STATE_ENTER:
					setActiveScreen(screenGmgImages);
					break;
			}
			break;
		case STATE_GMG_DISPLAYING_URL:
			switch (stateOrMsgId) {
			case Config.MSG_ACTION_CANCEL:
				gmgStateMachine.switchState(STATE_GMG_IMAGES_PRESENTATION);
				break;
			case Config.MSG_STATE_ENTER:
				// The old URL chunk is freed first and a new one is built from the current item,
				// so re-entering after moving to another item shows that item's URL.
				blockCanvas.destroyTextChunk(this.gmgUrlTextChunkId);
				setActiveScreen(screenGmgUrl);
				String urlDisplayMessage = blockCanvas.getText(Parameters.TEXT_ID_MORE_GAMES_VISIT) + ":\n\n" + this.gmgUrls[this.gmgCurrentItem];
				// The text wraps at the canvas width minus 10. For example, a 240-pixel canvas
				// gives a 230-pixel wrap width, matching the 5-pixel x used in paint.
				this.gmgUrlTextChunkId = blockCanvas.createTextChunk(urlDisplayMessage, blockCanvas.getFontNormal(), GameCanvas.canvasWidth - 10, "\n", -1);
				break;
			}
			break;
		case STATE_GMG_EXIT_APP_AND_OPEN_BROWSER_QUESTION:
			switch (stateOrMsgId) {
			case Config.MSG_ACTION_OK:
				// Only the URL request is made here. The state stays on the question until CANCEL
				// returns to the images state.
				this.notifyOpenMoreGamesUrl(this.gmgUrls[this.gmgCurrentItem]);
				break;
			case Config.MSG_ACTION_CANCEL:
				gmgStateMachine.switchState(STATE_GMG_IMAGES_PRESENTATION);
				break;
			case Config.MSG_STATE_ENTER:
				setActiveScreen(screenGmgExitAppAndOpenBrowserQuestion);
				break;
			}
			break;
		}
		
	}


	public synchronized void paint(Graphics g) {

		// Each state paints its screen's background and soft keys first, so the image and text
		// chunks drawn afterwards appear on top.
		switch (gmgStateMachine.getCurrentState()) {
		case STATE_GMG_IMAGES_PRESENTATION:
			this.paintActiveScreen(g);
			
			// Draw the operator image near the bottom right of the screen,
			// otherwise the application image at the screen centre point
			if (this.gmgCurrentItem == this.gmgOperatorItemIndex) {
				// On a 240x320 canvas the operator image is anchored at (235, 288): x is 240 - 5,
				// and y is 320 - 320/10.
				int operatorImageX = GameCanvas.canvasWidth - MARGIN;
				int operatorImageY = GameCanvas.canvasHeight - GameCanvas.canvasHeight / 10;
				g.drawImage(gmgImage, operatorImageX, operatorImageY, 10);
			}
			else {
				// On a 240x320 canvas the application image is anchored at (120, 160).
				g.drawImage(gmgImage, GameCanvas.canvasWidth / 2, GameCanvas.canvasHeight / 2, 20);
			}
				
			// Draw the description text always at the top of the screen
			this.blockCanvas.drawTextChunk(g, gmgDescriptionTextChunkId, GameCanvas.canvasWidth / 2, MARGIN, 36);
			break;
		case STATE_GMG_DISPLAYING_URL:
			this.paintActiveScreen(g);
			this.blockCanvas.drawTextChunk(g, gmgUrlTextChunkId, 5, GameCanvas.canvasHeight / 2, 80);
			break;
		case STATE_GMG_EXIT_APP_AND_OPEN_BROWSER_QUESTION:
			this.paintActiveScreen(g);
			break;
		}

	}

	public void keyPressed(int keyCode) throws Exception {
		
		// Keys are forwarded whatever the current state is. processState drops any message the
		// state does not handle.
		switch (keyCode) {

		// Each key maps onto the same messages that taps send.
		case Parameters.DEVICE_KEY_SOFTKEY_LEFT:
		case Parameters.DEVICE_KEY_FIRE:
		case Parameters.DEVICE_KEY_5:	
			gmgStateMachine.processMessage(Config.MSG_ACTION_OK, 0);
			break;

		case Parameters.DEVICE_KEY_SOFTKEY_RIGHT:
			gmgStateMachine.processMessage(Config.MSG_ACTION_CANCEL, 0);
			break;
		
		case Parameters.DEVICE_KEY_RIGHT:
		case Parameters.DEVICE_KEY_6:
			gmgStateMachine.processMessage(Config.MSG_ACTION_RIGHT, 0);
			break;
			
		case Parameters.DEVICE_KEY_LEFT: 
		case Parameters.DEVICE_KEY_4: 
			gmgStateMachine.processMessage(Config.MSG_ACTION_LEFT, 0);
			break;

		}
		
	}
	
    public void processTouchGestureTap(int pressX, int pressY) throws Exception {
		
		// Touch tests run in order, so where elements overlap the first match wins. A tap outside
		// every listed element sends nothing.
		switch (gmgStateMachine.getCurrentState()) {
		case STATE_GMG_IMAGES_PRESENTATION:
			if (blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pressX, pressY)) {
				gmgStateMachine.processMessage(Config.MSG_ACTION_OK, 0);
			}
			else if (blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, pressX, pressY)) {
				gmgStateMachine.processMessage(Config.MSG_ACTION_CANCEL, 0);
			}
			else if (blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT, pressX, pressY)) {
				gmgStateMachine.processMessage(Config.MSG_ACTION_RIGHT, 0);
			} 
			else if (blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT, pressX, pressY)) {
				gmgStateMachine.processMessage(Config.MSG_ACTION_LEFT, 0);
			}
			break;
		case STATE_GMG_DISPLAYING_URL:
		case STATE_GMG_EXIT_APP_AND_OPEN_BROWSER_QUESTION:
			if (blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY, pressX, pressY)) {
				gmgStateMachine.processMessage(Config.MSG_ACTION_OK, 0);
			} 
			else if (blockCanvas.checkIfScreenElementIsTouched(getActiveScreen(), getActiveScreen().IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY, pressX, pressY)) {
				gmgStateMachine.processMessage(Config.MSG_ACTION_CANCEL, 0);
			}	
			break;
		}
    }
    
	private void initGMGStateMachine()  throws Exception {
		gmgStateMachine = new StateMachine(this);
		// Browsing starts in the images state, whose MSG_STATE_ENTER handling makes
		// screenGmgImages active.
		gmgStateMachine.initialize(STATE_GMG_IMAGES_PRESENTATION, 0);
	}

	private Screen getActiveScreen() {
		// screenActive starts at 0, which is screenGmgImages, before any state-enter message sets
		// it.
		return screensGMG[screenActive];
	}
	
	private void setActiveScreen(int newActiveScreenId) {
		screenActive  = newActiveScreenId;
	}
	
	private void paintActiveScreen(Graphics g) {
		if (getActiveScreen() != null) {
			getActiveScreen().paint(g);
		}
	}
	
	  // ---------------------------------- GMG Screens preparation

	private void selectNextIgaItem() {
		// The index wraps around both ways. With 4 items, moving right from 3 gives 0 and moving
		// left from 0 gives 3. Either way, selectIgaItem reloads the image and description.
		gmgCurrentItem++;
		if (gmgCurrentItem > gmgNumItems - 1) {
			gmgCurrentItem = 0;
		}
		selectIgaItem(gmgCurrentItem);
	}

	private void selectPreviousIgaIgem() {
		gmgCurrentItem--;
		if (gmgCurrentItem < 0) {
			gmgCurrentItem = gmgNumItems - 1;
		}
		selectIgaItem(gmgCurrentItem);
	}

	private void prepareGMGscreens() {

		// Every slot must be filled here, because getActiveScreen indexes this array directly.
		this.screensGMG = new Screen[SCREENS_GMG_NUM];
		
		prepareGMGimagePresentationScreen();
		
		prepareGmgUrlScreen();
		
		prepareGMGQuestionScreen();
		
	}

	private void prepareGMGimagePresentationScreen() {

		screensGMG[screenGmgImages] = new Screen();
		screensGMG[screenGmgImages].IDX_SCREEN_ELEMENT_SOLID_COLOR_SELECTED_ITEM = 
			screensGMG[screenGmgImages].addSolidColorScreenElement(blockCanvas, 0, 
					0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight, 96);

		screensGMG[screenGmgImages].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = 
			blockCanvas.addToScreenLeftSoftKey(screensGMG[screenGmgImages], blockCanvas.getText(Parameters.TEXT_ID_MORE_GAMES_BUY));
		screensGMG[screenGmgImages].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = 
			blockCanvas.addToScreenRightSoftKey(screensGMG[screenGmgImages], blockCanvas.getText(Parameters.TEXT_ID_BACK));

		
	    screensGMG[screenGmgImages].IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT =
	        blockCanvas.addToScreenAnimation(screensGMG[screenGmgImages], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_HORIZONTAL, 0, 
	        		5, blockCanvas.getMenuStartPositionY(), false, 400);
	    
	    screensGMG[screenGmgImages].IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT =
        blockCanvas.addToScreenAnimation(screensGMG[screenGmgImages], Parameters.RES_ID_SPRITE_SCROLL_ARROWS_HORIZONTAL, 1, 
        		GameCanvas.canvasWidth - MARGIN - blockCanvas.getImageWidth(50), blockCanvas.getMenuStartPositionY(), false, 400);
		      
		// Loading runs as part of screen preparation, so the first item's image and description
		// chunk exist before the first paint.
		loadGmgConfig();
	}

private void prepareGmgUrlScreen() {
		
	screensGMG[screenGmgUrl] = new Screen();
	screensGMG[screenGmgUrl].IDX_SCREEN_ELEMENT_SOLID_COLOR_SELECTED_ITEM = 
		screensGMG[screenGmgUrl].addSolidColorScreenElement(blockCanvas, 0, 
				0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight, 96);
	
	screensGMG[screenGmgUrl].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = 
		blockCanvas.addToScreenRightSoftKey(screensGMG[screenGmgUrl], blockCanvas.getText(Parameters.TEXT_ID_BACK));	
	
	}

	private void prepareGMGQuestionScreen() {
		
		screensGMG[screenGmgExitAppAndOpenBrowserQuestion] = new Screen();
		screensGMG[screenGmgExitAppAndOpenBrowserQuestion].IDX_SCREEN_ELEMENT_SOLID_COLOR_SELECTED_ITEM = 
			screensGMG[screenGmgExitAppAndOpenBrowserQuestion].addSolidColorScreenElement(blockCanvas, 0, 
							0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight, 96);

		
		screensGMG[screenGmgExitAppAndOpenBrowserQuestion].IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY = 
			blockCanvas.addToScreenLeftSoftKey(screensGMG[screenGmgExitAppAndOpenBrowserQuestion], blockCanvas.getText(Parameters.TEXT_ID_YES));
		
		screensGMG[screenGmgExitAppAndOpenBrowserQuestion].IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY = 
			blockCanvas.addToScreenRightSoftKey(screensGMG[screenGmgExitAppAndOpenBrowserQuestion], blockCanvas.getText(Parameters.TEXT_ID_NO));
		
		String message = blockCanvas.getText(Parameters.TEXT_ID_MORE_GAMES_CLOSE_APP_QUESTION);
		// The question wraps to the canvas width minus the menu x inset on both sides. For
		// example, a 240-pixel canvas with a 20-pixel inset gives 200.
		gmgQuestionTextChunkId = blockCanvas.createTextChunk(message, blockCanvas.getFontNormal(), GameCanvas.canvasWidth - blockCanvas.getMenuStartPositionX() * 2, "\n", -1);
		int startPositionX = 0;
		int startPositionY = blockCanvas.getTextChunkHeight(gmgQuestionTextChunkId);
		blockCanvas.addToScreenText(screensGMG[screenGmgExitAppAndOpenBrowserQuestion], gmgQuestionTextChunkId, 
				blockCanvas.getMenuStartPositionX(), blockCanvas.getMenuStartPositionY(), startPositionX, startPositionY);
	}

	private void loadGmgConfig() {

		int i;

		// All item state is reset before reading, so a failed or empty load leaves zero items and
		// no operator item.
		this.gmgOperatorItemIndex = -1;

		this.gmgNumItems = 0;

		this.gmgImage = null;

		this.gmgUrls = new String[MAX_ITEMS];		

		this.gmgTexts = new String[MAX_ITEMS];		

		this.gmgImageNames = new String[MAX_ITEMS];		

		// Obtain the short name for the selected language
		String appLanguageShortName = getActiveLanguageShortName();  // for example en
		String gmgConfigFilePath;

		try {
			gmgConfigFilePath = GMG_HOME	+ GMG_CONFIG_NAME	+ "_" + appLanguageShortName + GMG_CONFIG_EXTENSION;  // for example /gmg/GMG_App_description_en.txt

			// A missing resource makes getResourceAsStream return null, and the reader constructor
			// then throws. The catch ends loading with zero items and nothing selected.
			InputStreamReader inputStreamReader = new InputStreamReader(
					getClass().getResourceAsStream(gmgConfigFilePath), "UTF-8");

			boolean reading = true;

			while (reading) {
				String line = Utils.readLine(inputStreamReader);
				// A null line ends the file. Empty lines between items are skipped and do not
				// start an item.
				if (line != null) {
					if (line.length() > 0) {

						// Parse first line
						this.parseGmgConfigLine(line);

						// Parse the other lines
						for (i = 1; i < GMG_NUM_PARAMETERS; i++) {
							// If the file ends part-way through an item, the null line throws
							// inside parseGmgConfigLine, and the catch ends loading before any
							// item is selected.
							line = Utils.readLine(inputStreamReader);
							this.parseGmgConfigLine(line);
						}

						// The count rises only after all three lines are parsed, so the whole item
						// is written into the same slot.
						this.gmgNumItems++;
					}
				} else {
					reading = false;
				}
			}
			inputStreamReader.close();

			// The first item is selected only when the whole config was read
			this.gmgCurrentItem = 0;

			// Item 0's image and description are loaded, so paint has something to draw.
			selectIgaItem(this.gmgCurrentItem);
		} catch (final Exception ex1) {
		}

	}

	private void selectIgaItem(int gmgCurrentItem) {

		// The path is the configured name under /gmg/. For example, AppImage=game1.png gives
		// /gmg/game1.png.
		String gmgImagePath = GMG_HOME + this.gmgImageNames[this.gmgCurrentItem];
		
		try {
			// If the image cannot be created, the catch skips the rest. gmgImage and the
			// description chunk then keep the previous item's values.
			this.gmgImage = Image.createImage(gmgImagePath);
			
			this.blockCanvas.destroyTextChunk(this.gmgDescriptionTextChunkId);
			String description = this.gmgTexts[this.gmgCurrentItem];
			this.gmgDescriptionTextChunkId = this.blockCanvas.createTextChunk(description, blockCanvas.getFontNormal(), GameCanvas.canvasWidth - (GameCanvas.canvasWidth / 10), "\n", -1);
			
		} catch (final Exception ex2) {
		}
		
		
	}

	private void parseGmgConfigLine(final String line) {
		String specific;
		String generic;

		// For AppText=Puzzle fun, the key is AppText and the value is Puzzle fun. A line with no
		// '=' gives pos -1, and substring throws.
		int pos = line.indexOf(GMG_SEPARATOR);
		generic = line.substring(0, pos);
		specific = line.substring(pos + 1);

		if (generic.equals(GMG_PARAM_APP_IMAGE)
				|| generic.equals(GMG_PARAM_OPERATOR_IMAGE)) {
			this.gmgImageNames[this.gmgNumItems] = specific;
		} else if (generic.equals(GMG_PARAM_APP_TEXT)
				|| generic.equals(GMG_PARAM_OPERATOR_TEXT)) {
			this.gmgTexts[this.gmgNumItems] = specific;
		} else if (generic.equals(GMG_PARAM_APP_URL)
				|| generic.equals(GMG_PARAM_OPERATOR_URL)) {
			this.gmgUrls[this.gmgNumItems] = specific;
		}

		// The pattern is searched for in the whole line, value included. Any item whose line
		// contains it becomes the operator item, and the last such item wins.
		pos = line.indexOf(GMG_OPERATOR_ITEM_PATTERN);
		if (pos >= 0) {
			this.gmgOperatorItemIndex = this.gmgNumItems;
		}

	}

	private void notifyOpenMoreGamesUrl(String url) {
		blockCanvas.notifyOpenUrl(url);
	}

	
	/**
	 * Any other language, Portuguese among them, takes the English set, as
	 * Menu.shouldDisplayGmgButton does.
	 */
	private String getActiveLanguageShortName() {
		// Each supported language maps to the suffix used in the config file name. Any other value
		// falls back to en.
		String activeLanguageShortName = null;
		
		switch (blockCanvas.getActiveLanguage()) {
		case Parameters.LANG_EN:
			activeLanguageShortName = "en";
			break;
		case Parameters.LANG_DE:
			activeLanguageShortName = "de";
			break;
		case Parameters.LANG_ES:
			activeLanguageShortName = "es";
			break;
		case Parameters.LANG_FR:
			activeLanguageShortName = "fr";
			break;
		case Parameters.LANG_IT:
			activeLanguageShortName = "it";
			break;
		default:
			activeLanguageShortName = "en";
			break;
		}
			
		return activeLanguageShortName;
	}

	/**
	 * Returns false until initializeMoreGamesParams has run.
	 */
	public boolean isMoreGamesEnabled() {
		return moreGamesEnabled;
	}

}
