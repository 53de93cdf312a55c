/*
 * Runs a pattern chooser in which the top list, built by PatternRepository.loadResources, switches
 * one shared RecyclerView between per-category row adapters. Picking a picture decodes it and
 * passes it to PatternCallback. setupPatternGrid must run first, because populateAdapters,
 * DetailOpener and DeleteResultListener all read patternAdapter. Rows are rebuilt in a fixed
 * order: header, then one row per downloaded folder, then one per resource group.
 * CategoryNavListener maps top-list position n to row n - 1. Gallery images come in through
 * ImagePicker and MemorySizer, which sizes the decode to the free heap.
 */
package com.talrito.editor.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.image.ImagePicker;
import com.talrito.editor.image.ImageLoader;
import com.talrito.editor.libcollagelib.BitmapUtils;
import com.talrito.editor.libcollagelib.LCEShapeCollageActivity;

import java.io.File;
import java.util.ArrayList;

public class PatternPicker {


    PatternCallback callback;
    LinearLayout categoryBar;
    RecyclerView recyclerView;

    ImagePicker imagePicker;
    /**
     * Index i here is shown for top-list position i + 1, so the order populateAdapters builds them
     * in matters.
     */
    ArrayList<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapters = new ArrayList<>();
    ImagePicker.Callback pickerCallback = new MemorySizer();
    Activity activity;

    /**
     * Static, but each constructor resets it to a new empty list, so all pickers share whichever
     * list the latest one made.
     */
    public static ArrayList<String> recentPaths = new ArrayList<>();
    public ImageSelectAdapter patternAdapter;
    /**
     * Last picture picked or decoded; decodeAndShow recycles the previous value when it replaces
     * it.
     */
    public Bitmap currentBitmap;


    /**
     * The colors are not stored here and setupPatternGrid takes them again; nothing is shown until
     * that call.
     */
    public PatternPicker(FragmentActivity activity, PatternCallback patternCallback, LinearLayout categoryBar, RecyclerView recyclerView, int defaultColor, int selectedColor) {
        this.callback = patternCallback;
        this.categoryBar = categoryBar;
        this.recyclerView = recyclerView;
        recentPaths = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Clears and refills adapters, so it needs patternAdapter to be set. Example: a top list with
     * two folder entries and three resource groups gives six rows: the header at 0, the folders at
     * 1 and 2, and the groups at 3 to 5.
     */
    private void populateAdapters(Activity act, int defaultColor, int selectedColor) {
        int catCount = PatternRepository.resourceGroups.length;

        adapters.clear();


        adapters.add(new PatternHeaderAdapter(new IndexForwarder(), defaultColor, selectedColor));

        // Then add one row-adapter per “file”
        int itemCount = patternAdapter.items.size();
        for (int i = 0; i < itemCount; i++) {
            PatternItem item = patternAdapter.items.get(i);
            if (item.isFile) {
                // A file entry is the first picture of a folder; loadResources lists only folders
                // that hold one, so each entry gets its row and no later row is shifted.
                ArrayList<PatternItem> fileItems = PatternRepository.listPaths(new File(item.path).getParent());
                if (fileItems != null && !fileItems.isEmpty()) {
                    adapters.add(new ImageSelectAdapter(
                            fileItems,
                            new ActivePatternListener(act),
                            defaultColor, selectedColor,
                            true, true
                    ));
                }
            }
        }

        // And finally, the built-in category rows
        for (int g = 0; g < catCount; g++) {
            ArrayList<PatternItem> list = new ArrayList<>();
            // Each resource id becomes a non-file item, and these rows pick through
            // BitmapSelectListener.
            for (int resId : PatternRepository.resourceGroups[g]) {
                list.add(new PatternItem(resId));
            }
            adapters.add(new ImageSelectAdapter(
                    list,
                    new BitmapSelectListener(act),
                    defaultColor, selectedColor,
                    true, true
            ));
        }

        // Reload the top list when its size does not match the rows
        if (patternAdapter.items.size() != adapters.size() + 1) {
            // Only the top list is replaced here; the rows just built are kept.
            patternAdapter.setItems(PatternRepository.loadResources(act));
        }
    }

    /**
     * Hides the delete fragment if it is visible, or else the detail fragment if that is visible.
     * An empty transaction is committed when neither is visible, and the result tells whether one
     * was hidden.
     */
    public static boolean dismissPatternFragments(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PatternDetailFragment patternDetailFragment = (PatternDetailFragment) fragmentManager.findFragmentByTag("PatternDetailFragment");
        PatternDeleteFragment patternDeleteFragment = (PatternDeleteFragment) fragmentManager.findFragmentByTag("PatternDeleteFragment");
        FragmentTransaction transaction;
        // The delete fragment comes first: while it is visible, the detail fragment is left as it
        // is, even if that one is visible too.
        if (patternDeleteFragment == null || !patternDeleteFragment.isVisible()) {
            if (patternDetailFragment != null && patternDetailFragment.isVisible()) {
                transaction = fragmentManager.beginTransaction();
                transaction.hide(patternDetailFragment);
            } else {
                transaction = fragmentManager.beginTransaction();
            }
        } else {
            transaction = fragmentManager.beginTransaction();
            transaction.hide(patternDeleteFragment);
        }
        transaction.commit();
        return !transaction.isEmpty();
    }


    /**
     * Once the new image is decoded, recycles the bitmap shown before it, so any caller still
     * holding currentBitmap must not draw it afterwards. If decoding fails, nothing changes.
     */
    private Bitmap decodeAndShow(String path, int reqSize) {
        // ImageLoader is asked for half of reqSize; with the fallback of 800 from onSourceReady,
        // that is 400.
        Bitmap decodedBitmap = ImageLoader.decode(path, reqSize / 2);
        if (decodedBitmap == null) {
            return null;
        }
        Bitmap bitmap = this.currentBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            LCEShapeCollageActivity.patternApplied = false;
            BitmapUtils.debugMode = false;
        }
        currentBitmap = decodedBitmap;
        // Both static flags are cleared on every successful decode, whether or not an older bitmap
        // was replaced.
        LCEShapeCollageActivity.patternApplied = false;
        BitmapUtils.debugMode = false;
        return currentBitmap;
    }

