/*
 * Shows the built-in sticker drawables as a ViewPager of three-column grids, one page for each row
 * of pages, and turns a tap on a cell into a one-element PickedSticker array for the callback. The
 * page to show is kept in page, so selectPage can be called before the view exists; onCreateView
 * applies it once the pager is set up. Taps and back presses are dropped while no callback is set.
 */
package com.talrito.editor.packagesticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrito.editor.R;

/** The sticker picker: pages of built-in stickers; a tap hands the sticker to the callback. */
public class StickerFragment extends Fragment {
	/**
	 * Each inner array is one pager page and fills its grid in order, so pages[position][index] is
	 * the resource of the tapped cell.
	 */
	static final Integer[][] pages = {
			{R.drawable.sticker_circle, R.drawable.sticker_square, R.drawable.sticker_triangle},
			{R.drawable.sticker_diamond, R.drawable.sticker_ring, R.drawable.sticker_plus}};
	Callback callback;
	ViewPager pager;
	int page;

	public interface Callback {
		void addStickers(PickedSticker[] stickers);

		void onRemove();
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Before onCreateView the pager is null, so the page is only stored and gets applied when the
	 * view is built.
	 */
	public void selectPage(int page) {
		this.page = page;
		if (pager != null) pager.setCurrentItem(page);
	}

	/** Back while the panel shows closes it. */
	public void handleBackPressed() {
		if (callback != null) callback.onRemove();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sticker, container, false);
		pager = view.findViewById(R.id.sticker_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				GridView grid = new GridView(container.getContext());
				grid.setNumColumns(3);
				grid.setTag(position);
				grid.setAdapter(new ArrayAdapter<Integer>(container.getContext(), 0, pages[position]) {
					@Override
					public View getView(int index, View convertView, ViewGroup parent) {
						ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
						// A recycled cell is reused as it is; each cell is 64 dp high, for example
						// 128 pixels at density 2.
						image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								(int) (64 * getContext().getResources().getDisplayMetrics().density)));
						image.setImageResource(getItem(index));
						return image;
					}
				});
				// position is captured from instantiateItem, so each grid reports cells from its
				// own page.
				grid.setOnItemClickListener((parent, item, index, id) -> {
					if (callback != null) callback.addStickers(new PickedSticker[]{new PickedSticker(pages[position][index])});
				});
				container.addView(grid);
				return grid;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The object is the grid that instantiateItem returned, which is what the identity
				// check in isViewFromObject expects.
				container.removeView((View) object);
			}
		});
		pager.setCurrentItem(page);
		return view;
	}
}
