/*
 * Displays a bitmap scaled to fit a given box while keeping its aspect ratio, with a
 * GestureOverlay drawn on top that receives all touch events. onDraw scales the canvas, so the
 * overlay draws in image pixel coordinates. A posted task starts the mask's fade after
 * construction.
 */
package com.talrito.editor.tilt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ZoomImageView extends View {
    Bitmap bitmap, overlayBitmap;
    GestureOverlay touchHandler;
    float boxWidth, boxHeight;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int scaledWidth, scaledHeight, imageWidth, imageHeight;
    float scale = 1f;

    public ZoomImageView(Context context, Bitmap bitmap, Bitmap overlayBitmap, final int width, final int boxHeight, FilterSettings filterSettings) {
        super(context);
        // When the context or the bitmap is null nothing is set up, so bitmap and touchHandler
        // stay null.
        if (context != null && bitmap != null) {
            this.bitmap = bitmap;
            this.overlayBitmap = overlayBitmap;
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            touchHandler = new GestureOverlay(this, this.overlayBitmap, filterSettings, imageWidth, imageHeight);
            boxWidth = width;
            this.boxHeight = boxHeight;
            // The smaller ratio wins: a 1000x2000 image in a 500x500 box gives min(0.5, 0.25) =
            // 0.25, which makes it 250x500.
            scale = Math.min((boxWidth / imageWidth), (this.boxHeight / imageHeight));
            scaledWidth = (int) (imageWidth * scale);
            scaledHeight = (int) (imageHeight * scale);
            paint.setFilterBitmap(true);
            // Queued on the view so the fade starts from the message queue, not inside the
            // constructor.
            post(new PostRunnable());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing after this scale lets both the bitmap and the overlay use unscaled image sizes.
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        touchHandler.draw(canvas, overlayBitmap, imageWidth, imageHeight);
    }
    
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = MeasureSpec.getSize(heightSpec);
        // EXACTLY makes the view always take the fitted size and ignore the parent's specs.
        super.onMeasure(MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(scaledHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchHandler.onTouch(event);
    }

    class PostRunnable implements Runnable {
        @Override
        public void run() {
            touchHandler.startFade();
        }
    }

}
