/*
 * Builds a screen with a sticker layer above a panel container and uses StickerManager to open the
 * StickerFragment panel. Each sticker is picked from the panel's first page, which hides the
 * panel. The test then sends raw touches to the layer to drag, select, bring to front and delete
 * stickers. It also checks that back hides an open panel and that a manager with no panel does not
 * handle back. After every event the main looper is idled, so posted work finishes before the next
 * step.
 */
package com.talrito.editor.packagesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerManagerTest {
	FrameLayout layer;

	void touch(int action, float x, float y) {
		// One pointer, down time 0 and no meta state; each event is sent through the layer as a
		// real touch would be.
		layer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Opens the panel, checks that it shows page 0, and clicks item index in the grid tagged 0.
	 * Picking must hide the panel again.
	 */
	void pickFirstPage(FragmentActivity activity, StickerManager manager, int panelId, int index) {
		manager.showSticker(activity, layer, panelId);
		shadowOf(Looper.getMainLooper()).idle();
		StickerFragment panel = (StickerFragment) activity.getSupportFragmentManager().findFragmentByTag("myStickerFragmentTag");
		assertTrue(panel.isVisible());
		assertEquals(0, panel.pager.getCurrentItem());
		((GridView) panel.getView().findViewWithTag(0)).performItemClick(null, index, index);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(panel.isVisible());
	}

	@Test
	public void pickedStickersAreMovedSelectedAndRemoved() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		layer = new FrameLayout(activity);
		// The layer takes all height left by the panel container below it, with weight 1.
		root.addView(layer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		FrameLayout panelContainer = new FrameLayout(activity);
		// The container needs an id so StickerManager can place its fragment inside it.
		panelContainer.setId(View.generateViewId());
		root.addView(panelContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		activity.setContentView(root);
		StickerManager manager = new StickerManager();

		pickFirstPage(activity, manager, panelContainer.getId(), 0);
		pickFirstPage(activity, manager, panelContainer.getId(), 1);
		assertEquals(2, layer.getChildCount());
		ImageSticker first = (ImageSticker) layer.getChildAt(0), second = (ImageSticker) layer.getChildAt(1);
		// Maps the centre of the first sticker's bitmap through its matrix to get the point on
		// screen.
		float[] centre = {first.bitmap.getWidth() / 2f, first.bitmap.getHeight() / 2f};
		first.state.getMatrix().mapPoints(centre);
		float x = centre[0], y = centre[1];

		// The drag at that point moves the second sticker 150 px down and selects it, so the
		// second sticker was the one hit at that spot.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y + 150);
		touch(MotionEvent.ACTION_UP, x, y + 150);
		assertTrue(second.isSelected());
		// A tap at the old spot now hits the first sticker, selects it alone and moves it to child
		// index 1, drawn on top.
		tap(x, y);
		assertTrue(first.isSelected() && !second.isSelected());
		assertEquals(first, layer.getChildAt(1));

		// A tap at the second sticker's new place selects it again.
		tap(x, y + 150);
		assertTrue(second.isSelected() && !first.isSelected());
		float[] corners = {0, 0};
		// Maps the bitmap origin to find the second sticker's top-left corner on screen; tapping
		// there removes it, leaving only the first.
		second.state.getMatrix().mapPoints(corners);
		tap(corners[0], corners[1]);
		assertEquals(1, layer.getChildCount());
		assertEquals(first, layer.getChildAt(0));

		manager.showSticker(activity, layer, panelContainer.getId());
		shadowOf(Looper.getMainLooper()).idle();
		// Back returns true while the panel is shown and hides it.
		assertTrue(manager.onBackPressed());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(manager.fragment.isVisible());
	}

	@Test
	public void backWithNoPanelIsNotHandled() {
		// A fresh manager that never showed a panel does not handle back.
		assertFalse(new StickerManager().onBackPressed());
	}
}
