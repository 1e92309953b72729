/*
 * Builds menu screens from the flat integer records in Parameters.MENU_STRUCTURES, turns taps on
 * their items into packed action codes, and carries those actions out against the GameCanvas.
 * pointerPressed only stores the tap position and pressed flag. Each frame, update hit-tests the
 * items against that tap and lets them animate, and updateMenuActions then splits menuAction into
 * a kind in the high 16 bits and an argument in the low 16 bits. menuSteps acts as a stack of
 * earlier menu ids for going back. loadStructure clears the items, the selection and the pending
 * action before each screen is built.
 */
package com.talvatra.block3d;

import android.util.Log;

import java.io.InputStreamReader;
import java.util.Vector;

public class Menu {

	/* Menu item types in the menu structures */
	private static final int MENU_ITEM_BUTTON = 0;
	private static final int MENU_ITEM_SCROLLABLE_TEXT = 1;
	private static final int MENU_ITEM_SPLASH = 2;
	private static final int MENU_ITEM_HIGHSCORES = 3;
	private static final int MENU_ITEM_INPUT_TEXT = 4;
	private static final int MENU_ITEM_SPRITE = 5;

	/* Menu ids */
	private static final int MENU_MAIN_MENU = 0;
	private static final int MENU_IN_GAME_MENU = 3;
	private static final int MENU_GAMEPLAY = 6;
	private static final int MENU_BONUSES = 10;
	private static final int MENU_INPUT_NAME = 13;
	private static final int MENU_PROMPTS_CHANGE_BLOCK_SETS = 17;
	private static final int MENU_PROMPTS_CHANGE_BONUSES = 18;

	/* Menu action consts go from here */
	private static final int ACTION_GO_TO_MENU_ID = 65536;
	private static final int ACTION_NEW_GAME_ID = 196608;
	private static final int ACTION_CLEAR_HIGHSCORES_ID = 393216;
	private static final int ACTION_BACK_ID = 458752;
	private static final int ACTION_RESUME_GAME_ID = 524288;
	private static final int ACTION_MAIN_MENU_EXIT_GAME_ID = 589824;
	private static final int ACTION_LOAD_GAME_ID = 655360;
	private static final int ACTION_MAIN_MENU_GET_MORE_GAMES_ID = 720896;
	private static final int ACTION_SAVE_HIGHSCORE_ID = 851968;
	private static final int ACTION_CHANGE_LANGUAGE_ID = 1048576;

	/* Next/Previous Bonuses */
	private static final int ACTION_GMG_BONUS_NEXT_ID = 917504;
	private static final int ACTION_GMG_BONUS_PREVIOUS_ID = 983040;

	/**
	 * Used in updateMenuActions: 65542 & ACTION_KIND_MASK gives 65536 (go to menu), and 65542 &
	 * ACTION_ARGUMENT_MASK gives 6 (the target menu id).
	 */
	private static final int ACTION_KIND_MASK = 0xFFFF0000;
	private static final int ACTION_ARGUMENT_MASK = 0x0000FFFF;
	/**
	 * The internal toggles, the bonus paging actions and the more-games action are listed in
	 * STATIC_MENU_ACTIONS_IDS, so update runs them at once without the out animation and the
	 * current screen stays up.
	 */
	private static final int ACTION_INTERNAL_TOGGLE_SOUND_VIEW = 262144;
	private static final int ACTION_INTERNAL_TOGGLE_OPTION = 327680;
	private static final int ACTION_INTERNAL_TOGGLE_VIBRATION = 786432;
	// Internal action without a handler in this menu
	private static final int ACTION_INTERNAL_UNHANDLED = 1114112;
	private static final int ACTION_INTERNAL_TOGGLE_BONUSES = 1179648;
	private static final int ACTION_INTERNAL_TOGGLE_BLOCK_SETS = 1245184;
	private static final int ACTION_INTERNAL_TOGGLE_GHOST_LOCATOR = 1310720;

	/* Actions performed without the menu items out animation */
	private static final int[] STATIC_MENU_ACTIONS_IDS = {
														  ACTION_GMG_BONUS_PREVIOUS_ID,
														  ACTION_GMG_BONUS_NEXT_ID,
														  ACTION_MAIN_MENU_GET_MORE_GAMES_ID,
														  ACTION_INTERNAL_TOGGLE_SOUND_VIEW,
														  ACTION_INTERNAL_TOGGLE_OPTION,
														  ACTION_INTERNAL_TOGGLE_VIBRATION,
														  ACTION_INTERNAL_UNHANDLED,
														  ACTION_INTERNAL_TOGGLE_BLOCK_SETS,
														  ACTION_INTERNAL_TOGGLE_GHOST_LOCATOR,
														  ACTION_INTERNAL_TOGGLE_BONUSES
														  };
	private GameCanvas blockCanvas;

