package com.talrito.editor.viewsofcanvas;

import android.graphics.Matrix;

/**
 * An element placed on the canvas: its own matrix, and the transform it holds relative to a
 * view matrix given to applyMatrix.
 */
public abstract class CanvasElement {
	/**
	 * CanvasSticker draws with this matrix and changes it in place during a drag.
	 */
	public abstract SerializableMatrix getMatrix();

	public abstract SerializableMatrix getTransform();

	public abstract void applyMatrix(Matrix matrix);
}
