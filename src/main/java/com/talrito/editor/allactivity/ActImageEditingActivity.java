/*
 * Places a picked photo inside a decorative frame, lets the user move a preview copy of it, and
 * saves and shares the result. The photo is the static ImageUtils.cachedBitmap, which must already
 * hold a picture when the activity opens. makeMaskImage scales and filters it to the size of the
 * frame's mask, erases it where the mask is opaque, and shows the result over the frame picture.
 * The Done item draws the whole framed layout into one bitmap, which shareBitmap saves on a worker
 * thread before it opens the share screen. Adding an image replaces cachedBitmap and rebuilds the
 * composite for the stored frame position.
 */
package com.talrito.editor.allactivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.adapter.PipImageAdapter;
import com.talrito.editor.listener.ImageTouchListener;
import com.talrito.editor.packageutils.ImageSaver;
import com.talrito.editor.packageutils.ImageUtils;
import com.talrito.editor.packageutils.LoadingTask;
import com.talrito.editor.packageutils.PreferenceStore;
import com.talrito.editor.packageutils.SpannableUtils;
import com.bumptech.glide.Glide;

import image.effect.filter.BitmapFilter;

import java.io.ByteArrayOutputStream;

public class ActImageEditingActivity extends AppCompatActivity {

    private ImageView mFrameIv;

    private RelativeLayout captureLayout;

    /**
     * Static, so it keeps the last picked gallery Uri across instances of this activity.
     */
    public static Uri imageUri;
    private int pickRequestCode = 1;
    private ImageView editImageView;
    private ImageView previewImageView;
    /**
     * Masked composite from the last makeMaskImage call; the other three bitmaps are temporaries
     * that the method releases before it returns.
     */
    private Bitmap resultBitmap;
    private Bitmap frameBitmap;
    private Bitmap sourceBitmap;
    private Bitmap filteredBitmap;
    private int filterStrength = 0;
    RecyclerView frameListView;
    PipImageAdapter frameAdapter;
    /**
     * Index into the three parallel arrays below. It is read from the "ImgPos" extra at start and
     * from the "position" preference after a pick, and an out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    int selectedPosition;
    PreferenceStore preferenceStore;
    /**
     * Parallel arrays: entry i gives the list thumbnail, the frame picture drawn behind the photo,
     * and the mask that cuts the photo. Each has 18 entries, so valid positions are 0 to 17.
     */
    private Integer[] thumbnailIds = {
            R.drawable.th_001, R.drawable.th_002,
            R.drawable.th_003, R.drawable.th_004,
            R.drawable.th_005, R.drawable.th_006,
            R.drawable.th_007, R.drawable.th_015,
            R.drawable.th_019, R.drawable.th_020,
            R.drawable.th_021, R.drawable.th_023,
            R.drawable.th_026, R.drawable.th_028,
            R.drawable.th_030, R.drawable.th_032,
            R.drawable.th_033, R.drawable.th_035,
    };
    private Integer[] mainImageIds = {
            R.drawable.main_001, R.drawable.main_002,
            R.drawable.main_003, R.drawable.main_004,
            R.drawable.main_005, R.drawable.main_006,
            R.drawable.main_007, R.drawable.main_015,
            R.drawable.main_019, R.drawable.main_020,
            R.drawable.main_021, R.drawable.main_023,
            R.drawable.main_026, R.drawable.main_028,
            R.drawable.main_030, R.drawable.main_032,
            R.drawable.main_033, R.drawable.main_035,
    };
    private Integer[] maskImageIds = {
            R.drawable.mask_001, R.drawable.mask_002,
            R.drawable.mask_003, R.drawable.mask_004,
            R.drawable.mask_005, R.drawable.mask_006,
            R.drawable.mask_007, R.drawable.mask_015,
            R.drawable.mask_019, R.drawable.mask_020,
            R.drawable.mask_021, R.drawable.mask_023,
            R.drawable.mask_026, R.drawable.mask_028,
            R.drawable.mask_030, R.drawable.mask_032,
            R.drawable.mask_033, R.drawable.mask_035,
    };
    private Toolbar toolbar;
    /**
     * Written by the save thread and read by the dialog's dismiss listener.
     */
    String savedImagePath;

