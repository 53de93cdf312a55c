package com.talrito.editor.packageutils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.util.ArrayList;

/**
 * State shared between the picking and editing screens, and the shrinking and turning of picked photos.
 */
public class ImageUtils {
    /**
     * These are static, so they live as long as the process and are shared by every screen that
     * reads them.
     */
    public static Bitmap cachedBitmap;
    public static String currentPath;
    public static int pendingCount;
    public static ArrayList<String> imagePaths = new ArrayList<>();

    private static final int MAX_SIZE = 1024;

    /** Shrinks the picture so that its longer side is at most MAX_SIZE; a smaller one is kept. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_SIZE) {
            return bitmap;
        }
        // A 4000x3000 photo gives scale 0.256, which becomes 1024x768.
        float scale = MAX_SIZE / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** Turns the picture upright by the EXIF orientation of the file at path. */
    public static Bitmap fixOrientation(Bitmap bitmap, String path) {
        int degrees;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            // If the EXIF data cannot be read, the picture is returned unturned.
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new bitmap is returned; for 90 or 270 degrees its width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
