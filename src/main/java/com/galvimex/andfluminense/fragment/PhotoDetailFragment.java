/*
 * Shows one photo in a zoomable view and lets the user share it. onViewCreated has Picasso load
 * the large photo URL with the fragment itself as the Target. onBitmapLoaded then displays the
 * bitmap and remembers it. sharePhoto writes the remembered bitmap to a JPEG in the app cache,
 * named from the hash of the feed title, and then starts a thread running a ShareRunnable.
 * getShareIntent builds a chooser with one share intent per app that accepts plain text.
 */
package com.galvimex.andfluminense.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.PhotoFeed;
import com.galvimex.andfluminense.helpers.TeamImageUrls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class PhotoDetailFragment extends Fragment implements Target
{
    private static final String EXTRA_FEED = "feed";

    /**
     * Set by putBitmapInDiskCache. The name is the title hash plus .jpeg: a title hashing to 12345
     * gives fluminence/12345.jpeg in the cache directory.
     */
    private File mCacheFile;
    /**
     * Non-null only after a load that arrived while the view was bound. Its presence decides
     * whether a stream URI is attached to the regular share intent.
     */
    private Bitmap mSelectedBitmap;

    private PhotoFeed mFeed;
    private ImageViewTouch mImage;

    public static PhotoDetailFragment newInstance(PhotoFeed feed)
    {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_FEED, feed);
        final PhotoDetailFragment fragment = new PhotoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_photo_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mFeed = getArguments().getParcelable(EXTRA_FEED);

        mImage = (ImageViewTouch) view.findViewById(R.id.image);
        mImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // Because the fragment is the Target, Picasso's callbacks come back to this instance,
        // after this method has returned.
        Picasso.with(getActivity()).load(TeamImageUrls.getLargePhotoUrl(mFeed)).into(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
    {
        // If the view was never bound, the bitmap is dropped and mSelectedBitmap stays null.
        if (mImage != null)
        {
            mImage.setImageBitmap(bitmap);
            mSelectedBitmap = bitmap;
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable)
    {
        // The image stays empty; loading again here would fail again, without end.
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable)
    {

    }

    private void putBitmapInDiskCache(final Bitmap bitmap)
    {
        FileOutputStream out = null;
        try
        {
            final File cacheDir = new File(getActivity().getApplicationContext().getCacheDir(), "fluminence");
            // A plain file carrying the folder's name is deleted, so mkdirs can create the
            // directory in its place.
            if (!cacheDir.exists() || cacheDir.isFile())
            {
                cacheDir.delete();
                cacheDir.mkdirs();
            }

            mCacheFile = new File(cacheDir, mFeed.title.hashCode() + ".jpeg");
            mCacheFile.createNewFile();
            out = new FileOutputStream(mCacheFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        catch (Exception e)
        {
            Log.e("xxx", "Error when saving image to cache. ", e);
        }
        finally
        {
            // Errors while closing are swallowed, so a failed save leaves only the log entry
            // above.
            try
            {
                out.flush();
                out.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    public void sharePhoto()
    {
        if (mSelectedBitmap != null)
        {
            // The disk write finishes on the calling thread before showNewsShareChooser starts its
            // thread.
            putBitmapInDiskCache(mSelectedBitmap);
        }

        showNewsShareChooser();
    }

    /**
     * 
     * @return a chooser intent holding one share intent per app able to handle it
     */
    final Intent getShareIntent()
    {
        Intent regularShareIntent = getRegularShareIntent();
        List<ResolveInfo> resInfos = getActivity().getApplicationContext().getPackageManager().queryIntentActivities(regularShareIntent, 0);
        List<Intent> intents = new java.util.ArrayList<Intent>();

        // Each activity that answers the plain-text send intent gets its own copy pinned to its
        // package, so the chooser lists each app explicitly.
        for (ResolveInfo resInfo : resInfos)
        {
            String packageName = resInfo.activityInfo.packageName;

            Intent intent;
            // For this one package, the shared text is the large photo URL instead of the store
            // link and image stream.
            if (TextUtils.equals(packageName, "com.facebook.katana"))
            {
                intent = getFacebookShareIntent();
            }
            else
            {
                intent = getRegularShareIntent();
            }

            intent.setPackage(packageName);
            intents.add(intent);
        }

        // The first intent becomes the chooser's target and the rest are passed as initial
        // intents. With three matching apps, one is the target and two are extras.
        Intent chooserIntent = Intent.createChooser(intents.remove(0), getString(R.string.news_details_share));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[] {}));
        return chooserIntent;
    }
    
    private void showNewsShareChooser()
    {
        final FragmentActivity activity = getActivity();
        final Thread thread = new Thread(new ShareRunnable(this, activity));
        thread.start();
    }

    private Intent getRegularShareIntent()
    {
        // The shared text is the store details link built from this app's own package name.
        String link = String.format("%s/details?id=%s", "https://play.google.com/store/apps",
                getActivity().getApplicationContext().getPackageName());
        final String title = getString(R.string.app_name);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, link);
        if (!TextUtils.isEmpty(title))
        {
            share.putExtra(Intent.EXTRA_TITLE, title);
            share.putExtra(Intent.EXTRA_SUBJECT, title);
        }

        try
        {
            if (mSelectedBitmap != null)
            {
                // The path segment is the title hash, the same number that names the cache file in
                // putBitmapInDiskCache.
                Uri uri = new Uri.Builder().scheme("content").authority("com.galvimex.andfluminence.provider")
                        .appendPath("" + mFeed.title.hashCode()).build();
                share.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }
        catch (Exception e)
        {
            Log.e("PhotoDetailFragment.getRegularShareIntent", "Error when saving image to cache. ", e);
        }

        return share;
    }

    private Intent getFacebookShareIntent()
    {
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, TeamImageUrls.getLargePhotoUrl(mFeed));
        return share;
    }
}
