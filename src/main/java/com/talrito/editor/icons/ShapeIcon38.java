/*
 * Index 38: a six-tipped star turned 494 degrees, same as 134.
 */
package com.talrito.editor.icons;

public class ShapeIcon38 extends PlaceholderShapeIcon {
    public ShapeIcon38() {
        super(38);
    }
}
