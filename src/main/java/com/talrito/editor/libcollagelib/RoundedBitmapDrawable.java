/*
 * Draws a bitmap clipped to a rectangle with rounded corners, either as a Drawable inside its
 * bounds or into a new ARGB_8888 bitmap. One anti-aliased paint carries a repeating shader over
 * the bitmap, and alpha and color filter changes go to that same paint. The rectangle is a single
 * shared field that both onBoundsChange and renderRoundedBitmap overwrite, and it is always
 * anchored at the origin.
 */
package com.talrito.editor.libcollagelib;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {
    private final RectF bounds = new RectF();
    private final float radius;
    private final BitmapShader shader;
    private final Paint paint;

    public RoundedBitmapDrawable(Bitmap bitmap, float radius) {
        this.radius = radius;
        // REPEAT in both directions tiles the bitmap, so a 300x300 rectangle over a 100x100 bitmap
        // shows it three times across and three times down.
        this.shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setShader(this.shader);
    }

    public Bitmap renderRoundedBitmap(int width, int height) {
        // This also changes what a later draw call paints, until the next bounds change resets the
        // size.
        this.bounds.set(0.0f, 0.0f, width, height);
        Bitmap roundBitmap = Bitmap.createBitmap((int) this.bounds.width(), (int) this.bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        canvas.drawRoundRect(this.bounds, this.radius, this.radius, this.paint);
        return roundBitmap;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(this.bounds, this.radius, this.radius, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    @Override // android.graphics.drawable.Drawable
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only the width and height are kept, so the shape is drawn from the canvas origin and not
        // from the bounds' left and top.
        this.bounds.set(0.0f, 0.0f, bounds.width(), bounds.height());
    }
}
