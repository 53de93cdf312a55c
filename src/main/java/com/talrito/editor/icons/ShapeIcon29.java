/*
 * Index 29: a four-cornered polygon turned 377 degrees, same as 17.
 */
package com.talrito.editor.icons;

public class ShapeIcon29 extends PlaceholderShapeIcon {
    public ShapeIcon29() {
        super(29);
    }
}
