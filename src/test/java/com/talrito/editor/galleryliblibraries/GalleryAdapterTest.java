/*
 * Tests the gallery grid adapter's two kinds of cell and its thumbnail loading. A folder item
 * shows its path and photo count with the selection badge invisible. An image item hides the text
 * block and shows its selection count. Each thumbnail starts as an AsyncDrawable holding the
 * adapter's placeholder and that cell's ImageLoadTask, and the task's bitmap replaces it once the
 * main looper runs. The second test runs the task's steps by hand to check how shouldLoadImage
 * treats a running task.
 */
package com.talrito.editor.galleryliblibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrito.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String redPng() throws Exception {
        // An 800 px square red PNG, large enough to show the thumbnail being scaled down to 200
        // px.
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void folderAndImageCellsAreBoundAndThumbnailArrives() throws Exception {
        GalleryImage folder = new GalleryImage("/sdcard/DCIM", redPng());
        folder.count = 3;
        GalleryImage image = new GalleryImage("", folder.imagePath);
        image.selectedCount = 2;
        GridView grid = new GridView(context);
        GalleryAdapter adapter = new GalleryAdapter(context, Arrays.asList(folder, image), grid);

        View cell = adapter.getView(0, null, grid);
        assertEquals("/sdcard/DCIM", ((TextView) cell.findViewById(R.id.textView_path)).getText().toString());
        assertEquals("3 photos", ((TextView) cell.findViewById(R.id.textViewCount)).getText().toString());
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.textViewSelectedItemCount).getVisibility());
        ImageView thumbnail = cell.findViewById(R.id.imageView);
        GalleryAdapter.AsyncDrawable placeholder = (GalleryAdapter.AsyncDrawable) thumbnail.getDrawable();
        // Until the load finishes, the cell shows the adapter's own placeholder bitmap.
        assertSame(adapter.placeholder, placeholder.getBitmap());
        // Blocks until the background load is done; the idle then runs its main-thread step, which
        // swaps in the loaded bitmap.
        placeholder.getTask().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(10, 10));

        View imageCell = adapter.getView(1, null, grid);
        assertEquals(View.GONE, imageCell.findViewById(R.id.grid_item_text_container).getVisibility());
        TextView badge = imageCell.findViewById(R.id.textViewSelectedItemCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        image.selectedCount = 0;
        // Passing the cell back as the recycled view rebinds it, and a count of 0 hides the badge
        // again.
        adapter.getView(1, imageCell, grid);
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void staleTaskIsCancelledAndItsResultDropped() throws Exception {
        GalleryImage image = new GalleryImage("", redPng());
        GalleryAdapter adapter = new GalleryAdapter(context, Arrays.asList(image), new GridView(context));
        ImageView view = new ImageView(context);
        GalleryAdapter.ImageLoadTask task = adapter.new ImageLoadTask(view, image);
        view.setImageDrawable(new GalleryAdapter.AsyncDrawable(context.getResources(), adapter.placeholder, task));
        // Calls the background step on the test thread with the value 3 instead of executing the
        // task.
        Bitmap bitmap = task.doInBackground(3L);

        // The same value 3 as the running task means no new load is needed, and the task keeps
        // going.
        assertFalse(GalleryAdapter.shouldLoadImage(3, view));
        assertFalse(task.isCancelled());
        // A different value, 4, cancels the task held by the view's drawable and asks for a new
        // load.
        assertTrue(GalleryAdapter.shouldLoadImage(4, view));
        assertTrue(task.isCancelled());
        task.onPostExecute(bitmap);
        // A cancelled task's result is dropped, so the placeholder drawable stays.
        assertTrue(view.getDrawable() instanceof GalleryAdapter.AsyncDrawable);
    }
}
