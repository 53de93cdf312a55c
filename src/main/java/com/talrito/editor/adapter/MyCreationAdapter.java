/*
 * Shows saved creations, given as file paths, as a grid of previews. Tapping a preview opens
 * ActCreationViewerActivity with the path, its index and an isFromMain flag, then finishes the
 * host. The click handler casts the context to ActMyCreationActivity, so the adapter must be built
 * with that activity as its context.
 */
package com.talrito.editor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActCreationViewerActivity;
import com.talrito.editor.allactivity.ActMyCreationActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.PreviewViewHolder> {

    private ArrayList<String> paths = new ArrayList<>();
    private Context context;
    /**
     * Index of the last tapped preview; it is set on click but not read in this class.
     */
    int selectedPosition;


    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Ids equal positions, and with setHasStableIds(true) RecyclerView treats the item at a
     * position as keeping that identity.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a recycled holder only for the
     * same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;

        public PreviewViewHolder(View view) {
            super(view);
            this.preview = view.findViewById(R.id.gallery_image_preview_item);
        }
    }

    public MyCreationAdapter(Context context, ArrayList<String> paths) {
        this.paths = new ArrayList<>();
        this.context = context;
        LayoutInflater.from(context);
        // The caller's list replaces the empty one and is kept by reference.
        this.paths = paths;
        setHasStableIds(true);
    }


    @Override
    public void onBindViewHolder(PreviewViewHolder previewViewHolder, @SuppressLint("RecyclerView") final int i) {

        final String path = this.paths.get(i);
        Glide.with(this.context).load(path).into(previewViewHolder.preview);
        previewViewHolder.preview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyCreationAdapter.this.selectedPosition = i;
                Intent intent = new Intent(MyCreationAdapter.this.context, ActCreationViewerActivity.class);
                // The viewer receives the path under img_path and the index under id, e.g. tapping
                // the third preview sends id 2.
                intent.putExtra("img_path", MyCreationAdapter.this.paths.get(i));
                intent.putExtra("id", i);
                intent.putExtra("isFromMain", true);
                view.getContext().startActivity(intent);
                ((ActMyCreationActivity) MyCreationAdapter.this.context).finish();
            }
        });
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PreviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.open_gallery_adapter, viewGroup, false));
    }
}
