/*
 * Holds up to 25 UI elements for one screen in a fixed array and forwards painting, updating and
 * property changes to them. Each add method builds a ScreenElement through one of its factories,
 * computes its size, stores it in the next free slot and returns that slot index. That index is
 * the handle callers pass to every setter and getter, and it is usually kept in the public IDX_
 * fields. paint and update visit elements in the order they were added, and nothing removes an
 * element, so indices stay stable for the life of the Screen.
 */
package com.talvatra.block3d;

public class Screen {

	// Max num screen element per screen
	private static final int MAX_NUM_SCREEN_ELEMENTS = 25;

	/**
	 * Both the number of elements added and the next free slot. A 26th add throws
	 * ArrayIndexOutOfBoundsException because the array is fixed at 25.
	 */
	private int numOfScreenElements;

	public int statePrevious;
	public int screenPrevious;
	public int currentSelectedItem;
	public int[] menu;

	/**
	 * The IDX_ fields are meant to hold indices returned by the add methods. This class never
	 * assigns them, so the int fields stay 0, which is also the first element's index, and the
	 * array fields stay null until a caller sets them.
	 */
	public int IDX_SCREEN_ELEMENT_TITLE_LOGO;
	public int IDX_SCREEN_ELEMENT_LEFT_SOFT_KEY;
	public int IDX_SCREEN_ELEMENT_RIGHT_SOFT_KEY;
	public int IDX_SCREEN_ELEMENT_TEXT_LABEL;
	public int IDX_SCREEN_ELEMENT_TEXT_CHUNK;

	// Indexes to screen elements only used for the menu screen
	// The list indexes are used for retrieving menu items
	public int[] IDX_SCREEN_ELEMENT_ITEM_LIST;
	public int[] IDX_SCREEN_ELEMENT_ITEM_FLAG_LIST;
	public int[] IDX_SCREEN_ELEMENT_ITEM_SOLID_COLOR;
	public int IDX_SCREEN_ELEMENT_ITEM_BUTTON_SELECTED;
	public int[] IDX_SCREEN_ELEMENT_ITEM_BUTTON_LIST;
	public int[] IDX_SCREEN_ELEMENT_VISIBLE_ITEM_LIST_IDXS;
	public int IDX_SCREEN_ELEMENT_SOLID_COLOR_SELECTED_ITEM;

	// high score screen elements
	public int IDX_SCREEN_ELEMENT_PLAYER_SCORE_LABEL;
	public int IDX_SCREEN_ELEMENT_TEXT_CHUNK_PLAYER_NAMES;
	public int IDX_SCREEN_ELEMENT_TEXT_CHUNK_PLAYER_SCORES;
	public int[] IDX_SCREEN_ELEMENT_ANIMATIONS;

	public int[] IDX_SCREEN_ELEMENT_SEPARATE_LETTERS_ARRAY;

	public int IDX_SCREEN_ELEMENT_ARROW_SCROLL_LEFT;
	public int IDX_SCREEN_ELEMENT_ARROW_SCROLL_RIGHT;
	public int IDX_SCREEN_ELEMENT_ARROW_SCROLL_UP;
	public int IDX_SCREEN_ELEMENT_ARROW_SCROLL_DOWN;

	public int IDX_SCREEN_ELEMENT_SOUND_QUESTION_TEXT;

	// Screen Elements Array.
	private ScreenElement[] screenElements = new ScreenElement[MAX_NUM_SCREEN_ELEMENTS];

	// Add a new image screen element to screen elements array
	public int addImageScreenElement(final GameCanvas gameCanvas, final int imageResId, final int x, final int y, final int imgWidth, final int imgHeight, final int anchor, final int touchAreaPercent) {
		// The single percent is used for both the X and the Y touch area.
		screenElements[numOfScreenElements] = ScreenElement.createImageScreenElement(gameCanvas, imageResId, x, y, imgWidth, imgHeight, anchor, touchAreaPercent, touchAreaPercent);
		// computeSizeParams runs once, at creation; nothing in this class calls it again after
		// later setters.
		screenElements[numOfScreenElements].computeSizeParams();
		// Post-increment returns the slot just filled: the first element gets 0, the second gets
		// 1, and so on.
		return numOfScreenElements++;
	}

