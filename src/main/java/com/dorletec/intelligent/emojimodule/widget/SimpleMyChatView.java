/*
 * Implements the chat input bar: a text row with emoji, more and send buttons, a press-to-speak
 * row, an emoji panel and a paged "more" menu. Button clicks go through onClick into
 * setCurrentState. That method reports when the bar crosses between hidden and any visible state,
 * then hides or shows the soft keyboard and the two panels. In group mode a text watcher opens the
 * mention picker when the user types atHolder. onActivityResult and onLeftPortraitClick insert
 * mentions and record them in atMap, which onKey uses to delete a whole mention and checkAtValid
 * prunes. The host calls setGroup to fill the more menu, initEmojiView to attach the emoji
 * fragment, and bindView before the more panel can be toggled closed.
 */
package com.dorletec.intelligent.emojimodule.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.widget.ViewPagerIndicator;
import com.dorletec.intelligent.emojimodule.R;
import com.dorletec.intelligent.emojimodule.bean.MoreItem;
import com.dorletec.intelligent.emojimodule.emojicon.EmojiFragment;
import com.dorletec.intelligent.emojimodule.emojicon.Emojicon;
import com.dorletec.intelligent.emojimodule.utils.CharUtil;
import com.dorletec.intelligent.emojimodule.utils.SoftHeightUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own buttons, the key listener for backspace in the text
 * field, and the receiver of big-emoji picks from EmojiFragment.
 */
public class SimpleMyChatView extends RelativeLayout implements View.OnClickListener, View.OnKeyListener, EmojiFragment.IBigEmojiClickListener {
    /**
     * Values for setCurrentState: NO hides keyboard and panels, EMOJI and MORE hide the keyboard
     * and show one panel, KEYBOARD closes panels and shows the keyboard, and STATE_SHOW does the
     * same after changing the window's soft input mode.
     */
    public static final int STATE_SHOW_NO = 0;
    public static final int STATE_SHOW_EMOJI = 1;
    public static final int STATE_SHOW_KEYBOARD = 2;
    public static final int STATE_SHOW_MORE = 3;
    public static final int STATE_SHOW = 4;
    /**
     * Character written after every inserted mention; onKey looks for its last occurrence to find
     * where a mention ends.
     */
    public String placeHolder = " ";
    public String atHolder = "@";
    /**
     * Set by onKey when a backspace will leave atHolder right before the cursor, so the text
     * watcher does not reopen the picker; any insertion clears it again.
     */
    public boolean isNotShowAt = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    Handler handler = new Handler();
    /**
     * Delay in ms before a focus gain switches to keyboard state: 20 normally, raised to 200 right
     * after a mention is inserted, and reset to 20 once the delayed task runs.
     */
    private long delayTime = 20;
    private LinearLayout llPressToInput;
    private LinearLayout llPressToSpeak;
    private Button btnSetModeVoice;
    private Button btnSetModeKeyboard;
    private Button tvRecording;
    private Button btnEmoticonsChecked;
    private ImageView iv_more;
    private ImageView iv_emoji;
    private MyEditText chatInputEt;
    private TextView tvSend;
    private FrameLayout frameLayout;
    private LinearLayout layoutMore;
    private InputViewListenerWrapper inputViewListener;

    /**
     * Holds the last state so checkStateChange can compare old and new; it must be updated only
     * after that comparison.
     */
    private int currentState = STATE_SHOW_NO;
    /**
     * Trimmed text longer than this is refused on send; the same limit is handed to EmojiFragment.
     */
    private int maxInputLength = 1000;
    private ChatMoreViewPager chatMoreViewPager;
    private LinearLayout llIndicator;
    private EmotionKeyboard emotionKeyboard;
    private View mContentView;
    /**
     * Read only inside initEmojiView, so it must be set before that call to have any effect.
     */
    private boolean showEmojiTab = false;
    private List<MoreItem> moreItemList;
    private boolean isGroup = false;//是否是群聊，默认为false
    /**
     * When true, the more and voice buttons replace the send button while the field is empty;
     * afterTextChanged reads it to decide what to restore.
     */
    private boolean canSendImage = false;//是否可以发送图片，加号和语音的显示
    private OnViewStateChangeListener onViewStateChangeListener;

    /**
     * Maps each inserted mention text (atHolder plus name) to the user id; onKey removes whole
     * mentions found here and checkAtValid drops entries whose text is gone.
     */
    private HashMap<String, String> atMap = new HashMap<>();

