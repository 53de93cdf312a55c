/*
 * Shows the filter icons in a RecyclerView and keeps one of them highlighted. Each item view is
 * registered with the adapter itself as its click handler. A click moves the highlight, reports
 * the position to the SelectionListener and then to the ItemClickListener. Because item views are
 * recycled, the selection is kept as a position, and onBindViewHolder reapplies the right
 * background to every row it binds.
 */
package com.talrito.editor.lyrebirdlib;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;

@SuppressLint("InflateParams")
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> implements View.OnClickListener {

    public int[] filterIcons;
    ItemClickListener itemClickListener;
    /**
     * The view highlighted last. It can belong to a recycled row by now.
     */
    View selectedView;
    int normalBackground;
    int selectedBackground;
    RecyclerView recyclerView;
    SelectionListener selectionListener;
    /**
     * Only positions strictly above this index get the badge: with 5, position 6 is the first
     * badged row.
     */
    int proStartIndex=100;
    boolean showPro = false;
    public FilterAdapter(int[] filterIcons,
                         ItemClickListener itemClickListener,
                         int normalBackground,
                         int selectedBackground, int proStartIndex, boolean showPro) {
        this.filterIcons = filterIcons;
        this.itemClickListener = itemClickListener;
        this.normalBackground = normalBackground;
        this.selectedBackground = selectedBackground;
        this.proStartIndex = proStartIndex;
        this.showPro = showPro;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Highlights the view laid out for the adapter position, if any; the position is recorded
     * either way, so a row bound later takes the highlight.
     */
    public void selectPosition(int position) {
        if (selectedView != null) {
            selectedView.setBackgroundResource(normalBackground);
        }
        // Relies on onAttachedToRecyclerView having stored recyclerView. The setSelectionListener
        // listener must be set before this runs, because updateSelection calls it without a null
        // check.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        selectedView = holder != null ? holder.itemView : null;
        if (selectedView != null)
            selectedView.setBackgroundResource(selectedBackground);
        updateSelection(position);
    }

    @Override
    public int getItemCount() {
        return filterIcons.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        // The old highlight is found by its position instead of selectedView, because that view
        // may now show a different row. If the row is off screen there is no holder, and rebinding
        // restores its normal background later.
        RecyclerView.ViewHolder previousHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (previousHolder != null && previousHolder.itemView != null)
            ((previousHolder.itemView)).setBackgroundResource(normalBackground);


        if (selectedView != null) {
        }
        selectedPosition = position;
        // The selection listener is told before the item-click listener.
        selectionListener.onSelected(position);
        view.setBackgroundResource(selectedBackground);
        selectedView = view;
        itemClickListener.onItemClick(position);
    }
    public  int getSelectedPosition(){
        return selectedPosition;
    }
    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        boolean isPro=(showPro && position>proStartIndex)?true:false;
        holder.bind(filterIcons[position], isPro);
        // Rebinding sets the background both ways, so a recycled view never keeps another row's
        // highlight.
        int resId = selectedPosition == position ? selectedBackground : normalBackground;
        holder.itemView.setBackgroundResource(resId);

    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means any layout_ attributes on the layout's root are not
        // applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyrebird_library_viewitem, null);
        FilterViewHolder viewHolder = new FilterViewHolder(v);
        viewHolder.setItemClickListener(itemClickListener);
        v.setOnClickListener(this);
        return viewHolder;
    }

    public void updateSelection(int position) {
        selectedPosition = position;
        selectionListener.onSelected(position);
    }

    /**
     * Starts at 0, so the first item is highlighted until something else is selected.
     */
    private int selectedPosition;

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView filterImage,proBadge;

        public FilterViewHolder(View v) {
            super(v);
            filterImage = v.findViewById(R.id.filter_image);

            proBadge = v.findViewById(R.id.pro_imageview);
        }

        public void bind(int resId, boolean isPro) {
            filterImage.setImageResource(resId);
            if(isPro) {
                proBadge.setImageResource(R.drawable.pro);
            }
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
        }
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }
    public interface SelectionListener{
        public void onSelected(int position);
    }
}
