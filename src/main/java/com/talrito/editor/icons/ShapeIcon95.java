/*
 * Index 95: a seven-tipped star turned 1235 degrees, same as 155.
 */
package com.talrito.editor.icons;

public class ShapeIcon95 extends PlaceholderShapeIcon {
    public ShapeIcon95() {
        super(95);
    }
}
