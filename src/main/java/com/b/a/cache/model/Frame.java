/*
 * Mutable holder of width, density, orientation, fullscreen flag and several timing values.
 */
package com.b.a.cache.model;

public final class Frame {

	public int width;
	public int density;
	public int orientation;

	public long duration;

	public long   cacheDuration;
	public long   lastUpdate;
	public long   fetchedAt;
	public boolean fullscreen;
}
