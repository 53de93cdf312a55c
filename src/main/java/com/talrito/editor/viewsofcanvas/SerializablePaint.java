/*
 * Lets a Paint be written out and read back. Only flags, colour, text size and alignment are kept;
 * other Paint settings are not. The parcel form and the object-stream form use the same field
 * order, and each reader must follow that order exactly.
 */
package com.talrito.editor.viewsofcanvas;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A Paint that travels as Serializable and Parcelable: its flags, colour, text size and text
 * alignment, in that order in both forms.
 */
public class SerializablePaint extends Paint implements Serializable, Parcelable {

	public static final Parcelable.Creator<SerializablePaint> CREATOR = new Creator();

	public SerializablePaint() {
	}

	public SerializablePaint(Paint paint) {
		super(paint);
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them; the alignment comes back from its
	 * ordinal.
	 */
	SerializablePaint(Parcel source) {
		setFlags(source.readInt());
		setColor(source.readInt());
		setTextSize(source.readFloat());
		setTextAlign(Align.values()[source.readInt()]);
	}

	/** 0 for left, 1 for centre, 2 for right. */
	public static int alignToCode(Paint paint) {
		// Any alignment other than centre or right counts as left.
		return paint.getTextAlign() == Align.CENTER ? 1 : paint.getTextAlign() == Align.RIGHT ? 2 : 0;
	}

	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		// Paint is not Serializable, so its no-argument constructor runs first and leaves default
		// settings; the four kept values then follow as primitives after the default block.
		ois.defaultReadObject();
		setFlags(ois.readInt());
		setColor(ois.readInt());
		setTextSize(ois.readFloat());
		setTextAlign(Align.values()[ois.readInt()]);
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
		oos.writeInt(getFlags());
		oos.writeInt(getColor());
		oos.writeFloat(getTextSize());
		oos.writeInt(getTextAlign().ordinal());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(getFlags());
		dest.writeInt(getColor());
		dest.writeFloat(getTextSize());
		dest.writeInt(getTextAlign().ordinal());
	}

	static class Creator implements Parcelable.Creator<SerializablePaint> {
		@Override
		public SerializablePaint createFromParcel(Parcel source) {
			return new SerializablePaint(source);
		}

		@Override
		public SerializablePaint[] newArray(int size) {
			return new SerializablePaint[size];
		}
	}
}
