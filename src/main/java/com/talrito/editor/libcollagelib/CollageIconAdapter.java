/*
 * Lists icon resources in a RecyclerView and paints the item at selectedPosition with
 * selectedColor, the rest with normalColor. Taps reach the listener as either the icon's resource
 * id or its position. The click handler relies on the RecyclerView captured in
 * onAttachedToRecyclerView. The icon array is static, so every instance shows whichever array was
 * set last.
 */
package com.talrito.editor.libcollagelib;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;

@SuppressLint("InflateParams")
public class CollageIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int iconResId);
    }

    /**
     * The inflated item layout must contain image_view_collage_icon.
     */
    public static class IconViewHolder extends RecyclerView.ViewHolder {

        @SuppressWarnings("unused")
        private int imageResId;

        public ImageView iconView;

        public IconViewHolder(View v, boolean scaleToFill) {
            super(v);
            iconView = v.findViewById(R.id.image_view_collage_icon);
            if(scaleToFill)
            {
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        public void setIcon(int imageResId) {
            this.imageResId = imageResId;
            iconView.setImageResource(imageResId);
        }
    }

    public static int[] iconResIds;
    RecyclerView recyclerView;
    public int selectedPosition;
    int normalColor;
    int selectedColor;
    boolean useResourceIds = false;
    boolean selectOnClick = true;

    OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView r)
    {
        recyclerView = r;
    }

    /**
     * res picks both what the listener receives and center-crop scaling of icons; click decides
     * whether a tap moves the highlight.
     */
    public CollageIconAdapter(int[] resIds, OnItemClickListener l, int nColor, int sColor, boolean res, boolean click) {
        iconResIds = resIds;
        listener = l;

        normalColor = nColor;
        selectedColor = sColor;

        useResourceIds = res;
        selectOnClick = click;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((IconViewHolder)holder).setIcon(iconResIds[position]);

        // selectedPosition starts at 0, so the first icon is highlighted until a tap or an outside
        // assignment changes it.
        holder.itemView.setBackgroundColor((selectedPosition == position) ? selectedColor : normalColor);
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the item root's XML layout parameters are not applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item,null);
        IconViewHolder holder = new IconViewHolder(v, useResourceIds);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = recyclerView.getChildAdapterPosition(view);
                // The old highlight is cleared directly only if its holder is on screen;
                // off-screen rows get normalColor when rebound.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);

                if(holder != null &&holder.itemView != null)
                {
                    holder.itemView.setBackgroundColor(normalColor);
                }

                if(useResourceIds)
                {
                    listener.onItemClick(iconResIds[i]);
                }
                else
                {
                    listener.onItemClick(i);
                }

                if(selectOnClick)
                {
                    selectedPosition = i;
                    view.setBackgroundColor(selectedColor);
                }
            }
        });

        return holder;
    }

    public void setIconResIds(int[] icons) {
        iconResIds = icons;
    }
}
