/*
 * Copies one bundled asset into the app's private files directory under the same name and reports
 * success as a boolean under "result" in a bundle.
 */
package com.galvimex.andfluminense.data.request;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

public final class AssetCopier {

    public static Bundle copyAsset(Context context, String file) {
        final Bundle resultData = new Bundle();

        try {
            // copyAssetToFile catches its own exceptions and returns false, so "result" is set on
            // success and on failure alike.
            final boolean result = copyAssetToFile(context, file);
            resultData.putBoolean("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultData;
    }

    /**
     * Streams the asset in 1024-byte chunks; read returns -1 at end of stream, and each write uses
     * the count actually read, so a short final chunk is not padded.
     */
    private static boolean copyAssetToFile(Context context, String filename) {
        AssetManager assetManager = context.getAssets();

        final InputStream in;
        final OutputStream out;

        boolean result = false;
        try {
            in = assetManager.open(filename);
            // MODE_PRIVATE without append replaces any file already stored under this name.
            out = context.openFileOutput(filename, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            in.close();
            out.flush();
            out.close();
            // Reached only when every read, write, flush and close succeeded.
            result = true;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return result;
    }
}
