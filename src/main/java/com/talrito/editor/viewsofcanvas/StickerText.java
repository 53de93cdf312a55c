/*
 * Model for one text element on the canvas: its string, paint, position, font size, rotation,
 * transform matrices, font path, color and alpha. It can be saved either as a Parcel or through
 * Java serialization. Both paths write the same fields in the same order, and on reading, the
 * later fields fall back to defaults one by one. copyFrom builds new paint and matrix objects from
 * another sticker's values, and setFontPath, setColor and setSmall change the paint so that
 * drawing follows the stored settings.
 */
package com.talrito.editor.viewsofcanvas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

public class StickerText extends CanvasElement implements Serializable,Parcelable {
	/**
	 * Random UUID string from generateId; copyFrom shares it with the source sticker.
	 */
	String uniqueId;
	private String fontPath;
	public String text = "Preview Text";

	public SerializablePaint paint;
	public float fontSize;
	public float rotation = 0;
	public float positionX;
	public float positionY;

	public SerializableMatrix matrix;
	private SerializableMatrix pendingMatrix;
	private boolean small = false;
	
	/**
	 * RGB color kept apart from alpha; getArgbColor combines the two.
	 */
	private int colorValue = whiteColor;
	public static final int whiteColor = 0xFFFFFF;
	public static int transparentColor=whiteColor;
	int alpha = 255;

	/**
	 * Default sticker: a white anti-aliased paint at size 60 with a fresh id.
	 */
	public StickerText() {
		matrix = new SerializableMatrix(matrix);
		paint = new SerializablePaint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		
		fontSize = 60;
		paint.setTextSize(fontSize);
		fontPath = null;
		uniqueId = generateId();
		rotation =0;
		small = false;
		colorValue = StickerText.whiteColor;
		alpha = 255;
	}

	/**
	 * Same as the default constructor, except that the paint uses the given size.
	 */
	public StickerText(float defaultFontSize) {
		matrix = new SerializableMatrix(matrix);
		paint = new SerializablePaint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		this.fontSize = defaultFontSize;
		paint.setTextSize(defaultFontSize);
		fontPath = null;
		uniqueId = generateId();
		small = false;
		rotation =0;
		colorValue = StickerText.whiteColor;
		alpha = 255;
	}

	public static String generateId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. From fontPath onward, each
	 * field takes a default if its read throws.
	 */
	public StickerText(Parcel in) {
		positionX = in.readFloat();
		positionY = in.readFloat();
		fontSize = in.readFloat();

		paint = in.readParcelable(SerializablePaint.class.getClassLoader());
		text = in.readString();
		matrix = in.readParcelable(SerializableMatrix.class.getClassLoader());
		pendingMatrix = in.readParcelable(SerializableMatrix.class.getClassLoader());
		try {
			fontPath = in.readString();
		} catch (Exception e) {
			fontPath = null;
		}

		try {
			uniqueId = in.readString();
		} catch (Exception e) {
			uniqueId = generateId();
		}
		try{
			rotation = in.readFloat();
		}catch(Exception e){
			rotation = 0;
		}
		
		try{
			small = in.readByte()!=0;
		}catch(Exception e){
			small =false;
		}
		try{
			colorValue = in.readInt();
		}catch(Exception e){
			colorValue = StickerText.whiteColor;
		}
		

		try{
			alpha = in.readInt();
		}catch(Exception e){
			alpha = 255;
		}
		// Anti-aliasing is set again so the restored paint is anti-aliased whatever it carried.
		paint.setAntiAlias(true);
	}

