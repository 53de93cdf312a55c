/*
 * Index 101: a hexagon turned 1313 degrees, same as 233.
 */
package com.talrito.editor.icons;

public class ShapeIcon101 extends PlaceholderShapeIcon {
    public ShapeIcon101() {
        super(101);
    }
}
