/*
 * Takes a listener at construction, and handleTouch reports every event passed to it as handled.
 */
package com.talrito.editor.packagesticker;

import android.view.MotionEvent;

public class StickerTouchHandler {
	public StickerTouchHandler(
			Listener listener) {
	}
	public boolean handleTouch(MotionEvent ev) {
		ev.getActionMasked();
		return true;
	}
	public interface Listener {
	}

}
