/*
 * Index 3: a hexagon turned 39 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon3 extends PlaceholderShapeIcon {
    public ShapeIcon3() {
        super(3);
    }
}
