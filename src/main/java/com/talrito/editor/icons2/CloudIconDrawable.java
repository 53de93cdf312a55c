/*
 * Draws a cloud icon with five drops beneath it onto a Canvas, using fixed cubic paths laid out in
 * a space about 46 units square. draw picks one fit factor that fits a 512 box into the requested
 * size, centres that box with a canvas translation and scales every path through a shared matrix.
 * Each shape goes through the same steps: reset and rebuild the path, transform it, apply the mask
 * transfer mode, then fill or outline it. drawOutline wraps draw with the outline flag set. The
 * paints, path and matrix are static, so every instance and every call reuses the same objects.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.talrito.editor.icons.VectorIcon;

public class CloudIconDrawable extends VectorIcon {

    /**
     * Static drawing objects shared by every instance; each draw call resets them before use.
     */
    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();
    private final static Matrix matrix = new Matrix();
    /**
     * Fit factor from the latest draw call, read later in the same call for the matrix and the
     * miter limit.
     */
    private static float scale;

    /**
     * Returns both paints to a known base: reset clears colour, width, transfer mode and filter,
     * and then the shared colour filter, antialiasing and fill or stroke style are set again.
     * Callers must reapply any shape-specific setting after each call.
     */
    private static void resetPaints(Integer... parameters) {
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
        // The parameters are only unboxed; they do not change the paints.
        for (Integer num : parameters) {
            num.intValue();
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float xOffset, float yOffset, boolean isMask) {
        float xScale = width / 512f;
        float yScale = height / 512f;
        // Takes the smaller factor so the 512 box fits both sides and keeps its aspect. For
        // example, width 256 and height 128 give 0.5 and 0.25, so scale is 0.25.
        scale = (xScale < yScale ? xScale : yScale);
        resetPaints();
        canvas.save();
        // Centres the 512 box in the given area and shifts it by the offsets. With width 256,
        // height 128 and scale 0.25 the box is 128 square, so x moves by 64 and y by 0.
        canvas.translate(((width - (512f * scale)) / 2) + xOffset, ((height - (512f * scale)) / 2) + yOffset);
        matrix.reset();
        // The path coordinates reach about 45.7, and 45.7 times 11.2 is about 512, so this factor
        // maps the artwork onto the 512 box before the fit factor is applied. At scale 0.25 each
        // unit becomes 2.8 pixels. Scaling is applied to the path, not the canvas, so stroke
        // widths are not scaled by it.
        matrix.setScale(11.2f * scale, 11.2f * scale);
        canvas.save();
        // Fully transparent stroke for the cloud body, so that outside outline mode its stroke
        // pass leaves no visible mark.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Each save here is matched by a restore further down, and the last restore removes the
        // translation. A save without a matching restore would leave changed canvas state for the
        // caller.
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Outline of the cloud body, a chain of cubic curves that starts and ends at the same
        // point.
        path.moveTo(36.26f, 7.16f);
        path.cubicTo(35.83f, 7.16f, 35.4f, 7.19f, 34.98f, 7.25f);
        path.cubicTo(33.46f, 5.41f, 31.17f, 4.25f, 28.6f, 4.25f);
        path.cubicTo(28.11f, 4.25f, 27.63f, 4.29f, 27.16f, 4.37f);
        path.cubicTo(25.05f, 1.71f, 21.79f, 0f, 18.14f, 0f);
        path.cubicTo(13.23f, 0f, 9.04f, 3.07f, 7.39f, 7.39f);
        path.cubicTo(3.3f, 8.32f, 0.25f, 11.98f, 0.25f, 16.36f);
        path.cubicTo(0.25f, 21.44f, 4.37f, 25.56f, 9.45f, 25.56f);
        path.cubicTo(9.5f, 25.56f, 9.55f, 25.56f, 9.59f, 25.56f);
        path.cubicTo(11.61f, 28.89f, 16.26f, 31.21f, 21.68f, 31.21f);
        path.cubicTo(27.25f, 31.21f, 32.02f, 28.75f, 33.93f, 25.26f);
        path.cubicTo(34.67f, 25.46f, 35.46f, 25.56f, 36.26f, 25.56f);
        path.cubicTo(41.35f, 25.56f, 45.46f, 21.44f, 45.46f, 16.36f);
        path.cubicTo(45.46f, 11.28f, 41.34f, 7.16f, 36.26f, 7.16f);
        // Transforms the path in place, which is why the path is reset before the next shape is
        // built.
        path.transform(matrix);
        // Reapplied for every shape because resetPaints clears the transfer mode.
        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode the fill is skipped and only the stroke is drawn, in outlineColor at
        // outlineWidth. Otherwise the fill is drawn and the stroke pass follows it.
        if (outlineMode) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Resetting between shapes keeps the outline settings and transfer mode of one shape from
        // carrying into the next; the arguments have no effect.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // First of five drops under the cloud, each a rounded teardrop traced with five curves.
        // The others differ only in position and, for the lower pair, size.
        path.moveTo(6.88f, 36.25f);
        path.cubicTo(6.88f, 37.46f, 7.86f, 38.44f, 9.06f, 38.44f);
        path.cubicTo(10.27f, 38.44f, 11.25f, 37.46f, 11.25f, 36.25f);
        path.cubicTo(11.25f, 35.47f, 10.34f, 33.97f, 9.7f, 33f);
        path.cubicTo(9.39f, 32.54f, 8.73f, 32.54f, 8.43f, 33f);
        path.cubicTo(7.79f, 33.97f, 6.88f, 35.47f, 6.88f, 36.25f);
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
        canvas.save();
        path.reset();
        path.moveTo(30.07f, 37.41f);
        path.cubicTo(30.07f, 38.62f, 31.05f, 39.6f, 32.26f, 39.6f);
        path.cubicTo(33.47f, 39.6f, 34.45f, 38.62f, 34.45f, 37.41f);
        path.cubicTo(34.45f, 36.63f, 33.54f, 35.13f, 32.89f, 34.15f);
        path.cubicTo(32.58f, 33.7f, 31.92f, 33.7f, 31.62f, 34.15f);
        path.cubicTo(30.98f, 35.13f, 30.07f, 36.63f, 30.07f, 37.41f);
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
        canvas.save();
        path.reset();
        // The lower two drops are smaller: this one spans 12 to 15.22, about 3.2 units, against
        // about 4.4 for the upper three.
        path.moveTo(12f, 44.1f);
        path.cubicTo(12f, 44.99f, 12.72f, 45.71f, 13.61f, 45.71f);
        path.cubicTo(14.5f, 45.71f, 15.22f, 44.99f, 15.22f, 44.1f);
        path.cubicTo(15.22f, 43.6f, 14.7f, 42.68f, 14.25f, 41.98f);
        path.cubicTo(13.95f, 41.51f, 13.27f, 41.51f, 12.97f, 41.98f);
        path.cubicTo(12.53f, 42.68f, 12f, 43.6f, 12f, 44.1f);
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
        canvas.save();
        path.reset();
        path.moveTo(25.7f, 44.1f);
        path.cubicTo(25.7f, 44.99f, 26.42f, 45.71f, 27.31f, 45.71f);
        path.cubicTo(28.19f, 45.71f, 28.92f, 44.99f, 28.92f, 44.1f);
        path.cubicTo(28.92f, 43.6f, 28.39f, 42.68f, 27.95f, 41.98f);
        path.cubicTo(27.65f, 41.52f, 26.97f, 41.52f, 26.67f, 41.98f);
        path.cubicTo(26.22f, 42.68f, 25.7f, 43.6f, 25.7f, 44.1f);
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
        canvas.save();
        path.reset();
        path.moveTo(18.47f, 39.73f);
        path.cubicTo(18.47f, 40.94f, 19.45f, 41.92f, 20.66f, 41.92f);
        path.cubicTo(21.87f, 41.92f, 22.85f, 40.94f, 22.85f, 39.73f);
        path.cubicTo(22.85f, 38.95f, 21.94f, 37.45f, 21.29f, 36.48f);
        path.cubicTo(20.99f, 36.02f, 20.33f, 36.02f, 20.03f, 36.48f);
        path.cubicTo(19.38f, 37.45f, 18.47f, 38.95f, 18.47f, 39.73f);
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
        // Unwinds the nested saves taken before the cloud body, with a paint reset after each
        // level.
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each empty save and restore pair leaves the canvas unchanged. Only the paint reset that
        // follows it has any effect, and the next reset replaces it.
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
        // Returns to the state just after the translation, and the final restore then removes it,
        // leaving the canvas as the caller passed it.
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float xOffset, float yOffset, boolean isMask) {
        // Sets the inherited outline flag for the length of one draw call, then clears it so later
        // draw calls fill again.
        outlineMode = true;
        draw(canvas, width, height, xOffset, yOffset, isMask);
        outlineMode = false;
    }
}
