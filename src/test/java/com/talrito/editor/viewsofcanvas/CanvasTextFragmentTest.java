/*
 * Drives CanvasTextFragment in a Robolectric activity. open attaches it with the given arguments,
 * and the save listener appends each saved sticker to a list. The first test expects the passed
 * StickerText to be edited as a copy, with its text, colours and alignment delivered on OK. The
 * second expects empty text to save nothing and to show a toast.
 */
package com.talrito.editor.viewsofcanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talrito.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasTextFragmentTest {
	/**
	 * JUnit makes a new test instance for each method, so every test starts with an empty list.
	 */
	final List<StickerText> saved = new ArrayList<>();

	CanvasTextFragment open(Bundle arguments) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CanvasTextFragment fragment = new CanvasTextFragment();
		fragment.setArguments(arguments);
		// The listener is set before the fragment is attached, so an OK press reaches the list.
		fragment.setSaveListener(saved::add);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void editsGivenTextAndOkHandsItToTheListener() {
		StickerText given = new StickerText();
		given.text = "Old";
		Bundle arguments = new Bundle();
		// Stored under "text_data". The assertion right after expects the fragment to show this
		// text on open.
		arguments.putSerializable("text_data", given);
		CanvasTextFragment fragment = open(arguments);
		assertEquals("Old", fragment.editText.getText().toString());

		fragment.editText.setText("New");
		// Clicks position 2 in the text colour grid and position 3 in the background grid. The
		// test expects red and green from them.
		fragment.colorGrid.performItemClick(null, 2, 2);
		fragment.backgroundColorGrid.performItemClick(null, 3, 3);
		fragment.alignButton.performClick();
		// Two clicks end on RIGHT, and a third gives LEFT.
		fragment.alignButton.performClick();
		fragment.okButton.performClick();

		assertEquals(1, saved.size());
		StickerText text = saved.get(0);
		assertEquals("New", text.text);
		// given still says "Old", so OK saved an edited copy and not the argument object.
		assertEquals("Old", given.text);
		assertEquals(Color.RED, text.paint.getColor());
		assertEquals(Color.GREEN, text.getArgbColor());
		assertEquals(Paint.Align.RIGHT, text.paint.getTextAlign());
		// Later align clicks still change the saved sticker, so the listener received the object
		// the fragment keeps editing.
		fragment.alignButton.performClick();
		assertEquals(Paint.Align.LEFT, text.paint.getTextAlign());
	}

	@Test
	public void okWithEmptyTextSavesNothing() {
		CanvasTextFragment fragment = open(new Bundle());
		fragment.editText.setText("x");
		// Typing and then clearing drives the text-change path down to an empty string.
		fragment.editText.setText("");
		fragment.okButton.performClick();

		assertTrue(saved.isEmpty());
		assertEquals(fragment.getString(R.string.canvas_text_enter_text), ShadowToast.getTextOfLatestToast());
	}
}
