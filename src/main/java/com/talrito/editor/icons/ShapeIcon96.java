/*
 * Index 96: an eight-tipped star turned 1248 degrees, same as 168.
 */
package com.talrito.editor.icons;

public class ShapeIcon96 extends PlaceholderShapeIcon {
    public ShapeIcon96() {
        super(96);
    }
}
