/*
 * Index 48: a nine-cornered polygon turned 624 degrees, same as 264.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon48 extends PlaceholderShapeIcon {
    public ShapeIcon48() {
        super(48);
    }
}
