/*
 * Index 104: a nine-cornered polygon turned 1352 degrees, same as 272.
 */
package com.talrito.editor.icons;

public class ShapeIcon104 extends PlaceholderShapeIcon {
    public ShapeIcon104() {
        super(104);
    }
}
