/*
 * Holds one pattern entry as either a resource id or a file path; isFile tells readers which of
 * the two fields applies.
 */
package com.talrito.editor.pattern;

import android.util.Log;

public class PatternItem {
    public String path;
    public int resId;
    public boolean isFile = false;// set when created from a file path


    public PatternItem(int id) {
        Log.d("PatternItem", "PatternItem res id ::::::::::::::" + id);
        this.isFile = false;
        this.resId = id;
        this.isFile = false;
    }

    public PatternItem(String path) {
        Log.d("PatternItem", "PatternItem path::::::::::::::" + path);
        this.isFile = false;
        this.path = path;
        this.isFile = true;
    }
}
