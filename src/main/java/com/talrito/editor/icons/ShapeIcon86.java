/*
 * Index 86: a pentagon turned 1118 degrees, same as 38.
 */
package com.talrito.editor.icons;

public class ShapeIcon86 extends PlaceholderShapeIcon {
    public ShapeIcon86() {
        super(86);
    }
}
