/*
 * Lists the frame thumbnails in a three-column grid and turns a chosen frame plus a picked photo
 * into an editor launch. pickImage(position) saves the position in the "positionPref" preferences
 * and opens the system picker. onActivityResult resolves the picked Uri to a file path, then
 * decodes, compresses and orients the bitmap. It leaves the bitmap in the static
 * ImageUtils.cachedBitmap and starts ActImageEditingActivity with the saved position as "ImgPos".
 * The position therefore passes through preferences rather than a field, so the picker round trip
 * can be carried out in either order of events.
 */
package com.talrito.editor.allactivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.adapter.PipFrameAdapter;
import com.talrito.editor.packageutils.ImageUtils;

/**
 * The list of picture-in-picture frames; a tap picks a photo and opens the editor on that frame.
 */
public class ActAllPIPFrameActivity extends AppCompatActivity {
    /**
     * Request code for the picker; onActivityResult ignores any result that carries a different
     * code.
     */
    private static final int PICK_REQUEST = 1;

    /** The frame thumbnails in ActImageEditingActivity's order. */
    private final int[] thumbnailIds = {
            R.drawable.th_001, R.drawable.th_002, R.drawable.th_003, R.drawable.th_004,
            R.drawable.th_005, R.drawable.th_006, R.drawable.th_007, R.drawable.th_015,
            R.drawable.th_019, R.drawable.th_020, R.drawable.th_021, R.drawable.th_023,
            R.drawable.th_026, R.drawable.th_028, R.drawable.th_030, R.drawable.th_032,
            R.drawable.th_033, R.drawable.th_035,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pip_frame);
        RecyclerView frameList = findViewById(R.id.rvFrameList);
        // Three frames per row; the adapter's positions index thumbnailIds.
        frameList.setLayoutManager(new GridLayoutManager(this, 3));
        frameList.setAdapter(new PipFrameAdapter(this, thumbnailIds));
    }

    /** Keeps the frame position where the editor reads it and opens the system photo picker. */
    public void pickImage(int position) {
        // commit() writes synchronously, so the position is stored before the picker starts and
        // onActivityResult can read it back.
        getSharedPreferences("positionPref", MODE_PRIVATE).edit().putInt("position", position).commit();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves ImageUtils.cachedBitmap as it was.
        if (requestCode != PICK_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        String path = getRealPathFromUri(getApplicationContext(), data.getData());
        // Compression runs first; fixOrientation then gets the compressed bitmap together with the
        // original file path.
        Bitmap bitmap = ImageUtils.compressBitmap(BitmapFactory.decodeFile(path));
        ImageUtils.cachedBitmap = ImageUtils.fixOrientation(bitmap, path);
        Intent intent = new Intent(this, ActImageEditingActivity.class);
        // With no stored position the default 0 opens the first frame.
        intent.putExtra("ImgPos", getSharedPreferences("positionPref", MODE_PRIVATE).getInt("position", 0));
        startActivity(intent);
    }

    /** The file path of a picked image: the MediaStore data column of a content Uri, the path of a file Uri. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // Any scheme other than "content", such as "file", returns the Uri's path part as is.
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every return path and skips close when query
        // returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // A null cursor or an empty result gives a null path.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
            // column.
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
    }
}
