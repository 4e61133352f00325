/*
 * Handles the photo share buttons, sending the typed text and the photo file at the fragment's
 * path. The mail button goes through a chooser with a mailto intent. Each of the other three
 * buttons sends the image straight to one app by setting the intent's package. If starting that
 * intent throws, a toast says the app isn't installed.
 */
package com.galvimex.andfluminense.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galvimex.andfluminense.R;

import java.io.File;

final class ShareClickListener implements View.OnClickListener {
    final PhotoShareFragment fragment;

    ShareClickListener(PhotoShareFragment photosharefragment) {
        super();
        fragment = photosharefragment;
    }

    @Override
    public final void onClick(View view) {
        // Read once before the switch, so every button sends the same text.
        String s = fragment.mEdit.getText().toString();
        // Views with any other id do nothing.
        switch (view.getId()) {
            case R.id.btn_mail:
                android.content.Intent intent = new android.content.Intent("android.intent.action.SENDTO");
                intent.setType("text/plain");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.TEXT", s);
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(fragment.mPath)));
                fragment.startActivity(Intent.createChooser(intent, null));
                break;

            case R.id.btn_facebook:
            case R.id.btn_twitter:
            case R.id.btn_instagram:
                try {

                    android.content.Intent intent2 = new android.content.Intent("android.intent.action.SEND");
                    // Three buttons share this case: the view id picks the target package, and the
                    // intent carries the image as a stream and the text as an extra.
                    if (view.getId() == R.id.btn_facebook) {
                        intent2.setPackage("com.facebook.katana");
                    } else if (view.getId() == R.id.btn_twitter) {
                        intent2.setPackage("com.twitter.android");
                    } else if (view.getId() == R.id.btn_instagram) {
                        intent2.setPackage("com.instagram.android");
                    }

                    intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(fragment.mPath)));
                    intent2.putExtra("android.intent.extra.TEXT", s);
                    intent2.setType("image/jpg");
                    fragment.startActivity(intent2);
                } catch (Exception ex) {
                    if (view.getId() == R.id.btn_facebook) {
                        Toast.makeText(fragment.getActivity(), R.string.facebook_isnt_installed, Toast.LENGTH_LONG).show();
                    } else if (view.getId() == R.id.btn_twitter) {
                        Toast.makeText(fragment.getActivity(), R.string.twitter_isnt_installed, Toast.LENGTH_LONG).show();
                    } else if (view.getId() == R.id.btn_instagram) {
                        Toast.makeText(fragment.getActivity(), R.string.instagram_isnt_installed, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }

    }
}
