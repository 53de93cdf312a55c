/*
 * An EditText with only the inflation constructor, so it can be declared in layouts.
 */
package com.talrito.editor.viewsofcanvas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The text panel's edit field. */
public class MyEditText extends EditText {
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
