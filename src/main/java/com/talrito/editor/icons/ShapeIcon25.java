/*
 * Index 25: a seven-tipped star turned 325 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon25 extends PlaceholderShapeIcon {
    public ShapeIcon25() {
        super(25);
    }
}
