/*
 * Shows the images of one album as thumbnails for the selection activity. Tapping a thumbnail
 * hands its file path to the activity's addSelectedImage, subject to two checks: the activity's
 * bottom sheet must not be expanded, and the file must be at least 1024 bytes. The list is the
 * caller's own, so an index lookup follows whatever the list holds at tap time.
 */
package com.talrito.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActImageSelectionFrameActivity;
import com.talrito.editor.model.ImageItem;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    ActImageSelectionFrameActivity activity;
    ArrayList<ImageItem> images;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;

        public ImageViewHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.ivAlbumsImagesRawThumb);
        }
    }

    public ImageAdapter(ActImageSelectionFrameActivity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int i) {
        // Glide loads the file path and shows error_image when it can't be decoded.
        Glide.with(this.activity).load(this.images.get(i).getPath()).error(R.drawable.error_image).into(imageViewHolder.thumb);
        imageViewHolder.thumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Files under 1024 bytes give 0 after integer division, for example 900 / 1024 =
                // 0, so empty or tiny files are never added. The tap is also ignored while the
                // sheet is expanded.
                if (ImageAdapter.this.activity.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED && ((int) (new File(ImageAdapter.this.images.get(i).getPath()).length() / 1024)) != 0) {
                    // Reached only for a file of 1024 bytes or more; java.io.File reports length 0
                    // for a path that doesn't exist, so such a path never gets here.
                    ImageAdapter.this.activity.addSelectedImage(ImageAdapter.this.images.get(i).getPath());
                }
            }
        });
    }
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows come from albums_images_raw, inflated through the activity's own inflater.
        return new ImageViewHolder(this.activity.getLayoutInflater().inflate(R.layout.albums_images_raw, viewGroup, false));
    }
}
