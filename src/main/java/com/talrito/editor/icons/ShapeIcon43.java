/*
 * Index 43: a four-cornered polygon turned 559 degrees, same as 199.
 */
package com.talrito.editor.icons;

public class ShapeIcon43 extends PlaceholderShapeIcon {
    public ShapeIcon43() {
        super(43);
    }
}
