/*
 * Draws one fixed filled shape onto an Android Canvas, fitted and centred in a given rectangle.
 * draw fits a 512-unit square to the smaller of width and height, builds the path in its own small
 * coordinate space, scales it with the matrix, then fills and strokes it. The paints, path, matrix
 * and scale are static, so every instance and every call reuses and overwrites them. drawOutline
 * sets the inherited outline flag around draw so the shape is stroked instead of filled.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.talrito.editor.icons.VectorIcon;

public class IconRenderer extends VectorIcon {
    private static float scale;
    private static final Paint fillPaint, strokePaint;
    private static final Path path;
    private static final Matrix matrix;

    // Static block to initialize static fields
    static {
        fillPaint = new Paint();
        strokePaint = new Paint();
        path = new Path();
        matrix = new Matrix();
    }


    // Method to reset paints for new path
    private static void resetPaints(Integer... params) {
        // Clearing both paints drops the colour, xfermode and stroke settings of the previous
        // shape, so the colour filter and styles below are set again each time.
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter != null) {
            // Apply color filter if present
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The parameters are only unboxed; they do not change the paints
        for (Integer p : params) {
            p.intValue();
        }
    }

    // Only Draws the Graphic
    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean isMask) {
        // For width 256 and height 128, scaleX is 0.5 and scaleY 0.25, so scale is 0.25 and the
        // aspect ratio is kept.
        float scaleX = (width / 512f), scaleY = (height / 512f);
        scale = (scaleX < scaleY) ? scaleX : scaleY;
        resetPaints();
        canvas.save();
        // Centres the fitted square in the leftover space: with the numbers above, the horizontal
        // offset is (256 - 128) / 2 = 64 plus x, and the vertical offset is 0 plus y.
        canvas.translate((width - scale * 512f) / 2 + x, (height - scale * 512f) / 2 + y);
        matrix.reset();
        // Path x values run from 0 to 25.26, and 25.26 times 20.27 is about 512, so the shape
        // fills the reference box before the fitted scale applies.
        matrix.setScale(scale * 20.27f,  scale * 20.27f);
        canvas.save();
        // The stroke is fully transparent, so outside outline mode the stroke pass leaves no
        // visible mark.
        strokePaint.setColor(Color.argb(0,0, 0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(15.36f, 9.69f);
        path.cubicTo(15.36f, 9.69f, 14.61f, 10.8f, 14.29f, 9.69f);
        path.cubicTo(13.98f, 8.58f, 12.95f, 4.74f, 12.53f, 4.46f);
        path.cubicTo(12.12f, 4.19f, 12.12f, 4.19f, 12.12f, 4.19f);
        path.cubicTo(12.12f, 4.19f, 12.04f, 5.69f, 11.52f, 5.49f);
        path.cubicTo(11.01f, 5.29f, 7.21f, 3.28f, 6.89f, 2.84f);
        path.lineTo(6.57f, 2.44f);
        path.cubicTo(6.57f, 2.44f, 6.93f, 5.77f, 6.06f, 5.06f);
        path.cubicTo(6.06f, 5.06f, 7.17f, 7.83f, 3.49f, 8.11f);
        path.cubicTo(3.49f, 8.11f, 4.67f, 11.19f, 8.04f, 12.86f);
        path.cubicTo(8.04f, 12.86f, 9.19f, 14.64f, 7.09f, 14.36f);
        path.cubicTo(7.09f, 14.36f, 4.16f, 13.96f, 3.76f, 13.61f);
        path.cubicTo(3.76f, 13.61f, 2.22f, 16.62f, 0.0f, 16.74f);
        path.cubicTo(0.0f, 16.74f, 2.66f, 18.24f, 2.34f, 20.89f);
        path.cubicTo(2.34f, 20.89f, 7.44f, 20.93f, 7.25f, 21.72f);
        path.cubicTo(7.05f, 22.52f, 6.69f, 23.32f, 6.69f, 23.32f);
        path.cubicTo(6.69f, 23.32f, 11.4f, 22.4f, 12.12f, 21.13f);
        path.cubicTo(12.12f, 21.13f, 13.1f, 22.12f, 13.19f, 23.07f);
        path.cubicTo(13.19f, 23.07f, 15.88f, 22.48f, 15.64f, 20.77f);
        path.cubicTo(15.64f, 20.77f, 16.91f, 21.72f, 17.07f, 23.32f);
        path.lineTo(17.62f, 22.95f);
        path.cubicTo(17.62f, 22.95f, 17.3f, 21.29f, 16.16f, 19.98f);
        path.cubicTo(16.16f, 19.98f, 15.64f, 18.67f, 16.94f, 19.35f);
        path.cubicTo(16.94f, 19.35f, 20.03f, 20.38f, 22.64f, 18.52f);
        path.cubicTo(22.64f, 18.52f, 19.76f, 17.57f, 19.64f, 16.54f);
        path.cubicTo(19.64f, 16.54f, 25.03f, 13.21f, 25.26f, 11.0f);
        path.cubicTo(25.26f, 11.0f, 23.32f, 11.19f, 22.29f, 10.36f);
        path.cubicTo(22.29f, 10.36f, 20.98f, 9.97f, 22.68f, 5.57f);
        path.cubicTo(22.68f, 5.57f, 21.46f, 6.3f, 21.06f, 1.94f);
        path.cubicTo(21.06f, 1.94f, 18.01f, 6.6f, 16.55f, 5.02f);
        path.cubicTo(16.55f, 5.02f, 15.16f, 8.07f, 15.36f, 9.69f);
        // Only the path is scaled and the canvas is only translated, so stroke widths are in
        // canvas units.
        path.transform(matrix);
        // With isMask set, both paints take the inherited xfermode. This must follow resetPaints,
        // which clears it.
        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (VectorIcon.outlineMode) {
            // The outline width is not multiplied by scale, so the outline keeps the same
            // thickness at any icon size.
            strokePaint.setColor(VectorIcon.outlineColor);
            strokePaint.setStrokeWidth(VectorIcon.outlineWidth);
        } else {
            // In outline mode the fill is skipped, so only the stroke is drawn.
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        // Pops the fourth of the four saves made before drawing.
        canvas.restore();
        // Clears the paints again, so whatever is drawn next starts from plain anti-aliased fill
        // and stroke.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        // Each save followed at once by restore leaves the canvas matrix and clip as they were.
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
        // With the two earlier restores this pops the third save; the final restore below removes
        // the centring translation.
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float x, float y, boolean isMask) {
        // The flag is static on VectorIcon, so it is cleared right after drawing to let later draw
        // calls on any icon fill normally.
        VectorIcon.outlineMode = true;
        draw(canvas, width, height, x, y, isMask);
        VectorIcon.outlineMode = false;
    }
}
