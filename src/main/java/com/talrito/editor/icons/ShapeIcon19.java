/*
 * Index 19: an eight-cornered polygon turned 247 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon19 extends PlaceholderShapeIcon {
    public ShapeIcon19() {
        super(19);
    }
}
