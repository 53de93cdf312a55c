/*
 * Shows the images chosen so far as thumbnails in the selection panel, reading paths from a list
 * owned by the activity. Tapping a thumbnail asks the activity to removeSelectedImage at that
 * index. The adapter never changes the list itself, so updating the list and notifying this
 * adapter are left to the activity.
 */
package com.talrito.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActImageSelectionFrameActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SelectionPanelAdapter extends RecyclerView.Adapter<SelectionPanelAdapter.SelectionViewHolder> {
    ActImageSelectionFrameActivity activity;
    /**
     * Selected file paths, kept by reference from the caller.
     */
    ArrayList<String> paths;

    public SelectionPanelAdapter(ActImageSelectionFrameActivity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public class SelectionViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;

        public SelectionViewHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.ivImageSelectoinPanelRawThumb);
        }
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder selectionViewHolder, int i) {
        // error_image is shown when a path can't be loaded.
        Glide.with(this.activity).load(this.paths.get(i)).error(R.drawable.error_image).into(selectionViewHolder.thumb);
        selectionViewHolder.thumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes the bind-time index i, e.g. tapping the first thumbnail removes index 0.
                SelectionPanelAdapter.this.activity.removeSelectedImage(i);
            }
        });
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectionViewHolder(this.activity.getLayoutInflater().inflate(R.layout.image_selection_panel_raw, viewGroup, false));
    }
}
