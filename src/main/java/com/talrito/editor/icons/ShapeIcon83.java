/*
 * Index 83: a nine-tipped star turned 1079 degrees, same as 359.
 */
package com.talrito.editor.icons;

public class ShapeIcon83 extends PlaceholderShapeIcon {
    public ShapeIcon83() {
        super(83);
    }
}
