/*
 * Index 10: a six-tipped star turned 130 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon10 extends PlaceholderShapeIcon {
    public ShapeIcon10() {
        super(10);
    }
}
