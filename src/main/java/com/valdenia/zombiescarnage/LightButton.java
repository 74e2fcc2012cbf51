/*
 * A game button that shows a shot count as its text and lays a "light on" bitmap over itself while
 * it is held or once it has been pressed often enough. onTouchEvent counts presses, and isLightOn
 * and onDraw both test that count against the same threshold of more than two. turnLightOff resets
 * the count. Its size is fixed from the background bitmap scaled by the activity ratio, and clicks
 * reach the stored listener only on touch up.
 */
package com.valdenia.zombiescarnage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class LightButton extends Button {
	/**
	 * True between a touch down and the matching up or cancel; onDraw shows the light while it is
	 * set.
	 */
	private boolean			_isBeingClicked = false;
	private boolean			_isDisabled = false;
	private int				_width = 0;
	private int				_height = 0;
	private Paint			_bitmapPaint = null;
	private Bitmap			_lightOnBitmap = null;
	/**
	 * Touch downs since the last reset; above two the light counts as on, so starting at 3 the
	 * button begins lit.
	 */
	private int				_nbClicksLightOn = 3;
	private RectF			_rectPos;
	
	private OnClickListener _externalListener = null;
	
	public LightButton(Context context, AttributeSet attrs){
		super(context, attrs);
		
		// The background must be a BitmapDrawable; its size times the ratio gives the view size,
		// e.g. 100x40 at ratio 1.5 gives 150x60.
		BitmapDrawable bmd = (BitmapDrawable)getBackground();
		_width = (int)(bmd.getBitmap().getWidth() * GameActivity.instance._ratio);
		_height = (int)(bmd.getBitmap().getHeight() * GameActivity.instance._ratio);
		
		setTypeface(GameActivity._stencilFont);
		float textSize = getTextSize() / GameActivity.instance._textRatio * GameActivity.instance._ratio;
		setTextSize(textSize);
		setText("0");
		
		_rectPos = new RectF(0.0f, 0.0f, _width, _height);

		if (_bitmapPaint == null)
		{
			_bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			_bitmapPaint.setAntiAlias(true);
		}
		_lightOnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.button_light_on);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's constraints and always reports the scaled background size.
		setMeasuredDimension(_width, _height);
	}
	
	//
	// turnLightOff
	//
	public void turnLightOff()
	{
		// Redraws only when the light was showing, since resetting an unlit count changes nothing
		// on screen.
		if (_nbClicksLightOn > 2)
		{
			_nbClicksLightOn = 0;
			invalidate();
		}
		else
			_nbClicksLightOn = 0;
	}

	//
	// isLightOn
	//
	public boolean isLightOn()
	{
		boolean isLightOn = false;

		if (_nbClicksLightOn > 2)
			isLightOn = true;
		return (isLightOn);
	}
	
	//
	// setNbShots
	//
	public void setNbShots(int nbShots)
	{
		setText(""+nbShots);
		
		invalidate();
	}
	
	//
	// disable
	//
	public void disable()
	{
		_isDisabled = true;
	}
	
	//
	// enable
	//
	public void enable()
	{
		_isDisabled = false;
	}
	
	//
	// setOnClickListener
	//
	@Override
	public void setOnClickListener(OnClickListener l){
		_externalListener = l;
	}
	
	//
	// onTouchEvent
	//
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		boolean		handle = true;
		
		// A disabled button consumes no touches and asks the activity to show its warning instead.
		if (_isDisabled)
		{
			GameActivity.instance.showWarning();
			return (false);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			_isBeingClicked = true;
			// After turnLightOff sets the count to 0, the third press brings it to 3 and lights
			// the button again.
			_nbClicksLightOn++;
			invalidate();
			return (handle);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			_isBeingClicked = false;
			invalidate();
			// The listener kept by setOnClickListener is called here rather than through Button's
			// own click handling.
			if (_externalListener != null)
				_externalListener.onClick(this);
			return (handle);
		}
		// Move and cancel events return false; a cancel clears _isBeingClicked.
		if (event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			_isBeingClicked = false;
			invalidate();
		}
		return (false);
	}
	
	//
	// onDraw
	//
	@Override protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The bitmap is stretched over the whole view, on top of the normal background and text.
		if (_isBeingClicked || _nbClicksLightOn > 2)
		{
			if (_lightOnBitmap != null)
				canvas.drawBitmap(_lightOnBitmap, null, _rectPos, _bitmapPaint);			
		}
	}
}
