/*
 * Content provider that hands out read-only descriptors for JPEG files in the app's cache
 * subdirectory "fluminence". The file name is the request URI's last path segment with ".jpeg"
 * appended. A canonical-path check rejects names that resolve outside that directory. Insert,
 * update, delete and query do nothing, so the provider only serves file reads and their MIME type.
 */
package com.galvimex.andfluminense.helpers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CacheFileProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start. There is no state to set up.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File dir = new File(getContext().getCacheDir(), "fluminence");
        File f = new File(dir, uri.getLastPathSegment() + ".jpeg");
        // The decoded last segment can contain separators. For example "../other" resolves to the
        // cache root's other.jpeg and is refused here.
        if (!isInside(dir, f)) {
            throw new FileNotFoundException(uri.toString());
        }
        // Files are always opened read-only, whatever mode the caller asked for. A missing file
        // also ends in FileNotFoundException.
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private static boolean isInside(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as "fluminence2" from passing the prefix
            // test.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // An unresolvable path counts as outside, so openFile refuses it.
            return false;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // The same type is reported for every URI, matching the ".jpeg" suffix openFile adds.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
