/*
 * Index 107: a five-tipped star turned 1391 degrees, same as 311.
 */
package com.talrito.editor.icons;

public class ShapeIcon107 extends PlaceholderShapeIcon {
    public ShapeIcon107() {
        super(107);
    }
}
