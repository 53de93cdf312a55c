/*
 * Index 15: a four-cornered polygon turned 195 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon15 extends PlaceholderShapeIcon {
    public ShapeIcon15() {
        super(15);
    }
}
