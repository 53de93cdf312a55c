/*
 * Tests the collage helpers in four areas. Borders are dragged on a cell grid, with checks that
 * the shared PointF corners move within limits. A picture is loaded through a fake media store
 * whose descriptor reports when it closes. The remaining tests cover the icon list's tap callback
 * and highlight, and BitmapUtils' sample size and angle arithmetic.
 */
package com.talrito.editor.libcollagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.storage.MediaFileScannerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollageLibTest {

    /**
     * A full-height rectangle from x0 to x1 in a 1000 by 1000 space, with corners clockwise from
     * the top left.
     */
    private static ArrayList<PointF> cell(float x0, float x1) {
        return new ArrayList<>(Arrays.asList(new PointF(x0, 0), new PointF(x1, 0),
                new PointF(x1, 1000), new PointF(x0, 1000)));
    }

    @Test
    public void sharedBorderIsFoundAndMovesWithinTheMargin() {
        ArrayList<ArrayList<PointF>> grid = new ArrayList<>(Arrays.asList(cell(0, 500), cell(500, 1000)));
        // The moves below change grid's own PointF objects in place, which is why the asserts can
        // read them there.
        CollageBorders borders = new CollageBorders(new CollageTemplate(grid).pointGrid, 1000, 1000, true);
        borders.buildBorders();

        int shared = -1;
        for (int i = 0; i < borders.borders.size(); i++) {
            // Picks the border whose centre lies within 5 of (500, 500), the split line; if
            // several match, the last one wins.
            if (borders.borders.get(i).isWithinCenter(500, 500, 5)) shared = i;
        }
        assertEquals(4, borders.borders.get(shared).cornerPoints.size());

        borders.selectedBorder = shared;
        // Moving by 100 in x takes all four shared corners to 600, while their y and the far left
        // edge stay put.
        borders.moveSelectedBorder(100, 0);
        borders.refreshBorderPoints();
        for (PointF p : Arrays.asList(grid.get(0).get(1), grid.get(0).get(2), grid.get(1).get(0), grid.get(1).get(3))) {
            assertEquals(600, p.x, 0.01f);
        }
        assertEquals(0, grid.get(0).get(1).y, 0.01f);
        assertEquals(0, grid.get(0).get(0).x, 0.01f);

        // far corners are at x = 1000 (and 0): the border stops margin (175) short of them
        borders.moveSelectedBorder(1000, 0);
        borders.refreshBorderPoints();
        assertEquals(825, grid.get(1).get(0).x, 0.01f);
        assertEquals(825, grid.get(0).get(2).x, 0.01f);
        // Read without refreshBorderPoints, because the move itself has already written cell 2's
        // bottom-left corner: 2000 back from 825 is clamped at 0 plus 175.
        borders.moveSelectedBorder(-2000, 0);
        assertEquals(175, grid.get(1).get(3).x, 0.01f);
    }

    @Test
    public void shallowBorderMovesWithVerticalDragsAndSegmentsHoldTheirInnerPoints() {
        // two cells split by a bent line: a shallow slant from (1000, 500) to (500, 600), then flat
        // to (0, 600); the slant's corner at the bend has a flat neighbour (weight 0)
        ArrayList<ArrayList<PointF>> grid = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(new PointF(0, 0), new PointF(1000, 0), new PointF(1000, 500), new PointF(500, 600), new PointF(0, 600))),
                new ArrayList<>(Arrays.asList(new PointF(0, 600), new PointF(500, 600), new PointF(1000, 500), new PointF(1000, 1000), new PointF(0, 1000)))));
        CollageBorders borders = new CollageBorders(new CollageTemplate(grid).pointGrid, 1000, 1000, true);
        borders.buildBorders();
        for (int i = 0; i < borders.borders.size(); i++) {
            // (750, 550) is the slant's midpoint, halfway between (1000, 500) and (500, 600).
            if (borders.borders.get(i).isWithinCenter(750, 550, 5)) borders.selectedBorder = i;
        }
        // A vertical drag of 50 shifts the slant down: the bend goes from y 600 to 650 and the far
        // end from 500 to 550, with x unchanged.
        borders.moveSelectedBorder(0, 50);
        for (PointF p : Arrays.asList(grid.get(0).get(3), grid.get(1).get(1))) {
            assertEquals(500, p.x, 0.01f);
            assertEquals(650, p.y, 0.01f);
        }
        assertEquals(550, grid.get(0).get(2).y, 0.01f);
        assertEquals(550, grid.get(1).get(2).y, 0.01f);

        CollageLine line = borders.borders.get(borders.selectedBorder);
        PointF a = new PointF(0, 0);
        PointF b = new PointF(100, 0);
        assertTrue(line.isPointOnSegment(new PointF(50, 0), a, b, .1f));
        // (150, 0) and (-50, 0) lie on the line through a and b but beyond its ends, so the check
        // bounds the segment as well as its direction.
        assertFalse(line.isPointOnSegment(new PointF(150, 0), a, b, .1f));
        assertFalse(line.isPointOnSegment(new PointF(-50, 0), a, b, .1f));
    }

    /** The media store: also opens the one picture file for any image and notes when it is closed. */
    public static class Pictures extends MediaFileScannerTest.Store {
        /**
         * These are static because Robolectric creates the provider itself from its class; the
         * test sets the file here and reads closed back.
         */
        static File file;
        static boolean closed;
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // The close listener is posted to the main looper, so closed turns true only after
                // that looper runs.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY,
                        new Handler(Looper.getMainLooper()), e -> closed = true);
            } catch (IOException e) {
                // openFile may throw only FileNotFoundException, so the I/O failure is rethrown as
                // one.
                throw new FileNotFoundException(e.getMessage());
            }
        }
    }

    @Test
    public void mediaStoreLoadClosesItsDescriptor() throws Exception {
        Pictures.file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "7.png");
        try (FileOutputStream out = new FileOutputStream(Pictures.file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        assertNotNull(BitmapUtils.loadBitmapFromMediaStore(RuntimeEnvironment.getApplication(), 7, 0, 100, true));
        // Runs the posted close listener before closed is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Pictures.closed);
    }

    /**
     * Every value the icon list reports is appended here, across both lists built in one test.
     */
    private final ArrayList<Integer> taps = new ArrayList<>();

    /**
     * Hosts the three-icon list in a started activity and lays it out at 400 by 800 px, so all
     * three rows exist as children without waiting for a frame. Colour 0xff000002 marks the
     * highlighted row and 0xff000001 the others.
     */
    private RecyclerView list(boolean reportResIds) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new CollageIconAdapter(new int[]{R.drawable.loadimg, R.drawable.ic_empty, R.drawable.ic_error},
                taps::add, 0xff000001, 0xff000002, reportResIds, true));
        activity.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 800);
        return rv;
    }

    private static int colour(RecyclerView rv, int row) {
        return ((ColorDrawable) rv.getChildAt(row).getBackground()).getColor();
    }

    @Test
    public void iconTapReportsAndMovesTheHighlight() {
        RecyclerView rv = list(false);
        assertEquals(3, rv.getChildCount());
        assertEquals(0xff000002, colour(rv, 0));
        rv.getChildAt(2).performClick();
        rv.getChildAt(1).performClick();
        // The two taps report positions 2 then 1, and only the last tapped row keeps the
        // highlight.
        assertEquals(Arrays.asList(2, 1), taps);
        assertEquals(0xff000001, colour(rv, 0));
        assertEquals(0xff000001, colour(rv, 2));
        assertEquals(0xff000002, colour(rv, 1));

        taps.clear();
        // With reportResIds true, the callback gets the icon's drawable id instead of its
        // position.
        list(true).getChildAt(2).performClick();
        assertEquals(Arrays.asList(R.drawable.ic_error), taps);
    }

    @Test
    public void sampleSizeAndAngles() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // 4000 by 3000 reduced by 2 is 2000 by 1500, still at least 1000 each way, while by 4 it
        // would be 1000 by 750, under 1000 on one side, so 2 is expected. For 500 the same happens
        // one step later, giving 4. A request of the full size needs no reduction.
        assertEquals(2, BitmapUtils.calculateInSampleSize(options, 1000, 1000));
        assertEquals(4, BitmapUtils.calculateInSampleSize(options, 500, 500));
        assertEquals(1, BitmapUtils.calculateInSampleSize(options, 4000, 4000));

        // The expected angles are in degrees from the second point to the first: 0 along +x, 90
        // along +y, 180 along -x and -90 along -y.
        assertEquals(0, BitmapUtils.angleBetweenPoints(10, 0, 0, 0), 0.01f);
        assertEquals(45, BitmapUtils.angleBetweenPoints(10, 10, 0, 0), 0.01f);
        assertEquals(90, BitmapUtils.angleBetweenPoints(0, 10, 0, 0), 0.01f);
        assertEquals(180, BitmapUtils.angleBetweenPoints(-10, 0, 0, 0), 0.01f);
        assertEquals(-90, BitmapUtils.angleBetweenPoints(0, -10, 0, 0), 0.01f);
    }
}
