/*
 * Draws one closed curved outline, defined on a 513 by 441 artboard, scaled uniformly and centred
 * in the target area at offset (pw, ph). draw resets the paints through resetPaints, scales the
 * path with the matrix, and fills or strokes it according to the static flags in VectorIcon. The
 * paints, path and matrix are static, so every instance shares them and rebuilds them on each
 * call.
 */
package com.talrito.editor.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SinglePathIcon extends VectorIcon {

    /**
     * Holds the fit factor from the latest draw. It is static, so it keeps the value of the last
     * call from any instance.
     */
    private static float scale;

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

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

        for (Integer field: args) {
            switch (field) {

                default:
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float pw, float ph, boolean isMask) {

        // fit the 513x441 artboard into the target area, keeping the aspect ratio
        float scaleX = width / 513f;
        float scaleY = height / 441f;

        // The smaller ratio wins so that the whole artboard fits: width 1026 and height 441 give
        // ratios 2 and 1, so scale is 1.
        if (scaleX < scaleY) {scaleY = scaleX;}

        scale = scaleY;

        resetPaints();
        canvas.save();
        // Centres the scaled artboard. With the numbers above, x is (1026 - 513) / 2 = 256.5 plus
        // pw, and y is 0 plus ph.
        canvas.translate((width - (513f * scale)) / 2f + pw, (height - (441f * scale)) / 2f + ph);
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        // The stroke colour is fully transparent, so the stroke pass leaves no visible line unless
        // outline mode recolours it.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));

        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);




        canvas.translate(0.15f * scale, 0f);
        canvas.scale(1f, 1f);

        canvas.save();
        fillPaint.setColor(Color.parseColor("#010101"));
        path.reset();
        path.moveTo(117.8f, 4.41f);
        path.cubicTo(14.56f, 22.84f, -51.8f, 289.53f, 52.66f, 384.16f);
        path.cubicTo(157.12f, 478.79f, 514.75f, 454.21f, 513.52f, 328.85f);
        path.cubicTo(512.29f, 203.5f, 375.39f, 102.91f, 334.09f, 74.46f);
        path.cubicTo(187.85f, -26.32f, 117.8f, 4.41f, 117.8f, 4.41f);
        // The path is scaled instead of the canvas, so the stroke width stays unaffected by scale.
        path.transform(matrix);
        if (isMask) {
            // CLEAR erases the destination pixels under the path, which cuts the shape out in mask
            // mode.
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        if (!VectorIcon.outlineMode)
            canvas.drawPath(path, fillPaint);
        else {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();


        resetPaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#010101"));
        canvas.restore();


        resetPaints();
        canvas.restore();
    }
}