    /**
     * Only RESULT_OK is handled, and the picker is created here on first use with pickerCallback
     * attached.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (this.imagePicker == null) {
                this.initImagePicker();
            }
            this.imagePicker.handleResult(data);
        }
    }

    /**
     * Builds the top list and the row adapters, and shows a header row in recyclerView;
     * patternAdapter itself is not attached to recyclerView here.
     */
    public void setupPatternGrid(FragmentActivity act, int defaultColor, int selectedColor) {
        // 1) Create the root adapter
        this.patternAdapter = new ImageSelectAdapter(
                PatternRepository.loadResources(act),
                new CategoryNavListener(),
                defaultColor, selectedColor,
                false,
                false
        );

        for (int i = 0; i < patternAdapter.items.size(); i++) {
            PatternItem it = patternAdapter.items.get(i);
        }
        patternAdapter.clearSelection();
        // A long press on a top-list entry opens that folder's pictures through DetailOpener.
        patternAdapter.longClickListener = new DetailOpener();
        // Registered against act's lifecycle, so a delete result rebuilds the lists only while act
        // is alive.
        act.getSupportFragmentManager().setFragmentResultListener("PatternDeleteFragment", act, new DeleteResultListener());

        // 2) Show the header and build the child adapters
        recyclerView.setAdapter(new PatternHeaderAdapter(new IndexForwarder(),defaultColor,selectedColor));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        populateAdapters(act, defaultColor, selectedColor);


    }

    /**
     * When activity is null nothing happens, and imagePicker stays unset.
     */
    public void initImagePicker() {
        if (this.activity != null) {
            this.imagePicker = new ImagePicker(this.activity);
            this.imagePicker.setCallback(this.pickerCallback);
        }
    }


    /**
     * Used by header rows: only positions are forwarded, to onIndexSelected, and item picks are
     * ignored.
     */
    class IndexForwarder implements ImageSelectAdapter.CollageListener {
        @Override
        public void onItemSelected(PatternItem item) {
        }

        @Override
        public void onPositionSelected(int position) {
            if (callback != null) {
                callback.onIndexSelected(position);
            }
        }
    }

    /**
     * onBitmapChosen receives index 0 with a row's bitmap, or -1 with null when the first top-list
     * entry is chosen; onBitmapReady receives gallery images sized by MemorySizer.
     */
    public interface PatternCallback {
        void onBitmapChosen(int i, Bitmap bitmap);
        void onIndexSelected(int index);

        void onPatternsClosed();

        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Handles resource-group rows; the picture is decoded at full resolution on the calling
     * thread, without MemorySizer's sizing.
     */
    class BitmapSelectListener implements ImageSelectAdapter.CollageListener {
        final Activity activity ;

        BitmapSelectListener(Activity activity){

            this.activity = activity;
        }

        @Override
        public void onItemSelected(PatternItem item) {
            Bitmap bmp;
            if (item.isFile) {
                bmp = BitmapFactory.decodeFile(item.path);
            } else {
                bmp = BitmapFactory.decodeResource(this.activity.getResources(), item.resId);
            }
            currentBitmap = bmp;
            LCEShapeCollageActivity.patternApplied = false;
            BitmapUtils.debugMode = false;
            callback.onBitmapChosen(0, bmp);
        }

        @Override
        public void onPositionSelected(int i) {
        }
    }

    /**
     * Handles downloaded-folder rows; the bitmap is also stored in BitmapUtils.errorBitmap, and
     * nothing happens when callback is null.
     */
    class ActivePatternListener implements ImageSelectAdapter.CollageListener {
        final Activity activity ;

        ActivePatternListener(Activity activity){

            this.activity = activity;
        }

