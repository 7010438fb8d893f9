/*
 * Pans a window across a drawable resource and feeds each crop to an AnimatedImageView. The
 * constructor starts both loops. setImageResource replaces the region decoder. setViewSize
 * recomputes the sample size and stores the view and image sizes that the timer uses to size each
 * crop. Frames are cut only while the face is interactive; otherwise the last frame keeps being
 * shown. bmp and rect are the values the two loops share.
 */
package com.welvovio.watchface.watchfacelibrary.view.task;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.welvovio.watchface.watchfacelibrary.view.AnimatedImageView;
import com.welvovio.watchface.watchfacelibrary.wear.service.AbstractWatchFace;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

/**
 * Runs two loops. A Timer thread crops the next region every UPDATE_RATE ms. A Handler hands the
 * latest crop to the view on the constructing thread. Both end when the face is destroyed.
 */
public class SrcollHorizontallyTask implements Runnable
{
	public static final long UPDATE_RATE = 75;
	private final AnimatedImageView view;
	/**
	 * Flips at the first tick, because left starts at 0, so the window first moves right by one
	 * pixel per tick.
	 */
	private int delta = -1;
	/**
	 * Current crop window; each tick moves its left edge by delta.
	 */
	private final Rect rect = new Rect(0, 0, 0, 0);
	private int viewWidth;
	private int viewHeight;
	private int imageWidth;
	private int imageHeight;
	private BitmapFactory.Options opts;
	private BitmapRegionDecoder brd;
	private Bitmap bmp;
	private int resId;
	private final Timer timer = new Timer();
	
	public SrcollHorizontallyTask(AnimatedImageView view, int resId)
	{
		this.view = view;
		this.resId = resId;
		Log.d("weather", "SrcollHorizontallyTask# resId = "+ resId);
		// Handler() binds to the current thread's Looper, so the constructing thread needs one;
		// run() then posts itself again.
		new Handler().postDelayed(this, UPDATE_RATE);
		setImageResource(resId);
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				// Checked on every tick; cancelling ends the timer for good.
				if(((AbstractWatchFace)view.getContext()).isDestroyed())
				{
					timer.cancel();
					return;
				}
				if(((AbstractWatchFace)view.getContext()).isInteractiveMode())
				{
					// Pan the visible region back and forth across the image
					if(rect.right >= imageWidth || rect.left <= 0) delta = delta * -1;
					// Converts view size to image pixels, so the crop keeps the view's aspect
					// ratio and covers the full image height.
					float scale = ((float)imageHeight / viewHeight);
					int left = rect.left + delta;
					rect.set(left, 0, left + Math.round(viewWidth * scale), Math.round(viewHeight * scale));
					
					// A new task is made each tick because an AsyncTask can execute only once.
					ImageCropper icTask = new ImageCropper();
					icTask.execute(rect);
					
					try
					{
						// get() blocks this timer thread until the crop finishes, so ticks never
						// overlap; a null result keeps the previous frame.
						Bitmap localBmp = icTask.get();
						if(null != localBmp)
						{
							bmp = localBmp;
						}
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					catch (ExecutionException e)
					{
						e.printStackTrace();
					}
				}
			}
		}, 0, UPDATE_RATE);
	}
	
	public void setViewSize(int width, int height)
	{
		viewHeight = height;
		viewWidth = width;
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		// Called from onSizeChanged; this also measures the current resId's image again.
		options.inSampleSize = calculateInSampleSize(view.getResources(), resId, viewWidth, viewHeight);
		options.inJustDecodeBounds = false;
		opts = options;
	}
	
	public void setImageResource(int mResource)
	{
		// setViewSize measures this image from now on
		resId = mResource;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		
		// Until the view has a size, the default sample size is kept; setViewSize sets the real
		// one later.
		if(0 != viewWidth && 0 != viewHeight)
		{
			options.inSampleSize = calculateInSampleSize(view.getResources(), mResource, viewWidth, viewHeight);
		}
		
		opts = options;
		
		// The old decoder is released before the new one is opened, and errors from releasing are
		// ignored.
		if(null != brd)
		{
			try
			{
				brd.recycle();
			}
			catch(Exception e){}
		}
		
		try
		{
			// With an unresolved id (-1 or 0) this throws and is printed. brd is then left
			// recycled or null, and ImageCropper skips it.
			brd = BitmapRegionDecoder.newInstance(view.getContext().getResources().openRawResource(mResource), false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void run()
	{
		// Returning without a new post stops the display loop.
		if(((AbstractWatchFace)view.getContext()).isDestroyed()) return;
		
		if(null != bmp)
		{
			view.setImageBitmap(bmp);
		}
		
		// Reschedules itself on every run while the face lives.
		new Handler().postDelayed(this, UPDATE_RATE);
	}
	
	/**
	 * A bounds-only decode reads the size without loading pixels and stores it in
	 * imageWidth/imageHeight. The sample comes from the height ratio, at least 1. For example, a
	 * 1200-high image in a 320-high view gives round(3.75) = 4.
	 */
	private int calculateInSampleSize(Resources res, int resId, int reqWidth, int reqHeight)
	{
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(res, resId, options);

	    imageHeight = options.outHeight;
	    imageWidth = options.outWidth;
        
        return Math.max(1, Math.round((float) imageHeight / reqHeight));
	}
	
	private class ImageCropper extends AsyncTask<Rect, Void, Bitmap>
	{
		@Override
		protected Bitmap doInBackground(Rect... rect)
		{
			Bitmap bmp = null;
			
			// Returns null for an empty window, a missing or recycled decoder, or a decode error,
			// and the caller then keeps its last frame.
			if(null != opts && null != brd && !brd.isRecycled() && !rect[0].isEmpty())
			{
				try
				{
					opts.inMutable = false;
					bmp = brd.decodeRegion(rect[0], opts);
				}
				catch(Exception e){}
			}
			
			return bmp;
		}
		
	}
}
