/*
 * Index 99: a four-cornered polygon turned 1287 degrees, same as 207.
 */
package com.talrito.editor.icons;

public class ShapeIcon99 extends PlaceholderShapeIcon {
    public ShapeIcon99() {
        super(99);
    }
}
