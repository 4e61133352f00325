package com.galvimex.andpush;

import android.content.Context;
import android.net.Uri;

/**
 * Gives the sound of a push notification, or null for the default one.
 */
public interface PushSoundProvider {

	Uri getSoundUri(Context context, PushAlert pushAlert);
}
