/*
 * Starts FontEditorFragment as an activity and follows text, font, colour and alignment from its
 * controls into textSticker. The font, colour and keyboard buttons switch which grid is visible.
 * At the end the sticker view is drawn into a bitmap, and the test looks for pure red pixels in a
 * row just above the sticker's position.
 */
package com.talrito.editor.viewsofcanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.talrito.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontEditorFragmentTest {

	@Test
	public void typedTextFontColourAndAlignReachTheSticker() {
		FontEditorFragment activity = Robolectric.buildActivity(FontEditorFragment.class).setup().get();
		// The sticker view must be the first child of the main layout.
		assertTrue(((ViewGroup) activity.findViewById(R.id.text_lib_main_layout)).getChildAt(0) == activity.stickerView);
		// Before any typing, the preview and the sticker already hold the same text.
		assertEquals(activity.previewTextView.getText().toString(), activity.textSticker.text);

		activity.inputEditText.setText("Hello");
		assertEquals("Hello", activity.previewTextView.getText().toString());
		assertEquals("Hello", activity.textSticker.text);

		activity.findViewById(R.id.text_lib_font).performClick();
		activity.fontGrid.performItemClick(null, 1, 1);
		// Picking font index 1 must set the matching FontList path on the sticker.
		assertEquals(FontList.fontPaths[1], activity.textSticker.getFontPath());
		// The paint must hold the very typeface the adapter cached for that index, and that
		// typeface must not be null.
		assertTrue(activity.fontAdapter.typefaces[1] != null && activity.textSticker.paint.getTypeface() == activity.fontAdapter.typefaces[1]);

		activity.findViewById(R.id.text_lib_color).performClick();
		assertEquals(View.VISIBLE, activity.colorGrid.getVisibility());
		// The colour button shows the colour grid and hides the font grid.
		assertEquals(View.GONE, activity.fontGrid.getVisibility());
		activity.colorGrid.performItemClick(null, 2, 2);
		assertEquals(Color.RED, activity.textSticker.paint.getColor());

		View align = activity.findViewById(R.id.text_lib_align);
		// Starting from the initial alignment, the clicks go centre, then right, then left.
		Paint.Align[] expected = {Paint.Align.CENTER, Paint.Align.RIGHT, Paint.Align.LEFT};
		for (Paint.Align each : expected) {
			align.performClick();
			assertEquals(each, activity.textSticker.paint.getTextAlign());
		}

		activity.findViewById(R.id.text_lib_keyboard).performClick();
		// The keyboard button hides the colour grid again.
		assertEquals(View.GONE, activity.colorGrid.getVisibility());

		Bitmap shot = Bitmap.createBitmap(activity.stickerView.getWidth(), activity.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		activity.stickerView.draw(new Canvas(shot));
		// Samples a row 10 px above positionY.
		int y = (int) activity.textSticker.positionY - 10;
		int red = 0;
		for (int x = 0; x < shot.getWidth(); x++) {
			// Only an exact match counts, so blended edge pixels are ignored. At least one solid
			// red pixel must be found.
			if (shot.getPixel(x, y) == Color.RED) red++;
		}
		assertTrue(red > 0);
	}
}
