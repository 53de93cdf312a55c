/*
 * Drives the shape-collage editor under Robolectric with native graphics. It feeds the editor
 * solid-colour PNGs written to the cache dir and answers each activity the editor starts for a
 * result. It then checks the saved and shared picture, the hosted effects panel, and how the back
 * key closes panels. The helpers build on each other: png writes a file, answer clicks a button
 * and replies with a result, and pickGreyPhoto uses both to load a 100 by 100 grey photo. The
 * tests need that photo before the effects panel can be used.
 */
package com.talrito.editor.libcollagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActImageSelectionFrameActivity;
import com.talrito.editor.allactivity.ActShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeCollageTest {
    /**
     * Built and run through setup once per test method, because JUnit creates a new instance of
     * the class for each test.
     */
    LCEShapeCollageActivity activity = Robolectric.buildActivity(LCEShapeCollageActivity.class).setup().get();

    /**
     * Writes a 100 by 100 bitmap of one colour as lossless PNG into the activity's cache dir and
     * returns its path. A second call with the same name overwrites the first file.
     */
    String png(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Asks for the result of what the screen started on a click, and answers it. */
    void answer(int clickedId, Intent result) {
        activity.findViewById(clickedId).performClick();
        // receiveResult must be given the exact intent that was started, so it is taken from the
        // shadow's queue. The clicked view must therefore have started an activity for a result.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    void pickGreyPhoto() throws Exception {
        // The picker's reply carries the file paths as a String array under "images"; here it
        // holds one grey 100, 100, 100 picture.
        answer(R.id.shape_collage_photo, new Intent().putExtra("images", new String[]{png("photo.png", Color.rgb(100, 100, 100))}));
    }

    void tap(int list, int position) {
        // Lets 100 ms of main-looper time pass so the RecyclerView lays out and binds its holders.
        // Without this, findViewHolderForAdapterPosition can find no holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Compares only red, green and blue, each within 6, so rounding from scaling and blending
     * passes; alpha is not checked.
     */
    static void assertColor(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 6);
        assertEquals(Color.green(expected), Color.green(actual), 6);
        assertEquals(Color.blue(expected), Color.blue(actual), 6);
    }

    @Test
    public void photoCutToAShapeOverAPickedPatternIsSavedAndShared() throws Exception {
        // With no photo loaded, save opens the image picker instead of saving.
        activity.findViewById(R.id.shape_collage_save).performClick();
        assertEquals(ActImageSelectionFrameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        pickGreyPhoto();
        ((LinearLayout) activity.findViewById(R.id.shape_collage_shapes)).getChildAt(2).performClick();
        activity.findViewById(R.id.shape_collage_pattern).performClick();
        // Category 1, row 0 does not pick a built-in pattern: it starts an ACTION_PICK request,
        // answered below with a magenta file URI.
        tap(R.id.shape_collage_pattern_categories, 1);
        tap(R.id.shape_collage_pattern_rows, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(png("pattern.png", Color.MAGENTA)))));
        // patternApplied is static, so its value outlives this activity and is seen by other tests
        // in the same run.
        assertTrue(LCEShapeCollageActivity.patternApplied);

        activity.findViewById(R.id.shape_collage_save).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file's path under "imagePath".
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("imagePath"));
        assertEquals(100, saved.getWidth());
        // The centre keeps the grey photo, while the points 3 px from two corners show magenta, so
        // the shape masks the photo and the pattern fills the space around it.
        assertColor(Color.rgb(100, 100, 100), saved.getPixel(50, 50));
        assertColor(Color.MAGENTA, saved.getPixel(3, 3));
        assertColor(Color.MAGENTA, saved.getPixel(96, 96));
    }

    @Test
    public void effectAppliedInTheHostedFilterFragmentChangesThePicture() throws Exception {
        pickGreyPhoto();
        activity.findViewById(R.id.shape_collage_effects).performClick();
        activity.findViewById(R.id.button_brightness).performClick();
        ((SeekBar) activity.findViewById(R.id.seek_bar)).setProgress(80);
        activity.findViewById(R.id.button_lib_ok).performClick();
        activity.findViewById(R.id.button_apply_filter).performClick();
        // The corner pixel lies outside the shape; with no pattern picked in this test, it is
        // expected to read white.
        assertColor(Color.rgb(130, 130, 130), activity.picture.getPixel(50, 50));
        assertColor(Color.WHITE, activity.picture.getPixel(3, 3));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void backWithTiltShiftOpenClosesItAndKeepsTheEffectsPanel() throws Exception {
        pickGreyPhoto();
        activity.findViewById(R.id.shape_collage_effects).performClick();
        activity.findViewById(R.id.button_tilt_shift).performClick();
        // Runs the pending fragment work so the tilt-shift views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.tilt_cancel, R.id.tilt_button_none, R.id.tilt_button_radial, R.id.tilt_button_linear, R.id.tilt_ok}) {
            assertEquals(1, ((TextView) activity.findViewById(id)).getLineCount());
        }
        // The first back closes only the tilt-shift panel: its OK button leaves the view tree, but
        // the filter fragment stays added.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.tilt_ok));
        assertTrue(activity.filterFragment.isAdded());
        // The second back removes the filter fragment without finishing the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.filterFragment.isAdded());
        assertFalse(activity.isFinishing());
    }
}
