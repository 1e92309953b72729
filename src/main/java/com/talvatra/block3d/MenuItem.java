package com.talvatra.block3d;

/**
 * Base for all menu entries. x, y is the resting position. fromX, fromY is where the item is drawn
 * now; it moves toward x, y while sliding in, and back out when isOut is set.
 */
public class MenuItem {

	/**
	 * Item types
	 */
	public static final int TYPE_BUTTON = 0;
	public static final int TYPE_TEXTAREA = 1;
	public static final int TYPE_IMAGE = 2;
	public static final int TYPE_HIGHSCORES = 3;
	public static final int TYPE_HIGHSCORES_FIELD_ACTIVATOR = 4;
	public static final int TYPE_SPRITE = 5;

	/**
	 * Slide directions
	 */
	public static final int SLIDE_DIRECTION_NONE = -1;
	public static final int SLIDE_DIRECTION_FROM_TOP = 0;
	public static final int SLIDE_DIRECTION_FROM_LEFT = 1;
	public static final int SLIDE_DIRECTION_FROM_RIGHT = 2;
	public static final int SLIDE_DIRECTION_FROM_BOTTOM = 3;

	/**
	 * How many steps should slide last
	 */
	public static final int SLIDE_STEPS = 10;

	/**
	 * Item properties
	 */
	protected int x, y, width, height, anchor, action, type;

	/**
	 * If object can be selected or touched
	 */
	protected boolean isResponsive = false;

	/**
	 * Is on or off
	 */
	protected boolean isOn = false;

	/**
	 * which slide direction
	 */
	protected int direction = -1;

	/**
	 * Store current x,y positions
	 */
	protected float fromX, fromY;

	/**
	 * For slide offs
	 */
	protected float originalFromX, originalFromY, slideStep;

	/**
	 * Is menu item swiping out
	 */
	protected boolean isOut = false;

	/**
	 * Has the menu item finished sliding out
	 */
	protected boolean isOutFinished = false;

	/**
	 * Paints menu item
	 * 
	 * @param g
	 *            Current Graphics
	 */
	public void paint(Graphics g) {
	}

	/**
	 * Updates item
	 */
	public void update(int elapsedTime) {
		// elapsedTime is not used for sliding. The item moves one slideStep per call, so a slide
		// lasts about SLIDE_STEPS updates whatever the frame time.
		if (isOut) {
			updateMenuItemSlideOut();
		} else {
			updateMenuItemSlide();
		}
	}

	/**
	 * Is menu item selected or touched
	 * 
	 * @param tapX
	 *            Pointer x position
	 * @param tapY
	 *            Pointer y position
	 * @return True if the item is responsive, in place and the tap is inside it
	 */
	public boolean isTouched(int tapX, int tapY) {
		// Taps count only once the slide has ended exactly at x, y. The strict comparisons exclude
		// taps on the edges. An item anchored at its horizontal centre (4) is drawn half its width
		// left of x.
		if ((isResponsive && x == fromX) && y == fromY) {
			int left = (anchor & 4) != 0 ? x - width / 2 : x;

			return (tapX > left && tapY > y && tapX < left + width && tapY < y
					+ height);
		}
		return false;
	}

	/**
	 * Get event id associated with menu item
	 * 
	 * @return item associated event id
	 */
	public int getAction() {
		return action;
	}

	/**
	 * Sets buttons on or off
	 * 
	 * @param on
	 */
	public void setOn(boolean on) {
		isOn = on;
	}

