/*
 * Describes one drawable, touchable item on a game screen: an image, sprite, text label, scrolling
 * text chunk, solid colour box, in-memory image, repeated ARGB row or two-state button, chosen by
 * a private type code set in one of the static factories. Each element keeps a draw origin (x, y)
 * and a rect holding an offset from that origin plus a width and height. The offset is derived
 * from the anchor bits. computeSizeParams turns these into rectInScreenSpace, the touch region,
 * scaled around its centre by the resize percentages; the edge and centre getters read that array.
 * Each frame the caller runs update, which advances sprites and the optional shake and fly effects
 * by moving the origin, and then paint.
 */
package com.talvatra.block3d;

public class ScreenElement {
	
	/**
	 * Picks the branch used by both paint and update, and fixes which other fields matter for this
	 * element.
	 */
	private int type;
	private GameCanvas gameCanvas;
	private int x, y;
	private boolean visible;
	/**
	 * Offset of the box from (x, y) in [0] and [1], and its width and height in [2] and [3]. The
	 * anchor decides the offset, and the screen rect is built from it.
	 */
	private int[] rect  = new int[4];
	/**
	 * Percentage applied to the touch width: 100 keeps it, 150 widens it around its centre, 0
	 * collapses it to a point. Factories that do not set it leave it at 0.
	 */
	private int resizeRectPercentageX;
	private int resizeRectPercentageY;
	/**
	 * Touch region in canvas coordinates. It stays all zeros until computeSizeParams first runs,
	 * which none of the factories do. getRectInScreenSpace hands out this same array.
	 */
	private int[] rectInScreenSpace = new int[4];
	
	private int fontId;
	private int anchor;
	private int imageResId;
	private int color;
	private Image createdImage;
	private String text;
	private MSimpleAnimationPlayer player;
	private int id;
	private int textChunkId;
	private String[] textLines;
	/**
	 * Vertical offset added to y when the text chunk is drawn, so changing it scrolls the text
	 * without moving the element.
	 */
	private int textScrollPosition;
	private int visibleTextHeight;
	private boolean animationEverlasting;
	/**
	 * When true, font, image, text and touch-size setters leave rect alone, and the percentage
	 * resize is skipped.
	 */
	private boolean constantTouchRegionRect;
	private boolean isOn;
	private int imageResIdOn;
	
	private int[] rectInSpaceRotated = new int[4];
	private int[] argbArray;
	
	private static final int TYPE_IMAGE = 0;
	private static final int TYPE_SPRITE = 1;
	private static final int TYPE_TEXT_LABEL = 2;
	private static final int TYPE_SOLID_COLOR = 3;	
	private static final int TYPE_CREATED_IMAGE = 4;	
	private static final int TYPE_TEXT_CHUNK = 5;
	
	private static final int TYPE_ARGB_ARRAY = 6;
	private static final int TYPE_BUTTON = 7;
	
	public static ScreenElement createTextLabelScreenElement(GameCanvas gc, String text, int fontId, int xTopLeft, int yTopLeft, int width, int height, int anchor, int touchRegionResizePercentageX, int touchRegionResizePercentageY){
		ScreenElement textScreenElement = new ScreenElement(gc, TYPE_TEXT_LABEL, xTopLeft, yTopLeft);		
		textScreenElement.fontId = fontId;
		textScreenElement.text = text;
		textScreenElement.anchor = anchor;		
		textScreenElement.rect[2] = width;
		textScreenElement.rect[3] = height;
		textScreenElement.resizeRectPercentageX = touchRegionResizePercentageX;
		textScreenElement.resizeRectPercentageY = touchRegionResizePercentageY;		
		// The label's offset comes from the given width and height, not from measuring the text.
		// setText and setFontId remeasure later.
		textScreenElement.computeRectBasedOnAnchorAndDrawPosition();		
		return textScreenElement;
	}
	
