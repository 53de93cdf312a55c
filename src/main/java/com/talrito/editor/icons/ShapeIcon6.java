/*
 * Index 6: a nine-cornered polygon turned 78 degrees clockwise.
 */
package com.talrito.editor.icons;

public class ShapeIcon6 extends PlaceholderShapeIcon {
    public ShapeIcon6() {
        super(6);
    }
}
