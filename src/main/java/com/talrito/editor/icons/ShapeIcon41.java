/*
 * Index 41: a nine-tipped star turned 533 degrees, same as 173.
 */
package com.talrito.editor.icons;

public class ShapeIcon41 extends PlaceholderShapeIcon {
    public ShapeIcon41() {
        super(41);
    }
}
