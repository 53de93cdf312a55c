/*
 * Index 39: a seven-tipped star turned 507 degrees, same as 147.
 */
package com.talrito.editor.icons;

public class ShapeIcon39 extends PlaceholderShapeIcon {
    public ShapeIcon39() {
        super(39);
    }
}
