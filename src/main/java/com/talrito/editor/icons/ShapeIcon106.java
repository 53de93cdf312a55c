/*
 * Index 106: a four-tipped star turned 1378 degrees, same as 298.
 */
package com.talrito.editor.icons;

public class ShapeIcon106 extends PlaceholderShapeIcon {
    public ShapeIcon106() {
        super(106);
    }
}
