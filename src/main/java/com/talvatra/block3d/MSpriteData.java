/*
 * Holds the parsed arrays of one sprite, built by MSpriteLoader and read through package-private
 * fields by MSimpleAnimationPlayer. The constructor keeps the arrays it is given as they are,
 * without copying them.
 */
package com.talvatra.block3d;

/**
 * A sprite: the image its frames are cut from, the frames and the animations.
 */
public class MSpriteData
{
	/**
	 * Per frame: clip x, y, width and height on the image, then the draw offset x and y from the
	 * sprite position. A frame with an empty clip draws nothing.
	 */
	final int[][] frames;

	/**
	 * Per frame, its collision rects as {x offset, y offset, width, height}.
	 */
	final int[][][] frameRects;

	/**
	 * Per animation, its frame indexes and how many update steps each lasts.
	 */
	final int[][] animationFrames;
	/**
	 * Parallel to animationFrames: entry [a][i] is the number of update steps that frame
	 * animationFrames[a][i] stays current.
	 */
	final int[][] animationDurations;

	final Image image;

	MSpriteData( Image image, int[][] frames, int[][][] frameRects, int[][] animationFrames,
			int[][] animationDurations )
	{
		this.image = image;
		this.frames = frames;
		this.frameRects = frameRects;
		this.animationFrames = animationFrames;
		this.animationDurations = animationDurations;
	}
}
