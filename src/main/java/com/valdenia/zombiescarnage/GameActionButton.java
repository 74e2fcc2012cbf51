/*
 * Button whose size comes from its background bitmap scaled by the activity's _ratio, and which
 * draws a white-filtered copy of that bitmap over itself while a finger is down. Touch handling
 * replaces the normal click path: setOnClickListener only stores the listener, and onTouchEvent
 * calls it on release. Every constructor reads GameActivity.instance and casts the background to
 * BitmapDrawable. So the activity must already hold _ratio, and the background must be a bitmap,
 * before the button is built.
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
import android.widget.Button;

public class GameActionButton extends Button
{
    protected BitmapDrawable _bmd;
    private RectF _ovalPos;
    private int _width = 0;
    private int _height = 0;
    private Paint _paint = null;
    private boolean _isBeingClicked = false;
    private View.OnClickListener _externalListener = null;
    
    public GameActionButton(Context context)
    {
        super(context);
        initGameActionButton();
    }
    
    public GameActionButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initGameActionButton();
    }
    
    public GameActionButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initGameActionButton();
    }
    
    private void initGameActionButton()
    {
        _bmd = (BitmapDrawable) getBackground();
        // The cast truncates: a 101-pixel-wide bitmap at _ratio 1.5 gives a _width of 151.
        _width = (int) (_bmd.getBitmap().getWidth() * GameActivity.instance._ratio);
        _height = (int) (_bmd.getBitmap().getHeight() * GameActivity.instance._ratio);
        // The overlay rectangle covers the whole scaled size, starting at the view's origin.
        _ovalPos = new RectF(0, 0, _width, _height);
        if(_paint == null)
        {
            _paint = new Paint();
            _paint.setColorFilter(GameActivity._whiteColorFilter);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super receives the width spec for both dimensions, then its result is replaced by the
        // bitmap-derived size, so the parent's constraints never change the final size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(_width, _height);
    }
    
    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        // The listener is called from onTouchEvent on touch release
        _externalListener = l;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Down and up are reported as consumed; every other action returns false.
        boolean result = true;
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            _isBeingClicked = true;
            invalidate();
        }
        else if(event.getAction() == MotionEvent.ACTION_UP)
        {
            _isBeingClicked = false;
            invalidate();
            
            if (_externalListener != null)
            {
                // The listener fires on every release of a gesture that began on the button, even
                // if the finger moved off it before lifting.
                _externalListener.onClick(this);
            }
        }
        else
        {
            // Moves and cancels return false; a cancel clears _isBeingClicked.
            if(event.getAction() == MotionEvent.ACTION_CANCEL)
            {
                _isBeingClicked = false;
                invalidate();
            }
            result = false;
        }
        return result;
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(_isBeingClicked)
        {
            // With a null source rectangle the whole bitmap is scaled into _ovalPos, drawn over
            // the normal background with the white filter.
            canvas.drawBitmap(_bmd.getBitmap(), null, _ovalPos, _paint);
        }
    }
}
