/*
 * Index 32: a seven-cornered polygon turned 416 degrees, same as 56.
 */
package com.talrito.editor.icons;

public class ShapeIcon32 extends PlaceholderShapeIcon {
    public ShapeIcon32() {
        super(32);
    }
}
