/*
 * Index 85: a four-cornered polygon turned 1105 degrees, same as 25.
 */
package com.talrito.editor.icons;

public class ShapeIcon85 extends PlaceholderShapeIcon {
    public ShapeIcon85() {
        super(85);
    }
}
