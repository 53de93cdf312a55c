/*
 * Shows a list of image paths as swipeable pages, each a zoomable photo loaded with Glide, and
 * closes the hosting activity with no transition animation when a page is tapped. The ViewPager
 * calls instantiateItem to build and attach each page's view and destroyItem to detach it. The
 * same view object serves as the page key, which isViewFromObject checks by identity.
 */
package com.talrito.editor.picker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrito.editor.R;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<String> imagePaths;

    public ImagePagerAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        this.imagePaths = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager myPager = (ViewPager) container;
        View view = (View) object;
        myPager.removeView(view);
    }

    @Override
    public int getCount() {
        // The count is read from the held list on each call, so a change to that list is seen by
        // the pager only after notifyDataSetChanged.
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = imagePaths.get(position);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.img_browse, null);
        PhotoView zoomImg = layout.findViewById(R.id.img_plan);
        RelativeLayout rlItem = layout.findViewById(R.id.rlItemLayout);
        // The background layout and the photo both get the same close handler, so a tap anywhere
        // on the page ends the activity.
        rlItem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                });
        zoomImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                });
                 zoomImg.enable();

        Glide.with(activity).load(path).into(zoomImg);

        ViewPager myPager = (ViewPager) container;
        myPager.addView(layout);
        // Returning the layout itself makes it the key object that destroyItem removes and
        // isViewFromObject matches.
        return layout;
    }
}
