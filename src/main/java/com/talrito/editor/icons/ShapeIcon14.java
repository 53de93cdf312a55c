/*
 * Index 14: a three-cornered polygon turned 182 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon14 extends PlaceholderShapeIcon {
    public ShapeIcon14() {
        super(14);
    }
}
