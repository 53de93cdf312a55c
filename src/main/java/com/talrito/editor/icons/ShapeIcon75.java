/*
 * Index 75: an eight-cornered polygon turned 975 degrees, same as 255.
 */
package com.talrito.editor.icons;

public class ShapeIcon75 extends PlaceholderShapeIcon {
    public ShapeIcon75() {
        super(75);
    }
}
