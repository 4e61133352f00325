package com.galvimex.andfluminense.fotofan;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import com.galvimex.andfluminense.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Creates Filter, Crop and Camera instances in the filesystem.
 */
public final class ImageSaver {

    /**
     * Returns the app folder under the public Pictures directory, creating it if missing. The
     * mkdirs result is ignored, so a failed create only shows up when a file is written.
     */
    private static File getAppPictureDir(Activity activity) {
	File typePicture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	File f = new File(typePicture, "/" + activity.getString(R.string.app_name) + "/");
	if (!f.exists()) {
	    f.mkdirs();
	}
	return f;
    }

    /**
     * Only builds the path <image64>_<filterName>.jpeg; no file is written, though the folder may
     * be created. Returns null if building the path fails.
     */
    public static String getPathForPicture(Activity activity, String image64, String filterName) {
	String path = null;

	try {
	    final File photoFile = new File(getAppPictureDir(activity), image64 + "_" + filterName + ".jpeg");
	    path = photoFile.getAbsolutePath();
	} catch (Exception ex) {
	    Log.e("getPathForPicture", "Cannot get photo file", ex);
	    ex.printStackTrace();
	}

	return path;
    }

    /**
     * Saves a bitmap into a file.
     * 
     * @param file
     *            The destination file
     * @param bmp
     *            The source bitmap
     * @throws IOException
     */
    private static void saveBitmapToFile(File file, Bitmap bmp) throws IOException {
	// JPEG quality 100 is the highest setting. IOExceptions reach the caller, which turns them
	// into a null result.
	final FileOutputStream outputStream = new FileOutputStream(file);
	bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
	outputStream.flush();
	outputStream.close();
    }

    /**
     * Saves a bitmap with color filter applied into a file and registers it in the media store.
     * 
     * @param bitmap
     *            The bitmap to write to the file
     * @return the absolute path of the saved file, or null on failure.
     */
    public static String saveFilterImage(Bitmap bitmap, Activity activity, String image64) {
	// Save the filter image.
	String path = null;

	// Any failure, including the media store insert, is logged and yields null, even if the JPEG
	// is already on disk.
	try {
	    final File photoFile = new File(getAppPictureDir(activity), image64 + "_FILTER.jpeg");

	    // createNewFile returns false for an existing file; the output stream then overwrites it,
	    // so a repeat save replaces the earlier image.
	    photoFile.createNewFile();
	    ImageSaver.saveBitmapToFile(photoFile, bitmap);

	    String title = image64 + "_FILTER";
	    String filePath = photoFile.getAbsolutePath();
	    long dateTaken = Calendar.getInstance().getTimeInMillis();

	    ContentValues values = new ContentValues();
	    values.put(Images.ImageColumns.TITLE, title);
	    values.put(Images.ImageColumns.DISPLAY_NAME, title);
	    values.put(Images.ImageColumns.DESCRIPTION, "Taken with " + activity.getString(R.string.app_name));
	    values.put(Images.ImageColumns.DATE_ADDED, dateTaken);
	    values.put(Images.ImageColumns.DATE_TAKEN, dateTaken);
	    values.put(Images.ImageColumns.DATE_MODIFIED, dateTaken);
	    values.put(Images.ImageColumns.MIME_TYPE, "image/jpeg");
	    values.put(Images.ImageColumns.DATA, filePath);

	    File parentFile = (new File(filePath)).getParentFile();

	    String parentPath = parentFile.toString().toLowerCase();
	    String name = parentFile.getName().toLowerCase();

	    // The bucket id hashes the lowercased folder path, so every image of the folder shares
	    // one album.
	    values.put(Images.ImageColumns.BUCKET_ID, parentPath.hashCode());
	    values.put(Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
	    // The size is read after the bitmap is written, so it is the final JPEG length.
	    values.put("_size", photoFile.length());

	    ContentResolver contentResolver = activity.getContentResolver();
	    contentResolver.insert(Media.EXTERNAL_CONTENT_URI, values);
	    // path is set only after the insert returns, so a non-null result means both the write and
	    // the insert were attempted without an exception.
	    path = photoFile.getAbsolutePath();
	    // The gallery button of the home step shows this picture.
	    activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("image", path).apply();
	} catch (Exception ex) {
	    Log.e("saveImageFilter", "Cannot create photo file", ex);
	    ex.printStackTrace();
	}

	return path;
    }

    /**
     * Saves a bitmap with crop filter applied into a file.
     * 
     * @param bitmap
     *            The bitmap to write to the file
     * @return the absolute path of the saved file, or null on failure.
     */
    public static String saveCropImage(Bitmap bitmap, Activity activity, String image64) {
	// Save the cropped image.
	String path = null;

	try {
	    final File photoFile = new File(getAppPictureDir(activity), image64 + "_CROP.jpeg");
	    photoFile.createNewFile();
	    ImageSaver.saveBitmapToFile(photoFile, bitmap);
	    path = photoFile.getAbsolutePath();
	} catch (Exception ex) {
	    Log.e("saveImageCrop", "Cannot create photo file", ex);
	    ex.printStackTrace();
	}

	return path;
    }

    /**
     * Saves a bitmap from camera into a file as it is, without applying a filter.
     * 
     * @param bitmap
     *            The bitmap to write to the file
     * @return the generated photo name, or null on failure.
     */
    public static String saveCameraImage(Bitmap bitmap, Activity activity) {
	// Save the camera image as it is. Without applying any filter.
	String photoName = null;

	try {
	    long dateTaken = Calendar.getInstance().getTimeInMillis();
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(dateTaken);
	    // Name pattern is Fotofan_YYYYMMDD_HHMMSS in local time; MONTH is zero-based, hence the
	    // +1. Two saves within the same second write to the same file.
	    photoName = String.format("Fotofan_%d%02d%02d_%02d%02d%02d", calendar.get(Calendar.YEAR),
		    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
		    calendar.get((Calendar.HOUR_OF_DAY)), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

	    final File photoFile = new File(getAppPictureDir(activity), photoName + "_CAMERA.jpeg");
	    photoFile.createNewFile();
	    ImageSaver.saveBitmapToFile(photoFile, bitmap);
	} catch (Exception ex) {
	    Log.e("saveImageCamera", "Cannot create photo file", ex);
	    ex.printStackTrace();
	    // Clear the already formatted name so a failed save returns null.
	    photoName = null;
	}

	// Returns the bare name, without the folder or the _CAMERA.jpeg suffix.
	return photoName;
    }
}
