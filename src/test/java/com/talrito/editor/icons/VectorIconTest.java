/*
 * Draws every icon slot into small bitmaps in four ways: plain, through the shared colour filter,
 * as a mask and as an outline. count() checks each result by counting pixels. The static
 * colorFilter and outlineMode are switched on only around one draw and reset in finally, so a
 * failing slot cannot change the next.
 */
package com.talrito.editor.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VectorIconTest {

    /** Counts pixels that are opaque (alpha > 128), clear (alpha below half) and dark opaque. */
    private static int[] count(Bitmap b) {
        int[] n = new int[3];
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int p : px) {
            // A pixel with alpha exactly 128 falls in neither of the first two counts.
            if (Color.alpha(p) > 128) n[0]++;
            if (Color.alpha(p) < 128) n[1]++;
            // Dark means a red channel below 128, so red strokes and red-tinted pixels never count
            // here.
            if (Color.alpha(p) > 128 && Color.red(p) < 128) n[2]++;
        }
        return n;
    }

    @Test
    public void everySlotDrawsMasksAndOutlines() {
        assertEquals(108, VectorIcon.icons.length);
        VectorIcon.outlineColor = Color.RED;
        // These are set once and not restored; the outline checks below rely on red strokes.
        VectorIcon.outlineWidth = 2f;
        Bitmap previous = null;
        for (int i = 0; i < VectorIcon.icons.length; i++) {
            VectorIcon icon = VectorIcon.icons[i];

            Bitmap fill = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(fill), 100, 80, 10, 10, false);
            int filled = count(fill)[0];
            assertTrue("slot " + i + " draws", filled > 200);
            // The shape must leave pixel (5, 5), outside the drawn area, transparent.
            assertEquals("slot " + i + " stays in its box", Color.TRANSPARENT, fill.getPixel(5, 5));
            // sameAs(null) is false, so slot 0 passes; every later slot must differ from the one
            // before it.
            assertFalse("slot " + i + " is not slot " + (i - 1) + " again", fill.sameAs(previous));
            previous = fill;

            Bitmap tinted = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
            VectorIcon.colorFilter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            try {
                icon.draw(new Canvas(tinted), 100, 80, 10, 10, false);
            } finally {
                VectorIcon.colorFilter = null;
            }
            // SRC_IN with red recolours every drawn pixel red, which leaves no dark opaque pixel.
            assertEquals("slot " + i + " takes the shared colour filter", 0, count(tinted)[2]);

            Bitmap mask = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
            mask.eraseColor(Color.WHITE);
            icon.draw(new Canvas(mask), 100, 80, 10, 10, true);
            // On a white bitmap the mask draw must clear more than 90 percent as many pixels as
            // the plain draw filled, for example over 180 for 200.
            assertTrue("slot " + i + " mask clears the shape", count(mask)[1] > filled * 0.9);
            assertEquals("slot " + i + " mask keeps the rest", Color.WHITE, mask.getPixel(5, 5));

            Bitmap outline = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
            VectorIcon.outlineMode = true;
            try {
                icon.draw(new Canvas(outline), 100, 80, 10, 10, false);
            } finally {
                VectorIcon.outlineMode = false;
            }
            int[] stroke = count(outline);
            // The outline must draw something, yet less than the fill, and only in red.
            assertTrue("slot " + i + " outlines", stroke[0] > 0 && stroke[0] < filled);
            assertEquals("slot " + i + " outline has no fill", 0, stroke[2]);
        }
    }
}
