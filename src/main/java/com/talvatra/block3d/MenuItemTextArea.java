package com.talvatra.block3d;

import java.util.Vector;

/**
 * Wrapped text drawn inside a clipped box. When scrollable, the text scrolls up by itself, follows
 * drags and moves a screen on flings. linesOffsetY is the pixel shift applied to every line.
 */
public class MenuItemTextArea extends MenuItem {

	/**
	 * Lines for text
	 */
	Vector<String> lines = new Vector<String>();

	/**
	 * Is area framed
	 */
	private boolean framed;

	/**
	 * Iz area scrollable
	 */
	private boolean scrollable;

	/**
	 * Background behind text area
	 */
	private boolean background;

	/**
	 * Estimated offset for scrollable menu item
	 */
	private float linesOffsetY;

	/**
	 * Desired offset for scrollable menu item
	 */
	private int desiredOffsetY;

	private int popupY;

	private boolean wasPressed;

	private int remOffsetY;

	/**
	 * Share of the remaining distance to desiredOffsetY covered per update.
	 */
	private static final float POPUP_SPEED = 0.05f;
	/**
	 * Milliseconds before automatic scrolling starts.
	 */
	private static final int POPUP_TIMEOUT = 500;

	/**
	 * Timer before automatic scrolling resumes
	 */
	private int popupTimer = POPUP_TIMEOUT;

	/**
	 * id of text
	 */
	private int textId;
	/**
	 * id of font
	 */
	private int fontId;

	/* *************************
	 * HELPERS
	 **************************/
	String[] words;

	/**
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param textId
	 * @param anchor
	 * @param action
	 * @param fontId
	 * @param framed
	 * @param scrollable
	 * @param background
	 */
	public MenuItemTextArea(int x, int y, int width, int height, int textId,
			int anchor, int action, int fontId, boolean framed,
			boolean scrollable, boolean background) {
		this.type = MenuItem.TYPE_TEXTAREA;

		this.isOn = false;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.anchor = anchor;
		this.action = action;
		this.isResponsive = scrollable;
		this.fontId = fontId;
		words = Utils.splitString(GameCanvas.getInstance().getText(textId), ' ');

		this.framed = framed;
		this.scrollable = scrollable;
		this.background = background;

		this.textId = textId;
		this.popupTimer = POPUP_TIMEOUT;

		setupLines();

		this.setDirection(0, 0, SLIDE_DIRECTION_NONE);
	}

	/**
	 * textId is not set here and stays 0.
	 */
	public MenuItemTextArea(int x, int y, int width, int height, String text,
			int anchor, int action, int fontId, boolean framed,
			boolean scrollable, boolean background) {
		this.popupTimer = POPUP_TIMEOUT;
		this.type = MenuItem.TYPE_TEXTAREA;

		this.isOn = false;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.anchor = anchor;
		this.action = action;
		this.isResponsive = scrollable;
		this.fontId = fontId;
		words = Utils.splitString(text, ' ');

		this.framed = framed;
		this.scrollable = scrollable;
		this.background = background;

		setupLines();

		this.setDirection(0, 0, SLIDE_DIRECTION_NONE);
	}

	public void paint(Graphics g) {
		int _x = (int) fromX;
		int _y = (int) fromY;
		int cx = _x;
		int cy = _y;
		int realHeight = lines.size() * GameCanvas.getInstance().getFontSize(fontId);

		if (background) {
			paintBackground(g);
		}

		// should we adjust
		if ((this.anchor & 2) != 0) {
			_x += width;
		} else if ((this.anchor & 4) != 0) {
			_x += (width / 2);
		}

		// vertical height
		// should we adjust
		if ((this.anchor & 8) != 0) {
			_y = _y + height - realHeight;
		} else if ((this.anchor & 0x10) != 0) {
			_y += (height / 2);
			_y -= (realHeight / 2);
		}

		// Clipped to the box at its slide position, so scrolled lines outside it are hidden.
		g.setClip(cx, cy, width, height);
		for (int i = 0; i < lines.size(); i++) {
			GameCanvas.getInstance().getFont(fontId).paintString(
					g,
					lines.elementAt(i),
					_x,
					(int) linesOffsetY
							+ _y
							+ (GameCanvas.getInstance().getFontSize(fontId) * i),
					anchor);
		}

		g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
	}

