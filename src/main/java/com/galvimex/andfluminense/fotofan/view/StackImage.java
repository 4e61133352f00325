/*
 * Holds one sticker's bitmap, its resource id used for removal, its unscaled size, and the centre
 * position, scale and angle (in radians) that FotoFanStackImageView builds into its matrix.
 */
package com.galvimex.andfluminense.fotofan.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galvimex.andfluminense.fotofan.Vector2D;

/**
 * An image that is rendered in the stacked images view
 */
public final class StackImage {
	public Vector2D position;
    public Matrix matrix;
	
	public int resourceId;
	public int width;
	public int height;

	public Bitmap bitmap;
	
	public float baseScale;
	public float scale;
	public float angle;

	
	public StackImage()
	{
		position = new Vector2D(0,0);
        matrix = null;
		angle = 0.0f;
		width = 0;
		height = 0;
		baseScale = 1.0f;
		scale = 1.0f;
	}
}
