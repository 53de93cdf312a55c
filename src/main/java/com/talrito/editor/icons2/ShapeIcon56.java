/*
 * A placeholder shape icon that passes 56 to PlaceholderShapeIcon and adds nothing.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon56 extends PlaceholderShapeIcon {
    public ShapeIcon56() {
        super(56);
    }
}
