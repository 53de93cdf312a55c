/*
 * Draws one filled vector shape, authored in a 512 by 512 unit space, scaled uniformly and centred
 * inside a w by h box at (x, y). draw sets up shared static paints, builds the shape into a shared
 * static path, scales that path with a matrix, then fills it, strokes it, or both. drawOutline
 * reruns draw with the inherited outline flag set, so only a coloured stroke is drawn. The scale,
 * paints, path and matrix are static, so all instances share them, and each draw resets them
 * before use.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import com.talrito.editor.icons.VectorIcon;

public class PathIcon extends VectorIcon{

	/**
	 * The flag is set only for the duration of draw, where the check before the fill reads it.
	 */
	@Override
	public void drawOutline(Canvas canvas, float w, float h, float x, float y, boolean isMask) {
		outlineMode = true;
		draw(canvas, w, h, x, y, isMask);
		outlineMode = false;
	}

	private static float scale;

    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();

    private final static Path path = new Path();
    private final static Matrix matrix = new Matrix();

	/**
	 * Resetting both paints clears the colour, xfermode and stroke settings left by an earlier
	 * draw; the inherited colour filter, if any, is then reapplied to both.
	 */
	private static void setupPaints(Integer... args) {
        fillPaint.reset();
        strokePaint.reset();

        if(colorFilter != null){
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for(int loop = 0; loop< args.length; loop++){
            args[loop].intValue();
        }
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float x, float y, boolean isMask) {
        float scaleX;
        float scaleY;
        scaleX = w / 512.0f;
        scaleY = h / 512.0f;
        // Taking the smaller factor keeps the aspect ratio. For example, w = 256 and h = 128 give
        // 0.5 and 0.25, so scale is 0.25 and the shape is 128 by 128.
        scale = scaleX < scaleY ? scaleX : scaleY;
        setupPaints();
        canvas.save();
        // This centres the scaled square in the box. With the numbers above, the offset is x +
        // (256 - 128) / 2 = x + 64 across and y + 0 down.
        canvas.translate(x+(w - (512.0f * scale)) / 2.0f, y+(h - (512.0f * scale)) / 2.0f);

        matrix.reset();
        matrix.setScale(scale, scale);
        
        canvas.save();

        // A fully transparent stroke colour makes the normal-mode stroke invisible; outline mode
        // replaces the colour below.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);

        strokePaint.setStrokeMiter(4.0f * scale);
        // This scales about the box-relative origin after the translate, so the shape grows 4%
        // towards the right and bottom. The 128 pixel square above becomes about 133 pixels.
        canvas.scale(1.04f, 1.04f);


        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Some control points lie slightly outside 0 to 512, so parts of the curves can extend a
        // little past the design square.
        path.moveTo(489.74f, 236.59f);
        path.cubicTo(489.14f, 233.99f, 487.52f, 231.8f, 485.35f, 230.43f);
        path.cubicTo(486.8f, 228.22f, 487.34f, 225.46f, 486.72f, 222.76f);
        path.cubicTo(485.67f, 218.21f, 481.66f, 215.14f, 476.74f, 215.14f);
        path.cubicTo(476.16f, 215.14f, 475.57f, 215.18f, 475.0f, 215.27f);
        path.cubicTo(465.85f, 216.69f, 457.42f, 217.4f, 449.93f, 217.4f);
        path.cubicTo(449.93f, 217.4f, 449.93f, 217.4f, 449.92f, 217.4f);
        path.cubicTo(403.81f, 217.4f, 391.82f, 191.48f, 373.68f, 152.25f);
        path.cubicTo(369.99f, 144.26f, 366.16f, 136.01f, 361.75f, 127.33f);
        path.cubicTo(354.91f, 113.89f, 343.41f, 101.29f, 327.57f, 89.86f);
        path.cubicTo(313.07f, 79.42f, 295.25f, 70.16f, 274.6f, 62.34f);
        path.cubicTo(235.93f, 47.73f, 190.07f, 39.35f, 148.75f, 39.35f);
        path.cubicTo(126.65f, 39.35f, 107.31f, 41.7f, 91.24f, 46.34f);
        path.cubicTo(73.84f, 51.37f, 61.1f, 58.8f, 53.67f, 68.63f);
        path.cubicTo(24.76f, 106.91f, 71.4f, 132.45f, 73.81f, 179.52f);
        path.cubicTo(48.73f, 158.17f, 20.13f, 145.62f, 2.19f, 150.08f);
        path.cubicTo(1.35f, 150.29f, 0.63f, 150.82f, 0.29f, 151.61f);
        path.cubicTo(-0.04f, 152.41f, 0.04f, 153.32f, 0.51f, 154.05f);
        path.cubicTo(29.9f, 199.02f, 29.89f, 257.35f, 0.49f, 302.63f);
        path.cubicTo(0.02f, 303.36f, -0.23f, 304.38f, 0.29f, 305.08f);
        path.cubicTo(1.69f, 306.96f, 5.97f, 307.07f, 7.93f, 307.07f);
        path.cubicTo(26.73f, 307.07f, 61.5f, 293.25f, 73.92f, 275.52f);
        path.cubicTo(78.69f, 349.54f, -54.85f, 431.11f, 205.35f, 390.81f);
        path.cubicTo(189.04f, 415.81f, 155.71f, 433.74f, 161.04f, 445.38f);
        path.cubicTo(167.71f, 459.98f, 279.33f, 446.86f, 306.4f, 372.85f);
        path.cubicTo(391.74f, 346.49f, 396.72f, 250.74f, 479.24f, 250.74f);
        path.cubicTo(490.88f, 250.51f, 490.35f, 239.23f, 489.74f, 236.59f);
        // A second, round subpath about 12.45 units in radius is centred at (357.16, 213.38).
        path.moveTo(357.16f, 225.83f);
        path.cubicTo(350.28f, 225.83f, 344.71f, 220.26f, 344.71f, 213.38f);
        path.cubicTo(344.71f, 206.51f, 350.28f, 200.93f, 357.16f, 200.93f);
        path.cubicTo(364.03f, 200.93f, 369.61f, 206.51f, 369.61f, 213.38f);
        path.cubicTo(369.61f, 220.26f, 364.03f, 225.83f, 357.16f, 225.83f);

        // The path is scaled here rather than the canvas, so the outline stroke width is given in
        // canvas units and does not shrink with scale.
        path.transform(matrix);
        // The xfermode stays on both paints until the next setupPaints call resets them.
        if (isMask) {
        	fillPaint.setXfermode(xfermode);
        	strokePaint.setXfermode(xfermode);
        }
        if(outlineMode){
        	strokePaint.setColor(outlineColor);
        	strokePaint.setStrokeWidth(outlineWidth);
        }else{
        	canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        setupPaints(4, 3, 1, 2);
    	fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
    	canvas.restore();

        setupPaints(4, 3, 1, 2, 0);
        // The earlier saves are balanced by these last two restores, so the canvas ends in the
        // state it was in before draw.
        canvas.restore();
        setupPaints();
     	canvas.restore();
    }

}
