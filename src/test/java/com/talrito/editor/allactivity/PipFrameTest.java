/*
 * Drives the picture-in-picture frame flow under native graphics. pickFrame() opens the frame
 * list, taps frame 2 and answers the picker with a half-blue, half-yellow PNG. The editor then
 * draws the photo inside the frame, and pixel() samples the drawn layout to check what shows
 * where. The main test continues through changing the frame, dragging the photo, saving and
 * sharing. Two shorter tests go through the static ImageUtils.cachedBitmap.
 */
package com.talrito.editor.allactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.packageutils.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PipFrameTest {

    /** Taps frame 2 of the list and answers the photo picker with code; returns the list screen. */
    private ActAllPIPFrameActivity pickFrame(int resultCode) throws Exception {
        ActAllPIPFrameActivity list = Robolectric.buildActivity(ActAllPIPFrameActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.rvFrameList);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        // The tap must first ask for a photo with ACTION_PICK before any editor opens.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas halves = new Canvas(bitmap);
        // Clipping to x 200 to 400 makes the right half yellow and leaves the left half blue.
        halves.clipRect(200, 0, 400, 300);
        halves.drawColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's answer with the given result code and a file URI of the photo.
        shadowOf(list).receiveResult(pick, resultCode, new Intent().setData(Uri.fromFile(photo)));
        return list;
    }

    /** The colour of the framed picture at (x, y) of the 200 px frame art. */
    private static int pixel(View rl, int x, int y) {
        Bitmap shot = Bitmap.createBitmap(rl.getWidth(), rl.getHeight(), Bitmap.Config.ARGB_8888);
        rl.draw(new Canvas(shot));
        // Maps art units to view pixels with integer maths; on a 600 px wide view, x = 90 becomes
        // 270.
        return shot.getPixel(x * rl.getWidth() / 200, y * rl.getHeight() / 200);
    }

    @Test
    public void pickedPhotoIsFramedSwitchedSavedAndShared() throws Exception {
        ActAllPIPFrameActivity list = pickFrame(Activity.RESULT_OK);
        Intent editorIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ActImageEditingActivity.class.getName(), editorIntent.getComponent().getClassName());
        // The ImgPos extra tells the editor which frame was tapped.
        assertEquals(2, editorIntent.getIntExtra("ImgPos", -1));

        ActImageEditingActivity editor = Robolectric.buildActivity(ActImageEditingActivity.class, editorIntent)
                .setup().get();
        View rl = editor.findViewById(R.id.rl);
        // frame 3 (diamond window in the lower part): the photo inside, the frame's colour outside
        assertEquals(Color.BLUE, pixel(rl, 90, 135));
        assertEquals(Color.rgb(0xcc, 0x95, 0x28), pixel(rl, 5, 5));

        RecyclerView strip = editor.findViewById(R.id.rvPipFrame);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing frame 0 in the strip is stored in the positionPref preferences.
        assertEquals(0, editor.getSharedPreferences("positionPref", Context.MODE_PRIVATE).getInt("position", -1));
        // frame 1 (square window from 40 to 160): the blue half, dragged right, fills the window
        ImageView cutOut = editor.findViewById(R.id.imageview_id);
        // Polls up to 100 times at 20 ms until the cut-out view has a drawable, so the drag runs
        // against the newly chosen frame.
        for (int i = 0; i < 100 && cutOut.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View photo = editor.findViewById(R.id.iv_mov);
        // Sixty art units expressed in view pixels, for example 180 on a 600 px wide layout.
        int drag = rl.getWidth() * 60 / 200;
        // A down, a move and an up at one time stamp drag the photo right by drag pixels with no
        // vertical change.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + drag, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + drag, 10, 0));
        // Points near the window's left (45) and right (150) edges both show blue, so the blue
        // half now spans the window.
        assertEquals(Color.BLUE, pixel(rl, 45, 100));
        assertEquals(Color.BLUE, pixel(rl, 150, 100));

        shadowOf(editor).clickMenuItem(R.id.action_done);
        Intent share = null;
        // Saving ends later than the click, so this polls up to 100 times at 50 ms for the share
        // screen's intent.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(ActShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        // The saved image lies directly in the expected subfolder under Pictures and is not empty.
        assertTrue(saved.getPath().endsWith("Pictures/Photo Poster Maker/" + saved.getName()));
        assertTrue(saved.length() > 0);

        ActShareActivity shareScreen = Robolectric.buildActivity(ActShareActivity.class, share).setup().get();
        shareScreen.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI, and the bytes read through it must equal the saved
        // file.
        assertEquals("content", uri.getScheme());
        try (InputStream in = shareScreen.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void photoOfTheMasksSizeStaysShown() {
        // The bitmap is a third wider than the mask and as tall, for example 400 by 300 for a 300
        // px mask.
        int side = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.mask_001).getWidth();
        // immutable, as a decoded photo is, so scaling by 1 hands back the same bitmap
        ImageUtils.cachedBitmap = Bitmap.createBitmap(side * 4 / 3, side, Bitmap.Config.ARGB_8888)
                .copy(Bitmap.Config.ARGB_8888, false);
        // Started without extras; the checks below require the editor to leave the preset
        // cachedBitmap unrecycled.
        ActImageEditingActivity editor = Robolectric.buildActivity(ActImageEditingActivity.class).setup().get();
        assertFalse(ImageUtils.cachedBitmap.isRecycled());
        // Drawing the layout once more must not fail; the sampled colour is ignored.
        pixel(editor.findViewById(R.id.rl), 100, 100);
    }

    @Test
    public void cancelledPickChangesNothing() throws Exception {
        // Cleared first because the field is static and another test may have left a bitmap in it.
        ImageUtils.cachedBitmap = null;
        ActAllPIPFrameActivity list = pickFrame(Activity.RESULT_CANCELED);
        assertNull(shadowOf(list).getNextStartedActivity());
        // A cancelled pick starts nothing and stores no bitmap.
        assertNull(ImageUtils.cachedBitmap);
    }
}