    /**
     * Makes the toolbar's navigation icon act as the back button, which leads to the frame list.
     */
    private void initBackNavigation(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Must run before setupEditor, which uses each of these views.
     */
    private void bindViews(){
        editImageView =  findViewById(R.id.imageview_id);
        previewImageView =  findViewById(R.id.iv_mov);
        mFrameIv =findViewById(R.id.mFrameIv);
        toolbar=findViewById(R.id.toolbar);
        captureLayout= findViewById(R.id.rl);
        frameListView = findViewById(R.id.rvPipFrame);
    }
    private void setupEditor(){
        Intent intent = getIntent();
        selectedPosition = intent.getIntExtra("ImgPos", 0);
        // The movable preview shows the shared photo unmasked, and its touch listener lets the
        // user drag it.
        previewImageView.setImageBitmap(ImageUtils.cachedBitmap);
        preferenceStore = PreferenceStore.getInstance(this);
        // Builds the first composite before the thumbnail list appears; this scales cachedBitmap,
        // so a null picture fails here.
        makeMaskImage(editImageView, maskImageIds[selectedPosition], mainImageIds[selectedPosition]);
        previewImageView.setOnTouchListener(new ImageTouchListener());
        frameAdapter = new PipImageAdapter(this, thumbnailIds, selectedPosition);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameListView.setLayoutManager(linearLayoutManager);
        frameListView.setAdapter(frameAdapter);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Installed after styling so the menu inflated in onCreateOptionsMenu appears on this
        // toolbar.
        setSupportActionBar(toolbar);
    }
    /**
     * Saving runs off the main thread behind a non-cancelable dialog. Dismissing the dialog is
     * what opens the share screen, and the worker thread sets savedImagePath before it dismisses.
     * If the save throws, no path is stored and the share screen is not opened.
     */
    private void shareBitmap(final Bitmap bitmap) {
        final ProgressDialog progressDialog = new ProgressDialog(ActImageEditingActivity.this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage( SpannableUtils.getStyledText(this, R.string.plzwait ));
        progressDialog.setCancelable( false );
        progressDialog.show();
        // Cleared first so a failed save cannot reuse the path from an earlier save.
        savedImagePath = null;
        new Thread(new Runnable() {
            void saveAndWait(){
                try {
                    savedImagePath = ImageSaver.saveBitmap(ActImageEditingActivity.this,bitmap);
                    // Keeps the dialog on screen for one more second after the file is written.
                    Thread.sleep( 1000 );
                }
                catch (Error |Exception er){
                    er.printStackTrace();
                }

            }
            public void run() {
                saveAndWait();
                progressDialog.dismiss();
            }
        }).start();
        progressDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A null path means the save threw, so the user stays on this screen.
                if (savedImagePath == null) return;
                Intent intent = new Intent(ActImageEditingActivity.this, ActShareActivity.class);
                intent.putExtra( "imagePath", savedImagePath);
                ActImageEditingActivity.this.startActivity(intent);
            }
        } );
    }
    /**
     * Scales sourceBitmap uniformly and replaces the field with the result. Portrait sources scale
     * width up to endHeight, others scale height up to endWidth. Example: 500x1000 source with end
     * 800x1200 gives scale 1200/500 = 2.4, so 1200x2400. At scale 1 the result may be the source
     * itself.
     */
    public Bitmap scaleBitmap(int endWidth, int endHeight) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        float scale;
        if (width < height) {
            scale = endHeight / (float) width;
        } else {
            scale = endWidth / (float) height;
        }
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, m, false);
        return sourceBitmap;
    }

    /**
     * Example: a 600x800 mask gives a 600x800 result canvas. A 1000x750 photo is landscape, so it
     * scales by 600/750 = 0.8 to 800x600 and is drawn at the top-left corner; the 200 columns past
     * the canvas edge are dropped.
     */
    public void makeMaskImage(final ImageView imageView, int drawableMaskId, int drawableMainId){
        mFrameIv.setBackgroundResource(drawableMainId);
        Log.d("TagTest", "makeMaskImage Called");
        frameBitmap = BitmapFactory.decodeResource(getResources(),
                drawableMaskId);
        resultBitmap = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Points at the shared photo; scaleBitmap then replaces this field with the scaled copy.
        sourceBitmap = ImageUtils.cachedBitmap;
        filteredBitmap=BitmapFilter.apply(scaleBitmap(frameBitmap.getWidth(), frameBitmap.getHeight()),filterStrength);
        Canvas tempCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // cut the frame shape out of the picked picture
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        tempCanvas.drawBitmap(filteredBitmap, 0, 0, null);
        // DST_OUT keeps the photo multiplied by one minus the mask's alpha, so opaque mask pixels
        // erase it and transparent ones leave it whole.
        tempCanvas.drawBitmap(frameBitmap, 0, 0, paint);
        paint.setXfermode(null);
        // PNG keeps the alpha from the cut; the quality argument does not reduce PNG output. Glide
        // loads from these bytes, and resultBitmap stays in its field.
        ByteArrayOutputStream output= new ByteArrayOutputStream();
        resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        Glide.with(this).load(output.toByteArray()).into(editImageView);
        // Each call in this class passes editImageView, so this sets the scale type of the view
        // Glide is loading into.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Each recycle is wrapped on its own, so one failure does not stop the others from being
        // released. At scale 1 (and filter strength 0) the source and filtered copy are
        // ImageUtils.cachedBitmap itself, which the movable photo still shows, so that one is kept.
        try
        {
            // The mask is decoded fresh on every call and used only here, so it can be released at
            // once.
            frameBitmap.recycle();
            frameBitmap = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            if (sourceBitmap != ImageUtils.cachedBitmap) sourceBitmap.recycle();
            sourceBitmap = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            if (filteredBitmap != ImageUtils.cachedBitmap) filteredBitmap.recycle();
            filteredBitmap = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private LoadingTask loadingTask = null;
    /**
     * Draws the frame background, masked photo and movable preview into one bitmap the size of
     * captureLayout. createBitmap throws IllegalArgumentException if the layout has zero width or
     * height.
     */
    public void captureFrame(){
        if (loadingTask != null) {
            loadingTask.cancel();
        }
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(captureLayout.getWidth(), captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        captureLayout.draw(canvas);
        shareBitmap(bitmap);
    }

    /**
     * Sets shared ImageUtils fields and a preference before opening the gallery; the chosen image
     * returns to onActivityResult under pickRequestCode.
     */
    public void pickImage(){
        ImageUtils.currentPath = "PIP Camera";
        ImageUtils.pendingCount = 5;
        preferenceStore.putInt("key_no_of_image_for_gallery", 1);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, pickRequestCode);
    }
    /**
     * Swaps only the frame and mask; the current photo is masked again at the new index, which
     * must be 0 to 17.
     */
    public void changeFrame(int position){
        makeMaskImage(editImageView, maskImageIds[position], mainImageIds[position]);
    }
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_CANCELED){
            return;
        } else if (resultCode == RESULT_OK) {
            if (requestCode == pickRequestCode) {
                imageUri = imageReturnedIntent.getData();
                String filePath = ActAllPIPFrameActivity.getRealPathFromUri(getApplicationContext(), imageUri);
                try {
                    MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (Exception e) {
                    Log.i("tag->", "catch" + e.getMessage());
                }

                // Cleared so index 0 always holds the newly picked file.
                ImageUtils.imagePaths.clear();
                ImageUtils.imagePaths.add(String.valueOf(filePath));
                Bitmap compressedBitmap = ImageUtils.compressBitmap(BitmapFactory.decodeFile(ImageUtils.imagePaths.get(0)));
                compressedBitmap = ImageUtils.fixOrientation(compressedBitmap,ImageUtils.imagePaths.get(0));
                // Stored before makeMaskImage because that method reads cachedBitmap as its
                // source.
                ImageUtils.cachedBitmap = compressedBitmap;
                previewImageView.setImageBitmap(compressedBitmap);
                SharedPreferences sp = getSharedPreferences("positionPref", MODE_PRIVATE);
                // After a pick, the frame comes from this preference, not from the launch extra.
                selectedPosition = sp.getInt("position", 0);
                makeMaskImage(editImageView, maskImageIds[selectedPosition], mainImageIds[selectedPosition]);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings back the frame list already on the stack, closing anything above it,
        // and finish() removes this screen as well.
        Intent intent = new Intent(ActImageEditingActivity.this, ActAllPIPFrameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip_image_editing);
        bindViews();
        setupEditor();
        initBackNavigation();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pip_image_editing, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Only a hint; the runtime may skip the collection.
        System.gc();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two item ids are tested separately, so a press on either item is handled and still
        // passed to the superclass.
        if (item.getItemId() == R.id.action_done) {
            captureFrame();
        }
        if (item.getItemId() == R.id.action_add_image) {
            pickImage();
        }
        return super.onOptionsItemSelected(item);
    }
}
