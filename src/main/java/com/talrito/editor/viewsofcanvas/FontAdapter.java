/*
 * Backs a list or grid with one row per font path; each row shows the text Abc in that path's
 * typeface. The typefaces are loaded once, in the constructor, through TypefaceCache.
 */
package com.talrito.editor.viewsofcanvas;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** The font grid: each row (a TextView layout) shows a sample in its font. */
public class FontAdapter extends ArrayAdapter<String> {
	public Typeface[] typefaces;

	public FontAdapter(Context context, int rowLayout, String[] fontPaths) {
		super(context, rowLayout, fontPaths);
		typefaces = new Typeface[fontPaths.length];
		for (int i = 0; i < fontPaths.length; i++) {
			typefaces[i] = TypefaceCache.getTypeface(context, fontPaths[i]);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent class inflates rowLayout, which must be a TextView for this cast to hold.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText("Abc");
		// A path whose typeface came back null keeps the row's default font.
		if (typefaces != null && typefaces[position] != null) {
			row.setTypeface(typefaces[position]);
		}
		return row;
	}
}
