/*
 * Collects picker settings through a chained Builder, and on build copies the selection limit and
 * the preselected paths into static fields. Code that reads those fields therefore sees the values
 * from the most recent build.
 */
package com.talrito.editor.picker.options;

import java.io.Serializable;
import java.util.ArrayList;

public class PickerOptions {
    public static int maxCount;
    public static ArrayList<String> selectedPaths;

    public PickerOptions(Builder builder) {
        boolean showCamera = builder.showCamera;
        String directory = builder.directory;
        // These are static assignments, so building a second instance replaces the values seen
        // through the first.
        maxCount = builder.maxCount;
        selectedPaths = builder.selectedPaths;
    }

    public static class Builder implements Serializable {
        private boolean showCamera = true;
        private String directory = "pictures";
        private ArrayList<String> selectedPaths;
        /**
         * Stays 0 unless setMaxCount is called before build.
         */
        private int maxCount = 0;

        public PickerOptions build() {
            return new PickerOptions(this);
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }


        public Builder setSelectedPaths(ArrayList<String> selectedPaths) {
            this.selectedPaths = selectedPaths;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
