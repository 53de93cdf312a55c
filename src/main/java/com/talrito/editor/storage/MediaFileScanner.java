package com.talrito.editor.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class MediaFileScanner {


    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED};
    Context context;
    int selectedIndex;
    ArrayList<String> paths;
    private TreeSet<File> scannedFiles;


    public MediaFileScanner(Context context) {
        this.context = context;
    }

    public void startScan() {
        scannedFiles = new TreeSet<>();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
            new ScanTask().execute();
        }
    }

    //Scans the storage recursively and reconciles it with the media store
    class ScanTask extends AsyncTask<Void, Void, Void> {

        /**
         * Visits each canonical path once through scannedFiles, which also stops loops through
         * symlinks that resolve to an already visited directory.
         */
        private void scanDirectory(File baseDir) throws IOException {

            //Skip scanning "/storage" and "/system"
            if (baseDir.equals(new File("/storage")) || baseDir.equals(new File("/system")))
                return;

            //Add the current directory if it's not already added. Stop if it has been added.
            if (!scannedFiles.add(baseDir))
                return;

            //Scan only directories that do not contain a ".nomedia" file
            if (baseDir.isDirectory() && !new File(baseDir, ".nomedia").exists()) {
                // listFiles returns null on I/O or permission errors; that directory is then left
                // with no children scanned.
                File files[] = baseDir.listFiles();
                if (files == null)
                    return;

                //Scan each children of this directory; one that cannot be canonicalised is skipped
                for (File file : files) {
                    try {
                        scanDirectory(file.getCanonicalFile());
                    } catch (IOException ignored) {
                    }
                }
            }
        }


        /**
         * After the disk walk, scannedFiles is reconciled with the media store: entries whose file
         * is gone, or newer on disk than the store's record, are kept; entries the store already
         * has up to date are removed.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        protected void queryMediaStore() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                return;

            Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), PROJECTION, null, null, null);

            try {
                int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
                while (cursor.moveToNext()) {

                    try {
                        File file = new File(cursor.getString(dataIndex)).getCanonicalFile();

                        //Keep files that are missing or changed since the media store indexed them; drop the others.
                        if (!file.exists() || file.lastModified() / 1000 > cursor.getLong(dateIndex))
                            scannedFiles.add(file);
                        else
                            scannedFiles.remove(file);
                    } catch (IOException ignored) {
                        // A path that cannot be canonicalised is skipped; later rows are still
                        // reconciled.
                        continue;
                    }
                }
            } finally {
                cursor.close();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            File[] dirs = StorageUtils.getStorageDirs();
            if (dirs == null)
                return null;

            for (File mount : dirs) {
                // The legacy emulated mount is swapped for /storage/emulated/0 when that exists,
                // so both spellings scan the same tree.
                if ((mount.getAbsolutePath().endsWith("storage/emulated/legacy") || mount.getAbsolutePath().endsWith("storage/emulated/legacy/")) && (new File("/storage/emulated/0/").exists()))
                    mount = new File("/storage/emulated/0/");

                try {
                    scanDirectory(mount.getCanonicalFile());
                } catch (IOException ignored) {
                    continue;
                }

                //Query the media store, trying up to three times
                for (int i = 0, done = 0; done == 0 && i < 3; ) {
                    try {
                        queryMediaStore();
                        done = 1;
                    } catch (Exception ignored) {
                        if (++i < 3)
                            SystemClock.sleep(1000);
                    }
                }

                // clone list
                paths = new ArrayList<>(scannedFiles.size());
                for (Iterator iterator = scannedFiles.iterator(); iterator.hasNext(); ) {
                    paths.add(((File) iterator.next()).getPath());
                }
                selectedIndex = -1;
            }

            return null;
        }

        //Start a new scan once this one has finished
        @Override
        protected void onPostExecute(Void result) {
            // Each finished scan schedules another, so scanning repeats for as long as this object
            // keeps running tasks.
            startScan();
        }
    }

}