	// The menuItems are added here
	private Vector<MenuItem> menuItems;

	// Used to store the steps between the menus.
	private Vector<Integer> menuSteps;

	// The current menuId
	private int menuId;

	// Menu action to be performed
	private int menuAction;

	// Updated with the PointerEvent
	private int tapX;
	private int tapY;

	// User's selected menu item id.
	private int selectedMenuItemId;
	/**
	 * Selection marker used when items animate out with no item chosen; once the animation
	 * finishes, update turns this into ACTION_BACK_ID.
	 */
	private static final int SELECTED_NONE = -1;

	/**
	 * Coordinates the tap is moved to once a release has been consumed, so that hit test is not
	 * repeated by later items or frames.
	 */
	private static final int TAP_OUT_OF_BOUNDS = Integer.MAX_VALUE;

	/**
	 * Mirrors the last pointer state: true only highlights the item under the tap, false (a
	 * release) selects it.
	 */
	private boolean menuItemPressed;

	// Used to switch between Bonuses in GMG screen.
	private int currentBonus;
	/**
	 * currentBonus indexes the parallel arrays BONUSES_DESCRIPTIONS, BONUSES_NAMES and
	 * BONUSES_ICONS and wraps within 0..bonusesLength-1; loadStructure sets bonusesLength from
	 * BONUSES_ICONS, which has 7 entries.
	 */
	private int bonusesLength;

	// Bonuses description texts
	private static final int[] BONUSES_DESCRIPTIONS = {36, 32, 34, 33, 35, 31, 30};

	// Bonuses names
	private static final int[] BONUSES_NAMES = {82, 83, 84, 85, 86, 87, 88};

	// Bonuses icon sprite ids.
	private static final int[] BONUSES_ICONS = {84, 85, 86, 87, 88, 89, 90};

	/**
	 * Label index of a toggled button, kept while a confirmation prompt menu is shown; the
	 * prompt's action applies it later as the bonus flag or block set.
	 */
	private int lastRememberedOption;

	public Menu(GameCanvas blockCanvas) {
		this.blockCanvas = blockCanvas;
		menuItems = new Vector<MenuItem>();
		menuSteps = new Vector<Integer>();

	}

	/**
	 * Populates the screen with data, from a structure.
	 * 
	 * This serves to be able to load any menu, according to the menu structure.
	 * 
	 * @param menuId
	 *            - Menu index according to the specified menu structure.
	 */

