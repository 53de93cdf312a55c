/*
 * Resolves one activity class and starts it through Robolectric's activity controller. It then
 * lets queued main-looper work run and renders the window's decor view into a PNG. The order
 * matters because drawing needs the laid-out window and the button printout needs the settled view
 * tree. printButtons then walks that tree depth first.
 */
package com.talrito.editor;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program on Robolectric, its host here: the manifest's launcher activity, or the
 * screen named by -Dscreen (a class name, or one relative to com.talrito.editor such as
 * packageposter.PosterSelectActivity). Writes a screenshot to target/screens/ and prints the
 * screen shown and the texts of its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080 x 1920 phone
public class StartProgram {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Takes the first activity the package manager returns for the launcher intent; if
            // there is none, get(0) throws and the test errors.
            screen = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        } else if (!screen.startsWith(app.getPackageName())) {
            // A short name gets the application's package name and a dot in front, so
            // packageposter.PosterSelectActivity resolves inside the app package.
            screen = app.getPackageName() + "." + screen;
        }
        // Fails with ClassNotFoundException for an unknown name, or with ClassCastException if the
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().visible().get();
        // Twenty rounds of 50 ms give background loads about a second of real time; each idle runs
        // whatever they posted to the main looper.
        for (int i = 0; i < 20; i++) { // let images that load in the background arrive
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory and named by the simple class name, so two
        // screens sharing that name overwrite one picture.
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown: " + activity.getClass().getName() + "  (screenshot: " + file + ")");
        printButtons(root);
        // The test fails only when the activity finished itself while starting.
        assertFalse(activity.isFinishing());
    }

    private static void printButtons(View view) {
        // TextViews, buttons included, are labelled by their text; other views are labelled by
        // their content description.
        CharSequence label = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        // Hidden, unclickable or unlabelled views are not printed, but their children are still
        // visited.
        if (view.isClickable() && view.isShown() && label != null && label.length() > 0) {
            System.out.println("  button: " + label);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
