/*
 * Lets the user put one picked photo behind a chosen poster frame and save the composed layout as
 * an image file. onCreate reads the "pos" extra as an index into posterIds, then finds the views,
 * loads the frame and builds the progress dialog, and only then wires the buttons, because the
 * listeners use those views and the dialog. The add button opens the image picker with request
 * code 111, and onActivityResult loads the first returned path into the background view. The save
 * button renders the whole imageLayout into a bitmap, writes it to the creations folder and asks
 * the media scanner to index it.
 */
package com.talrito.editor.packageposter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrito.editor.R;
import com.talrito.editor.allactivity.ActImageSelectionFrameActivity;
import com.talrito.editor.listener.ImageTouchListener;
import com.talrito.editor.packageutils.ImageSaver;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PosterCreateActivity extends AppCompatActivity {

    int posterIndex;
    FrameLayout imageLayout;
    ImageView addButton,backButton,frameView,backgroundImage,saveButton;
    ProgressDialog progressDialog;

    /**
     * Full-size frames in the same order as the thumbnails in PosterSelectActivity, whose grid
     * position arrives as the index; an index of 10 or more would throw when the frame is loaded.
     */
    int[] posterIds = {R.drawable.poster4,
            R.drawable.poster8,
            R.drawable.poster9,
            R.drawable.poster11,
            R.drawable.poster12,
            R.drawable.poster15,
            R.drawable.poster17,
            R.drawable.poster19,
            R.drawable.poster22,
            R.drawable.poster37};

    private void initViews(){
        imageLayout = findViewById(R.id.img_layout);
        addButton = findViewById(R.id.iv_add);
        addButton.setVisibility(View.VISIBLE);
        backButton = findViewById(R.id.iv_back);
        frameView = findViewById(R.id.iv_frame);
        backgroundImage = findViewById(R.id.iv_background);
        saveButton = findViewById(R.id.tv_save);
    }

    private void setListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PosterCreateActivity.this, ActImageSelectionFrameActivity.class).putExtra(ActImageSelectionFrameActivity.EXTRA_IMAGE_COUNT, 1), 111);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A drawable in the background view stands for a picked photo; without one the
                // user is asked to select an image and nothing is written.
                if(backgroundImage.getDrawable() != null) {
                    progressDialog.show();
                    try {
                        // The millisecond timestamp gives each save its own file name, and mkdirs
                        // creates the folder on first use.
                        String downloadPath = ImageSaver.creationsDir(PosterCreateActivity.this) + "/" + System.currentTimeMillis() + ".jpg";
                        File file = new File(downloadPath);
                        file.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(downloadPath);
                        // Hiding the add button before the capture keeps it out of the saved
                        // image.
                        addButton.setVisibility(View.GONE);
                        // Written as lossless PNG, so the quality value of 100 has no effect.
                        captureView(imageLayout).compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        Toast.makeText(PosterCreateActivity.this, "Poster Created !", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        Intent intent;
                        // From KitKat on, only the new file is scanned so it shows in gallery
                        // apps; older versions get a mount broadcast for a Pictures subfolder
                        // instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(new File(downloadPath)));
                            PosterCreateActivity.this.sendBroadcast(intent);
                        } else {
                            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/Photo Poster Maker/"));
                            PosterCreateActivity.this.sendBroadcast(intent);
                        }
                        // Returning here skips the dismiss below, which therefore runs only after
                        // an exception has been printed.
                        return;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                }else{
                    Toast.makeText(PosterCreateActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setupPoster(){
        Glide.with(this).load(posterIds[posterIndex]).into(frameView);
        backgroundImage.setOnTouchListener(new ImageTouchListener());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        // A non-cancelable dialog cannot be dismissed by the user while a save is running.
        progressDialog.setCancelable(false);
    }

    public Bitmap captureView(View v) {
        // The bitmap matches the view's current size, so the view must already be laid out with a
        // non-zero width and height, or createBitmap throws.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current background unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                backgroundImage.setVisibility(View.VISIBLE);
                // The picker was asked for one image, so only the first entry of the "images"
                // array is used.
                String[] imagePaths = data.getExtras().getStringArray("images");
                Glide.with(this).load(imagePaths[0]).into(backgroundImage);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_create);
        posterIndex = getIntent().getIntExtra("pos", 0);
        initViews();
        setupPoster();
        setListeners();
    }
}
