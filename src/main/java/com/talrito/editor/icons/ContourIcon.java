/*
 * Fills one closed silhouette, authored in a 512 by 506 unit box, scaled uniformly so that box
 * fits inside width by height and centered in that area with its top-left corner at x, y. The
 * paints, path and matrix are static, so every instance shares them and each call sets them up
 * again. Three saves are matched by three restores, leaving the canvas as the caller had it.
 */
package com.talrito.editor.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class ContourIcon extends VectorIcon {

    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();

    private final static Matrix matrix = new Matrix();
    private static float scale;

    /**
     * Returns both paints to Paint defaults, then reapplies the inherited color filter when one is
     * set, anti-aliasing, and the fill or stroke style; colors and stroke settings must be set
     * again after every call.
     */
    private static void resetPaints(Integer... args) {

        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        // both paints need to be anti-aliased
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int arg : args) {
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean isMask) {

        float scaleX = width / 512f;
        float scaleY = height / 506f;

        // Taking the smaller factor keeps the aspect ratio: width 200 and height 300 give 0.390625
        // and about 0.593, so scale is 0.390625 and the shape maps to about 200 by 198 pixels.
        scale = scaleX < scaleY ? scaleX : scaleY;

        float offsetX = (width - 512 * scale) / 2f;
        // Leftover height is split evenly and the shape is pushed 4 pixels further down; in that
        // example offsetY is (300 - 197.66) / 2 + 4, about 55.17.
        float offsetY = (height - 506 * scale) / 2f + 4f;

        resetPaints();

        //change the start location of the image
        canvas.save();
        canvas.translate(x + offsetX, y + offsetY);

        //Define Transform Matrix
        matrix.reset();
        matrix.setScale(scale, scale);

        //Initialize Saved Transformation Matrix Stack
        canvas.save();

        // define the outline stroke
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);

        canvas.scale(1, 1);
        canvas.save();

        //define the fill color
        fillPaint.setColor(Color.parseColor("#020202"));


        // Points reach x = -3.60 and 513, so the shape can extend a fraction of a unit past the
        // box; the matrix scales the points rather than the canvas, so stroke widths stay in
        // pixels.
        path.reset();
        path.moveTo(55.04f, 51.18f);
        path.cubicTo(55.04f, 51.18f, 98.47f, -8.21f, 140.10f, 1.48f);
        path.cubicTo(172.63f, 12.08f, 180.98f, 60.28f, 183.07f, 63.71f);
        path.cubicTo(195.46f, 87.59f, 232.91f, 99.97f, 272.16f, 105.79f);
        path.cubicTo(311.11f, 110.27f, 510.31f, 101.76f, 513.00f, 101.76f);
        path.cubicTo(513.00f, 104.00f, 513.00f, 506.00f, 513.00f, 506.00f);
        path.lineTo(5.35f, 506.00f);
        path.cubicTo(5.35f, 506.00f, -3.60f, 275.01f, 2.67f, 247.25f);
        path.cubicTo(5.80f, 230.69f, 17.44f, 170.25f, 72.95f, 163.99f);
        path.cubicTo(132.49f, 152.35f, 78.32f, 54.76f, 55.04f, 51.18f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        canvas.drawPath(path, fillPaint);
        // The stroke color has alpha 0, so this pass adds nothing visible.
        canvas.drawPath(path, strokePaint);


        canvas.restore();


        resetPaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));



        canvas.restore();
        resetPaints();
        canvas.restore();


    }

}
