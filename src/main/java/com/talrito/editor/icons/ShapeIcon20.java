/*
 * Index 20: a nine-cornered polygon turned 260 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon20 extends PlaceholderShapeIcon {
    public ShapeIcon20() {
        super(20);
    }
}
