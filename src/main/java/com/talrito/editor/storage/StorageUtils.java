/*
 * Collects storage mount points from the EXTERNAL_STORAGE and SECONDARY_STORAGE environment
 * variables, falling back to the Environment external directory. The static initializer reads
 * these sources once, when the class loads. The first getStorageDirs call builds and caches the
 * array, and later calls return that same array.
 */
package com.talrito.editor.storage;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class StorageUtils {

    public static final String externalStoragePath;
    /**
     * Public and not final, but it is read only when the cache is first built.
     */
    public static String secondaryStoragePath;
    public static File externalStorageDir;
    private static File[] cachedDirs;

    static {
        externalStoragePath = System.getenv("EXTERNAL_STORAGE");
        secondaryStoragePath = System.getenv("SECONDARY_STORAGE");
        externalStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File[] getStorageDirs() {
        // Returns the cached array itself, so a caller that writes into it changes what later
        // callers receive.
        if (cachedDirs != null)
            return cachedDirs;
        return computeStorageDirs();
    }

    /**
     * The primary storage (the EXTERNAL_STORAGE path, else the Environment directory), then each
     * path of the colon-separated SECONDARY_STORAGE list if set.
     */
    private static File[] computeStorageDirs() {
        List<File> dirs = new ArrayList<File>();

        if (externalStoragePath != null) {
            dirs.add(new File(externalStoragePath));
        } else if (externalStorageDir != null)
            dirs.add(externalStorageDir);

        // Split on File.pathSeparator. For example, "/mnt/sd2:/mnt/usb" adds two entries after the
        // primary one.
        if (secondaryStoragePath != null)
            for (String path : secondaryStoragePath.split(File.pathSeparator))
                dirs.add(new File(path));

        cachedDirs = new File[dirs.size()];
        for (int i = 0; i < dirs.size(); i++)
            cachedDirs[i] = dirs.get(i);

        return cachedDirs;
    }

}
