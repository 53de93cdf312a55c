/*
 * Index 77: a three-tipped star turned 1001 degrees, same as 281.
 */
package com.talrito.editor.icons;

public class ShapeIcon77 extends PlaceholderShapeIcon {
    public ShapeIcon77() {
        super(77);
    }
}
