/*
 * Lists saved pattern folders for deletion. Each row shows the first image that
 * PatternRepository.listPaths returns for its folder, plus a delete button that reports the row's
 * adapter position to a DeleteClickListener. The owner supplies folder paths through the
 * constructor or setPaths, and must call setListener before any button is tapped.
 */
package com.talrito.editor.pattern;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;

import java.util.Collections;
import java.util.List;

public class PatternDeleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount() works before paths are set; a null list passed in would throw on size().
     */
    List<String> paths = Collections.emptyList();
    /**
     * Called from each holder's delete button, and stays null until setListener is called.
     */
    DeleteClickListener listener;
    private LayoutInflater inflater;

    public PatternDeleteAdapter(Context context, List<String> paths) {
        inflater = LayoutInflater.from(context);
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the first entry found in the folder is used as its thumbnail, and it is decoded
        // again on every bind.
        String picture = PatternRepository.listPaths(paths.get(position)).get(0).path;
        ((DeleteViewHolder) holder).patternView.setImageBitmap(BitmapFactory.decodeFile(picture));
    }

    @Override
    public DeleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it yet.
        View view = inflater.inflate(R.layout.pattern_delete_row_layout, parent, false);
        return new DeleteViewHolder(view);
    }

    /**
     * Keeps the given list object itself, then rebinds every row.
     */
    public void setPaths(List<String> patterns) {
        this.paths = patterns;
        notifyDataSetChanged();
    }

    public void setListener(DeleteClickListener listener) {
        this.listener = listener;
    }





    class DeleteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView deleteButton, patternView;

        public DeleteViewHolder(View itemView) {
            super(itemView);
            patternView = itemView.findViewById(R.id.pattern_delete_image_view);
            deleteButton = itemView.findViewById(R.id.pattern_delete_row_button);
            // Only the delete button listens for taps; the rest of the row does not.
            deleteButton.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it reflects any inserts or removals made since
            // the row was bound.
            listener.onItemClick(getAdapterPosition());
        }

    }


    public interface DeleteClickListener {
        void onItemClick(int pos);
    }


}
