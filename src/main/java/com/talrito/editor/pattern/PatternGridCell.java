/*
 * An image view that is also a Picasso Target, so a load can deliver its result straight into the
 * cell. The cell shows the placeholder while loading, the bitmap on success and the error drawable
 * on failure.
 */
package com.talrito.editor.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A cell of PatternDetailFragment's grid: the image view that PatternGridAdapter loads each URL into.
 */
public class PatternGridCell extends ImageView implements Target {

    public PatternGridCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // A null error drawable clears the image.
        setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        setImageDrawable(placeHolderDrawable);
    }
}