	public void loadStructure(int menuId) {
		// Each load starts the bonus pager at the first entry and drops any held press.
		currentBonus = 0;
		bonusesLength = BONUSES_ICONS.length;
		menuItemPressed = false;

		int x;
		int y;
		int width;
		int height;
		int imageToDraw;
		int imageToDrawIdle;

		int anchor;
		int direction;
		int action;
		int font_id;
		int textId;
		int additionalLabelsIndex;
		boolean useFrame, isScrollable, isWithSky;
		int animationId;

		int i = 0;
		this.menuId = menuId;

		// Items, pending action and selection are reset together, so an action or index from the
		// previous screen cannot fire on the new one.
		menuItems.removeAllElements();

		menuAction = 0;
		selectedMenuItemId = SELECTED_NONE;

		// A record is a type code followed by a fixed number of fields. Each case reads its fields
		// with ++i, and the final i++ moves past the last field onto the next record's type code.
		while (i < Parameters.MENU_STRUCTURES[menuId].length) {
			switch (Parameters.MENU_STRUCTURES[menuId][i]) {
			case MENU_ITEM_BUTTON: {
				// Properties
				x = Parameters.MENU_STRUCTURES[menuId][++i];
				y = Parameters.MENU_STRUCTURES[menuId][++i];
				imageToDraw = Parameters.MENU_STRUCTURES[menuId][++i];
				imageToDrawIdle = Parameters.MENU_STRUCTURES[menuId][++i];

				anchor = Parameters.MENU_STRUCTURES[menuId][++i];
				textId = Parameters.MENU_STRUCTURES[menuId][++i];
				additionalLabelsIndex = Parameters.MENU_STRUCTURES[menuId][++i];
				action = Parameters.MENU_STRUCTURES[menuId][++i];
				direction = Parameters.MENU_STRUCTURES[menuId][++i];

				font_id = GameCanvas.getInstance().getFontNormal();

				// Get more games button may be switched off by the asset file
				if (imageToDraw == Parameters.RES_ID_NEWMENU_MOREGAMES && !shouldDisplayGmgButton()) {
					i++;
					break;
				}

				menuItems.add(new MenuItemButton(x, y, imageToDraw, imageToDrawIdle, textId, anchor, action,
						font_id));

				menuItems.lastElement().setDirection(GameCanvas.canvasWidth, GameCanvas.canvasHeight, direction);

				// A non-negative index gives the button cycling labels from ADDITIONAL_TEXTS. The
				// starting label is taken from the current setting and defaults to 1. For example,
				// vibration on gives 0 and off gives 1, and any block set id other than 0 keeps 1.
				// Sound audio states 0, 1 and 2 map straight to labels 0, 1 and 2.
				if (additionalLabelsIndex > -1) {
					int pos = 1;

					switch (textId) {
					case Parameters.TEXT_ID_SOUND:
						switch (blockCanvas.getAudioSettingsState()) {
						case 0:
							pos = 0;
							break;
						case 1:
							pos = 1;
							break;
						case 2:
							pos = 2;
							break;
						}
						break;
					case Parameters.TEXT_ID_BONUSES_ENABLE:
						if (blockCanvas.isBonusesEnabled()) {
							pos = 0;
						}
						break;
					case Parameters.TEXT_ID_BLOCKSET:
						if (blockCanvas.getBlocksetCurrentId() == 0) {
							pos = 0;
						}
						break;
					case Parameters.TEXT_ID_GHOST_LOCATOR:
						if (blockCanvas.isGhostLocatorEnabled()) {
							pos = 0;
						}
						break;
					case Parameters.TEXT_ID_VIBRATION:
						if (blockCanvas.isVibrationEnabled()) {
							pos = 0;
						} else {
							pos = 1;
						}
						break;
					}

					((MenuItemButton) menuItems.lastElement()).setAdditionalText(Parameters.ADDITIONAL_TEXTS[additionalLabelsIndex],
							pos);
				}
				i++;
			}
				break;
			// A text record has eleven fields. A size of -1 means a share of the canvas: on a
			// 480x800 canvas the width becomes 480*8/10 = 384 and the height 800*6/10 = 480. The
			// three flag fields count as true when they are above zero.
			case MENU_ITEM_SCROLLABLE_TEXT:
				x = Parameters.MENU_STRUCTURES[menuId][++i];
				y = Parameters.MENU_STRUCTURES[menuId][++i];
				width = Parameters.MENU_STRUCTURES[menuId][++i];
				height = Parameters.MENU_STRUCTURES[menuId][++i];
				anchor = Parameters.MENU_STRUCTURES[menuId][++i];
				textId = Parameters.MENU_STRUCTURES[menuId][++i];
				useFrame = Parameters.MENU_STRUCTURES[menuId][++i] > 0;
				isScrollable = Parameters.MENU_STRUCTURES[menuId][++i] > 0;
				isWithSky = Parameters.MENU_STRUCTURES[menuId][++i] > 0;

				action = Parameters.MENU_STRUCTURES[menuId][++i];
				direction = Parameters.MENU_STRUCTURES[menuId][++i];

				if (width == -1) {
					width = GameCanvas.canvasWidth * 8 / 10;
				}
				if (height == -1) {
					height = GameCanvas.canvasHeight * 6 / 10;
				}

				menuItems.add(new MenuItemTextArea(x, y, width, height, textId, anchor, action, blockCanvas
						.getFontNormal(), useFrame, isScrollable, isWithSky));

				menuItems.lastElement().setDirection(GameCanvas.canvasWidth, GameCanvas.canvasHeight, direction);
				i++;
				break;
			case MENU_ITEM_SPLASH:
				x = Parameters.MENU_STRUCTURES[menuId][++i];
				y = Parameters.MENU_STRUCTURES[menuId][++i];
				imageToDraw = Parameters.MENU_STRUCTURES[menuId][++i];

				anchor = Parameters.MENU_STRUCTURES[menuId][++i];
				direction = Parameters.MENU_STRUCTURES[menuId][++i];
				menuItems.add(new MenuItemImage(x, y, imageToDraw, anchor));

				menuItems.lastElement().setDirection(GameCanvas.canvasWidth, GameCanvas.canvasHeight, direction);

				i++;
				break;

			case MENU_ITEM_HIGHSCORES:
				x = Parameters.MENU_STRUCTURES[menuId][++i];
				y = Parameters.MENU_STRUCTURES[menuId][++i];
				width = Parameters.MENU_STRUCTURES[menuId][++i];
				height = Parameters.MENU_STRUCTURES[menuId][++i];
				direction = Parameters.MENU_STRUCTURES[menuId][++i];
				menuItems.add(new MenuItemHighscores(x, y, width, height));
				menuItems.lastElement().setDirection(GameCanvas.canvasWidth, GameCanvas.canvasHeight, direction);
				i++;
				break;
			// This record has no fields. It only brings up the name input view, and i++ moves
			// straight to the next type code.
			case MENU_ITEM_INPUT_TEXT:
				blockCanvas.showInputNameView();
				i++;
				break;
			case MENU_ITEM_SPRITE:

				x = Parameters.MENU_STRUCTURES[menuId][++i];
				y = Parameters.MENU_STRUCTURES[menuId][++i];

				imageToDraw = Parameters.MENU_STRUCTURES[menuId][++i];
				animationId = Parameters.MENU_STRUCTURES[menuId][++i];
				anchor = Parameters.MENU_STRUCTURES[menuId][++i];
				direction = Parameters.MENU_STRUCTURES[menuId][++i];

				// An x of -1 centres the sprite horizontally, for example 240 on a 480-wide
				// canvas.
				if (x == -1) {
					x = GameCanvas.canvasWidth / 2;
				}

				menuItems.add(new MenuItemSprite(x, y, imageToDraw, anchor, animationId));

				menuItems.lastElement().setDirection(GameCanvas.canvasWidth, GameCanvas.canvasHeight, direction);

				i++;
				break;
			default:

				break;

			}
		}

		// The bonuses screen is built with placeholder texts and sprite, and these are replaced
		// with entry 0 right after the build.
		switch (menuId) {
		case MENU_BONUSES:
			updateBonuses();
			break;
		}
	}

