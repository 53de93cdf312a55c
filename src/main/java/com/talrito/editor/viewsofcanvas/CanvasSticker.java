/*
 * Handles drawing and touch for one placed element. onDraw draws the content under the element's
 * matrix; when the view is selected, it also draws a frame through the four mapped corners and
 * centres the handle bitmaps on the top-left and bottom-right corners. A touch that starts on the
 * remove handle detaches the view, and one on the scale handle scales and rotates the element
 * about its mapped content centre as the finger moves. A touch on the content drags it; any other
 * touch deselects the sticker and is passed on. Subclasses supply the element, its unmapped bounds
 * and its drawing.
 */
package com.talrito.editor.viewsofcanvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of placed stickers: a view that draws its element under the element's matrix, and
 * when selected a frame with the remove handle (top left) and the scale handle (bottom right).
 * Dragging the element moves it; dragging the scale handle scales and rotates it about its
 * centre; the remove handle takes the sticker off its parent.
 */
public abstract class CanvasSticker extends View {
	final Bitmap removeBitmap;
	final Bitmap scaleBitmap;
	protected StickerCanvas.Listener listener;
	/**
	 * Null unless a subclass sets it; when it is set, touch-up hands it to the element.
	 */
	Matrix viewMatrix;
	Paint framePaint;
	boolean scaling;
	/**
	 * The previous event's point; each move works from the change since then.
	 */
	float lastX, lastY;

	protected CanvasSticker(Context context, Bitmap removeBitmap, Bitmap scaleBitmap) {
		super(context);
		this.removeBitmap = removeBitmap;
		this.scaleBitmap = scaleBitmap;
		framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.GRAY);
		framePaint.setStrokeWidth(2);
	}

	protected abstract CanvasElement getElement();

	/** The bounds of the content before the element's matrix. */
	protected abstract RectF getContentBounds();

	protected abstract void drawContent(Canvas canvas);

	@Override
	protected void onDraw(Canvas canvas) {
		Matrix matrix = getElement().getMatrix();
		canvas.save();
		canvas.concat(matrix);
		drawContent(canvas);
		canvas.restore();
		if (isSelected()) {
			float[] corners = corners();
			// Corner i joins corner i + 1, and the modulo wraps from bottom left back to top left.
			for (int i = 0; i < 8; i += 2) {
				canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], framePaint);
			}
			drawHandle(canvas, removeBitmap, corners[0], corners[1]);
			drawHandle(canvas, scaleBitmap, corners[4], corners[5]);
		}
	}

	/** Top left, top right, bottom right, bottom left, in view coordinates. */
	float[] corners() {
		RectF r = getContentBounds();
		float[] points = {r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
		getElement().getMatrix().mapPoints(points);
		return points;
	}

	static void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
		if (handle != null) {
			canvas.drawBitmap(handle, x - handle.getWidth() / 2f, y - handle.getHeight() / 2f, null);
		}
	}

	boolean onHandle(Bitmap handle, float hx, float hy, float x, float y) {
		// The touch radius is the larger of half the handle width and 24 dp; at density 2 with a
		// 40-pixel handle, max(20, 48) gives 48 pixels.
		float radius = Math.max(handle == null ? 0 : handle.getWidth() / 2f, 24 * getResources().getDisplayMetrics().density);
		return Math.hypot(x - hx, y - hy) <= radius;
	}

	boolean onContent(float x, float y) {
		Matrix inverse = new Matrix();
		// Maps the touch back into content coordinates, so scaled or rotated content is tested
		// against its plain bounds.
		getElement().getMatrix().invert(inverse);
		float[] point = {x, y};
		inverse.mapPoints(point);
		return getContentBounds().contains(point[0], point[1]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		Matrix matrix = getElement().getMatrix();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				float[] corners = corners();
				// Tested first and only while the sticker is selected, so an unselected sticker,
				// whose handles are not drawn, cannot be removed.
				if (isSelected() && onHandle(removeBitmap, corners[0], corners[1], x, y)) {
					((ViewGroup) getParent()).removeView(this);
					if (listener != null) listener.onStickerEvent(getElement());
					return true;
				}
				scaling = isSelected() && onHandle(scaleBitmap, corners[4], corners[5], x, y);
				if (!scaling && !onContent(x, y)) {
					setTextSelected(false);
					// Returning false lets the touch go on to the views underneath, after this
					// sticker is deselected.
					return false;
				}
				ViewGroup parent = (ViewGroup) getParent();
				// Clears the selection on every sibling sticker, this one included, so that only
				// one stays selected.
				for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
					if (parent.getChildAt(i) instanceof CanvasSticker) {
						((CanvasSticker) parent.getChildAt(i)).setTextSelected(false);
					}
				}
				setTextSelected(true);
				if (listener != null) listener.onStickerSelected(this);
				break;
			case MotionEvent.ACTION_MOVE:
				if (scaling) {
					RectF r = getContentBounds();
					float[] centre = {r.centerX(), r.centerY()};
					matrix.mapPoints(centre);
					// The scale is the ratio of the distances from the centre: a finger moving
					// from 50 to 100 pixels away doubles the size. The guard skips a ratio that is
					// not positive and finite, as when the last point sat on the centre.
					float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / Math.hypot(lastX - centre[0], lastY - centre[1]));
					// The rotation is the change in the finger's angle around the centre, in
					// degrees.
					float degrees = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]));
					if (scale > 0 && !Float.isInfinite(scale)) matrix.postScale(scale, scale, centre[0], centre[1]);
					matrix.postRotate(degrees, centre[0], centre[1]);
				} else {
					matrix.postTranslate(x - lastX, y - lastY);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// On lift, the element's transform is updated against viewMatrix when one is set,
				// and the listener is told.
				if (viewMatrix != null) getElement().applyMatrix(viewMatrix);
				if (listener != null) listener.onStickerEvent(getElement());
				break;
		}
		// Stored for every action, so the first move after a down measures from the down point.
		lastX = x;
		lastY = y;
		return true;
	}

	public void setTextSelected(boolean selected) {
		setSelected(selected);
	}
}
