/*
 * Makes and caches a smaller, writable copy of a source bitmap. blur shrinks the input to about
 * 40% on each side, rounds both sides up to even numbers, and keeps the shrunken copy and a
 * separate mutable copy of it as fields. A later call returns the stored result unchanged only
 * when the bitmap passed in is the very object held in scaledBitmap and the clamped sample size
 * matches. scaleBitmap and cropBitmap are standalone helpers that each draw into a new ARGB_8888
 * bitmap.
 */
package com.talrito.editor.lyrebirdlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

public class BlurCache {

    /**
     * Result handed back to callers; written over in place when only the sample size changes,
     * replaced by a new copy otherwise.
     */
    Bitmap blurredBitmap;
    /**
     * -1 until a blur completes; afterwards it holds the clamped size of the last call and serves
     * only as a cache key.
     */
    int sampleSize = -1;
    Bitmap scaledBitmap;
    Paint paint;

    public BlurCache() {
        // Bitmap filtering smooths the copy drawn into an existing blurredBitmap.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        new Matrix();
    }

    /**
     * The matrix scale is target size over source size: a 200x100 source drawn at 100x50 gets 0.5
     * on both axes.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean filter) {
        Matrix matrix = new Matrix();
        matrix.setScale(((float) newWidth) / bitmap.getWidth(), ((float) newHeight) / bitmap.getHeight());
        Bitmap b = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setFilterBitmap(filter);
        c.drawBitmap(bitmap, matrix, p);
        return b;
    }

    /**
     * Drawing at (-x, -y) puts source pixel (x, y) at the new bitmap's origin; parts of the window
     * beyond the source stay transparent.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int newWidth, int newHeight, boolean filter) {
        Bitmap b = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setFilterBitmap(filter);
        c.drawBitmap(bitmap, -x, -y, p);
        return b;
    }

    public Bitmap blur(Bitmap bitmap, int sampleSize) {
        boolean isDirty = false;
        if (scaledBitmap != bitmap) {
            isDirty = true;
        }

        // Any request below 2 is treated as 2, so 0 and 1 share a cache slot with 2.
        if (sampleSize <= 2) {
            sampleSize = 2;
        }
        if (this.sampleSize != sampleSize || blurredBitmap == null || scaledBitmap != bitmap) {

            if (scaledBitmap == null || scaledBitmap != bitmap) {
                if (scaledBitmap != null) {
                    // The old scaled copy is freed before a new one is made; blurredBitmap is a
                    // separate copy and is not affected.
                    scaledBitmap.recycle();
                    scaledBitmap = null;
                }
                // Sides are rounded to the nearest pixel and then made even: a 1003-pixel side
                // gives 401.2, rounds to 401 and becomes 402. A 1-pixel side gives 0, and the
                // check below lifts it to 2.
                int scaledWidth = Math.round(bitmap.getWidth() * 0.4f);
                int scaledHeight = Math.round(bitmap.getHeight() * 0.4f);
                if (scaledWidth % 2 == 1) {
                    scaledWidth++;
                }
                if (scaledHeight % 2 == 1) {
                    scaledHeight++;
                }

                scaledWidth = scaledWidth > 0 ? scaledWidth : 2;
                scaledHeight = scaledHeight > 0 ? scaledHeight : 2;
                // From API 12 the platform scaler is used; older devices draw through scaleBitmap.
                // Both skip filtering.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
                    }
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = true;
                    options.inScaled = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;// important
                    options.inPurgeable = true;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        scaledBitmap = scaleBitmap(bitmap, scaledWidth, scaledHeight, false);
                    }
                }
            }

            // Reached with no scaled copy when the input was recycled, because the old copy was
            // dropped above and no new one was made.
            if (scaledBitmap == null){
                return null;
            }
            // When the source object is unchanged and only the sample size differs, the existing
            // result is redrawn in place instead of being allocated again.
            if (blurredBitmap != null && !blurredBitmap.isRecycled() && !isDirty) {
                Canvas mCanvas = new Canvas(blurredBitmap);
                mCanvas.drawBitmap(scaledBitmap, 0, 0, paint);

            } else {
                blurredBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            this.sampleSize = sampleSize;
        }
        return blurredBitmap;

    }

    public int getSampleSize() {
        return sampleSize;
    }
}
