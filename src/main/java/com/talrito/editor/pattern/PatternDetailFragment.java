/*
 * Shows a pattern's preview images as a four-column grid loaded from the URLs in urlList, with a
 * name header and a back button. It also provides static storage helpers: getPatternDir resolves a
 * folder under the app files directory's pattern folder, and sortByModifiedDesc orders files
 * newest first. zipUrl, name, urlList and imageUrl are saved in onSaveInstanceState and restored
 * in onCreate. Because onCreateView builds the grid from urlList, urlList must hold an array
 * before the view is created.
 */
package com.talrito.editor.pattern;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class PatternDetailFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    PatternGridAdapter adapter;
    Context context;
    String imageUrl;
    String name = "";
    String zipUrl;
    String[] urlList;
    View downloadButton;

    /**
     * Builds the path from PackageInfo's data directory plus "/files". Any exception, such as the
     * package not being found, yields null.
     */
    public static String getAppDataDir(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.applicationInfo.dataDir + "/files";
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns <files dir>/pattern/<folderName>, creating only the last level; with an empty
     * folderName this is the pattern root. Returns null when no context or data dir is available.
     */
    public static File getPatternDir(Context context, String folderName) {
        if (context == null) {
            return null;
        }
        // getFilesDir is used first; the PackageInfo route is only a fallback when it is null.
        File file = context.getFilesDir();
        if (file == null) {
            String appDataDir = getAppDataDir(context);
            if (appDataDir == null) {
                return null;
            }
            File downloadDirectory = new File(appDataDir + "/pattern/" + folderName);
            downloadDirectory.mkdir();
            return downloadDirectory;
        }
        File downloadDirectory = new File(file.getAbsolutePath() + "/pattern/" + folderName);
        downloadDirectory.mkdir();
        return downloadDirectory;
    }

    /**
     * Sorts the array in place.
     */
    public static void sortByModifiedDesc(File[] files) {
        Arrays.sort(files, new ModifiedTimeComparator());
    }


    /**
     * Newer first. For example, times 100 and 200 compare as 1, so the file at 200 sorts ahead.
     * Equal times return 0, and the sort, being stable, keeps their existing order.
     */
    static class ModifiedTimeComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            if (file1.lastModified() < file2.lastModified())
                return 1;
            if (file1.lastModified() > file2.lastModified())
                return -1;
            return 0;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        // Reads back the same four keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            zipUrl = savedInstanceState.getString("zipUrl");
            name = savedInstanceState.getString("name");
            urlList = savedInstanceState.getStringArray("urlList");
            imageUrl = savedInstanceState.getString("imageUrl");
            // On the first create adapter is still null, since it is built in onCreateView; the restored
            // urlList is passed to it there.
            if (adapter == null) {
                return;
            }
            if (urlList == null) {
                return;
            }
            adapter.setUrls(urlList);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pattern_detail, container, false);
        context = view.getContext();
        recyclerView = view.findViewById(R.id.recycler_view_pattern_detail);
        recyclerView.setHasFixedSize(true);
        // Four cells per row.
        layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        // urlList must be set before this runs, since the adapter's getItemCount() reads urls.length.
        adapter = new PatternGridAdapter(context, urlList);
        recyclerView.setAdapter(adapter);

        // The name is shown only when an image URL is also set.
        if (imageUrl != null) {
            ((TextView) view.findViewById(R.id.text_view_name_pattern_detail)).setText(name);
        }
        downloadButton = view.findViewById(R.id.text_view_pattern_download);
        ProgressBar progress = view.findViewById(R.id.progress_bar_pattern_download);
        downloadButton.setOnClickListener(clickListener);
        View progressContainer = view.findViewById(R.id.pattern_detail_progress_container);
        view.findViewById(R.id.button_pattern_detail_back).setOnClickListener(clickListener);
        return view;
    }

    /**
     * Initialised at construction, so it already exists when onCreateView attaches it to the
     * buttons.
     */
    View.OnClickListener clickListener = new PatternDetailBackListener();

    class PatternDetailBackListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Acts only on the back button's id, handing off to the activity's back handling.
            if (view.getId() == R.id.button_pattern_detail_back) {
                getActivity().onBackPressed();
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("zipUrl", zipUrl);
        outState.putString("name", name);
        outState.putStringArray("urlList", urlList);
        outState.putString("imageUrl", imageUrl);
    }
}
