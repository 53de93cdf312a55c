package com.talrito.editor.packageutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.talrito.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Saves finished pictures into the app's creations folder (Pictures plus R.string.directory).
 */
public class ImageSaver {

    /**
     * The creations folder, where every saved picture goes and which My creations lists. It lies
     * inside external storage, the share root of res/xml/share_paths.xml.
     */
    public static File creationsDir(Context context) {
        // The two names are joined with no separator, so R.string.directory decides any slash
        // between them.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES
                + context.getString(R.string.directory));
    }

    /** Writes the picture as a new JPEG file in the creations folder and returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = creationsDir(context);
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        // The file is named by the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A write failure surfaces unchecked, so the caller gets no path.
            throw new UncheckedIOException(e);
        }
        return file.getAbsolutePath();
    }
}