	/**
	 * Mirrors writeObject. After the default fields, it reads the extra values in the order they
	 * were written, and each field from fontPath onward defaults when its read fails.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		positionX = in.readFloat();
		positionY = in.readFloat();
		fontSize = in.readFloat();

		paint = (SerializablePaint) in.readObject();
		text = (String) in.readObject();
		matrix = (SerializableMatrix) in.readObject();
		pendingMatrix = (SerializableMatrix) in.readObject();

		try {
			fontPath = (String) in.readObject();
		} catch (Exception e) {
			fontPath = null;
		}

		try {
			uniqueId = (String) in.readObject();
		} catch (Exception e) {
			uniqueId = generateId();
		}
		try{
			rotation = in.readFloat();
		}catch(Exception e){
			rotation = 0;
		}
		try{
			small = in.readBoolean();
		}catch(Exception e){
			small = false;
		}
		try{
			colorValue = in.readInt();
		}catch(Exception e){
			colorValue = StickerText.whiteColor;
		}
		try{
			alpha = in.readInt();
		}catch(Exception e){
			alpha = 255;
		}
		paint.setAntiAlias(true);
	}

	/**
	 * Writes the paint, the matrices and the other values explicitly after the default fields;
	 * readObject must keep this same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeFloat(positionX);
		out.writeFloat(positionY);
		out.writeFloat(fontSize);
		out.writeObject(paint);
		out.writeObject(text);
		out.writeObject(matrix);
		out.writeObject(pendingMatrix);
		out.writeObject(fontPath);
		out.writeObject(uniqueId);
		out.writeFloat(rotation);
		out.writeBoolean(small);
		out.writeInt(colorValue);
		out.writeInt(alpha);
	}

	@Override
	public SerializableMatrix getMatrix() {
		return matrix;
	}

	@Override
	public SerializableMatrix getTransform() {
		return pendingMatrix;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(positionX);
		dest.writeFloat(positionY);
		dest.writeFloat(fontSize);
		dest.writeParcelable(paint, flags);
		dest.writeString(text);
		dest.writeParcelable(matrix, flags);
		dest.writeParcelable(pendingMatrix, flags);
		dest.writeString(fontPath);
		dest.writeString(uniqueId);
		dest.writeFloat(rotation);
		dest.writeByte((byte) (small ? 1 : 0));
		dest.writeInt(colorValue);
		dest.writeInt(alpha);
	}

	public static final Creator<StickerText> CREATOR = new StickerTextCreator();


	// Stores inverse(viewMatrix) * matrix as the pending transform.
	@Override
	public void applyMatrix(Matrix viewMatrix) {
		// A null viewMatrix leaves pendingMatrix as it was. matrixCopy is a separate matrix
		// holding matrix's values, so preConcat changes only inverse and leaves matrix untouched.
		if (viewMatrix != null) {
			SerializableMatrix inverse = new SerializableMatrix(matrix);
			viewMatrix.invert(inverse);
			Matrix matrixCopy = new SerializableMatrix(viewMatrix);
			matrixCopy.set(matrix);
			inverse.preConcat(matrixCopy);
			pendingMatrix = inverse;
		}
	}

	
	public int getAlpha() {
		return alpha;
	}

	public int getArgbColor() {
        // When colorValue equals transparentColor, whiteColor is returned as is instead of being
        // combined with alpha.
        if (colorValue == StickerText.transparentColor) {
            return StickerText.whiteColor;
        }

		// Example: alpha 128 and colorValue 0xFF0000 give Color.argb(128, 255, 0, 0); only the low
		// 24 bits of colorValue are used.
		return toArgb(alpha, colorValue);
    }

    int toArgb(int alpha, int color) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }



	// Getter for fontPath
	public String getFontPath() {
		return fontPath;
	}

	public boolean isSmall() {
		return small;
	}

	public void copyFrom(StickerText another) {
		// The paint and matrices are rebuilt from the source's values. pendingMatrix and fontPath
		// keep this sticker's own values when the source's are null. The id is shared, and a new
		// one is generated only if the source had none.
		this.matrix = new SerializableMatrix(another.matrix);
		this.paint = new SerializablePaint(another.paint);
		if (another.pendingMatrix != null) {
			this.pendingMatrix = new SerializableMatrix(another.pendingMatrix);
		}
		paint.setAntiAlias(true);
		this.text = new String(another.text);
		this.fontSize = another.fontSize;
		this.positionX = another.positionX;
		this.positionY = another.positionY;
		if (another.fontPath != null) {
			this.fontPath = another.fontPath;
		}
		this.uniqueId = another.uniqueId;
		if (this.uniqueId == null) {
			this.uniqueId = generateId();
		}
		this.rotation = another.rotation;
		this.small = another.small;
		this.colorValue = another.colorValue;
		this.alpha = another.alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	
	public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }
	
	public void setSmall(boolean small) {
		this.small = small;
		
		// Each call rescales the current paint size by 0.8 or 1.25. These cancel, so 50 becomes 40
		// and then returns to 50. fontSize itself is not changed, and two calls with the same
		// value scale twice.
		float curTextSize = paint.getTextSize();
		if(this.small==true){
			paint.setTextSize(curTextSize * 0.8f);
		}else{
			paint.setTextSize(curTextSize * 1.25f);
		}
	}



	/**
	 * The paint's current alpha is kept and only the RGB of color is used. colorValue and
	 * alpha are not changed.
	 */
	public int setColor(int color) {
		// Example: a paint alpha of 255 and a color of 0x00FF00 give 0xFF00FF00.
		final int maskColor = toArgb(paint.getAlpha(), color);
		paint.setColor(maskColor);
		return maskColor;
	}


    // Setter for fontPath
	public void setFontPath(String fontPath,Context context) {
		// The path is stored even when no typeface is found; in that case the paint keeps its
		// previous typeface.
		this.fontPath = fontPath;
		// Update the paint's typeface
		if (fontPath != null) {
			Typeface typeface =  TypefaceCache.getTypeface(context, fontPath);
			if (typeface != null) {
				paint.setTypeface(typeface);
			}
		}
	}
}

/**
 * Parcelable factory reached through CREATOR; each parcel is passed to the StickerText(Parcel)
 * constructor.
 */
class StickerTextCreator implements Parcelable.Creator<StickerText> {
	public StickerText createFromParcel(Parcel in) {
		return new StickerText(in);
	}

	public StickerText[] newArray(int size) {
		return new StickerText[size];
	}
}
