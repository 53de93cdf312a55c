/*
 * Lists album folders as rows in a RecyclerView for the image-picking activity, each row showing a
 * thumbnail, the folder name and an image count. The adapter reads the list it was given by
 * reference and never copies it, so changes to that list only appear after a notify call. A row
 * tap calls the activity's openAlbum with the folder id and name, but only while the activity's
 * bottom sheet is not expanded.
 */
package com.talrito.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActImageSelectionFrameActivity;
import com.talrito.editor.model.AlbumFolder;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    /**
     * Host activity, used as the Glide scope, as the inflater source and as the target of row
     * taps; its bottomSheetBehavior field is read on every tap.
     */
    ActImageSelectionFrameActivity activity;
    ArrayList<AlbumFolder> albums;

    public AlbumAdapter(ActImageSelectionFrameActivity activity, ArrayList<AlbumFolder> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    /**
     * Holds the four child views of albums_raw, looked up once per inflated row so that binding
     * doesn't search the layout again.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView countText;
        TextView folderName;
        RelativeLayout container;

        public AlbumViewHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.ivAlbumsRawThumb);
            this.folderName = view.findViewById(R.id.tvAlbumsRawFolderName);
            this.countText = view.findViewById(R.id.tvAlbumsRawCount);
            this.container = view.findViewById(R.id.rlAlbumsRaw);
        }
    }
    @Override
    public void onBindViewHolder(AlbumViewHolder albumViewHolder, int i) {
        // Glide loads the thumbnail path asynchronously and shows error_image if loading fails.
        Glide.with(this.activity).load(this.albums.get(i).getThumbnailPath()).error(R.drawable.error_image).into(albumViewHolder.thumb);
        albumViewHolder.folderName.setText(this.albums.get(i).getFolderName());
        // Joins the count and the localized images string with one space, e.g. 12 followed by that
        // string.
        albumViewHolder.countText.setText(this.albums.get(i).getImageCount() + " " + this.activity.getResources().getString(R.string.images));
        // The listener reads albums.get(i) when tapped, not at bind time, so it uses whatever sits
        // at index i in the list at that moment.
        albumViewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Taps are ignored while the bottom sheet is expanded, so the album under the sheet
                // is not opened.
                if (AlbumAdapter.this.activity.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    AlbumAdapter.this.activity.openAlbum(AlbumAdapter.this.albums.get(i).getFolderId(), AlbumAdapter.this.albums.get(i).getFolderName());
                }
            }
        });
    }
    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so RecyclerView adds the row itself, while the parent
        // still supplies the layout params.
        return new AlbumViewHolder(this.activity.getLayoutInflater().inflate(R.layout.albums_raw, viewGroup, false));
    }
}
