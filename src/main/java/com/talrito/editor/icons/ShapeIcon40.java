/*
 * Index 40: an eight-tipped star turned 520 degrees, same as 160.
 */
package com.talrito.editor.icons;

public class ShapeIcon40 extends PlaceholderShapeIcon {
    public ShapeIcon40() {
        super(40);
    }
}
