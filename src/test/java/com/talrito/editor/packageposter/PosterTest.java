/*
 * Runs the poster flow from grid to saved file. PosterSelectActivity sends the tapped position as
 * "pos" to PosterCreateActivity, which asks ActImageSelectionFrameActivity for one image and shows
 * it behind the poster. On save, it writes one file into the creations dir, shows a toast and
 * broadcasts a media scan; ActMyCreationActivity then lists that file. The second test checks that
 * saving without a photo writes nothing.
 */
package com.talrito.editor.packageposter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActImageSelectionFrameActivity;
import com.talrito.editor.allactivity.ActMyCreationActivity;
import com.talrito.editor.packageutils.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterTest {
    /**
     * The dir is shared with ActMyCreationActivity; the tests expect it empty at the start and not
     * yet created when nothing is saved.
     */
    private final File creations = ImageSaver.creationsDir(RuntimeEnvironment.getApplication());

    private static void idle() {
        // 100 ms of looper time lets a RecyclerView bind its holders before they are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void chosenPosterGetsThePhotoBehindItAndIsSaved() throws Exception {
        Activity select = Robolectric.buildActivity(PosterSelectActivity.class).setup().get();
        idle();
        ((RecyclerView) select.findViewById(R.id.rv_posters)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent chosen = shadowOf(select).getNextStartedActivity();
        // The default of 0 means a missing extra would fail this check for 2.
        assertEquals(2, chosen.getIntExtra("pos", 0));

        PosterCreateActivity create = Robolectric.buildActivity(PosterCreateActivity.class, chosen).setup().get();
        create.findViewById(R.id.iv_add).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(ActImageSelectionFrameActivity.class.getName(), pick.getComponent().getClassName());
        // The create screen asks the picker for exactly one image.
        assertEquals(1, pick.getIntExtra(ActImageSelectionFrameActivity.EXTRA_IMAGE_COUNT, 0));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", new String[]{photo.getPath()}));
        ImageView background = create.findViewById(R.id.iv_background);
        // Polls up to 100 times, sleeping 20 ms of real time between looper idles, about 2 s in
        // all. It stops as soon as the background shows a drawable, giving work on other threads
        // time to post back.
        for (int i = 0; i < 100 && background.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        create.findViewById(R.id.tv_save).performClick();

        assertEquals("Poster Created !", ShadowToast.getTextOfLatestToast());
        File[] saved = creations.listFiles();
        assertEquals(1, saved.length);
        Bitmap poster;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            poster = BitmapFactory.decodeStream(in);
        }
        assertNotNull(poster);
        // The centre pixel is exactly red, so the photo shows through the poster there.
        assertEquals(Color.RED, poster.getPixel(poster.getWidth() / 2, poster.getHeight() / 2));
        // The first broadcast sent after the save is a media scan.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        Activity creationsGrid = Robolectric.buildActivity(ActMyCreationActivity.class).setup().get();
        // The creations grid shows exactly the one saved file.
        assertEquals(1, ((RecyclerView) creationsGrid.findViewById(R.id.rvMyCreation)).getAdapter().getItemCount());
    }

    @Test
    public void saveWithoutPhotoWritesNothing() {
        Activity create = Robolectric.buildActivity(PosterCreateActivity.class).setup().get();
        create.findViewById(R.id.tv_save).performClick();
        // Without a photo, save only shows this toast and never creates the creations dir.
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        assertFalse(creations.exists());
    }
}
