/*
 * A press-highlight button view whose size is its background bitmap times the activity's scale
 * ratio. It handles touches itself: it fires the listener stored by setOnClickListener on
 * finger-up and draws a translucent overlay while pressed. Drawing a pressed frame also clears the
 * tutorial flag set by setForcedForTuto.
 */
package com.valdenia.zombiescarnage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ShootButton extends View {
	private boolean _isForcedForTuto = false;
	private boolean _isBeingClicked = false;
	private boolean _isDisabled = false;
	private int _width = 0;
	private int _height = 0;
	private Paint _paint = null;
	private OnClickListener _externalListener = null;
	private RectF _rectPos = null;
	
	public ShootButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		BitmapDrawable background = (BitmapDrawable)this.getBackground();
		_width = (int)(background.getBitmap().getWidth() * GameActivity.instance._ratio);
		_height = (int)(background.getBitmap().getHeight() * GameActivity.instance._ratio);
		_rectPos = new RectF(0, 0, _width, _height);
		
		_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_paint.setColor(GameActivity.instance.getResources().getColor(R.color.white));
		// 96 out of 255 gives the overlay roughly 38 percent opacity.
		_paint.setAlpha(96);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs, so layout always gets the scaled bitmap size.
		setMeasuredDimension(_width, _height);
	}
	
	public void setForcedForTuto() {
		_isForcedForTuto = true;
	}
	
	public boolean getForcedState() {
		return _isForcedForTuto;
	}
	
	public void disable() {
		_isDisabled = true;
	}
	
	public void enable() {
		_isDisabled = false;
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Kept here instead of being passed to View, so clicks reach it only through the up branch
		// of onTouchEvent.
		_externalListener = listener;
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		if (_isDisabled) {
			GameActivity.instance.showWarning();
			// Returning false on the down event means no further events of that gesture arrive
			// here.
			return false;
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_isBeingClicked = true;
			invalidate();
			// Claiming the down event is what makes the matching up event arrive.
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			_isBeingClicked = false;
			invalidate();
			if (_externalListener != null) {
				_externalListener.onClick(this);
			}
			return true;
		}
		
		// Move and cancel return false; a cancel clears the pressed state.
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			_isBeingClicked = false;
			invalidate();
		}
		return false;
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if (_isBeingClicked) {
        	// The tutorial flag drops only once a pressed frame has actually been drawn.
        	_isForcedForTuto = false;
        	canvas.drawRect(_rectPos, _paint);
        }
	}
}
