/*
 * Index 21: a three-tipped star turned 273 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon21 extends PlaceholderShapeIcon {
    public ShapeIcon21() {
        super(21);
    }
}
