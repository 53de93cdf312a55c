package com.talrito.editor.pattern;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.talrito.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pattern categories: groups of built-in pattern drawables, and the pattern folders downloaded
 * under PatternDetailFragment.getPatternDir.
 */
public class PatternRepository {

    /**
     * One row per category; the first drawable of each row serves as its cover.
     */
    public static int[][] resourceGroups = {
            {R.drawable.pattern_red_1, R.drawable.pattern_red_2, R.drawable.pattern_red_3},
            {R.drawable.pattern_green_1, R.drawable.pattern_green_2, R.drawable.pattern_green_3},
            {R.drawable.pattern_blue_1, R.drawable.pattern_blue_2, R.drawable.pattern_blue_3}
    };

    /**
     * The image files of a downloaded pattern folder, by name; null when the folder cannot be listed.
     */
    public static ArrayList<PatternItem> listPaths(String folder) {
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return null;
        }
        // Files in one folder differ only by name, so this sorts them by name.
        Arrays.sort(files);
        ArrayList<PatternItem> items = new ArrayList<>();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the size is read; no pixels are decoded.
        bounds.inJustDecodeBounds = true;
        for (File file : files) {
            // Reset so a file that is not an image cannot inherit the previous file's width.
            bounds.outWidth = 0;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            // Only files that decode as images are listed; everything else is skipped.
            if (bounds.outWidth > 0) {
                items.add(new PatternItem(file.getAbsolutePath()));
            }
        }
        return items;
    }

    /**
     * The category list in the order PatternPicker's rows follow: "no pattern", the header, one cover
     * (its first picture) per downloaded folder that holds a picture (newest first, their names also
     * kept in PatternPicker.recentPaths), then one cover per resource group.
     */
    public static ArrayList<PatternItem> loadResources(Context context) {
        ArrayList<PatternItem> items = new ArrayList<>();
        items.add(new PatternItem(R.drawable.pattern_none));
        items.add(new PatternItem(R.drawable.pattern_gallery));
        // Rebuilt on every call, so its names stay in step with the folder covers added below.
        PatternPicker.recentPaths = new ArrayList<>();
        // listFiles gives null when the folder is missing or cannot be listed.
        File[] folders = PatternDetailFragment.getPatternDir(context, "").listFiles();
        if (folders != null) {
            PatternDetailFragment.sortByModifiedDesc(folders);
            for (File folder : folders) {
                ArrayList<PatternItem> pictures = listPaths(folder.getAbsolutePath());
                // Empty or unreadable folders are skipped. The cover of the i-th named folder
                // therefore sits at index i + 2.
                if (pictures != null && !pictures.isEmpty()) {
                    items.add(pictures.get(0));
                    PatternPicker.recentPaths.add(folder.getName());
                }
            }
        }
        for (int[] group : resourceGroups) {
            // Every group must hold at least one drawable for its cover.
            items.add(new PatternItem(group[0]));
        }
        return items;
    }
}
