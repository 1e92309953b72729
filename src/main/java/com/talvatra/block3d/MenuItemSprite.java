/*
 * Shows an animated sprite at the item's slide position, playing one fixed animation, and can swap
 * in another sprite sheet that keeps that animation.
 */
package com.talvatra.block3d;

public class MenuItemSprite extends MenuItem {
	private int resId;
	private int animationId;
	private MSimpleAnimationPlayer sprite;

	public MenuItemSprite(int x, int y, int resId, int anchor, int animationId) {
		this.type = MenuItem.TYPE_SPRITE;

		this.x = x;
		this.y = y;
		this.resId = resId;
		this.anchor = anchor;

		this.resId = resId;
		this.animationId = animationId;

		this.sprite = new MSimpleAnimationPlayer(
				GameCanvas.getInstance().getSpriteData(resId), 0, 0);

		this.sprite.setAnimation(animationId);
		this.setDirection(0, 0, SLIDE_DIRECTION_NONE);
	}

	public void paint(Graphics g) {
		int _x = (int) fromX;
		int _y = (int) fromY;

		// The player is moved to the current slide position on each paint, so a slide needs no
		// separate update of the sprite.
		sprite.setSpriteX(_x);
		sprite.setSpriteY(_y);
		
		// always reset clip
		g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
		// The clip is opened to the full canvas before and after drawing, so an earlier clip
		// neither cuts the frame nor carries over to later items.
		this.sprite.drawFrame(g);
		// always reset clip
		g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
	}

	public void setAnotherSprite(int spriteResId) {
		sprite = null;

		sprite = new MSimpleAnimationPlayer(
				GameCanvas.getInstance().getSpriteData(spriteResId), 0, 0);

		sprite.setAnimation(animationId);
	}

	public int getResId() {
		return this.resId;
	}
}
