/*
 * Index 7: a three-tipped star turned 91 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon7 extends PlaceholderShapeIcon {
    public ShapeIcon7() {
        super(7);
    }
}
