/*
 * Index 97: a nine-tipped star turned 1261 degrees, same as 181.
 */
package com.talrito.editor.icons;

public class ShapeIcon97 extends PlaceholderShapeIcon {
    public ShapeIcon97() {
        super(97);
    }
}
