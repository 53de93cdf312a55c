/*
 * Index 81: a seven-tipped star turned 1053 degrees, same as 333.
 */
package com.talrito.editor.icons;

public class ShapeIcon81 extends PlaceholderShapeIcon {
    public ShapeIcon81() {
        super(81);
    }
}
