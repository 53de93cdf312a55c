/*
 * Index 79: a five-tipped star turned 1027 degrees, same as 307.
 */
package com.talrito.editor.icons;

public class ShapeIcon79 extends PlaceholderShapeIcon {
    public ShapeIcon79() {
        super(79);
    }
}
