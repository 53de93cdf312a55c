/*
 * Index 88: a seven-cornered polygon turned 1144 degrees, same as 64.
 */
package com.talrito.editor.icons;

public class ShapeIcon88 extends PlaceholderShapeIcon {
    public ShapeIcon88() {
        super(88);
    }
}
