/*
 * Index 98: a three-cornered polygon turned 1274 degrees, same as 194.
 */
package com.talrito.editor.icons;

public class ShapeIcon98 extends PlaceholderShapeIcon {
    public ShapeIcon98() {
        super(98);
    }
}
