package com.talrito.editor.galleryliblibraries;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One grid cell: a folder cell carries the folder path and its image count, an image cell an empty
 * path and its selection count. Both show a thumbnail decoded from imagePath.
 */
public class GalleryImage {
    static final int THUMBNAIL_SIZE = 200;
    String path;
    String imagePath;
    public int count;
    public int selectedCount;

    public GalleryImage(String path, String imagePath) {
        this.path = path;
        this.imagePath = imagePath;
    }

    public String getPath() {
        return path;
    }

    /**
     * Decodes the image with the largest power-of-two sample size that keeps both sides at least
     * THUMBNAIL_SIZE.
     */
    public Bitmap getThumbnail() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        // A 4000x3000 image stops at sample size 8 (500x375); 16 would give 187 rows. Unreadable
        // files keep size 1.
        while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
