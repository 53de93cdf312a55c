/*
 * Index 4: a seven-cornered polygon turned 52 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon4 extends PlaceholderShapeIcon {
    public ShapeIcon4() {
        super(4);
    }
}
