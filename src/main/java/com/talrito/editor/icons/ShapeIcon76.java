/*
 * Index 76: a nine-cornered polygon turned 988 degrees, same as 268.
 */
package com.talrito.editor.icons;

public class ShapeIcon76 extends PlaceholderShapeIcon {
    public ShapeIcon76() {
        super(76);
    }
}
