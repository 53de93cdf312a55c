/*
 * Shows a zoomable image for picking a tilt filter mode and hands the result back through
 * TiltListener. Callers must call setBitmaps, setTiltState and setListener before the view is
 * created, because onCreateView reads those fields once to build the ZoomImageView. Each mode
 * button switches the gradient type on the view's touch handler and highlights itself. OK passes
 * the handler's current state to onApply, while Cancel and the back key call onCancel.
 */
package com.talrito.editor.tilt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.talrito.editor.R;
import com.talrito.editor.tilt.FilterSettings.FilterMode;

public class TiltFragment extends Fragment
{
	/**
	 * Receives the outcome; onApply is handed the touch handler's own state object, with no copy
	 * made here.
	 */
	public interface TiltListener
	{
		public void onCancel();

		public void onApply(FilterSettings state);
	}

	public TiltFragment()
	{

	}

	/**
	 * Indexed by FilterMode.index(), filled in onCreateView in the order none, radial, linear
	 * (slots 0, 1, 2).
	 */
	Button[] modeButtons = new Button[3];
	ZoomImageView tiltView;
	public Bitmap bitmap;
	public Bitmap previewBitmap;
	FilterSettings filterSettings;
	TiltListener listener;

	View.OnClickListener clickListener = new ButtonClickHandler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		FrameLayout tiltViewContainer;
		Button button;
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_tilt, container, false);

		// The display width and height go to the view together with both bitmaps and the settings,
		// which may still be null at this point.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		tiltView = new ZoomImageView(this.getActivity(), this.bitmap,this.previewBitmap,
			display.getWidth(), display.getHeight(),
			filterSettings);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
			.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		tiltViewContainer = root.findViewById(R.id.tilt_view_container);
		tiltViewContainer.addView(tiltView, params);

		button = root.findViewById(R.id.tilt_button_none);
		button.setOnClickListener(clickListener);
		modeButtons[0] = button;

		button = root.findViewById(R.id.tilt_button_radial);
		button.setOnClickListener(clickListener);
		modeButtons[1] = button;

		button = root.findViewById(R.id.tilt_button_linear);
		button.setOnClickListener(clickListener);
		modeButtons[2] = button;

		// With no settings supplied, the highlight falls back to the mode the view's touch handler
		// started with; each link in that chain is checked because any of them may be null.
		if (filterSettings == null)
		{
			if (tiltView != null && tiltView.touchHandler != null &&
				tiltView.touchHandler.currentState != null)
			{
				// highlight selected mode button
				highlightMode(tiltView.touchHandler.currentState.mode);
			}
		}
		else
		{
			highlightMode(filterSettings.mode);
		}

		// apply and cancel buttons
		root.findViewById(R.id.tilt_ok).setOnClickListener(clickListener);
		root.findViewById(R.id.tilt_cancel).setOnClickListener(clickListener);
		// Back cancels, as the cancel button does
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
			new OnBackPressedCallback(true)
			{
				@Override
				public void handleOnBackPressed()
				{
					cancel();
				}
			});

		return root;
	}

	/**
	 * Same effect as the Cancel button; with no listener set it does nothing.
	 */
	public void cancel()
	{
		if (listener != null) listener.onCancel();
	}

	public void setBitmaps(Bitmap bitmap,Bitmap previewBitmap)
	{
		this.bitmap = bitmap;
		this.previewBitmap = previewBitmap;
	}

	public void setTiltState(FilterSettings state)
	{
		filterSettings = state;
	}

	public void setListener(TiltListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Every button is reset to its selector before one is marked, so at most one shows the pressed
	 * color; mode.index() must fall in 0..2 or the array access throws.
	 */
	private void highlightMode(FilterMode mode)
	{
		// reset all
		for (Button b : modeButtons)
		{
			b.setBackgroundResource(R.drawable.selector_btn_tilt_mode);
		}
		modeButtons[mode.index()].setBackgroundResource(R.color
			.lib_footer_button_color_pressed);
	}

	/**
	 * A mode button updates the touch handler before the highlight, so the highlighted button
	 * matches the state that OK later passes on.
	 */
	class ButtonClickHandler implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{

			int id = v.getId();
			if (id == R.id.tilt_button_none)
			{
				tiltView.touchHandler.setGradientType(FilterMode.NONE);
				highlightMode(FilterMode.NONE);

			}
			else if (id == R.id.tilt_button_radial)
			{
				tiltView.touchHandler.setGradientType(FilterMode.RADIAL);
				highlightMode(FilterMode.RADIAL);

			}
			else if (id == R.id.tilt_button_linear)
			{
				tiltView.touchHandler.setGradientType(FilterMode.LINEAR);
				highlightMode(FilterMode.LINEAR);

			}
			else if (id == R.id.tilt_ok)
			{
				listener.onApply(tiltView.touchHandler.currentState);
			}
			else if (id == R.id.tilt_cancel)
			{
				if (listener != null) listener.onCancel();
			}
		}

	}


}
