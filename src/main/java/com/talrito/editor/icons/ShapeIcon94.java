/*
 * Index 94: a six-tipped star turned 1222 degrees, same as 142.
 */
package com.talrito.editor.icons;

public class ShapeIcon94 extends PlaceholderShapeIcon {
    public ShapeIcon94() {
        super(94);
    }
}
