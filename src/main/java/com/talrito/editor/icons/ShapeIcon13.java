/*
 * Index 13: a nine-tipped star turned 169 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon13 extends PlaceholderShapeIcon {
    public ShapeIcon13() {
        super(13);
    }
}