	public static ScreenElement createTextChunkScreenElement(GameCanvas gc, int textId, int xTopLeft, int yTopLeft, int anchor, int textScrollPosition, int visibleTextHeight){
		ScreenElement textScreenElement = new ScreenElement(gc, TYPE_TEXT_CHUNK, xTopLeft, yTopLeft);		
		textScreenElement.textChunkId = textId;
		textScreenElement.textScrollPosition = textScrollPosition;
		textScreenElement.visibleTextHeight = visibleTextHeight;
		textScreenElement.anchor = anchor;		
		// The width and height are still 0 here, so the anchor gives offsets of 0 and the touch
		// rect is empty until set in some other way.
		textScreenElement.computeRectBasedOnAnchorAndDrawPosition();		
		return textScreenElement;
	}
	
		
	public static ScreenElement createImageScreenElement(GameCanvas gc, int imageResId, int xTopLeft, int yTopLeft, int width, int height, int anchor, int touchRegionResizePercentageX, int touchRegionResizePercentageY){
		ScreenElement imageScreenElement = new ScreenElement(gc, TYPE_IMAGE, xTopLeft, yTopLeft);
		imageScreenElement.imageResId = imageResId;
		imageScreenElement.anchor = anchor;
		imageScreenElement.rect[2] = width;
		imageScreenElement.rect[3] = height;
		imageScreenElement.resizeRectPercentageX = touchRegionResizePercentageX;
		imageScreenElement.resizeRectPercentageY = touchRegionResizePercentageY;
		imageScreenElement.computeRectBasedOnAnchorAndDrawPosition();		
		return imageScreenElement;
	}
	
	public static ScreenElement createButtonScreenElement(GameCanvas gc, int imageResIdOff, int imageResIdOn,String text, int fontId, int xTopLeft, int yTopLeft, int width, int height, int anchor, int touchRegionResizePercentageX, int touchRegionResizePercentageY){
		ScreenElement buttonScreenElement = new ScreenElement(gc, TYPE_BUTTON, xTopLeft, yTopLeft);
		buttonScreenElement.imageResId = imageResIdOff;
		buttonScreenElement.imageResIdOn = imageResIdOn;
		buttonScreenElement.fontId = fontId;
		buttonScreenElement.isOn = false;
		buttonScreenElement.text = text;
		buttonScreenElement.anchor = anchor;
		buttonScreenElement.rect[2] = width;
		buttonScreenElement.rect[3] = height;
		buttonScreenElement.resizeRectPercentageX = touchRegionResizePercentageX;
		buttonScreenElement.resizeRectPercentageY = touchRegionResizePercentageY;
		buttonScreenElement.computeRectBasedOnAnchorAndDrawPosition();		
		return buttonScreenElement;
	}
	
	public static ScreenElement createCreatedImageScreenElement(GameCanvas gc, Image image,  int xTopLeft, int yTopLeft, int width, int height, int anchor){
		ScreenElement imageScreenElement = new ScreenElement(gc, TYPE_CREATED_IMAGE, xTopLeft, yTopLeft);
		imageScreenElement.createdImage = image;
		imageScreenElement.anchor = anchor;
		imageScreenElement.rect[2] = width;
		imageScreenElement.rect[3] = height;		
		imageScreenElement.computeRectBasedOnAnchorAndDrawPosition();		
		return imageScreenElement;
	}	
	
	/**
	 * The anchor is not used. The touch rect is the sprite's first collision rect, taken while the
	 * animation is set, and is left zero-sized if the sprite has none.
	 */
	public static ScreenElement createSpriteScreenElement(GameCanvas gc, MSpriteData spriteData, int animation, int xTopLeft, int yTopLeft, boolean animationEverlast, int touchRegionResizePercentageX, int touchRegionResizePercentageY){
		ScreenElement spriteScreenElement = new ScreenElement(gc, TYPE_SPRITE, xTopLeft, yTopLeft);		
		spriteScreenElement.player = new MSimpleAnimationPlayer(spriteData, xTopLeft, yTopLeft);
		spriteScreenElement.player.setSpriteX(xTopLeft);
		spriteScreenElement.player.setSpriteY(yTopLeft);
		spriteScreenElement.animationEverlasting = animationEverlast;
		// A negative animation keeps the player's initial animation.
		if (animation >= 0)
			spriteScreenElement.player.setAnimation(animation);
		// touch region taken from the sprite's first collision rect
		if (spriteScreenElement.player.getNumberOfCollisionRect() > 0) {
			spriteScreenElement.rect[0] = spriteScreenElement.player.getCollisionRect(0)[0];
			spriteScreenElement.rect[1] = spriteScreenElement.player.getCollisionRect(0)[1];
			spriteScreenElement.rect[2] = spriteScreenElement.player.getCollisionRect(0)[2];
			spriteScreenElement.rect[3] = spriteScreenElement.player.getCollisionRect(0)[3];			
		}
		spriteScreenElement.resizeRectPercentageX = touchRegionResizePercentageX;
		spriteScreenElement.resizeRectPercentageY = touchRegionResizePercentageY;				
		return spriteScreenElement;
	}	
	
