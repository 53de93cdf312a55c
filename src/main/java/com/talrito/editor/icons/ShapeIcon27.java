/*
 * Index 27: a nine-tipped star turned 351 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon27 extends PlaceholderShapeIcon {
    public ShapeIcon27() {
        super(27);
    }
}
