/*
 * Tests the tilt editor. A TiltFragment is hosted in a Robolectric activity and driven with
 * synthetic touches, and its radial matrix is checked twice: live on the view, and in the
 * FilterSettings handed to onApply after OK. Native graphics mode lets real bitmaps be drawn and
 * their pixels read. GestureOverlay.drawMasked is checked pixel by pixel. FilterSettings is
 * round-tripped through a Parcel and through Java serialization, and its parameters are compared
 * with the original's.
 */
package com.talrito.editor.tilt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.talrito.editor.R;
import com.talrito.editor.tilt.FilterSettings.FilterMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TiltTest {

    /**
     * A square ARGB_8888 bitmap in one colour, since eraseColor sets every pixel.
     */
    static Bitmap solid(int size, int color) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * A single-pointer event at (x, y) with down time 0 and meta state 0.
     */
    static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** Two fingers on y = 100: the first at x = 100, the second at x = secondX. */
    static MotionEvent pinch(int action, float secondX) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 100 : secondX;
            coords[i].y = 100;
        }
        // The arguments after the coordinates are meta state 0, button state 0, x and y precision
        // 1, then device id, edge flags, source and flags, all 0.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void radialDraggedAndApplied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TiltFragment fragment = new TiltFragment();
        fragment.setBitmaps(solid(100, Color.RED), solid(40, Color.BLUE));
        // A one-element array lets the anonymous listener store into a local that is effectively
        // final.
        final FilterSettings[] applied = new FilterSettings[1];
        fragment.setListener(new TiltFragment.TiltListener() {
            public void onCancel() {
            }

            public void onApply(FilterSettings state) {
                applied[0] = state;
            }
        });
        // commitNow attaches the fragment synchronously, so getView() and tiltView are ready on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Radial mode is chosen before any touch, so the drags act on the radial shape.
        fragment.getView().findViewById(R.id.tilt_button_radial).performClick();
        fragment.tiltView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        fragment.tiltView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 110));
        fragment.tiltView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 110));
        float[] values = new float[9];
        fragment.tiltView.touchHandler.currentState.matrix.getValues(values);
        // The one-finger drag from (100,100) to (130,110) is expected to be a pure translation by
        // (30,10).
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(10f, values[Matrix.MTRANS_Y], 0.01f);

        // a pinch to twice the distance, then one finger lifts and the other moves on alone
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fragment.tiltView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // ORing pointer index 1 into the action marks the second finger as the one going down. The
        // same bits later mark it as the one lifting.
        fragment.tiltView.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | second, 200));
        // The second finger moves from 200 to 300, so the gap between the fingers grows from 100
        // to 200, a factor of 2.
        fragment.tiltView.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 300));
        fragment.tiltView.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP | second, 300));
        // The lone finger moves from 100 to 120, but the expected values contain no 20 px shift.
        // So a move after a pointer-up must not translate.
        fragment.tiltView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 100));
        fragment.tiltView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120, 100));
        // OK delivers the settings to onApply, which fills applied[0].
        fragment.getView().findViewById(R.id.tilt_ok).performClick();

        assertEquals(FilterMode.RADIAL, applied[0].mode);
        applied[0].matrix.getValues(values);
        // scaled twice about the fingers' midpoint (150, 100)
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        // The earlier x translation of 30 doubles to 60, and scaling about x = 150 then subtracts
        // 150, giving −90. In y, 20 − 100 gives −80.
        assertEquals(2 * 30f - 150, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(2 * 10f - 100, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void drawMaskedBlursOnlyOutsideTheCircle() {
        Bitmap result = solid(100, Color.RED);
        // Draws the 40 px blue bitmap over the 100×100 red base using radial settings of the same
        // size. The centre pixel (50,50) must keep red, and the corner (2,2) must take blue.
        GestureOverlay.drawMasked(new Canvas(result), solid(40, Color.BLUE), 100, 100,
                new FilterSettings(FilterMode.RADIAL, 100, 100));
        assertEquals(Color.RED, result.getPixel(50, 50));
        assertEquals(Color.BLUE, result.getPixel(2, 2));
    }

    @Test
    public void settingsSurviveParcelAndSerialization() throws Exception {
        FilterSettings settings = new FilterSettings(FilterMode.LINEAR, 80, 60);
        // Rotates 30° about (40,30), the centre of the 80×60 settings, so the copies must carry
        // more than an identity matrix.
        settings.matrix.postRotate(30, 40, 30);
        settings.apply();

        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the first byte written.
        parcel.setDataPosition(0);
        FilterSettings fromParcel = FilterSettings.CREATOR.createFromParcel(parcel);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(settings);
        FilterSettings fromStream = (FilterSettings) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        for (FilterSettings copy : new FilterSettings[]{fromParcel, fromStream}) {
            assertEquals(FilterMode.LINEAR, copy.mode);
            // The copies are compared through getParameters().isSame rather than through the
            // fields directly.
            assertTrue(copy.getParameters().isSame(settings.getParameters()));
        }
    }
}
