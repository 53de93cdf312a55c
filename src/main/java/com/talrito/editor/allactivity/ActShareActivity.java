/*
 * Previews the picture named by the "imagePath" extra and shares it. On tap, it wraps the file in
 * a FileProvider content Uri under the authority package name plus ".fileprovider" and sends it
 * with ACTION_SEND through a chooser.
 */
package com.talrito.editor.allactivity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import com.talrito.editor.R;

/**
 * Shows a saved picture (extra "imagePath") and shares it through a chooser.
 */
public class ActShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Final so the click listener can capture it.
        final String imagePath = getIntent().getStringExtra("imagePath");
        ImageView preview = findViewById(R.id.iv_share_image);
        preview.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority.
                Uri uri = FileProvider.getUriForFile(ActShareActivity.this,
                        getPackageName() + ".fileprovider", new File(imagePath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Gives the receiving app temporary read access to the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }
        });
    }
}