	/**
	 * Update area
	 */
	public void update(int elapsedTime) {

		super.update(elapsedTime);

		if (scrollable) {
			updatePopup(elapsedTime);
		}
	}

	/**
	 * Seperate text that would pass over canvas into lines
	 */
	private void setupLines() {
		String buffer = "";

		// clear all lines
		lines.removeAllElements();

		// build lines
		for (int i = 0; i < words.length; i++) {
			// \n character is special case, go to new line
			if (words[i].equals("\\n")) {
				lines.add(buffer);
				lines.add("");

				buffer = "";
				continue;
			}

			buffer += " " + words[i];

			// A line may be as wide as the area, whose clip would cut off anything wider. A word
			// wider than that on its own keeps a line of its own.
			if (GameCanvas.getInstance().getTextWidth(buffer, fontId) > width && buffer.lastIndexOf(' ') > 0) {
				i--;

				// drop the word that overflowed, it is handled again
				int last = buffer.lastIndexOf(' ');
				buffer = buffer.substring(0, last);

				lines.add(buffer); // add sublines

				buffer = ""; // clear buffer
			}
		}

		if (!buffer.equals("")) {
			lines.add(buffer);
		}
	}

	/**
	 * @return Total height of text area
	 */
	public int getRealHeight() {
		return GameCanvas.getInstance().getFontSize(fontId) * lines.size();
	}

	public void setNewText(int textId) {
		this.textId = textId;
		words = Utils.splitString(GameCanvas.getInstance().getText(textId), ' ');
		setupLines();
	}

	public int getTextId() {
		return textId;
	}

	/**
	 * Update popup menu
	 * 
	 * @param elapsedTimer
	 *            Time elapsed in msec
	 */
	private void updatePopup(int elapsedTimer) {
		popupTimer -= elapsedTimer;
		int realHeight = getRealHeight();
		int offsetY = (int) linesOffsetY;

		// While pressed, the timer is held at 125 ms, so automatic motion resumes that long after
		// release.
		if (GameCanvas.isRealPointerPressed()) {
			popupTimer = POPUP_TIMEOUT / 4;

			// The first pressed frame records the pointer y and the offset. Later frames move the
			// text by the distance dragged.
			if (!wasPressed) {
				popupY = GameCanvas.getInstance().getPointerY();
				remOffsetY = offsetY;
				wasPressed = true;
			} else {
				offsetY = remOffsetY
						- (popupY - GameCanvas.getRealY());
				offsetY = Utils.clamp(offsetY, -realHeight, height);
				desiredOffsetY = offsetY;
			}

		} else {

			if (GameCanvas.getInstance().gestureDragOccured()) {
				wasPressed = false;
				popupTimer = -1;

				// A fling cancels the wait and sets a target one canvas height further, held
				// within -realHeight and height.
				switch (GameCanvas.getInstance().getGestureDragDirection()) {
				case 0:
					desiredOffsetY = offsetY - GameCanvas.canvasHeight;
					desiredOffsetY = Math.max(desiredOffsetY, -realHeight);
					break;
				case 1:
					desiredOffsetY = GameCanvas.canvasHeight + offsetY;
					desiredOffsetY = Math.min(desiredOffsetY, height);
					break;
				}
			} else {

				wasPressed = false;

				if (popupTimer < 0) {
					// At the target, the text creeps up 1 pixel per update and re-enters from the
					// bottom once it is fully above the top.
					if (desiredOffsetY == offsetY) {
						offsetY--;
						if (offsetY < -realHeight) {
							offsetY = height;
						}
						desiredOffsetY = offsetY;
					} else {
						// Otherwise it eases toward the target by 5% of the distance, at least 1
						// pixel. Example: 200 pixels away moves 10.
						int distance = Math.abs(desiredOffsetY - offsetY);

						if (desiredOffsetY > offsetY) {
							offsetY += Math.max(1, distance * POPUP_SPEED);
							if (desiredOffsetY < offsetY) {
								offsetY = desiredOffsetY;
							}
						}

						if (desiredOffsetY < offsetY) {
							offsetY -= Math.max(1, distance * POPUP_SPEED);
							if (desiredOffsetY > offsetY) {
								offsetY = desiredOffsetY;
							}
						}
					}

				}
			}
		}

		// offsetY is whole pixels, so linesOffsetY never holds a fraction after this.
		linesOffsetY = offsetY;
	}

}
