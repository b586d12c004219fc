/*
 * One shared instance maps resource ids to decoded bitmaps and never removes an entry. getBitmap
 * is synchronized, so two threads asking for the same id decode it only once.
 */
package com.pelnozo.compass.metro.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Decodes each drawable once and keeps the bitmap for every later view.
 */
public class ImageCache {
	private static final ImageCache instance = new ImageCache();
	private Map<Integer, Bitmap> bitmaps = new HashMap<>();

	public static ImageCache getInstance() {
		return instance;
	}

	public synchronized Bitmap getBitmap(Context context, int resource) {
		Bitmap bitmap = bitmaps.get(resource);
		// A failed decode returns null and stores null, so the next call for that id tries to
		// decode again.
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
			bitmaps.put(resource, bitmap);
		}
		return bitmap;
	}
}
