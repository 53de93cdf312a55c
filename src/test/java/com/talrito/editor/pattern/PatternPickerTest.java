/*
 * Tests PatternPicker, which lists pattern categories and fills a rows list, reporting choices
 * through PatternCallback. Categories are no pattern, a header, one per downloaded folder that
 * holds pictures, and one per built-in resource group. Tapping a category fills rows, and tapping
 * a row hands a bitmap or index to the callback. Pictures picked from outside arrive through
 * onActivityResult, are decoded small and are reported by onBitmapReady. PatternDeleteFragment
 * removes downloaded folders from disk and from the static recentPaths list, both on its own and
 * from LCEShapeCollageActivity. Folders on disk and the static patternApplied flag are state the
 * tests share with those classes.
 */
package com.talrito.editor.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.libcollagelib.LCEShapeCollageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatternPickerTest {

    FragmentActivity activity;
    RecyclerView rows;
    PatternPicker picker;
    /**
     * Starting at 99 lets a later 0 or -1 be told apart from no callback at all.
     */
    int chosenIndex = 99;
    int headerIndex = 99;
    Bitmap chosen;
    Bitmap ready;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        rows = list();
        // Records each callback. The picker is handed the rows list and a white and a blue colour,
        // which setupPatternGrid is given again.
        picker = new PatternPicker(activity, new PatternPicker.PatternCallback() {
            public void onBitmapChosen(int i, Bitmap bitmap) { chosenIndex = i; chosen = bitmap; }
            public void onIndexSelected(int index) { headerIndex = index; }
            public void onPatternsClosed() { }
            public void onBitmapReady(Bitmap bitmap) { ready = bitmap; }
        }, null, rows, Color.WHITE, Color.BLUE);
    }

    RecyclerView list() {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        return view;
    }

    /**
     * Measures and lays out at an exact 2000 by 2000, so holders exist without attaching to a
     * window. A position that does not fit in that space would find no holder.
     */
    static View cell(RecyclerView view, int position) {
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 2000, 2000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView view, int position) {
        cell(view, position).performClick();
    }

    /**
     * The File returned is used as a directory below, so getPatternDir creates the folder for the
     * named set.
     */
    File folder(String name) {
        PatternDetailFragment.getPatternDir(activity, "");
        return PatternDetailFragment.getPatternDir(activity, name);
    }

    /**
     * The picture is size wide and half as tall: 8 gives 8 by 4, and 1000 gives 1000 by 500.
     */
    static void writePng(File file, int color, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size / 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void categoriesOpenRowsThatHandOnTheChosenPattern() throws Exception {
        writePng(new File(folder("downloaded"), "a.png"), Color.MAGENTA, 8);
        // The folders must be written before this call, because setupPatternGrid builds
        // patternAdapter from what is on disk.
        picker.setupPatternGrid(activity, Color.WHITE, Color.BLUE);
        RecyclerView categories = list();
        categories.setAdapter(picker.patternAdapter);
        // "no pattern", the header, the downloaded folder, one cover per built-in group
        assertEquals(3 + PatternRepository.resourceGroups.length, picker.patternAdapter.getItemCount());

        // Set to true so the test can see that choosing a pattern clears it.
        LCEShapeCollageActivity.patternApplied = true;
        // Position 2 is the downloaded folder; its first row reports index 0 and the magenta
        // picture, and clears patternApplied.
        tap(categories, 2);
        tap(rows, 0);
        assertEquals(0, chosenIndex);
        assertEquals(Color.MAGENTA, chosen.getPixel(0, 0));
        assertFalse(LCEShapeCollageActivity.patternApplied);

        // Position 3 is the first built-in group, and its row 1 gives resourceGroups[0][1].
        tap(categories, 3);
        tap(rows, 1);
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), PatternRepository.resourceGroups[0][1]);
        assertEquals(expected.getPixel(0, 0), chosen.getPixel(0, 0));

        // The header category's row 0 reports through onIndexSelected with 0.
        tap(categories, 1);
        tap(rows, 0);
        assertEquals(0, headerIndex);

        // The no-pattern category reports -1 and a null bitmap at once, with no row tap.
        tap(categories, 0);
        assertEquals(-1, chosenIndex);
        assertNull(chosen);

        // A long press on the downloaded folder opens its detail screen, which holds the folder's
        // name and one URL for its one picture.
        cell(categories, 2).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PatternDetailFragment detail = (PatternDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("PatternDetailFragment");
        assertEquals("downloaded", detail.name);
        assertEquals(1, detail.urlList.length);

        // the editor's pattern panel opens the delete screen; a delete drops the set from its categories
        LCEShapeCollageActivity editor = Robolectric.buildActivity(LCEShapeCollageActivity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "photo.png");
        writePng(photo, Color.GRAY, 8);
        // Answers the editor's photo picker with the 8 by 4 grey file before its pattern panel is
        // used.
        editor.findViewById(R.id.shape_collage_photo).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("images", new String[]{photo.getPath()}));
        editor.findViewById(R.id.shape_collage_pattern_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PatternDeleteFragment screen = (PatternDeleteFragment) editor.getSupportFragmentManager().findFragmentByTag("PatternDeleteFragment");
        View row = cell(screen.getView().findViewById(R.id.my_recycler_view), 0);
        assertNotNull(((ImageView) row.findViewById(R.id.pattern_delete_image_view)).getDrawable());
        // The row button asks first, and only the dialog's positive button deletes.
        row.findViewById(R.id.pattern_delete_row_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView editorCategories = editor.findViewById(R.id.shape_collage_pattern_categories);
        // With its only downloaded folder gone, the editor's categories fall from 3 plus the
        // groups to 2 plus the groups.
        assertEquals(2 + PatternRepository.resourceGroups.length, editorCategories.getAdapter().getItemCount());

        // Back hides the delete screen and leaves the editor running.
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isHidden());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void folderWithoutPicturesShiftsNoCategory() throws Exception {
        // An empty folder gets no category, so the last position must still open built-in group
        // index 2.
        folder("empty");
        picker.setupPatternGrid(activity, Color.WHITE, Color.BLUE);
        RecyclerView categories = list();
        categories.setAdapter(picker.patternAdapter);
        tap(categories, picker.patternAdapter.getItemCount() - 1);
        tap(rows, 0);
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), PatternRepository.resourceGroups[2][0]);
        assertEquals(expected.getPixel(0, 0), chosen.getPixel(0, 0));
    }

    @Test
    public void pickedImageIsDecodedSmallAndReachesOnBitmapReady() throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        writePng(file, Color.CYAN, 1000);
        // The 1000 by 500 picture is decoded no wider than 400 px, and the same bitmap is kept as
        // currentBitmap.
        picker.onActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // at most half of the 800 px cap
        assertTrue(ready.getWidth() <= 400);
        assertEquals(Color.CYAN, ready.getPixel(0, 0));
        assertEquals(ready, picker.currentBitmap);
    }

    @Test
    public void nonPicturePickKeepsTheShownPattern() throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        writePng(file, Color.CYAN, 100);
        picker.onActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        File text = new File(activity.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        // A text file that does not decode leaves the earlier bitmap shown, still not recycled.
        picker.onActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertFalse(ready.isRecycled());
        assertEquals(ready, picker.currentBitmap);
    }

    @Test
    public void cancelledPickChangesNothing() throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        writePng(file, Color.CYAN, 100);
        // A cancelled result is ignored even though it carries a valid file.
        picker.onActivityResult(Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(file)));
        assertNull(ready);
        assertNull(picker.currentBitmap);
    }

    @Test
    public void confirmedDeleteRemovesTheFolderFromDiskAndLists() throws Exception {
        File doomed = folder("doomed");
        // Two folders with one picture each, so the delete list shows two rows.
        writePng(new File(doomed, "a.png"), Color.RED, 8);
        writePng(new File(folder("kept"), "a.png"), Color.GREEN, 8);
        picker.setupPatternGrid(activity, Color.WHITE, Color.BLUE);
        PatternDeleteFragment fragment = new PatternDeleteFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "PatternDeleteFragment").commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.my_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        // The row for "doomed" is found by its index in the static recentPaths, which the list's
        // rows follow.
        cell(list, PatternPicker.recentPaths.indexOf("doomed")).findViewById(R.id.pattern_delete_row_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming deletes the folder on disk, leaves only "kept" in recentPaths and shrinks the
        // list to one row.
        assertFalse(doomed.exists());
        assertEquals(Collections.singletonList("kept"), PatternPicker.recentPaths);
        assertEquals(1, list.getAdapter().getItemCount());

        // dismissPatternFragments hides the delete fragment rather than removing it.
        PatternPicker.dismissPatternFragments(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isHidden());
    }
}
