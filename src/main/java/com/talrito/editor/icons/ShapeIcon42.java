/*
 * Index 42: a three-cornered polygon turned 546 degrees, same as 186.
 */
package com.talrito.editor.icons;

public class ShapeIcon42 extends PlaceholderShapeIcon {
    public ShapeIcon42() {
        super(42);
    }
}
