// Stand-in for Twitter Kit's TwitterCore: the user and guest sessions and the API client. Guest
// login gives a guest session at once, with no request.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

public class TwitterCore {

    private static TwitterCore sInstance;

    private final SessionManager<TwitterSession> mSessionManager = new SessionManager<>();
    private final SessionManager<AppSession> mAppSessionManager = new SessionManager<>();

    public static synchronized TwitterCore getInstance() {
        if (sInstance == null) {
            sInstance = new TwitterCore();
        }
        return sInstance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return mSessionManager;
    }

    public SessionManager<AppSession> getAppSessionManager() {
        return mAppSessionManager;
    }

    public void logInGuest(Callback<AppSession> callback) {
        AppSession session = new AppSession();
        mAppSessionManager.setActiveSession(session);
        deliver(callback, new Result<>(session), null);
    }

    // Requests go out as the user when signed in, else as the guest.
    public TwitterApiClient getApiClient() {
        Session session = mSessionManager.getActiveSession();
        return getApiClient(session != null ? session : mAppSessionManager.getActiveSession());
    }

    public TwitterApiClient getApiClient(Session session) {
        return new TwitterApiClient(session);
    }

    static <T> void deliver(final Callback<T> callback, final Result<T> result, final TwitterException error) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (error == null) {
                        callback.success(result);
                    } else {
                        callback.failure(error);
                    }
                }
            });
        }
    }
}
