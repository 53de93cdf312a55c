/*
 * Index 52: a six-tipped star turned 676 degrees, same as 316.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon52 extends PlaceholderShapeIcon {
    public ShapeIcon52() {
        super(52);
    }
}
