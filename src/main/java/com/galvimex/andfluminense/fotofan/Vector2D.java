/*
 * Mutable two-dimensional float vector used for touch positions. The static subtract and
 * angleBetween methods return new vectors or values, while copyFrom, set and add change the
 * receiver and return it for chaining.
 */
package com.galvimex.andfluminense.fotofan;

public final class Vector2D {
    private float x;
    private float y;

    public Vector2D() {
    }

    public Vector2D(Vector2D o) {
	this.x = o.x;
	this.y = o.y;
    }

    public Vector2D(float x, float y) {
	this.x = x;
	this.y = y;
    }

    /**
     * Returns one minus two; for example (5,3) minus (2,1) gives (3,2).
     */
    public static Vector2D subtract(Vector2D one, Vector2D two) {
	return new Vector2D(one.x - two.x, one.y - two.y);
    }

    public static float angleBetween(Vector2D one, Vector2D two) {
	Vector2D norm1 = normalize(one);
	Vector2D norm2 = normalize(two);
	// The result is in radians, between -2π and 2π, since it is a difference of two atan2 values.
	return (float) (Math.atan2(norm2.y, norm2.x) - Math.atan2(norm1.y, norm1.x));
    }

    private static Vector2D normalize(Vector2D v) {
	float length = v.getLength();
	// A zero-length vector yields the zero vector instead of dividing by zero.
	return (length == 0) ? new Vector2D() : new Vector2D(v.x / length, v.y / length);
    }

    // ================
    // Instance Methods
    // ================
    public final float getX() {
	return x;
    }

    public final float getY() {
	return y;
    }

    public final float getLength() {
	return (float) Math.sqrt(x * x + y * y);
    }

    public final Vector2D copyFrom(Vector2D v) {
	x = v.x;
	y = v.y;
	return this;
    }

    public final Vector2D set(float x, float y) {
	this.x = x;
	this.y = y;
	return this;
    }

    public final Vector2D add(Vector2D v) {
	x += v.x;
	y += v.y;
	return this;
    }

    @Override
    public final String toString() {
	return String.format("(%.4f, %.4f)", x, y);
    }
}
