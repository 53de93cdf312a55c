/*
 * A SeekBar that keeps the last drawable passed to setThumb and returns it from getSeekBarThumb.
 */
package com.talrito.editor.lyrebirdlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class SeekBarHint extends SeekBar {

    Drawable thumbDrawable;

    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Drawable getSeekBarThumb() {
        return thumbDrawable;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // If the superclass constructor calls setThumb, this value is kept, because the field has
        // no initializer to overwrite it afterwards.
        thumbDrawable = thumb;
    }

}
