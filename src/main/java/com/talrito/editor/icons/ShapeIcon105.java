/*
 * Index 105: a three-tipped star turned 1365 degrees, same as 285.
 */
package com.talrito.editor.icons;

public class ShapeIcon105 extends PlaceholderShapeIcon {
    public ShapeIcon105() {
        super(105);
    }
}
