/*
 * Handles share and support actions: onViewCreated sends clicks from seven views to the single
 * onClick, which switches on the view id. Facebook and Twitter shares use ACTION_SEND limited to
 * that app's package. Mail and bug reports use ACTION_SENDTO with a mailto URI. Rating, website
 * and announcement open a URL with ACTION_VIEW through goWeb. The store link comes from the app's
 * own package name through getMarketUrl.
 */
package com.galvimex.andfluminense.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galvimex.andfluminense.R;

public class ShareFragment extends Fragment implements View.OnClickListener {

    private static final String PLAIN_TEXT = "text/plain";

    public static final String APP_MARKET_URL = "%s/details?id=%s";

    public static final String BASE_PLAY_STORE = "https://play.google.com/store/apps";

    public static final String CARRIER_RETURN = "\n";

    private static final String COM_FACEBOOK_KATANA = "com.facebook.katana";

    public static final String COM_TWITTER_ANDROID = "com.twitter.android";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.shareViaFacebook).setOnClickListener(this);
        view.findViewById(R.id.shareViaTwitter).setOnClickListener(this);
        view.findViewById(R.id.shareViaMail).setOnClickListener(this);
        view.findViewById(R.id.rateThisApp).setOnClickListener(this);
        view.findViewById(R.id.visitOurWebSite).setOnClickListener(this);
        view.findViewById(R.id.reportBug).setOnClickListener(this);
        view.findViewById(R.id.announcement).setOnClickListener(this);

    }

    /**
     * Static and public, so a link can be built without an instance of this fragment.
     */
    public static String getMarketUrl(String packageName) {
        return String.format(APP_MARKET_URL, BASE_PLAY_STORE,
                packageName);
    }

    @Override
    public void onClick(View v) {
        final String appName = getString(R.string.app_name);
        // The link is computed on every click so that the share and mail cases can reuse it.
        final String appLink = getMarketUrl(getActivity().getApplicationContext().getPackageName());
        switch (v.getId()) {
            case R.id.shareViaFacebook:
                shareAppByPackageName(appLink, COM_FACEBOOK_KATANA);
                break;
            case R.id.shareViaTwitter:
                shareAppByPackageName(appLink, COM_TWITTER_ANDROID);
                break;
            case R.id.shareViaMail:
                final String newsMessage = getString(R.string.share_news_message);
                // ACTION_SENDTO with mailto data targets mail apps. The subject is the news
                // message, and the body is that message, a blank line, then the store link.
                final Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                mailIntent.setType(PLAIN_TEXT);
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, newsMessage);
                mailIntent.putExtra(Intent.EXTRA_TEXT,
                        newsMessage + CARRIER_RETURN + CARRIER_RETURN + appLink);
                mailIntent.setData(Uri.parse("mailto:"));
                startActivity(mailIntent);
                break;
            case R.id.rateThisApp:
                // This builds the same store URL that getMarketUrl returns and opens it with
                // ACTION_VIEW.
                goWeb(String.format(APP_MARKET_URL, BASE_PLAY_STORE,
                        getActivity().getApplicationContext().getPackageName()));
                break;
            case R.id.visitOurWebSite:
                goWeb(getString(R.string.visit_website));
                break;
            case R.id.reportBug:
                final String supportEmail =
                        getString(R.string.support_email_receiver);
                // The recipient sits in the mailto URI itself, so the mail app opens addressed to
                // the support address.
                final Intent reportBugIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", supportEmail, null));
                reportBugIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_feedback));
                // These are the fallbacks shown in the report when the package lookup below fails:
                // an empty name and code 0.
                String versionName = "";
                int versionCode = 0;
                // Any exception from the lookup is swallowed so the report still opens, with the
                // fallback version values.
                try {
                    PackageInfo pinfo =
                            getActivity().getPackageManager().getPackageInfo(
                                    getActivity().getApplicationContext().getPackageName(), 0);
                    versionName = pinfo.versionName;
                    versionCode = pinfo.versionCode;
                } catch (Exception e) {
                }
                // The body starts with two empty lines for the user's own text, then device model,
                // OS release, and app version name and code, each on its own line.
                reportBugIntent.putExtra(Intent.EXTRA_TEXT, CARRIER_RETURN + CARRIER_RETURN + getString(
                        R.string.report_a_bug_model, Build.MODEL) + CARRIER_RETURN + getString(
                        R.string.report_a_bug_os, Build.VERSION.RELEASE) + CARRIER_RETURN + getString(
                        R.string.report_a_bug_app_version,
                        versionName,
                        versionCode) + CARRIER_RETURN + CARRIER_RETURN);
                startActivity(Intent.createChooser(reportBugIntent, null));
                break;
            case R.id.announcement:
                goWeb(getString(R.string.visit_website_announcement));
                break;
        }
    }

    private void shareAppByPackageName(String appLink, String packageName) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // Twitter gets the news message, a blank line and the link. Any other package, here only
        // Facebook, gets the bare link.
        String shareText = COM_TWITTER_ANDROID.equals(packageName)
                ? getString(R.string.share_news_message) + CARRIER_RETURN + CARRIER_RETURN
                + appLink : appLink;

        share.putExtra(Intent.EXTRA_TEXT, shareText);
        // setPackage limits the intent to the named app. When no activity can take it, the
        // ActivityNotFoundException from startActivity is turned into a short toast instead of a
        // crash.
        share.setPackage(packageName);
        try {
            startActivity(Intent.createChooser(share,
                    getResources().getString(R.string.chooser_text)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.share_not_app_for_this_action), Toast.LENGTH_SHORT).show();
        }
    }

    private void goWeb(final String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