	/**
	 * It checks for the menu action and performs it if successful.
	 */

	public void updateMenuActions() {

		// Called every frame from update. When menuAction is 0 the kind is 0, no case matches, and
		// nothing happens.
		int action = menuAction & ACTION_KIND_MASK;

		int actionArgument = menuAction & ACTION_ARGUMENT_MASK;

		switch (action) {
		case ACTION_GO_TO_MENU_ID:
			// The current menu is pushed before loading so back() can return to it; loadStructure
			// also resets menuAction, so the jump runs only once.
			menuSteps.add(menuId);
			loadStructure(actionArgument);
			break;
		case ACTION_NEW_GAME_ID:
			blockCanvas.setLoadGame(false);
			blockCanvas.setResetedGame(false);
			blockCanvas.setLevel(actionArgument);
			blockCanvas.activateNewGameState();

			break;

		case ACTION_LOAD_GAME_ID:
			// After a game reset, the level select menu opens instead of the saved game, and it is
			// pushed onto the history like a normal menu jump.
			if (blockCanvas.isResetedGame()) {
				menuSteps.add(menuId);
				loadStructure(Parameters.MENU_LEVEL_SELECT);
			} else {
				blockCanvas.setLoadGame(true);
				blockCanvas.activateNewGameState();
			}

			break;

		case ACTION_CHANGE_LANGUAGE_ID:
			blockCanvas.activateChangingLanguageState(actionArgument);
			// Menu history is dropped when the language changes.
			// The settings are saved once the new language applies.
			menuSteps.removeAllElements();
			break;

		case ACTION_INTERNAL_TOGGLE_SOUND_VIEW:
			blockCanvas.loadMusicIfNotLoaded();
			blockCanvas.toggleAudioMode();
			blockCanvas.setupBackgroundMusic(Parameters.RES_ID_AUDIO_MUSIC_THEME);
			((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).toggleNext();
			// Static actions are not cleared by update in later frames, so each toggle resets
			// menuAction itself; otherwise it would run again every frame.
			menuAction = 0;
			try {
				blockCanvas.saveGameSettings();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case ACTION_INTERNAL_TOGGLE_VIBRATION:
			((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).toggleNext();
			menuAction = 0;
			blockCanvas.setVibrationEnabled(!blockCanvas.isVibrationEnabled());
			blockCanvas.setVibration(1000);
			try {
				blockCanvas.saveGameSettings();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// Only the button label changes here; no game setting is written or saved.
		case ACTION_INTERNAL_TOGGLE_OPTION:

			((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).toggleNext();
			menuAction = 0;

			break;

		case ACTION_INTERNAL_TOGGLE_BONUSES:
			// The first press while isChangeSettingsAfterPlay is set advances the label, remembers
			// its index and opens the prompt menu without pushing history. The break skips the
			// reset below because loadStructure has already cleared menuAction.
			if (blockCanvas.isChangeSettingsAfterPlay() && menuId != MENU_PROMPTS_CHANGE_BONUSES) {
				((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).toggleNext();
				lastRememberedOption = ((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).getAdditionalTextId();
				loadStructure(MENU_PROMPTS_CHANGE_BONUSES);
				break;
			} else {
				// This branch runs from the gameplay menu or from the prompt. In the gameplay menu
				// the label is applied at once, with index 0 meaning enabled. In the prompt the
				// remembered index is applied, the game is marked reset, and the history is
				// cleared before going to the main menu.
				blockCanvas.setChangeSettingsAfterPlay(false);
				if (menuId == MENU_GAMEPLAY) {
					((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).toggleNext();
					blockCanvas.setBonusesEnabled(((MenuItemButton) menuItems.elementAt(selectedMenuItemId))
							.getAdditionalTextId() == 0);
				} else {
					blockCanvas.setResetedGame(true);
					blockCanvas.setBonusesEnabled(lastRememberedOption == 0);
					menuSteps.removeAllElements();
					loadStructure(MENU_MAIN_MENU);
				}
			}
			menuAction = 0;
			try {
				blockCanvas.saveGameSettings();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case ACTION_INTERNAL_TOGGLE_BLOCK_SETS:
			// Same two-step flow as the bonuses toggle, except the label index itself is passed on
			// as the block set id.
			if (blockCanvas.isChangeSettingsAfterPlay() && menuId != MENU_PROMPTS_CHANGE_BLOCK_SETS) {
				((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).toggleNext();
				lastRememberedOption = ((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).getAdditionalTextId();
				loadStructure(MENU_PROMPTS_CHANGE_BLOCK_SETS);
				break;
			} else {
				blockCanvas.setChangeSettingsAfterPlay(false);
				if (menuId == MENU_GAMEPLAY) {
					((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).toggleNext();
					blockCanvas.setGameBlockSet(((MenuItemButton) menuItems.elementAt(selectedMenuItemId))
							.getAdditionalTextId());
				} else {
					blockCanvas.setResetedGame(true);
					blockCanvas.setGameBlockSet(lastRememberedOption);
					menuSteps.removeAllElements();
					loadStructure(MENU_MAIN_MENU);
				}
			}
			menuAction = 0;
			try {
				blockCanvas.saveGameSettings();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case ACTION_INTERNAL_TOGGLE_GHOST_LOCATOR:
			// The label is read before toggleNext, so a label of 1 (shown when the locator is off,
			// see loadStructure) turns the locator on as the label moves on.
			blockCanvas.setGhostLocatorEnabled(((MenuItemButton) menuItems.elementAt(selectedMenuItemId))
					.getAdditionalTextId() == 1);
			((MenuItemButton) menuItems.elementAt(selectedMenuItemId)).toggleNext();
			menuAction = 0;
			try {
				blockCanvas.saveGameSettings();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case ACTION_BACK_ID:
			back();
			break;

		case ACTION_CLEAR_HIGHSCORES_ID:
			// back() only runs when clearing succeeds. On failure menuAction is reset so the clear
			// is not retried every frame.
			try {
				blockCanvas.clearHighscores();
				back();
			} catch (Exception e) {
				e.printStackTrace();
				menuAction = 0;
			}
			break;

		case ACTION_RESUME_GAME_ID:
			try {
				blockCanvas.resumeGameState();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case ACTION_MAIN_MENU_GET_MORE_GAMES_ID:
			blockCanvas.showGmg();
			menuAction = 0;
			break;

		case ACTION_MAIN_MENU_EXIT_GAME_ID:

			blockCanvas.exit();

			break;

		case ACTION_SAVE_HIGHSCORE_ID:
			// Get rid of the input text View and save the score.
			hideTextFieldAndSaveHighScore();
			break;

		// Forward wrap: with 7 entries, index 6 becomes 7, which is past 6, so it goes back to 0.
		case ACTION_GMG_BONUS_NEXT_ID:
			menuAction = 0;
			currentBonus++;
			if (currentBonus > bonusesLength - 1) {
				currentBonus = 0;
			}
			updateBonuses();
			break;

		case ACTION_GMG_BONUS_PREVIOUS_ID:
			menuAction = 0;
			// Backward wrap: index 0 becomes -1 and is set to 6, the last of the 7 entries.
			currentBonus--;
			if (currentBonus < 0) {
				currentBonus = bonusesLength - 1;
			}
			updateBonuses();

			break;
		}

	}

	/**
	 * Updates touch events and updates every menu item.
	 * 
	 * If a menu Item was selected, it will add some actions, whether the user
	 * un-pressed the item or not.
	 * 
	 * The update method doesn't make the touch events happen. They
	 * get updated when the screen is touched.
	 * 
	 * @param ms
	 *            - Each loop in number of milliseconds.
	 */

	public void update(int ms) {
		// Holds the action of an item released during this frame, or 0 when there is none; 0 is
		// not in the static list.
		int selectedMenuItem = 0;
		boolean menuItemsFinishedOut = true;

		for (int i = 0; i < menuItems.size(); i++) {
			// Highlights are cleared every frame and set again only while the pointer is held over
			// an item.
			menuItems.elementAt(i).setOn(false);
			// If item was touched then set ON and keep TAP coordinates from
			// taking place on any other button.
			if (menuItems.elementAt(i).isTouched(tapX, tapY)) {
				if (menuItemPressed) {
					menuItems.elementAt(i).setOn(true);
				} else {

					tapX = TAP_OUT_OF_BOUNDS;
					tapY = TAP_OUT_OF_BOUNDS;

					selectedMenuItem = menuItems.elementAt(i).getAction();
					selectedMenuItemId = i;

					// If selectedMenuItem isn't really an action but it's an
					// internal
					// one, do not perform any menu item out animations.
					if (!Utils.isInArray(selectedMenuItem, STATIC_MENU_ACTIONS_IDS)) {
						for (int j = 0; j < menuItems.size(); j++) {
							menuItems.elementAt(j).setOut(true);

						}
					}
				}
			}

			// Every item is advanced each frame, and a single item that has not finished its out
			// animation holds back the action.
			menuItems.elementAt(i).update(ms);
			if (!menuItems.elementAt(i).isOutFinished) {
				menuItemsFinishedOut = false;
			}

		}

		// With no item selected (for example after performBackActionForKeypress) the finished
		// animation becomes a back step. An empty menu also counts as finished, so it triggers
		// back immediately.
		if (menuItemsFinishedOut) {
			if (selectedMenuItemId == SELECTED_NONE) {
				menuAction = ACTION_BACK_ID;
			} else {
				menuAction = menuItems.elementAt(selectedMenuItemId).getAction();
			}
		}

		// Static actions override whatever was set above and run in the same frame as the release.
		if (Utils.isInArray(selectedMenuItem, STATIC_MENU_ACTIONS_IDS)) {
			menuAction = selectedMenuItem;
		}

		updateMenuActions();

	}

	/**
	 * Paints all the menu items with the graphics g
	 * 
	 * @param g
	 *            - Graphics of which the menu items will be drawn.
	 */

	public void paint(Graphics g) {
		// Items are painted in list order, which is their order in the structure, so later records
		// are drawn over earlier ones.
		for (int i = 0; i < menuItems.size(); i++) {
			menuItems.elementAt(i).paint(g);
		}
	}

	/**
	 * On key pressed.
	 * 
	 * @param keyCode
	 *            - Code of the key pressed on the Canvas.
	 */

	public void keyPressed(int keyCode) {

	}

	/**
	 * Only stores the input; nothing is hit-tested until the next update call.
	 */
	public void pointerPressed(int x, int y, boolean pressed) {
		menuItemPressed = pressed;
		tapX = x;
		tapY = y;
	}

	private void back() {
		// With an empty history nothing happens and the current menu stays.
		if (menuSteps.size() > 0) {
			int lastId = menuSteps.lastElement();
			menuSteps.removeElementAt(menuSteps.size() - 1);
			loadStructure(lastId);
		}
	}

	public void performBackActionForKeypress() {

		// On the main and in-game menus the history is replaced by the current menu before opening
		// the quit question, so back returns here.
		if (menuId == MENU_MAIN_MENU || menuId == MENU_IN_GAME_MENU) {

			int lastMenuId = menuId;
			menuSteps.removeAllElements();
			if (menuId == MENU_MAIN_MENU || menuId == MENU_IN_GAME_MENU) {
				menuSteps.add(lastMenuId);
				loadStructure(Parameters.MENU_QUIT_GAME_QUESTION);
			}

		} else if (menuId == MENU_INPUT_NAME) {

			hideTextFieldAndSaveHighScore();

		} else {
			Log.v("", "BLEEEEEEEE");
			for (int j = 0; j < menuItems.size(); j++) {

				menuItems.elementAt(j).setOut(true);
				selectedMenuItemId = SELECTED_NONE;
			}
		}

	}

	/**
	 * Text areas are matched by their current text id. The description ids (30 to 36) and name ids
	 * (82 to 88) do not overlap, so a text area matches at most one list. Every sprite on the menu
	 * takes the current icon; for example, index 2 gives description 34, name 84 and icon 86.
	 */
	private void updateBonuses() {
		// Update every menu item that is related to the bonuses GMG scene
		for (int i = 0; i < menuItems.size(); i++) {

			switch (menuItems.elementAt(i).getType()) {
			case MenuItem.TYPE_TEXTAREA:
				if (Utils.isInArray(((MenuItemTextArea) menuItems.elementAt(i)).getTextId(), BONUSES_DESCRIPTIONS)) {
					((MenuItemTextArea) menuItems.elementAt(i)).setNewText(BONUSES_DESCRIPTIONS[currentBonus]);
				}
				if (Utils.isInArray(((MenuItemTextArea) menuItems.elementAt(i)).getTextId(), BONUSES_NAMES)) {
					((MenuItemTextArea) menuItems.elementAt(i)).setNewText(BONUSES_NAMES[currentBonus]);
				}
				break;
			case MenuItem.TYPE_SPRITE:
				((MenuItemSprite) menuItems.elementAt(i)).setAnotherSprite(BONUSES_ICONS[currentBonus]);
				break;
			}

		}

	}

	/**
	 * A failed save is only printed, and the highscores screen still opens. The history is then
	 * reset to just the main menu, so going back from highscores leads there.
	 */
	private void hideTextFieldAndSaveHighScore() {
		blockCanvas.hideInputNameView();
		blockCanvas.addScore(blockCanvas.getGameScore(), blockCanvas.getHighscoreName());
		try {
			blockCanvas.saveScores();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadStructure(Parameters.MENU_HIGHSCORES);
		menuSteps.removeAllElements();
		menuSteps.add(MENU_MAIN_MENU);
	}

	public void switchToIngameMenu() {
		// Each item is placed straight at its end position once the structure is loaded, rather
		// than animating in from its direction.
		loadStructure(MENU_IN_GAME_MENU);
		for (int i = 0; i < menuItems.size(); i++) {
			MenuItem mi = menuItems.elementAt(i);
			mi.setEndPosition();
		}
	}

	/**
	 * Picks a per-language asset (English unless German, Spanish, French or Italian is set) and
	 * hides the button when its first line contains "OFF". Any exception, such as a missing asset
	 * making getResourceAsStream return null, is printed and leaves result true, so the button is
	 * shown.
	 */
	private boolean shouldDisplayGmgButton() {
		boolean result = true;

		String gmgFile = "gmg_";
		switch (Parameters.CURRENT_LANG) {
		case Parameters.LANG_DE:
			gmgFile += "de.txt";
			break;
		case Parameters.LANG_ES:
			gmgFile += "es.txt";
			break;
		case Parameters.LANG_FR:
			gmgFile += "fr.txt";
			break;
		case Parameters.LANG_IT:
			gmgFile += "it.txt";
			break;
		default:
			gmgFile += "en.txt";
			break;
		}

		try {
			InputStreamReader isr = new InputStreamReader(getClass().getResourceAsStream("/assets/" + gmgFile));
			String firstLine = Utils.readLine(isr);

			if (firstLine.contains("OFF")) {
				result = false;
			}
			isr.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}
}
