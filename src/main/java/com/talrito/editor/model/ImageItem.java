package com.talrito.editor.model;

/**
 * One image of an album, by its file path.
 */
public class ImageItem {
    /**
     * Final and set once; the path is never checked.
     */
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
