/*
 * Builds a single output picture from four pieces of shared state: the photo, the chosen shape
 * index, the tiled pattern background and the composed picture. onCreate wires the buttons, a
 * strip of shape thumbnails and the pattern picker. Every input feeds compose(), which rebuilds
 * picture from scratch. These inputs are a picked photo, a tapped shape, a chosen pattern and an
 * applied effect. The effects and text panels are overlay fragments pushed on the back stack and
 * popped by their result callbacks. save() draws the sticker layer onto a copy of picture and
 * passes the saved file's path to the share screen.
 */
package com.talrito.editor.libcollagelib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActImageSelectionFrameActivity;
import com.talrito.editor.allactivity.ActShareActivity;
import com.talrito.editor.icons.VectorIcon;
import com.talrito.editor.lyrebirdlib.EffectSettings;
import com.talrito.editor.lyrebirdlib.FilterFragment;
import com.talrito.editor.packagesticker.StickerManager;
import com.talrito.editor.packageutils.ImageSaver;
import com.talrito.editor.packageutils.ImageUtils;
import com.talrito.editor.pattern.PatternDeleteFragment;
import com.talrito.editor.pattern.PatternPicker;
import com.talrito.editor.viewsofcanvas.CanvasTextFragment;
import com.talrito.editor.viewsofcanvas.StickerCanvas;
import com.talrito.editor.viewsofcanvas.StickerText;

/**
 * The shape collage editor screen: one picked photo shown inside a chosen shape, over a chosen
 * pattern, with effects, stickers and text, saved and handed on to the share screen.
 * patternApplied is set once a pattern is drawn behind the shape; PatternPicker clears it when a
 * new pattern bitmap is chosen.
 */