    /**
     * When the field gains focus and focusChangeDo is true, waits delayTime and then shows the
     * emoji button again and switches to keyboard state.
     */
    View.OnFocusChangeListener listener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && focusChangeDo) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset here so that a focus change after the longer mention delay goes
                        // back to the short wait.
                        delayTime = 20;
                        iv_emoji.setVisibility(View.VISIBLE);
                        btnEmoticonsChecked.setVisibility(View.GONE);
                        setCurrentState(STATE_SHOW_KEYBOARD);
                    }
                }, delayTime);
            }
        }
    };
    /**
     * Lets the host turn off the focus-driven switch to keyboard state.
     */
    private boolean focusChangeDo = true;
    private Window mWindow;
    private Activity activity;
    InputMethodManager mImm;

    /**
     * The context is cast to Activity, so inflating this view with any other context throws
     * ClassCastException; the window and input method manager taken from it drive all keyboard
     * changes.
     */
    public SimpleMyChatView(Context context, AttributeSet attr) {
        super(context, attr);
        // The styled attributes are recycled at once without being read, so XML attributes have no
        // effect on this view.
        @SuppressLint("ResourceType") TypedArray a = context.obtainStyledAttributes(attr, R.styleable.MyEmojiEditText);
        a.recycle();
        activity = (Activity) context;
        mWindow = activity.getWindow();
        mImm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    public SimpleMyChatView(Context context) {
        this(context, null);
    }

    private void initView() {
        // Inflating with this as root attaches the layout to the view, so layout.findViewById and
        // findViewById reach the same children.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_view_chat, this);
        llPressToInput = (LinearLayout) layout.findViewById(R.id.ll_press_to_input);
        llPressToSpeak = (LinearLayout) layout.findViewById(R.id.ll_press_to_speak);
        btnSetModeVoice = (Button) findViewById(R.id.btn_set_mode_voice);
        btnSetModeKeyboard = (Button) findViewById(R.id.btn_set_mode_keyboard);
        tvRecording = (Button) findViewById(R.id.tv_recording);
        btnEmoticonsChecked = (Button) findViewById(R.id.btn_emoticons_checked);
        iv_more = (ImageView) layout.findViewById(R.id.iv_more);
        iv_emoji = (ImageView) layout.findViewById(R.id.iv_emoji);
        chatInputEt = (MyEditText) layout.findViewById(R.id.chat_input_et);
        tvSend = (TextView) layout.findViewById(R.id.tv_send);
        frameLayout = (FrameLayout) layout.findViewById(R.id.id_emoji_emojicons);
        layoutMore = (LinearLayout) layout.findViewById(R.id.layout_more);
        chatMoreViewPager = (ChatMoreViewPager) layout.findViewById(R.id.chatMoreViewPager);
        llIndicator = (LinearLayout) layout.findViewById(R.id.ll_indicator);
        // Turns a pager position into a listener call: 0 through 12 each pick one callback, with 5
        // to 8 also passing a title and a ToolsType code; other positions, or no listener, do
        // nothing.
        chatMoreViewPager.setOnMoreItemClickListener(new ChatMoreViewPager.SimpleOnMoreItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                if (inputViewListener == null)
                    return;
                switch (position) {
                    case 0:
                        inputViewListener.onPhotoItemClicked();
                        break;
                    case 1:
                        inputViewListener.onAlbumItemClicked();
                        break;
                    case 2:
                        inputViewListener.onLocationItemClicked();
                        break;
                    case 3:
                        inputViewListener.onReportClicked();
                        break;
                    case 4:
                        inputViewListener.onSignClicked();
                        break;
                    case 5:
                        inputViewListener.onSmallToolsClicked(CoreLib.getContext().getString(R.string.chat_more_schedule), ToolsType.type_schedule);
                        break;
                    case 6:
                        inputViewListener.onSmallToolsClicked(CoreLib.getContext().getString(R.string.chat_more_meeting), ToolsType.type_meeting);
                        break;
                    case 7:
                        inputViewListener.onSmallToolsClicked(CoreLib.getContext().getString(R.string.chat_more_time), ToolsType.type_time);
                        break;
                    case 8:
                        inputViewListener.onSmallToolsClicked(CoreLib.getContext().getString(R.string.chat_more_note), ToolsType.type_note);
                        break;
                    case 9:
                        inputViewListener.onPlatFormClicked();
                        break;
                    case 10:
                        inputViewListener.onVoiceConferenceClick();
                        break;
                    case 11:
                        inputViewListener.onVideoConferenceClick();
                        break;
                    case 12:
                        inputViewListener.onMessageFilterClick();
                        break;
                }
            }
        });

        // Stays empty until setGroup fills it, which setChatViewLanguageShowText relies on to bail
        // out.
        moreItemList = new ArrayList<>();

        chatInputEt.setOnKeyListener(this);

        // Starts in text-only mode: send button shown, voice and more buttons hidden.
        setCanSendImage(false);
        // Sizes both panels before first display so they take the keyboard's height.
        setExpLayoutHeight();
        setMoreLayoutHeight();
        setSendClick();

        // Focus is requested before the listener is attached, so this first focus gain does not
        // schedule a switch to keyboard state.
        chatInputEt.requestFocus();
        chatInputEt.setOnFocusChangeListener(listener);


        initClickListener();
    }

    /**
     * Switches between image mode (voice and more buttons) and text-only mode (send button);
     * afterTextChanged later swaps send and more as text appears or goes.
     */
    public void setCanSendImage(boolean canSendImage) {
        this.canSendImage = canSendImage;
        if (canSendImage) {
            btnSetModeVoice.setVisibility(VISIBLE);
            iv_more.setVisibility(VISIBLE);
            tvSend.setVisibility(GONE);
        } else {
            btnSetModeVoice.setVisibility(GONE);
            iv_more.setVisibility(GONE);
            tvSend.setVisibility(VISIBLE);
        }
    }

    /**
     * Makes the emoji panel as tall as the stored soft keyboard height so switching between them
     * does not move the content; when no height is stored (0 or less) it uses 30% of the screen
     * height, e.g. 1920 px gives 576 px.
     */
    public void setExpLayoutHeight() {
        int height = SoftHeightUtils.getInstance().getSoftHeight();
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = SoftHeightUtils.getInstance().getSoftHeight();
        frameLayout.setLayoutParams(layoutParams);
        if (height > 0) {
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.height = height;
            frameLayout.setLayoutParams(params);

        } else {
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.height = (int) (getScreenHeight(getContext()) * 0.3);
            frameLayout.setLayoutParams(params);
            layoutMore.setLayoutParams(params);
        }
    }

    /**
     * Same sizing rule as setExpLayoutHeight, for the more panel.
     */
    public void setMoreLayoutHeight() {
        int height = SoftHeightUtils.getInstance().getSoftHeight();
        ViewGroup.LayoutParams layoutParams = layoutMore.getLayoutParams();
        layoutParams.height = SoftHeightUtils.getInstance().getSoftHeight();
        layoutMore.setLayoutParams(layoutParams);
        if (height > 0) {
            ViewGroup.LayoutParams params = layoutMore.getLayoutParams();
            params.height = height;
            layoutMore.setLayoutParams(params);

        } else {
            ViewGroup.LayoutParams params = layoutMore.getLayoutParams();
            params.height = (int) (getScreenHeight(getContext()) * 0.3);
            layoutMore.setLayoutParams(params);
        }
    }

    /**
     * Send trims the text and ignores empty input; text longer than maxInputLength shows a toast
     * and stays in the field; otherwise the field is cleared before the listener gets the text.
     * Without a listener nothing happens.
     */
    private void setSendClick() {
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (inputViewListener != null) {
                    String content = chatInputEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        if (content.length() <= maxInputLength) {
                            // Clearing fires afterTextChanged, which in image mode puts the more
                            // button back in place of send.
                            chatInputEt.setText("");
                            inputViewListener.onSendButtonClicked(content);
                        } else {
                            UiUtil.showToast(R.string.EmojiModule_too_much_word);
                        }
                    }
                }
            }
        });
    }

    /**
     * 修改发送按钮的显示文字
     *
     * @param sendButtonText
     */
    public void setSendButtonText(String sendButtonText) {
        // Empty text and a missing send view are both ignored, so the label only changes to a real
        // value.
        if (!TextUtils.isEmpty(sendButtonText)) {
            if (tvSend != null) {
                tvSend.setText(sendButtonText);
            }
        }
    }

    /**
     * Wires the buttons to onClick, the text watcher for mentions and the send/more swap, and
     * touch forwarding for the record button.
     */
    private void initClickListener() {
        iv_emoji.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        btnSetModeVoice.setOnClickListener(this);
        btnSetModeKeyboard.setOnClickListener(this);
        btnEmoticonsChecked.setOnClickListener(this);
        chatInputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mention detection and atMap pruning run only in group chats.
                if (!isGroup) {
                    return;
                }
                // A positive count means characters were inserted, which clears the suppression
                // set by onKey for backspace.
                if (count > 0) {
                    isNotShowAt = false;
                }
                String inputText = s.toString();
                if (!TextUtils.isEmpty(inputText)) {
                    // Looks at the character just before the cursor, the one most recently typed
                    // or left behind by a deletion.
                    int cursorPos = chatInputEt.getSelectionStart();
                    if (cursorPos > 0) {
                        String tempStr = String.valueOf(inputText.charAt(cursorPos - 1));
                        if (atHolder.equals(tempStr) && !isNotShowAt) {
                            // atHolder at the very start opens the picker. Elsewhere the character
                            // before it must be another atHolder, the placeholder space or a
                            // Chinese character, so "hi @" opens it but "a@" does not.
                            if (cursorPos == 1) {
                                if (inputViewListener != null) {
                                    inputViewListener.showAt();
                                }
                            } else {
                                tempStr = String.valueOf(inputText.charAt(cursorPos - 2));
                                boolean isChinese = CharUtil.isChinese(tempStr);
                                if (atHolder.equals(tempStr) || placeHolder.equals(tempStr) || isChinese) {
                                    if (inputViewListener != null) {
                                        inputViewListener.showAt();
                                    }
                                }
                            }
                        }
                    }
                    // Prunes mentions after every non-empty change so atMap tracks what is still
                    // in the text.
                    checkAtValid(inputText);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text shows send and hides more. Empty text brings more back only in image
                // mode, so text-only mode keeps send visible.
                String content = chatInputEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    if (canSendImage) {
                        iv_more.setVisibility(View.VISIBLE);
                        tvSend.setVisibility(View.GONE);
                    }
                } else {
                    tvSend.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.GONE);
                }
            }
        });

        // Forwards every touch on the record button to the listener and always consumes it,
        // whatever the listener returns.
        tvRecording.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (inputViewListener != null)
                    inputViewListener.onPressToSpeakBtnTouch(tvRecording, event);
                return true;
            }
        });

    }


    /**
     * Returns the default display's height in pixels, used as the base for the 30% panel fallback.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;


    }

    private void checkAtValid(String inputText) {
        Iterator<Map.Entry<String, String>> iterator = atMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            if (!inputText.contains(key)) {
                iterator.remove();
            }
        }
    }

    public EditText getChatInputEt() {
        return chatInputEt;
    }

    /**
     * 是否需要获得焦点
     *
     * @param focusChangeDo
     */
    public void setOnfocusChangeDo(boolean focusChangeDo) {
        // Read by the focus listener; false stops focus gains from switching to keyboard state.
        this.focusChangeDo = focusChangeDo;
    }

    /**
     * 是否是群聊，默认为私聊
     *
     * @param group
     */
    public void setGroup(boolean group) {
        // Rebuilds the more menu from scratch each call, clearing first so repeated calls do not
        // duplicate items. Both modes share ten items and the filter item, and private chats add
        // two call items: 11 items for a group, 13 for a private chat.
        isGroup = group;
        moreItemList.clear();
        moreItemList.add(new MoreItem(1, CoreLib.getContext().getString(R.string.chat_more_album), R.drawable.icon_chat_interface_icon_images));
        moreItemList.add(new MoreItem(0, CoreLib.getContext().getString(R.string.chat_more_camera), R.drawable.icon_chat_interface_icon_camera));
        moreItemList.add(new MoreItem(2, CoreLib.getContext().getString(R.string.chat_more_location), R.drawable.icon_chat_interface_icon_location));
        moreItemList.add(new MoreItem(3, CoreLib.getContext().getString(R.string.chat_more_report), R.drawable.icon_chat_interface_icon_report));
        moreItemList.add(new MoreItem(4, CoreLib.getContext().getString(R.string.chat_more_sign), R.drawable.icon_chat_interface_icon_sign));
        moreItemList.add(new MoreItem(6, CoreLib.getContext().getString(R.string.chat_more_meeting), R.drawable.icon_chat_interface_icon_meeting));
        moreItemList.add(new MoreItem(5, CoreLib.getContext().getString(R.string.chat_more_schedule), R.drawable.icon_chat_interface_icon_schedule));
        moreItemList.add(new MoreItem(8, CoreLib.getContext().getString(R.string.chat_more_note), R.drawable.icon_chat_interface_icon_note));
        moreItemList.add(new MoreItem(7, CoreLib.getContext().getString(R.string.chat_more_time), R.drawable.icon_chat_interface_icon_time));
        moreItemList.add(new MoreItem(9, CoreLib.getContext().getString(R.string.chat_more_platform), R.drawable.icon_chat_interface_icon_group_platform));

        if (!isGroup) {
            moreItemList.add(new MoreItem(10, CoreLib.getContext().getString(R.string.chat_more_voice_tel), R.drawable.icon_chat_interface_icon_voice));
            moreItemList.add(new MoreItem(11, CoreLib.getContext().getString(R.string.chat_more_video_tel), R.drawable.icon_chat_interface_icon_video));
        }

        moreItemList.add(new MoreItem(12, "消息筛选", R.drawable.icon_chat_interface_icon_message_filter));

        chatMoreViewPager.init(moreItemList);

        // Page count is the item count divided by 8, rounded up: 11 items give 2 pages and 13
        // items also give 2.
        int pageCount = (moreItemList.size() % 8) == 0 ? moreItemList.size() / 8 : moreItemList.size() / 8 + 1;
        // A new indicator is built for the fresh page count and set as the pager's page listener
        // on every call.
        ViewPagerIndicator viewPagerIndicator = new ViewPagerIndicator(getContext(), chatMoreViewPager, llIndicator, pageCount);
        chatMoreViewPager.setOnPageChangeListener(viewPagerIndicator);
    }

    /**
     * 在activity里使用
     *
     * @param activity
     */
    public void initView(FragmentActivity activity) {
        // Delegates to initEmojiView for hosts that are activities.
        initEmojiView(activity);
    }

    /**
     * on the activity open this
     */
    public void initEmojiView(FragmentActivity activity) {
        // Puts a new EmojiFragment in the emoji panel container, replacing any earlier one, and
        // ties it to the text field and length limit; commitAllowingStateLoss lets the commit go
        // through even after the activity has saved its state.
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.init(chatInputEt, maxInputLength);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_emoji_emojicons, emojiFragment).commitAllowingStateLoss();
        emojiFragment.setiBigEmojiClickListener(this);
        emojiFragment.setShowEmojiTab(showEmojiTab);
    }

    /**
     * on the fragment open this
     */
    public void initEmojiView(Fragment fragment) {
        // Same as the activity overload, but uses the host fragment's child fragment manager so
        // the emoji fragment lives inside that fragment.
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.init(chatInputEt, maxInputLength);
        fragment.getChildFragmentManager().beginTransaction()
                .replace(R.id.id_emoji_emojicons, emojiFragment).commitAllowingStateLoss();
        emojiFragment.setiBigEmojiClickListener(this);
        emojiFragment.setShowEmojiTab(showEmojiTab);
    }


    @Override
    public void onBigEmojiClick(String imagePath, String emojiCode, String path, String classify, String url) {
        Emojicon emojicon = new Emojicon();
        emojicon.setBigIconPath(path);
        emojicon.setName(emojiCode);
        emojicon.setId(url);
        emojicon.setTextDesc(classify);
        if (inputViewListener != null) {
            inputViewListener.onBigExpressionClicked(emojicon);
        }

    }

    public void onActivityResult(String userId, String name) {
        int curIndex = chatInputEt.getSelectionStart();
        Editable et = chatInputEt.getEditableText();
        if (curIndex < 0 || curIndex >= et.length()) {
            et.append(name).append(placeHolder);
        } else {
            et.insert(curIndex, name + placeHolder);
        }
        atMap.put(atHolder + name, userId);//将输入的字符串保存，删除错误以此去map里面找
        // The longer delay lets the host's screen return and settle before focus switches to
        // keyboard state.
        delayTime = 200;

    }

    /**
     * Inserts a full mention (atHolder, name, placeholder) at the cursor, unless that mention is
     * already in atMap, then focuses the field, which starts the longer 200 ms switch to keyboard
     * state.
     */
    public void onLeftPortraitClick(String userId, String name) {
        if (atMap != null) {
            if (atMap.containsKey(atHolder + name)) {
                return;
            }
        }
        int curIndex = chatInputEt.getSelectionStart();
        Editable et = chatInputEt.getEditableText();

        String atText = atHolder + name + placeHolder;

        if (curIndex < 0 || curIndex >= et.length()) {
            et.append(atText);
        } else {
            et.insert(curIndex, atText);
        }

        atMap.put(atHolder + name, userId);//将输入的字符串保存，删除错误以此去map里面找
        delayTime = 200;
        chatInputEt.requestFocus();

    }

    /**
     * Clears focus and hides the keyboard both through the window's soft input mode and through
     * the input method manager, then closes both panels and shows the emoji button again.
     */
    private void showNo() {
        chatInputEt.clearFocus();

        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(chatInputEt.getWindowToken(), 0); //强制隐藏键盘
        }


        dismissExpLayout();
        iv_emoji.setVisibility(View.VISIBLE);
        btnEmoticonsChecked.setVisibility(View.GONE);
    }

    /**
     * Swaps the text row for the press-to-speak row.
     */
    private void showVoiceRecordingView() {
        llPressToInput.setVisibility(View.GONE);
        llPressToSpeak.setVisibility(View.VISIBLE);
    }

    /**
     * Public so the host can bring the text row back; every click branch except voice calls it
     * first.
     */
    public void showInputView() {
        llPressToSpeak.setVisibility(View.GONE);
        llPressToInput.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the panels and forces the keyboard up without changing the window's soft input mode.
     */
    private void showSoftInputAndDismissMenu() {

        dismissExpLayout();

        if (mImm != null) {
            mImm.showSoftInput(chatInputEt, InputMethodManager.SHOW_FORCED);
        }

    }

    /**
     * Used for STATE_SHOW: sets the hidden-and-pan soft input mode, blocks the calling thread for
     * 100 ms, closes the panels, then forces the keyboard open.
     */
    private void showSoftInputMenu() {
        mWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        dismissExpLayout();

        if (mImm != null) {
            mImm.showSoftInput(chatInputEt, InputMethodManager.SHOW_FORCED);
        }

    }

    /**
     * Hides the keyboard after the same 100 ms block and then shows only the more panel, so the
     * panel appears where the keyboard was.
     */
    public void dismissSoftInputAndShowMenu() {
        mWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        chatInputEt.clearFocus();


        if (mImm != null) {
            mImm.hideSoftInputFromWindow(chatInputEt.getWindowToken(), 0); //强制隐藏键盘
        }

        showMoreMenu();
    }

    /**
     * Same as dismissSoftInputAndShowMenu, but shows the emoji panel instead.
     */
    public void dismissSoftInputAndShowEmoji() {
        mWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        chatInputEt.clearFocus();

        if (mImm != null) {
            mImm.hideSoftInputFromWindow(chatInputEt.getWindowToken(), 0); //强制隐藏键盘
        }

        showEmoji();
    }

    /**
     * Closes both panels at once; the show methods below each hide the other panel so at most one
     * is visible.
     */
    public void dismissExpLayout() {
        frameLayout.setVisibility(View.GONE);
        layoutMore.setVisibility(View.GONE);
    }

    public void showMoreMenu() {
        layoutMore.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
    }

    public void showEmoji() {
        layoutMore.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Every callback checks this for null before use, so leaving it unset just turns off all host
     * callbacks.
     */
    public void setInputViewListener(InputViewListenerWrapper inputViewListener) {
        this.inputViewListener = inputViewListener;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Reports the transition before storing the new state, because checkStateChange compares
     * against the old value. Unknown values are stored and reported but change nothing on screen.
     */
    public void setCurrentState(int currentState) {
        checkStateChange(currentState);
        this.currentState = currentState;
        switch (currentState) {
            case STATE_SHOW_NO:
                showNo();
                break;
            case STATE_SHOW_EMOJI:
                dismissSoftInputAndShowEmoji();
                break;
            case STATE_SHOW_MORE:
                dismissSoftInputAndShowMenu();
                break;
            case STATE_SHOW_KEYBOARD:
                showSoftInputAndDismissMenu();
                break;
            case STATE_SHOW:
                showSoftInputMenu();
                break;
        }
    }

    /**
     * Fires the listener only when crossing between NO and any other state; a switch such as EMOJI
     * to MORE is not reported.
     */
    private void checkStateChange(int currentState) {
        if (this.currentState == STATE_SHOW_NO && currentState != STATE_SHOW_NO) {
            //不显示-> 显示
            if (onViewStateChangeListener != null) {
                onViewStateChangeListener.onStateChange(true);
            }
        } else if (this.currentState != STATE_SHOW_NO && currentState == STATE_SHOW_NO) {
            if (onViewStateChangeListener != null) {
                onViewStateChangeListener.onStateChange(false);
            }
        }
    }

    public void setShowEmojiTab(boolean showEmojiTab) {
        this.showEmojiTab = showEmojiTab;
    }

    /**
     * Handles backspace key-down. First it decides whether the deletion will leave atHolder just
     * before the cursor, setting isNotShowAt so the watcher does not reopen the picker.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            String inputText = chatInputEt.getText().toString();
            Editable et = chatInputEt.getEditableText();
            int curIndex = chatInputEt.getSelectionStart();
            if (curIndex < 2) {
                isNotShowAt = false;
            } else {
                String tempStr = String.valueOf(inputText.charAt(curIndex - 2));
                isNotShowAt = atHolder.equals(tempStr);
            }
            // With the cursor at 0, -1 keeps the match below from succeeding when there is no
            // space, since lastIndexOf then gives -1 and -1 + 1 would equal 0.
            if (curIndex == 0) {
                curIndex = -1;
            }

            // Without any atHolder the candidate mention starts at index 0.
            int indexAt = inputText.lastIndexOf(atHolder);
            if (indexAt == -1) {
                indexAt = 0;
            }
            int indexPlaceHolder = inputText.lastIndexOf(placeHolder);
            // Only the last mention can be deleted whole, and only with the cursor right after the
            // last space. For "hi @Tom " with the cursor at 8, the last @ is at 3 and the last
            // space at 7, so the key is "@Tom"; if atMap holds it, indices 3 to 8 are removed and
            // the key event is consumed.
            if ((indexPlaceHolder + 1) == curIndex && indexAt <= indexPlaceHolder) {
                String key = et.subSequence(indexAt, indexPlaceHolder).toString();
                if (getAtMap().containsKey(key)) {
                    getAtMap().remove(key);
                    et.delete(indexAt, indexPlaceHolder + 1);
                    return true;
                }
            }

        }
        // Unhandled keys, and a backspace whose text is not a recorded mention, go on to normal
        // editing.
        return false;
    }

    /**
     * Returns the live map, not a copy, so host changes affect mention deletion and pruning.
     */
    public HashMap<String, String> getAtMap() {
        return atMap;
    }

    /**
     * Stores the content view for the height lock and builds the EmotionKeyboard from the panels,
     * text field and emoji button. onMoreClick uses emotionKeyboard when the more panel is open,
     * so this must be called first.
     */
    public void bindView(View containView) {
        mContentView = containView;
        //绑定布局
        emotionKeyboard = EmotionKeyboard.with(activity)
                .setEmotionView(frameLayout)
                .setMoreView(layoutMore)
                .bindToContent(mContentView)
                .bindToEditText(chatInputEt)
                .bindToEmotionButton(btnEmoticonsChecked)
                .build();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_more) {
            onMoreClick();
        } else if (id == R.id.iv_emoji) {
            // Emoji button: shows the checked button in its place and moves to emoji state, which
            // hides the keyboard.
            iv_emoji.setVisibility(View.GONE);
            btnEmoticonsChecked.setVisibility(View.VISIBLE);
            showInputView();
            setCurrentState(STATE_SHOW_EMOJI);
        } else if (id == R.id.btn_emoticons_checked) {
            iv_emoji.setVisibility(View.VISIBLE);

            btnEmoticonsChecked.setVisibility(View.GONE);
            showInputView();
            if (inputViewListener != null) {
                inputViewListener.onEditTextUp();
            }

            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。

            setCurrentState(STATE_SHOW_KEYBOARD);
            unlockContentHeightDelayed();


        } else if (id == R.id.btn_set_mode_voice) {
            // to voice
            showVoiceRecordingView();
            if (inputViewListener != null) {
                inputViewListener.onEditTextUp();
            }
            setCurrentState(STATE_SHOW_NO);
            btnEmoticonsChecked.setVisibility(GONE);
            tvSend.setVisibility(GONE);
            iv_more.setVisibility(View.VISIBLE);

            iv_emoji.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_set_mode_keyboard) {
            // Keyboard mode focuses the field, shows the keyboard, and puts send back if text is
            // already typed.
            showInputView();
            chatInputEt.requestFocus();

            setCurrentState(STATE_SHOW_KEYBOARD);
            if (inputViewListener != null) {
                inputViewListener.onEditTextUp();
            }
            String content = chatInputEt.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                iv_more.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * If the more panel is open, EmotionKeyboard hides it between a height lock and a delayed
     * unlock. The state is set to MORE directly rather than through setCurrentState, so none of
     * the keyboard or panel code runs here. Otherwise the panel is opened through setCurrentState.
     */
    private void onMoreClick() {
        showInputView();
        if (layoutMore.isShown()) {
            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            emotionKeyboard.hideMoreLayout(true);
            checkStateChange(STATE_SHOW_MORE);
            currentState = STATE_SHOW_MORE;
            unlockContentHeightDelayed();//软件盘显示后，释放内容高度
        } else {
            setCurrentState(STATE_SHOW_MORE);
        }
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        if (mContentView != null) {
            try {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView
                        .getLayoutParams();
                params.height = mContentView.getHeight();
                params.weight = 0.0F;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 释放被锁定的内容高度
     */
    private void unlockContentHeightDelayed() {
        if (mContentView != null) {
            chatInputEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                }
            }, 300);
        }

    }


    /**
     * Every callback has an empty default, so a host overrides only the events it needs.
     */
    public static abstract class InputViewListenerWrapper {

        public void onSendButtonClicked(String content) {
        }

        public void showAt() {
        }

        /**
         * 点击的拍照，不是打开相册
         */
        public void onPhotoItemClicked() {

        }

        public void onAlbumItemClicked() {
        }

        public void onLocationItemClicked() {

        }

        public void onSignClicked() {

        }

        public void onReportClicked() {

        }

        public void onSmallToolsClicked(String title, int type) {

        }

        public void onPlatFormClicked() {

        }

        public void onEditTextUp() {

        }

        /**
         * The default returns true, meaning the touch is treated as handled.
         */
        public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
            return true;
        }

        public void onVoiceConferenceClick() {

        }

        public void onVideoConferenceClick() {

        }
        public void onMessageFilterClick(){}

        public void onBigExpressionClicked(Emojicon emoji) {

        }
    }

    /**
     * Receives only hidden/visible changes, as decided in checkStateChange.
     */
    public void setOnViewStateChangeListener(OnViewStateChangeListener onViewStateChangeListener) {
        this.onViewStateChangeListener = onViewStateChangeListener;
    }

    public interface OnViewStateChangeListener {
        /**
         * @param show:true 不显示-> 显示
         *             , false 显示->不显示
         */
        void onStateChange(boolean show);
    }


    /**
     * Posts the keyboard request so it runs after the focus request has been handled.
     */
    private void showSoftInput() {

        chatInputEt.requestFocus();
        chatInputEt.post(new Runnable() {
            @Override
            public void run() {
                ScreenUtils.showKeyBoard(chatInputEt);
            }
        });

    }

    /**
     * Codes passed to onSmallToolsClicked with the matching title, one for each of pager positions
     * 5 to 8.
     */
    public interface ToolsType {
        int type_schedule = 1;//日程
        int type_meeting = 2;//会议
        int type_time = 3;//计时
        int type_note = 4;//备注
    }


    /**
     * 修改底部菜单的显示文字
     */
    public void setChatViewLanguageShowText(Map<String, String> data) {
        // Returns when there is no data or setGroup has not filled the list yet.
        if (data == null || moreItemList.size() == 0) {
            return;
        }
        if (tvRecording != null) {
            // The record button text comes from StringUtils.getShowText, given the string
            // resource, a key and the map.
            tvRecording.setText(StringUtils.getShowText(R.string.button_pushtotalk, "anzhushuohua1", data));
        }
        //相册
        if (!TextUtils.isEmpty(data.get("zhaopian"))) {
            // Item names are replaced by list position, and only for keys with non-empty values,
            // so missing keys keep the current name.
            moreItemList.get(0).name = (data.get("zhaopian"));
        }
        //拍摄
        if (!TextUtils.isEmpty(data.get("paishe"))) {
            moreItemList.get(1).name = (data.get("paishe"));
        }
        //位置
        if (!TextUtils.isEmpty(data.get("weizhi"))) {
            moreItemList.get(2).name = (data.get("weizhi"));
        }
        // Positions 3 to 9 are renamed only in group mode.
        if (isGroup) {
            //绘报
            if (!TextUtils.isEmpty(data.get("huibao"))) {
                moreItemList.get(3).name = (data.get("huibao"));
            }
            //签到
            if (!TextUtils.isEmpty(data.get("qiandao"))) {
                moreItemList.get(4).name = (data.get("qiandao"));
            }
            //会议
            if (!TextUtils.isEmpty(data.get("huiyi"))) {
                moreItemList.get(5).name = (data.get("huiyi"));
            }
            //日程
            if (!TextUtils.isEmpty(data.get("richeng"))) {
                moreItemList.get(6).name = (data.get("richeng"));
            }
            //备忘录
            if (!TextUtils.isEmpty(data.get("biji"))) {
                moreItemList.get(7).name = (data.get("biji"));
            }
            //计时器
            if (!TextUtils.isEmpty(data.get("jishi"))) {
                moreItemList.get(8).name = (data.get("jishi"));
            }
            //看板
            if (!TextUtils.isEmpty(data.get("kanban"))) {
                moreItemList.get(9).name = (data.get("kanban"));
            }
        }
        // Tells the pager to redraw so the new names show up.
        if (chatMoreViewPager != null) {
            chatMoreViewPager.notifyDataChanged();
        }
    }
}
