/*
 * Index 5: an eight-cornered polygon turned 65 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon5 extends PlaceholderShapeIcon {
    public ShapeIcon5() {
        super(5);
    }
}
