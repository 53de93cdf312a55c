/*
 * Runs MediaFileScanner against a fake media store and real files under the first storage
 * directory, then checks which paths it collects. Store answers every query with a cursor that the
 * test fills before registering the provider under the "media" authority. The AsyncTask executor
 * is made inline, so startScan finishes before the assertions run. The test expects several
 * results: files unknown to the store are listed, and so is a folder holding .nomedia. Files
 * inside that folder are not listed, and neither is an indexed file whose stored time matches. A
 * store row whose file is absent from disk is listed.
 */
package com.talrito.editor.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaFileScannerTest {
    /** The media store: answers every query with the rows a test put in. */
    public static class Store extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric builds sees the cursor the test
         * assigns. It must be set before the scan queries it.
         */
        static MatrixCursor rows;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores uri, projection, selection, arguments and order, so every query returns this
         * same cursor object.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Creates the folder chain and an empty file. createNewFile returns false rather than throwing
     * when the file already exists, so a rerun still works.
     */
    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    @Test
    public void scanSkipsNomediaFoldersAndReconcilesWithTheStore() throws Exception {
        // Canonical form removes symlinks and relative parts, so the string comparisons against
        // scanner.paths line up.
        File root = StorageUtils.getStorageDirs()[0].getCanonicalFile();
        File dcim = new File(root, "DCIM");
        File fresh = file(dcim, "a.jpg");
        File indexed = file(dcim, "b.jpg");
        File hidden = new File(root, "Hidden");
        file(hidden, ".nomedia");
        File hiddenImage = file(hidden, "c.jpg");
        File gone = new File(root, "gone.jpg");
        Store.rows = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED});
        // DATE_MODIFIED is in seconds while lastModified is in milliseconds, hence the division:
        // 1234567 ms is stored as 1234.
        Store.rows.addRow(new Object[]{indexed.getPath(), indexed.lastModified() / 1000});
        // No file is ever created at this path, so the store holds a row for a file that doesn't
        // exist.
        Store.rows.addRow(new Object[]{gone.getPath(), 0L});
        Robolectric.setupContentProvider(Store.class, "media");
        // Runs AsyncTask work on the calling thread, so startScan has completed by the time the
        // assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        MediaFileScanner scanner = new MediaFileScanner(RuntimeEnvironment.getApplication());
        scanner.startScan();
        assertTrue(scanner.paths.contains(fresh.getPath()));
        assertTrue(scanner.paths.contains(hidden.getPath()));
        assertFalse(scanner.paths.contains(hiddenImage.getPath()));
        assertFalse(scanner.paths.contains(indexed.getPath()));
        assertTrue(scanner.paths.contains(gone.getPath()));
    }
}
