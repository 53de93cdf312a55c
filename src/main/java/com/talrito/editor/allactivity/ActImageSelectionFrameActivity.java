/*
 * Lets the user pick photos album by album and returns the chosen paths. onCreate calls loadAlbums
 * once to fill imagesByFolder and albums. The adapters are built afterwards, so they see the full
 * lists without any notify call. openAlbum copies one folder into the shared images list and swaps
 * the album grid for the photo grid; onBackPressed swaps them back. addSelectedImage and
 * removeSelectedImage edit selectedPaths, which the four-column bottom-sheet panel shows, and the
 * Done button returns that list.
 */
package com.talrito.editor.allactivity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talrito.editor.R;
import com.talrito.editor.adapter.AlbumAdapter;
import com.talrito.editor.adapter.ImageAdapter;
import com.talrito.editor.adapter.SelectionPanelAdapter;
import com.talrito.editor.model.AlbumFolder;
import com.talrito.editor.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lets the user choose up to the caller's count of photos from the device's albums. Started for a
 * result with the count as the int extra {@link #EXTRA_IMAGE_COUNT}; answers RESULT_OK with the
 * chosen paths as the String[] extra "images".
 */
public class ActImageSelectionFrameActivity extends AppCompatActivity {
    /**
     * Key of the int extra that caps how many photos can be chosen.
     */
    public static final String EXTRA_IMAGE_COUNT = "image_count";

    public BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Upper bound on selectedPaths.size(), enforced by addSelectedImage.
     */
    int imageCount;
    RecyclerView albumList, imageList;
    final ArrayList<AlbumFolder> albums = new ArrayList<>();
    final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Paths stay in tap order. addSelectedImage does not compare paths, so the same one can be
     * added twice.
     */
    final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * LinkedHashMap keeps folders in first-seen order. Because the query is newest first, albums
     * are ordered by each folder's newest image.
     */
    final Map<String, ArrayList<ImageItem>> imagesByFolder = new LinkedHashMap<>();
    ImageAdapter imageAdapter;
    SelectionPanelAdapter selectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection_frame);
        // Without the extra, the cap is one photo.
        imageCount = getIntent().getIntExtra(EXTRA_IMAGE_COUNT, 1);
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.llSelectionPanel));
        loadAlbums();
        albumList = findViewById(R.id.rvAlbums);
        albumList.setLayoutManager(new GridLayoutManager(this, 2));
        albumList.setAdapter(new AlbumAdapter(this, albums));
        imageList = findViewById(R.id.rvAlbumImages);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(this, images);
        imageList.setAdapter(imageAdapter);
        RecyclerView panel = findViewById(R.id.rvSelectionPanel);
        panel.setLayoutManager(new GridLayoutManager(this, 4));
        selectionAdapter = new SelectionPanelAdapter(this, selectedPaths);
        panel.setAdapter(selectionAdapter);
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, Done does nothing and the screen stays open.
                if (selectedPaths.isEmpty()) {
                    return;
                }
                // The paths go back as a String[] in selection order under "images".
                setResult(RESULT_OK, new Intent().putExtra("images", selectedPaths.toArray(new String[0])));
                finish();
            }
        });
    }

    /** Groups the device's images by folder, newest first, and makes one album of each folder. */
    private void loadAlbums() {
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        // Rows come newest first by DATE_ADDED. The first row seen for each folder therefore
        // supplies its name and, below, its cover image.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves albums empty, and the album grid then shows nothing.
        if (cursor == null) {
            return;
        }
        Map<String, String> names = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            // Columns are read by projection position: 0 bucket id, 1 bucket name, 2 file path.
            String folderId = cursor.getString(0);
            if (!imagesByFolder.containsKey(folderId)) {
                imagesByFolder.put(folderId, new ArrayList<ImageItem>());
                // The display name is taken from the folder's first row only.
                names.put(folderId, cursor.getString(1));
            }
            imagesByFolder.get(folderId).add(new ImageItem(cursor.getString(2)));
        }
        cursor.close();
        for (Map.Entry<String, ArrayList<ImageItem>> folder : imagesByFolder.entrySet()) {
            // Every list holds at least one image because it was created for a row, so get(0) is
            // valid. For example, rows A1, B1, A2 give album A with count 2 and cover A1, and
            // album B with count 1.
            albums.add(new AlbumFolder(folder.getKey(), names.get(folder.getKey()), folder.getValue().size(), folder.getValue().get(0).getPath()));
        }
    }

    public void openAlbum(String folderId, String folderName) {
        // The list is cleared and refilled in place because imageAdapter holds this same instance,
        // so notifyDataSetChanged is enough.
        images.clear();
        // folderId must be a key of imagesByFolder; an unknown id gives a null list and addAll
        // throws.
        images.addAll(imagesByFolder.get(folderId));
        imageAdapter.notifyDataSetChanged();
        setTitle(folderName);
        albumList.setVisibility(View.GONE);
        imageList.setVisibility(View.VISIBLE);
    }

    public void addSelectedImage(String path) {
        // At the cap further taps are ignored. With a count of 3 and three paths chosen, a fourth
        // tap adds nothing.
        if (selectedPaths.size() >= imageCount) {
            return;
        }
        selectedPaths.add(path);
        selectionAdapter.notifyDataSetChanged();
    }

    public void removeSelectedImage(int index) {
        // Removes by position in the panel; an index outside the list throws
        // IndexOutOfBoundsException.
        selectedPaths.remove(index);
        selectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back from an album's photos returns to the album list.
        if (imageList.getVisibility() == View.VISIBLE) {
            imageList.setVisibility(View.GONE);
            albumList.setVisibility(View.VISIBLE);
            // Restores the title that openAlbum replaced with the folder name.
            setTitle(R.string.app_name);
            return;
        }
        super.onBackPressed();
    }
}
