/*
 * Gives a chat input bar that switches an external EditText between an emoji panel and the soft
 * keyboard and, as a key listener, deletes a whole mention on backspace. The constructor inflates
 * the layout, sizes the panel from the stored keyboard height and wires the two toggle buttons;
 * initView(FragmentActivity, EditText) must then attach the input field and place an EmojiFragment
 * in the panel. Each switch pins the bound content view's height with lockContentHeight and
 * releases it 200 ms later, so the content does not jump while keyboard and panel swap.
 */
package com.dorletec.intelligent.emojimodule.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorletec.intelligent.emojimodule.R;
import com.dorletec.intelligent.emojimodule.emojicon.EmojiFragment;
import com.dorletec.intelligent.emojimodule.emojicon.Emojicon;
import com.dorletec.intelligent.emojimodule.utils.SoftHeightUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EmojiconView extends RelativeLayout implements View.OnClickListener, View.OnKeyListener {
    private ViewGroup mRootView;
    private ImageView btn_emoticons_checked, cb_emoticons_keyboard;
    private FrameLayout frameLayout;
    private EditText chat_input_et;
    private long delayTime = 20;
    private View mContentView;
    public static final int STATE_SHOW_NO = 0;
    public static final int STATE_SHOW_EMOJI = 1;
    public static final int STATE_SHOW_KEYBOARD = 2;
    private int currentState = STATE_SHOW_NO;
    private int maxInputLength = 500;
    /**
     * Marks the end of an inserted mention; onKey deletes from the atHolder before it up to and
     * including this character.
     */
    public String placeHolder = "\u001F";
    public String atHolder = "@";
    private Activity activity;
    private InputViewListener inputViewListener;
    private HashMap<String, String> atMap = new HashMap<>();
    private Window mWindow;

    public EmojiconView(Context context) {
        this(context, null);
    }

    public EmojiconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEmojiEditText);
        typedArray.recycle();
        // The context must be an Activity, because its window's soft input mode is changed on each
        // switch.
        activity = (Activity) context;
        mWindow = activity.getWindow();
        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    /**
     * The view must sit in a LinearLayout, since its layout params are cast to
     * LinearLayout.LayoutParams; with no view bound, locking and unlocking the height do nothing.
     */
    public EmojiconView bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    private void initView() {
        mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.emoji_view, this);
        btn_emoticons_checked = (ImageView) mRootView.findViewById(R.id.cb_emoticons_checked);
        cb_emoticons_keyboard = (ImageView) mRootView.findViewById(R.id.cb_emoticons_keyboard);
        frameLayout = (FrameLayout) mRootView.findViewById(R.id.id_emoji_emojicons);
        setExpLayoutHeight();
        initClickListener();
    }

    /**
     * 开始显示表情，键盘时使用
     */
    public void show() {
        btn_emoticons_checked.setVisibility(VISIBLE);
        cb_emoticons_keyboard.setVisibility(GONE);
    }

    /**
     * Must be called before any toggle click or key event, since those use the EditText; call
     * setMaxInputLength first, because the fragment gets the current value here.
     */
    public void initView(FragmentActivity activity, EditText editText) {
        chat_input_et = editText;
        initEmojiView(activity, editText);
    }

    private void initEmojiView(FragmentActivity activity, EditText editText) {
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.setShowEmojiTab(false);
        emojiFragment.init(chat_input_et, maxInputLength);
        // The target container is inside this view, so this view must be in the activity's view
        // hierarchy when the transaction runs.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.id_emoji_emojicons, emojiFragment).commit();
    }

    private void initClickListener() {
        btn_emoticons_checked.setOnClickListener(this);
        cb_emoticons_keyboard.setOnClickListener(this);
    }


    /**
     * Before returning, removes every entry whose key text no longer appears in the input, so
     * deleted mentions are not reported.
     */
    public HashMap<String, String> getAtMap() {
        if (chat_input_et != null) {
            checkAtValid(chat_input_et.getText().toString());
        }
        return atMap;

    }

    private void checkAtValid(String content) {
        Iterator<Map.Entry<String, String>> iterator = atMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (!content.contains(entry.getKey())) {
                iterator.remove();
            }
        }
    }

    /**
     * 以 @ 加第二个参数为键，记录第一个参数
     */
    public void onActivityResult(String firstTime, String responseSize) {
        // For arguments ("A", "Tom") the entry is "@Tom" mapped to "A"; getAtMap drops it again
        // once "@Tom" is gone from the text.
        atMap.put(atHolder + responseSize, firstTime);
        delayTime = 200;
    }

    public boolean isNotShowAt = false;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // With the text "@Tom" plus the placeholder and the cursor just after it (index 5), the
        // last placeholder is at 4 and the last "@" before it at 0, so placeHolderIndex is 5 and
        // matches the cursor; characters 0 to 5 are deleted and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            String content = chat_input_et.getText().toString();
            Editable editable = chat_input_et.getEditableText();
            int selectionStart = chat_input_et.getSelectionStart();
            // isNotShowAt is true when the character two places before the cursor is "@", as in
            // "a@b" with the cursor at 3.
            if (selectionStart < 2) {
                isNotShowAt = false;
            } else {
                String s = String.valueOf(content.charAt(selectionStart - 2));
                isNotShowAt = atHolder.equals(s);
            }
            // With no placeholder, placeHolderIndex is 0; turning cursor 0 into -1 keeps a
            // backspace at the very start from matching it.
            if (selectionStart == 0) {
                selectionStart = -1;
            }
            int atHolderIndex = content.lastIndexOf(atHolder, content.lastIndexOf(placeHolder));
            // With no "@" before the placeholder, the deletion starts at the beginning of the
            // text.
            if (atHolderIndex == -1) {
                atHolderIndex = 0;
            }
            int placeHolderIndex = content.lastIndexOf(placeHolder) + 1;

            if (placeHolderIndex == selectionStart) {
                editable.delete(atHolderIndex, placeHolderIndex);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cb_emoticons_checked) {
            cb_emoticons_keyboard.setVisibility(VISIBLE);
            btn_emoticons_checked.setVisibility(GONE);
            // Both branches hide the keyboard and show the panel; they differ only in the state
            // recorded, STATE_SHOW_EMOJI if the panel was hidden and STATE_SHOW_NO if it was
            // already visible.
            if (frameLayout.getVisibility() != VISIBLE) {
                setCurrentState(STATE_SHOW_EMOJI);
            } else {
                dismissSoftInputAndShowEmoji();
                setCurrentState(STATE_SHOW_NO);
            }


        } else if (i == R.id.cb_emoticons_keyboard) {
            cb_emoticons_keyboard.setVisibility(GONE);
            btn_emoticons_checked.setVisibility(VISIBLE);
            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
            showSoftInput();


        }

    }

    /**
     * Uses the stored keyboard height when it is positive, otherwise 30% of the screen height, for
     * example 576 px on a 1920 px screen, so the panel takes the same space as the keyboard.
     */
    public void setExpLayoutHeight() {
        int softHeight = SoftHeightUtils.getInstance().getSoftHeight();

        ViewGroup.LayoutParams linearParams = frameLayout.getLayoutParams();
        linearParams.height = SoftHeightUtils.getInstance().getSoftHeight();
        frameLayout.setLayoutParams(linearParams);


        if (softHeight > 0)

        {
            ViewGroup.LayoutParams linearParams2 = frameLayout.getLayoutParams();
            linearParams2.height = softHeight;
            frameLayout.setLayoutParams(linearParams2);

        } else

        {
            ViewGroup.LayoutParams linearParams1 = frameLayout.getLayoutParams();
            linearParams1.height = (int) (getScreenHeight(getContext()) * 0.3);
            frameLayout.setLayoutParams(linearParams1);
        }


    }

    public interface InputViewListener {
        void showAt();

        void onBigExpressionClicked(Emojicon emojicon);
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        switch (currentState) {
            // Only records the state; nothing is shown or hidden.
            case STATE_SHOW_NO:
                break;
            case STATE_SHOW_EMOJI:
                dismissSoftInputAndShowEmoji();
                break;
            case STATE_SHOW_KEYBOARD:
                showSoftInputAndDismissMenu();
                break;
        }
    }

    private void showSoftInputAndDismissMenu() {
        // Resize mode lets the window shrink for the keyboard; the calling thread then sleeps 200
        // ms before the panel is hidden and the keyboard is requested.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
        dismissExpLayout();
        if (mImm != null) {
            showSoftInput();
            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
        }
    }

    private void showSoftInput() {
        chat_input_et.requestFocus();
        // The show request runs on a later pass of the UI thread, after requestFocus has returned.
        chat_input_et.post(new Runnable() {
            @Override
            public void run() {
                mImm.showSoftInput(chat_input_et, 0);
            }
        });
    }


    public void dismissSoftInputAndShowEmoji() {
        // Pan mode keeps the window from resizing while the keyboard hides and the panel takes its
        // place; the thread sleeps 200 ms before focus is cleared.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        chat_input_et.clearFocus();
        if (mImm != null) {
            // The height is locked before the keyboard hides, so the content keeps its current
            // height until the delayed unlock gives back weight 1.
            lockContentHeight();
            hideSoftInput();
        }
        showEmoji();
        unlockContentHeightDelayed();
    }

    InputMethodManager mImm;

    public void hideSoftInput() {
        mImm.hideSoftInputFromWindow(chat_input_et.getWindowToken(), 0);
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    private void lockContentHeight() {
        if (mContentView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            // Sets the height to the current measured height and removes the weight, so the parent
            // LinearLayout stops giving this view the space left over.
            params.height = mContentView.getHeight();
            params.weight = 0.0F;
        }
    }


    public void dismissExpLayout() {
        frameLayout.setVisibility(GONE);
    }

    public void showEmoji() {
        frameLayout.setVisibility(VISIBLE);
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    private void unlockContentHeightDelayed() {
        if (mContentView != null) {
            // Runs 200 ms later, once the keyboard or panel has settled, and gives the view back
            // weight 1 so it again fills the space that remains.
            mContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                }
            }, 200L);
        }
    }
}
