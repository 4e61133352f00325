package com.galvimex.andpush;

/**
 * Listener of the push-server registration; the tasks accept one, nothing calls it yet.
 */
public interface RegistrationCallback {
}
