/*
 * Index 31: a hexagon turned 403 degrees, same as 43.
 */
package com.talrito.editor.icons;

public class ShapeIcon31 extends PlaceholderShapeIcon {
    public ShapeIcon31() {
        super(31);
    }
}
