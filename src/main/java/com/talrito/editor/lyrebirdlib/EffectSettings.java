/*
 * Holds one set of photo adjustments in internal units. Slider-style inputs centred on 50 are
 * converted by the setters, and the getters convert them back. Each new instance takes a
 * process-wide id from idCounter, and copies keep that id, so the id identifies one line of edits.
 * The same field order is used for Java serialization (writeObject/readObject) and for Parcel
 * (writeToParcel/the Parcel constructor), and each pair must stay in step.
 */
package com.talrito.editor.lyrebirdlib;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrito.editor.tilt.FilterSettings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class EffectSettings implements Serializable, Parcelable {
    int saturation, tint, exposure, temperature, vibrance, clarity, grain;
    /**
     * Shared by every instance in the process and starts at 0; only the no-argument constructor
     * takes from it.
     */
    public static AtomicInteger idCounter = new AtomicInteger();
    private int shadow;
    private int highlight;
    /**
     * Stored as a fraction: setAlpha(100) stores 1.0.
     */
    float alpha = 0f;
    int blurLevel = 0;
    float brightness = 0f;
    float contrast = 0f;
    /**
     * Only reset to 0 here, but it is copied, parcelled and serialized along with the rest.
     */
    int sequence = 0;
    int uniqueId;
    /**
     * May be null; isFilterDifferent treats null and non-null as a change.
     */
    FilterSettings filterSettings;


    public EffectSettings() {
        reset();
        uniqueId = idCounter.getAndIncrement();
        sequence = 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one must be added to the
     * other at the same place.
     */
    public EffectSettings(Parcel in) {

        saturation = in.readInt();
        tint = in.readInt();
        shadow = in.readInt();
        exposure = in.readInt();
        highlight = in.readInt();
        temperature = in.readInt();
        vibrance = in.readInt();
        clarity = in.readInt();
        grain = in.readInt();
        sequence = in.readInt();
        alpha = in.readFloat();
        blurLevel = in.readInt();
        brightness = in.readFloat();
        contrast = in.readFloat();
        uniqueId = in.readInt();
        filterSettings = in.readParcelable(FilterSettings.class.getClassLoader());

    }

    /**
     * Takes the source's uniqueId as well, so a copy and its original compare equal by id.
     */
    public EffectSettings(EffectSettings settings) {
        this.copyFrom(settings);
    }


    /**
     * A mode change counts as different. Parameters are compared only when both sides have them,
     * so if either side's parameters are null, the two are treated as the same.
     */
    private boolean isFilterDifferent(EffectSettings other) {
        if (filterSettings == null && other.filterSettings != null)
            return true;
        else if (filterSettings != null && other.filterSettings == null)
            return true;
        else if (filterSettings == null && other.filterSettings == null)
            return false;
        else if (filterSettings != null && other.filterSettings != null) {
            if (filterSettings.mode != other.filterSettings.mode)
                return true;
            if (filterSettings.getParameters() != null && other.filterSettings.getParameters() != null)
                if (!filterSettings.getParameters().isSame(other.filterSettings.getParameters())) {
                    return true;
                }
        }

        return false;
    }

    @SuppressWarnings("unused")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();

        // read/initialize additional fields
        saturation = in.readInt();
        tint = in.readInt();
        shadow = in.readInt();
        exposure = in.readInt();
        highlight = in.readInt();
        temperature = in.readInt();
        vibrance = in.readInt();
        clarity = in.readInt();
        grain = in.readInt();
        sequence = in.readInt();


        try {
            alpha = in.readFloat();
            blurLevel = in.readInt();
            brightness = in.readFloat();
            contrast = in.readFloat();
            uniqueId = in.readInt();
            filterSettings = (FilterSettings) in.readObject();
        } catch (Exception ex) {
        }
    }

    @SuppressWarnings("unuswritten")
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();

        // write additional fields here
        out.writeInt(saturation);
        out.writeInt(tint);
        out.writeInt(shadow);
        out.writeInt(exposure);
        out.writeInt(highlight);
        out.writeInt(temperature);
        out.writeInt(vibrance);
        out.writeInt(clarity);
        out.writeInt(grain);
        out.writeInt(sequence);

        out.writeFloat(alpha);
        out.writeInt(blurLevel);
        out.writeFloat(brightness);
        out.writeFloat(contrast);

        out.writeInt(uniqueId);
        out.writeObject(filterSettings);
    }


    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public void setContrast(int contrast) {
        // Input is centred on 50 and divided by 255: 100 stores 50/255, about 0.196. getContrast
        // multiplies back by 255, adds 50 and truncates to int.
        this.contrast = (contrast - 50) / 255f;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha / 100f;
    }

    public void setShadow(int shadow) {
        // Stored at double scale: 75 stores 50, getShadow gives back 75, and getNegativeShadow
        // gives -50.
        this.shadow = (shadow - 50) * 2;
    }

    public void setHighlight(int highlight) {
        // 80 stores 30, and getHighlight returns 80.
        this.highlight = highlight - 50;
    }

    /**
     * Reverses setBlurLevel's divide by 4, so results come in steps of 4 up to 100.
     */
    public int getBlurSize() {
        return (blurLevel * 4);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSaturation() {
        // Inverts setSaturation's uneven scaling. Slider 20 stores -90, and -90/3 gives back -30,
        // which is 20. Slider 80 stores 150, and 150/5 gives back 30, which is 80.
        return 50 + (saturation < 0 ? (saturation / 3) : (saturation / 5));
    }

    public int getTint() {
        return 50 + (tint / 2);
    }

    public int getBrightness() {
        return (int) ((brightness * 255) + 50);
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public float getExposure() {
        // Exposure is stored raw, so the reset value of 50 reads as 1.0.
        return exposure / 50.0f;
    }

    public int getContrast() {
        return (int) ((contrast * 255) + 50);
    }

    public int getAlpha() {
        return (int) (alpha * 100f);
    }

    public int getNegativeShadow() {
        return -(shadow);
    }

    public int getShadow() {
        return 50 + (shadow / 2);
    }

    public int getHighlightRaw() {
        return highlight;
    }

    public int getHighlight() {
        return 50 + (highlight);
    }


    /**
     * Covers every adjustment but not sequence or uniqueId. Floats are compared with ==, so any
     * tiny difference counts. The filter is checked only when all the plain values match.
     */
    public boolean isDifferentFrom(EffectSettings settings) {
        if (tint == settings.tint
                && saturation == settings.saturation
                && exposure == settings.exposure
                && shadow == settings.shadow
                && highlight == settings.highlight
                && alpha == settings.alpha
                && blurLevel == settings.blurLevel
                && brightness == settings.brightness
                && contrast == settings.contrast
                && vibrance == settings.vibrance
                && grain == settings.grain
                && clarity == settings.clarity
                && temperature == settings.temperature) {
            if (isFilterDifferent(settings))
                return true;
            return false;
        }
        return true;
    }


    /**
     * Leaves uniqueId and sequence alone. An existing filterSettings object is kept with its mode
     * set to NONE instead of being dropped.
     */
    public void reset() {
        saturation = 0;
        tint = 0;
        shadow = 0;
        // 50 is the neutral exposure, since getExposure turns it into 1.0.
        exposure = 50;
        highlight = 0;
        temperature = 0;
        vibrance = 0;
        clarity = 0;
        grain = 0;

        alpha = 0f;
        blurLevel = 0;
        brightness = 0f;
        contrast = 0f;
        if (filterSettings != null) {
            filterSettings.mode = FilterSettings.FilterMode.NONE;
        }

    }

    public void copyFrom(EffectSettings settings) {
        saturation = settings.saturation;
        shadow = settings.shadow;
        tint = settings.tint;
        exposure = settings.exposure;
        highlight = settings.highlight;
        temperature = settings.temperature;
        vibrance = settings.vibrance;
        clarity = settings.clarity;
        grain = settings.grain;
        alpha = settings.alpha;
        blurLevel = settings.blurLevel;
        brightness = settings.brightness;
        contrast = settings.contrast;
        sequence = settings.sequence;
        uniqueId = settings.uniqueId;
        // The filter settings are rebuilt through their copy constructor instead of being shared
        // by reference.
        if (settings.filterSettings != null)
            filterSettings = new FilterSettings(settings.filterSettings);
        else
            filterSettings = null;
    }

    public void setBlurLevel(int blurLevel) {
        // Divides by 4, caps at 25 and truncates: 7 gives 1, 60 gives 15, and 120 gives 25.
        float b = blurLevel / 4f;
        b = b > 25 ? 25 : b;
        this.blurLevel = (int) (b);

    }

    public void setSaturation(int saturation) {
        int value = saturation - 50;
        // Values below the centre are scaled by 3 and values above it by 5, so 0 stores -150 and
        // 100 stores 250.
        this.saturation = (value < 0 ? (value * 3) : (value * 5));
    }

    public void setTint(int tint) {
        this.tint = ((tint - 50) * 2);
    }

    public void setBrightness(int brightness) {
        this.brightness = (brightness - 50) / 255f;
    }

    /**
     * Used by Parcel to rebuild instances and arrays through EffectSettingsCreator.
     */
    public static final Parcelable.Creator<EffectSettings> CREATOR = new EffectSettingsCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(saturation);
        dest.writeInt(tint);
        dest.writeInt(shadow);
        dest.writeInt(exposure);
        dest.writeInt(highlight);
        dest.writeInt(temperature);
        dest.writeInt(vibrance);
        dest.writeInt(clarity);
        dest.writeInt(grain);
        dest.writeInt(sequence);

        dest.writeFloat(alpha);
        dest.writeInt(blurLevel);
        dest.writeFloat(brightness);
        dest.writeFloat(contrast);

        dest.writeInt(uniqueId);
        dest.writeParcelable(filterSettings, flags);


    }


    static class EffectSettingsCreator implements Parcelable.Creator<EffectSettings> {

        @Override
        public EffectSettings createFromParcel(Parcel source) {
            return new EffectSettings(source);
        }

        @Override
        public EffectSettings[] newArray(int size) {
            return new EffectSettings[size];
        }

    }


}
