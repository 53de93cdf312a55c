/*
 * Fills the creations folder through save(), opens the creations grid and checks its order and
 * count. It then follows a tap into the viewer and back. The second test checks the grid with
 * nothing saved.
 */
package com.talrito.editor.allactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrito.editor.R;
import com.talrito.editor.packageutils.ImageSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {

    /**
     * Writes a 20 px JPEG into the creations folder and stamps its modification time, so the files
     * have a known age order.
     */
    private static File save(String name, long modified) throws Exception {
        File dir = ImageSaver.creationsDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void creationsAreListedNewestFirstAndTheTappedOneIsViewed() throws Exception {
        // a.jpg at 1,000,000 ms is older than b.jpg at 2,000,000 ms, so newest first puts b.jpg at
        // position 0 and a.jpg at position 1.
        File older = save("a.jpg", 1_000_000L);
        save("b.jpg", 2_000_000L);
        ActMyCreationActivity grid = Robolectric.buildActivity(ActMyCreationActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.rvMyCreation);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(ActCreationViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), open.getStringExtra("img_path"));
        // The grid finishes itself after starting the viewer.
        assertTrue(grid.isFinishing());

        ActCreationViewerActivity viewer = Robolectric.buildActivity(ActCreationViewerActivity.class, open)
                .setup().get();
        ViewPager pager = viewer.findViewById(R.id.vpCreation);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer pages through both creations and opens on the tapped one, index 1.
        assertEquals(1, pager.getCurrentItem());
        // Pressing back in the viewer starts the grid again rather than only finishing.
        viewer.onBackPressed();
        assertEquals(ActMyCreationActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCreationsFolderGivesAnEmptyGrid() {
        ActMyCreationActivity grid = Robolectric.buildActivity(ActMyCreationActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.rvMyCreation);
        // Nothing is saved in this test, so the grid shows zero items.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
