/*
 * Hosts an EffectFragment as a child under the tag MY_FRAGMENT, shows its preview in imageView,
 * and reports the outcome through ResultListener. updateBitmap supplies the source image. The
 * child sends each processed result back through BitmapUpdater, which updates the preview and
 * currentBitmap. myClickHandler sends apply or cancel to the listener, and passes every other
 * button to the child while switching the header's visibility.
 */
package com.talrito.editor.lyrebirdlib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talrito.editor.R;

public class FilterFragment extends Fragment {
    ImageView imageView;
    /**
     * The source set by updateBitmap. It is shown in onActivityCreated if it arrived before the
     * view existed.
     */
    Bitmap pendingBitmap;
    View headerView;
    /**
     * Last processed result from the child. It is null until an edit arrives after each
     * updateBitmap.
     */
    Bitmap currentBitmap;
    EffectFragment effectFragment;
    ResultListener listener;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageView.setImageBitmap(pendingBitmap);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getActivity();
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.full_fragment_effect, container, false);
        imageView = rootView.findViewById(R.id.imageView1);
        headerView = (rootView.findViewById(R.id.full_fragment_apply_filter_header));
        // Tilt-shift is always requested here. Since ensureEffectFragment does nothing once the
        // field is set, this only matters the first time.
        ensureEffectFragment(true);
        return rootView;
    }

    public void myClickHandler(View view) {

        if (view.getId() == R.id.button_apply_filter) {
            // With no processed result, apply behaves exactly like cancel.
            if (currentBitmap == null) {
                effectFragment.finishEditing();
                listener.onCancel();
            } else {
                // A snapshot of the settings is taken before finishEditing, so the listener gets
                // the values as they stood at the tap. The copy keeps the uniqueId.
                EffectSettings settings = new EffectSettings(effectFragment.effectSettings);
                effectFragment.finishEditing();
                listener.onApply(currentBitmap, settings);
            }
        } else if (view.getId() == R.id.button_cancel_filter) {
            effectFragment.finishEditing();
            listener.onCancel();

        } else {
            // The header is looked up again from the root view if the field is not set yet.
            if (headerView == null)
                headerView = getView().findViewById(R.id.full_fragment_apply_filter_header);
            // These buttons close a sub-editor or reset values, so the apply/cancel header comes
            // back; any other button hides it.
            if (view.getId() == R.id.button_lib_cancel || view.getId() == R.id.button_lib_ok
                    || view.getId() == R.id.tilt_ok || view.getId() == R.id.tilt_cancel
                    || view.getId() == R.id.button_auto_set_parameters || view.getId() == R.id.button_filter_reset) {
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.INVISIBLE);

            }
            effectFragment.handleClick(view.getId());
        }

    }

    /**
     * A child found by tag, as after recreation, is reused so a second copy is not added. A new
     * child gets this fragment's arguments. In both cases it is shown and both listeners are
     * attached.
     */
    void ensureEffectFragment(boolean isTiltShiftEnabled) {
        if (effectFragment == null) {
            effectFragment = (EffectFragment) getChildFragmentManager().findFragmentByTag("MY_FRAGMENT");

            if (effectFragment == null) {
                effectFragment = new EffectFragment();
                effectFragment.setTiltShiftEnabled(isTiltShiftEnabled);
                effectFragment.setArguments(getArguments());
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container, effectFragment, "MY_FRAGMENT");
                transaction.commit();
            } else {
                effectFragment.setTiltShiftEnabled(isTiltShiftEnabled);
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.show(effectFragment);
            transaction.commit();

            effectFragment.setOnBitmapChangedListener(new BitmapUpdater());
            effectFragment.setVisibilityListener(new HeaderVisibilityHandler());
        }
    }

    class HeaderVisibilityHandler implements VisibilityListener {

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    class BitmapUpdater implements EffectFragment.OnBitmapChangedListener {

        @Override
        public void onBitmapChanged(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
            currentBitmap = bitmap;
        }
    }

    /**
     * Asks the effect fragment only while it is visible. When a change is found, the header is
     * shown.
     */
    public boolean checkFilterChanged() {
        boolean isChanged = false;
        if (effectFragment != null && effectFragment.isVisible()) {
            isChanged = effectFragment.isSettingsChanged();
        }
        if (isChanged) {
            headerView.setVisibility(View.VISIBLE);
        }

        return isChanged;
    }

    public void updateBitmap(Bitmap pendingBitmap, EffectSettings settings) {
        this.pendingBitmap = pendingBitmap;
        // Clearing the result means apply cancels until the child produces a new bitmap for this
        // source.
        currentBitmap = null;
        if (imageView != null)
            imageView.setImageBitmap(pendingBitmap);
        if (effectFragment != null) {
            // If the incoming settings share an id with the current ones, the child refreshes its
            // bitmap. Otherwise it starts fresh with setBitmap. The settings are applied after the
            // bitmap.
            if (settings != null && effectFragment.effectSettings != null && settings.getUniqueId() == effectFragment.effectSettings.uniqueId)
                effectFragment.refreshBitmap(this.pendingBitmap);
            else
                effectFragment.setBitmap(this.pendingBitmap);
            if (settings != null)
                effectFragment.setEffectSettings(settings);
        }

    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        public void onApply(Bitmap bitmap, EffectSettings settings);

        public void onCancel();
    }

    public interface VisibilityListener {
        public void onVisibilityChanged(boolean visibility);
    }


}
