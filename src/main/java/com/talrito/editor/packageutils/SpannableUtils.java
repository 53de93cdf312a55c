/*
 * Wraps a string resource in a SpannableString with one bold span over the whole text.
 */
package com.talrito.editor.packageutils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

/**
 * Styled text from string resources.
 */
public class SpannableUtils {

    /** The string resource as bold text. */
    public static CharSequence getStyledText(Context context, int resId) {
        SpannableString text = new SpannableString(context.getString(resId));
        // The span is exclusive at both ends, so text inserted at either edge would not be bold.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
