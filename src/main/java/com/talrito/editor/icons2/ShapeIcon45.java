/*
 * Index 45: a hexagon turned 585 degrees, same as 225.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon45 extends PlaceholderShapeIcon {
    public ShapeIcon45() {
        super(45);
    }
}
