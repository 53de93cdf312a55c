/*
 * Index 55: a nine-tipped star turned 715 degrees, same as 355.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon55 extends PlaceholderShapeIcon {
    public ShapeIcon55() {
        super(55);
    }
}
