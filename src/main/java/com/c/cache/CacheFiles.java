/*
 * Saves banner images and banner HTML as files in one fixed cache directory on external storage
 * and reads them back. Only the private constructor creates that directory, so getInstance, or
 * isCacheWritable on writable storage, has to run before the first save on a device without it.
 * saveBitmaps and getCacheFile share a portrait and a landscape file, saveHtml and
 * getHtmlCacheFile share one HTML file, and clearCache empties the directory.
 */
package com.c.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.garlelio.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * class CacheFiles
 *
 */
public final class CacheFiles {

	private static CacheFiles instance = null;

	/**
	 * Constructor of the class
	 *
	 */
	private CacheFiles() {
		File extern = Environment.getExternalStorageDirectory();
		File direc = new File(extern.toString(), "/Android/data/com.garlelio/cache/");

		// Create the directory if not exist
		if (!direc.exists()) {
			Log.i("NXM", "directory doesn't exist ");
			// mkdirs also makes missing parents; its result is unchecked, so a failure surfaces
			// later as a FileNotFoundException on save.
			direc.mkdirs();
		}
		else {
			Log.i("NXM", "directory is created !!");
		}
	}

	/**
	 * method to create CacheFiles class instance
	 */
	private static synchronized void createInstance() {
		// Checked again under the lock so a thread that passed the test in getInstance meanwhile
		// does not build a second instance.
		if (CacheFiles.instance == null) {
			CacheFiles.instance = new CacheFiles();
		}
	}

	/**
	 * to get instance of the class
	 *
	 */
	public static CacheFiles getInstance() {
		if (CacheFiles.instance == null) {
			CacheFiles.createInstance();
		}
		return CacheFiles.instance;
	}

	/**
	 * whether the external storage that holds the cache can be read
	 */
	public static boolean isCacheAvailable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/**
	 * whether the cache can be written, its directory made if so
	 */
	public static boolean isCacheWritable() {
		boolean writable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (writable) {
			// Called for its side effect: the first construction creates the cache directory.
			CacheFiles.getInstance();
		}
		return writable;
	}

	/**
	 * method to save the bitmaps on the disk, true when all are saved
	 *
	 */
	public static boolean saveBitmaps(Bitmap[] banners) {
		boolean saved = true;
		File extern = Environment.getExternalStorageDirectory();
		File direc = new File(extern.toString(), "/Android/data/com.garlelio/cache/");
		File file;
		String name;

		for (int i = 0; i < banners.length; i++) {
			if (banners[i] != null) {
				// Index 1 is the landscape image; every other index, 0 or beyond 1, writes the
				// portrait file, so a later entry overwrites an earlier one. Null entries keep any
				// file already there.
				name = i == 1 ? "cache_paysage.png" : "cache_portrait.png";
				file = new File(direc.toString(),name);
				try {
					FileOutputStream out = new FileOutputStream(file);
					banners[i].compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
					Log.i("NXM", "file " + name + " saved  !!");
				} catch (FileNotFoundException e) {
					Log.e("NXM", "Error file not found !!");
					e.printStackTrace();
					// One failed entry makes the result false, but the loop still saves the rest.
					saved = false;
				} catch (IOException IOEx) {
					IOEx.printStackTrace();
					saved = false;
				}
			}
		}
		return saved;
	}

	/**
	 * method to save string version of the HTML code on the disk
	 *
	 */
	public static void saveHtml(String html) {
		File extern = Environment.getExternalStorageDirectory();
		File direc = new File(extern.toString(), "/Android/data/com.garlelio/cache/");

		// Overwrites earlier HTML; a failure is only logged, so callers cannot detect it.
		File file = new File(direc.toString(), "cache.html");
		try {
			FileWriter out = new FileWriter(file);
			out.write(html);
			out.flush();
			out.close();
			Log.i("NXM","file saved !!");
		} catch (FileNotFoundException e) {
			Log.e("NXM", "Error file not found !!");
			e.printStackTrace();
		} catch (IOException IOEx) {
			IOEx.printStackTrace();
		}
	}

	/**
	 * get from the cache the Bitmap
	 *
	 */
	public static Bitmap[] getCacheFile() {
		File extern = Environment.getExternalStorageDirectory();
		File direc = new File(extern.toString(), "/Android/data/com.garlelio/cache/");
		File banner_portrait_file = new File(direc.toString(),"cache_portrait.png");
		Bitmap[] banners;

		// No portrait file means null even if a landscape file exists; otherwise index 0 is
		// portrait and 1, if present, landscape, as saveBitmaps writes them. decodeFile gives null
		// for an unreadable image.
		if (banner_portrait_file.exists()) {
			Log.e("NXM","file was found in cache");
			Bitmap bitMap_portrait = BitmapFactory.decodeFile(banner_portrait_file.toString());
			File banner_landscape_file = new File(direc.toString(),"cache_paysage.png");
			if (banner_landscape_file.exists()) {
				Bitmap bitmap_landscape = BitmapFactory.decodeFile(banner_landscape_file.toString());
				banners = new Bitmap[] {bitMap_portrait, bitmap_landscape};
			}
			else {
				banners = new Bitmap[] {bitMap_portrait};
			}
		}
		else {
			banners = null;
		}

		return banners;
	}

	/**
	 * get from the cache the HTML
	 *
	 */
	public static String getHtmlCacheFile() {
		StringBuffer buffer = new StringBuffer("");
		File extern = Environment.getExternalStorageDirectory();
		File direc = new File(extern.toString(), "/Android/data/com.garlelio/cache/");
		File html_file = new File(direc.toString(),"cache.html");

		try {
			BufferedReader br = new BufferedReader(new FileReader(html_file));
			String line;
			if (br.ready()) {
				while ((line = br.readLine()) != null) {
					// readLine drops line endings, so lines are joined without separators; an
					// empty file yields an empty string.
					buffer.append(line);
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("NXM", e.getMessage());
		}
		// A missing file makes the FileReader throw, which is logged above, and ends here as null.
		if (html_file.exists()) {
			Log.e("NXM", "file was found in cache");
			return buffer.toString();
		}
		return null;
	}

	/**
	 * clean the cache
	 *
	 */
	public static void clearCache() {
		File extern = Environment.getExternalStorageDirectory();
		File direc = new File(extern.toString(), "/Android/data/com.garlelio/cache/");

		File[] files = direc.listFiles();
		// listFiles is null for a missing directory; only direct entries are deleted, and a
		// non-empty subdirectory stays.
		if (files != null) {
			for (File currentFile : files) {
				currentFile.delete();
			}
		}
	}
}
