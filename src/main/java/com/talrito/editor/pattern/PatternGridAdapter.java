/*
 * Shows remote images in a grid, loading each cell from its URL with Picasso. The item count is
 * the length of urls, so urls must be non-null while the adapter is attached. setUrls swaps the
 * array and rebinds every cell.
 */
package com.talrito.editor.pattern;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.talrito.editor.R;

public class PatternGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    String[] urls;

    public PatternGridAdapter(Context context, String[] urls) {
        inflater = LayoutInflater.from(context);
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        return urls.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cell layout's root view must implement Picasso's Target, or this cast throws.
        Picasso.with(holder.itemView.getContext()).load(Uri.parse(urls[position])).into((Target) holder.itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pattern_detail_grid_cell, parent, false);
        return new GridViewHolder(view);
    }

    /**
     * Replaces the array reference and redraws all cells.
     */
    public void setUrls(String[] urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        public GridViewHolder(View itemView) {
            super(itemView);
            ImageView iv = itemView.findViewById(R.id.pattern_detail_grid_image_view);
        }
    }
}
