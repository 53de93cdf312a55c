/*
 * Index 46: a seven-cornered polygon turned 598 degrees, same as 238.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon46 extends PlaceholderShapeIcon {
    public ShapeIcon46() {
        super(46);
    }
}
