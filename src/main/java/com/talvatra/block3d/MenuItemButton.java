package com.talvatra.block3d;

import java.util.Vector;

/**
 * Image button with optional wrapped text centred over it. The resId image sets width and height,
 * and resIdOn is drawn in its place while isOn.
 */
public class MenuItemButton extends MenuItem {

	/**
	 * id of image
	 */
	private int resId;
	private int resIdOn;

	/**
	 * id of text
	 */
	private int textId;

	/**
	 * id of font
	 */
	private int fontId;

	/**
	 * Lines for text
	 */
	Vector<String> lines = new Vector<String>();

	/**
	 * Used for toggle button to hold additional texts
	 */
	private int[] additionalText;

	/**
	 * Index of the active additional text
	 */
	private int additionalTextId = 0;

	/* *************************
	 * HELPERS
	 **************************/
	String[] words;

	/**
	 * 
	 * @param x
	 * @param y
	 * @param resId
	 * @param resIdOn
	 */
	public MenuItemButton(int x, int y, int resId, int resIdOn, int textId,
			int anchor, int action, int fontId) {
		this.type = MenuItem.TYPE_BUTTON;
		this.isOn = false;
		this.x = x;
		this.y = y;
		this.width = GameCanvas.getInstance().getImageWidth(resId);
		this.height = GameCanvas.getInstance().getImageHeight(resId);
		this.anchor = anchor;
		this.action = action;
		this.resId = resId;
		this.resIdOn = resIdOn;
		this.textId = textId;
		this.isResponsive = true;
		this.fontId = fontId;

		// textId -1 means no text, so lines stays empty.
		if (textId != -1) {
			words = Utils.splitString(GameCanvas.getInstance().getText(textId),
					' ');
			setupLines();
		}

		// Starts at rest, so it is touchable straight away.
		this.setDirection(0, 0, SLIDE_DIRECTION_NONE);
	}

	public void paint(Graphics g) {
		int _x = (int) fromX;
		int _y = (int) fromY;

		if (isOn) {
			g.drawImage(GameCanvas.getInstance().getImage(resIdOn), _x, _y,
					anchor);
			paintText(g, _x, _y);
		} else {
			g.drawImage(GameCanvas.getInstance().getImage(resId), _x, _y,
					anchor);
			paintText(g, _x, _y);
		}
	}

	private void paintText(Graphics g, int x, int y) {
		// calculate dimensions of block of lines
		int realHeight = lines.size() * GameCanvas.getInstance().getFontSize(fontId);
		int defX = (x + width / 2);
		// The text block is centred vertically. Example: height 60 and two lines of font size 16
		// give realHeight 32 and defY y + 14.
		int defY = (y + height / 2 - realHeight / 2);

		// should we adjust
		if ((this.anchor & 4) != 0) {
			defX -= (width / 2);

		}

		for (int i = 0; i < lines.size(); i++) {
			GameCanvas.getInstance().drawText(g, lines.elementAt(i), fontId,
					defX, defY + GameCanvas.getInstance().getFontSize(fontId) * i,
					36);
		}
	}

	/**
	 * Update button
	 */
	public void update(int elapsedTime) {
		super.update(elapsedTime);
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

				// The break token closes the current line and adds an empty one, leaving a blank
				// line between.
				lines.add(buffer);
				lines.add("");

				buffer = "";
				continue;
			}

			// Every word gets a leading space, so each line starts with a space.
			buffer += " " + words[i];

			if (GameCanvas.getInstance().getTextWidth(buffer, fontId) > (width)
					&& words.length > 1 && buffer.lastIndexOf(' ') > 0) {
				// The overflowing word is removed from buffer and read again as the first word of
				// the next line. A word too wide on its own stays, on a line of its own.
				i--;

				// drop the word that overflowed, it is handled again
				int last = buffer.lastIndexOf(' ');
				buffer = buffer.substring(0, last);

				lines.add(buffer); // add sublines

				buffer = ""; // clear buffer
			} else if (words.length == 1) {
				break;
			}
		}

		if (!buffer.equals("")) {
			lines.add(buffer);
		}
	}

	public void setNewText(int textId) {
		words = Utils.splitString(GameCanvas.getInstance().getText(textId), ' ');
		setupLines();
	}

	public void setNewText(String text) {
		words = Utils.splitString(text, ' ');
		setupLines();
	}

	public void setAdditionalText(int[] additionalText, int startId) {
		this.additionalText = additionalText;
		this.additionalTextId = startId;

		String text;

		if (this.textId > -1) {
			// The spaces around the break token make it a separate word after splitting.
			// additionalText[startId] must exist.
			text = GameCanvas.getInstance().getText(textId) + " \\n "
					+ GameCanvas.getInstance().getText(additionalText[additionalTextId]);
		} else {
			text = GameCanvas.getInstance().getText(additionalText[additionalTextId]);
		}

		setNewText(text);
	}

	/**
	 * Toggle to next additional text
	 */
	public void toggleNext() {
		additionalTextId++;

		// Wraps to the first text after the last one.
		if (additionalTextId > additionalText.length - 1) {
			additionalTextId = 0;
		}

		String text;

		if (this.textId > -1) {
			text = GameCanvas.getInstance().getText(textId) + " \\n "
					+ GameCanvas.getInstance().getText(additionalText[additionalTextId]);
		} else {
			text = GameCanvas.getInstance().getText(additionalText[additionalTextId]);
		}

		setNewText(text);
	}

	/**
	 * Get additional text id
	 * 
	 * @return Activated additional text id
	 */
	public int getAdditionalTextId() {
		return additionalTextId;
	}
}
