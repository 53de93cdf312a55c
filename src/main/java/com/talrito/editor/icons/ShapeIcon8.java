/*
 * Index 8: a four-tipped star turned 104 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon8 extends PlaceholderShapeIcon {
    public ShapeIcon8() {
        super(8);
    }
}
