/*
 * Edit text that keeps a press that turns into a drag from counting as a tap. On press it records
 * the raw screen position, and on release, if the finger moved more than 10 px along either axis,
 * the view gets a cancel in place of the release. All other events pass through unchanged.
 */
package com.dorletec.intelligent.emojimodule.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {
    private float startX;
    private float startY;
    private int selectionStart;
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_MOVE:
                Log.d("-----move now", "move now");
                break;
            case MotionEvent.ACTION_UP:
                float endy = ev.getRawY();
                float endx = ev.getRawX();
                // Swallow the release when the finger moved more than 10px since the press
                if (Math.abs(endy - startY) > 10 || Math.abs(endx - startX) > 10) {
                    Log.d("-----up and move more", "up and move more now");
                    // Copies the release so the cancel keeps its coordinates, sends it down and
                    // recycles the copy; returning true marks the original release as handled
                    // without delivering it.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                Log.d("-----up now", "up now");
                break;
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so scrolling inside the field during
                // the gesture does not change the distance measured.
                startY = ev.getRawY();
                startX = ev.getRawX();
                selectionStart = getSelectionStart();
                Log.d("-----down now", "down now");
                isSelected();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
