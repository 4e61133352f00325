// Stand-in for Twitter Kit's TweetComposer kit: its Builder opens the web tweet composer
// (https://twitter.com/intent/tweet?text=...) in a browser.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.fabric.sdk.android.Kit;

public class TweetComposer extends Kit {

    public static class Builder {

        private final Context mContext;
        private String mText = "";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public void show() {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(mText))));
        }
    }
}
