/*
 * Holds a sticker's placement on the canvas: an x/y offset, a base matrix, a derived transform
 * matrix, a numeric type and a text tag. applyMatrix derives the transform from the base matrix
 * and a supplied matrix. getMatrix and getTransform return the stored matrix fields themselves.
 * The same six values are written and read in one fixed order by both Java serialization and
 * Parcel, so each write/read pair must change together.
 */
package com.talrito.editor.packagesticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrito.editor.viewsofcanvas.CanvasElement;
import com.talrito.editor.viewsofcanvas.SerializableMatrix;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@SuppressWarnings("serial")
public class StickerState extends CanvasElement implements Serializable, Parcelable {
	/**
	 * The offsets are carried through serialization, parceling and copyFrom, and nothing else in
	 * this class reads them.
	 */
	public float offsetX;
	public float offsetY;
	SerializableMatrix baseMatrix;
	/**
	 * Stays null until applyMatrix gets a non-null matrix, copyFrom copies one in, or a stream or
	 * parcel supplies one.
	 */
	SerializableMatrix transformMatrix;
	int type;
	String tag;

	/**
	 * Leaves tag null; the String constructor below instead leaves type at 0.
	 */
	public StickerState(int type) {
		baseMatrix = new SerializableMatrix(baseMatrix);
		baseMatrix.reset();
		this.type = type;
	}

	public StickerState(String t) {
		baseMatrix = new SerializableMatrix(baseMatrix);
		baseMatrix.reset();
		tag = t;
	}

	private void readObject(ObjectInputStream aInputStream)
			throws IOException, ClassNotFoundException {
		aInputStream.defaultReadObject();
		// Reads must follow writeObject's exact order: two floats, two matrices, the int type,
		// then the tag.
		offsetX = aInputStream.readFloat();
		offsetY = aInputStream.readFloat();
		baseMatrix = (SerializableMatrix) aInputStream.readObject();
		transformMatrix = (SerializableMatrix) aInputStream.readObject();
		type = aInputStream.readInt();
		tag = (String) aInputStream.readObject();
	}

	private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
		aOutputStream.defaultWriteObject();
		aOutputStream.writeFloat(offsetX);
		aOutputStream.writeFloat(offsetY);
		aOutputStream.writeObject(baseMatrix);
		aOutputStream.writeObject(transformMatrix);
		aOutputStream.writeInt(type);
		aOutputStream.writeObject(tag);
	}

	@Override
	public SerializableMatrix getMatrix() {
		return baseMatrix;
	}

	@Override
	public SerializableMatrix getTransform() {
		return transformMatrix;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Stores the base matrix expressed relative to the inverse of the given matrix
	@Override
	public void applyMatrix(Matrix m) {
		// A null matrix leaves transformMatrix as it was.
		if (m != null) {
			// Starts as a copy of m, and invert overwrites it with m's inverse when m is
			// invertible.
			Matrix inverseMatrix = new SerializableMatrix(m);
			m.invert(inverseMatrix);
			Matrix baseCopy = new SerializableMatrix(m);
			baseCopy.set(baseMatrix);
			// preConcat yields inverse(m) × base. For example, if m translates by (10,0) and base
			// translates by (30,0), the transform translates by (20,0).
			inverseMatrix.preConcat(baseCopy);
			// The cast holds because inverseMatrix was built as a SerializableMatrix.
			transformMatrix = (SerializableMatrix) inverseMatrix;
		}
	}

	public String getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}

	/**
	 * Builds new SerializableMatrix objects from ms's matrices. A null matrix in ms keeps this
	 * object's current one, and tag is left unchanged.
	 */
	public void copyFrom(StickerState ms) {
		if (ms.baseMatrix != null) {
			baseMatrix = new SerializableMatrix(ms.baseMatrix);
		}
		if (ms.transformMatrix != null) {
			transformMatrix = new SerializableMatrix(ms.transformMatrix);
		}
		offsetX = ms.offsetX;
		offsetY = ms.offsetY;
		type = ms.type;
	}

	/**
	 * Reads in writeToParcel's order; changing one without the other misaligns every later field.
	 */
	public StickerState(Parcel in) {
		offsetX = in.readFloat();
		offsetY = in.readFloat();
		baseMatrix = in.readParcelable(SerializableMatrix.class.getClassLoader());
		transformMatrix = in.readParcelable(SerializableMatrix.class.getClassLoader());
		type = in.readInt();
		tag = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(offsetX);
		dest.writeFloat(offsetY);
		dest.writeParcelable(baseMatrix, flags);
		dest.writeParcelable(transformMatrix, flags);
		dest.writeInt(type);
		dest.writeString(tag);
	}

	/**
	 * Parcelable requires this static CREATOR so Android can rebuild states from a Parcel and
	 * allocate typed arrays.
	 */
	public static final Parcelable.Creator<StickerState> CREATOR = new StickerStateCreator();
	static class StickerStateCreator implements Parcelable.Creator<StickerState> {
		@Override
		public StickerState createFromParcel(Parcel in) {
			return new StickerState(in);
		}

		@Override
		public StickerState[] newArray(int size) {
			return (new StickerState[size]);
		}
	}

}
