/*
 * Index 100: a pentagon turned 1300 degrees, same as 220.
 */
package com.talrito.editor.icons;

public class ShapeIcon100 extends PlaceholderShapeIcon {
    public ShapeIcon100() {
        super(100);
    }
}
