/*
 * Static helpers for loading media-store images at a size the heap can hold.
 * calculateMaxBitmapSize and computeSizeLimit turn the free-memory estimate from availableMemory
 * into a side length in pixels. That value suits the limit argument of loadBitmapFromMediaStore.
 * That method reads the image bounds, picks a power-of-two sample size with calculateInSampleSize,
 * decodes, rotates by the given orientation and, on request, returns a mutable bitmap.
 * angleBetweenPoints is a separate plane-geometry helper.
 */
package com.talrito.editor.libcollagelib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talrito.editor.R;

import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {

    public static boolean lowMemory = false;
    public static boolean debugMode = false;
    public static Bitmap loadingBitmap, emptyBitmap, errorBitmap;
    public static boolean reuseBitmaps;

    // the built display options are not kept
    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.loadimg);
        builder.showImageForEmptyUri(R.drawable.ic_empty);
        builder.showImageOnFail(R.drawable.ic_error);
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.build();
    }

    /**
     * Expects options filled by a bounds-only decode. E.g. 4000x3000 against 1000x1000 halves to
     * 2000x1500; at 2 that gives 1000x750, neither above 1000, so 2 is returned. An image already
     * within the request returns 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Double inSampleSize until both halved dimensions fit within the requested size.
            while (halfHeight / inSampleSize > reqHeight
                    || halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static void initialize(Context c)
    {
    }

    /**
     * Shrinks the side so that count squares together cover the area of one maxSize square; e.g. 4
     * images with maxSize 2048 get 1024 each.
     */
    private static int scaleBySqrtCount(int count, float maxSize) {
        return (int) (maxSize / Math.sqrt(count));
    }

    /**
     * The side length is the square root of the estimated free bytes over a per-API cost, capped
     * at maxSize. E.g. 30,000,000 bytes over 30 is 1,000,000, root 1000, below a 2048 cap. A
     * non-positive root, as when the estimate is negative, falls back to maxSize.
     */
    public static int computeSizeLimit(Context ctx, float maxSize) {
        double IMAGE_MEMORY_COST = Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB ? 160 : 30;

        int result = (int)Math.sqrt(availableMemory() / IMAGE_MEMORY_COST);
        if(result > 0) {
            return (int) Math.min(result, maxSize);
        }
        else {
            return (int) maxSize;
        }
    }

    /**
     * Heap ceiling minus the heap in use (allocated minus free), minus native heap allocation; it
     * can go negative when native allocations exceed the remaining Java headroom.
     */
    public static double availableMemory()
    {
        double totalMem = Runtime.getRuntime().maxMemory();
        double allocMem = Runtime.getRuntime().totalMemory();
        double freeMem = Runtime.getRuntime().freeMemory();
        double nativeHeap = Debug.getNativeHeapAllocatedSize();

        return totalMem - (allocMem - freeMem) - nativeHeap;
    }

    /**
     * Same estimate as computeSizeLimit split among count images and capped by scaleBySqrtCount;
     * e.g. 30,000,000 bytes, cost 30, count 4: 30,000,000 / 120 = 250,000, root 500, under the
     * 1024 cap for maxSize 2048, so 500.
     */
    public static int calculateMaxBitmapSize(Context ctx, int count, float maxSize)
    {
        double IMAGE_MEMORY_COST = Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB ? 160 : 30;

        int result = (int)Math.sqrt(availableMemory() / (count * IMAGE_MEMORY_COST));
        if(result > 0) {
            return Math.min(result, scaleBySqrtCount(count, maxSize));
        }
        else {
            return scaleBySqrtCount(count, maxSize);
        }
    }

    @SuppressLint("NewApi")
    public static Bitmap loadBitmapFromMediaStore(Context context, long imageId, int orientation, int limit, boolean mutable) {
        Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(imageId));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        AssetFileDescriptor assetFileDescriptor = null;

        try {
            assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (assetFileDescriptor == null) {
            return null;
        }

        // The same descriptor is decoded twice, then closed.
        BitmapFactory.decodeFileDescriptor(assetFileDescriptor.getFileDescriptor(), null, options);

        BitmapFactory.Options bOps = new BitmapFactory.Options();
        // Both target sides use limit, so the longer side decides; since sampling only divides by
        // powers of two, a side can still come out near twice limit, e.g. 4000 with limit 1000
        // decodes at 2000.
        bOps.inSampleSize = calculateInSampleSize(options, limit, limit);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && mutable) bOps.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(assetFileDescriptor.getFileDescriptor(), null, bOps);
        try {
            assetFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }

        // rotateBitmap may return the same object, so the original is recycled only when a new
        // rotated bitmap replaced it.
        Bitmap rotBit = rotateBitmap(bitmap,orientation);
        if(rotBit != null && bitmap != rotBit)
        {
            bitmap.recycle();
        }

        // If mutability was asked for but not obtained, a mutable ARGB_8888 copy is returned and
        // the immutable one recycled.
        if(!rotBit.isMutable() && mutable)
        {
            Bitmap nBitmap = rotBit.copy(Bitmap.Config.ARGB_8888, true);
            if(nBitmap != rotBit)
            {
                rotBit.recycle();
            }
            return nBitmap;
        }
        else return rotBit;
    }

    // angle in degrees of the direction from (p2x, p2y) to (p1x, p1y), kept within [-180, 180]
    public static float angleBetweenPoints(float p1x, float p1y, float p2x, float p2y)
    {
        float angle = 0.0f;
        // Each branch covers one quadrant of p1 around p2 and adds an arctangent to a base of 0,
        // 90, 180 or 270; e.g. p1 (1,1), p2 (0,0) takes the second branch, atan(1) = 45.
        // Coincident points match no branch and give 0.
        if(p1x >= p2x && p1y < p2y)
        {
            angle = (float)(270 + java.lang.Math.toDegrees(java.lang.Math.atan(((double)(p1x - p2x)/(double)(p2y - p1y)))));
        }
        else if(p1x > p2x && p1y >= p2y)
        {
            angle = (float)java.lang.Math.toDegrees(java.lang.Math.atan((double)(p1y - p2y)/(double)(p1x - p2x)));
        }
        else if(p1x <= p2x && p1y > p2y)
        {
            angle = (float)(90 + java.lang.Math.toDegrees(java.lang.Math.atan(((double)(p2x - p1x)/(double)(p1y - p2y)))));
        }
        else if(p1x < p2x && p1y <= p2y)
        {
            angle = 180 + (int)(java.lang.Math.toDegrees(java.lang.Math.atan((double)(p2y - p1y)/(double)(p2x - p1x))));
        }

        // Angles past 180 fold into the negative half; e.g. p1 (0,-1) from p2 (0,0) gives 270 in
        // the first branch, returned as -90.
        if(angle < -180) angle += 360;
        if(angle > 180) angle -= 360;

        return angle;
    }

    /**
     * Rotates with filtering into a new bitmap for 90, 180 or 270; orientation 0 hands back the
     * input object itself, which lets loadBitmapFromMediaStore tell whether to recycle the
     * original.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 90:
                matrix.postRotate(90);
                break;
            case 180:
                matrix.postRotate(180);
                break;
            case 270:
                matrix.postRotate(270);
                break;
        }

        if(orientation != 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }
        else return bitmap;
    }
}
