/*
 * Draws eight filled leaf shapes, authored in a 512 by 512 unit box, scaled uniformly to fit width
 * by height, centered in that area at x, y and then enlarged by 5 percent about its top-left
 * corner. Each leaf resets the shared path, builds its curves, scales the points with the matrix
 * and draws them; when the static VectorIcon.outlineMode flag is on, the fill is skipped and only
 * a stroke in outlineColor and outlineWidth is drawn. The static paints, path and matrix are
 * shared by every instance and overwritten on each call. Every save is restored before draw
 * returns.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.talrito.editor.icons.VectorIcon;

public class LeafClusterIcon extends VectorIcon{

    /**
     * Static, so every draw of any LeafClusterIcon uses these same objects; each leaf rebuilds the
     * path and resets the paints before using them.
     */
    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();

    private final static Matrix matrix = new Matrix();
    private static float scale;

    /**
     * Paint.reset clears color, stroke width and any transfer mode, so mask and outline settings
     * must be applied again for each leaf; only the inherited color filter, anti-aliasing and the
     * fill or stroke style are restored here.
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
        float scaleY = height / 512f;

        // Uniform fit: width 300 and height 200 give factors about 0.586 and 0.390625, so scale is
        // 0.390625 and the box maps to 200 by 200 pixels.
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Leftover space is split evenly; in that example offsetX is (300 - 200) / 2 = 50 and
        // offsetY is 0.
        float offsetX = (width - 512 * scale) / 2f;
        float offsetY = (height - 512 * scale) / 2f;

        resetPaints();

        //change the start location of the image
        canvas.save();
        // Undone by the final restore, which matches the save just above.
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
        // The miter limit grows with the icon, while stroke width stays at its reset value until
        // outline mode sets it.
        strokePaint.setStrokeMiter(4 * scale);

        // Applied after centering, so the drawing grows right and down from the translated origin:
        // in the example it spans 210 pixels and ends 10 pixels below a 200-pixel-tall area.
        // On-screen stroke widths are also multiplied by 1.05, since the matrix moves only the
        // points while this scale affects everything drawn.
        canvas.scale(1.05f, 1.05f);
        // Four extra levels: the first leaf's restore pops one and the three restores after the
        // last leaf pop the rest, while later leaves push and pop their own.
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();

        //define the fill color
        fillPaint.setColor(Color.parseColor("#000000"));


        //### LEAF_1:
        path.reset();
        // Coordinates are in the 512-unit box; the matrix below turns them into pixels, and the
        // reset above drops the previous contents of the shared path.
        path.moveTo(264.32f, 39.49f);
        path.cubicTo(269.85f, 32.16f, 268.96f, 16.62f, 268.17f, 2.91f);
        path.cubicTo(268.14f, 2.31f, 268.11f, 1.74f, 268.08f, 1.15f);
        path.cubicTo(260.33f, 0.41f, 252.48f, 0.00f, 244.54f, 0.00f);
        path.cubicTo(214.12f, 0.00f, 185.00f, 5.61f, 158.14f, 15.77f);
        path.cubicTo(177.30f, 24.98f, 206.97f, 40.83f, 239.95f, 64.26f);
        path.cubicTo(251.20f, 54.57f, 259.69f, 45.63f, 264.32f, 39.49f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        if(isMask) { fillPaint.setXfermode(xfermode); strokePaint.setXfermode(xfermode); }
        // Mask mode sets the inherited transfer mode on both paints. In outline mode the fill draw
        // is skipped and the stroke gets outlineColor and outlineWidth; otherwise the fill is
        // drawn and the stroke keeps its transparent color.
        if(VectorIcon.outlineMode){
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        else  canvas.drawPath(path, fillPaint);
        // Always drawn; it only shows in outline mode, since otherwise its alpha is 0.
        canvas.drawPath(path, strokePaint);


        // Pops one of the four extra saves taken before the first leaf.
        canvas.restore();


        // Each leaf starts from fresh paints, so a transfer mode or outline color set for the
        // previous leaf does not carry over.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each later leaf wraps its drawing in its own save and restore, keeping the depth
        // unchanged.
        canvas.save();

        //### LEAF_2:
        path.reset();
        path.moveTo(388.16f, 178.96f);
        path.cubicTo(376.12f, 180.32f, 365.96f, 182.29f, 357.27f, 185.07f);
        path.cubicTo(398.80f, 257.59f, 415.00f, 349.21f, 418.96f, 415.59f);
        path.cubicTo(460.11f, 373.66f, 486.25f, 316.98f, 488.72f, 254.19f);
        path.cubicTo(460.36f, 219.34f, 422.80f, 175.03f, 388.16f, 178.96f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        if(isMask) { fillPaint.setXfermode(xfermode); strokePaint.setXfermode(xfermode); }
        if(VectorIcon.outlineMode){
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        else  canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);


        canvas.restore();


        // Leaves 3 to 8 set no fill color and keep the one Paint.reset leaves, opaque black, which
        // matches the parsed color used for the first two leaves.
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();

        //### LEAF_3:
        path.reset();
        path.moveTo(141.23f, 116.36f);
        path.cubicTo(170.42f, 110.28f, 197.84f, 95.59f, 219.70f, 80.09f);
        path.cubicTo(174.09f, 48.68f, 136.05f, 32.38f, 128.48f, 29.27f);
        path.cubicTo(81.17f, 54.85f, 43.30f, 95.61f, 21.27f, 144.99f);
        path.cubicTo(49.91f, 133.58f, 80.91f, 127.77f, 111.37f, 122.12f);
        path.cubicTo(121.22f, 120.29f, 131.41f, 118.40f, 141.23f, 116.36f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        if(isMask) { fillPaint.setXfermode(xfermode); strokePaint.setXfermode(xfermode); }
        if(VectorIcon.outlineMode){
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        else  canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);


        canvas.restore();


        resetPaints(4, 3, 1, 2, 0);
        canvas.save();

        //### LEAF_4:
        path.reset();
        path.moveTo(310.17f, 123.46f);
        path.cubicTo(312.78f, 126.08f, 315.37f, 128.74f, 317.95f, 131.46f);
        path.cubicTo(327.48f, 141.45f, 336.11f, 152.38f, 344.04f, 163.95f);
        path.cubicTo(355.57f, 159.59f, 369.15f, 156.50f, 385.41f, 154.67f);
        path.cubicTo(423.72f, 150.33f, 457.78f, 180.68f, 487.02f, 214.09f);
        path.cubicTo(480.75f, 163.44f, 459.03f, 117.60f, 426.66f, 81.46f);
        path.cubicTo(409.00f, 83.58f, 389.30f, 87.19f, 369.23f, 93.18f);
        path.cubicTo(356.06f, 97.11f, 335.09f, 107.80f, 310.17f, 123.46f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        if(isMask) { fillPaint.setXfermode(xfermode); strokePaint.setXfermode(xfermode); }
        if(VectorIcon.outlineMode){
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        else  canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);


        canvas.restore();


        resetPaints(4, 3, 1, 2, 0);
        canvas.save();

        //### LEAF_5:
        path.reset();
        path.moveTo(278.01f, 249.69f);
        path.cubicTo(288.04f, 215.73f, 299.65f, 191.26f, 322.15f, 175.37f);
        path.cubicTo(315.39f, 165.67f, 308.13f, 156.58f, 300.26f, 148.31f);
        path.cubicTo(296.62f, 144.49f, 292.93f, 140.80f, 289.24f, 137.17f);
        path.cubicTo(198.97f, 198.61f, 75.33f, 311.47f, 64.09f, 409.25f);
        path.cubicTo(101.62f, 450.32f, 152.98f, 478.48f, 210.80f, 486.47f);
        path.cubicTo(231.85f, 444.55f, 251.67f, 359.34f, 263.44f, 308.67f);
        path.cubicTo(269.10f, 284.32f, 273.99f, 263.31f, 278.01f, 249.69f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        if(isMask) { fillPaint.setXfermode(xfermode); strokePaint.setXfermode(xfermode); }
        if(VectorIcon.outlineMode){
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        else  canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);


        canvas.restore();


        resetPaints(4, 3, 1, 2, 0);
        canvas.save();

        //### LEAF_6:
        path.reset();
        path.moveTo(175.67f, 195.84f);
        path.cubicTo(207.14f, 166.84f, 240.38f, 140.84f, 270.77f, 119.93f);
        path.cubicTo(260.64f, 110.97f, 250.48f, 102.71f, 240.50f, 95.13f);
        path.cubicTo(215.25f, 114.11f, 182.19f, 132.80f, 146.21f, 140.28f);
        path.cubicTo(136.13f, 142.38f, 125.81f, 144.30f, 115.84f, 146.15f);
        path.cubicTo(77.40f, 153.29f, 40.50f, 160.20f, 9.47f, 177.51f);
        path.cubicTo(3.43f, 198.79f, 0.12f, 221.21f, 0.12f, 244.42f);
        path.cubicTo(0.12f, 296.34f, 16.36f, 344.44f, 43.96f, 384.02f);
        path.cubicTo(61.84f, 313.23f, 123.17f, 244.21f, 175.67f, 195.84f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        if(isMask) { fillPaint.setXfermode(xfermode); strokePaint.setXfermode(xfermode); }
        if(VectorIcon.outlineMode){
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        else  canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);


        canvas.restore();


        resetPaints(4, 3, 1, 2, 0);
        canvas.save();

        //### LEAF_7:
        path.reset();
        path.moveTo(291.83f, 105.97f);
        path.cubicTo(320.91f, 87.44f, 345.98f, 74.62f, 362.24f, 69.76f);
        path.cubicTo(376.85f, 65.40f, 391.18f, 62.22f, 404.74f, 59.91f);
        path.cubicTo(373.39f, 32.66f, 335.06f, 13.24f, 292.76f, 4.78f);
        path.cubicTo(293.69f, 21.85f, 294.10f, 40.59f, 283.83f, 54.21f);
        path.cubicTo(278.96f, 60.67f, 270.70f, 69.54f, 259.96f, 79.16f);
        path.cubicTo(270.48f, 87.35f, 281.17f, 96.28f, 291.83f, 105.97f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        if(isMask) { fillPaint.setXfermode(xfermode); strokePaint.setXfermode(xfermode); }
        if(VectorIcon.outlineMode){
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        else  canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);


        canvas.restore();


        resetPaints(4, 3, 1, 2, 0);
        canvas.save();

        //### LEAF_8:
        path.reset();
        path.moveTo(301.45f, 256.61f);
        path.cubicTo(297.63f, 269.54f, 292.82f, 290.23f, 287.25f, 314.20f);
        path.cubicTo(270.81f, 384.95f, 255.07f, 448.26f, 236.70f, 488.64f);
        path.cubicTo(239.30f, 488.72f, 241.91f, 488.84f, 244.54f, 488.84f);
        path.cubicTo(301.50f, 488.84f, 353.87f, 469.30f, 395.43f, 436.63f);
        path.cubicTo(393.79f, 367.17f, 377.13f, 268.92f, 335.19f, 195.99f);
        path.cubicTo(318.92f, 208.08f, 310.17f, 227.10f, 301.45f, 256.61f);

        //Scale the path to the target size
        path.transform(matrix);

        //Draw the path
        if(isMask) { fillPaint.setXfermode(xfermode); strokePaint.setXfermode(xfermode); }
        if(VectorIcon.outlineMode){
            strokePaint.setColor(outlineColor);
            strokePaint.setStrokeWidth(outlineWidth);
        }
        else  canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);


        canvas.restore();


        resetPaints(4, 3, 1, 2, 0);
        // With the restore after the first leaf, these three undo the four extra saves; the canvas
        // is still translated and scaled by 1.05.
        canvas.restore();


        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();


        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();


        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save here is restored at once, so these blocks change neither the canvas nor the
        // save depth; only the paint resets take effect.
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
        // Matches the save taken before the 1.05 scale, removing it.
        canvas.restore();


        resetPaints();
        // Matches the first save, removing the translate and leaving the canvas as the caller
        // passed it.
        canvas.restore();


    }

    /**
     * Because the flag is static, any other VectorIcon that reads it while this call runs also
     * sees outline mode.
     */
    @Override
    public void drawOutline(Canvas canvas, float width, float height, float x, float y, boolean isMask) {
        VectorIcon.outlineMode = true;
        draw(canvas, width, height, x, y, isMask);
        // Reached only when draw returns normally; if draw throws, the flag stays true.
        VectorIcon.outlineMode = false;
    }
}
