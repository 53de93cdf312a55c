package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.talrito.editor.icons.VectorIcon;

/**
 * Draws one fixed vector icon onto a Canvas by replaying five hard-coded paths laid out in a 512
 * by 512 design space and scaled to fit the requested size. drawOutline reuses the same drawing
 * pass with the outline flag from VectorIcon switched on.
 */
public class IconDrawer extends VectorIcon {

    /**
     * The paints, path, matrix and scale are static, so every instance shares them and each draw
     * call overwrites them. Two draw calls running at once on different threads would mix each
     * other's paint and path state.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();
    /**
     * The fit factor from the most recent draw call: the smaller of the width and height ratios
     * against the 512 design size.
     */
    private static float scale;

    /**
     * Puts both paints back into a known state before each shape. Paint.reset clears colour,
     * stroke settings and any xfermode. The colorFilter from VectorIcon is then applied again when
     * it is set, and anti-aliasing and the fill and stroke styles are restored. After calling
     * this, callers must set any shape colour or mask mode again.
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
        // The effect codes are only unboxed; no effect is applied
        for (Integer arg : args) {
            arg.intValue();
        }
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float xOffset, float yOffset, boolean isMask) {

        final float designWidth = 512.0f;
        final float designHeight = 512.0f;
        float xscale = width / designWidth;
        float yscale = height / designHeight;
        // Taking the smaller ratio keeps the design square and fits it inside both sides. For
        // example, width 256 and height 128 give ratios 0.5 and 0.25, so scale is 0.25 and the box
        // is drawn 128 units square.
        scale = (xscale < yscale) ? xscale : yscale;
        // Called with no codes, this clears whatever the previous draw call left on the shared
        // paints.
        resetPaints();

        // Across the whole method, save and restore calls come in equal numbers. The canvas
        // therefore leaves this method at the save depth it entered with, and the translation
        // below does not leak to the caller.
        canvas.save();
        // This centres the scaled 512 box and then shifts it by xOffset and yOffset. With width
        // 1024, height 512 and scale 1, x moves by (1024 - 512) / 2 = 256 plus xOffset.
        canvas.translate((width - designWidth * scale) / 2 + xOffset,
                (height - designHeight * scale) / 2 + yOffset);
        matrix.reset();
        // Path coordinates are scaled by 1.13 times the fit scale, on top of the canvas
        // translation. At scale 1, the design point 44.15, 227.68 lands at about 49.89, 257.28.
        matrix.setScale(1.13f * scale, 1.13f * scale);
        canvas.save();
        // Alpha 0 makes this stroke invisible, so outside outline mode the first shape shows only
        // its fill. The resetPaints call after that shape clears these stroke settings again.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        canvas.save();
        canvas.save();

        // Shape
        canvas.save();
        // Every shape block follows the same order: set the fill colour, rebuild the shared path
        // from design coordinates, scale it with the matrix, apply mask mode, draw, restore the
        // canvas, then reset the paints for the next block.
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(44.15f, 227.68f);
        path.cubicTo(46.46f, 232.32f, 49.44f, 233.64f, 52.75f, 234.97f);
        path.cubicTo(56.06f, 236.29f, 61.02f, 236.96f, 67.31f, 236.96f);
        path.cubicTo(90.14f, 236.96f, 108.67f, 225.04f, 108.67f, 217.77f);
        path.cubicTo(108.67f, 217.11f, 108.67f, 216.77f, 108.34f, 216.11f);
        path.cubicTo(99.41f, 200.89f, 98.08f, 148.6f, 98.08f, 111.54f);
        path.cubicTo(98.08f, 78.12f, 102.06f, 18.22f, 103.38f, 11.92f);
        path.cubicTo(103.38f, 11.92f, 103.71f, 10.6f, 103.71f, 9.94f);
        path.cubicTo(103.71f, 0.0f, 82.19f, 0.0f, 82.19f, 0.0f);
        path.cubicTo(61.35f, 0.0f, 48.77f, 7.29f, 45.79f, 10.26f);
        path.cubicTo(44.14f, 11.91f, 43.8f, 13.23f, 43.8f, 14.56f);
        path.cubicTo(43.8f, 16.22f, 44.14f, 17.55f, 44.14f, 17.55f);
        path.cubicTo(46.13f, 29.46f, 47.12f, 47.0f, 47.12f, 67.19f);
        path.cubicTo(47.12f, 106.23f, 42.48f, 182.02f, 42.48f, 215.44f);
        path.cubicTo(42.49f, 220.07f, 42.82f, 224.38f, 44.15f, 227.68f);
        // The path is transformed in place, so its design coordinates are gone until the next
        // reset and rebuild.
        path.transform(matrix);

        // In mask mode both paints take the xfermode from VectorIcon. This must be repeated in
        // every shape block because resetPaints clears it.
        if (isMask) {
            fillPaint.setXfermode(xfermode);
            strokePaint.setXfermode(xfermode);
        }

        // In outline mode the fill is skipped, and the stroke uses outlineColor and outlineWidth.
        // The width is not multiplied by scale, so outlines keep the same thickness at any icon
        // size.
        if (outlineMode) {
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        } else {
            canvas.drawPath(path, fillPaint);
        }

        // The stroke pass runs in both modes. Outside outline mode it uses whatever stroke colour
        // strokePaint holds at that moment.
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // This clears the first shape's paint state, including the transparent stroke colour,
        // before the second shape is drawn.
        resetPaints(4, 3, 1, 2);

        // Shape
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.moveTo(82.19f, 383.93f);
        path.cubicTo(83.36f, 391.18f, 83.82f, 398.9f, 83.82f, 406.16f);
        path.cubicTo(83.82f, 419.72f, 81.72f, 433.29f, 81.72f, 447.33f);
        path.cubicTo(81.72f, 448.73f, 82.65f, 452.7f, 94.11f, 452.7f);
        path.cubicTo(106.04f, 452.7f, 125.92f, 444.98f, 125.92f, 435.63f);
        path.cubicTo(125.92f, 427.68f, 125.45f, 419.72f, 125.45f, 408.96f);
        path.cubicTo(125.45f, 399.14f, 125.68f, 389.31f, 126.62f, 385.1f);
        path.cubicTo(134.34f, 352.59f, 165.22f, 300.2f, 176.67f, 284.76f);
        path.cubicTo(177.61f, 283.6f, 178.08f, 282.42f, 178.08f, 281.49f);
        path.cubicTo(178.08f, 277.05f, 168.26f, 276.58f, 164.52f, 276.58f);
        path.cubicTo(149.31f, 276.58f, 135.98f, 281.02f, 134.34f, 287.57f);
        path.cubicTo(130.6f, 301.6f, 115.4f, 341.83f, 109.31f, 341.83f);
        path.cubicTo(103.47f, 341.83f, 85.69f, 285.46f, 85.69f, 285.46f);
        path.cubicTo(84.06f, 280.32f, 81.25f, 278.91f, 73.06f, 278.91f);
        path.cubicTo(59.26f, 278.91f, 38.45f, 289.2f, 38.45f, 299.03f);
        path.cubicTo(38.45f, 300.67f, 38.91f, 302.3f, 40.08f, 303.71f);
        path.cubicTo(53.88f, 321.95f, 77.98f, 366.16f, 82.19f, 383.93f);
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
        // The next three shape blocks set no fill colour, so they fill with whatever colour
        // fillPaint has after this reset.
        resetPaints(4, 3, 1, 2, 0);

        // Shape
        canvas.save();
        path.reset();
        path.moveTo(194.19f, 310.73f);
        path.cubicTo(181.56f, 322.18f, 167.76f, 341.36f, 167.76f, 377.38f);
        path.cubicTo(167.76f, 419.72f, 187.17f, 454.1f, 225.07f, 454.1f);
        path.cubicTo(268.81f, 454.1f, 293.13f, 418.32f, 293.13f, 360.78f);
        path.cubicTo(293.13f, 300.9f, 261.32f, 277.98f, 229.75f, 277.98f);
        path.cubicTo(199.81f, 277.98f, 182.04f, 294.35f, 182.04f, 299.04f);
        path.cubicTo(182.04f, 303.49f, 193.49f, 308.63f, 193.49f, 308.63f);
        path.cubicTo(195.83f, 309.56f, 194.19f, 310.73f, 194.19f, 310.73f);
        // A second moveTo starts a separate contour inside the first one. Both contours are filled
        // and stroked together by the same drawPath calls.
        path.moveTo(230.68f, 314.23f);
        path.cubicTo(237.7f, 314.23f, 260.38f, 324.76f, 260.38f, 369.9f);
        path.cubicTo(260.38f, 390.95f, 253.6f, 421.59f, 230.91f, 421.59f);
        path.cubicTo(220.85f, 421.59f, 204.72f, 410.13f, 204.72f, 365.93f);
        path.cubicTo(204.72f, 337.85f, 217.58f, 314.23f, 230.68f, 314.23f);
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

        // Shape
        canvas.save();
        path.reset();
        path.moveTo(377.06f, 290.38f);
        path.cubicTo(376.13f, 291.31f, 375.89f, 293.18f, 375.89f, 295.99f);
        path.cubicTo(375.89f, 306.05f, 379.87f, 328.73f, 379.87f, 370.13f);
        path.cubicTo(379.87f, 377.38f, 379.64f, 384.86f, 379.4f, 393.52f);
        path.cubicTo(379.4f, 393.52f, 379.63f, 420.18f, 361.62f, 420.18f);
        path.cubicTo(348.75f, 420.18f, 344.08f, 411.29f, 344.08f, 372.46f);
        path.cubicTo(344.08f, 339.48f, 348.06f, 288.02f, 348.06f, 288.02f);
        path.cubicTo(348.06f, 283.81f, 340.11f, 281.94f, 335.43f, 281.94f);
        path.cubicTo(318.59f, 281.94f, 306.89f, 288.02f, 304.55f, 290.36f);
        path.cubicTo(303.61f, 291.29f, 302.92f, 292.23f, 302.92f, 293.87f);
        path.cubicTo(302.92f, 299.95f, 303.85f, 305.8f, 303.85f, 334.32f);
        path.cubicTo(303.85f, 360.76f, 302.69f, 389.52f, 302.69f, 404.02f);
        path.cubicTo(302.69f, 416.89f, 306.2f, 452.91f, 356.49f, 452.91f);
        path.cubicTo(393.44f, 452.91f, 412.62f, 426.71f, 412.62f, 407.52f);
        path.cubicTo(412.62f, 402.38f, 411.21f, 397.7f, 411.21f, 372.67f);
        path.cubicTo(411.21f, 331.5f, 415.66f, 285.42f, 415.66f, 284.26f);
        path.cubicTo(415.66f, 280.05f, 408.17f, 279.58f, 408.17f, 279.58f);
        path.cubicTo(397.65f, 279.62f, 384.08f, 283.36f, 377.06f, 290.38f);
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

        // Shape
        canvas.save();
        path.reset();
        path.moveTo(272.89f, 34.65f);
        path.lineTo(272.43f, 34.65f);
        path.cubicTo(272.43f, 34.65f, 209.47f, -30.35f, 154.53f, 20.01f);
        path.cubicTo(99.58f, 70.38f, 147.66f, 188.41f, 272.43f, 238.78f);
        // This shape's control points reach y -30.35, above the design box. Only the curve itself
        // is drawn, not its control points.
        path.lineTo(274.43f, 239.31f);
        path.cubicTo(399.21f, 188.94f, 445.74f, 70.38f, 390.8f, 20.01f);
        path.cubicTo(335.85f, -30.35f, 272.89f, 34.65f, 272.89f, 34.65f);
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
        // This restore and the one after it close the two saves made just before the first shape.
        // That leaves open only the save around the translation and the save made after the matrix
        // setup.
        canvas.restore();
        resetPaints(4, 3, 1, 2);

        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4, 3, 1, 2);

        // Each of the following save and restore pairs has nothing drawn between them, so the
        // canvas is left unchanged. Only the paints are reset after each pair.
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
        // The last two restores close the save made after the matrix setup and then the save made
        // before the translation. The centring translation is therefore undone last.
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    /**
     * Draws the same five paths in stroke-only form by switching on outline mode for the length of
     * one draw call.
     */
    @Override
    public void drawOutline(Canvas canvas, float width, float height, float xOffset, float yOffset, boolean isMask) {

        // There is no try/finally around the draw call. If draw throws, outlineMode stays true,
        // and later draw calls skip the fill until it is set back.
        outlineMode = true;
        draw(canvas, width, height, xOffset, yOffset, isMask);
        outlineMode = false;
    }
}