	/**
	 * Calculate distances to travel and step for slide to work
	 * 
	 * @param width
	 *            Width of parent
	 * @param height
	 *            Height of parent
	 * @param direction
	 *            Slide direction
	 */
	public void setDirection(int width, int height, int direction) {
		this.direction = direction;
		isOut = false;
		isOutFinished = false;

		switch (direction) {
		// No slide: the item is placed at rest at once, and slideStep keeps its old value.
		case SLIDE_DIRECTION_NONE:
			fromX = x;
			fromY = y;
			break;
		case SLIDE_DIRECTION_FROM_TOP:
			fromY = -height;
			fromX = x;
			// fromY is a float, so this divides in float. Example: y 100 and parent height 480
			// give fromY -480 and a slideStep of 58 per update.
			slideStep = (y - fromY) / SLIDE_STEPS;
			break;
		case SLIDE_DIRECTION_FROM_LEFT:
			fromX = -width;
			fromY = y;
			slideStep = (x - fromX) / SLIDE_STEPS;
			break;
		case SLIDE_DIRECTION_FROM_RIGHT:
			fromX = width;
			fromY = y;
			slideStep = (fromX - x) / SLIDE_STEPS;
			break;
		case SLIDE_DIRECTION_FROM_BOTTOM:
			fromY = height;
			fromX = x;
			slideStep = (fromY - y) / SLIDE_STEPS;
			break;
		}

		// Kept so a slide out retraces the path and stops exactly where the slide in began.
		originalFromX = fromX;
		originalFromY = fromY;
	}

	/**
	 * Update menu items slide out
	 */
	private void updateMenuItemSlideOut() {
		// Moves back toward the start by the same step and clamps there. isOutFinished is set only
		// on reaching the start, or at once when there is no direction.
		switch (direction) {
		case SLIDE_DIRECTION_NONE:
			isOutFinished = true;
			break;
		case SLIDE_DIRECTION_FROM_TOP:
            
			fromY -= slideStep;
			if (fromY < originalFromY) {
				fromY = originalFromY;
				isOutFinished = true;
			}

			break;
		case SLIDE_DIRECTION_FROM_LEFT:
			fromX -= slideStep;
			if (fromX < originalFromX) {
				fromX = originalFromX;
				isOutFinished = true;
			}
			break;
		case SLIDE_DIRECTION_FROM_RIGHT:
			fromX += slideStep;

			if (fromX > originalFromX) {
				fromX = originalFromX;
				isOutFinished = true;
			}
			break;
		case SLIDE_DIRECTION_FROM_BOTTOM:
			fromY += slideStep;
			if (fromY > originalFromY) {
				fromY = originalFromY;
				isOutFinished = true;
			}
			break;
		}
	}

	/**
	 * Update menu items slide
	 */
	private void updateMenuItemSlide() {
		// A negative step, as when the resting position lies beyond the parent edge, becomes 0 so
		// the item never moves away. The item then stays at its start and never becomes touchable.
		if (slideStep < 0) {
			slideStep = 0;
		}

		switch (direction) {
		case SLIDE_DIRECTION_FROM_TOP:
			fromY += slideStep;
			if (fromY > y) {
				fromY = y;
			}
			break;
		case SLIDE_DIRECTION_FROM_LEFT:
			fromX += slideStep;
			if (fromX > x) {
				fromX = x;
			}
			break;
		case SLIDE_DIRECTION_FROM_RIGHT:
			fromX -= slideStep;
			if (fromX < x) {
				fromX = x;
			}
			break;
		case SLIDE_DIRECTION_FROM_BOTTOM:
			fromY -= slideStep;
			if (fromY < y) {
				fromY = y;
			}
			break;
		}
	}

	/**
	 * Set out
	 * 
	 * @param isOut
	 */
	public void setOut(boolean isOut) {
		this.isOut = isOut;
	}

	/**
	 * Is slide out finished
	 * 
	 * @return True if slide out is finished
	 */
	public boolean isOutFinished() {
		return isOutFinished;
	}

	/**
	 * Paint background color behind
	 * 
	 * @param g
	 *            Current Graphics
	 */
	protected void paintBackground(Graphics g) {
		int _x = (int) fromX;
		int _y = (int) fromY;
		g.setColor(0xaa000000);
		g.fillRect(_x, _y, width, height);
	}

	/**
	 * Get menu type
	 * 
	 * @return Item type
	 */
	public int getType() {
		return type;
	}

	/**
	 * Set position of menu item
	 */
	public void setEndPosition() {
		// Skips any slide in progress.
		fromX = x;
		fromY = y;
	}
}
