/*
 * Index 0: a three-cornered polygon, first corner straight up.
 */
package com.talrito.editor.icons;

public class ShapeIcon0 extends PlaceholderShapeIcon {
    public ShapeIcon0() {
        super(0);
    }
}
