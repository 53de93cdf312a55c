/*
 * Index 51: a five-tipped star turned 663 degrees, same as 303.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon51 extends PlaceholderShapeIcon {
    public ShapeIcon51() {
        super(51);
    }
}
