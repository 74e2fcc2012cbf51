/*
 * A menu button sized from its background bitmap scaled by the activity ratio and styled with the
 * game font and colours. While held down it tints itself with a half-transparent rectangle. All
 * three constructors share initMenuButton, and the press state set in onTouchEvent drives onDraw.
 * The click listener is kept privately and called on touch up, only while the view is enabled.
 */
package com.valdenia.zombiescarnage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

//
// MenuButton
//
public class MenuButton extends Button {
	private boolean			_isBeingClicked = false;
	private int				_width = 0;
	private int				_height = 0;
	private Paint			_paint = null;
	private RectF			_rectPos;
	
	private OnClickListener _externalListener = null;

	public MenuButton(Context context) {
		super(context);
		initMenuButton();
	}

	public MenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMenuButton();
	}

	public MenuButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMenuButton();
	}
	
	//
	// initMenuButton
	//
	private void initMenuButton()
	{
		// Requires a BitmapDrawable background, and GameActivity.instance must be set before any
		// MenuButton is built.
		BitmapDrawable bmd = (BitmapDrawable)getBackground();
		_width = (int)(bmd.getBitmap().getWidth() * GameActivity.instance._ratio);
		_height = (int)(bmd.getBitmap().getHeight() * GameActivity.instance._ratio);
		_rectPos = new RectF(0.0f, 0.0f, _width, _height);
		
		float textSize = getTextSize() * GameActivity.instance._ratio / GameActivity.instance._textRatio;
		setTextSize(textSize);
		setTextColor(GameActivity.instance.getResources().getColor(R.color.cream));
		setTypeface(GameActivity._stencilFont);
		_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_paint.setColor(GameActivity.instance.getResources().getColor(R.color.skyblue));
		// An alpha of 128 out of 255 makes the press highlight about half transparent.
		_paint.setAlpha(128);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(_width, _height);
	}
	
	//
	// setOnClickListener
	//
	@Override
	public void setOnClickListener(OnClickListener l){
		// Stored instead of being passed to Button, so only onTouchEvent fires it.
		_externalListener = l;
	}
	
	//
	// onTouchEvent
	//
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		boolean		handle = true;
		// When the button is disabled, every event returns false and the press state is left as it
		// was.
		if (isEnabled())
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				_isBeingClicked = true;
				invalidate();
				return (handle);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				_isBeingClicked = false;
				invalidate();
				if (_externalListener != null)
					_externalListener.onClick(this);
				return (handle);
			}
			else if (event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				_isBeingClicked = false;
				invalidate();
			}
		}
		// Move events and cancels fall through to false.
		return (false);
	}
	
	//
	// onDraw
	//
	@Override protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Fills the whole view with the tinted paint over the text.
		if (_isBeingClicked)
			canvas.drawRect(_rectPos, _paint);
	}
}
