package com.talrito.editor.viewsofcanvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/** The view that shows a StickerText on the canvas, with its handles. */
public class StickerCanvas extends CanvasSticker {
	final StickerText text;
	final Paint backgroundPaint = new Paint();

	/**
	 * listener hears of selection and changes; viewMatrix, when given, is the matrix that the
	 * text's transform is kept relative to; framePaint, when given, draws the selection frame.
	 */
	public StickerCanvas(Context context, StickerText text, Bitmap removeBitmap, Bitmap scaleBitmap,
						 Listener listener, Matrix viewMatrix, Paint framePaint) {
		super(context, removeBitmap, scaleBitmap);
		this.text = text;
		this.listener = listener;
		this.viewMatrix = viewMatrix;
		// A null framePaint leaves whatever frame paint the field already holds.
		if (framePaint != null) this.framePaint = framePaint;
	}

	@Override
	protected CanvasElement getElement() {
		return text;
	}

	@Override
	protected RectF getContentBounds() {
		Paint paint = text.paint;
		float width = paint.measureText(text.text);
		float left = text.positionX;
		// positionX is the anchor for the paint's alignment. An 80 px wide text at x 100 spans 60
		// to 140 when centred and 20 to 100 when right-aligned.
		if (paint.getTextAlign() == Paint.Align.CENTER) left -= width / 2;
		else if (paint.getTextAlign() == Paint.Align.RIGHT) left -= width;
		// ascent is negative and descent positive, so the box runs from above the baseline
		// positionY to below it.
		return new RectF(left, text.positionY + paint.ascent(), left + width, text.positionY + paint.descent());
	}

	@Override
	protected void drawContent(Canvas canvas) {
		backgroundPaint.setColor(text.getArgbColor());
		// The box is drawn first so the text lands on top of it.
		canvas.drawRect(getContentBounds(), backgroundPaint);
		canvas.drawText(text.text, text.positionX, text.positionY, text.paint);
	}

	public interface Listener {
		void onStickerEvent(CanvasElement element);

		void onStickerSelected(CanvasSticker sticker);
	}
}
