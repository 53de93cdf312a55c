/*
 * Shows every saved file in a three-column grid. The paths come from getCreationPaths, which
 * ActCreationViewerActivity also calls, so a grid position and a viewer page index refer to the
 * same ordering.
 */
package com.talrito.editor.allactivity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.adapter.MyCreationAdapter;
import com.talrito.editor.packageutils.ImageSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A grid of the pictures the app has saved, newest first.
 */
public class ActMyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        RecyclerView grid = findViewById(R.id.rvMyCreation);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new MyCreationAdapter(this, getCreationPaths(this)));
    }

    /** The paths of the files in the creations folder (Pictures plus R.string.directory), newest first. */
    public static ArrayList<String> getCreationPaths(Context context) {
        // The filter keeps regular files only, so subfolders are left out. listFiles returns null
        // when the folder is missing or unreadable.
        File[] files = ImageSaver.creationsDir(context).listFiles(File::isFile);
        ArrayList<String> paths = new ArrayList<>();
        // A null listing gives an empty list instead of an exception.
        if (files != null) {
            // Sorts by modification time, descending: files stamped 100 and 200 come out as 200
            // then 100.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
