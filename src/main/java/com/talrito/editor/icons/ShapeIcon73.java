/*
 * Index 73: a hexagon turned 949 degrees, same as 229.
 */
package com.talrito.editor.icons;

public class ShapeIcon73 extends PlaceholderShapeIcon {
    public ShapeIcon73() {
        super(73);
    }
}
