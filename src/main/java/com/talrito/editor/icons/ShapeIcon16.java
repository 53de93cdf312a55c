/*
 * Index 16: a pentagon turned 208 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon16 extends PlaceholderShapeIcon {
    public ShapeIcon16() {
        super(16);
    }
}
