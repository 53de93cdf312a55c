/*
 * Index 93: a five-tipped star turned 1209 degrees, same as 129.
 */
package com.talrito.editor.icons;

public class ShapeIcon93 extends PlaceholderShapeIcon {
    public ShapeIcon93() {
        super(93);
    }
}
