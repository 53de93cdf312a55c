/*
 * Index 74: a seven-cornered polygon turned 962 degrees, same as 242.
 */
package com.talrito.editor.icons;

public class ShapeIcon74 extends PlaceholderShapeIcon {
    public ShapeIcon74() {
        super(74);
    }
}
