/*
 * Draws one black shape, made of cubic curves and straight segments, scaled to fit and centred in
 * a width-by-height box placed at x, y on the canvas. draw picks a single fit scale and moves the
 * canvas so the 512-unit viewport sits in the middle. It then scales the path with a Matrix and
 * fills and strokes it. The paints, path, matrix and scale are static, so every instance shares
 * them and each call overwrites them. drawOutline calls draw with the shared
 * VectorIcon.outlineMode flag raised, which drops the fill and gives the stroke the outline colour
 * and width.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.talrito.editor.icons.VectorIcon;

public class BadgeIcon extends VectorIcon {

    /**
     * Shared by all instances; whatever a previous call left on it is discarded by setupPaints at
     * the start of each draw.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Fit factor from the latest draw call, also used to size the stroke miter limit.
     */
    private static float scale;


    /**
     * Puts both shared paints back to a baseline: anti-aliased, FILL or STROKE style, plus the
     * inherited colorFilter when one is set. Because this method is static, colorFilter must be a
     * static field reached through VectorIcon. Anything set later, such as a colour, xfermode or
     * stroke width, is wiped by the next call.
     */
    private static void setupPaints (Integer... excludes) {
        fillPaint.reset();
        strokePaint.reset();

        // With no filter both paints stay unfiltered and colours draw exactly as set.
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

        // The smaller factor keeps the aspect ratio: for width 256 and height 128, scaleX is 0.5
        // and scaleY 0.25, so scale is 0.25 and the viewport becomes 128 by 128.
        scale = scaleX < scaleY ? scaleX : scaleY;   //fitting on center
        setupPaints();

        canvas.save();
        // With those numbers the spare room is split evenly: horizontal shift (256 - 128) / 2 + x
        // = 64 + x, vertical shift 0 + y.
        canvas.translate((width - 512f * scale) / 2 + x,
                (height - 512f * scale) / 2 + y);    //positioning vector

        // ***** <path> #1 *****
        matrix.reset();
        // The outline reaches about 452.5 across and 474 down; times 1.08 that is about 488.7 and
        // 511.9, still inside the 512 viewport.
        matrix.setScale(scale * 1.08f, scale * 1.08f);
        canvas.save();

        // border
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        // The stroke colour set just above is fully transparent, so in normal mode the stroke pass
        // draws nothing visible; it gets a colour only in the outline-mode branch.
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit grows with the icon, so sharp corners are cut at the same relative
        // length at any size.
        strokePaint.setStrokeMiter(scale * 4);

            // These three saves and the two before them are matched by the five restores that
            // follow, so the canvas leaves draw in the state it came in.
            canvas.save();
            canvas.save();
            canvas.save();


            fillPaint.setColor(Color.parseColor("#000000"));

            path.reset();
            // The shape starts and ends at (421.52, 160) without close(); the last curve returning
            // here is what closes the stroke in outline mode.
            path.moveTo(421.52f, 160f);
            path.cubicTo(424.19f, 126f, 434.52f, 95f, 452.52f, 67f);
            path.lineTo(383.52f, 0f);
            path.cubicTo(361.52f, 18.67f, 336.52f, 28.67f, 308.52f, 30f);
            path.cubicTo(282.52f, 32.67f, 258.19f, 28f, 235.52f, 16f);
            path.cubicTo(212.19f, 27.33f, 187.85f, 32f, 162.52f, 30f);
            path.cubicTo(135.85f, 28f, 112.19f, 19f, 91.52f, 3f);
            path.lineTo(22.52f, 69f);
            path.cubicTo(39.19f, 98.33f, 48.52f, 128.67f, 50.52f, 160f);
            path.cubicTo(51.19f, 174.67f, 46.85f, 195f, 37.52f, 221f);
            path.cubicTo(32.19f, 235f, 28.19f, 247.33f, 25.52f, 258f);
            path.cubicTo(23.52f, 268.67f, 22.19f, 277f, 21.52f, 283f);
            path.cubicTo(20.85f, 310.33f, 28.85f, 335f, 45.52f, 357f);
            path.cubicTo(58.19f, 373.67f, 79.52f, 391.67f, 109.52f, 411f);
            path.cubicTo(141.52f, 427f, 166.19f, 437f, 183.52f, 441f);
            path.cubicTo(185.52f, 441.67f, 188.02f, 442.83f, 191.02f, 444.5f);
            path.cubicTo(194.02f, 446.17f, 196.52f, 447.33f, 198.52f, 448f);
            path.lineTo(212.52f, 454f);
            path.cubicTo(223.85f, 460.67f, 231.52f, 467.33f, 235.52f, 474f);
            path.cubicTo(240.19f, 466.67f, 247.85f, 460f, 258.52f, 454f);
            path.cubicTo(267.19f, 450.67f, 273.52f, 448f, 277.52f, 446f);
            path.cubicTo(284.19f, 443.33f, 287.85f, 441.67f, 288.52f, 441f);
            path.cubicTo(292.52f, 439.67f, 297.52f, 437.67f, 303.52f, 435f);
            path.lineTo(325.52f, 427f);
            path.cubicTo(342.19f, 421.67f, 354.52f, 416.33f, 362.52f, 411f);
            path.cubicTo(391.19f, 391.67f, 412.19f, 374f, 425.52f, 358f);
            path.cubicTo(442.19f, 336f, 450.52f, 311f, 450.52f, 283f);
            path.cubicTo(449.19f, 270.33f, 443.52f, 250.33f, 433.52f, 223f);
            path.cubicTo(424.19f, 195.67f, 420.19f, 174.67f, 421.52f, 160f);

            // The scale goes into the path, not the canvas, so stroke widths such as outlineWidth
            // stay in plain canvas pixels at every icon size.
            path.transform(matrix);
            // In mask mode both paints get the inherited xfermode, so the shape blends with that
            // transfer mode instead of the default source-over.
            if (isMask) {
                fillPaint.setXfermode(xfermode);
                strokePaint.setXfermode(xfermode);
            }

            // Outline mode skips the fill and strokes with the shared outline colour and width;
            // otherwise the black fill shows and the transparent stroke adds nothing.
            if  (VectorIcon.outlineMode) {
                strokePaint.setColor(VectorIcon.outlineColor);
                strokePaint.setStrokeWidth(VectorIcon.outlineWidth);
            } else {
                canvas.drawPath(path, fillPaint);    // filling
            }
            canvas.drawPath(path, strokePaint);

            canvas.restore();

            // This reset clears the xfermode and outline settings applied to this path, so the
            // paints return to the baseline.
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
        
        // Leaves both static paints at the baseline, with no xfermode or outline values carried
        // into the next call.
        setupPaints();
        canvas.restore();
    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float x, float y, boolean isMask) {
        // outlineMode is static on VectorIcon, so while it is true any VectorIcon drawn uses
        // outline mode; clearing it right after draw returns keeps that to this one call.
        VectorIcon.outlineMode = true;
        draw(canvas, width, height, x, y, isMask);
        VectorIcon.outlineMode = false;    
    }
}
