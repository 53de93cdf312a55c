/*
 * Index 28: a three-cornered polygon turned 364 degrees, same as 4.
 */
package com.talrito.editor.icons;

public class ShapeIcon28 extends PlaceholderShapeIcon {
    public ShapeIcon28() {
        super(28);
    }
}
