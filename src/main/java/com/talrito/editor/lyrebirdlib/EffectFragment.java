/*
 * Renders the photo from one EffectSettings object. The filter list, the sliders, the auto and
 * reset buttons and the tilt screen all change effectSettings and then call render(). render()
 * draws the colour matrix and blur through adjusted(), adds the tilt-shift mask when one is set,
 * and passes the result to the listener. appliedSettings holds the last settings handed in and is
 * the baseline for isSettingsChanged. sliderStartSettings is a snapshot taken when a slider opens,
 * which cancel restores.
 */
package com.talrito.editor.lyrebirdlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrito.editor.R;
import com.talrito.editor.network.request.PremiumChecker;
import com.talrito.editor.tilt.FilterSettings;
import com.talrito.editor.tilt.GestureOverlay;
import com.talrito.editor.tilt.TiltFragment;

/**
 * The effects panel: a strip of filters, sliders for the EffectSettings values and the
 * tilt-shift screen. Every change renders the photo again and reports it to the
 * OnBitmapChangedListener. The chosen filter's position is kept in EffectSettings.sequence.
 */
public class EffectFragment extends Fragment implements FilterAdapter.ItemClickListener,
        FilterAdapter.SelectionListener, SeekBar.OnSeekBarChangeListener, TiltFragment.TiltListener {

    public interface OnBitmapChangedListener {
        public void onBitmapChanged(Bitmap bitmap);
    }

    /**
     * One icon per FILTERS row, in the same order; a row's position is its
     * EffectSettings.sequence.
     */
    static final int[] FILTER_ICONS = {R.drawable.filter_original, R.drawable.filter_grey,
            R.drawable.filter_sepia, R.drawable.filter_warm, R.drawable.filter_cool, R.drawable.filter_invert};
    /**
     * Each row is a 4x5 ColorMatrix in row-major order, red, green, blue and alpha rows with a
     * fifth offset column. Row 0 is the identity used as the blend base.
     */
    static final float[][] FILTERS = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {.299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, 0, 0, 0, 1, 0},
            {.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0},
            {1.1f, 0, 0, 0, 10, 0, 1, 0, 0, 0, 0, 0, .9f, 0, 0, 0, 0, 0, 1, 0},
            {.9f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.1f, 0, 10, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};
    /** Filters after this position are pro. */
    static final int PRO_START_INDEX = 3;

    EffectSettings effectSettings = new EffectSettings();
    /**
     * A separate copy, so edits to effectSettings leave it untouched.
     */
    EffectSettings appliedSettings = new EffectSettings(effectSettings);
    /**
     * Null until a slider is first opened.
     */
    EffectSettings sliderStartSettings;
    Bitmap photo;
    /**
     * Shared by render and openTilt.
     */
    BlurCache blurCache = new BlurCache();
    /**
     * Stored so onCreateView can apply a value set before the view exists.
     */
    boolean tiltShiftEnabled = true;
    OnBitmapChangedListener bitmapListener;
    FilterFragment.VisibilityListener visibilityListener;
    FilterAdapter adapter;
    RecyclerView filterList;
    View sliderPanel, tiltButton;
    SeekBar seekBar;
    /** The button whose slider is open, 0 when none is. */
    int sliderId;
    TiltFragment tiltFragment;

    public EffectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.effect_panel, container, false);
        sliderPanel = root.findViewById(R.id.slider_panel);
        seekBar = root.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        tiltButton = root.findViewById(R.id.button_tilt_shift);
        tiltButton.setVisibility(tiltShiftEnabled ? View.VISIBLE : View.GONE);
        filterList = root.findViewById(R.id.filter_list);
        filterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FilterAdapter(FILTER_ICONS, this, android.R.color.transparent,
                R.color.lib_footer_button_color_pressed, PRO_START_INDEX, !PremiumChecker.isSvip());
        adapter.setSelectionListener(this);
        adapter.updateSelection(effectSettings.sequence);
        filterList.setAdapter(adapter);
        return root;
    }

    public void setTiltShiftEnabled(boolean enabled) {
        tiltShiftEnabled = enabled;
        // Before onCreateView the button is null; the stored flag is applied when it is made.
        if (tiltButton != null)
            tiltButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnBitmapChangedListener(OnBitmapChangedListener listener) {
        bitmapListener = listener;
    }

    public void setVisibilityListener(FilterFragment.VisibilityListener listener) {
        visibilityListener = listener;
    }

    /**
     * A new photo: the panel starts again from fresh settings, and nothing is reported until a
     * change.
     */
    public void setBitmap(Bitmap bitmap) {
        photo = bitmap;
        // Closes any slider or tilt screen left open for the previous photo.
        finishEditing();
        setEffectSettings(new EffectSettings());
    }

    /**
     * The same photo again: the current settings and panel state are kept.
     */
    public void refreshBitmap(Bitmap bitmap) {
        photo = bitmap;
    }

    /**
     * Settings given back for the photo become its last applied ones, and the picture is
     * rendered with them.
     */
    public void setEffectSettings(EffectSettings settings) {
        // Two separate copies, so editing effectSettings leaves appliedSettings as the baseline.
        effectSettings = new EffectSettings(settings);
        appliedSettings = new EffectSettings(settings);
        // Before the view exists there is no adapter; onCreateView selects the sequence then.
        if (adapter != null) {
            adapter.updateSelection(effectSettings.sequence);
            adapter.notifyDataSetChanged();
        }
        // Default settings skip rendering, so no bitmap is reported for them.
        if (settings.isDifferentFrom(new EffectSettings()))
            render();
    }

    /** Whether the settings differ from the photo's last applied ones. */
    public boolean isSettingsChanged() {
        return effectSettings.isDifferentFrom(appliedSettings);
    }

    /** Closes an open slider or tilt screen. */
    public void finishEditing() {
        sliderId = 0;
        if (sliderPanel != null)
            sliderPanel.setVisibility(View.GONE);
        closeTilt();
    }

    public void handleClick(int viewId) {
        if (viewId == R.id.button_lib_ok) {
            finishEditing();
        } else if (viewId == R.id.button_lib_cancel) {
            // Restores the values from when the slider opened, then renders them.
            effectSettings = sliderStartSettings;
            finishEditing();
            render();
        } else if (viewId == R.id.button_auto_set_parameters) {
            autoSetParameters();
            render();
        } else if (viewId == R.id.button_filter_reset) {
            effectSettings.reset();
            // Together with reset, filter 0 is the identity row, so the photo returns to its plain
            // colours.
            effectSettings.sequence = 0;
            adapter.selectPosition(0);
            render();
        } else if (viewId == R.id.button_tilt_shift) {
            openTilt();
        } else if (sliderValue(viewId) >= 0) {
            sliderStartSettings = new EffectSettings(effectSettings);
            // sliderId is 0 while setProgress runs, so onProgressChanged ignores this programmatic
            // change and does not render. The real id is set only after it.
            sliderId = 0;
            seekBar.setProgress(sliderValue(viewId));
            sliderId = viewId;
            sliderPanel.setVisibility(View.VISIBLE);
        }
    }

    /** The slider position of the value that the button opens, -1 for other buttons. */
    int sliderValue(int viewId) {
        EffectSettings s = effectSettings;
        if (viewId == R.id.button_brightness) return s.getBrightness();
        if (viewId == R.id.button_contrast) return s.getContrast();
        if (viewId == R.id.button_saturation) return s.getSaturation();
        if (viewId == R.id.button_tint) return s.getTint();
        // The slider shows exposure times 50; an exposure of 1.0 sits at 50.
        if (viewId == R.id.button_exposure) return (int) (s.getExposure() * 50);
        if (viewId == R.id.button_shadow) return s.getShadow();
        if (viewId == R.id.button_highlight) return s.getHighlight();
        if (viewId == R.id.button_blur) return s.getBlurSize();
        if (viewId == R.id.button_strength) return s.getAlpha();
        return -1;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        EffectSettings s = effectSettings;
        // Nothing open, including during handleClick's programmatic setProgress.
        if (sliderId == 0) return;
        else if (sliderId == R.id.button_brightness) s.setBrightness(value);
        else if (sliderId == R.id.button_contrast) s.setContrast(value);
        else if (sliderId == R.id.button_saturation) s.setSaturation(value);
        else if (sliderId == R.id.button_tint) s.setTint(value);
        else if (sliderId == R.id.button_exposure) s.setExposure(value);
        else if (sliderId == R.id.button_shadow) s.setShadow(value);
        else if (sliderId == R.id.button_highlight) s.setHighlight(value);
        else if (sliderId == R.id.button_blur) s.setBlurLevel(value);
        else if (sliderId == R.id.button_strength) s.setAlpha(value);
        render();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /**
     * A pro filter is refused while the user is not premium; otherwise the filter is chosen at
     * full strength.
     */
    @Override
    public void onItemClick(int position) {
        if (position > PRO_START_INDEX && !PremiumChecker.isSvip()) {
            Toast.makeText(getActivity(), R.string.pro_filter_locked, Toast.LENGTH_SHORT).show();
            // Puts the highlight back on the current filter so the refused one does not stay
            // selected.
            adapter.selectPosition(effectSettings.sequence);
            return;
        }
        effectSettings.sequence = position;
        // Each newly chosen filter starts at full strength.
        effectSettings.setAlpha(100);
        render();
    }

    @Override
    public void onSelected(int position) {
        // Keeps the selected filter in view.
        filterList.scrollToPosition(position);
    }

    /**
     * Brightness brings the photo's mean grey to the middle and contrast its spread to a quarter
     * of the range.
     */
    void autoSetParameters() {
        // 32 x 32 = 1024 pixels, hence the divisions by 1024.
        Bitmap thumb = Bitmap.createScaledBitmap(photo, 32, 32, true);
        float sum = 0, squares = 0;
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                int c = thumb.getPixel(x, y);
                float grey = .299f * Color.red(c) + .587f * Color.green(c) + .114f * Color.blue(c);
                sum += grey;
                squares += grey * grey;
            }
        }
        // Variance is the mean of squares minus the squared mean, clamped at 0 against rounding
        // below zero.
        float mean = sum / 1024, spread = (float) Math.sqrt(Math.max(0, squares / 1024 - mean * mean));
        // Clamped to 0..100; a mean grey of 100 gives 78, and a mean of 200 gives -22, which
        // becomes 0.
        effectSettings.setBrightness(Math.max(0, Math.min(100, Math.round(50 + 128 - mean))));
        // A spread of 64 gives 50, and 32 gives 305, which becomes 100. A spread of 128 gives
        // -77.5, which becomes 0. A uniform photo has spread 0, so 64/0 is infinite and rounds to
        // the top, 100.
        effectSettings.setContrast(Math.max(0, Math.min(100, Math.round(50 + 255 * (64 / spread - 1)))));
    }

    /** The filter blended by its strength, then the colour adjustments. */
    ColorMatrix colorMatrix(EffectSettings s) {
        float[] filter = FILTERS[s.sequence], values = new float[20];
        for (int i = 0; i < 20; i++)
            values[i] = FILTERS[0][i] * (1 - s.alpha) + filter[i] * s.alpha;
        ColorMatrix m = new ColorMatrix(values);
        float brightness = s.brightness * 255, contrast = 1 + s.contrast, exposure = s.getExposure();
        float lift = -s.getNegativeShadow() / 2f, highlight = 1 + s.getHighlightRaw() / 100f, tint = -s.tint / 2f;
        // c*x + 128*(1 - c) keeps 128 fixed. For example, with c = 1.5, 128 stays 128 and 200
        // becomes 236.
        m.postConcat(scale(contrast, 128 * (1 - contrast), 128 * (1 - contrast)));
        m.postConcat(scale(1, brightness, brightness));
        m.postConcat(scale(exposure * highlight, 0, 0));
        // x*(1 - lift/255) + lift maps 0 to lift and keeps 255 at 255.
        m.postConcat(scale(1 - lift / 255, lift, lift));
        // Only green gets the tint offset.
        m.postConcat(scale(1, 0, tint));
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(1 + s.saturation / 150f);
        // postConcat applies each matrix after the ones before it, so the order is filter,
        // contrast, brightness, exposure, shadow lift, tint, then saturation.
        m.postConcat(saturation);
        return m;
    }

    /** Scales red, green and blue by factor and adds offset, green getting greenOffset. */
    static ColorMatrix scale(float factor, float offset, float greenOffset) {
        return new ColorMatrix(new float[]{factor, 0, 0, 0, offset, 0, factor, 0, 0, greenOffset,
                0, 0, factor, 0, offset, 0, 0, 0, 1, 0});
    }

    /** The photo with the filter, the colour values and the blur, without the tilt-shift. */
    Bitmap adjusted() {
        Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix(effectSettings)));
        canvas.drawBitmap(photo, 0, 0, paint);
        if (effectSettings.blurLevel > 0) {
            // The blurred copy is stretched to full size and drawn over the result at alpha
            // blurLevel*255/25. Level 25 covers it fully; level 5 gives alpha 51.
            Bitmap blurred = blurCache.blur(result, effectSettings.getBlurSize());
            Paint blurPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            blurPaint.setAlpha(effectSettings.blurLevel * 255 / 25);
            canvas.drawBitmap(blurred, null, new Rect(0, 0, result.getWidth(), result.getHeight()), blurPaint);
        }
        return result;
    }

    void render() {
        if (photo == null) return;
        Bitmap result = adjusted();
        if (effectSettings.filterSettings != null)
            GestureOverlay.drawMasked(new Canvas(result), blurCache.blur(result, 2), result.getWidth(),
                    result.getHeight(), effectSettings.filterSettings);
        if (bitmapListener != null)
            bitmapListener.onBitmapChanged(result);
    }

    /** Opens the tilt screen over the whole activity. */
    void openTilt() {
        // The tilt screen gets the picture without any earlier tilt, plus its blur, so the tilt is
        // not applied twice.
        Bitmap sharp = adjusted();
        tiltFragment = new TiltFragment();
        tiltFragment.setBitmaps(sharp, blurCache.blur(sharp, 2));
        if (effectSettings.filterSettings != null)
            tiltFragment.setTiltState(new FilterSettings(effectSettings.filterSettings));
        tiltFragment.setListener(this);
        // Added over the activity's whole content area; the listener is told the panel is hidden.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, tiltFragment).commit();
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(false);
    }

    void closeTilt() {
        // Does nothing when no tilt screen is open, so finishEditing can call it every time.
        if (tiltFragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(tiltFragment).commit();
            tiltFragment = null;
            if (visibilityListener != null)
                visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onApply(FilterSettings state) {
        // A copy of the state is kept, then the screen is closed and the picture rendered with the
        // tilt.
        effectSettings.filterSettings = new FilterSettings(state);
        closeTilt();
        render();
    }

    @Override
    public void onCancel() {
        // The earlier tilt state is left as it was.
        closeTilt();
    }
}
