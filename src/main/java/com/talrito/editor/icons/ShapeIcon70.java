/*
 * Index 70: a three-cornered polygon turned 910 degrees, same as 190.
 */
package com.talrito.editor.icons;

public class ShapeIcon70 extends PlaceholderShapeIcon {
    public ShapeIcon70() {
        super(70);
    }
}
