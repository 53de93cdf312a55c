/*
 * Holds the collage templates and the chosen index, which starts at -1; setSelectedIndex ignores
 * values outside the array.
 */
package com.talrito.editor.libcollagelib;

public class TemplateSelector {

    int selectedIndex = -1;

    public CollageTemplate[] templates;

    public boolean enabled = true;

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public void setSelectedIndex(int i)
    {
        if(i >= 0 && i < templates.length) selectedIndex = i;
    }

    public TemplateSelector(CollageTemplate[] temps)
    {
        templates = temps;
    }
}
