/*
 * A placeholder shape icon that passes 60 to PlaceholderShapeIcon and adds nothing.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon60 extends PlaceholderShapeIcon {
    public ShapeIcon60() {
        super(60);
    }
}
