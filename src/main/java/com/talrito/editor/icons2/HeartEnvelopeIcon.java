/*
 * Draws a fixed vector picture of three filled outlines into a target rectangle on an Android
 * Canvas: a peaked shape across the top, a rounded-bottom body below it, and a two-lobed shape
 * with a pointed base in the middle. The draw method fits the 512x512 art box into the given area,
 * then builds each outline in one shared Path and scales it through one shared Matrix. resetPaints
 * prepares the two shared paints between outlines. drawOutline reuses draw with the inherited
 * outlineMode flag switched on, so the same outlines are stroked instead of filled.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class HeartEnvelopeIcon extends com.talrito.editor.icons.VectorIcon {

    /**
     * Paints, path, matrix and scale are static, so every instance shares them, and each call to
     * draw overwrites what the previous call left.
     */
    private static final Paint fillPaint = new Paint(), strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();
    private static float scale;

    /**
     * Returns both paints to their defaults, then reapplies the inherited colorFilter when one is
     * set, antialiasing, and fill or stroke style. Anything else set earlier, such as color,
     * stroke width or xfermode, must be set again after each call.
     */
    private static void resetPaints(Integer... ignoredIndices) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for(int index : ignoredIndices) {
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean isMask) {

        float artWidth = 512;
        float artHeight = 512;

        // fit the 512x512 artwork into the target area, keeping its aspect ratio
        float scaleW = width / artWidth;
        float scaleH = height / artHeight;
        // The smaller ratio wins so the whole art box fits. For example, width 200 and height 100
        // give 0.39 and 0.195, so scale is 0.195 and the art is drawn 100x100.
        scale = scaleW < scaleH ? scaleW : scaleH;

        resetPaints();
        canvas.save();
        // Centers the scaled box inside the target area; in the 200x100 example it shifts right by
        // (200 - 100) / 2 = 50 and not at all vertically.
        canvas.translate(x + (width - artWidth * scale) / 2, y + (height - artHeight * scale) / 2);
        matrix.reset();
        // Path coordinates are scaled through this matrix rather than the canvas, so the canvas
        // scale below applies on top of it.
        matrix.setScale(scale, scale);
        canvas.save();
        // Fully transparent, so in normal mode the stroke pass over the first outline adds nothing
        // visible.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit grows with the art scale.
        strokePaint.setStrokeMiter(4 * scale);
        // The outline coordinates reach about 328 units, and 328.46 * 1.56 is about 512, so this
        // enlarges them to fill the 512-unit art box.
        canvas.scale(1.56f, 1.56f);
        // These five saves are undone one by one by the restores that follow the three outlines,
        // so the count of saves and restores must stay equal.
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(311.69f, 121.34f);
        path.cubicTo(309.46f, 119.8f, 195.85f, 23.02f, 169.59f, 2.83f);
        path.cubicTo(166.15f, 0.19f, 165.9f, -0.0f, 164.21f, 0.0f);
        path.cubicTo(162.36f, 0.01f, 162.1f, 0.34f, 158.39f, 3.23f);
        path.cubicTo(131.36f, 24.3f, 19.4f, 121.05f, 18.08f, 122.36f);
        path.cubicTo(13.29f, 127.15f, 16.33f, 130.25f, 19.43f, 132.42f);
        path.cubicTo(28.39f, 138.71f, 41.72f, 147.39f, 60.22f, 159.58f);
        path.cubicTo(60.96f, 160.07f, 61.69f, 160.56f, 62.43f, 161.04f);
        path.cubicTo(63.38f, 161.66f, 65.27f, 161.73f, 65.27f, 158.57f);
        path.lineTo(65.27f, 100.13f);
        path.cubicTo(65.27f, 94.48f, 69.89f, 89.86f, 75.54f, 89.86f);
        path.lineTo(252.92f, 89.86f);
        path.cubicTo(258.57f, 89.86f, 263.19f, 94.48f, 263.19f, 100.13f);
        path.cubicTo(263.19f, 100.13f, 263.19f, 142.99f, 263.19f, 157.27f);
        path.cubicTo(263.19f, 160.71f, 264.78f, 160.67f, 265.55f, 160.15f);
        path.cubicTo(277.41f, 152.06f, 311.6f, 129.23f, 311.6f, 129.23f);
        path.cubicTo(312.97f, 128.32f, 315.79f, 124.16f, 311.69f, 121.34f);
        // Applied after the last segment so every point of the finished outline is scaled.
        path.transform(matrix);

        // A mask draw swaps in the inherited xfermode on both paints so the shape composites in
        // that mode.
        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // Outline mode skips the fill and strokes with the outline color and width; otherwise the
        // fill is drawn and the stroke pass follows it.
        if (outlineMode) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // The reset wipes color and xfermode, so the fill color and, below, the mask mode are set
        // again for the body outline.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.moveTo(320.95f, 147.11f);
        path.cubicTo(320.95f, 142.37f, 317.94f, 144.36f, 317.94f, 144.36f);
        path.lineTo(203.49f, 221.2f);
        path.cubicTo(203.49f, 221.2f, 201.15f, 222.98f, 197.95f, 222.98f);
        path.cubicTo(196.81f, 222.98f, 129.35f, 223.3f, 129.36f, 223.16f);
        path.cubicTo(125.93f, 223.16f, 124.36f, 221.98f, 123.5f, 221.38f);
        path.cubicTo(88.51f, 196.92f, 30.9f, 160.05f, 10.24f, 145.57f);
        path.cubicTo(7.82f, 143.87f, 7.4f, 146.52f, 7.4f, 146.52f);
        path.lineTo(7.4f, 306.67f);
        path.cubicTo(7.4f, 318.66f, 17.2f, 328.46f, 29.19f, 328.46f);
        path.lineTo(299.27f, 328.46f);
        path.cubicTo(311.26f, 328.46f, 321.07f, 318.66f, 321.07f, 306.67f);
        path.cubicTo(321.07f, 306.67f, 320.95f, 191.74f, 320.95f, 147.11f);
        path.transform(matrix);

        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        if (outlineMode) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // No fill color is set after this reset, so the middle shape uses whatever color the reset
        // leaves on fillPaint.
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(189.06f, 128.78f);
        // The two lobes meet at (164.22, 144.3), and the curves down the sides join at the lowest
        // point near y 211.57.
        path.cubicTo(175.14f, 128.78f, 166.31f, 144.3f, 164.22f, 144.3f);
        path.cubicTo(162.4f, 144.3f, 153.92f, 128.78f, 139.38f, 128.78f);
        path.cubicTo(125.24f, 128.78f, 113.69f, 140.45f, 112.93f, 154.57f);
        path.cubicTo(112.5f, 162.55f, 115.08f, 168.63f, 118.7f, 174.13f);
        path.cubicTo(125.94f, 185.12f, 157.61f, 211.57f, 164.27f, 211.57f);
        path.cubicTo(171.07f, 211.57f, 202.45f, 185.21f, 209.74f, 174.13f);
        path.cubicTo(213.38f, 168.6f, 215.94f, 162.55f, 215.51f, 154.57f);
        path.cubicTo(214.75f, 140.45f, 203.21f, 128.78f, 189.06f, 128.78f);
        path.transform(matrix);

        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        if (outlineMode) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.restore();

        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();

        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();

        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();

        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();

        resetPaints(4, 3, 1, 2, 0);
        // This restore undoes the 1.56 canvas scale.
        canvas.restore();

        resetPaints();
        // The final restore removes the centering translation, returning the caller's canvas to
        // the state it had before draw.
        canvas.restore();
    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float x, float y, boolean isMask) {
        // The flag is read inside draw to choose stroking over filling, so it has to be set before
        // the call and cleared after it.
        outlineMode = true;
        draw(canvas, width, height, x, y, isMask);
        outlineMode = false;
    }
}
