package com.talrito.editor.model;

/**
 * One folder (MediaStore bucket) of images: its id, name, image count and the path of the image
 * shown as its thumbnail.
 */
public class AlbumFolder {
    /**
     * All fields are final and set once in the constructor, so a folder never changes after
     * creation.
     */
    private final String folderId;
    private final String folderName;
    private final int imageCount;
    private final String thumbnailPath;

    /**
     * Values are stored as given; nothing is checked.
     */
    public AlbumFolder(String folderId, String folderName, int imageCount, String thumbnailPath) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.imageCount = imageCount;
        this.thumbnailPath = thumbnailPath;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
