/*
 * Clicks each launcher button in turn and checks which activity class its intent names.
 */
package com.talrito.editor.allactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.talrito.editor.R;
import com.talrito.editor.libcollagelib.LCEShapeCollageActivity;
import com.talrito.editor.packageposter.PosterSelectActivity;
import com.talrito.editor.viewsofcanvas.FontEditorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActLauncherActivityTest {
    @Test
    public void eachButtonStartsItsScreen() {
        ActLauncherActivity launcher = Robolectric.buildActivity(ActLauncherActivity.class).setup().get();
        // The buttons and screens arrays pair by index, so both must keep the same order and
        // length.
        int[] buttons = {R.id.btnFrames, R.id.btnPosters, R.id.btnCollage, R.id.btnText, R.id.btnCreations};
        Class<?>[] screens = {ActAllPIPFrameActivity.class, PosterSelectActivity.class,
                LCEShapeCollageActivity.class, FontEditorFragment.class, ActMyCreationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched with
            // its own intent; a click that starts nothing gives null and a NullPointerException.
            assertEquals(screens[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
