/*
 * Index 72: a pentagon turned 936 degrees, same as 216.
 */
package com.talrito.editor.icons;

public class ShapeIcon72 extends PlaceholderShapeIcon {
    public ShapeIcon72() {
        super(72);
    }
}
