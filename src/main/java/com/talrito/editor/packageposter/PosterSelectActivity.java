/*
 * Shows poster thumbnails in a two-column grid and opens PosterCreateActivity for the one tapped.
 * onCreate finds the views, builds the grid with PosterAdapter over posterIds, then wires the back
 * button. The tapped position is passed as the "pos" extra and used there as an index into a
 * parallel array of full-size frames, so both arrays must keep the same order and length.
 */
package com.talrito.editor.packageposter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.bumptech.glide.Glide;

public class PosterSelectActivity extends AppCompatActivity {

    RecyclerView posterList;
    ImageView backButton;
    PosterAdapter adapter;

    /**
     * Thumbnail drawables; entry i must match entry i of the frame list in PosterCreateActivity,
     * or a tap opens the wrong frame.
     */
    int[] posterIds = {R.drawable.t_poster4,
            R.drawable.t_poster8,
            R.drawable.t_poster9,
            R.drawable.t_poster11,
            R.drawable.t_poster12,
            R.drawable.t_poster15,
            R.drawable.t_poster17,
            R.drawable.t_poster19,
            R.drawable.t_poster22,
            R.drawable.t_poster37};

    private void initViews(){
        posterList = findViewById(R.id.rv_posters);
        backButton = findViewById(R.id.iv_back);
    }

    private void setListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupRecyclerView(){
        // The item count comes from the array alone, so the grid's size does not change when items
        // are bound.
        posterList.setHasFixedSize(true);
        posterList.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new PosterAdapter(posterIds,this);
        posterList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_select);
        initViews();
        setupRecyclerView();
        setListeners();
    }

    private class PosterAdapter extends RecyclerView.Adapter<PosterViewHolder>{

        int[] posterIds;
        Context context;

        public PosterAdapter(int[] posterIds, Context context) {
            this.posterIds = posterIds;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return posterIds.length;
        }

        @Override
        public void onBindViewHolder(PosterViewHolder holder, final int position) {
            Glide.with(context).load(posterIds[position]).into(holder.posterImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context,PosterCreateActivity.class).putExtra("pos",position));
                }
            });
        }

        @Override
        public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching lets the item layout's own layout
            // parameters apply inside the grid, while RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster, parent, false);
            return new PosterViewHolder(view);
        }
    }

    private class PosterViewHolder extends RecyclerView.ViewHolder{

        ImageView posterImage;

        public PosterViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.iv_poster);
        }
    }
}
