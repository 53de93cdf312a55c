/*
 * Index 92: a four-tipped star turned 1196 degrees, same as 116.
 */
package com.talrito.editor.icons;

public class ShapeIcon92 extends PlaceholderShapeIcon {
    public ShapeIcon92() {
        super(92);
    }
}