public class LCEShapeCollageActivity extends AppCompatActivity implements View.OnClickListener,
        PatternPicker.PatternCallback, FilterFragment.ResultListener, CanvasTextFragment.TextSaveListener {

    /**
     * Static, so it is shared by every instance and read without one.
     */
    public static boolean patternApplied;

    /**
     * Request codes that onActivityResult uses to tell a photo pick from a pattern pick.
     */
    static final int PICK_PHOTO = 1, PICK_PATTERN = 2;

    /**
     * photo is the source, replaced by each applied effect. background is the pattern tile.
     * picture is the last composed result, shown and saved, and stays null until compose runs with
     * a photo.
     */
    Bitmap photo, background, picture;
    /**
     * Index into VectorIcon.icons; it starts at 0, so the first shape is used until another is
     * tapped.
     */
    int shapeIndex;
    ImageView imageView;
    FrameLayout stickerLayer;
    View patternPanel;
    PatternPicker patternPicker;
    StickerManager stickerManager = new StickerManager();
    /**
     * Kept so myClickHandler can forward the effect panel's clicks; a new one is made each time
     * effects are opened.
     */
    FilterFragment filterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_collage);
        imageView = findViewById(R.id.shape_collage_image);
        stickerLayer = findViewById(R.id.shape_collage_sticker_layer);
        patternPanel = findViewById(R.id.shape_collage_pattern_panel);
        for (int id : new int[]{R.id.shape_collage_photo, R.id.shape_collage_pattern, R.id.shape_collage_effects,
                R.id.shape_collage_stickers, R.id.shape_collage_text, R.id.shape_collage_save, R.id.shape_collage_pattern_delete}) {
            findViewById(id).setOnClickListener(this);
        }
        // The strip of shapes: each one drawn plain, tagged with its index
        LinearLayout shapes = findViewById(R.id.shape_collage_shapes);
        // Each icon is drawn at 80x80 offset by 8, which leaves an 8-pixel margin on every side of
        // the 96x96 bitmap (8 + 80 + 8 = 96).
        for (int i = 0; i < VectorIcon.icons.length; i++) {
            Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            VectorIcon.icons[i].draw(new Canvas(icon), 80, 80, 8, 8, false);
            ImageView shape = new ImageView(this);
            shape.setImageBitmap(icon);
            // onClick treats any view with a tag as a shape and reads the tag as its index.
            shape.setTag(i);
            shape.setOnClickListener(this);
            shapes.addView(shape);
        }
        RecyclerView categories = findViewById(R.id.shape_collage_pattern_categories);
        RecyclerView rows = findViewById(R.id.shape_collage_pattern_rows);
        categories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rows.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is both the context and the PatternCallback that receives chosen pattern
        // bitmaps.
        patternPicker = new PatternPicker(this, this, findViewById(R.id.shape_collage_pattern_bar),
                rows, Color.WHITE, Color.LTGRAY);
        patternPicker.setupPatternGrid(this, Color.WHITE, Color.LTGRAY);
        categories.setAdapter(patternPicker.patternAdapter);
    }

    /** With no photo yet, every button asks for one first. */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The tag is checked first, so a shape can be chosen before a photo exists; compose then
        // returns at once but keeps shapeIndex for later.
        if (view.getTag() != null) {
            shapeIndex = (Integer) view.getTag();
            compose();
        } else if (photo == null || id == R.id.shape_collage_photo) {
            // Asks for exactly one image; the path comes back in onActivityResult under
            // PICK_PHOTO.
            startActivityForResult(new Intent(this, ActImageSelectionFrameActivity.class)
                    .putExtra(ActImageSelectionFrameActivity.EXTRA_IMAGE_COUNT, 1), PICK_PHOTO);
        } else if (id == R.id.shape_collage_pattern) {
            patternPanel.setVisibility(patternPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.shape_collage_pattern_delete) {
            // Unlike showOverlay, this fragment is added without the back stack.
            getSupportFragmentManager().beginTransaction().add(R.id.shape_collage_overlay, new PatternDeleteFragment(),
                    "PatternDeleteFragment").commit();
        } else if (id == R.id.shape_collage_effects) {
            filterFragment = new FilterFragment();
            filterFragment.setListener(this);
            // showOverlay runs the transaction at once, so the fragment is already added when
            // updateBitmap hands it the current photo.
            showOverlay(filterFragment);
            filterFragment.updateBitmap(photo, null);
        } else if (id == R.id.shape_collage_stickers) {
            stickerManager.showSticker(this, stickerLayer, R.id.shape_collage_panel);
        } else if (id == R.id.shape_collage_text) {
            CanvasTextFragment textFragment = new CanvasTextFragment();
            // An empty arguments bundle is set before the fragment is shown.
            textFragment.setArguments(new Bundle());
            textFragment.setSaveListener(this);
            showOverlay(textFragment);
        } else if (id == R.id.shape_collage_save) {
            save();
        }
    }

    /** The effects and text panels cover the screen until they finish or back is pressed. */
    void showOverlay(Fragment fragment) {
        // The back stack entry lets popBackStack in onApply, onCancel and onTextSaved, or the back
        // key, remove the overlay.
        getSupportFragmentManager().beginTransaction().add(R.id.shape_collage_overlay, fragment)
                .addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    /** The effect panel's buttons name this method in android:onClick. */
    public void myClickHandler(View view) {
        filterFragment.myClickHandler(view);
    }

    /**
     * The photo is kept inside the shape only: the shape drawn with isMask clears itself out of an
     * opaque mask, and the mask then takes the rest off the photo. The pattern is tiled behind it.
     */
    void compose() {
        if (photo == null) {
            return;
        }
        int width = photo.getWidth(), height = photo.getHeight();
        // The mask has the photo's size, so the shape is stretched to the photo's full width and
        // height.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        VectorIcon.icons[shapeIndex].draw(new Canvas(mask), width, height, 0, 0, true);
        // A mutable copy is needed to draw on, and it leaves photo itself uncut for later shapes.
        Bitmap cut = photo.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // DST_OUT keeps the photo in proportion to what the mask leaves transparent. For example,
        // mask alpha 255 removes the pixel, 0 leaves it, and 128 keeps about half.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        new Canvas(cut).drawBitmap(mask, 0, 0, paint);

        picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // White base, so outside the shape stays white when no pattern is chosen.
        canvas.drawColor(Color.WHITE);
        if (background != null) {
            Paint tile = new Paint();
            // The pattern repeats in both directions from the picture's top-left corner.
            tile.setShader(new BitmapShader(background, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawPaint(tile);
        }
        canvas.drawBitmap(cut, 0, 0, null);
        imageView.setImageBitmap(picture);
        patternApplied = background != null;
    }

    /** Stickers and text are drawn onto the picture at its own size, without their handles. */
    void save() {
        // Drawn on a copy so picture stays as shown and can be saved again with different
        // stickers.
        Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Matrix toPicture = new Matrix();
        // The image matrix maps picture pixels to view pixels; its inverse brings the sticker
        // layer's view coordinates back to picture pixels. For example, a picture shown at half
        // size gets its stickers drawn at twice their on-screen size.
        imageView.getImageMatrix().invert(toPicture);
        canvas.concat(toPicture);
        for (int i = 0; i < stickerLayer.getChildCount(); i++) {
            stickerLayer.getChildAt(i).setSelected(false);
        }
        stickerLayer.draw(canvas);
        // ImageSaver returns the saved file's path, which is passed under "imagePath".
        startActivity(new Intent(this, ActShareActivity.class).putExtra("imagePath", ImageSaver.saveBitmap(this, out)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PATTERN) {
            // Pattern results go to PatternPicker whatever the result code.
            patternPicker.onActivityResult(resultCode, data);
        } else if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            String path = data.getStringArrayExtra("images")[0];
            // The first returned path is decoded, compressed and turned upright. It is then
            // composed with the current shape and pattern.
            photo = ImageUtils.fixOrientation(ImageUtils.compressBitmap(BitmapFactory.decodeFile(path)), path);
            compose();
        }
    }

    @Override
    public void onBackPressed() {
        // Open stickers are closed first, then pattern fragments; the screen itself closes only
        // when neither had anything to close.
        if (!stickerManager.onBackPressed() && !PatternPicker.dismissPatternFragments(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onBitmapChosen(int i, Bitmap bitmap) {
        // The chosen pattern replaces the background and the picture is rebuilt; the index is not
        // used.
        background = bitmap;
        compose();
    }

    /** The header row's first cell asks for a pattern image from the gallery. */
    @Override
    public void onIndexSelected(int index) {
        // Other header indexes do nothing here.
        if (index == 0) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PATTERN);
        }
    }

    @Override
    public void onPatternsClosed() {
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A pattern ready from PatternPicker is handled the same way as a chosen one.
        background = bitmap;
        compose();
    }

    @Override
    public void onApply(Bitmap bitmap, EffectSettings settings) {
        // The effect result becomes the new source photo, so later effects and shapes build on it.
        photo = bitmap;
        compose();
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCancel() {
        // The photo is left unchanged; only the overlay is removed.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onTextSaved(StickerText textData) {
        // The text overlay is removed before the text joins the sticker layer with its remove and
        // scale handle images.
        getSupportFragmentManager().popBackStack();
        stickerLayer.addView(new StickerCanvas(this, textData,
                BitmapFactory.decodeResource(getResources(), R.drawable.remove_text),
                BitmapFactory.decodeResource(getResources(), R.drawable.scale_text),
                StickerManager.createListener(stickerLayer), null, null));
    }
}
