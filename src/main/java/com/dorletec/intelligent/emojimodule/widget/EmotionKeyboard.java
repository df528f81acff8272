/*
 * Built by calling with(), then the set and bind methods, then build(). build switches the window
 * to resize mode with the keyboard hidden. The emoji, more and content views are shared state that
 * every switch reads. A switch between keyboard and panel first pins the content view's height,
 * swaps what is shown, and 200 ms later gives the content its weight back, so the content does not
 * jump while keyboard and panel trade places. Panels take the keyboard height saved by
 * SoftHeightUtils. setEmotionView must run before the emotion button is tapped.
 */
package com.dorletec.intelligent.emojimodule.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorletec.intelligent.emojimodule.utils.SoftHeightUtils;

/**
 * Switches the chat bar between the soft keyboard, the emoji panel and the "more" panel, keeping
 * the content view's height fixed while a panel takes the keyboard's place.
 */
public class EmotionKeyboard {
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private View mMoreLayout;
    private EditText mEditText;
    private View mContentView;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard setMoreView(View moreView) {
        mMoreLayout = moreView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        // Returning false leaves the touch to the field, so it still places the cursor. Only a
        // finger lift while a panel is shown swaps that panel for the keyboard.
        mEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_UP && isPanelShown()) {
                lockContentHeight();
                hidePanels();
                showSoftInput();
                unlockContentHeightDelayed();
            }
            return false;
        });
        return this;
    }

    /**
     * The button toggles the emoji panel in place of the keyboard.
     */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> {
            // isShown is true only while the view and all its ancestors are visible.
            if (mEmotionLayout.isShown()) {
                lockContentHeight();
                // Closing the panel brings the keyboard back in its place.
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            } else {
                // With the keyboard up, the height is pinned so the content keeps its size while
                // the keyboard goes and the panel comes. With the keyboard down there is nothing
                // to hold.
                if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout();
                    unlockContentHeightDelayed();
                } else {
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // Resize mode makes the keyboard shrink the window, which is the change the pinned content
        // height counters during a switch.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    private boolean isPanelShown() {
        return (mEmotionLayout != null && mEmotionLayout.isShown()) || (mMoreLayout != null && mMoreLayout.isShown());
    }

    private void hidePanels() {
        if (mEmotionLayout != null) {
            mEmotionLayout.setVisibility(View.GONE);
        }
        if (mMoreLayout != null) {
            mMoreLayout.setVisibility(View.GONE);
        }
    }

    private void showEmotionLayout() {
        // Read first so the panel takes exactly the keyboard's room. At zero or less the layout's
        // own panel height stays.
        int height = getKeyBoardHeight();
        hideSoftInput();
        if (mMoreLayout != null) {
            mMoreLayout.setVisibility(View.GONE);
        }
        if (height > 0) {
            mEmotionLayout.getLayoutParams().height = height;
        }
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * Hides the "more" panel, bringing the keyboard back when asked.
     */
    public void hideMoreLayout(boolean showSoftInput) {
        if (mMoreLayout != null && mMoreLayout.isShown()) {
            mMoreLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * Works only when the content's params are LinearLayout params. A fixed height equal to the
     * current size and a weight of zero freeze it. The new params apply at the next layout pass.
     */
    private void lockContentHeight() {
        if (mContentView == null || !(mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    private void unlockContentHeightDelayed() {
        // The delayed unlock is posted through the field, so without a field the content stays
        // pinned.
        if (mEditText == null) {
            return;
        }
        // After the delay, weight 1 again lets the content share the space that is left, once the
        // keyboard or panel has settled.
        mEditText.postDelayed(() -> {
            if (mContentView != null && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                mContentView.requestLayout();
            }
        }, 200L);
    }

    private void showSoftInput() {
        if (mEditText == null) {
            return;
        }
        mEditText.requestFocus();
        // Posted so it runs after the focus request has been processed.
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    private void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private boolean isSoftInputShown() {
        // The keyboard counts as shown when the part of the window below the visible frame is at
        // least the saved height. With a 2000-pixel root, a visible bottom of 1100 and a saved
        // height of 850, 900 ≥ 850 gives true. Without a saved height the answer is always false.
        int keyboardHeight = getKeyBoardHeight();
        if (keyboardHeight <= 0) {
            return false;
        }
        View decorView = mActivity.getWindow().getDecorView();
        Rect visibleFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        int coveredHeight = decorView.getRootView().getHeight() - visibleFrame.bottom;
        return coveredHeight >= keyboardHeight;
    }

    /**
     * The last keyboard height measured by the chat bar, kept in the preferences.
     */
    private int getKeyBoardHeight() {
        return SoftHeightUtils.getInstance().getSoftHeight();
    }
}
