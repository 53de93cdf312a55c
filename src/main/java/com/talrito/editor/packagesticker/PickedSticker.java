package com.talrito.editor.packagesticker;

/** A sticker picked in the panel: a drawable resource, or an image file when isFile is set. */
public class PickedSticker {
	public boolean isFile;
	public int resourceId;
	public String path;

	/**
	 * Only the resource form is made here, so isFile stays false and path stays null.
	 */
	PickedSticker(int resourceId) {
		this.resourceId = resourceId;
	}
}
