/*
 * Index 78: a four-tipped star turned 1014 degrees, same as 294.
 */
package com.talrito.editor.icons;

public class ShapeIcon78 extends PlaceholderShapeIcon {
    public ShapeIcon78() {
        super(78);
    }
}
