/*
 * Index 35: a three-tipped star turned 455 degrees, same as 95.
 */
package com.talrito.editor.icons;

public class ShapeIcon35 extends PlaceholderShapeIcon {
    public ShapeIcon35() {
        super(35);
    }
}