	public static ScreenElement createSolidColorScreenElement(GameCanvas gc, int color, int xTopLeft, int yTopLeft, int widht, int height, int anchor){
		ScreenElement solidColor = new ScreenElement(gc, TYPE_SOLID_COLOR, xTopLeft, yTopLeft);
		solidColor.color = color;
		solidColor.rect[2] = widht;
		solidColor.rect[3] = height;
		solidColor.anchor = anchor;
		solidColor.computeRectBasedOnAnchorAndDrawPosition();
		return solidColor;
	}
	
	public static ScreenElement createArgbArrayScreenElement(GameCanvas gc, int[] argbArray,  int xTopLeft, int yTopLeft, int width, int height, int anchor){
		ScreenElement argbArrayScreenElement = new ScreenElement(gc, TYPE_ARGB_ARRAY, xTopLeft, yTopLeft);
		argbArrayScreenElement.argbArray = argbArray;
		argbArrayScreenElement.anchor = anchor;
		argbArrayScreenElement.rect[2] = width;
		argbArrayScreenElement.rect[3] = height;		
		argbArrayScreenElement.computeRectBasedOnAnchorAndDrawPosition();		
		return argbArrayScreenElement;
	}
		
	private ScreenElement(GameCanvas gc, int type, int xTopLeft, int yTopLeft) {
		this.gameCanvas = gc;
		this.type = type;
		visible = true;
		x = xTopLeft;
		y = yTopLeft;
	}
	
	public void computeSizeParams(){	
		// rect in screen space
		rectInScreenSpace[0] = x + rect[0];
		rectInScreenSpace[1] = y + rect[1];
		rectInScreenSpace[2] = rect[2];
		rectInScreenSpace[3] = rect[3];	
		// adapt touch rect
		resizeTouchRectByGivenPercentage(resizeRectPercentageX, resizeRectPercentageY);
	}
	
	public void paint(Graphics g){
		if (!visible) 
			return;
		switch (type){
			case TYPE_IMAGE:
				// Resets the clip to the full canvas so that a clip left by an earlier draw, such
				// as a text chunk, does not cut the image.
				g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
				gameCanvas.drawImageId(g, imageResId, x, y, anchor);
				break;
			case TYPE_SPRITE:
				player.drawFrame(g);							
				break;
			case TYPE_TEXT_LABEL:
				gameCanvas.drawText(g, text, fontId, x, y, anchor);
				break;
			case TYPE_SOLID_COLOR:
				g.setColor(color);
				// Unlike the image cases, the fill uses the anchor-derived rect offset rather than
				// passing the anchor to the draw call.
				g.fillRect(x+rect[0], y+rect[1], rect[2], rect[3]);
				break;
			case TYPE_CREATED_IMAGE:
				g.drawImage(createdImage, x, y, anchor);
				break;
			case TYPE_TEXT_CHUNK:				
				// Only the draw y is shifted by the scroll. The x, y, canvas width and
				// visibleTextHeight passed after the anchor stay at the element's unshifted
				// origin.
				gameCanvas.drawTextChunk(g, textChunkId, x, y+textScrollPosition, anchor, x, y, GameCanvas.canvasWidth, visibleTextHeight);
				break;				
			case TYPE_ARGB_ARRAY:
				// the same pixel row is drawn once per line of the element's height
				int widthLine = rect[3] / 1;
				for(int dy = 0;dy < widthLine; dy++){
					int offset = dy * 1;
					g.drawRGB(argbArray, 0, rect[2], x, y + offset, rect[2], 1, true);
				}
				break;
			case TYPE_BUTTON:
				g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
				// The on or off image is drawn first and the label is drawn over it with the same
				// anchor.
				if (isOn)
					gameCanvas.drawImageId(g, imageResIdOn, x, y, anchor);
				else
					gameCanvas.drawImageId(g, imageResId, x, y, anchor);
				if (text != null)
					gameCanvas.drawText(g, text, fontId, x, y, anchor);				
				break;			
		}
	}
	
