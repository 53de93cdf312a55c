/*
 * Supplies a RecyclerView with exactly one cell, an inflated view labelled with the gallery
 * string. Tapping the cell paints it in the selected colour and reports its adapter position, 0
 * for the single item, to the collage listener. Binding resets the background to the default
 * colour, so the highlight lasts only until the cell is next bound.
 */
package com.talrito.editor.pattern;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;

/**
 * The header row of the pattern picker: its cell reports its position to the listener; index 0 asks
 * the host to pick an image from storage.
 */
public class PatternHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ImageSelectAdapter.CollageListener listener;
    int defaultColor;
    int selectedColor;

    /**
     * defaultColor is applied on each bind and selectedColor on each tap.
     */
    public PatternHeaderAdapter(ImageSelectAdapter.CollageListener listener, int defaultColor, int selectedColor) {
        this.listener = listener;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(R.string.pattern_gallery);
        holder.itemView.setBackgroundColor(defaultColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pattern_header_cell, parent, false);
        // The listener reads the holder's adapter position at tap time, not the position the
        // holder had when it was created.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundColor(selectedColor);
                listener.onPositionSelected(holder.getAdapterPosition());
            }
        });
        return holder;
    }
}
