package com.talrito.editor.allactivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.talrito.editor.R;
import com.talrito.editor.picker.adapter.ImagePagerAdapter;

/**
 * Pages through the saved pictures, starting at the one picked in the grid (extra "id").
 */
public class ActCreationViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_viewer);
        ViewPager pager = findViewById(R.id.vpCreation);
        pager.setAdapter(new ImagePagerAdapter(this, ActMyCreationActivity.getCreationPaths(this)));
        // The "id" extra is an index into getCreationPaths' newest-first list, so the grid must
        // count in that same order.
        pager.setCurrentItem(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void onBackPressed() {
        // The grid finished itself when it opened this viewer, so it is started again.
        if (getIntent().getBooleanExtra("isFromMain", false)) {
            startActivity(new Intent(this, ActMyCreationActivity.class));
        }
        super.onBackPressed();
    }
}
