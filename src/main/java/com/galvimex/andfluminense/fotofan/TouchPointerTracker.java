package com.galvimex.andfluminense.fotofan;

import android.view.MotionEvent;

/**
 * Tracks the current and previous positions of at most two pointers, indexed by pointer id. Ids of
 * 2 and above are ignored.
 */
public final class TouchPointerTracker {
    // Pointer composition
    private final int maxPointers;

    // Pointer tracking
    private final Vector2D[] pointers;
    private final Vector2D[] lastPointers;

    public TouchPointerTracker() {
	maxPointers = 2;
	pointers = new Vector2D[maxPointers];
	lastPointers = new Vector2D[maxPointers];
    }

    private static Vector2D subtractVectors(Vector2D one, Vector2D two) {
	if (one == null || two == null) {
	    throw new NullPointerException("can't do this on nulls");
	}
	// Returns two minus one, i.e. the vector from the first argument to the second.
	return Vector2D.subtract(two, one);
    }

    public final int getPointerCount() {
	int count = 0;
	for (Vector2D pointer : pointers) {
	    if (pointer != null) {
		count++;
	    }
	}
	return count;
    }

    /**
     * Returns the difference between the current position of the first pointer and its last recorded position. If there is no
     * last recorded position, gives zero so you can use the difference to move something about.
     * 
     * @return the movement of the first pointer, or a zero vector if there is no first pointer
     */
    public final Vector2D getFirstPointerDelta() {
	if (pointers[0] != null) {
	    // With no previous position, last equals current, so the delta is zero.
	    final Vector2D last = (lastPointers[0] != null) ? lastPointers[0] : pointers[0];
	    return Vector2D.subtract(pointers[0], last);
	} else {
	    return new Vector2D();
	}
    }

    /**
     * Returns the current position of the first pointer if it exists
     * 
     * @return the position of the first pointer if it exists or a zero vector otherwise
     */
    public final Vector2D getFirstPointer() {
	return (pointers[0] != null) ? pointers[0] : new Vector2D();
    }

    /**
     * 
     * @return the difference between the two pointers on the screen; throws a NullPointerException if there are fewer than two pointers down
     */
    public final Vector2D getPointerDelta() {
	return subtractVectors(pointers[0], pointers[1]);
    }

    /**
     * 
     * @return the difference between the two pointers on the screen based on last recorded positions, or on current positions if
     *         those are missing; throws a NullPointerException if there are fewer than two pointers down
     */
    public final Vector2D getLastPointerDelta() {
	// Falls back to current positions when either previous position is missing, giving the same
	// result as getPointerDelta.
	return (lastPointers[0] != null && lastPointers[1] != null) ? subtractVectors(lastPointers[0], lastPointers[1]) : subtractVectors(pointers[0], pointers[1]);
    }

    /**
     * Call this on every touch event.
     * 
     * @param event
     */
    public final void onTouchEvent(MotionEvent event) {
	switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    case MotionEvent.ACTION_UP:
	    case MotionEvent.ACTION_POINTER_UP:
		// The shifted value is the index of the pointer going up (0 for ACTION_UP, the last one
		// left); its slot is the one of its id.
		int pointerId = event.getPointerId(event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT);
		// only the first maxPointers pointers are tracked
		if (pointerId < maxPointers) {
		    pointers[pointerId] = null;
		    lastPointers[pointerId] = null;
		}
		break;
	    default:
		// it'll be easier to just repopulate the whole array here
		for (int i = 0; i < maxPointers; i++) {
		    if (i < event.getPointerCount()) {
			int pointer = event.getPointerId(i);
			// Arrays hold only two slots, so higher pointer ids are skipped to stay in bounds.
			if (pointer >= maxPointers) {
			    continue;
			}
			Vector2D newPoint = new Vector2D(event.getX(i), event.getY(i));
			if (pointers[pointer] == null) {
			    // Have not seen this pointer before
			    pointers[pointer] = newPoint;
			} else {
			    // The previous position is saved before the current one is updated, so the delta
			    // spans one event. On the first move, last is set to the new point, making the
			    // first accepted delta zero.
			    if (lastPointers[pointer] != null) {
				// already have a copy of last point
				lastPointers[pointer].copyFrom(pointers[pointer]);
			    } else {
				// created a new copy of last point
				lastPointers[pointer] = new Vector2D(newPoint);
			    }

			    // Jumps of 64 pixels or more in one event are dropped. For example, moving from
			    // (0,0) to (40,50) has length of about 64.03 and is ignored: the delta then reads
			    // zero, and later moves are measured from the new position.
			    if (Vector2D.subtract(pointers[pointer], newPoint).getLength() < 64) {
				pointers[pointer].copyFrom(newPoint);
			    } else {
				lastPointers[pointer].copyFrom(newPoint);
				pointers[pointer].copyFrom(newPoint);
			    }
			}
		    } else if (event.findPointerIndex(i) < 0) {
			// this pointer has gone away
			pointers[i] = null;
			lastPointers[i] = null;
		    }
		}
	}
    }
}
