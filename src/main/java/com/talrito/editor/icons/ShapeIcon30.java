/*
 * Index 30: a pentagon turned 390 degrees, same as 30.
 */
package com.talrito.editor.icons;

public class ShapeIcon30 extends PlaceholderShapeIcon {
    public ShapeIcon30() {
        super(30);
    }
}
