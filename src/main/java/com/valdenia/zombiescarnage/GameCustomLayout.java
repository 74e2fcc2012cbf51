/*
 * LinearLayout whose measured size is fixed to its background bitmap scaled by the activity's
 * _ratio. The background must be a BitmapDrawable, and GameActivity.instance must already hold
 * _ratio when the layout is built.
 */
package com.valdenia.zombiescarnage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GameCustomLayout extends LinearLayout
{
    private int _width = 0;
    private int _height = 0;
    
    public GameCustomLayout(Context context)
    {
        super(context);
        initMyCustomLayout();
    }
    
    public GameCustomLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initMyCustomLayout();
    }
    
    private void initMyCustomLayout()
    {
        BitmapDrawable bmd = (BitmapDrawable) getBackground();
        // The cast truncates: a 201-pixel bitmap at _ratio 0.5 gives 100.
        _width = (int) (bmd.getBitmap().getWidth() * GameActivity.instance._ratio);
        _height = (int) (bmd.getBitmap().getHeight() * GameActivity.instance._ratio);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // super measures the children with the width spec in both dimensions; the layout's own
        // size is then forced to the scaled bitmap size whatever the parent asked.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(_width, _height);
    }
}
