/*
 * A placeholder shape icon that passes 62 to PlaceholderShapeIcon and adds nothing.
 */
package com.talrito.editor.icons2;

import com.talrito.editor.icons.PlaceholderShapeIcon;

public class ShapeIcon62 extends PlaceholderShapeIcon {
    public ShapeIcon62() {
        super(62);
    }
}
