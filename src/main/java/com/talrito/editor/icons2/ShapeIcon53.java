/*
 * Index 53: a seven-tipped star turned 689 degrees, same as 329.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon53 extends PlaceholderShapeIcon {
    public ShapeIcon53() {
        super(53);
    }
}
