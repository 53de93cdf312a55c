/*
 * Index 89: an eight-cornered polygon turned 1157 degrees, same as 77.
 */
package com.talrito.editor.icons;

public class ShapeIcon89 extends PlaceholderShapeIcon {
    public ShapeIcon89() {
        super(89);
    }
}
