/*
 * Index 2: a pentagon turned 26 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon2 extends PlaceholderShapeIcon {
    public ShapeIcon2() {
        super(2);
    }
}
