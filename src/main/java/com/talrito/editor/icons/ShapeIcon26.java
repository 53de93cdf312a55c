/*
 * Index 26: an eight-tipped star turned 338 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon26 extends PlaceholderShapeIcon {
    public ShapeIcon26() {
        super(26);
    }
}
