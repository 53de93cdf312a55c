/*
 * Index 17: a hexagon turned 221 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon17 extends PlaceholderShapeIcon {
    public ShapeIcon17() {
        super(17);
    }
}
