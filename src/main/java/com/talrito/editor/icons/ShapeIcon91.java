/*
 * Index 91: a three-tipped star turned 1183 degrees, same as 103.
 */
package com.talrito.editor.icons;

public class ShapeIcon91 extends PlaceholderShapeIcon {
    public ShapeIcon91() {
        super(91);
    }
}
