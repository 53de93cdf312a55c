/*
 * Full-screen text editor that edits one StickerText and shows it live on a StickerCanvas placed
 * at the top of the main layout. Typing in the EditText updates a preview TextView and the
 * sticker's text. Taps on the font grid, the color grid and the align button change the typeface,
 * paint color or alignment on both the input field and the sticker, and each change ends by
 * invalidating the canvas. Toolbar buttons switch between keyboard, font and color modes through
 * setMode, which toggles grid visibility. A global layout listener sizes the container to the soft
 * keyboard's height, so the panel below the canvas matches it.
 */
package com.talrito.editor.viewsofcanvas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talrito.editor.R;

@SuppressLint("NewApi")
public class FontEditorFragment extends FragmentActivity {

/**
 * Measures the soft keyboard as the part of the content layout hidden below the visible window
 * frame, and resizes the container to that height.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LinearLayout contentLayout;
    final RelativeLayout containerLayout;

    KeyboardLayoutListener(LinearLayout contentLayout, View toolbar, RelativeLayout containerLayout) {
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
    }



    @Override
    public void onGlobalLayout() {
        int keypadHeight = contentLayout.getHeight();
        Rect rect = new Rect();
        contentLayout.getWindowVisibleDisplayFrame(rect);
        // Example: a content layout 2000 px tall with a visible frame 1200 px tall gives 800 px.
        // Differences of 150 px or less are ignored, so the container keeps its last size when the
        // keyboard closes.
        keypadHeight -= (rect.bottom - rect.top);
        // The current height is checked first so requestLayout is not called on every pass, since
        // each requestLayout leads to another global layout pass.
        if (keypadHeight > 150 && containerLayout.getLayoutParams().height != keypadHeight) {
            containerLayout.getLayoutParams().height = keypadHeight;
            containerLayout.requestLayout();
        }
    }
}
/**
 * Mirrors the input field into the preview label and the sticker text.
 */
class PreviewTextWatcher implements TextWatcher{

	@Override
	public void afterTextChanged(Editable s) {
		// Keeps the caret at the end after every edit.
		inputEditText.setSelection(inputEditText.getText().length());

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {
		// An empty field falls back to the placeholder, so the sticker text is never empty; the
		// sticker then copies whatever the preview shows.
		if(s.toString().compareToIgnoreCase("")!=0){
			previewTextView.setText(s.toString());
		}else{
			previewTextView.setText("Preview Text");
		}
		textSticker.text = previewTextView.getText().toString();
		stickerView.invalidate();
		
		inputEditText.setSelection(inputEditText.getText().length());
	}
}
class FontItemClickListener implements AdapterView.OnItemClickListener {
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes FontList.fontPaths, which is the same array the font adapter is
        // built from.
        Typeface typeFace=TypefaceCache.getTypeface(activity,FontList.fontPaths[position]);
        // Only the preview is guarded against a null typeface; the input field receives the lookup
        // result as is, and the sticker does its own lookup through setFontPath.
        if (typeFace!=null){
            previewTextView.setTypeface(typeFace);

        }
        inputEditText.setTypeface(typeFace);
        textSticker.setFontPath(FontList.fontPaths[position],activity);
        stickerView.setTextSelected(true);
        stickerView.invalidate();
    }
}

	FontAdapter fontAdapter;
	


    /**
     * Counts align taps; its value modulo 3 picks LEFT, CENTER or RIGHT.
     */
    int alignIndex = 0;

	class ColorItemClickListener implements AdapterView.OnItemClickListener {
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Each grid item is a boxed color int, and the same value colors both the input text
            // and the sticker paint.
            int color= (int) colorGrid.getItemAtPosition(position);


				inputEditText.setTextColor(color);
				textSticker.paint.setColor(color);

