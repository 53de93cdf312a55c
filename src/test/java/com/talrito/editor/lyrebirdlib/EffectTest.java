/*
 * Tests FilterFragment on its own inside a bare FragmentActivity, recording what its
 * ResultListener receives; it also covers BlurCache and the copying of EffectSettings. open()
 * attaches the fragment synchronously and hands it a 40 by 40 grey photo with no earlier settings.
 * Each test then sends clicks through myClickHandler and reads the bitmap, settings and cancel
 * flag that the listener stored. The last two tests check that a recycled bitmap blurs to null,
 * and that EffectSettings survive both Parcel and Java serialization with equal values.
 */
package com.talrito.editor.lyrebirdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.talrito.editor.R;
import com.talrito.editor.tilt.FilterSettings;

import org.junit.Before;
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
public class EffectTest {
    /**
     * A fresh fragment and photo are made for each test, because JUnit creates a new instance per
     * test.
     */
    FilterFragment fragment = new FilterFragment();
    Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    Bitmap applied;
    EffectSettings appliedSettings;
    /**
     * Set only by onCancel, so it stays false unless the fragment cancels.
     */
    boolean cancelled;

    @Before
    public void open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.setListener(new FilterFragment.ResultListener() {
            public void onApply(Bitmap bitmap, EffectSettings settings) {
                applied = bitmap;
                appliedSettings = settings;
            }

            public void onCancel() {
                cancelled = true;
            }
        });
        // commitNow attaches the fragment at once, so getView is non-null when updateBitmap and
        // the clicks run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        photo.eraseColor(Color.rgb(100, 100, 100));
        // Null settings start the fragment from defaults; resetAndRestore later passes saved
        // settings here instead.
        fragment.updateBitmap(photo, null);
    }

    void click(int id) {
        // Calls the fragment's click handler directly with the view, rather than performing a
        // click on the view.
        fragment.myClickHandler(fragment.getView().findViewById(id));
    }

    void brightenAndApply() {
        click(R.id.button_brightness);
        ((SeekBar) fragment.getView().findViewById(R.id.seek_bar)).setProgress(80);
        // button_lib_ok confirms the slider value of 80, and button_apply_filter reports the
        // result through onApply.
        click(R.id.button_lib_ok);
        click(R.id.button_apply_filter);
    }

    @Test
    public void brighterPictureIsApplied() {
        fragment.effectFragment.onItemClick(5); // a pro filter, and the user is not premium
        // After this item is chosen, currentBitmap is expected to be null; the brightness change
        // below must still apply.
        assertNull(fragment.currentBitmap);
        brightenAndApply();
        // Brightness 80 lifts red 100 to about 130, within 2, and the stored settings keep the
        // slider value 80.
        assertEquals(130, Color.red(applied.getPixel(20, 20)), 2);
        assertEquals(80, appliedSettings.getBrightness());
        assertFalse(cancelled);
    }

    @Test
    public void applyWithNoChangeCancels() {
        // Applying with nothing changed reports onCancel, and onApply is never called.
        click(R.id.button_apply_filter);
        assertTrue(cancelled);
        assertNull(applied);
    }

    @Test
    public void resetAndRestore() {
        brightenAndApply();
        // Reset brings the settings back equal to a fresh EffectSettings and redraws the grey of
        // 100.
        click(R.id.button_filter_reset);
        assertFalse(fragment.effectFragment.effectSettings.isDifferentFrom(new EffectSettings()));
        assertEquals(100, Color.red(fragment.currentBitmap.getPixel(20, 20)), 2);

        // Passing the applied settings back restores brightness 80 and repaints red at about 130.
        fragment.updateBitmap(photo, appliedSettings);
        assertEquals(80, fragment.effectFragment.effectSettings.getBrightness());
        assertEquals(130, Color.red(fragment.currentBitmap.getPixel(20, 20)), 2);
    }

    @Test
    public void blurOfARecycledPictureIsNull() {
        BlurCache cache = new BlurCache();
        // The 40 px photo blurred with 2 comes back 16 px wide.
        assertEquals(16, cache.blur(photo, 2).getWidth());
        Bitmap gone = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Blurring a recycled bitmap must yield null.
        gone.recycle();
        assertNull(cache.blur(gone, 2));
    }

    @Test
    public void settingsSurviveParcelAndSerialization() throws Exception {
        EffectSettings settings = new EffectSettings();
        settings.setContrast(70);
        settings.filterSettings = new FilterSettings(FilterSettings.FilterMode.RADIAL, 50, 50);
        // The extra translation makes the matrix differ from identity, so the round trip must also
        // carry it.
        settings.filterSettings.matrix.postTranslate(5, 7);

        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        // The parcel is rewound to 0 so CREATOR reads from the start.
        parcel.setDataPosition(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(settings);

        // Both the Parcel copy and the Java-serialized copy must compare equal, keep the same
        // unique id and keep RADIAL mode.
        for (EffectSettings copy : new EffectSettings[]{EffectSettings.CREATOR.createFromParcel(parcel),
                (EffectSettings) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject()}) {
            assertFalse(copy.isDifferentFrom(settings));
            assertEquals(settings.getUniqueId(), copy.getUniqueId());
            assertEquals(FilterSettings.FilterMode.RADIAL, copy.filterSettings.mode);
        }
    }
}
