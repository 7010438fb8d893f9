/*
 * Text view that sets a font file from the app's assets as its typeface. Views built in code take
 * the path from getFont, which subclasses can override and which returns null here. Inflated views
 * take it from the fontName attribute. The typeface stays unchanged in the layout editor, when the
 * name is null or empty, or when loading fails.
 */
package com.welvovio.watchface.watchfacelibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.wearlibrary_communication.constant.Global;

public class CustomizedTextView extends TextView implements Global
{
	public CustomizedTextView(Context context)
	{
		super(context);
		
		init(getFont());
	}
	public CustomizedTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		applyCustomAttrs(context, attrs);
	}
	public CustomizedTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		applyCustomAttrs(context, attrs);
	}
	
	private void applyCustomAttrs(Context context, AttributeSet attrs)
	{
		// Layout editor previews keep the default typeface.
		if(isInEditMode()) return;
		
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomizedTextView, 0, 0);
		
		try
		{
			init(a.getString(R.styleable.CustomizedTextView_fontName));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			a.recycle();
		}
	}
	
	private void init(String font)
	{
		if(!isInEditMode() && null != font && 0 != font.length())
		{
			try
			{
				// The value is a path inside assets. A missing or bad file is caught and logged,
				// and the current typeface stays.
				setTypeface(Typeface.createFromAsset(getContext().getAssets(), font));
			}
			catch(Exception e)
			{
				Log.e("ClockFaceLog", "CustomizedTextView# trouble setting font", e);
			}
		}
	}
	
	protected String getFont()
	{
		return null;
	}
}
