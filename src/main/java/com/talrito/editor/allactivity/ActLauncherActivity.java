/*
 * Opens the top-level screens from a row of buttons. BUTTONS and SCREENS are parallel arrays, and
 * onCreate wires button i to start SCREENS[i].
 */
package com.talrito.editor.allactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talrito.editor.R;
import com.talrito.editor.libcollagelib.LCEShapeCollageActivity;
import com.talrito.editor.packageposter.PosterSelectActivity;
import com.talrito.editor.viewsofcanvas.FontEditorFragment;

/** The program's start: one button for each top-level screen. */
public class ActLauncherActivity extends AppCompatActivity {
    private static final int[] BUTTONS = {R.id.btnFrames, R.id.btnPosters, R.id.btnCollage, R.id.btnText, R.id.btnCreations};
    /**
     * Must match BUTTONS entry for entry; a shorter array makes the loop throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] SCREENS = {ActAllPIPFrameActivity.class, PosterSelectActivity.class,
            LCEShapeCollageActivity.class, FontEditorFragment.class, ActMyCreationActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop index i.
            final Class<?> screen = SCREENS[i];
            findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ActLauncherActivity.this, screen));
                }
            });
        }
    }
}
