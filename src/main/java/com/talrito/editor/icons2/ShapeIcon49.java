/*
 * Index 49: a three-tipped star turned 637 degrees, same as 277.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon49 extends PlaceholderShapeIcon {
    public ShapeIcon49() {
        super(49);
    }
}
