/*
 * Index 22: a four-tipped star turned 286 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon22 extends PlaceholderShapeIcon {
    public ShapeIcon22() {
        super(22);
    }
}
