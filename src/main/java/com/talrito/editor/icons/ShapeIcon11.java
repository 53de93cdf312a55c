/*
 * Index 11: a seven-tipped star turned 143 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon11 extends PlaceholderShapeIcon {
    public ShapeIcon11() {
        super(11);
    }
}
