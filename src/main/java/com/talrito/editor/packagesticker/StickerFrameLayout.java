/*
 * Frame layout that consumes touch events only while its package-visible selectedIndex is zero or
 * more, so touches go unconsumed when it is -1.
 */
package com.talrito.editor.packagesticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class StickerFrameLayout extends FrameLayout {
	int selectedIndex = -1;
	public StickerFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		event.getAction();
		// Touches are consumed only while a sticker is selected
		return selectedIndex>=0;
	}

}
