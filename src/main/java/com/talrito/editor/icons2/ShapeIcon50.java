/*
 * Index 50: a four-tipped star turned 650 degrees, same as 290.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon50 extends PlaceholderShapeIcon {
    public ShapeIcon50() {
        super(50);
    }
}