            stickerView.invalidate();
    }
}


		/**
		 * Dispatches every toolbar button and the preview label by view id; one instance serves
		 * all of them.
		 */
		class ToolbarClickListener implements View.OnClickListener {
    
    @Override
    public void onClick(View v) {
		final InputMethodManager imm = 
		(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        int id = v.getId();
        if (id == R.id.text_lib_font) {

				// Font mode closes the keyboard, while keyboard mode forces it open.
				imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                setMode(modeFont);
        } else if (id == R.id.text_lib_keyboard) {
                setMode(modeKeyboard);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if (id == R.id.text_lib_color) {
                setMode(modeColor);
        } else if (id == R.id.textview_font) {
				
				// Tapping the preview starts editing: the field takes focus and is loaded with the
				// current text, or cleared when only the placeholder is shown, so the placeholder
				// is never edited as real text.
				inputEditText.requestFocusFromTouch();
				imm.showSoftInput(inputEditText, 0);
				
				
				String fontText = previewTextView.getText().toString();
				if (fontText.compareToIgnoreCase("Preview Text") != 0) {
					inputEditText.setText(fontText);
					inputEditText.setSelection(inputEditText.getText().length());
				} else {
					inputEditText.setText("");
				}
				// After 200 ms a synthetic down/up tap at (0,0) is sent to the field, then the
				// caret is moved to the end because the tap can place it elsewhere.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
				MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), 
						SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0);
				inputEditText.dispatchTouchEvent(event);
				
				event = MotionEvent.obtain(SystemClock.uptimeMillis(), 
						SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
				inputEditText.dispatchTouchEvent(event);
			
							inputEditText.setSelection(inputEditText.getText().length());

					}
				}, 200);
        } else if (id == R.id.text_lib_align) {

				// The index is incremented before use, so the first tap gives 1 (CENTER), the
				// second 2 (RIGHT), the third 3 % 3 = 0 (LEFT), and then the cycle repeats.
				alignIndex+=1;

				int gravity;
				Paint.Align align;

				int tab = alignIndex % 3;
				if (tab == 1) {
					gravity = Gravity.CENTER;
					align = Paint.Align.CENTER;
				} else if (tab == 2) {
					gravity = Gravity.RIGHT ;
					align = Paint.Align.RIGHT;
				} else {
					gravity = Gravity.LEFT;
					align = Paint.Align.LEFT;
				}

				// The input field's gravity and the sticker paint's alignment are kept in step.
				inputEditText.setGravity(gravity);
				textSticker.paint.setTextAlign(align);
				stickerView.invalidate();
		}
    }
}
	/**
	 * Outer activity reference, used by the listener classes wherever a Context is needed.
	 */
	Activity activity = FontEditorFragment.this;
	/**
	 * Mode codes passed to setMode.
	 */
	int modeKeyboard = 0;
	int modeFont = 1;
	int modeColor = 2;
	GridView colorGrid;
	
	EditText inputEditText;
	TextView previewTextView;
	StickerText textSticker;
	StickerCanvas stickerView;
	GridView fontGrid;
	
	View.OnClickListener toolbarClickListener = new ToolbarClickListener();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_canvas);
			
		previewTextView = findViewById(R.id.textview_font);
		previewTextView.setPaintFlags(previewTextView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		previewTextView.setOnClickListener(toolbarClickListener);

		inputEditText = findViewById(R.id.edittext_font);
		inputEditText.setInputType(inputEditText.getInputType() | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_VARIATION_FILTER);

		// A new sticker starts with the placeholder text centered horizontally: x = displayWidth /
		// 2 - textWidth / 2, for example 1080 / 2 - 300 / 2 = 390, where bounds.width() / 2 is
		// integer division. y is fixed at 700.
		if(textSticker==null){
			textSticker = new StickerText(activity.getResources().getDimension(R.dimen.myFontSize));
			float myDisplayWidth = getResources().getDisplayMetrics().widthPixels;
			int myDisplayHeight = getResources().getDisplayMetrics().heightPixels;
			String myText = "Preview Text";
			Rect bounds = new Rect();
			textSticker.paint.getTextBounds(myText, 0, myText.length(), bounds);
			textSticker.positionX = myDisplayWidth / 2 - bounds.width() / 2;
			textSticker.positionY = 700;

			inputEditText.setText("");
			previewTextView.setText(getString(R.string.preview_text));
			textSticker.text = myText;
		}else{
			if(textSticker.text.equals("Preview Text")==false){
				inputEditText.setText(textSticker.text,TextView.BufferType.EDITABLE);
			}
			inputEditText.setTextColor(textSticker.paint.getColor());
			inputEditText.setText(textSticker.text);
			
			if(textSticker.getFontPath()!=null){
				Typeface typeface =  TypefaceCache.getTypeface(activity, textSticker.getFontPath());
				if (typeface != null){
					inputEditText.setTypeface(typeface);
				}
			}
		}
		
		
		// The canvas draws textSticker directly, so later changes to the sticker appear after
		// invalidate.
		stickerView = new StickerCanvas(activity, textSticker, BitmapFactory.decodeResource(getResources(), R.drawable.remove_text), BitmapFactory.decodeResource(getResources(), R.drawable.scale_text),null,null,null);

		stickerView.setTextSelected(true);
        fontGrid = findViewById(R.id.gridview_font);
		fontAdapter = new FontAdapter(FontEditorFragment.this, R.layout.row_grid, FontList.fontPaths);
		fontGrid.setAdapter(fontAdapter);
		fontGrid.setOnItemClickListener(new FontItemClickListener());

		findViewById(R.id.text_lib_keyboard).setOnClickListener(toolbarClickListener);
		findViewById(R.id.text_lib_font).setOnClickListener(toolbarClickListener);
		findViewById(R.id.text_lib_color).setOnClickListener(toolbarClickListener);
		findViewById(R.id.text_lib_align).setOnClickListener(toolbarClickListener);
		final View toolbar = findViewById(R.id.text_lib_toolbar);


		final RelativeLayout containerLayout = findViewById(R.id.text_lib_container);

		final LinearLayout contentLayout = findViewById(R.id.text_lib_main_layout);
		// The canvas is inserted first in the main layout at a fixed height of 800 px, above the
		// other children.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 800);
		contentLayout.addView(stickerView, 0, param);

		contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(contentLayout, toolbar, containerLayout));

		// Focus is requested and the keyboard forced open so typing can start at once.
		inputEditText.requestFocus();
		inputEditText.addTextChangedListener(new PreviewTextWatcher());
		inputEditText.setFocusableInTouchMode(true);

		final InputMethodManager imm = 
			(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        colorGrid = findViewById(R.id.gridViewColor);
        colorGrid.setAdapter(new ColorGridAdapter(activity, Color.WHITE));
        			colorGrid.setOnItemClickListener(new ColorItemClickListener());

	}
	

	
	
	
	/**
	 * Shows one panel per mode. Keyboard mode hides both grids, font mode shows only the font
	 * grid, and color mode shows only the color grid. Any other value changes nothing.
	 */
	void setMode(int mode){
		if (mode == modeKeyboard) { //keyboard
			fontGrid.setVisibility(View.GONE);
		} else if (mode == modeFont) { //fonts

			fontGrid.setVisibility(View.VISIBLE);
		}else if (mode == modeColor) { //colors

			fontGrid.setVisibility(View.GONE);
			colorGrid.setVisibility(View.VISIBLE);

			// Returns early so the shared hiding of the color grid below is skipped.
			return;
		} else {
			return;
		}
		
		colorGrid.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		// Drops the adapter's cached typeface references before the activity is destroyed,
		// clearing both the array slots and the array field.
		if (fontAdapter != null) {
			if (fontAdapter.typefaces != null) {
				for (int i = 0,typefacesLength = fontAdapter.typefaces.length; i < typefacesLength; i++) {
					fontAdapter.typefaces[i] = null;
				}
			}
			fontAdapter.typefaces = null;
		}
		super.onDestroy();
	}
}
