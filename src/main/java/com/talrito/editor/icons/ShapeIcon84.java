/*
 * Index 84: a three-cornered polygon turned 1092 degrees, same as 12.
 */
package com.talrito.editor.icons;

public class ShapeIcon84 extends PlaceholderShapeIcon {
    public ShapeIcon84() {
        super(84);
    }
}
