/*
 * Shows PIP frame templates from an array of drawable resource ids, loaded by Glide into
 * raw_textonphoto_list rows. A tap passes the frame's index to pickImage on the host. The click
 * handler casts the context to ActAllPIPFrameActivity, so any other context makes that cast throw
 * ClassCastException.
 */
package com.talrito.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActAllPIPFrameActivity;
import com.bumptech.glide.Glide;

public class PipFrameAdapter extends RecyclerView.Adapter<PipFrameAdapter.FrameViewHolder>
{
    Context context;
    /**
     * Drawable resource ids; the array length sets the item count, and an index into this array is
     * what pickImage receives.
     */
    int[] frames;

    public PipFrameAdapter(Context context, int[] frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public int getItemCount() {
        return this.frames.length;
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;

        public FrameViewHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.imgtemplate);
        }
    }

    @Override
    public void onBindViewHolder(FrameViewHolder frameViewHolder, final int i) {
        // Glide takes the int as a drawable resource id.
        Glide.with(this.context).load(this.frames[i]).into(frameViewHolder.thumb);
        frameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActAllPIPFrameActivity) PipFrameAdapter.this.context).pickImage(i);
            }
        });
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated from the stored context rather than the parent's, with attachToRoot false.
        return new FrameViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_textonphoto_list, viewGroup, false));
    }
}
