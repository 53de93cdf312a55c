/*
 * Feeds a grid of 40 dp colour swatches. Position 0 shows firstColor and the positions after it
 * show palette in order, so the count is one more than the palette length.
 */
package com.talrito.editor.viewsofcanvas;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/** A grid of colour swatches; its items are Integer colours, the given one first. */
public class ColorGridAdapter extends BaseAdapter {
	static final int[] palette = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
			Color.CYAN, Color.MAGENTA, 0xFFFF8800, 0xFF884400, Color.GRAY, 0xFF880088};
	final Context context;
	final int firstColor;

	public ColorGridAdapter(Context context, int firstColor) {
		this.context = context;
		this.firstColor = firstColor;
	}

	@Override
	public int getCount() {
		return palette.length + 1;
	}

	@Override
	public Object getItem(int position) {
		// Shifts by one to skip the first slot: position 3 gives palette[2], which is green.
		return position == 0 ? firstColor : palette[position - 1];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View swatch = convertView != null ? convertView : new View(context);
		swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (40 * context.getResources().getDisplayMetrics().density)));
		// getItem returns an int boxed as Integer, so this cast always holds.
		swatch.setBackgroundColor((Integer) getItem(position));
		return swatch;
	}
}
