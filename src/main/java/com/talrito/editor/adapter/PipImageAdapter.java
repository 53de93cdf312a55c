/*
 * Shows a strip of frame drawables and marks the chosen one with a selector background. A tap
 * tells the host ActImageEditingActivity to change frame, records the index as selectedPosition,
 * saves it under key position in the positionPref preferences, and redraws every item so the
 * highlight moves. The starting selection comes from the constructor argument.
 */
package com.talrito.editor.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActImageEditingActivity;

public class PipImageAdapter extends RecyclerView.Adapter<PipImageAdapter.PipViewHolder> {
    /**
     * The position drawn with outter_selector; every other position gets outter_normal.
     */
    public int selectedPosition = 0;
    private Context context;
    private Integer[] images;
    private LayoutInflater inflater;
    /**
     * Private preferences file positionPref; this class writes only the key position.
     */
    public SharedPreferences prefs;


    @Override
    public int getItemCount() {
        return images.length;
    }

    /**
     * Ids and view types both equal the position, so each item counts as unique and is never
     * recycled into another position.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public PipImageAdapter(Context context, Integer[] images, int selectedPosition) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
        this.prefs = context.getSharedPreferences("positionPref", Context.MODE_PRIVATE);
        this.selectedPosition = selectedPosition;
    }

    public class PipViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public PipViewHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.imgItem);
        }
    }

    @Override
    public void onBindViewHolder(PipViewHolder pipViewHolder, final int i) {
        pipViewHolder.thumb.setImageResource(this.images[i]);
        if (this.selectedPosition == i) {
            pipViewHolder.thumb.setBackgroundResource(R.drawable.outter_selector);
        } else {
            pipViewHolder.thumb.setBackgroundResource(R.drawable.outter_normal);
        }
        pipViewHolder.thumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ActImageEditingActivity) PipImageAdapter.this.context).changeFrame(i);
                PipImageAdapter.this.selectedPosition = i;
                SharedPreferences.Editor edit = PipImageAdapter.this.prefs.edit();
                edit.putInt("position", PipImageAdapter.this.selectedPosition);
                // commit writes synchronously, so the click waits until the value is stored.
                edit.commit();
                // Rebinds every item, because both the old and the new highlighted positions must
                // change background.
                PipImageAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public PipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so no layout params from the RecyclerView are applied to
        // the row's root.
        return new PipViewHolder(this.inflater.inflate(R.layout.pip_image_inflater, null));
    }
}