	/**
	 * Separate X and Y percentages let the touch area scale differently on each axis.
	 */
	public int addImageScreenElement(final GameCanvas gameCanvas, final int imageResId, final int x, final int y, final int imgWidth, final int imgHeight, final int anchor, final int touchAreaPercentX, final int touchAreaPercentY) {
		screenElements[numOfScreenElements] = ScreenElement.createImageScreenElement(gameCanvas, imageResId, x, y, imgWidth, imgHeight, anchor, touchAreaPercentX, touchAreaPercentY);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	// Add a new created image screen element to screen elements array
	public int addCreatedImageScreenElement(final GameCanvas gameCanvas, final Image createdImage, final int x, final int y, final int imgWidth, final int imgHeight, final int anchor) {
		// Takes an Image the caller has already built instead of a resource id.
		screenElements[numOfScreenElements] = ScreenElement.createCreatedImageScreenElement(gameCanvas, createdImage, x, y, imgWidth, imgHeight, anchor);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	// Add a new solid color screen element to screen elements array
	public int addSolidColorScreenElement(final GameCanvas gameCanvas, final int color, final int x, final int y, final int widht, final int height, final int anchor) {
		// Solid colour elements take no touch-area percentages.
		screenElements[numOfScreenElements] = ScreenElement.createSolidColorScreenElement(gameCanvas, color, x, y, widht, height, anchor);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	// Add a new text label screen element to screen elements array
	public int addTextLabelScreenElement(final GameCanvas gameCanvas, final String text, final int fontId, final int x, final int y, final int textWidth, final int fontHeight, final int anchor, final int touchAreaPercent) {
		// As with images, one percent serves both axes.
		screenElements[numOfScreenElements] = ScreenElement.createTextLabelScreenElement(gameCanvas, text, fontId, x, y, textWidth, fontHeight, anchor, touchAreaPercent, touchAreaPercent);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	public int addTextLabelScreenElement(final GameCanvas gameCanvas, final String text, final int fontId, final int x, final int y, final int textWidth, final int fontHeight, final int anchor, final int touchAreaPercentX, final int touchAreaPercentY) {
		screenElements[numOfScreenElements] = ScreenElement.createTextLabelScreenElement(gameCanvas, text, fontId, x, y, textWidth, fontHeight, anchor, touchAreaPercentX, touchAreaPercentY);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	// Add a new button screen element ( with text on it ) to screen elements
	// array
	public int addButtonScreenElement(final GameCanvas gameCanvas, final int imageResId, final int imageResIdOn, final String text, final int fontId, final int x, final int y, final int imgWidth, final int imgHeight, final int anchor, final int touchAreaPercentX, final int touchAreaPercentY) {
		// Takes two image resource ids, imageResId and imageResIdOn, plus the caption text and the
		// font used for it.
		screenElements[numOfScreenElements] = ScreenElement.createButtonScreenElement(gameCanvas, imageResId, imageResIdOn, text, fontId, x, y, imgWidth, imgHeight, anchor, touchAreaPercentX, touchAreaPercentY);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	// Add a new Text Chunk screen element to screen elements array
	public int addTextChunkScreenElement(final GameCanvas gameCanvas, final int textChunkId, final int x, final int y, final int anchor, final int textScrollPosition, final int visibleTextHeight) {
		// Receives no width or height; the factory gets a text chunk id plus a scroll position and
		// a visible height instead.
		screenElements[numOfScreenElements] = ScreenElement.createTextChunkScreenElement(gameCanvas, textChunkId, x, y, anchor, textScrollPosition, visibleTextHeight);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	// Add a new animation screen element to screen elements array
	public int addAnimationScreenElement(final GameCanvas gameCanvas, final MSpriteData spriteData, final int animationId, final int x, final int y, final boolean animationEverlast, final int touchAreaPercent) {
		// Takes already loaded MSpriteData and an animation id rather than a resource id; the
		// single percent covers both axes.
		screenElements[numOfScreenElements] = ScreenElement.createSpriteScreenElement(gameCanvas, spriteData, animationId, x, y, animationEverlast, touchAreaPercent, touchAreaPercent);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	public int addAnimationScreenElement(final GameCanvas gameCanvas, final MSpriteData spriteData, final int animationId, final int x, final int y, final boolean animationEverlast, final int touchAreaPercentX, final int touchAreaPercentY) {
		screenElements[numOfScreenElements] = ScreenElement.createSpriteScreenElement(gameCanvas, spriteData, animationId, x, y, animationEverlast, touchAreaPercentX, touchAreaPercentY);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	public int addCreatedImageScreenElement(final GameCanvas gameCanvas, final int[] argbArray, final int x, final int y, final int imgWidth, final int imgHeight, final int anchor) {
		// This overload takes raw ARGB pixel values and goes through createArgbArrayScreenElement
		// rather than the Image factory.
		screenElements[numOfScreenElements] = ScreenElement.createArgbArrayScreenElement(gameCanvas, argbArray, x, y, imgWidth, imgHeight, anchor);
		screenElements[numOfScreenElements].computeSizeParams();
		return numOfScreenElements++;
	}

	// Set current text position to be scrolled
	public void scrollTextChunk(final int screenElementIdx, final int textScrollPosition) {
		// Like every index-based accessor here, this does no range check: an index from
		// numOfScreenElements up to 24 hits an empty slot and throws NullPointerException, and 25
		// or more throws ArrayIndexOutOfBoundsException.
		screenElements[screenElementIdx].setTextScrollPosition(textScrollPosition);
	}

	// Change currently chunk text id
	public void changeTextChunk(final int screenElementIdx, final int newTextChunkId) {
		screenElements[screenElementIdx].setTextChunkId(newTextChunkId);
	}

	public void changePositionsForScreenElement(final int screenElementIdx, final int x, final int y) {
		// X and Y are set through two separate element calls.
		screenElements[screenElementIdx].setPositionX(x);
		screenElements[screenElementIdx].setPositionY(y);
	}

	public void changeTextInScreenElement(final int idx, final String text) {
		screenElements[idx].setText(text);
	}

	public void changeFontInScreenElement(final int markfontId, final int unmarkFontId, final int selectedItemIdx) {
		// selectedItemIdx is a position in IDX_SCREEN_ELEMENT_ITEM_LIST, not an element index.
		// With three items and selectedItemIdx 1, list position 1 gets markfontId and positions 0
		// and 2 get unmarkFontId. An out-of-range value leaves every item unmarked, and the list
		// must be assigned first.
		for (int i = 0; i < IDX_SCREEN_ELEMENT_ITEM_LIST.length; i++) {
			if (i == selectedItemIdx) {
				screenElements[IDX_SCREEN_ELEMENT_ITEM_LIST[i]].setFontId(markfontId);
			} else {
				screenElements[IDX_SCREEN_ELEMENT_ITEM_LIST[i]].setFontId(unmarkFontId);
			}
		}
	}

	// Sets new vertical position for a screen element
	public void changePositionY(final int screenElementIdx, final int posY) {
		screenElements[screenElementIdx].setPositionY(posY);
	}

	// Sets new horizontal position for a screen element
	public void changePositionX(final int screenElementIdx, final int posX) {
		screenElements[screenElementIdx].setPositionX(posX);
	}

	// Sets the option for using the normal touch region with dimensions of the
	// object
	public void setConstantTouchRegionRect(final int screenElementIdx, final boolean constantTouchRegionRect) {
		screenElements[screenElementIdx].setConstantTouchRegionRect(constantTouchRegionRect);
	}

	// Sets visibility for a screen element
	public void setVisibility(final int screenElementIdx, final boolean visible) {
		screenElements[screenElementIdx].setVisible(visible);
	}

	public void resizeTouchRectForElementWithPercentage(final int screenElementIdx, final int resizePercentageX, final int resizePercentageY) {
		// The two percentages go to the element one axis at a time.
		screenElements[screenElementIdx].changeResizeRectPercentageX(resizePercentageX);
		screenElements[screenElementIdx].changeResizeRectPercentageY(resizePercentageY);
	}

	public void setTouchRegionWidth(final int screenElementIdx, final int touchRegionWidth) {
		screenElements[screenElementIdx].setTouchRegionWidth(touchRegionWidth);
	}

	public void setTouchRegionHeight(final int screenElementIdx, final int touchRegionHeight) {
		screenElements[screenElementIdx].setTouchRegionHeight(touchRegionHeight);
	}

	// Mark animation changing for screen element
	public void setAnimation(final int screenElementIdx, final int animation) {
		screenElements[screenElementIdx].setAnimation(animation);
	}

	public boolean isVisible(final int screenElementIdx) {
		return screenElements[screenElementIdx].isVisible();
	}

	public int getScreenElementPositionX(final int screenElementIdx) {
		return screenElements[screenElementIdx].getPositionX();
	}

	public int getScreenElementPositionY(final int screenElementIdx) {
		return screenElements[screenElementIdx].getPositionY();
	}

	public ScreenElement getScreenElementByIndex(final int idx) {
		// Gives direct access for changes this class has no wrapper for. An index from
		// numOfScreenElements up to 24 returns null instead of throwing.
		return screenElements[idx];
	}

	// Paint Function
	public void paint(final Graphics g) {
		// Elements are painted in insertion order, so where they overlap, one added later is drawn
		// over earlier ones.
		for (int i = 0; i < numOfScreenElements; i++) {
			if (screenElements[i] != null) {
				screenElements[i].paint(g);
			}
		}
	}

	// Update Function
	public void update(final int timeDelta) {
		// The same timeDelta goes to every element, in insertion order.
		for (int i = 0; i < numOfScreenElements; i++) {
			if (screenElements[i] != null) {
				screenElements[i].update(timeDelta);
			}
		}
	}
}
