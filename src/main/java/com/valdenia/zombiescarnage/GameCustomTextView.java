/*
 * TextView that uses the stencil font and rescales its declared text size by the activity's
 * _ratio, so text grows with the board's scale.
 */
package com.valdenia.zombiescarnage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GameCustomTextView extends TextView
{
    
    public GameCustomTextView(Context context)
    {
        super(context);
        initMyCustomTextView();
    }
    
    public GameCustomTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initMyCustomTextView();
    }
    
    public GameCustomTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initMyCustomTextView();
    }
    
    private void initMyCustomTextView()
    {
        // Set big and readable text
        setTypeface(GameActivity._stencilFont);
        
        // Dynamic calculations
        float textSize = getTextSize() * GameActivity.instance._ratio / GameActivity.instance._textRatio;
        setTextSize(textSize);
    }
}
