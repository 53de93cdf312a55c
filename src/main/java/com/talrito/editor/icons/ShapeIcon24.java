/*
 * Index 24: a six-tipped star turned 312 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon24 extends PlaceholderShapeIcon {
    public ShapeIcon24() {
        super(24);
    }
}
