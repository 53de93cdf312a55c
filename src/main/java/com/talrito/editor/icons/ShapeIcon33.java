/*
 * Index 33: an eight-cornered polygon turned 429 degrees, same as 69.
 */
package com.talrito.editor.icons;

public class ShapeIcon33 extends PlaceholderShapeIcon {
    public ShapeIcon33() {
        super(33);
    }
}