	public void update(int dt) {
		// sprite case
		switch (type){
			case TYPE_SPRITE:
				// A looping sprite advances every tick. A one-shot sprite stops advancing once its
				// current frame is the last frame.
				if (animationEverlasting) {
					player.update();
				} else if (player.getCurrentFrame() != player.getFrameCount() - 1) {
					player.update();
				}
				break;
		}
		// screen element effects
		if (runShaking)
			doShakingScreenElement();
		if (runFlying)
			doFlyingScreenElement();
	}
	
	public void setFontId(int fontId){
		this.fontId = fontId;
		// Measures the stored label text with the new font. Only the offsets are recomputed, so
		// rectInScreenSpace keeps its old values until the next computeSizeParams.
		if (!constantTouchRegionRect){
			BitmapFont font = gameCanvas.getFont(fontId);
			rect[2] =  font.getTextWidth(text);
			rect[3] =  font.getFontSize();
			computeRectBasedOnAnchorAndDrawPosition();
		}		
	}
	
	public void setImage(int imageId){
		imageResId = imageId;
		if (!constantTouchRegionRect){
			// Resizes the touch rect to the new image's size, re-anchors it and rebuilds the
			// screen rect in one step.
			rect[2] = gameCanvas.getImageWidth(imageResId);
			rect[3] = gameCanvas.getImageHeight(imageResId);
			computeRectBasedOnAnchorAndDrawPosition();
			computeSizeParams();
		}		
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}		
	
	public boolean isVisible() {
		return visible;
	}

	public int[] getRectInScreenSpace() {
		// Returns the live array, so callers that change it change the element's touch region.
		return rectInScreenSpace;
	}

	public void changeResizeRectPercentageX(int percentageX) {
		// Takes effect only at the next computeSizeParams, which runs on any position change.
		this.resizeRectPercentageX = percentageX;
	}

	public void changeResizeRectPercentageY(int percentageY) {
		this.resizeRectPercentageY = percentageY;	
	}
	
	public void setTouchRegionWidth(int w){
		if (!constantTouchRegionRect) {
			int oldWidth = rect[2];
			// Keeps the rect's centre fixed. Example: offset -50 and width 100 give centre 0, so a
			// new width of 60 gives offset -30.
			rect[0] = rect[0] + oldWidth / 2;// move to center
			rect[2] = w;
			rect[0] = rect[0] - rect[2] / 2;// move to position
			computeSizeParams();
		}
	}

	public void setTouchRegionHeight(int h){
		if (!constantTouchRegionRect) {
			int oldHeight = rect[3];
			rect[1] = rect[1] + oldHeight / 2;
			rect[3] = h;
			rect[1] = rect[1] - rect[3] / 2;
			computeSizeParams();
		}
	}
	
	public void setText(String text){		
		this.text = text;		
		if (!constantTouchRegionRect) {
			BitmapFont font = gameCanvas.getFont(fontId);
			if (font == null)
				font = gameCanvas.getFont(fontId);
			// Only the width is remeasured. The height stays as set by the factory or an earlier
			// call.
			rect[2] = font.getTextWidth(text);
			computeRectBasedOnAnchorAndDrawPosition();
			computeSizeParams();
		}
	}
	
	public void setText(String[] textLines) {	
		this.textLines = textLines;	
		// Measures the lines with the current font, then anchors and rebuilds the screen rect from
		// the new size.
		computeWidthAndHeightBasedOnTextLines();
		computeRectBasedOnAnchorAndDrawPosition();
		computeSizeParams();
	}	

