/*
 * Index 80: a six-tipped star turned 1040 degrees, same as 320.
 */
package com.talrito.editor.icons;

public class ShapeIcon80 extends PlaceholderShapeIcon {
    public ShapeIcon80() {
        super(80);
    }
}
