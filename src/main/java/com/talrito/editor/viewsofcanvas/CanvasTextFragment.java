/*
 * Edits one piece of sticker text in a preview edit text and hands the result to a registered
 * TextSaveListener when the OK button is pressed. onCreateView builds textData from the
 * "text_data" argument, or from a default placed near the top middle of the screen, and applies
 * its alignment, colors, opacities and font to the preview. After that, every listener writes the
 * user's choice into textData and refreshes editText, so the two stay in step. Toolbar clicks go
 * through ToolbarClickListener to showPanel, which shows the font grid or one color container (or
 * none, for the keyboard) and highlights the matching button. textData is assigned only when the
 * fragment has an arguments bundle, and all the listeners read it.
 */
package com.talrito.editor.viewsofcanvas;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talrito.editor.R;

/**
 * Represents text editing panel and controls
 */
public class CanvasTextFragment extends Fragment {

    /**
     * Holds only the four tab buttons, indexed by keyboardTab to bgColorTab; the align and OK
     * buttons are not in it, so selectToolbarButton never highlights them.
     */
    View[] toolbarButtons = new View[4];
    // Represents index of toolbar Buttons
    int keyboardTab = 0, fontTab = 1, colorTab = 2, bgColorTab = 3;
    //Keyboard,Font,Color, Background Color
    // Represents viewgroup layout for ColorPanel
    View colorContainer, backgroundColorContainer;
    // Grids for colors and fonts
    GridView colorGrid, backgroundColorGrid, fontGrid;
    // Represents reference to activity
    Activity activity;
    // Edittext Where we show the preview
    MyEditText editText;
    // Represents TextData containing ALL Text related Data
    StickerText textData;
    // Callback to be invoked on save
    TextSaveListener saveListener;
    /**
     * Kept as a field so onDestroyView can clear the adapter's typefaces array.
     */
    FontAdapter fontAdapter;
    // Handles clicks on toolbar buttons
    View.OnClickListener toolbarClickListener = new ToolbarClickListener();
    ImageView keyboardButton, fontButton, colorButton, bgColorButton, alignButton, okButton;
    // Represents text alignment select from toolbar
    int alignment = 0;
    // Represents seekbar listener for opacity
    SeekBar.OnSeekBarChangeListener opacityListener = new OpacitySeekListener();

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs after onCreateView, so the activity field and editText are already assigned here; it
     * forces the soft keyboard on and then asks for it on the edit text.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // show keyboard when fragment launch
        if (isAdded()) {
            InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the panel, wires every listener, restores or creates textData, and pushes its
     * values into the preview; the order matters because some steps below trigger listeners
     * registered earlier.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canvas, container, false);
        // Holds reference to activity for using in adapter
        activity = getActivity();
        //SETTING LISTENER TO color opacity SEEKBAR
        SeekBar seekBarColorOpacity = view.findViewById(R.id.seekbar_text_color_opacity);
        // One listener serves both seekbars and tells them apart by view id.
        seekBarColorOpacity.setOnSeekBarChangeListener(opacityListener);
        //SETTING LISTENER TO Background color opacity SEEKBAR
        SeekBar seekBarBgColorOpacity = view.findViewById(R.id.seekbar_text_background_color_opacity);
        seekBarBgColorOpacity.setOnSeekBarChangeListener(opacityListener);
        // Setting up toolbar button references
        this.keyboardButton = view.findViewById(R.id.text_lib_keyboard);
        this.fontButton = view.findViewById(R.id.text_lib_font);
        this.colorButton = view.findViewById(R.id.text_lib_color);
        this.bgColorButton = view.findViewById(R.id.text_lib_bg_color);
        this.alignButton = view.findViewById(R.id.text_lib_align);
        this.okButton = view.findViewById(R.id.text_lib_ok);
        // putting button reference in a view array
        toolbarButtons[keyboardTab] = this.keyboardButton;
        toolbarButtons[fontTab] = this.fontButton;
        toolbarButtons[colorTab] = this.colorButton;
        toolbarButtons[bgColorTab] = this.bgColorButton;
        // setting click listener to all toolbar buttons
        keyboardButton.setOnClickListener(toolbarClickListener);
        fontButton.setOnClickListener(toolbarClickListener);
        colorButton.setOnClickListener(toolbarClickListener);
        bgColorButton.setOnClickListener(toolbarClickListener);
        alignButton.setOnClickListener(toolbarClickListener);
        okButton.setOnClickListener(toolbarClickListener);
        // Represents edit text
        this.editText = view.findViewById(R.id.text_lib_edittext);
        this.editText.setInputType(this.editText.getInputType() | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_VARIATION_FILTER);
        // Sets any data passed by someone to TextData instance
        Bundle data = this.getArguments();
        // Without arguments neither branch runs and textData stays unassigned.
        if (data != null) {
            StickerText inputTextData = (StickerText) data.getSerializable("text_data");
            // Default path: measures the placeholder with the example's paint to center it
            // horizontally, e.g. a 1080 px wide screen and 300 px bounds give x = 540 - 150 = 390;
            // y is a third of the height, 640 on a 1920 px screen.
            if (inputTextData == null) {
                // if no data passed create a instance with default values
                StickerText textExample = new StickerText(getActivity().getResources().getDimension(R.dimen.myFontSize));
                //It's just displaying the position of text in the center of screen
                final float screenWidth = getResources().getDisplayMetrics().widthPixels;
                final float screenHeight = getResources().getDisplayMetrics().heightPixels;
                Rect bounds = new Rect();
                textExample.paint.getTextBounds("Preview Text",0, "Preview Text".length(), bounds);
                textExample.positionX=(screenWidth/2)-(bounds.width()/2);
                textExample.positionY=(screenHeight/3);
                editText.setText("");
                // textData is a separate StickerText filled through copyFrom, so textExample is
                // not kept.
                this.textData = new StickerText();;
                this.textData.copyFrom(textExample);
            } else {
                // if some data passed to this fragment, initialize it
                this.textData = new StickerText();
                this.textData.copyFrom(inputTextData);
                // "Preview Text" is the placeholder meaning no user text, so the edit text is left
                // empty instead of showing it.
                if (!this.textData.text.equals("Preview Text"))
                    editText.setText(this.textData.text, TextView.BufferType.EDITABLE);
                // Apply initial text alignment
                applyAlignment(SerializablePaint.alignToCode(this.textData.paint));
                editText.setTextColor(this.textData.paint.getColor());
                if (this.textData.getFontPath() != null) {
                    this.textData.setFontPath(this.textData.getFontPath(), activity);
                    Typeface typeface =
                            TypefaceCache.getTypeface(activity, this.textData.getFontPath());
                    if (typeface != null)
                        this.editText.setTypeface(typeface);
                }
                // Both listeners are attached at this point, so a progress change calls
                // onProgressChanged, which writes the same alpha back to textData and repaints
                // editText.
                seekBarBgColorOpacity.setProgress(this.textData.getAlpha());
                seekBarColorOpacity.setProgress(this.textData.paint.getAlpha());
                this.editText.setBackgroundColor(this.textData.getArgbColor());
            }
        }
        // Get reference to the panels (font, color and background color)
        colorContainer = view.findViewById(R.id.gridViewColorContainer);
        backgroundColorContainer = view.findViewById(R.id.gridViewBackgroundColorContainer);
        fontGrid = view.findViewById(R.id.gridview_font);
        // The adapter and FontItemClickListener both read FontList.fontPaths, so a grid position
        // maps straight to a path index.
        this.fontAdapter = new FontAdapter(activity, R.layout.row_grid, FontList.fontPaths);
        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new FontItemClickListener());
        /** START: Code for controlling panel height based on soft keyboard **/
        final RelativeLayout relativeLayoutContainer = view.findViewById(R.id.text_lib_container);
        final View mainLayout = view.findViewById(R.id.text_lib_main_layout);
        // This layout listener is never removed and runs on every layout pass while the view
        // exists.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(mainLayout, relativeLayoutContainer));
    /* END: Code for controlling panel height based on soft keyboard **/
        editText.requestFocus();
        // Added after the setText calls above, so the initial text does not pass through the
        // watcher and textData.text keeps its copied value.
        editText.addTextChangedListener(new TextChangeWatcher());
        editText.setFocusableInTouchMode(true);
        editText.setOnTouchListener(new EditTouchListener());
        backgroundColorGrid = view.findViewById(R.id.gridViewBackgroundColor);
        backgroundColorGrid.setAdapter(new ColorGridAdapter(activity, StickerText.transparentColor));
        backgroundColorGrid.setOnItemClickListener(new BackgroundColorItemClickListener());
        colorGrid = view.findViewById(R.id.gridViewColor);
        colorGrid.setAdapter(new ColorGridAdapter(activity, Color.WHITE));
        colorGrid.setOnItemClickListener(new TextColorItemClickListener());
        return view;
    }

    /**
     * Nulls every cached typeface slot and then the array itself, so the adapter no longer holds
     * those Typeface references once the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (this.fontAdapter != null) {
            if (this.fontAdapter.typefaces != null) {
                int size = this.fontAdapter.typefaces.length;
                for (int i = 0; i < size; i++) {
                    this.fontAdapter.typefaces[i] = null;
                }
            }
            this.fontAdapter.typefaces = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Represents alignment to be applied to edittext and paint
     */
    void applyAlignment(int align) {
        // Maps the code to three outputs: the edit text's gravity, textData's paint alignment and
        // the button icon. 1 means center, 2 means right, and any other value falls back to left;
        // alignment keeps the raw code either way.
        alignment = align;
        Paint.Align paintAlign = Paint.Align.LEFT;
        int gravity = Gravity.LEFT;
        int alignIcon = R.drawable.ic_text_lib_align_left;
        if (align == 1) {
            paintAlign = Paint.Align.CENTER;
            gravity = Gravity.CENTER;
            alignIcon = R.drawable.ic_text_lib_align_center;
        }
        if (align == 2) {
            paintAlign = Paint.Align.RIGHT;
            alignIcon = R.drawable.ic_text_lib_align_right;
            gravity = Gravity.RIGHT;
        }
        editText.setGravity(gravity);
        textData.paint.setTextAlign(paintAlign);
        alignButton.setImageResource(alignIcon);
    }

    /**
     * If no listener is set, OK still checks the text and hides the keyboard but reports nothing.
     */
    public void setSaveListener(TextSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Represents AdapterView.OnItemClickListener listener for text background color
     */
    class BackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Grid items are boxed color ints, so the cast unboxes the chosen color.
            int color = (int) backgroundColorGrid.getItemAtPosition(position);
            textData.setColorValue(color);
            // The background is read back through getArgbColor, the same getter the background
            // opacity seekbar uses, so both paths paint the preview the same way.
            editText.setBackgroundColor(textData.getArgbColor());
        }
    }

    /**
     * Represents AdapterView.OnItemClickListener listener for text color
     */
    class TextColorItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            int color = (int) colorGrid.getItemAtPosition(position);
            // The edit text takes the value setColor returns, not the raw grid color.
            color = textData.setColor(color);
            editText.setTextColor(color);
        }
    }

    /**
     * Represents TextChangeWatcher to handle edit text change
     */
    class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String newText = s.toString();
            // Any non-empty input is kept as typed; an empty field stores the "Preview Text"
            // placeholder, e.g. deleting every character leaves textData.text as "Preview Text",
            // which the OK handler then rejects.
            newText = newText.compareToIgnoreCase("") != 0 ? s.toString() : "Preview Text";
            textData.text = newText;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Represents a seekbar change listener for text and background opacity
     */
    class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress maps straight onto an alpha channel, so only 0 to 255 is applied and other
            // values are ignored.
            if (seekBar.getId() == R.id.seekbar_text_color_opacity) {
                if (progress >= 0 && progress <= 255) {
                    textData.paint.setAlpha(progress);
                    editText.setTextColor(textData.paint.getColor());
                }
            } else if (seekBar.getId() == R.id.seekbar_text_background_color_opacity) {
                if (progress >= 0 && progress <= 255) {
                    textData.setAlpha(progress);
                    editText.setBackgroundColor(textData.getArgbColor());
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
    // UI methods
    void selectToolbarButton(int index) {
        // Resets all four tab buttons to the selector and then gives the chosen one the pressed
        // color; index must be 0 to 3 or the lookup throws.
        if (toolbarButtons != null) {
            for (View button : toolbarButtons) {
                button.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
            }
            View buttonSelected = toolbarButtons[index];
            buttonSelected.setBackgroundResource(R.color.text_lib_toolbar_button_bg_pressed);
        }
    }

    /**
     * The keyboard tab hides all three panels and leaves the area to the soft keyboard; an unknown
     * index returns without changing the highlight. pos always ends up equal to index.
     */
    void showPanel(int index) {
        int pos = 0;
        if (index == keyboardTab) {
            this.fontGrid.setVisibility(View.GONE);
            this.colorContainer.setVisibility(View.GONE);
            this.backgroundColorContainer.setVisibility(View.GONE);
            pos = this.keyboardTab;
        } else if (index == fontTab) {
            this.fontGrid.setVisibility(View.VISIBLE);
            this.colorContainer.setVisibility(View.GONE);
            this.backgroundColorContainer.setVisibility(View.GONE);
            pos = fontTab;
        } else if (index == colorTab) {
            this.fontGrid.setVisibility(View.GONE);
            this.colorContainer.setVisibility(View.VISIBLE);
            this.backgroundColorContainer.setVisibility(View.GONE);
            pos = colorTab;
        } else if (index == bgColorTab) {
            this.fontGrid.setVisibility(View.GONE);
            this.colorContainer.setVisibility(View.GONE);
            this.backgroundColorContainer.setVisibility(View.VISIBLE);
            pos = bgColorTab;
        } else {
            return;
        }
        selectToolbarButton(pos);
    }
    // Represents text save listeners
    public interface TextSaveListener {
        /**
         * Receives the fragment's own textData instance, not a separate object.
         */
        void onTextSaved(StickerText textData);
    }

    /**
     * The font, color and background tabs hide the keyboard before showing their panel; the
     * keyboard tab hides the panels and then toggles the soft input.
     */
    class ToolbarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.text_lib_font) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                showPanel(fontTab);
            } else if (id == R.id.text_lib_keyboard) {
                showPanel(keyboardTab);
                InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else if (id == R.id.text_lib_color) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                showPanel(colorTab);
            } else if (id == R.id.text_lib_bg_color) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                showPanel(bgColorTab);
            } else if (id == R.id.text_lib_align) {
                // Cycles left, center, right and back to left: 0 to 1, 1 to 2, 2 to 0.
                alignment++;
                alignment = alignment % 3;
                applyAlignment(alignment);
            } else if (id == R.id.text_lib_ok) {
                String text = textData.text;
                // Rejects both an empty string and the placeholder; the case-insensitive compare
                // also rejects typed text such as "preview text".
                if (text.compareToIgnoreCase("Preview Text") == 0 || text.length() == 0) {
                    // If edit text is empty show an info and return from here
                    if (activity == null)
                        activity = getActivity();
                    // The activity field is refreshed first, so the toast has a context even if
                    // onCreateView's assignment was lost.
                    Toast toast = Toast.makeText(activity, getString(R.string.canvas_text_enter_text), Toast.LENGTH_LONG);
                    // Centers the toast and halves its default offsets.
                    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();
                    return;
                }
                if (text.length() == 0)
                    textData.text = "Preview Text";
                else
                    textData.text = text;
                // Reports only after the empty-text check has passed, so a saved sticker always
                // carries user text.
                if (saveListener != null)
                    saveListener.onTextSaved(textData);
                // The keyboard is hidden after the callback, even if no listener is set.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    class EditTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A finger lifted on the edit text switches back to the keyboard tab and closes any
            // open panel.
            if (MotionEvent.ACTION_UP == event.getAction()) {
                showPanel(keyboardTab);
            }
            // Returning false leaves the touch to the edit text, so it still places the cursor and
            // takes focus.
            return false;
        }
    }

    class FontItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View row, int pos, long id) {
            // If no typeface is loaded, the preview keeps its current font, but the path is still
            // stored in textData below.
            Typeface typeface = TypefaceCache.getTypeface(activity, FontList.fontPaths[pos]);
            if (typeface != null)
                editText.setTypeface(typeface);
            textData.setFontPath(FontList.fontPaths[pos], activity);
        }
    }

    // Resizes the panel container to the soft keyboard height
    class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The layout whose height is compared with the visible window frame.
         */
        final View mainLayout;
        /**
         * The panel area that is resized to match the keyboard height.
         */
        final RelativeLayout containerLayout;

        KeyboardLayoutListener(final View mainLayout, final RelativeLayout containerLayout) {
            this.mainLayout = mainLayout;
            this.containerLayout = containerLayout;
        }

        @Override
        public void onGlobalLayout() {
            // The keyboard height is estimated as the layout height minus the visible frame
            // height, e.g. 1800 - 1000 = 800 px; differences of 150 px or less are treated as no
            // keyboard, and the container then keeps its last height.
            int heightDiff = this.mainLayout.getHeight();
            Rect rect = new Rect();
            this.mainLayout.getWindowVisibleDisplayFrame(rect);
            heightDiff -= (rect.bottom - rect.top);
            if (heightDiff > 150) {
                // Setting the height only when it changes matters because requestLayout starts
                // another layout pass, which calls this listener again.
                if (this.containerLayout.getLayoutParams().height != heightDiff) {
                    this.containerLayout.getLayoutParams().height = heightDiff;
                    this.containerLayout.requestLayout();
                }
            }
        }
    }
}