	public void setPosition(int xTopLeft, int yTopLeft){
		setPositionX(xTopLeft);
		setPositionY(yTopLeft);		
		// Each of the two setters has already rebuilt the screen rect, so this third rebuild gives
		// the same result.
		computeSizeParams();
	}
	
	public void setPositionX(int xTopLeft) {
		this.x = xTopLeft;
		// Sprites keep their own position in the player, so it must move with the element or the
		// drawn frame would not follow.
		if (type == TYPE_SPRITE) {
			player.setSpriteX(xTopLeft);
		}		
		computeSizeParams();
	}

	public void setPositionY(int yTopLeft) {
		this.y = yTopLeft;
		if (type == TYPE_SPRITE) {
			player.setSpriteY(yTopLeft);
		}
		computeSizeParams();
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setTop(int top){
		// Places the unresized rect's top edge at the given value. The touch rect may still extend
		// above it when the Y percentage is over 100.
		setPositionY(top - rect[1]);
	}

	public void setBottom(int bottom){
		// Solves y + rect[1] + rect[3] = bottom for y.
		setPositionY(bottom - rect[3] - rect[1]);
	}
	
	public void setAnchor(int anchor) {
		this.anchor = anchor;
		// Only the offsets change. Call a position setter afterwards to refresh the screen rect.
		computeRectBasedOnAnchorAndDrawPosition();
	}
	
	public MSimpleAnimationPlayer getPlayer() {
		return player;
	}

	public int getPositionX() {
		return x;
	}

	public int getPositionY() {
		return y;
	}	
	
	public int getWidth() {
		// This size and the edges below come from the percentage-resized touch rect, not from the
		// drawn size.
		return getRectInScreenSpace()[2];
	}

	public int getHeight() {		
		return getRectInScreenSpace()[3];
	}

	public int getLeft() {
		return getRectInScreenSpace()[0];
	}

	public int getRight() {
		return getRectInScreenSpace()[0] + getRectInScreenSpace()[2];
	}

	public int getTop() {
		return getRectInScreenSpace()[1];
	}

	public int getBottom() {
		return getRectInScreenSpace()[1] + getRectInScreenSpace()[3];
	}
	
	public int getCenterX(){
		return getLeft() + getWidth() / 2;
	}
	
	public int getCenterY(){
		return getTop() + getHeight() / 2;
	}
	
	public int getId(){
		return id;
	}
	
	public int getFontId(){
		return fontId;
	}

	public void setTextScrollPosition(int position) {
		textScrollPosition = position;	
	}
	
	public int getTextChunkId(){
		return textChunkId;
	}
	
	public void setTextChunkId(int chunk){
		textChunkId = chunk;
	}

	public void setConstantTouchRegionRect(boolean constantTouchRegionRect) {
		this.constantTouchRegionRect = constantTouchRegionRect;
	}

	public void setAnimation(int animationToSet) {
		if (player != null)
			player.setAnimation(animationToSet);
	}	

	private void computeWidthAndHeightBasedOnTextLines() {
		BitmapFont font = gameCanvas.getFont(fontId);
		for (int i = 0; i < textLines.length; i++) {
			int width = font.getTextWidth(textLines[i]);
			// The width can only grow here: the widest line is kept, or the earlier width if it is
			// larger.
			if (width > rect[2]) {
				rect[2] = width;
			}
		}
		// Example: 3 lines with font size 12 give a height of 36. An empty array gives height 0
		// and leaves the width unchanged.
		rect[3] = textLines.length * font.getFontSize();
		computeSizeParams();
	}
	
	
	/*
	 * general functionality
	 */
	private void computeRectBasedOnAnchorAndDrawPosition() {
		// X: bit 4 centers horizontally, bit 2 aligns right
		if ((anchor & 4) != 0) {
			// Example: width 80 with bit 4 set gives offset -40. With neither X bit set, the
			// offset keeps whatever value it had before, so switching from a centred anchor to a
			// plain one does not reset it to 0.
			rect[0] = -rect[2] / 2;
		} else if ((anchor & 2) != 0) {
			rect[0] = -rect[2];
		}// otherwise unchanged
		// Y: bit 0x10 centers vertically, bit 8 aligns bottom
		if ((anchor & 0x10) != 0) {
			rect[1] = -rect[3] / 2;
		} else if ((anchor & 8) != 0) {
			rect[1] = -rect[3];
		}// otherwise unchanged
	}
	
	private void resizeTouchRectByGivenPercentage(int percentageX, int percentageY) {
		if (!constantTouchRegionRect) {
			int oldRectWidth = rectInScreenSpace[2];
			int oldRectHeight = rectInScreenSpace[3];

			// Integer percentage scaling truncates. Example: width 33 at 50 becomes 16.
			rectInScreenSpace[2] = (rectInScreenSpace[2] * percentageX) / 100;
			rectInScreenSpace[3] = (rectInScreenSpace[3] * percentageY) / 100;

			// Shifts the origin by half the size change so the region grows or shrinks around its
			// old centre. Example: width 100 to 120 moves the left edge 10 to the left.
			rectInScreenSpace[0] = rectInScreenSpace[0] - (rectInScreenSpace[2] - oldRectWidth) / 2;
			rectInScreenSpace[1] = rectInScreenSpace[1] - (rectInScreenSpace[3] - oldRectHeight) / 2;
		}
	}
	
	//DEBUG
	private void paintTouchRegion(Graphics g) {
		g.setColor(0xFF0000);
		// Outlines the touch region in red and marks its top-left corner with a 5x5 square.
		g.drawRect(rectInScreenSpace[0], rectInScreenSpace[1],
				rectInScreenSpace[2], rectInScreenSpace[3]);
		g.fillRect(rectInScreenSpace[0]-2, rectInScreenSpace[1]-2, 5, 5);
	}
	
	
	/*
	 * Shake funtionality
	 */
	private int stepInShakingSE;
	private int scopeInShakingSE;
	private int startPosXInShaking, startPosYInShaking;
	public boolean runShaking;
	private boolean goRight, goLeft ,goBack ;
	private int shakeCounter;
		
	/**
	 * Ignored while a shake is running, so the first call's start position, step and count stay in
	 * force until it ends.
	 */
	public void prepareShakeScreenElement(int scope, int step, int shakeCount){
		if (!runShaking){
			stepInShakingSE = step;
			scopeInShakingSE = scope;
			startPosXInShaking = getPositionX();
			startPosYInShaking = getPositionY();
			runShaking = true;
			goRight = true;
			shakeCounter = shakeCount;
		}
	}
	
	public void doShakingScreenElement(){
		if (runShaking){
			int posX, posY;
			posX = getPositionX();
			posY = getPositionY();
			setPosition(posX, posY );
			// Uses the parity of y to pick the vertical step. For a negative odd y, posY % 2 is
			// -1, so neither branch applies.
			if (posY %2 == 0) 
				setPosition(posX, posY + stepInShakingSE);
			if (posY%2 == 1) 
				setPosition(posX, posY - stepInShakingSE);
			// Each round moves right to start+scope, then left to start-scope, then right until x
			// equals the start again, and each turn spends one tick. Example: start 10, scope 6,
			// step 2 goes 10 to 16, 16 to 4, 4 to 10, and then decrements the count.
			if (goRight &&  posX < startPosXInShaking + scopeInShakingSE)
				setPosition(posX + stepInShakingSE, posY );
			else if (goRight){
				goRight = false; 
				goLeft = true;
			} else if (goLeft && posX > startPosXInShaking - scopeInShakingSE)
				setPosition(posX - stepInShakingSE, posY);
			else if (goLeft){
				goLeft = false;
				goBack = true;
			}else if (goBack && posX != startPosXInShaking)
				setPosition(posX + stepInShakingSE, posY );
			else if (goBack) {
				goBack = false;
				shakeCounter--;
				goRight = true;
			}
			// A shake count of 0 or less stops the shake after its first tick.
			if (shakeCounter <= 0)
				runShaking = false;
		}
	}
	
	public void cleanUpAfterShaking(){
		// Restores the position saved when the shake was prepared. Callers need this because the
		// shake itself may end off the start position.
		setPositionX(startPosXInShaking);
		setPositionY(startPosYInShaking);
	}
	
	
	/*
	 * Fly funtionality
	 */
	private int stepInFlyingSE;
	private int startPosXInFlying, startPosYInFlying;
	public boolean runFlying;
	private int flyDir;
	
	public static final int FLY_DIR_UP =0;
	public static final int FLY_DIR_DOWN =1;
	public static final int FLY_DIR_LEFT =2;
	public static final int FLY_DIR_RIGHT =3;
	public static final int FLY_DIR_UP_RIGHT = 4;
	public static final int FLY_DIR_UP_LEFT = 5;
	public static final int FLY_DIR_DOWN_RIGHT = 6;
	public static final int FLY_DIR_DOWN_LEFT = 7;
	
	public static final int[] FLY_DIRECTIONS = {
		FLY_DIR_UP, FLY_DIR_DOWN, FLY_DIR_LEFT, FLY_DIR_RIGHT, FLY_DIR_UP_RIGHT, FLY_DIR_UP_LEFT, FLY_DIR_DOWN_RIGHT, FLY_DIR_DOWN_LEFT};
	
	public static int getRandomFlyDirection(){
		return Utils.random(FLY_DIRECTIONS);
	}
		
	/**
	 * Ignored while a flight is running. The start position is saved so cleanUpAfterFlying can
	 * return there.
	 */
	public void prepareFlyingScreenElement(int step, int flyDirection){
		if (!runFlying){
			stepInFlyingSE = step;
			startPosXInFlying = getPositionX();
			startPosYInFlying = getPositionY();
			runFlying = true;
			flyDir = flyDirection;
		}
	}
	
	public void doFlyingScreenElement(){
		if (runFlying){
			// The element moves only while its origin is inside a band one canvas width and height
			// beyond each edge. The first tick it is outside just clears runFlying, so it stops a
			// bit past that band.
			if (getPositionX() <= GameCanvas.canvasWidth *2 && getPositionX() >= -GameCanvas.canvasWidth 
					&& getPositionY() <= GameCanvas.canvasHeight *2  && getPositionY() >= -GameCanvas.canvasHeight)
				switch (flyDir) {
				// Diagonal directions apply the same step on both axes, so they move faster
				// overall than straight directions.
				case FLY_DIR_UP:
					setPositionY(getPositionY() - stepInFlyingSE);
					break;
				case FLY_DIR_DOWN:
					setPositionY(getPositionY() + stepInFlyingSE);
					break;
				case FLY_DIR_LEFT:
					setPositionX(getPositionX() - stepInFlyingSE);
					break;
				case FLY_DIR_RIGHT:
					setPositionX(getPositionX() + stepInFlyingSE);
					break;
				case FLY_DIR_DOWN_LEFT:
					setPositionX(getPositionX() - stepInFlyingSE);
					setPositionY(getPositionY() + stepInFlyingSE);
					break;
				case FLY_DIR_DOWN_RIGHT:
					setPositionX(getPositionX() + stepInFlyingSE);
					setPositionY(getPositionY() + stepInFlyingSE);
					break;
				case FLY_DIR_UP_LEFT:
					setPositionX(getPositionX() - stepInFlyingSE);
					setPositionY(getPositionY() - stepInFlyingSE);
					break;
				case FLY_DIR_UP_RIGHT:
					setPositionX(getPositionX() + stepInFlyingSE);
					setPositionY(getPositionY() - stepInFlyingSE);
					break;
				}
			else
				runFlying = false;
		}
	}
	
	public void cleanUpAfterFlying(){
		// Brings the element back to where the flight began, for example so it can be reused after
		// flying off screen.
		setPositionX(startPosXInFlying);
		setPositionY(startPosYInFlying);
	}
	
	public void setOn(boolean isOn) {
		// Only selects which image a button paints. The touch rect is not changed.
		this.isOn = isOn;
	}	
	
}
