/*
 * Index 54: an eight-tipped star turned 702 degrees, same as 342.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon54 extends PlaceholderShapeIcon {
    public ShapeIcon54() {
        super(54);
    }
}
