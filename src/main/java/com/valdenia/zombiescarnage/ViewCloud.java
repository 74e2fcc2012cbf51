/*
 * An ImageView whose measured size is always its background bitmap's size scaled by the activity's
 * _ratio, computed once at construction. All three constructors run initViewCloud, which expects
 * the background to be a BitmapDrawable.
 */
package com.valdenia.zombiescarnage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ViewCloud extends ImageView {
	private int _width = 0;
	private int _height = 0;

	public ViewCloud(Context context) {
        super(context);
        initViewCloud();
    }
	
    public ViewCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewCloud();
    }

    public ViewCloud(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewCloud();
    }

    private void initViewCloud() {
    	BitmapDrawable background = (BitmapDrawable)this.getBackground();
		_width = (int)(background.getBitmap().getWidth() * GameActivity.instance._ratio);
		_height = (int)(background.getBitmap().getHeight() * GameActivity.instance._ratio);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so ImageView does its own measuring, and its result is then replaced by
        // the fixed scaled size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(_width, _height);
    }
}
