/*
 * Feeds gallery entries to a grid, binding each cell's text and loading its thumbnail off the UI
 * thread. getView reuses cells through a ViewHolder tag, then calls loadImage. loadImage cancels
 * any older load still attached to that ImageView, shows a placeholder AsyncDrawable that weakly
 * points at a new ImageLoadTask, and starts the task. When the task finishes, it sets the bitmap
 * only if the view's drawable still points at that same task, so a reused cell does not show a
 * stale thumbnail. Entries with an empty path show only a selected-count badge; others show the
 * path and photo count.
 */
package com.talrito.editor.galleryliblibraries;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrito.editor.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryAdapter extends BaseAdapter
{
	List<GalleryImage> images;
	LayoutInflater inflater;
	Bitmap placeholder;
	Context context;
	private Typeface typeface;
	/**
	 * Format for the photo-count label, read from a string resource in the constructor; getView
	 * falls back to "%d" if it is null.
	 */
	String countFormat = null;
    
    public GalleryAdapter(Context context,List<GalleryImage> images,GridView grid)
    {
    	this.images = images;
    	inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
		this.context=context;
		countFormat = context.getString(R.string.gallery_photos);
		// Loaded once here and shared by the three text views of every cell.
		typeface = Typeface.createFromAsset(context.getAssets(), "roboto.regular.ttf");
    }
    
    /**
     * Returns false only when the view already has a task with the same non-zero id. Otherwise it
     * cancels the existing task and returns true. For example, a reused cell still loading id 3
     * that is asked for id 7 cancels the id-3 task. loadedId is set only once doInBackground runs,
     * so a task that has not started yet reads as 0 and is cancelled even for the same id. Because
     * ids are grid positions, position 0 also reads as 0 and is always restarted.
     */
    public static boolean shouldLoadImage(long loadedId, ImageView imageView){
        final ImageLoadTask bitmapTask = getBitmapTask(imageView);

        if (bitmapTask == null) {
            return true;
        }
 
        final long bitmapId = bitmapTask.loadedId;
        if (bitmapId == 0 || (bitmapId != loadedId)) {
            bitmapTask.cancel(true);
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * Finds a view's task through its AsyncDrawable. Returns null for a null view, for any other
     * drawable, or when the weak reference no longer holds the task.
     */
    private static ImageLoadTask getBitmapTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }
    
	/**
	 * The placeholder drawable is installed before execute. This lets later shouldLoadImage calls
	 * and onPostExecute find this task from the view.
	 */
	public void loadImage(long imageId, ImageView imageView, GalleryImage image) {
        if (shouldLoadImage(imageId, imageView)) {
			final ImageLoadTask task = new ImageLoadTask(imageView, image);
            final AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute(imageId);
        }
    }
    
    /**
     * Builds a thumbnail from the GalleryImage on a background thread. It holds the view only
     * weakly, so a cell that is no longer used can still be collected.
     */
    class ImageLoadTask extends AsyncTask<Long, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewRef;
		private GalleryImage image;
		/**
		 * Id passed to execute, recorded in doInBackground; it stays 0 until then.
		 */
		private long loadedId = 0;
        
        public ImageLoadTask(ImageView imageView,GalleryImage image) {
            imageViewRef = new WeakReference<ImageView>(imageView);
            this.image = image;
        }
 
        // Decode image in background.
		@Override
		protected Bitmap doInBackground(Long... params)
		{
			this.loadedId = params[0];
			return image.getThumbnail();
		}
 
        // Once complete, see if ImageView is still around and set bitmap.
		@Override
		protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task's result is dropped, even if decoding already finished.
            if (isCancelled())
            {
                bitmap = null;
            }
            
            if (imageViewRef != null && bitmap != null) {
                final ImageView imageView = imageViewRef.get();
                final ImageLoadTask bitmapTask = getBitmapTask(imageView);
                // Only the task the view currently points at may set the image. A view reused for
                // another row holds a different task, and that row's image wins.
                if (this == bitmapTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
    
    /**
     * Placeholder bitmap that also carries a weak link back to its loading task, so the view
     * itself records which load it is waiting on.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<ImageLoadTask> taskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap,
        		ImageLoadTask bitmapWorkerTask) {
            super(res, bitmap);
            taskReference = new WeakReference<ImageLoadTask>(bitmapWorkerTask);
        }

        public ImageLoadTask getTask() {
            return taskReference.get();
        }
    }
    
	@Override
	public int getCount() {
		return images.size();
	}


	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, and getView passes them to loadImage as the image id.
		return position;
	}

	/**
	 * Cached child views of one grid cell, stored as the cell's tag so reuse skips findViewById.
	 */
	static class ViewHolder{
		TextView pathView;
		TextView countView;
		TextView selectedCountView;
		ImageView thumbnail;
		View textContainer;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;

		// A null convertView means there is no cell to reuse, so a new one is inflated and its
		// children cached.
		if (v == null) {
			// inflate the layout
			v = inflater.inflate(R.layout.grid_item, null);
			holder=new ViewHolder();
			holder.pathView = v.findViewById(R.id.textView_path);
			holder.countView = v.findViewById(R.id.textViewCount);
			holder.thumbnail =v.findViewById(R.id.imageView);
			holder.textContainer = v.findViewById(R.id.grid_item_text_container);
			holder.selectedCountView = v.findViewById(R.id.textViewSelectedItemCount);
			v.setTag(holder);
		} else {
			// recycle the already inflated view 
			holder = (ViewHolder) v.getTag();
		}
		holder.pathView.setTypeface(typeface);
		holder.countView.setTypeface(typeface);
		holder.selectedCountView.setTypeface(typeface);
		
		String path = images.get(position).getPath();
		// A null or empty path hides the text block and shows only the selected-count badge, and
		// only when that count is above zero. Each branch undoes what the other one sets, because
		// a reused cell keeps the visibility state of its previous row.
		if(path == null || path.length() == 0)
		{
			if(holder.textContainer.getVisibility() == View.VISIBLE)
			{
				holder.textContainer.setVisibility(View.GONE);
			}
			
			if(images.get(position).selectedCount > 0) {
                holder.selectedCountView.setText(images.get(position).selectedCount + "");
                if(holder.selectedCountView.getVisibility() == View.INVISIBLE)
				{
					holder.selectedCountView.setVisibility(View.VISIBLE);
				}
			} else if(holder.selectedCountView.getVisibility() == View.VISIBLE)
			{
				holder.selectedCountView.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			if(holder.textContainer.getVisibility() == View.GONE)
			{
				holder.textContainer.setVisibility(View.VISIBLE);
			}
			
			holder.pathView.setText(images.get(position).getPath());
			if(countFormat == null) {
                countFormat = "%d";
            }
			// The count fills the format, e.g. "%d" with count 12 gives "12".
			holder.countView.setText(
					String.format(countFormat,images.get(position).count)
					);
			if(holder.selectedCountView.getVisibility() == View.VISIBLE) {
                holder.selectedCountView.setVisibility(View.INVISIBLE);
            }
		}
		
            // This runs on every bind, including for reused cells. shouldLoadImage cancels the
            // previous row's load when the position differs.
            loadImage(position, holder.thumbnail,images.get(position));
    			
		return v;
	}
}
