/*
 * Draws a fixed two-part vector icon onto a Canvas, either as black filled shapes or, through
 * drawOutline, as strokes in the inherited outline color and width. draw fits the artwork into the
 * requested box using the smaller of width/516 and height/512, centers it, then builds each shape
 * in one shared Path, scales it with a shared Matrix and paints it. The paints, path, matrix and
 * scale are static, so every instance shares them and each draw call overwrites them; draw calls
 * must therefore run one at a time. The first shape is a large rounded outline with an inner
 * contour plus a circle of radius 20 at (78, 148.09); the second is a matching circle at (218,
 * 148.09).
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.talrito.editor.icons.VectorIcon;

public class ShapeIconDrawable extends VectorIcon {

    /**
     * Smaller of the two fit ratios from the latest draw call; it sizes the centering offset, the
     * path matrix and the miter limit.
     */
    private static float scale;

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Returns both paints to anti-aliased fill and stroke styles and reapplies the inherited
     * colorFilter when one is set; every color, stroke setting and xfermode chosen before the call
     * is cleared, so callers must set them again afterwards.
     */
    private static void resetPaints(Integer... args) {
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
        for (Integer arg : args) {
            // Each option is only unboxed; none changes the paints
            arg.intValue();
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float tx, float ty, boolean isMask) {
        // Taking the smaller ratio keeps the artwork's proportions: for a 258 by 512 box, scaleX
        // is 0.5 and scaleY is 1.0, so scale is 0.5 and the drawing fills the width, leaving spare
        // height.
        float scaleX = width / 516f;
        float scaleY = height / 512f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Reset paint
        resetPaints();

        // Center the scaled icon
        canvas.save();
        // Splits the unused space evenly on both sides, then adds the caller's offset: for a 512
        // by 512 box, scale is about 0.992, so x shifts by 0 plus tx and y by about 2 plus ty.
        canvas.translate((width - 516f * scale) / 2f + tx, (height - 512f * scale) / 2f + ty);

        // Scale the path coordinates
        matrix.reset();
        // Path coordinates are scaled here rather than on the canvas, which only carries a
        // translation, so stroke widths set on the paints stay in screen pixels instead of growing
        // with the icon.
        matrix.setScale(1.73f * scale, 1.73f * scale);

        canvas.save();
        // The stroke starts fully transparent, so in fill mode the first shape's stroke pass adds
        // nothing visible; outline mode replaces this color.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);

        canvas.save();

        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(296.05f, 147.96f);
        path.cubicTo(296.05f, 147.86f, 296.05f, 147.77f, 296.05f, 147.68f);
        path.cubicTo(295.82f, 66.26f, 229.54f, 0, 148.1f, 0);
        path.cubicTo(109.55f, 0, 73.06f, 14.63f, 45.34f, 41.4f);
        path.cubicTo(17.7f, 68.09f, 1.68f, 104.04f, 0.24f, 142.04f);
        path.lineTo(0.26f, 142.04f);
        path.cubicTo(0.1f, 144.04f, 0.02f, 146.25f, 0.02f, 148.03f);
        path.cubicTo(0.02f, 149.73f, 0.21f, 154.11f, 0.22f, 154.36f);
        path.cubicTo(1.82f, 192.56f, 17.91f, 228.23f, 45.53f, 254.78f);
        path.cubicTo(73.23f, 281.42f, 109.65f, 296.08f, 148.08f, 296.08f);
        path.cubicTo(229.52f, 296.08f, 295.9f, 229.83f, 296.06f, 148.38f);
        path.cubicTo(296.06f, 148.25f, 296.06f, 148.1f, 296.05f, 147.96f);
        path.moveTo(148.08f, 280.09f);
        path.cubicTo(113.8f, 280.09f, 81.32f, 267.01f, 56.62f, 243.26f);
        path.cubicTo(46.81f, 233.83f, 38.63f, 223.11f, 32.25f, 211.47f);
        path.cubicTo(39.73f, 216.9f, 48.08f, 220.93f, 56.92f, 223.4f);
        path.cubicTo(56.9f, 223.39f, 56.88f, 223.38f, 56.86f, 223.36f);
        path.cubicTo(63.7f, 225.29f, 70.83f, 226.3f, 78.08f, 226.3f);
        path.cubicTo(98.46f, 226.3f, 117.74f, 218.49f, 132.37f, 204.31f);
        path.cubicTo(146.96f, 190.18f, 155.38f, 171.22f, 156.08f, 150.94f);
        path.cubicTo(156.12f, 145.84f, 156.09f, 145.84f, 156.09f, 145.93f);
        path.lineTo(156.09f, 145.81f);
        path.cubicTo(157.37f, 112.35f, 184.36f, 86.17f, 217.87f, 86.17f);
        path.cubicTo(252.06f, 86.17f, 279.71f, 113.92f, 279.71f, 148.11f);
        path.cubicTo(279.71f, 148.11f, 279.71f, 148.11f, 279.71f, 148.11f);
        path.cubicTo(279.71f, 148.17f, 279.89f, 148.46f, 279.89f, 148.58f);
        path.cubicTo(279.59f, 221.08f, 220.61f, 280.09f, 148.08f, 280.09f);
        path.moveTo(98.0f, 148.09f);
        path.cubicTo(98.0f, 159.12f, 89.03f, 168.09f, 78.0f, 168.09f);
        path.cubicTo(66.97f, 168.09f, 58.0f, 159.12f, 58.0f, 148.09f);
        path.cubicTo(58.0f, 137.06f, 66.97f, 128.09f, 78.0f, 128.09f);
        path.cubicTo(89.03f, 128.09f, 98.0f, 137.06f, 98.0f, 148.09f);
        // Applied only after the path is complete, so every point, including control points, is
        // scaled about the origin before drawing.
        path.transform(matrix);
        // In mask mode both paints composite with the inherited xfermode instead of painting
        // plainly over the canvas.
        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Outline mode skips the fill and draws only the stroke in the outline color and width;
        // otherwise the fill is drawn and the stroke pass follows with whatever color the stroke
        // paint currently holds.
        if (outlineMode) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        } else
            canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // The reset clears the fill color and any xfermode, so the color is set again here and the
        // mask mode is reapplied below for the second shape.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));


        canvas.save();
        // The shared path must be emptied first, or the second circle would be drawn together with
        // the first shape's contours.
        path.reset();
        path.moveTo(218, 128.09f);
        path.cubicTo(206.97f, 128.09f, 198, 137.06f, 198, 148.09f);
        path.cubicTo(198, 159.12f, 206.97f, 168.09f, 218, 168.09f);
        path.cubicTo(229.03f, 168.09f, 238, 159.12f, 238, 148.09f);
        path.cubicTo(238, 137.06f, 229.03f, 128.09f, 218, 128.09f);
        path.transform(matrix);
        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (outlineMode) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        } else
            canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        // Closes the save made before the first shape; the nested save and restore calls must stay
        // balanced so the final restore returns to the caller's state.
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
        canvas.restore();
        resetPaints();
        // Pops the centering translation, leaving the caller's canvas matrix as it was before
        // draw.
        canvas.restore();

    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float tx, float ty, boolean isMask) {
        // draw reads this flag; it is cleared afterwards so later plain draw calls fill again.
        outlineMode = true;
        draw(canvas, width, height, tx, ty, isMask);
        outlineMode = false;
    }
}
