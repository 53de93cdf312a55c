/*
 * ImageView that always measures as a square. It lets the parent's rules measure it normally, then
 * sets the height equal to the measured width, whatever the bitmap's shape.
 */
package com.talrito.editor.galleryliblibraries;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GallerySquareImageView extends ImageView
{
	public GallerySquareImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Super must run first so getMeasuredWidth returns this pass's width.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
        // keep the view square
        setMeasuredDimension(width, width);
	}
}
