/*
 * Draws a gradient mask over an image that can be moved, scaled and rotated, and handles the touch
 * gestures that place it. Each of the LINEAR, RADIAL and NONE modes keeps its own FilterSettings,
 * and currentState points at the one in use. Touch input edits that object's matrix, calls apply,
 * and copies the resulting shader and mask shader into the paints that draw uses. While a finger
 * is down, or while Fader runs the fade animation on the view's message queue, the mask is shown
 * as a translucent white fill instead of over the overlay bitmap. drawMasked renders the same
 * masking for a given settings object without any instance state.
 */
package com.talrito.editor.tilt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

public class GestureOverlay {

    View view;
    float startAngle, rotation;
    boolean dragging = false;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            maskShaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG),
            pressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Matrix bitmapMatrix = new Matrix();
    /**
     * There is one settings object per mode, so switching back to a mode restores the mask's last
     * position in that mode.
     */
    FilterSettings linearState, radialState, noneState, currentState;
    int width, height;
    boolean fading = false;
    int alphaStep;
    int maxAlpha = 230;
    int fadeFrame = 0;
    /**
     * With 51 frames and fadeWidth 8, midFrame is 26, and the ramps cover frames below 18 and
     * above 34.
     */
    int fadeFrames = 51;
    int midFrame = (fadeFrames / 2) + 1;
    int frameDelay = 12;
    int fadeWidth = 8;
    int frameInterval = 50;
    /**
     * Reset at the end of every Fader run, so each run measures the time since the previous one.
     */
    long lastFrameTime = System.nanoTime();
    private Runnable fadeTask = new Fader();

    /**
     * 0 is idle, 1 is a one-finger drag, and 2 is a two-finger scale and rotate.
     */
    private int touchMode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    float startDistance=1;
    Matrix savedMatrix = new Matrix();
    /**
     * Set when a second finger goes down and cleared on any up event; in touchMode 2, MOVE uses it
     * to choose rotation over plain translation.
     */
    float[] startCoords = new float[4];

    public GestureOverlay(View view, Bitmap bitmap, FilterSettings overlaySettings, int imageWidth, int imageHeight) {
        this.view = view;
        width = imageWidth;
        height = imageHeight;
        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskShaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        bitmapPaint.setColor(Color.WHITE);
        pressPaint.setColor(0xdfffffff);
        fadePaint.setColor(0xdfffffff);
        bitmapPaint.setFilterBitmap(true);
        linearState = new FilterSettings(FilterSettings.FilterMode.LINEAR, imageWidth, imageHeight);
        radialState = new FilterSettings(FilterSettings.FilterMode.RADIAL, imageWidth, imageHeight);
        noneState = new FilterSettings(FilterSettings.FilterMode.NONE, imageWidth, imageHeight);
        // A supplied settings object replaces the default for its own mode, so later
        // setGradientType calls return to it; a NONE object becomes current without being stored.
        if (overlaySettings != null) {
            currentState = overlaySettings;
            if (currentState.mode == FilterSettings.FilterMode.LINEAR)
                linearState = overlaySettings;
            else if (currentState.mode == FilterSettings.FilterMode.RADIAL)
                radialState = overlaySettings;
        } else
            currentState = linearState;
        shaderPaint.setShader(currentState.shader);
        maskShaderPaint.setShader(currentState.maskShader);
        bitmapMatrix.reset();
        // The overlay bitmap is drawn at defaultScale, so an overlay 400 pixels wide covers 1000
        // image pixels.
        bitmapMatrix.postScale(defaultScale, defaultScale);
    }

    public static void drawMasked(Canvas canvas, Bitmap bitmap, int imageWidth, int imageHeight, FilterSettings newSettings) {

        // For NONE nothing is drawn, and the canvas is left as it was.
        if (newSettings.mode != FilterSettings.FilterMode.NONE) {
            Paint maskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskedPaint.setFilterBitmap(true);
            // The bitmap goes into an offscreen layer so the DST_IN rectangle below keeps its
            // pixels only where the shader has alpha, without touching what is already on the
            // canvas; restoring the layer composites the masked result.
            int saveCount = canvas.saveLayer(0, 0, imageWidth, imageHeight, maskedPaint, Canvas.ALL_SAVE_FLAG);
            Matrix maskedMatrix = new Matrix();
            maskedMatrix.postScale(GestureOverlay.defaultScale, GestureOverlay.defaultScale);
            canvas.drawBitmap(bitmap, maskedMatrix, maskedPaint);
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setShader(newSettings.shader);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawRect(0, 0, imageWidth, imageHeight, maskPaint);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Reads pointers 0 and 1, so it is only valid for events with at least two pointers.
     */
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Returns the angle in degrees, from -180 to 180, of the line from the second pointer to the
     * first; MOVE rotates by the change in this value.
     */
    private float angle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Alpha of the fade overlay at the given animation frame.
     */
    int alphaForFrame(int frameNumber) {
        // With midFrame 26, fadeWidth 8 and alphaStep 12: frame 10 gives 120, frame 17 is caught
        // by this first test and gives 230, frames 18 to 34 give 230, and frame 40 gives (51 - 40)
        // * 12 = 132, falling to 0 at frame 51.
        if (frameNumber == midFrame - fadeWidth - 1)
            return maxAlpha;
        else if (frameNumber < midFrame - fadeWidth)
            return frameNumber * alphaStep;
        else if (frameNumber > midFrame + fadeWidth)
            return (fadeFrames - frameNumber) * alphaStep;
        return maxAlpha;
    }

    public void draw(Canvas canvas, Bitmap overlayBitmap,int imageWidth, int imageHeight) {
        int saveCount;
        if (currentState.mode != FilterSettings.FilterMode.NONE) {
            saveCount = canvas.saveLayer(0, 0, imageWidth, imageHeight, bitmapPaint, Canvas.ALL_SAVE_FLAG);
            // The overlay bitmap is skipped while dragging, because the white press fill stands in
            // for it.
            if (!dragging && overlayBitmap != null && !overlayBitmap.isRecycled())
                canvas.drawBitmap(overlayBitmap, bitmapMatrix, bitmapPaint);
            if (dragging)
                canvas.drawRect(0, 0, imageWidth, imageHeight, pressPaint);
            else if (fading)
                canvas.drawRect(0, 0, imageWidth, imageHeight, fadePaint);
            // DST_IN keeps the layer's pixels in proportion to the shader's alpha; the mask shader
            // is applied over the flat white fills and the regular shader over the bitmap.
            if (dragging || fading)
                canvas.drawRect(0, 0, imageWidth, imageHeight, maskShaderPaint);
            else
                canvas.drawRect(0, 0, imageWidth, imageHeight, shaderPaint);
            canvas.restoreToCount(saveCount);
        }
    }

    public boolean onTouch(MotionEvent event) {
        // In NONE mode touches are not consumed, so the view does not track the gesture.
        if (currentState.mode == FilterSettings.FilterMode.NONE)
            return false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Each gesture works from a copy of the matrix taken at its start, so each MOVE
                // replaces the previous change instead of adding to it.
                savedMatrix.set(currentState.matrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                startCoords = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers closer than 10 px do not start a pinch, which keeps the scale ratio from
                // dividing by a tiny distance; the drag mode stays as it was.
                if (startDistance > 10f) {
                    savedMatrix.set(currentState.matrix);
                    midpoint(midPoint, event);
                    touchMode = 2;
                }
                // Filled even when the pinch is not started; MOVE reads it only in touchMode 2.
                startCoords = new float[4];
                startCoords[0] = event.getX(0);
                startCoords[1] = event.getX(1);
                startCoords[2] = event.getY(0);
                startCoords[3] = event.getY(1);
                startAngle = angle(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, and the remaining finger does not resume
                // dragging until a new ACTION_DOWN.
                touchMode = 0;
                dragging = false;
                startCoords = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2 && event.getPointerCount() == 2) {
                    float newDistance = distance(event);
                    currentState.matrix.set(savedMatrix);
                    if (newDistance > 10f) {
                        // For example, fingers 100 px apart at the start and 150 px apart now give
                        // a scale of 1.5 around the first midpoint.
                        float scale = newDistance / startDistance;
                        currentState.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    if (startCoords != null) {
                        rotation = angle(event);
                        // Rotation pivots on the image centre, not on the fingers' midpoint, and
                        // width / 2 uses integer division.
                        currentState.matrix.postRotate(rotation - startAngle, width / 2, height / 2);
                    } else {
                        // Discards the scale just applied and moves the mask by the first
                        // pointer's offset from the initial touch point.
                        currentState.matrix.set(savedMatrix);
                        currentState.matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    }
                } else if (touchMode == 1) {
                    currentState.matrix.set(savedMatrix);
                    currentState.matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                }
                break;
        }
        // Runs after every handled event, including DOWN and UP, so the paints always hold the
        // shaders from the latest apply.
        currentState.apply();
        shaderPaint.setShader(currentState.shader);
        maskShaderPaint.setShader(currentState.maskShader);
        view.postInvalidate();
        return true;
    }

    public void setGradientType(FilterSettings.FilterMode mode) {
        // LINEAR and RADIAL start a fade that shows the newly chosen mask; NONE switches at once,
        // since draw renders nothing for it.
        if (mode == FilterSettings.FilterMode.LINEAR) {
            currentState = linearState;
            startFade();
        } else if (mode == FilterSettings.FilterMode.RADIAL) {
            currentState = radialState;
            startFade();
        } else if (mode == FilterSettings.FilterMode.NONE) {
            currentState = noneState;
        }
        shaderPaint.setShader(currentState.shader);
        maskShaderPaint.setShader(currentState.maskShader);
        view.postInvalidate();
    }

    public void startFade() {
        fadeFrame = 0;
        // Integer division: 230 / (26 - 8) gives 12 per frame.
        alphaStep = maxAlpha / (midFrame - fadeWidth);
        fading = true;
        // Removing any pending run first keeps only one fade chain going when fades are restarted
        // quickly.
        view.removeCallbacks(fadeTask);
        view.post(fadeTask);
    }

    /**
     * Static, so it is shared by every instance and by drawMasked.
     */
    static float defaultScale = 2.5f;

    class Fader implements Runnable {
        @Override
        public void run() {
            int alpha, newFrames;
            long time = System.nanoTime();
            // Frames advance with elapsed time: a run 120 ms after the previous one moves 120 / 50
            // = 2 frames, and any run under 50 ms still moves 1.
            int elapsedMS = (int) ((time - lastFrameTime) / 1000000.0f);
            newFrames = elapsedMS / frameInterval;
            newFrames = newFrames > 0 ? newFrames : 1;
            // The first run steps from 0 to 1, however much time has passed since lastFrameTime.
            fadeFrame = fadeFrame == 0 ? fadeFrame + 1 : fadeFrame + newFrames;
            alpha = alphaForFrame(fadeFrame);
            boolean changed = alpha != fadePaint.getAlpha();
            fadePaint.setAlpha(alpha);
            // Once fadeFrame reaches 51, fading is cleared so draw goes back to the bitmap, and no
            // further run is posted.
            boolean running = fadeFrame < fadeFrames;
            if (!(fading = running))
                newFrames = 0;
            if (newFrames != 0)
                view.postDelayed(this, frameDelay);
            // Frames that hold the alpha already shown look the same as the last one, so no
            // redraw is asked for; the first full-alpha frame still is.
            if (changed)
                view.invalidate();
            lastFrameTime = System.nanoTime();
        }
    }

}
