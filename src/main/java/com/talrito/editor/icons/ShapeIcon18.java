/*
 * Index 18: a seven-cornered polygon turned 234 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon18 extends PlaceholderShapeIcon {
    public ShapeIcon18() {
        super(18);
    }
}
