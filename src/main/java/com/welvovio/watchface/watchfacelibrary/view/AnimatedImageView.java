/*
 * Shows a drawable that pans sideways across its image. Each constructor reads the layout's image
 * source, turns it into a drawable resource id and gives that id to a SrcollHorizontallyTask,
 * which then supplies the cropped frames. Size changes and new image resources go to the task
 * before the normal ImageView handling, so the crop follows the view. The task casts the view's
 * context to AbstractWatchFace, so that is the context this view needs.
 */
package com.welvovio.watchface.watchfacelibrary.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.welvovio.watchface.watchfacelibrary.view.task.SrcollHorizontallyTask;

import java.lang.reflect.Field;

public class AnimatedImageView extends ImageView
{
	/**
	 * Created in each constructor, and every override below calls it without a null check.
	 */
	private SrcollHorizontallyTask sht;
	
	public AnimatedImageView(Context context)
	{
		super(context);
		
		// Without attributes there is no source to read, so the task starts with resource id -1.
		initScrollTask(null);
	}
	public AnimatedImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initScrollTask(attrs);
	}
	public AnimatedImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		initScrollTask(attrs);
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		
		initScrollTask(attrs);
	}
	
	private void initScrollTask(AttributeSet attrs)
	{
		// Stays -1 when there are no attributes or no source value; getIdentifier gives 0 when the
		// name matches no drawable.
		int resId = -1;
		
		if(null != attrs)
		{
			// Reads the framework ImageView attributes against the theme, with no default style.
			TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, getImageViewAttrs(), 0, 0);
			
			try
			{
				// For a file-based drawable this string is the resource's file path, not an id,
				// which is why it is cut down to a bare name below.
				String imgName = a.getString(getImageViewSrcAttr());
				
				if(null != imgName)
				{
					// Turn the resource file path into its drawable name
					imgName = imgName.substring(imgName.lastIndexOf("/") + 1);
					// For example, "res/drawable-hdpi/sky.png" becomes "sky".
					// A value with no dot, such as a colour, stays as it is.
					if(imgName.lastIndexOf(".") >= 0) imgName = imgName.substring(0, imgName.lastIndexOf("."));
					Log.d("weather", "AnimatedImageView.initScrollTask# imgName = "+ imgName);
					
					resId = getContext().getResources().getIdentifier(imgName, "drawable", getContext().getPackageName());
				}
			}
			finally
			{
				// Recycling in finally returns the TypedArray even if the lookup throws.
				a.recycle();
			}
		}
		
		// Built even when no id was resolved, so the overrides can always call it.
		sht = new SrcollHorizontallyTask(this, resId);
	}
	
	// The framework's ImageView styleable is internal, so it is read via reflection
	private int[] getImageViewAttrs()
	{
		// If the lookup fails this returns an empty array, so no attribute is read and the source
		// stays unresolved.
		int[] result;

		try
		{
			Class<?> clazz = Class.forName("com.android.internal.R$styleable");
			Field field   = clazz.getDeclaredField("ImageView");
			field.setAccessible(true);
			result        = (int[])field.get(null);
			
		}
		catch (Exception e)
		{
			result = new int[0];
			e.printStackTrace();
		}
		
		return result;
	}
	/**
	 * Gives the index of src within that array, or 0 if the lookup fails.
	 */
	private int getImageViewSrcAttr()
	{
		int result = 0x0;
		
		try
		{
			Class<?> clazz = Class.forName("com.android.internal.R$styleable");
			Field field   = clazz.getDeclaredField("ImageView_src");
			field.setAccessible(true);
			result        = (int)field.get(null);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// The task gets the new size first, so its sample size and crop window match the view.
		sht.setViewSize(w, h);
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	public void setImageResource(int mResource)
	{
		// The task switches its region decoder to the new resource, and the superclass also shows
		// the full image directly.
		sht.setImageResource(mResource);
		super.setImageResource(mResource);
	}
	
	/**
	 * Bitmap drawables pass straight through. Other drawables are drawn into a new ARGB bitmap
	 * sized by their bounds, or by their intrinsic size if the bounds are empty, with 1 pixel as
	 * the minimum. For example, a drawable with an intrinsic size of -1 becomes 1x1. The
	 * drawable's bounds are changed as a side effect.
	 */
	private Bitmap drawableToBitmap(Drawable drawable)
	{
	    if (drawable instanceof BitmapDrawable)
	    {
	        return ((BitmapDrawable) drawable).getBitmap();
	    }

	    int width  = drawable.getBounds().isEmpty() ? drawable.getIntrinsicWidth()  : drawable.getBounds().width();
	    int height = drawable.getBounds().isEmpty() ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
	    if(width  <= 0) width  = 1;
	    if(height <= 0) height = 1;
	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	    drawable.draw(canvas);
	    return bitmap;
	}
}
