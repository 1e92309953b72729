/*
 * Shows a highscore table as two side-by-side text areas over a dark background, player names in
 * the left half and scores in the right. The table takes no taps itself, and it passes painting,
 * updating, slide setup and slide-out on to both areas so they move together with it.
 */
package com.talvatra.block3d;

public class MenuItemHighscores extends MenuItem {

	private MenuItemTextArea playerNames;
	private MenuItemTextArea playerScores;

	/**
	 * Width is split with integer division, so an odd width leaves the right column one pixel
	 * short of the table's right edge.
	 */
	public MenuItemHighscores(int x, int y, int width, int height) {
		playerNames = new MenuItemTextArea(
				x,
				y,
				width / 2,
				height,
				GameCanvas.getInstance().getPlayerNames(),
				96,
				0,
				GameCanvas.getInstance().getFontNormal(),
				false, false, false);

		playerScores = new MenuItemTextArea(
				width / 2 + x,
				y,
				width / 2,
				height,
				GameCanvas.getInstance().getPlayerScores(),
				34,
				0,
				GameCanvas.getInstance().getFontNormal(),
				false, false, false);

		super.type = MenuItem.TYPE_HIGHSCORES;

		super.isOn = false;
		super.x = x;
		super.y = y;
		super.width = width;
		super.height = height;
		super.anchor = 96;
		super.action = 0;
		super.isResponsive = false;

		// This call runs the overriding setDirection below, which also sets up both areas, so it
		// has to come after they are built.
		setDirection(0, 0, SLIDE_DIRECTION_NONE);
		playerNames.isResponsive = false;
		playerScores.isResponsive = false;
	}

	public void paint(Graphics g) {
		super.paintBackground(g);
		playerNames.paint(g);
		g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
		playerScores.paint(g);
	}

	public void update(int elapsedTime) {
		super.update(elapsedTime);
		playerNames.update(elapsedTime);
		playerScores.update(elapsedTime);
	}

	public void setDirection(int width, int height, int direction) {
		super.setDirection(width, height, direction);
		playerNames.setDirection(width, height, direction);
		playerScores.setDirection(width, height, direction);
	}

	public void setOut(boolean out) {
		super.setOut(out);
		playerNames.setOut(out);
		playerScores.setOut(out);
	}
}
