/*
 * Holds a sticker's text and the integer position given at construction.
 */
package com.talrito.editor.packagesticker;

public class StickerItem {
	public String text;
	public int position;

	StickerItem(String t, int pos, int isd){
		text = t;
		position = pos;
	}
}
