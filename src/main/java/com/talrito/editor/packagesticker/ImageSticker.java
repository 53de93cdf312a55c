package com.talrito.editor.packagesticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.talrito.editor.viewsofcanvas.CanvasElement;
import com.talrito.editor.viewsofcanvas.CanvasSticker;
import com.talrito.editor.viewsofcanvas.StickerCanvas;

/**
 * A bitmap sticker on a layer. Its state holds its matrix; without a given state a new one is
 * made (tagged with the file path, or typed with the resource id) and the bitmap is placed in the
 * middle of the layer, at most half its size.
 */
public class ImageSticker extends CanvasSticker {
	final Bitmap bitmap;
	final StickerState state;
	final boolean place;

	public ImageSticker(Context context, Bitmap bitmap, StickerState state, Bitmap removeBitmap, Bitmap scaleBitmap,
						int resourceId, String path) {
		super(context, removeBitmap, scaleBitmap);
		this.bitmap = bitmap;
		// place is set only when no state was given, so a restored sticker keeps the matrix its
		// state already holds.
		place = state == null;
		this.state = state != null ? state : path != null ? new StickerState(path) : new StickerState(resourceId);
	}

	public void setTextAndStickerSelectedListner(StickerCanvas.Listener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// oldw and oldh are both 0 only on the first layout, so later resizes never move the
		// sticker back to the middle.
		if (place && oldw == 0 && oldh == 0) {
			// For a 1000x800 layer and a 1200x600 bitmap, scale is min(1, 400 / 1200) = 0.333. The
			// cap at 1 keeps small bitmaps from being enlarged.
			float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
			state.getMatrix().setScale(scale, scale);
			// setScale resets the matrix first. The offset is added after scaling, so it is in
			// layer pixels: (1000 - 400) / 2 = 300 and (800 - 200) / 2 = 300.
			state.getMatrix().postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
		}
	}

	@Override
	protected CanvasElement getElement() {
		return state;
	}

	@Override
	protected RectF getContentBounds() {
		return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	protected void drawContent(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}
}
