package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.talrito.editor.icons.VectorIcon;

/**
 * Draws a cloud with five drops below it into a square box fitted to the given width and height.
 * The shape data uses units of about 0 to 45.7, scaled to a 512-unit box. The paints, path, matrix
 * and scale are static and shared by every instance, so draw calls must not overlap.
 */
public class CloudIconDrawable extends VectorIcon {

    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();
    private final static Matrix matrix = new Matrix();
    private static float scale;

    /**
     * When set, applied to both paints on every reset, so it tints each shape. When null, paints
     * draw their own colors.
     */

    /**
     * Reset clears color, stroke width, xfermode and filter. Anything a shape needs must be set
     * again after each call.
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
    public void draw(Canvas canvas, float size, float density, float xOffset, float yOffset, boolean purchased) {
        // The second size argument is used as the height of the target box.
        float xScale = size / (float) 512.0;
        float yScale = density / (float) 512.0;
        // Takes the smaller factor so the 512 box fits both sides and keeps its aspect. For
        // example, size 256 and density 128 give 0.5 and 0.25, so scale is 0.25.
        scale = (xScale < yScale ? xScale : yScale);
        resetPaints();
        canvas.save();
        // Centers the fitted box in the larger dimension, then adds the offsets. With the numbers
        // above, x shifts by (256 - 128) / 2 = 64 and y by 0.
        canvas.translate(((size - ((float) 512.0 * scale)) / 2) + xOffset, ((density - ((float) 512.0 * scale)) / 2) + yOffset);
        matrix.reset();
        // 11.2 maps shape units onto the 512 box: the lowest drop point, 45.71, times 11.2 gives
        // about 512. The scale is applied to each path's points rather than the canvas, so stroke
        // widths are not scaled by it.
        matrix.setScale((float) 11.2 * scale, (float) 11.2 * scale);
        canvas.save();
        // The stroke starts fully transparent, so the stroke pass draws nothing unless outline
        // mode gives it a color.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit is scaled along with the icon.
        strokePaint.setStrokeMiter((float) 4.0 * scale);
        // The six saves so far are matched by the restore after the cloud plus five restores at
        // the end. Adding or removing a save here needs a matching restore, or the caller's canvas
        // state is left changed.
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo((float) 36.26, (float) 7.16);
        path.cubicTo((float) 35.83, (float) 7.16, (float) 35.4, (float) 7.19, (float) 34.98, (float) 7.25);
        path.cubicTo((float) 33.46, (float) 5.41, (float) 31.17, (float) 4.25, (float) 28.6, (float) 4.25);
        path.cubicTo((float) 28.11, (float) 4.25, (float) 27.63, (float) 4.29, (float) 27.16, (float) 4.37);
        path.cubicTo((float) 25.05, (float) 1.71, (float) 21.79, (float) 0.0, (float) 18.14, (float) 0.0);
        path.cubicTo((float) 13.23, (float) 0.0, (float) 9.04, (float) 3.07, (float) 7.39, (float) 7.39);
        path.cubicTo((float) 3.3, (float) 8.32, (float) 0.25, (float) 11.98, (float) 0.25, (float) 16.36);
        path.cubicTo((float) 0.25, (float) 21.44, (float) 4.37, (float) 25.56, (float) 9.45, (float) 25.56);
        path.cubicTo((float) 9.5, (float) 25.56, (float) 9.55, (float) 25.56, (float) 9.59, (float) 25.56);
        path.cubicTo((float) 11.61, (float) 28.89, (float) 16.26, (float) 31.21, (float) 21.68, (float) 31.21);
        path.cubicTo((float) 27.25, (float) 31.21, (float) 32.02, (float) 28.75, (float) 33.93, (float) 25.26);
        path.cubicTo((float) 34.67, (float) 25.46, (float) 35.46, (float) 25.56, (float) 36.26, (float) 25.56);
        path.cubicTo((float) 41.35, (float) 25.56, (float) 45.46, (float) 21.44, (float) 45.46, (float) 16.36);
        path.cubicTo((float) 45.46, (float) 11.28, (float) 41.34, (float) 7.16, (float) 36.26, (float) 7.16);
        // Path coordinates are mapped into device units before drawing. The canvas itself carries
        // only the centering translation.
        path.transform(matrix);
        // The xfermode must be set after each resetPaints, which clears it.
        if (purchased) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // In outline mode, the fill is skipped and only the stroke is drawn, in the outline color
        // and width. Otherwise the fill is drawn, and the transparent stroke adds nothing.
        if (outlineMode) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        // This restores the fourth save made before the cloud. It has no save of its own.
        canvas.restore();
        // Resetting drops the outline color, width and xfermode from the last shape. The black
        // fill is then set again for the next drop.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // First drop: a round base with a pointed top, from x 6.88 to 11.25.
        path.moveTo((float) 6.88, (float) 36.25);
        path.cubicTo((float) 6.88, (float) 37.46, (float) 7.86, (float) 38.44, (float) 9.06, (float) 38.44);
        path.cubicTo((float) 10.27, (float) 38.44, (float) 11.25, (float) 37.46, (float) 11.25, (float) 36.25);
        path.cubicTo((float) 11.25, (float) 35.47, (float) 10.34, (float) 33.97, (float) 9.7, (float) 33.0);
        path.cubicTo((float) 9.39, (float) 32.54, (float) 8.73, (float) 32.54, (float) 8.43, (float) 33.0);
        path.cubicTo((float) 7.79, (float) 33.97, (float) 6.88, (float) 35.47, (float) 6.88, (float) 36.25);
        path.transform(matrix);
        if (purchased) {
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
        // No fill color is set again here, so the remaining drops use the color a reset paint has,
        // not the black set above.
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo((float) 30.07, (float) 37.41);
        path.cubicTo((float) 30.07, (float) 38.62, (float) 31.05, (float) 39.6, (float) 32.26, (float) 39.6);
        path.cubicTo((float) 33.47, (float) 39.6, (float) 34.45, (float) 38.62, (float) 34.45, (float) 37.41);
        path.cubicTo((float) 34.45, (float) 36.63, (float) 33.54, (float) 35.13, (float) 32.89, (float) 34.15);
        path.cubicTo((float) 32.58, (float) 33.7, (float) 31.92, (float) 33.7, (float) 31.62, (float) 34.15);
        path.cubicTo((float) 30.98, (float) 35.13, (float) 30.07, (float) 36.63, (float) 30.07, (float) 37.41);
        path.transform(matrix);
        if (purchased) {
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
        path.moveTo((float) 12.0, (float) 44.1);
        path.cubicTo((float) 12.0, (float) 44.99, (float) 12.72, (float) 45.71, (float) 13.61, (float) 45.71);
        path.cubicTo((float) 14.5, (float) 45.71, (float) 15.22, (float) 44.99, (float) 15.22, (float) 44.1);
        path.cubicTo((float) 15.22, (float) 43.6, (float) 14.7, (float) 42.68, (float) 14.25, (float) 41.98);
        path.cubicTo((float) 13.95, (float) 41.51, (float) 13.27, (float) 41.51, (float) 12.97, (float) 41.98);
        path.cubicTo((float) 12.53, (float) 42.68, (float) 12.0, (float) 43.6, (float) 12.0, (float) 44.1);
        path.transform(matrix);
        if (purchased) {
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
        path.moveTo((float) 25.7, (float) 44.1);
        path.cubicTo((float) 25.7, (float) 44.99, (float) 26.42, (float) 45.71, (float) 27.31, (float) 45.71);
        path.cubicTo((float) 28.19, (float) 45.71, (float) 28.92, (float) 44.99, (float) 28.92, (float) 44.1);
        path.cubicTo((float) 28.92, (float) 43.6, (float) 28.39, (float) 42.68, (float) 27.95, (float) 41.98);
        path.cubicTo((float) 27.65, (float) 41.52, (float) 26.97, (float) 41.52, (float) 26.67, (float) 41.98);
        path.cubicTo((float) 26.22, (float) 42.68, (float) 25.7, (float) 43.6, (float) 25.7, (float) 44.1);
        path.transform(matrix);
        if (purchased) {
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
        path.moveTo((float) 18.47, (float) 39.73);
        path.cubicTo((float) 18.47, (float) 40.94, (float) 19.45, (float) 41.92, (float) 20.66, (float) 41.92);
        path.cubicTo((float) 21.87, (float) 41.92, (float) 22.85, (float) 40.94, (float) 22.85, (float) 39.73);
        path.cubicTo((float) 22.85, (float) 38.95, (float) 21.94, (float) 37.45, (float) 21.29, (float) 36.48);
        path.cubicTo((float) 20.99, (float) 36.02, (float) 20.33, (float) 36.02, (float) 20.03, (float) 36.48);
        path.cubicTo((float) 19.38, (float) 37.45, (float) 18.47, (float) 38.95, (float) 18.47, (float) 39.73);
        path.transform(matrix);
        if (purchased) {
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
        // These three restores, with the two at the end, unwind the five saves still open after
        // the cloud.
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save/restore pair here leaves the canvas unchanged. Only the paint resets between
        // them have an effect.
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
        canvas.restore();
        resetPaints();
        // This matches the first save, so the centering translation does not leak to the caller.
        canvas.restore();
    }

    @Override
    public void drawOutline(Canvas canvas, float size, float density, float xOffset, float yOffset, boolean purchased) {
        // draw reads this shared flag to choose the stroke-only path. It is cleared afterwards so
        // later plain draws fill again.
        outlineMode = true;
        draw(canvas, size, density, xOffset, yOffset, purchased);
        outlineMode = false;
    }
}
