package com.talrito.editor.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the result of an image pick: the picked image's file path goes into selectedPath (a content
 * image is first copied into the cache folder), then the callback is told.
 */
public class ImagePicker {

    public interface Callback {
        void onSourceReady();
    }

    Activity activity;
    Callback callback;
    public String selectedPath;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * data must carry a Uri; a file Uri is used in place, any other scheme is copied.
     */
    public void handleResult(Intent data) {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            selectedPath = uri.getPath();
        } else {
            // One fixed name, so each copied pick overwrites the previous copy.
            File copy = new File(activity.getCacheDir(), "picked_image");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // A failed copy keeps the old selectedPath and skips the callback.
                return;
            }
            selectedPath = copy.getAbsolutePath();
        }
        // callback must be set before a result arrives.
        callback.onSourceReady();
    }
}
