/*
 * Index 71: a four-cornered polygon turned 923 degrees, same as 203.
 */
package com.talrito.editor.icons;

public class ShapeIcon71 extends PlaceholderShapeIcon {
    public ShapeIcon71() {
        super(71);
    }
}
