/*
 * Describes a tilt-shift blur area and builds the shaders that draw it. The mode picks a circle or
 * a horizontal band, sized to half the shorter image side and centred on the image; matrix then
 * moves it. apply must run after the matrix changes so that both shaders pick up the new local
 * matrix. The matrix and shaders are transient, so serialization and parcels each carry the nine
 * matrix values by hand and rebuild the shaders on read.
 */
package com.talrito.editor.tilt;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * A tilt-shift setting: the mode, and the matrix that places its sharp circle or band on the
 * image. The shaders are transparent inside that area and opaque outside, placed by matrix.
 */
public class FilterSettings implements Serializable, Parcelable {

    public enum FilterMode {
        NONE, RADIAL, LINEAR;

        public int index() {
            return ordinal();
        }
    }

    public FilterMode mode;
    int imageWidth, imageHeight;
    /**
     * Skipped by default serialization; writeObject and readObject carry its values instead.
     */
    public transient Matrix matrix = new Matrix();
    public transient Shader shader, maskShader;

    public FilterSettings(FilterMode mode, int imageWidth, int imageHeight) {
        this.mode = mode;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        apply();
    }

    /**
     * The chained constructor builds shaders with an identity matrix, so they are built again here
     * after the other matrix is copied in.
     */
    public FilterSettings(FilterSettings other) {
        this(other.mode, other.imageWidth, other.imageHeight);
        matrix.set(other.matrix);
        apply();
    }

    /**
     * Rebuilds shader and maskShader for the mode around the image centre, moved by matrix;
     * maskShader has a hard edge halfway through shader's soft one.
     */
    public void apply() {
        // Transparent from the centre to halfway out, then fading to black at the edge, so the
        // middle stays sharp.
        shader = makeShader(new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK}, new float[]{0f, 0.5f, 1f});
        // Both stops at 0.75 make a hard step from transparent to black, at the midpoint of the
        // 0.5 to 1 fade in shader.
        maskShader = makeShader(new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK, Color.BLACK}, new float[]{0f, 0.75f, 0.75f, 1f});
    }

    private Shader makeShader(int[] colors, float[] positions) {
        // For an 800 by 600 image, the centre is (400, 300) and size is 300, so the circle's
        // radius or the band's half height is 300 pixels.
        float cx = imageWidth / 2f, cy = imageHeight / 2f, size = Math.min(imageWidth, imageHeight) / 2f;
        Shader s;
        if (mode == FilterMode.RADIAL) {
            s = new RadialGradient(cx, cy, size, colors, positions, Shader.TileMode.CLAMP);
        } else if (mode == FilterMode.LINEAR) {
            // The band runs across the image; the colours go out from its centre line both ways.
            int n = colors.length;
            int[] band = new int[2 * n];
            float[] at = new float[2 * n];
            // The stops are mirrored about 0.5. With positions {0, 0.5, 1}, the result is 0, 0.25,
            // 0.5, 0.5, 0.75, 1, and the colours are mirrored the same way, giving black at both
            // ends.
            for (int i = 0; i < n; i++) {
                band[n - 1 - i] = band[n + i] = colors[i];
                at[n - 1 - i] = (1f - positions[i]) / 2f;
                at[n + i] = (1f + positions[i]) / 2f;
            }
            // The gradient runs vertically from cy - size to cy + size, so the band lies
            // horizontally, and CLAMP keeps the end colour, black, above and below it.
            s = new LinearGradient(0, cy - size, 0, cy + size, band, at, Shader.TileMode.CLAMP);
        } else {
            // NONE has no shader, so both fields become null.
            return null;
        }
        s.setLocalMatrix(matrix);
        return s;
    }

    public Parameters getParameters() {
        return new Parameters(matrix);
    }

    /**
     * The matrix values, which say where the circle or band sits.
     */
    public static class Parameters {
        float[] values = new float[9];

        Parameters(Matrix matrix) {
            matrix.getValues(values);
        }

        /**
         * The nine values are compared exactly, so any float difference counts as a change.
         */
        public boolean isSame(Parameters other) {
            return Arrays.equals(values, other.values);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after the default fields; readObject reads them back in the same order.
        out.writeObject(getParameters().values);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Transient fields are null after default deserialization, so a new matrix is needed
        // before setValues.
        matrix = new Matrix();
        matrix.setValues((float[]) in.readObject());
        apply();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is what gets stored, so reordering FilterMode changes what a stored parcel
        // reads back as.
        dest.writeInt(mode.ordinal());
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
        dest.writeFloatArray(getParameters().values);
    }

    public static final Parcelable.Creator<FilterSettings> CREATOR = new Parcelable.Creator<FilterSettings>() {
        @Override
        public FilterSettings createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, which matches the mode, width, height
            // order of writeToParcel.
            FilterSettings settings = new FilterSettings(FilterMode.values()[source.readInt()], source.readInt(), source.readInt());
            float[] values = new float[9];
            // The array must have the written length, which is nine on both sides.
            source.readFloatArray(values);
            settings.matrix.setValues(values);
            // Rebuilds the shaders, which the constructor made with an identity matrix, so they
            // use the matrix just read.
            settings.apply();
            return settings;
        }

        @Override
        public FilterSettings[] newArray(int size) {
            return new FilterSettings[size];
        }
    };
}
