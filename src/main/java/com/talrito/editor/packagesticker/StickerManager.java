/*
 * Shows and hides a single sticker-picker fragment in an activity, and turns picked stickers into
 * image views on a sticker layer. showSticker adds the fragment under a fixed tag on first use and
 * otherwise shows it again, then selects its first page; hideSticker hides it. The fragment
 * reports picks through a StickerLoader callback that is created once and cached. The loader adds
 * one ImageSticker per decodable pick and then hides the fragment. onBackPressed passes the back
 * press to the fragment only while it is visible.
 */
package com.talrito.editor.packagesticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrito.editor.R;
import com.talrito.editor.viewsofcanvas.CanvasElement;
import com.talrito.editor.viewsofcanvas.CanvasSticker;
import com.talrito.editor.viewsofcanvas.StickerCanvas;

public class StickerManager {

    /**
     * Cached on first getCallback, so later calls reuse the first activity and sticker layer even
     * when called with different ones.
     */
    StickerFragment.Callback callback;
    /**
     * Decoded lazily on the first addStickers and then shared by every sticker added afterwards,
     * along with scaleBitmap.
     */
    Bitmap removeBitmap;
    Bitmap scaleBitmap;
    /**
     * Set by showSticker or hideSticker; until then it is null, so onBackPressed returns false and
     * addStickers falls back to a tag lookup.
     */
    StickerFragment fragment;


    public static StickerCanvas.Listener createListener(ViewGroup stickerLayer) {
        return new CanvasStickerListener(stickerLayer);
    }

    public void showSticker(FragmentActivity activity, ViewGroup stickerLayer, int id) {
        if (activity == null || stickerLayer == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Looking the fragment up by tag first means one the FragmentManager already holds is
        // shown again rather than added a second time.
        fragment = (StickerFragment) fm.findFragmentByTag("myStickerFragmentTag");
        if (fragment == null) {
            fragment = new StickerFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(id, fragment, "myStickerFragmentTag");
            ft.commit();
            // Only a newly created fragment gets the callback here; an existing one keeps whatever
            // callback it already has.
            fragment.setCallback(getCallback(activity, stickerLayer));
        } else {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.show(fragment);
            ft.commit();
        }
        // Each show, new or repeated, starts the picker on page 0.
        fragment.selectPage(0);
    }

    StickerFragment.Callback getCallback(FragmentActivity activity, ViewGroup stickerLayer) {
        if (activity == null || stickerLayer == null) return null;

        if (callback == null)
            callback = new StickerLoader(activity, stickerLayer);
        return callback;
    }

    public void hideSticker(FragmentActivity activity, ViewGroup stickerLayer) {
        if (activity == null || stickerLayer == null) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        fragment = (StickerFragment) fm.findFragmentByTag("myStickerFragmentTag");
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(fragment);
            ft.commit();
            // Attaching the cached loader on hide also wires up a fragment that was found by tag
            // but not created in showSticker.
            fragment.setCallback(getCallback(activity, stickerLayer));
        }
    }

    public boolean onBackPressed() {
        // Returning true consumes the back press; a hidden or absent fragment leaves it to the
        // caller.
        if (fragment != null && fragment.isVisible()) {
            fragment.handleBackPressed();
            return true;
        }
        return false;
    }


    static class CanvasStickerListener implements StickerCanvas.Listener {
        final ViewGroup container;

        CanvasStickerListener(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onStickerEvent(CanvasElement element) {

        }

        @Override
        public void onStickerSelected(CanvasSticker element) {
            element.bringToFront();
            // Before KitKat, bringToFront alone does not re-lay out the parent, so a layout pass
            // is requested explicitly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                container.requestLayout();
            }
        }
    }

    class StickerLoader implements StickerFragment.Callback {

        final FragmentActivity activity;
        final ViewGroup container;

        StickerLoader(FragmentActivity activity, ViewGroup container) {
            this.activity = activity;
            this.container = container;
        }

        @Override
        public void addStickers(PickedSticker[] stickers) {
            if (removeBitmap == null)
                removeBitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.sticker_remove_text);
            if (scaleBitmap == null)
                scaleBitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.sticker_scale_text);


            // Resource picks decode from resourceId. File picks are skipped when path is null or
            // the file fails to decode, so three picks with one unreadable file add two stickers.
            for (int i = 0; i < stickers.length; i++) {
                ImageSticker sticker;
                if (!stickers[i].isFile) {
                    sticker = new ImageSticker(activity,
                            BitmapFactory.decodeResource(activity.getResources(), stickers[i].resourceId),
                            null, removeBitmap, scaleBitmap, stickers[i].resourceId, null);
                } else if (stickers[i].path != null) {
                    Bitmap bitmap =  BitmapFactory.decodeFile(stickers[i].path);
                    if (bitmap!= null) {
                        sticker = new ImageSticker(activity,
                                bitmap,
                                null, removeBitmap, scaleBitmap, stickers[i].resourceId, stickers[i].path);
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                // Each sticker gets its own listener bound to the same container, so selecting it
                // raises it above its siblings.
                sticker.setTextAndStickerSelectedListner(
                        StickerManager.createListener(container));
                container.addView(sticker);
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            // The fragment may not be stored yet when the loader runs, so it is looked up by the
            // shared tag before hiding.
            if (fragment == null) {
                fragment = (StickerFragment) fm.findFragmentByTag("myStickerFragmentTag");
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(fragment);
            ft.commit();
        }

        @Override
        public void onRemove() {
            // Closing the picker without a pick only hides the fragment and adds nothing to the
            // layer.
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.hide(fragment);
            ft.commit();
        }
    }
}
