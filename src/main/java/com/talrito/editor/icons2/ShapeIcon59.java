/*
 * A placeholder shape icon that passes 59 to PlaceholderShapeIcon and adds nothing.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon59 extends PlaceholderShapeIcon {
    public ShapeIcon59() {
        super(59);
    }
}
