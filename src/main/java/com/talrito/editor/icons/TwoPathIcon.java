/*
 * Draws a two-part figure whose path coordinates span roughly 0 to 51 units; the matrix magnifies
 * them tenfold onto a 512 by 512 artboard that is fitted and centred in the target area. draw
 * builds each part into the shared static path, transforms it, then fills it or, in outline mode,
 * strokes it. drawOutline reaches the outline branch by setting the static VectorIcon.outlineMode
 * flag for the length of one draw call. Every canvas.save in draw is matched by a restore, so the
 * caller's canvas state comes back unchanged.
 */
package com.talrito.editor.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class TwoPathIcon extends VectorIcon {

    private static float scale;

    /**
     * These objects are shared by every instance of this class. resetPaints rebuilds the paints
     * before each part, so settings left by one part never reach the next.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    /**
     * Clears both paints and reapplies the shared settings: anti-aliasing, fill versus stroke
     * style and colorFilter when it is set. The integer arguments reach only the default branch,
     * so every call resets the paints the same way whatever is passed.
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

        for (Integer field: args) {
            switch (field) {

            default: break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float pw, float ph, boolean isMask) {

        // fit the 512x512 artboard into the target area, keeping the aspect ratio
        float scaleX = width / 512f;
        float scaleY = height / 512f;

        // This is a uniform fit: a 1024 by 512 area gives ratios 2 and 1, so scale becomes 1.
        if (scaleX < scaleY) {scaleY = scaleX;}

        scale = scaleY;

        resetPaints();
        canvas.save();
        // With those numbers, the artboard shifts (1024 - 512) / 2 = 256 right plus pw, and ph
        // down.
        canvas.translate((width - (512f * scale)) / 2f + pw, (height - (512f * scale)) / 2f + ph);
        matrix.reset();
        // The factor 10 maps the roughly 51-unit path coordinates onto the 512 artboard. At scale
        // 1 the coordinate 51.22 lands near 512.
        matrix.setScale(scale * 10f, scale * 10f);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));

        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit follows the fit factor, but the stroke width used in outline mode is
        // outlineWidth, unscaled.
        strokePaint.setStrokeMiter(4 * scale);


        // These are three nested saves. With the two above, the stack is five deep, and the
        // restores after the second part unwind it.
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(29.28f, 33.33f);
        path.lineTo(26.1f, 41.61f);
        path.cubicTo(25.93f, 42.05f, 25.51f, 42.34f, 25.04f, 42.35f);
        path.cubicTo(25.03f, 42.35f, 25.03f, 42.35f, 25.03f, 42.35f);
        path.cubicTo(24.56f, 42.35f, 24.13f, 42.06f, 23.96f, 41.62f);
        path.lineTo(15.31f, 20.18f);
        path.lineTo(12.21f, 26.55f);
        path.cubicTo(12.02f, 26.95f, 11.62f, 27.2f, 11.17f, 27.2f);
        path.lineTo(3.73f, 27.2f);
        path.cubicTo(3.82f, 27.34f, 3.89f, 27.48f, 3.97f, 27.63f);
        path.lineTo(5.98f, 30.53f);
        path.cubicTo(6.48f, 31.17f, 7.02f, 31.81f, 7.61f, 32.45f);
        path.cubicTo(14.33f, 39.7f, 18.96f, 45.06f, 21.82f, 48.51f);
        path.cubicTo(23.88f, 51f, 27.13f, 51.03f, 29.2f, 48.55f);
        path.cubicTo(31.94f, 45.24f, 36.3f, 40.14f, 42.54f, 33.33f);
        path.lineTo(29.28f, 33.33f);
        path.lineTo(29.28f, 33.33f);
        path.transform(matrix);
        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }
        // Fill mode paints the interior. Outline mode skips the fill and gives the transparent
        // stroke paint the shared outline colour and width, so the next drawPath makes the only
        // visible mark.
        if (!VectorIcon.outlineMode)
            canvas.drawPath(path, fillPaint);
        else {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        // This runs in both modes. Outside outline mode the stroke colour is still transparent, so
        // it adds nothing visible.
        canvas.drawPath(path, strokePaint);
        canvas.restore();


        // Clears the outline colour, the width and any mask xfermode from the first part before
        // the second part is built.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.moveTo(37.81f, 0.83f);
        path.cubicTo(34.34f, 0.84f, 31.17f, 2.18f, 28.79f, 4.35f);
        path.cubicTo(26.41f, 6.55f, 24.51f, 6.55f, 22.12f, 4.37f);
        path.cubicTo(19.73f, 2.19f, 16.57f, 0.87f, 13.09f, 0.88f);
        path.cubicTo(7.72f, 0.89f, 3.1f, 4.05f, 0.98f, 8.61f);
        path.cubicTo(-0.38f, 11.54f, -0.18f, 16.93f, 0.69f, 20.05f);
        path.cubicTo(1.11f, 21.54f, 1.73f, 23.24f, 2.58f, 25.02f);
        path.cubicTo(2.73f, 24.94f, 2.9f, 24.89f, 3.08f, 24.89f);
        path.lineTo(10.46f, 24.89f);
        path.lineTo(14.37f, 16.83f);
        path.cubicTo(14.57f, 16.42f, 15.05f, 16.16f, 15.45f, 16.19f);
        path.cubicTo(15.91f, 16.2f, 16.31f, 16.48f, 16.48f, 16.91f);
        path.lineTo(25f, 38.04f);
        path.lineTo(27.41f, 31.76f);
        path.cubicTo(27.59f, 31.32f, 28.02f, 31.02f, 28.49f, 31.02f);
        path.lineTo(43.4f, 31.02f);
        path.cubicTo(43.71f, 31.02f, 43.99f, 31.15f, 44.2f, 31.35f);
        path.cubicTo(44.55f, 30.87f, 44.97f, 30.28f, 45.39f, 29.7f);
        path.cubicTo(46.47f, 28.2f, 48.71f, 24.71f, 49.76f, 21.65f);
        path.cubicTo(51.22f, 17.36f, 51.22f, 14.19f, 51.22f, 14.19f);
        path.cubicTo(51.21f, 6.79f, 45.2f, 0.81f, 37.81f, 0.83f);
        path.transform(matrix);
        if (isMask) {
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


        // From here the restores unwind the nested saves. Each save and restore pair with nothing
        // between leaves the depth unchanged.
        resetPaints(4, 3, 1, 2, 0);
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
        canvas.restore();


        resetPaints();
        // This final restore balances the save made before the centring translate, returning the
        // caller's canvas as it was.
        canvas.restore();
    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float pw, float ph, boolean isMask) {
        // outlineMode is static on VectorIcon, so while it is true, any icon that draws sees
        // outline mode, not only this one.
        VectorIcon.outlineMode = true;
        draw(canvas, width, height, pw, ph, isMask);
        // Cleared afterwards so that later plain draw calls fill again.
        VectorIcon.outlineMode = false;
    }
}
