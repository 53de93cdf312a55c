/*
 * Extends Matrix so that its nine values survive both Java serialization and Parcel transfer. Each
 * path writes the values as a single nine-float array and rebuilds the matrix with setValues, so
 * the writer and reader in each pair must keep the same layout.
 */
package com.talrito.editor.viewsofcanvas;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * This class extends {@link Matrix} to add support for {@link Parcelable}
 *
 */
public class SerializableMatrix extends Matrix implements Serializable,
	Parcelable
{
	public static final Parcelable.Creator<SerializableMatrix> CREATOR = new Creator();

	public SerializableMatrix(Matrix matrix)
	{
		super(matrix);
	}

	/**
	 * Reads the nine floats written by writeToParcel; CREATOR calls this when unparcelling.
	 */
	public SerializableMatrix(Parcel source)
	{
		float[] values = new float[9];
		source.readFloatArray(values);
		setValues(values);
	}

	/** Java serialization */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
	{
		ois.defaultReadObject();
		// Must read exactly what writeObject writes after the default fields, which is the
		// nine-value array.
		setValues((float[]) ois.readObject());
	}

	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		oos.defaultWriteObject();
		float[] values = new float[9];
		getValues(values);
		oos.writeObject(values);
	}

	/**
	 * Compares all nine entries exactly; a NaN entry makes the result false even against itself,
	 * and a null argument throws.
	 */
	public boolean hasSameValues(SerializableMatrix other)
	{
		float[] values = new float[9];
		float[] otherValues = new float[9];
		this.getValues(values);
		other.getValues(otherValues);
		for (int i = 0; i < 9; i++)
		{
			if (values[i] != otherValues[i]) { return false; }
		}
		return true;
	}

	@Override
	public int describeContents()
	{
		// Nothing written holds a file descriptor, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		float[] values = new float[9];
		super.getValues(values);
		dest.writeFloatArray(values);
	}

	static class Creator implements Parcelable.Creator<SerializableMatrix>
	{

		@Override
		public SerializableMatrix createFromParcel(Parcel source)
		{
			return new SerializableMatrix(source);
		}

		@Override
		public SerializableMatrix[] newArray(int size)
		{
			return new SerializableMatrix[size];
		}

	}
}
