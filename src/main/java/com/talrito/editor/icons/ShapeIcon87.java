/*
 * Index 87: a hexagon turned 1131 degrees, same as 51.
 */
package com.talrito.editor.icons;

public class ShapeIcon87 extends PlaceholderShapeIcon {
    public ShapeIcon87() {
        super(87);
    }
}
