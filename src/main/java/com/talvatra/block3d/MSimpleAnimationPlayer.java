/*
 * Steps through the frame list of one animation of an MSpriteData, counting update calls against
 * each frame's duration. It draws, or reports the collision rects of, whichever frame is current.
 * setAnimation resets the position within the animation. update, drawFrame and the collision
 * getters all read the same frame through frameId.
 */
package com.talvatra.block3d;

/**
 * Plays one animation of a sprite at a position, one step per update. A frame may last several
 * steps, and the animation wraps at its end.
 */
public class MSimpleAnimationPlayer
{
	private final MSpriteData data;
	private int spriteX;
	private int spriteY;
	private int animation;
	private int currentFrame;
	private int step;

	public MSimpleAnimationPlayer( MSpriteData data, int x, int y )
	{
		this.data = data;
		spriteX = x;
		spriteY = y;
	}

	/**
	 * Always starts the animation from its first frame, also when it is already set.
	 */
	public void setAnimation( int animation )
	{
		this.animation = animation;
		currentFrame = 0;
		step = 0;
	}

	public void update()
	{
		// A frame lasting 3 steps shows for three updates: step becomes 1, then 2, then 3, which
		// meets the duration, and the next frame begins. A duration of 0 or 1 moves on at every
		// update.
		if ( ++step >= data.animationDurations[animation][currentFrame] )
		{
			step = 0;
			// The modulo wraps from the last frame back to frame 0.
			currentFrame = ( currentFrame + 1 ) % getFrameCount();
		}
	}

	public int getCurrentFrame()
	{
		return currentFrame;
	}

	public int getFrameCount()
	{
		return data.animationFrames[animation].length;
	}

	public void setSpriteX( int x )
	{
		spriteX = x;
	}

	public void setSpriteY( int y )
	{
		spriteY = y;
	}

	public void drawFrame( Graphics g )
	{
		int[] frame = data.frames[frameId()];
		// Frames with an empty clip, and sprites without an image, draw nothing. frame[4] and
		// frame[5] place the clip relative to the sprite position.
		if ( frame[2] > 0 && frame[3] > 0 && data.image != null )
		{
			g.drawRegion( data.image, frame[0], frame[1], frame[2], frame[3], spriteX + frame[4], spriteY + frame[5] );
		}
	}

	public int[] getCollisionRect( int index )
	{
		return data.frameRects[frameId()][index];
	}

	public int getNumberOfCollisionRect()
	{
		return data.frameRects[frameId()].length;
	}

	private int frameId()
	{
		return data.animationFrames[animation][currentFrame];
	}
}
