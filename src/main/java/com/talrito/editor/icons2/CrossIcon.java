/*
 * Draws one black shape, a twelve-point outline with seven smaller shapes inside it, scaled to fit
 * and centred in a width-by-height box placed at x, y. draw works out a uniform fit scale and
 * moves the canvas so the 512-unit viewport is centred. It then scales the path with a Matrix,
 * fills it and strokes it. The paints, path, matrix and scale are static, so every instance shares
 * them and each call replaces them. drawOutline runs draw with the shared VectorIcon.outlineMode
 * flag set, so only the stroke is drawn, in the outline colour and width.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.talrito.editor.icons.VectorIcon;

public class CrossIcon extends VectorIcon {

    /**
     * Shared by every instance and reset by setupPaints at the start of each draw, so no state
     * from a previous call remains.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Fit factor from the most recent draw call; it also sets the stroke miter limit.
     */
    private static float scale;


    /**
     * Puts both paints back to a baseline: anti-aliasing on, FILL or STROKE style, and the
     * inherited colorFilter if one is set. Being static, it can only read colorFilter as a static
     * field reached through VectorIcon.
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

        // The smaller factor keeps the shape square: for width 512 and height 1024, scaleX is 1
        // and scaleY is 2, so scale is 1.
        scale = scaleX < scaleY ? scaleX : scaleY;   //fitting on center
        setupPaints();

        canvas.save();
        // With those numbers the horizontal shift is 0 + x and the vertical shift is (1024 - 512)
        // / 2 + y = 256 + y.
        canvas.translate((width - 512f * scale) / 2 + x,
                (height - 512f * scale) / 2 + y);    //positioning vector

        // ***** <path> #1 *****
        matrix.reset();
        // Path coordinates run from 0 to about 255.41, so doubling them gives at most about 510.8,
        // inside the 512 viewport.
        matrix.setScale(scale * 2f, scale * 2f);
        canvas.save();

        // border
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        // The stroke colour set above is fully transparent, so outside outline mode the stroke
        // pass leaves no mark.
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);

            // This save and the two above are matched by the three restores later, so the canvas
            // ends draw as it started.
            canvas.save();

            fillPaint.setColor(Color.parseColor("#000000"));

            path.reset();
            // The outline ends back at this start point without close(), which closes the stroke
            // in outline mode.
            path.moveTo(164.02f, 62.98f);
            path.lineTo(127.71f, 0f);
            path.lineTo(91.39f, 62.98f);
            path.lineTo(16.73f, 62.98f);
            path.lineTo(54.06f, 127.71f);
            path.lineTo(16.73f, 192.44f);
            path.lineTo(91.39f, 192.44f);
            path.lineTo(127.71f, 255.41f);
            path.lineTo(164.02f, 192.44f);
            path.lineTo(238.68f, 192.44f);
            path.lineTo(201.35f, 127.71f);
            path.lineTo(238.68f, 62.98f);
            path.lineTo(164.02f, 62.98f);
            // The six triangles and the central hexagon that follow turn the opposite way to the
            // outer outline, so under the default winding fill type they show as holes.
            path.moveTo(68.52f, 162.35f);
            path.lineTo(79.37f, 143.52f);
            path.lineTo(90.23f, 162.35f);
            path.lineTo(68.52f, 162.35f);
            path.moveTo(79.37f, 111.89f);
            path.lineTo(68.52f, 93.07f);
            path.lineTo(90.23f, 93.07f);
            path.lineTo(79.37f, 111.89f);
            path.moveTo(127.71f, 59.71f);
            path.lineTo(137.83f, 77.27f);
            path.lineTo(117.58f, 77.27f);
            path.lineTo(127.71f, 59.71f);
            path.moveTo(127.71f, 195.7f);
            path.lineTo(117.58f, 178.15f);
            path.lineTo(137.83f, 178.15f);
            path.lineTo(127.71f, 195.7f);
            path.moveTo(139.37f, 149.77f);
            path.lineTo(116.04f, 149.77f);
            path.lineTo(103.32f, 127.71f);
            path.lineTo(116.04f, 105.65f);
            path.lineTo(139.37f, 105.65f);
            path.lineTo(152.1f, 127.71f);
            path.lineTo(139.37f, 149.77f);
            path.moveTo(165.19f, 162.35f);
            path.lineTo(176.04f, 143.52f);
            path.lineTo(186.9f, 162.35f);
            path.lineTo(165.19f, 162.35f);
            path.moveTo(176.04f, 111.89f);
            path.lineTo(165.19f, 93.07f);
            path.lineTo(186.9f, 93.07f);
            path.lineTo(176.04f, 111.89f);

            // The path is scaled here instead of the canvas, so outlineWidth stays in canvas
            // pixels whatever the icon size.
            path.transform(matrix);
            // In mask mode both paints use the inherited xfermode instead of the default
            // source-over blending.
            if (isMask) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
            }

            // Outline mode skips the fill and strokes in the shared outline colour and width;
            // otherwise only the black fill shows.
            if  (VectorIcon.outlineMode) {
                strokePaint.setColor(VectorIcon.outlineColor);
                strokePaint.setStrokeWidth(VectorIcon.outlineWidth);
            } else {
                canvas.drawPath(path, fillPaint);    // filling
            }
            canvas.drawPath(path, strokePaint);

            canvas.restore();

            // Clears the xfermode and outline settings used for this path, returning both paints
            // to the baseline.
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
        
        // Leaves both paints at the baseline so nothing from this call reaches the next one.
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float x, float y, boolean isMask) {
        // The static flag switches every VectorIcon to outline mode while set, so it is cleared as
        // soon as draw returns.
        VectorIcon.outlineMode = true;
        draw(canvas, width, height, x, y, isMask);
        VectorIcon.outlineMode = false;    
    }
}
