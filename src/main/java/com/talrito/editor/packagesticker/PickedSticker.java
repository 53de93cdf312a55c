package com.talrito.editor.packagesticker;

/** A sticker picked in the panel: a drawable resource, or an image file when isFile is set. */
public class StickerItem2 {
	public boolean isFile;
	public int resourceId;
	public String path;

	StickerItem2(int resourceId) {
		this.resourceId = resourceId;
	}
}
