// Stand-in for Twitter Kit's SessionManager: the active session, kept in memory.
package com.twitter.sdk.android.core;

public class SessionManager<T extends Session> {

    private volatile T mActiveSession;

    public T getActiveSession() {
        return mActiveSession;
    }

    public void setActiveSession(T session) {
        mActiveSession = session;
    }

    public void clearActiveSession() {
        mActiveSession = null;
    }
}
