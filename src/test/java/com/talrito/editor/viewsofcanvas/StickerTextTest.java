/*
 * Sets text, x position, a translation combined with a 2× view matrix, colour and centre alignment
 * on a StickerText. It then checks that both a Parcel copy and a Java-serialized copy keep all of
 * them. check compares getMatrix and getTransform with the original using hasSameValues, and
 * compares alignment through SerializablePaint.alignToCode.
 */
package com.talrito.editor.viewsofcanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

	@Test
	public void parcelAndSerializableKeepTextMatrixAndPaint() throws Exception {
		StickerText text = new StickerText();
		// A new sticker starts with an identity matrix.
		assertTrue(text.getMatrix().isIdentity());
		text.text = "Hi";
		text.positionX = 12;
		text.matrix.setTranslate(3, 4);
		Matrix view = new Matrix();
		view.setScale(2, 2);
		// Combines the 2× view scale with the (3,4) translation. The copies are compared against
		// the original's matrices, not against fixed numbers.
		text.applyMatrix(view);
		text.paint.setColor(Color.BLUE);
		text.paint.setTextAlign(Paint.Align.CENTER);

		Parcel parcel = Parcel.obtain();
		text.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		check(text, StickerText.CREATOR.createFromParcel(parcel));
		Bundle extras = new Bundle();
		extras.putParcelable("sticker", text);
		// Putting the sticker in a Bundle must not add any file descriptors.
		assertFalse(extras.hasFileDescriptors());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(text);
		check(text, (StickerText) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
	}

	static void check(StickerText expected, StickerText actual) {
		assertEquals("Hi", actual.text);
		assertEquals(12, actual.positionX, 0);
		assertTrue(actual.getMatrix().hasSameValues(expected.getMatrix()));
		assertTrue(actual.getTransform().hasSameValues(expected.getTransform()));
		assertEquals(Color.BLUE, actual.paint.getColor());
		// 1 is the code the test expects for the CENTER alignment set above.
		assertEquals(1, SerializablePaint.alignToCode(actual.paint));
	}
}
