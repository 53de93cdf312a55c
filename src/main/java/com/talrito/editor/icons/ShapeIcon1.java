/*
 * Index 1: a four-cornered polygon turned 13 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon1 extends PlaceholderShapeIcon {
    public ShapeIcon1() {
        super(1);
    }
}
