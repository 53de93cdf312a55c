/*
 * Read-only holder of a gallery item's name and image URL string.
 */
package com.talrito.editor.gallerybean;

public class GalleryBean {

	private String name;
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}
}
