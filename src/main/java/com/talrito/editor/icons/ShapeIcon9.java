/*
 * Index 9: a five-tipped star turned 117 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon9 extends PlaceholderShapeIcon {
    public ShapeIcon9() {
        super(9);
    }
}
