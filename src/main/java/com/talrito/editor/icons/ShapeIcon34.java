/*
 * Index 34: a nine-cornered polygon turned 442 degrees, same as 82.
 */
package com.talrito.editor.icons;

public class ShapeIcon34 extends PlaceholderShapeIcon {
    public ShapeIcon34() {
        super(34);
    }
}
