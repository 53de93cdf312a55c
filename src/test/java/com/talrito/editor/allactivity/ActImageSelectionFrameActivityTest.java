/*
 * Exercises the image picker against a fake media store. knownImages writes three small files and
 * registers a provider that answers every query with their rows. open() starts the activity with a
 * maximum count, and tap() clicks a view inside a RecyclerView row once layout has run. The tests
 * walk albums, album images and the selection panel, then read the result intent or the panel
 * size.
 */
package com.talrito.editor.allactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActImageSelectionFrameActivityTest {
    /**
     * Each row is matched to the columns the activity requests, in order, so its projection must
     * have exactly three columns; the first two rows share their first values, giving one album of
     * two images and one of a single image.
     */
    private final String[][] rows = {{"1", "Camera", "a.jpg"}, {"1", "Camera", "b.jpg"}, {"2", "Downloads", "c.jpg"}};

    /** A MediaStore holding three images of 2 KB in two folders. */
    @Before
    public void knownImages() throws IOException {
        for (String[] row : rows) {
            // JUnit builds a new instance for each test, so the bare file names are replaced by
            // absolute cache paths once per test; these are also the paths the activity hands
            // back.
            row[2] = new File(RuntimeEnvironment.getApplication().getCacheDir(), row[2]).getPath();
            try (FileOutputStream out = new FileOutputStream(row[2])) {
                out.write(new byte[2048]);
            }
        }
        // Registers the provider with Robolectric's resolver under the media store authority, so
        // the activity's queries reach it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // URI, selection, arguments and sort order are ignored, and every query returns
                // all three rows.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String[] row : rows) {
                    cursor.addRow(row);
                }
                return cursor;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    private ActImageSelectionFrameActivity open(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActImageSelectionFrameActivity.class)
                .putExtra(ActImageSelectionFrameActivity.EXTRA_IMAGE_COUNT, count);
        return Robolectric.buildActivity(ActImageSelectionFrameActivity.class, intent).setup().get();
    }

    /** Taps the view with the given id in the row at the given position, after a layout pass. */
    private void tap(Activity activity, int list, int position, int id) {
        // Advancing the clock runs pending layout; without it the row's view holder can be null
        // and the tap throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rv = activity.findViewById(list);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private int panelCount(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rvSelectionPanel)).getAdapter().getItemCount();
    }

    @Test
    public void choosesTwoFromAnAlbumRemovesOneAndReturnsTheOther() {
        ActImageSelectionFrameActivity activity = open(3);
        RecyclerView albums = activity.findViewById(R.id.rvAlbums);
        assertEquals(2, albums.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Album 0 holds the two rows that share their first values, hence the label 2 Images.
        assertEquals("2 Images", ((TextView) albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAlbumsRawCount)).getText().toString());

        tap(activity, R.id.rvAlbums, 0, R.id.rlAlbumsRaw);
        // Opening an album lists only its own two images.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvAlbumImages)).getAdapter().getItemCount());
        tap(activity, R.id.rvAlbumImages, 0, R.id.ivAlbumsImagesRawThumb);
        tap(activity, R.id.rvAlbumImages, 1, R.id.ivAlbumsImagesRawThumb);
        assertEquals(2, panelCount(activity));
        // Tapping a panel thumbnail removes that image, here the first one chosen, which leaves
        // b.jpg.
        tap(activity, R.id.rvSelectionPanel, 0, R.id.ivImageSelectoinPanelRawThumb);

        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The images extra holds only the remaining path, rows[1][2].
        assertArrayEquals(new String[]{rows[1][2]}, shadowOf(activity).getResultIntent().getStringArrayExtra("images"));
    }

    @Test
    public void stopsAtTheCallersCount() {
        ActImageSelectionFrameActivity activity = open(1);
        tap(activity, R.id.rvAlbums, 0, R.id.rlAlbumsRaw);
        tap(activity, R.id.rvAlbumImages, 0, R.id.ivAlbumsImagesRawThumb);
        // With a limit of one, the second image tap must be ignored.
        tap(activity, R.id.rvAlbumImages, 1, R.id.ivAlbumsImagesRawThumb);
        assertEquals(1, panelCount(activity));
    }
}
