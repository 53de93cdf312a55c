package com.talrito.editor.viewsofcanvas;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/** Loads each font of the assets once; a font that cannot be loaded gives null. */
public class TypefaceCache {
	static final HashMap<String, Typeface> cache = new HashMap<>();

	public static synchronized Typeface getTypeface(Context context, String path) {
		if (!cache.containsKey(path)) {
			try {
				cache.put(path, Typeface.createFromAsset(context.getAssets(), path));
			} catch (RuntimeException e) {
				// A failed load is not cached, so every later call for that path tries the asset
				// again.
				return null;
			}
		}
		return cache.get(path);
	}
}
