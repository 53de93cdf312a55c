/*
 * Draws one black sixteen-point star of straight segments, scaled to fit and centred in a
 * width-by-height box at x, y. draw chooses a uniform fit scale, moves the canvas to centre the
 * 512-unit viewport, scales the path through a Matrix, then fills and strokes it. The paints,
 * path, matrix and scale are static and shared by every instance. drawOutline sets the shared
 * VectorIcon.outlineMode flag around draw so only a stroke in the outline colour and width is
 * drawn.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.talrito.editor.icons.VectorIcon;

public class StarIcon extends VectorIcon {

    /**
     * Shared by all instances and reset at the start of each draw by setupPaints.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Fit factor from the latest draw, also used for the miter limit.
     */
    private static float scale;


    /**
     * Returns both paints to a baseline: anti-aliased, FILL or STROKE style, and the static
     * inherited colorFilter when it is set.
     */
    private static void setupPaints (Integer... excludes) {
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

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i != excludes.length; i++) {
            switch (excludes[i]) {
                default:
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean isMask) {
        // the icon is laid out on a 512x512 viewport
        float scaleX = width / 512f;
        float scaleY = height / 512f;

        // For a 64 by 64 box both factors are 0.125, so scale is 0.125 and the drawing fills the
        // box with no offset.
        scale = scaleX < scaleY ? scaleX : scaleY;   //fitting on center
        setupPaints();

        canvas.save();
        // Centres the scaled viewport; when width and height are equal both shifts are just x and
        // y.
        canvas.translate((width - 512f * scale) / 2 + x,
                (height - 512f * scale) / 2 + y);    //positioning vector

        // ***** <path> #1 *****
        matrix.reset();
        // Coordinates reach about 543.99, slightly past 512; times 0.94 that is about 511.4, so
        // the star fits the viewport, about 63.9 pixels in the 64-pixel box.
        matrix.setScale(scale * 0.94f, scale * 0.94f);
        canvas.save();

        // border
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        // The stroke colour set above is fully transparent, so in normal mode the stroke adds
        // nothing visible.
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);

            // These three saves and the two before them are balanced by the five restores below.
            canvas.save();
            canvas.save();
            canvas.save();


            fillPaint.setColor(Color.parseColor("#000000"));

            path.reset();
            // The star's sixteen vertices finish with a segment back to this point, closing the
            // outline for the stroke without close().
            path.moveTo(540.95f, 156.29f);
            path.lineTo(431.27f, 105.36f);
            path.lineTo(380.35f, 0f);
            path.lineTo(270.21f, 40.3f);
            path.lineTo(159.45f, 1.71f);
            path.lineTo(110.17f, 107.84f);
            path.lineTo(1.29f, 160.46f);
            path.lineTo(42.75f, 273.77f);
            path.lineTo(3.05f, 387.7f);
            path.lineTo(112.73f, 438.63f);
            path.lineTo(163.64f, 543.99f);
            path.lineTo(273.79f, 503.69f);
            path.lineTo(384.54f, 542.29f);
            path.lineTo(433.82f, 436.15f);
            path.lineTo(542.7f, 383.54f);
            path.lineTo(501.25f, 270.23f);
            path.lineTo(540.95f, 156.29f);

            // Scaling the path itself keeps outlineWidth in canvas pixels at any size.
            path.transform(matrix);
            if (isMask) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
            }

            // Outline mode strokes only, in the shared outline colour and width; otherwise the
            // black fill is drawn.
            if  (VectorIcon.outlineMode) {
                strokePaint.setColor(VectorIcon.outlineColor);
                strokePaint.setStrokeWidth(VectorIcon.outlineWidth);
            } else {
                canvas.drawPath(path, fillPaint);    // filling
            }
            canvas.drawPath(path, strokePaint);

            canvas.restore();

            // Clears the xfermode and outline settings used for the star.
            setupPaints(4,3,1,2);
            fillPaint.setColor(Color.parseColor("#000000"));


        canvas.restore();

        setupPaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));


        canvas.restore();

        setupPaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        canvas.save();
        canvas.restore();
        setupPaints(4,3,1,2,0);

        // ***** </path> *****

        canvas.restore();
        
        // Leaves both paints at the baseline for the next call.
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float x, float y, boolean isMask) {
        // The flag is static, so it is cleared right after draw returns to keep outline mode to
        // this call.
        VectorIcon.outlineMode = true;
        draw(canvas, width, height, x, y, isMask);
        VectorIcon.outlineMode = false;    
    }
}
