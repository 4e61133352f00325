package com.galvimex.andpush;

import android.content.Intent;

/**
 * Builds the intent a push notification opens, or null for the default one.
 */
public interface PushIntentFactory {

	Intent createIntent(PushAlert pushAlert);
}
