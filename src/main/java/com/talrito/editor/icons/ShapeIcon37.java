/*
 * Index 37: a five-tipped star turned 481 degrees, same as 121.
 */
package com.talrito.editor.icons;

public class ShapeIcon37 extends PlaceholderShapeIcon {
    public ShapeIcon37() {
        super(37);
    }
}
