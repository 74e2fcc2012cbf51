/*
 * A non-cancellable, full-screen dialog that steps through the four end-of-game pages in
 * _endStrings. Each Next click advances _endId. On the last page the click resets the index,
 * schedules the credits on the activity handler 1500 ms later, and dismisses. Back is swallowed,
 * so the pages cannot be skipped.
 */
package com.valdenia.zombiescarnage;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class EndDialog extends Dialog implements View.OnClickListener
{
    /**
     * Must equal the length of _endStrings; pages are indexed 0 to 3.
     */
    private static final int MAX_END_PAGES = 4;
    GameCustomTextView _endText;
    protected GameActivity _activity;
    GameActionButton _nextButton;
    final int[] _endStrings = {R.string.End_01, R.string.End_02, R.string.End_03, R.string.End_04};

    private int _endId = 0;

    public EndDialog(GameActivity activity)
    {
        super(activity);
        _activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.talkie_dialog);
        // Together with onKeyDown returning false on back, this leaves Next as the only way out.
        setCancelable(false);


        // Bouton suivant
        _nextButton = (GameActionButton)findViewById(R.id.ButtonNext);
        _nextButton.setOnClickListener(this);

        _endText = (GameCustomTextView)findViewById(R.id.talkie_text);
        // The first page is shown at construction, matching the initial _endId of 0.
        _endText.setText(R.string.End_01);
        _endText.setTypeface(GameActivity._comicsFont);
    }

    public void setEndTxt(int endTxt)
    {
        _endText.setText(_endStrings[endTxt]);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == _nextButton.getId())
        {
            // With _endId at 2, a click moves to 3 and shows End_04; the next click at 3 takes the
            // else branch.
            if (_endId < MAX_END_PAGES - 1)
            {
                _endId++;
                setEndTxt(_endId);
            }
            else
            {
                // Only the index resets; the text stays on the last page until setEndMsg is
                // called.
                _endId = 0;
                showEndResult(1500);
                dismiss();
            }
        }
    }


    private void showEndResult(int delay) {
        // A delay of 0 or less shows the credits at once instead of posting.
        if (delay > 0) {
            GameActivity.instance._handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GameActivity.instance.showCredits();
                }
            }, delay);
        }
        else {
            GameActivity.instance.showCredits();
        }

    }

    public void setEndMsg(int msgId)
    {
        // msgId must be 0 to 3, or indexing _endStrings throws.
        _endId = msgId;
        setEndTxt(_endId);
    }

    @Override
    public void show()
    {
        super.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Ne fait rien si cliquer sur le bouton du systeme quitte sur parlant
            return false;
        }
        else return super.onKeyDown(keyCode, event);
    }
}
