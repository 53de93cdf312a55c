/*
 * Index 90: a nine-cornered polygon turned 1170 degrees, same as 90.
 */
package com.talrito.editor.icons;

public class ShapeIcon90 extends PlaceholderShapeIcon {
    public ShapeIcon90() {
        super(90);
    }
}
