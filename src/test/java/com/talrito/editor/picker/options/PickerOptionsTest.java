/*
 * Checks that PickerOptions.Builder().build() copies the max count and the very same
 * selected-paths list into static fields, which are read without any instance.
 */
package com.talrito.editor.picker.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;

public class PickerOptionsTest {
    @Test
    public void builtValuesReachTheStaticFields() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/a.jpg");
        new PickerOptions.Builder().setShowCamera(false).setSelectedPaths(paths).setMaxCount(9).build();
        assertEquals(9, PickerOptions.maxCount);
        // assertSame needs the identical list object. An equal copy would fail.
        assertSame(paths, PickerOptions.selectedPaths);
    }
}
