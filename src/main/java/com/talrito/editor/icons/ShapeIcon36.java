/*
 * Index 36: a four-tipped star turned 468 degrees, same as 108.
 */
package com.talrito.editor.icons;

public class ShapeIcon36 extends PlaceholderShapeIcon {
    public ShapeIcon36() {
        super(36);
    }
}