        @Override
        public void onItemSelected(PatternItem item) {
            if (callback != null) {
                Bitmap bmp;
                if (item.isFile) {
                    bmp = BitmapFactory.decodeFile(item.path);
                } else {
                    bmp = BitmapFactory.decodeResource(this.activity.getResources(), item.resId);
                }
                currentBitmap = bmp;
                BitmapUtils.errorBitmap = bmp;
                LCEShapeCollageActivity.patternApplied = false;
                BitmapUtils.debugMode = false;
                callback.onBitmapChosen(0, bmp);
            }
        }

        @Override
        public void onPositionSelected(int i) {
        }
    }

    /**
     * Attached to the top list. Example: with one folder, position 2 shows adapters[1], which is
     * that folder's row, and position 0 clears the pattern instead.
     */
    class CategoryNavListener implements ImageSelectAdapter.CollageListener {
        @Override
        public void onItemSelected(PatternItem item) {
        }

        @Override
        public void onPositionSelected(int position) {
            PatternCallback patternCallback = callback;
            if (patternCallback != null) {
                // onPatternsClosed fires first for every position, before the pick or the row
                // switch.
                patternCallback.onPatternsClosed();
                if (position == 0) {
                    callback.onBitmapChosen(-1, null);
                } else {
                    if (position == 0) {
                        return;
                    }
                    if (adapters == null || adapters.isEmpty()) {

                        return;
                    }

                    int index = position - 1;
                    // The comparison is by reference, so tapping the category already shown does
                    // not reset its list.
                    if (adapters.get(index) != recyclerView.getAdapter()) {
                        recyclerView.setAdapter(adapters.get(index));
                    }
                    if (categoryBar != null) {
                        // The category bar is revealed only on a row switch, never for position 0.
                        categoryBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * A long press on a downloaded set's cover opens its pictures in PatternDetailFragment.
     */
    class DetailOpener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The position comes from the pressed view in patternAdapter's own RecyclerView;
            // resource entries return false, which leaves the long press unconsumed.
            PatternItem cover = patternAdapter.items.get(patternAdapter.recyclerView.getChildAdapterPosition(view));
            if (!cover.isFile) {
                return false;
            }
            File folder = new File(cover.path).getParentFile();
            ArrayList<PatternItem> pictures = PatternRepository.listPaths(folder.getPath());
            PatternDetailFragment fragment = new PatternDetailFragment();
            fragment.name = folder.getName();
            fragment.urlList = new String[pictures.size()];
            for (int i = 0; i < pictures.size(); i++) {
                // Pictures are passed as file URI strings, and the first one is shown first.
                fragment.urlList[i] = Uri.fromFile(new File(pictures.get(i).path)).toString();
            }
            fragment.imageUrl = fragment.urlList[0];
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, "PatternDetailFragment").commit();
            return true;
        }
    }

    /**
     * After a delete on PatternDeleteFragment, the categories and their rows are listed again.
     */
    class DeleteResultListener implements FragmentResultListener {
        @Override
        public void onFragmentResult(String key, Bundle result) {
            patternAdapter.setItems(PatternRepository.loadResources(activity));
            // The colors are read back from patternAdapter because the picker keeps no copy of
            // them.
            populateAdapters(activity, patternAdapter.defaultColor, patternAdapter.selectedColor);
        }
    }

    /**
     * Sizes gallery decodes to the free heap: the maximum heap, minus the Java heap in use, minus
     * native allocations, then capped by fitSize.
     */
    class MemorySizer implements ImagePicker.Callback {

        MemorySizer(){
        }

        public double availableMemory() {
            return (double) Runtime.getRuntime().maxMemory() - ((double) Runtime.getRuntime().totalMemory() - (double) Runtime.getRuntime().freeMemory()) - (double) Debug.getNativeHeapAllocatedSize();
        }

        public int computeSampleSize(Context ctx, int shares, float resize) {
            float singleImageSize;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                singleImageSize = 160.0f;
            } else {
                singleImageSize = 30.0f;
            }
            // Example with 30 per image and one share: 48,000,000 bytes free gives 1,600,000,
            // whose square root is about 1264; the min with fitSize(1, 800) then returns 800.
            int sample = (int) Math.sqrt(availableMemory() / ((double) (shares * singleImageSize)));
            // A negative estimate makes sqrt give NaN, which casts to 0, so the fallback applies
            // and the min below also yields fitSize.
            if (sample <= 0) {
                sample = fitSize(shares, resize);
            }
            return Math.min(sample, fitSize(shares, resize));
        }

        /**
         * Splits the size by the square root of the share count: 800 over 4 shares gives 400.
         */
        private int fitSize(int shares, float reqSizePx) {
            return (int) (((double) reqSizePx) / Math.sqrt((double) shares));
        }

        @Override
        public void onSourceReady() {
            // Without an activity the size is a flat 800, not sized to memory; decodeAndShow then
            // halves it.
            int reqSize = activity != null ? computeSampleSize(activity, 1, 800.0f) : 800;
            Bitmap resized = decodeAndShow(imagePicker.selectedPath, reqSize);
            // A failed decode keeps the previous bitmap and sends nothing to the callback.
            if (resized != null) {
                callback.onBitmapReady(resized);
            }
        }
    }
}
