/*
 * Shows a list of GalleryBean items, each as an image that Glide loads from the bean's URL,
 * together with the bean's name. No click handling is attached, so the rows are display only.
 */
package com.talrito.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.gallerybean.GalleryBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rv Adapter
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    /**
     * The caller's list, read directly; a change to it needs a notify call before it shows.
     */
    private List<GalleryBean> beans;

    public GalleryAdapter(List<GalleryBean> beans) {
        super();
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    @Override
    public void onBindViewHolder(GalleryViewHolder galleryViewHolder, int i) {
        GalleryBean galleryBean = beans.get(i);
        // Glide is scoped to the image view's own context, so the adapter needs no Context field;
        // no error placeholder is set here.
        Glide.with(galleryViewHolder.thumb.getContext()).load(galleryBean.getImageUrl()).into(galleryViewHolder.thumb);
        galleryViewHolder.nameText.setText(galleryBean.getName());
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_layout, viewGroup, false);
        return new GalleryViewHolder(view);
    }

    /**
     * Static because it needs nothing from the adapter instance; it keeps the two views found once
     * per inflated row.
     */
    static class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView nameText;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.fruit_image);
            nameText = itemView.findViewById(R.id.fruitname);
        }
    }
}
