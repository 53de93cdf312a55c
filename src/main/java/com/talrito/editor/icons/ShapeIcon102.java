/*
 * Index 102: a seven-cornered polygon turned 1326 degrees, same as 246.
 */
package com.talrito.editor.icons;

public class ShapeIcon102 extends PlaceholderShapeIcon {
    public ShapeIcon102() {
        super(102);
    }
}
