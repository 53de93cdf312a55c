/*
 * Index 82: an eight-tipped star turned 1066 degrees, same as 346.
 */
package com.talrito.editor.icons;

public class ShapeIcon82 extends PlaceholderShapeIcon {
    public ShapeIcon82() {
        super(82);
    }
}
