/*
 * Draws one fixed filled shape, a single cubic Bézier contour, scaled and centered into a
 * caller-given rectangle on an Android Canvas, in the same way as ScaledPathIcon. draw takes the
 * smaller of width/512 and height/512, centers a 512-unit square, scales the contour by 3.46 times
 * that factor, and then fills or strokes it. drawOutline reruns draw with the inherited
 * outlineMode flag set, so only an outline stroke is painted. The paints, path and matrix are
 * static and are rebuilt or reset on every call.
 */
package com.talrito.editor.icons2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.talrito.editor.icons.VectorIcon;

public class ScaledPathIconLarge extends VectorIcon {

    private static float scale;

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();
    private static final Matrix matrix = new Matrix();

    private static void resetPaints(Integer... args)
    {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter != null){
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }


        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // the arguments are only unboxed, their values are not used
        for (Integer arg : args)
            arg.intValue();
    }

    @Override
    public void draw(Canvas _canvas, float rectWidth, float rectHeight,
            float left, float top,
            boolean isMask) {
        final float sx = rectWidth / 512.0f;
        final float sy = rectHeight / 512.0f;
        scale = sx < sy ? sx : sy;

        resetPaints();

        _canvas.save();

        // center within the view.
        _canvas.translate(left + ((rectWidth - scale*512) / 2),
        		top + ((rectHeight - scale*512) / 2) );
        matrix.reset();
        // The 3.46 factor stretches the contour, whose coordinates reach only about 160 units,
        // toward the 512-unit square. With scale 0.5 the combined factor is 1.73, so the start
        // point x = 143.37 maps to about 248. No extra canvas scale is applied here, so the
        // outline stroke width is not multiplied.
        matrix.setScale(3.46f*scale, 3.46f*scale);

        _canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit uses the bare scale, without the 3.46 factor.
        strokePaint.setStrokeMiter(4 * scale);
                // Of these two nested saves, both are restored right after the shape is drawn,
                // each restore followed by a paint reset.
                _canvas.save();
                _canvas.save();
                fillPaint.setColor(Color.parseColor("#000000"));
                path.reset();
                // This is a single contour that ends back at its start point. With no close()
                // call, the fill closes it implicitly, while the outline stroke follows only these
                // segments.
                path.moveTo(143.37f,47.07f);
                path.cubicTo(116.37f,-11.15f,30.44f,2.2f,30.44f,2.2f);
                path.cubicTo(30.44f,2.2f,-24.09f,69.94f,12.82f,122.43f);
                path.cubicTo(39.16f,159.88f,82.18f,130.97f,84.72f,103.24f);
                path.cubicTo(101.76f,125.07f,98.99f,140.88f,98.85f,141.55f);
                path.cubicTo(98.34f,144,99.91f,146.41f,102.36f,146.93f);
                path.cubicTo(103.5f,147.17f,104.63f,146.96f,105.57f,146.42f);
                path.cubicTo(106.64f,145.8f,107.46f,144.74f,107.74f,143.42f);
                path.cubicTo(107.91f,142.6f,111.29f,124.92f,94.51f,101.27f);
                path.cubicTo(120.36f,109.25f,161.7f,86.6f,143.37f,47.07f);
                // The transform is applied after every segment is added and changes the path in
                // place; the next call starts again from path.reset.
                path.transform(matrix);
                if (isMask) {
                    fillPaint.setXfermode(xfermode);
                    strokePaint.setXfermode(xfermode);
                }
                // Outline mode skips the fill and gives the otherwise transparent stroke the
                // inherited outline color and width.
                if (outlineMode) {
                    strokePaint.setColor(outlineColor);
                    strokePaint.setStrokeWidth(outlineWidth);
                } else {
                    _canvas.drawPath(path, fillPaint);
                }
                _canvas.drawPath(path, strokePaint);
                _canvas.restore();
        		resetPaints(4,3,1,2);
        		fillPaint.setColor(Color.parseColor("#000000"));
                _canvas.restore();
        		resetPaints(4,3,1,2);
        		fillPaint.setColor(Color.parseColor("#000000"));
                // Each empty save and restore pair below leaves canvas state unchanged; only the
                // paint resets change anything, and only the static paints.
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.save();
        				_canvas.restore();
        		resetPaints(4,3,1,2,0);
                _canvas.restore();
        resetPaints();
        // This removes the centering translation from the first save, after the paints have been
        // returned to base state for the next call.
        _canvas.restore();

    }

    /**
     * Runs draw with outlineMode set, then clears it. If draw throws, the flag stays set, because
     * the clearing line is not in a finally block.
     */
    @Override
	public void drawOutline(Canvas _canvas, float rectWidth, float rectHeight,
			float left, float top,
			boolean isMask) {
		outlineMode = true;
		draw(_canvas, rectWidth, rectHeight, left, top, isMask);
		outlineMode = false;
	}
        
 
}
