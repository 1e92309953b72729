/*
 * Draws one image with the given anchor at the item's current slide position; isResponsive keeps
 * its default of false, so the image never counts as touched.
 */
package com.talvatra.block3d;

/**
 * Menu item image just renders image. Not responsive for touches
 */
public class MenuItemImage extends MenuItem {

	private int resId;

	public MenuItemImage(int x, int y, int resId, int anchor) {
		this.type = MenuItem.TYPE_IMAGE;

		this.x = x;
		this.y = y;
		this.resId = resId;
		this.anchor = anchor;
		this.setDirection(0, 0, SLIDE_DIRECTION_NONE);
	}

	public void paint(Graphics g) {
		int _x = (int) fromX;
		int _y = (int) fromY;
		
		g.drawImage(GameCanvas.getInstance().getImage(resId), _x, _y, anchor);
	}
}
