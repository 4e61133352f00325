package com.garlelio.webthread;

import android.os.Handler;
import android.os.Looper;

import com.garlelio.Log;

/**
 * For a call made in the background (a confirmation, a click): once it is answered, doAsyncTask
 * runs on the UI thread. A failed call is only logged.
 */
public abstract class GarleLioNXMWebThreadListener implements WebListener {

    public abstract void doAsyncTask();

    @Override
    public void onError(WebException e) {
        Log.e("NXM", "background call failed : " + e.getMessage());
    }

    @Override
    public void onFinish(String idCall, String results) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                doAsyncTask();
            }
        });
    }
}
