// Stand-in for Play services' DoubleClick PublisherAdRequest; carries nothing, as no ad is fetched.
package com.google.android.gms.ads.doubleclick;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import java.util.function.Supplier;

public final class PublisherAdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** A load: the listener set when the main thread gets to it hears of a no-fill failure. */
    static void noFill(final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
