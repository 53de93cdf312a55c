package com.talrito.editor.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Stands in for a shape icon whose artwork is missing: one solid polygon or star, picked by the
 * icon's index so that neighbouring slots differ, fitted and centred in the box like the given
 * icons (mask, outline mode and the shared colour filter included).
 */
public abstract class PlaceholderShapeIcon extends VectorIcon {

    /**
     * One Paint and Path serve every instance and are reset on each draw, so draws must not
     * overlap.
     */
    private static final Paint paint = new Paint();
    private static final Path path = new Path();

    private final int index;

    protected PlaceholderShapeIcon(int index) {
        this.index = index;
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float pw, float ph, boolean isMask) {
        // 3 to 9 corners; every other run of seven slots draws stars instead of polygons
        int corners = 3 + index % 7;
        boolean star = (index / 7) % 2 == 1;
        int points = star ? corners * 2 : corners;
        // The shape fits the shorter side and is centred in the box offset by pw and ph.
        float radius = Math.min(width, height) / 2f;
        // 13° more per index, so neighbours with the same corner count are turned differently.
        double turn = Math.toRadians(index * 13);
        path.reset();
        for (int i = 0; i < points; i++) {
            // Star inner points sit at half the radius, between the outer tips.
            float r = star && i % 2 == 1 ? radius / 2f : radius;
            double a = turn + 2 * Math.PI * i / points;
            // sin for x and minus cos for y put angle 0 at the top and run clockwise on screen.
            float x = pw + width / 2f + (float) (r * Math.sin(a));
            float y = ph + height / 2f - (float) (r * Math.cos(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();

        // reset drops the xfermode and stroke of an earlier mask or outline draw.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColorFilter(colorFilter);
        paint.setColor(Color.BLACK);
        if (isMask) paint.setXfermode(xfermode);
        if (outlineMode) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(outlineColor);
            paint.setStrokeWidth(outlineWidth);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void drawOutline(Canvas canvas, float width, float height, float pw, float ph, boolean isMask) {
        // outlineMode is true only for this call and cleared after it.
        outlineMode = true;
        draw(canvas, width, height, pw, ph, isMask);
        outlineMode = false;
    }
}
