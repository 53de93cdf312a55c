package com.talrito.editor.viewsofcanvas;

/** The fonts of the font grid: paths in the assets, in grid order. */
public class FontList {
	/**
	 * The order is the grid order; FontAdapter's typefaces follow the same indexes.
	 */
	public static final String[] fontPaths = {
			"fonts/DejaVuSans-ExtraLight.ttf",
			"fonts/DejaVuSansMono.ttf",
			"fonts/DejaVuSerif-Italic.ttf"};
}
