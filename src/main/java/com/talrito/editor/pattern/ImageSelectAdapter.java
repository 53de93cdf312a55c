/*
 * Shows a list of PatternItem thumbnails, each decoded from a file path or taken from a drawable
 * resource, and reports taps to a CollageListener. The click handler built in onCreateViewHolder
 * first repaints the previously selected row with the default colour. It then calls the listener
 * with the item or the position, depending on itemMode, and, when highlightSelection is on,
 * records the tapped position and paints that row. onBindViewHolder reads the same
 * selectedPosition and hasSelection state, so recycled rows keep the right colour. The click
 * handler resolves positions through the attached RecyclerView, so onAttachedToRecyclerView must
 * have run before any tap.
 */
package com.talrito.editor.pattern;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;

import java.util.ArrayList;

/**
 * Needed because onCreateViewHolder inflates rows with a null parent.
 */
@SuppressLint("InflateParams")
public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<PatternItem> items;
    CollageListener listener;
    /**
     * Defaults to 0 before any tap and becomes -1 after clearSelection, a value that matches no
     * row.
     */
    int selectedPosition;
    int selectedColor;
    View selectedView;
    int defaultColor;
    /**
     * Drives both FIT_XY scaling in each new holder and which listener callback a tap fires.
     */
    boolean itemMode = false;
    /**
     * Stays false until the first highlighted tap, so the default selectedPosition of 0 does not
     * paint row 0.
     */
    protected boolean hasSelection = false;
    protected int lastClickedPosition;
    boolean highlightSelection = true;
    RecyclerView recyclerView;
    /**
     * Attached to each row as it is created, so it must be set before rows are created for it to
     * take effect.
     */
    View.OnLongClickListener longClickListener;

    public ImageSelectAdapter(ArrayList<PatternItem> items,
                              CollageListener listener,
                              int defaultColor,
                              int selectedColor,
                              boolean itemMode,
                              boolean highlightSelection) {

        this.items = items;
        this.listener = listener;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        this.itemMode = itemMode;
        this.highlightSelection = highlightSelection;
    }


    public static class CollageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        /**
         * Until bindItem runs, the image shows the color_picker drawable.
         */
        public CollageViewHolder(View v, boolean fitXY) {
            super(v);
            imageView = v.findViewById(R.id.image_view_collage_icon);

            if (fitXY) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            imageView.setImageResource(R.drawable.color_picker);

        }


        /**
         * A file item is decoded from its path on every bind, on the thread that binds the row.
         */
        public void bindItem(PatternItem item) {
            if (item.isFile) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(item.path));
            } else {
                imageView.setImageResource(item.resId);
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollageViewHolder) holder).bindItem(items.get(position));
        // A rebound row takes the selected colour back when it is the highlighted selection, and
        // the default colour otherwise.
        if (selectedPosition != position || !hasSelection) {
            holder.itemView.setBackgroundColor(defaultColor);
        } else if (!highlightSelection) {
            holder.itemView.setBackgroundColor(defaultColor);
        } else {
            // For example, after a highlighted tap on row 3, only the holder bound at position 3
            // ends up here, and rebinding position 4 takes the first branch.
            holder.itemView.setBackgroundColor(selectedColor);
        }
    }

    @Override
    public CollageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null parent: the row is not given the RecyclerView's layout params at inflate time.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, null);

        // itemMode is passed in as the fitXY flag.
        CollageViewHolder viewHolder = new CollageViewHolder(itemLayoutView, itemMode);
        itemLayoutView.setOnLongClickListener(longClickListener);
        itemLayoutView.setOnClickListener(new View.OnClickListener() {
            private View highlighted;

            @Override
            public void onClick(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                // Finds the old selection's holder. It is null when that row is off screen or the
                // position is -1, and in that case onBindViewHolder fixes the colour when the row
                // is next bound.
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                if (vh != null) {
                    highlighted = vh.itemView;
                    if (highlighted != null) {
                        highlighted.setBackgroundColor(defaultColor);
                    }
                }
                View previousView = selectedView;
                if (itemMode) {
                    listener.onItemSelected(items.get(position));
                } else {
                    listener.onPositionSelected(position);
                }
                if (highlightSelection) {
                    lastClickedPosition = position;
                    selectedPosition = position;
                    view.setBackgroundColor(selectedColor);
                    hasSelection = true;
                } else {
                    // Without highlighting, the tapped row is painted the default colour and
                    // selectedPosition is left unchanged.
                    view.setBackgroundColor(defaultColor);
                }
            }
        });

        return viewHolder;
    }


    /**
     * selectedPosition is kept, so the same index stays highlighted in the new list.
     */
    public void setItems(ArrayList<PatternItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Visible rows are not repainted here; they take the default colour only when next bound.
     */
    public void clearSelection() {
        selectedView = null;
        selectedPosition = -1;
    }


    public interface CollageListener {
        void onItemSelected(PatternItem item);

        void onPositionSelected(int pos);
    }
}
