package com.talrito.editor.libcollagelib;

/**
 * The shape collage editor screen; for now only the flag PatternPicker clears when a new pattern
 * bitmap is chosen.
 */
public class LCEShapeCollageActivity {

    public static boolean patternApplied;
}
