/*
 * Lists the patterns named in PatternPicker.recentPaths and deletes one after the user confirms.
 * reloadPatterns turns each name into a full path under the pattern root in patternPaths, which
 * the adapter displays. On confirm, the folder is removed from disk and the name is removed from
 * recentPaths at the same index. The list is then rebuilt and a "PatternDeleteFragment" fragment
 * result is posted. recentPaths is saved and restored under "sdList".
 */
package com.talrito.editor.pattern;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;

import java.io.File;
import java.util.ArrayList;

public class PatternDeleteFragment extends Fragment {

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private PatternDeleteAdapter adapter;
    private ArrayList<String> patternPaths = new ArrayList<String>();
    Context context;


    /**
     * Deletes children depth-first, then the file itself. Only the final delete's result is
     * returned, and that fails for a directory whose children could not all be removed.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }


    @SuppressLint("ResourceType")
    private void showDeleteConfirm(String path, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(getString(R.string.save_image_lib_save_image_message))
                .setCancelable(true)
                .setPositiveButton(getString(android.R.string.yes), new ConfirmDeleteListener(path, pos))
                .setNegativeButton(getString(android.R.string.cancel), new NoOpClickListener());
        builder.create().show();
    }


    class NoOpClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
        }
    }


    /**
     * Captures the folder path and row index at the time the dialog opens.
     */
    class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        final String path;
        final int position;

        ConfirmDeleteListener(String path, int position) {
            this.path = path;
            this.position = position;
        }

        public void onClick(DialogInterface dialog, int which) {
            File f = new File(path);
            if (f.exists()) {
                if (deleteRecursively(f)) {
                    // The row index also indexes recentPaths because patternPaths is built in the
                    // same order. For example, with ["a","b"], deleting row 1 removes "b".
                    PatternPicker.recentPaths.remove(position);
                    reloadPatterns();
                    // setPaths already notifies, so the following notifyDataSetChanged() notifies a second time.
                    adapter.setPaths(patternPaths);
                    adapter.notifyDataSetChanged();
                    // The bundle is empty, so the result key alone signals a deletion.
                    getParentFragmentManager().setFragmentResult("PatternDeleteFragment", new Bundle());
                }

            }

        }
    }

    class DeleteItemListener implements PatternDeleteAdapter.DeleteClickListener {
        @Override
        public void onItemClick(int position) {
            // adapter.paths is the same patternPaths list, so this is the full folder path.
            showDeleteConfirm(adapter.paths.get(position), position);
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Replaces the shared static list with the saved one.
            PatternPicker.recentPaths = bundle.getStringArrayList("sdList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_pattern_delete, container, false);
        context = v.getContext();
        recyclerView = v.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Filled before the adapter is built. The adapter keeps this same list object, so later
        // reloads change it in place.
        reloadPatterns();
        adapter = new PatternDeleteAdapter(context, patternPaths);
        adapter.setListener(new DeleteItemListener());
        recyclerView.setAdapter(adapter);
        v.findViewById(R.id.button_pattern_online_back).setOnClickListener(new BackClickListener());
        return v;
    }


    void reloadPatterns() {
        patternPaths.clear();
        if (PatternPicker.recentPaths != null && PatternPicker.recentPaths.size() > 0) {
            for (int i = 0; i < PatternPicker.recentPaths.size(); i++) {
                // For example, the entry "stripes" becomes "<files dir>/pattern/stripes", because
                // the empty folder name resolves to the pattern root.
                patternPaths.add(PatternDetailFragment.getPatternDir(getActivity(), "") + "/" + PatternPicker.recentPaths.get(i));
            }
        }
    }


    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("sdList", PatternPicker.recentPaths);
    }
}
