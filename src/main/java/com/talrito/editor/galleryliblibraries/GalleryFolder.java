/*
 * Plain record for one gallery folder: images, name, position, id and count lists, and date added.
 */
package com.talrito.editor.galleryliblibraries;

import java.util.ArrayList;
import java.util.List;

public class GalleryFolder {
    public List<GalleryImage> images;
    String name;
    int position;
    public List<Long> imageIds = new ArrayList<Long>();
    public List<Integer> imageCounts = new ArrayList<Integer>();
    long dateAdded;
}
