/*
 * A placeholder shape icon that passes 63 to PlaceholderShapeIcon and adds nothing.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon63 extends PlaceholderShapeIcon {
    public ShapeIcon63() {
        super(63);
    }
}
