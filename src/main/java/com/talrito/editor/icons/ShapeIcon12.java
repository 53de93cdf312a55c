/*
 * Index 12: an eight-tipped star turned 156 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon12 extends PlaceholderShapeIcon {
    public ShapeIcon12() {
        super(12);
    }
}
