/*
 * Builds a chat input bar that inflates its own layout and switches between a text box, a
 * hold-to-talk button, an emoji panel and a paged panel of action items. Each panel change goes
 * through setCurrentState, which tells an OnViewStateChangeListener when the bar leaves or returns
 * to STATE_SHOW_NO, then sets the window's soft-input mode and shows or hides the keyboard. In
 * group chats the text watcher and the delete-key handler keep atnameMap and atidMap, both keyed
 * by the character offset of each mention's @, in step with every edit, so the host can read
 * mentioned ids from getAtMap. User actions reach the host through the InputViewListenerWrapper
 * given to setInputViewListener. The constructor needs an Activity context, initData fills the
 * action pages through a MyChatViewHelper callback, and bindView must run before the
 * content-height lock has any effect.
 */
package com.dorletec.intelligent.emojimodule.widget;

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
import android.util.Log;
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
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.ViewPagerIndicator;
import com.dorletec.intelligent.emojimodule.R;
import com.dorletec.intelligent.emojimodule.bean.MoreItem;
import com.dorletec.intelligent.emojimodule.emojicon.EmojiFragment;
import com.dorletec.intelligent.emojimodule.emojicon.Emojicon;
import com.dorletec.intelligent.emojimodule.utils.CharUtil;
import com.dorletec.intelligent.emojimodule.utils.SoftHeightUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyChatView extends RelativeLayout implements View.OnClickListener, View.OnKeyListener, EmojiFragment.IBigEmojiClickListener {

    private LinearLayout      llPressToInput, llPressToSpeak, chat_input_et_ll, layoutMore;
    private ChatMoreViewPager chatMoreViewPager;
    private LinearLayout      llayoutEdit;
    private Button            btnSetModeVoice, btnSetModeKeyboard, btn_set_mode_expand;
    /**
     * Runs the delayed keyboard switch posted by the focus listener on the thread that created
     * this view.
     */
    Handler handler      = new Handler();
    /**
     * Delay in milliseconds before the focus listener opens the keyboard. onActivityResult and
     * onLeftPortraitClick raise it to 200 after inserting a mention, and the posted task puts it
     * back to 20.
     */
    private long    delayTime    = 20;
    /**
     * Holds one of the STATE_SHOW_ constants; checkStateChange compares the new state against it
     * before setCurrentState overwrites it.
     */
    private int     currentState = STATE_SHOW_NO;
    private MyEditText   chatInputEt;
    private ImageView         iv_emoji, iv_more;
    private Button            btnEmoticonsChecked;
    private Button            tvRecording;
    private FrameLayout       frameLayout;     //用于显示表情的那个FrameLayout
    private TextView    tvSend;
    /**
     * No-break space appended after every inserted mention; the paste rebuild and onKey look for
     * it to find where a mention's name ends.
     */
    public  String placeHolder = "\u00A0";
    public  String atHolder    = "@";

    /**
     * Set by onKey when the deleted character sits right after an @, so the watcher does not
     * reopen the member picker; any edit that inserts characters (count > 0) clears it.
     */
    public  boolean isNotShowAt = false;
    /**
     * Passed to the EmojiFragment as the input length limit.
     */
    private int                          maxInputLength     = 3000;
    private boolean                      showEmojiTab       = false;
    private boolean                      isGroup            = false;
    private boolean                      canSendImage       = false;
    /**
     * Only checkAtValid touches this map, removing entries whose key no longer occurs in the text.
     */
    private LinkedHashMap<String, String> atMap = new LinkedHashMap<>();

    /**
     * Mention offset to member id, or at_all_member for the all-members label; returned by
     * getAtMap and kept with the same keys as atnameMap.
     */
    private LinkedHashMap<Integer, String> atidMap   = new LinkedHashMap<>();
    /**
     * Mention offset to the shown name including its leading @, used to shift mentions on edits
     * and to delete a mention as a unit.
     */
    private LinkedHashMap<Integer, String> atnameMap = new LinkedHashMap<>();

    /**
     * On gaining focus, and only while focusChangeDo is true, waits delayTime ms and then switches
     * to STATE_SHOW_KEYBOARD.
     */
    OnFocusChangeListener listener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && focusChangeDo) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        delayTime       = 20;
                        CoreLib.ccode = 0;
                        setCurrentState(STATE_SHOW_KEYBOARD);
                    }
                }, delayTime);
            }
        }
    };

    private Activity activity;
    InputMethodManager     mImm;
    private Window         mWindow;
    private LinearLayout   llIndicator;

    /**
     * Chooses the menu tag requested in initData and whether items with the three fixed names are
     * kept.
     */
    private boolean isChanPin = false;

    public void setChanPin(boolean isChanPin) {
        this.isChanPin = isChanPin;
    }

    public boolean isChanPin() {
        return isChanPin;
    }

    public void setTargetId(String mtargetId) {
        this.mtargetId = mtargetId;
    }

    public String getTargetId() {
        return mtargetId;
    }

    /**
     * Receiver id written into the chatbot page URLs as receiveId.
     */
    private String mtargetId = "";

    public void setOnfocusChangeDo(boolean focusChangeDo) {
        this.focusChangeDo = focusChangeDo;
    }

    /**
     * When false, focus changes on the input no longer open the keyboard.
     */
    private boolean focusChangeDo = true;


    /**
     * Clears the action items and rebuilds the pager from the empty list, so the indicator is
     * created with 0 pages.
     */
    public void setGroup(boolean group) {
        isGroup = group;
        moreItemList.clear();
        chatMoreViewPager.init(moreItemList);
        // Pages hold 8 items each, so this is a ceiling division: 16 items give 2 pages, 17 give
        // 3.
        int                num               = (moreItemList.size() % 8 == 0) ? (moreItemList.size() / 8) : (moreItemList.size() / 8 + 1);
        ViewPagerIndicator viewPagerIndicator = new ViewPagerIndicator(getContext(), chatMoreViewPager, llIndicator, num);
        chatMoreViewPager.setOnPageChangeListener(viewPagerIndicator);
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public LinearLayout getChatInputEtLL() {
        return chat_input_et_ll;
    }


    /**
     * Picks the menu tag from isGroup and isChanPin, then asks the helper for the items. The
     * helper is created on the first call and reused afterwards; moreItemList and moreItemList2
     * must already exist, which initView ensures.
     */
    public void initData(Context context, boolean isGroup) {
        if (helper == null) {
            helper = new MyChatViewHelper();
        }
        // This first value is always replaced by one of the two branches below.
        String tag = CoreConstant.RightKeyTypes.conversationPlusCircleFlowId;
        if (isGroup) {
            tag = isChanPin ? CoreConstant.RightKeyTypes.conversationMetaGroupFlowId : CoreConstant.RightKeyTypes.conversationPlusCircleFlowId;
        } else {
            tag = isChanPin ? CoreConstant.RightKeyTypes.conversationMetaSingleFlowId : CoreConstant.RightKeyTypes.conversationPlusFriendFlowId;
        }


        helper.getChatDialogueList(context, isGroup, tag, new MyChatViewHelper.ChatViewItemListener() {
            @Override
            public void onGetItem(ArrayList<MoreItem> items) {
                // Replaces the previous items, so a repeated call does not add duplicates.
                moreItemList.clear();

                for (int i = 0; i < items.size(); i++) {
                    MoreItem item = items.get(i);
                    // Unless isChanPin is set, items whose name equals one of the three fixed
                    // labels are left out of the shown pages.
                    if (isChanPin || !(item.name.equals("工作通讯") || item.name.equals("会议通讯") || item.name.equals("语音通讯"))) {
                        moreItemList.add(item);
                    }
                }

                // Keeps every returned item, filtered or not, for getMoreItemList.
                moreItemList2.clear();
                moreItemList2.addAll(items);


                chatMoreViewPager.init(moreItemList);
                // Same ceiling division as in setGroup: 0 items give 0 pages, 8 give 1, 9 give 2.
                int num = (moreItemList.size() % 8 == 0) ? (moreItemList.size() / 8) : (moreItemList.size() / 8 + 1);
                ViewPagerIndicator viewPagerIndicator = new ViewPagerIndicator(getContext(), chatMoreViewPager, llIndicator, num);
                chatMoreViewPager.setOnPageChangeListener(viewPagerIndicator);
            }
        });
    }


    public MyChatView(Context context) {
        this(context, null);
    }

    /**
     * The styled attributes are obtained and recycled without reading any value.
     */
    public MyChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEmojiEditText);
        a.recycle();
        // The cast throws ClassCastException for a non-Activity context; the activity and its
        // window are kept for dialogs and for changing the soft-input mode.
        activity = (Activity) context;
        mWindow = activity.getWindow();
        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout to it, so every findViewById below
        // searches this view's own children.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_view_chat, this);
        llayoutEdit = rootView.findViewById(R.id.llayout_chatview_edit);
        llPressToInput = rootView.findViewById(R.id.ll_press_to_input);
        llPressToSpeak = rootView.findViewById(R.id.ll_press_to_speak);
        btnSetModeVoice = rootView.findViewById(R.id.btn_set_mode_voice);
        btnSetModeKeyboard = rootView.findViewById(R.id.btn_set_mode_keyboard);
        tvRecording = rootView.findViewById(R.id.tv_recording);
        btnEmoticonsChecked = rootView.findViewById(R.id.btn_emoticons_checked);
        iv_more = rootView.findViewById(R.id.iv_more);
        iv_emoji = rootView.findViewById(R.id.iv_emoji);
        chatInputEt = rootView.findViewById(R.id.chat_input_et);
        btn_set_mode_expand = rootView.findViewById(R.id.btn_set_mode_expand);
        chat_input_et_ll = rootView.findViewById(R.id.chat_input_et_ll);
        tvSend = rootView.findViewById(R.id.tv_send);
        frameLayout = rootView.findViewById(R.id.id_emoji_emojicons);
        layoutMore = rootView.findViewById(R.id.layout_more);
        chatMoreViewPager = rootView.findViewById(R.id.chatMoreViewPager);
        llIndicator = rootView.findViewById(R.id.ll_indicator);

        chatMoreViewPager.setOnMoreItemClickListener(new ChatMoreViewPager.SimpleOnMoreItemClickListener() {
            @Override
            public void onItemClicked(View itemView, MoreItem moreItem) {
                // Item clicks are ignored until setInputViewListener has been called.
                if (inputViewListener == null) {
                    return;
                }

                // Items are told apart by their describe value: xgj_bq opens the text input and
                // the emoji panel.
                if (TextUtils.equals(moreItem.describe, "xgj_bq")) {
                    showInputView();
                    setCurrentState(STATE_SHOW_EMOJI);
                } else if (TextUtils.equals(moreItem.describe, "xgj_zl")) {
                    String value = chatInputEt.getText().toString();
                    if (!TextUtils.isEmpty(chatInputEt.getText().toString())) {
                        try {
                            value = URLEncoder.encode(value, "UTF-8");
                        } catch (Exception e) {
                        }
                    }

                    String finalS = value;
                    CommonDialogUtils.showBottomChooseDialog("共享管理", "私密管理", "取消", activity, new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The two choices differ only in searchType and mix; receiveType is 5
                            // when isGroup is set and 3 otherwise.
                            String url = CoreLib.getBaseUrl() + "/im/chat/chatbot?searchType=3&mix=1&st=1&pfId=" + CoreLib.getPlatformID() +
                                    "&messages=" + finalS + "&receiveId=" + mtargetId + "&receiveType=" + (isGroup ? "5" : "3");
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                            chatInputEt.setText("");
                        }
                    }, new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = CoreLib.getBaseUrl() + "/im/chat/chatbot?searchType=2&mix=0&st=1&pfId=" + CoreLib.getPlatformID() +
                                    "&messages=" + finalS + "&receiveId=" + mtargetId + "&receiveType=" + (isGroup ? "5" : "3");

                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                            chatInputEt.setText("");
                        }
                    });
                } else {
                    // Every other item is handed to the helper together with the current listener.
                    helper.onItemClick(moreItem, inputViewListener);
                }
            }
        });

        // Created here, before any call that reads them, because setGroup, initData and
        // setChatViewLanguageShowText use these lists.
        moreItemList = new ArrayList<>();
        moreItemList2 = new ArrayList<>();

        chatInputEt.setOnKeyListener(this);

        // 是否发送图片
        setCanSendImage(false);

        // 设置表情和更多面板的高度
        setExpLayoutHeight();
        setMoreLayoutHeight();
        // 发送消息监听
        setSendClick();

        // Focus is requested before the focus listener is attached, so this first focus does not
        // trigger the delayed keyboard switch.
        chatInputEt.requestFocus();
        chatInputEt.setOnFocusChangeListener(listener);

        initClickListener();

    }

    /**
     * With images allowed, the voice and more buttons show and the send button hides; without,
     * only send shows. afterTextChanged later swaps send and more according to the text.
     */
    public void setCanSendImage(boolean canSendImage) {
        this.canSendImage = canSendImage;
        if (canSendImage) {
            btnSetModeVoice.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
        } else {
            btnSetModeVoice.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
            tvSend.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sizes the emoji panel to the stored keyboard height capped at 260dp. When no height is known
     * (0 or less) both the emoji and more panels get 30% of the screen height, without the cap;
     * for example a 1920 px screen gives 576 px.
     */
    public void setExpLayoutHeight() {
        int softInputHeight = SoftHeightUtils.getInstance().getSoftHeight();
        //高度不能大于260dp
        if (softInputHeight > SizeUtils.dp2px(activity, 260)) {
            softInputHeight = SizeUtils.dp2px(activity, 260);
        }

        ViewGroup.LayoutParams poplayoutParams = frameLayout.getLayoutParams();

        poplayoutParams.height = softInputHeight;
        frameLayout.setLayoutParams(poplayoutParams);

        if (softInputHeight > 0) {
            ViewGroup.LayoutParams layoutParams2 = frameLayout.getLayoutParams();
            layoutParams2.height = softInputHeight;
            frameLayout.setLayoutParams(layoutParams2);
        } else {
            ViewGroup.LayoutParams layoutParams2 = frameLayout.getLayoutParams();
            layoutParams2.height = (int) (getScreenHeight(getContext()) * 0.3);
            frameLayout.setLayoutParams(layoutParams2);
            // The more panel receives the very LayoutParams object of the emoji panel here, so
            // both panels share it afterwards.
            layoutMore.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Uses the 30% fallback before applying the 260dp cap, so unlike the emoji panel the fallback
     * height is capped as well.
     */
    public void setMoreLayoutHeight() {
        int softInputHeight = SoftHeightUtils.getInstance().getSoftHeight();
        if (softInputHeight <= 0) {
            softInputHeight = (int) (getScreenHeight(getContext()) * 0.3);
        }
        if (softInputHeight > SizeUtils.dp2px(activity, 260)) {
            softInputHeight = SizeUtils.dp2px(activity, 260);
        }

        ViewGroup.LayoutParams layoutParams2 = layoutMore.getLayoutParams();
        layoutParams2.height = softInputHeight;
        layoutMore.setLayoutParams(layoutParams2);
    }

    /**
     * Sends the untrimmed text; trimming only decides whether there is anything to send, so input
     * made of spaces alone does nothing.
     */
    private void setSendClick() {
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("onClickAG", "onClick: " + atnameMap.toString() + "-----------" + atidMap.toString());
                if (inputViewListener == null) {
                    return;
                }

                String text = chatInputEt.getText().toString();
                final String stringTrim = chatInputEt.getText().toString().trim();
                if (!TextUtils.isEmpty(stringTrim)) {
                    // The keyboard and emoji panel are reset here only when the InputMethodManager
                    // exists; setCurrentState then hides the panels in either case.
                    if (mImm != null) {
                        mImm.hideSoftInputFromWindow(chatInputEt.getWindowToken(), 0);
                        frameLayout.setVisibility(View.GONE);
                        iv_emoji.setVisibility(View.VISIBLE);
                        btnEmoticonsChecked.setVisibility(View.GONE);
                    }
                    setCurrentState(STATE_SHOW_NO);
                    // The listener receives the text but the input is not cleared here; setatText
                    // clears it together with the mention maps.
                    inputViewListener.onSendButtonClicked(text);
                }
            }
        });
    }

    /**
     * Empty text and a missing send view are ignored.
     */
    public void setSendButtonText(String text) {
        if (!TextUtils.isEmpty(text) && tvSend != null) {
            tvSend.setText(text);
        }
    }

    private void initClickListener() {
        btn_set_mode_expand.setOnClickListener(this);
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
                // Mention tracking and the member picker run only in group chats.
                if (!isGroup) {
                    return;
                }
                if (count > 0) {
                    isNotShowAt = false;
                }

                String newValue = s.toString();
                LinkedHashMap<Integer, String> lhm1 = new LinkedHashMap<>();
                // Iterates a snapshot so entries can be removed from and re-added to atnameMap
                // during the loop.
                Object[] lhmkey1 = atnameMap.keySet().toArray();

                for (int i = 0; i < lhmkey1.length; i++) {
                    Integer key = (Integer) lhmkey1[i];
                    lhm1.put(key, atnameMap.get(key));
                }

                // 根据本次编辑的位置和长度移动已记录的@位置
                Object[] lhmkey = lhm1.keySet().toArray();
                // Keys are character offsets of each mention's '@'. Entries at or after the edit
                // start move with the edit. A deletion or replacement (before != 0) drops entries
                // inside the removed range and shifts the rest by count - before, and a pure
                // insertion shifts them forward by count. Example: a mention at 5 moves to 7 after
                // inserting two characters at 3, and to 4 after deleting one character at 2.
                // Deleting a whole mention at 3 with before 5 removes its entry.
                for (int i = 0; i < lhmkey.length; i++) {
                    Integer key = (Integer) lhmkey[i];
                    // Entries before the edit start keep their offset unless the edit starts
                    // inside their name, handled in the else branch.
                    if (key >= start) {
                        String id = atidMap.get(key);
                        atnameMap.remove(key);
                        atidMap.remove(key);
                        if (before != 0) {
                            if (key >= start + before) {
                                Integer lastKey = (Integer) lhmkey[lhmkey.length - 1];
                                // An entry that would move to offset 0 while atidMap already holds
                                // a mention at 0 is dropped rather than overwriting it.
                                if (key - before + count == 0 && atidMap.containsKey(0)) {
                                    continue;
                                }

                                // When the last recorded mention sits exactly at the edit start,
                                // entries here are dropped instead of being re-added.
                                if (lastKey == start) {
                                    continue;
                                }
                                atnameMap.put(key - before + count, lhm1.get(key));
                                atidMap.put(key - before + count, id);
                            }
                        } else {
                            if (key + count >= 0) {
                                atnameMap.put(key + count, lhm1.get(key));
                                atidMap.put(key + count, id);
                            }
                        }
                    } else {
                        // An edit that begins strictly inside a mention's name removes that
                        // mention; for example with "@Ann" at offset 2, an edit at offset 4
                        // satisfies 4 > 2 and 4 < 6.
                        if (start > key && start < key + lhm1.get(key).length()) {
                            atnameMap.remove(key);
                            atidMap.remove(key);
                        }
                    }
                }

                if (!TextUtils.isEmpty(newValue)) {

                    // Looks at the character just before the caret to see whether an @ was just
                    // typed.
                    int index = chatInputEt.getSelectionStart();
                    if (index > 0) {
                        String lastInput = String.valueOf(newValue.charAt(index - 1));
                        if (atHolder.equals(lastInput) && !isNotShowAt) {

                            // An @ typed as the first character opens the member picker, but only
                            // for an insertion (before == 0), not when text around it was
                            // replaced.
                            if (index == 1) {
                                if (inputViewListener != null && before == 0) {
                                    inputViewListener.showAt();
                                }
                            } else {

                                // Otherwise the character before the @ must be another @, the
                                // no-break space, a space, a newline or one CharUtil.isChinese
                                // accepts; an @ typed right after a letter or digit does not open
                                // the picker.
                                String beforeInput = String.valueOf(newValue.charAt(index - 2));
                                boolean ischinese = CharUtil.isChinese(beforeInput);
                                if (atHolder.equals(beforeInput) || placeHolder.equals(beforeInput) || " ".equals(beforeInput) || ischinese || "\n".equals(beforeInput)) {
                                    if (inputViewListener != null && before == 0) {
                                        inputViewListener.showAt();
                                    }
                                }
                            }

                        }
                    }

                    checkAtValid(newValue);

                    String rightValue = "";
                    String ids        = "";
                    // The text inserted by this edit; it triggers the rebuild below only when it
                    // equals the text saved under xtext, with the ids saved under xtextid.
                    String addValue   = newValue.substring(start, start + count);
                    rightValue = SharedPreferencesUtil.getInstance().get("xtext", "");
                    ids = SharedPreferencesUtil.getInstance().get("xtextid", "");
                    if (TextUtils.equals(rightValue, addValue)) {
                        String  atStr = chatInputEt.getText().toString();

                        //粘贴的文本与保存的文本一致时，重新建立@位置与成员id的对应关系
                        String value = "";
                        String key   = "";

                        // The whole input is split on @. position starts at -1 and grows by each
                        // piece's length plus one, so it lands on the @ that begins the next
                        // piece; for "hi@Ann" plus a no-break space, after "hi" it is -1 + 2 + 1 =
                        // 2, the offset of that @.
                        String[] split         = atStr.split("@");
                        int      position      = -1;
                        int      atFlagCount   = 0;
                        String[] idStrArry = ids.split(",");

                        for (int k = 0; k < split.length; k++) {

                            value = split[k];
                            if (!TextUtils.isEmpty(value) && value.contains("\u00A0")) {
                                // The part before the first no-break space is taken as the
                                // mentioned name; nothing is rebuilt while the group member list
                                // is empty.
                                String[] split1 = value.split("\u00A0");
                                if (split1.length > 0 && CoreLib.mGroupInfo != null && CoreLib.mGroupInfo.size() > 0) {
                                    key = split1[0];
                                    // The fixed all-members label is stored with the id
                                    // at_all_member, and counts as a used id slot.
                                    if (TextUtils.equals("所有人", key)) {

                                        if (rightValue.contains("@" + key)) {
                                            atFlagCount++;
                                            atidMap.put(position, "at_all_member");
                                            atnameMap.put(position, atHolder + key);
                                        }
                                    } else {
                                        for (int i = 0; i < CoreLib.mGroupInfo.size(); i++) {
                                            GroupInfo memberInfo = CoreLib.mGroupInfo.get(i);
                                            String    traiName   = memberInfo.getTrueName();

                                            // Without saved ids, the first group member whose true
                                            // name matches is taken. With saved ids, the id at
                                            // atFlagCount must also match, so members with the
                                            // same name are told apart by the order of their
                                            // mentions.
                                            if (TextUtils.isEmpty(ids)) {
                                                if (!TextUtils.isEmpty(traiName) && !TextUtils.isEmpty(memberInfo.getUserId())) {
                                                    if (rightValue.contains("@" + traiName) && TextUtils.equals(key, traiName)) {
                                                        atidMap.put(position, memberInfo.getUserId());
                                                        atnameMap.put(position, atHolder + key);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(traiName) && !TextUtils.isEmpty(memberInfo.getUserId()) &&
                                                        TextUtils.equals(key, traiName) && TextUtils.equals(idStrArry[atFlagCount], memberInfo.getUserId())) {
                                                    if (rightValue.contains("@" + key)) {
                                                        atFlagCount++;
                                                        atidMap.put(position, memberInfo.getUserId());
                                                        atnameMap.put(position, atHolder + key);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Advances past this piece and the @ that was split away, even for
                            // pieces that produced no mention.
                            position = position + value.length() + 1;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String stringTrim = chatInputEt.getText().toString().trim();
                if (TextUtils.isEmpty(stringTrim)) {
                    if (canSendImage) {
                        iv_more.setVisibility(View.VISIBLE);
                        tvSend.setVisibility(View.GONE);
                    }
                } else {
                    tvSend.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.GONE);
                }

                //行数限制
                if (chatInputEt.getLineCount() > 2) {
                    btn_set_mode_expand.setVisibility(View.VISIBLE);
                } else {
                    btn_set_mode_expand.setVisibility(View.GONE);
                }
            }

        });

        // Touches on the hold-to-talk button go to the listener, and the event is consumed whether
        // or not a listener is set.
        tvRecording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (inputViewListener != null) {
                    inputViewListener.onPressToSpeakBtnTouch(tvRecording, motionEvent);
                }
                return true;
            }
        });
    }

    /**
     * Height in pixels of the default display, used for the 30% panel fallback.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int           h  = wm.getDefaultDisplay().getHeight();
        return h;
    }

    /**
     * Removes through the iterator, the way a map can shrink while it is being walked.
     */
    private void checkAtValid(String newValue) {
        Iterator<Map.Entry<String, String>> it = atMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (!newValue.contains(entry.getKey())) {
                it.remove();
            }
        }
    }

    public EditText getChatInputEt() {
        return chatInputEt;
    }

    /**
     * Recomputes the expand button the same way afterTextChanged does, for callers that change the
     * text or width outside the watcher.
     */
    public void setChatInputEt() {
        if (chatInputEt != null && btn_set_mode_expand != null) {
            if (chatInputEt.getLineCount() > 2) {
                btn_set_mode_expand.setVisibility(View.VISIBLE);
            } else {
                btn_set_mode_expand.setVisibility(View.GONE);
            }
        }
    }

    MyChatViewHelper helper;
    public void initView(FragmentActivity fragmentActivity) {
        initEmojiView(fragmentActivity);
    }

    /**
     * Puts a new EmojiFragment into the emoji panel container through the activity's fragment
     * manager. showEmojiTab is read now, so setShowEmojiTab must be called before this.
     * commitAllowingStateLoss lets the commit go through after the activity state was saved.
     */
    public void initEmojiView(FragmentActivity fragmentActivity) {
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.init(chatInputEt, maxInputLength);
        fragmentActivity.getSupportFragmentManager().beginTransaction().replace(R.id.id_emoji_emojicons, emojiFragment).commitAllowingStateLoss();
        emojiFragment.setiBigEmojiClickListener(this);
        emojiFragment.setShowEmojiTab(showEmojiTab);
    }

    /**
     * Same as the FragmentActivity form, but through the given fragment's child fragment manager.
     */
    public void initEmojiView(Fragment fragment) {
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.init(chatInputEt, maxInputLength);
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.id_emoji_emojicons, emojiFragment).commitAllowingStateLoss();
        emojiFragment.setiBigEmojiClickListener(this);
        emojiFragment.setShowEmojiTab(showEmojiTab);
    }

    /**
     * Packs the chosen big emoji into an Emojicon for the listener; nothing is inserted into the
     * text.
     */
    @Override
    public void onBigEmojiClick(String bigEmojiTypeId, String emojiName, String bigEmoji, String textDesc, String emojiId) {
        Emojicon emojicon = new Emojicon();
        emojicon.setBigIconPath(bigEmoji);
        emojicon.setName(emojiName);
        emojicon.setId(emojiId);
        emojicon.setTextDesc(textDesc);
        if (inputViewListener != null) {
            inputViewListener.onBigExpressionClicked(emojicon);
        }
    }

    /**
     * Inserts the picked name plus a no-break space at the caret, or appends it when the caret is
     * at the end or invalid. The mention is keyed at caret minus one, the character just before
     * the caret, such as the @ whose typing opened the picker: with the caret at 5, the key is 4.
     */
    public void onActivityResult(String id, String name) {
        int position = chatInputEt.getSelectionStart();
        Editable b1 = chatInputEt.getEditableText();

        if (position >= 0 && position < b1.length()) {
            b1.insert(position, name + placeHolder);
        } else {
            b1.append(name).append(placeHolder);
        }

        // Names that already start with @ are stored as given; others get the @ prefix so
        // atnameMap values match the "@name" shape onKey compares.
        if (name.startsWith(atHolder)) {

            atidMap.put(position - 1, id);
            atnameMap.put(position - 1, name);
        } else {
            atidMap.put(position - 1, id);
            atnameMap.put(position - 1, atHolder + name);
        }
        // Makes the next focus-driven keyboard switch wait 200 ms.
        delayTime = 200;
    }

    public void onLeftPortraitClick(String id, String name) {

        if (atnameMap != null && atnameMap.containsValue(atHolder + name)) {
            return;
        }

        int     position = chatInputEt.getSelectionStart();
        Editable editable = chatInputEt.getEditableText();
        String  atName    = atHolder + name + placeHolder;

        if (position >= 0 && position < editable.length()) {
            editable.insert(position, atName);
        } else {
            editable.append(atName);
        }

        if (name.startsWith(atHolder)) {
            atidMap.put(position, id);
            atnameMap.put(position, name);
        } else {
            atidMap.put(position, id);
            atnameMap.put(position, atHolder + name);
        }
        delayTime = 200;
        // Focus then goes back to the input, which opens the keyboard after the raised 200 ms
        // delay when focusChangeDo is set.
        chatInputEt.requestFocus();
    }

    /**
     * 显示没有任何内容的menu
     */
    private void showNo() {
        chatInputEt.clearFocus();
        // Pan mode with the keyboard kept hidden, so the window does not resize while the bar
        // collapses.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(chatInputEt.getWindowToken(), 0);
        }
        dismissExpLayout();
        iv_emoji.setVisibility(View.VISIBLE);
        btnEmoticonsChecked.setVisibility(View.GONE);
    }

    /**
     * The record button is shown only on the next pass of the message queue, after its container
     * has become visible.
     */
    private void  showVoiceRecordingView() {
        llPressToInput.setVisibility(View.GONE);
        tvRecording.setVisibility(View.GONE);
        llPressToSpeak.setVisibility(View.VISIBLE);
        llPressToSpeak.post(new Runnable() {
            @Override
            public void run() {
                tvRecording.setVisibility(View.VISIBLE);
            }
        });
    }

    public  void showInputView() {
        llPressToSpeak.setVisibility(View.GONE);
        llPressToInput.setVisibility(View.VISIBLE);
    }

    /**
     * 显示SoftInput和关闭Menu
     */
    private void showSoftInputAndDismissMenu() {
        // Resize mode lets the content shrink above the keyboard. The sleep blocks the calling
        // thread for 100 ms before the panels are hidden and the keyboard is forced open.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
     * 显示SoftInput软键盘
     */
    private void showSoftInputMenu() {
        // Differs from showSoftInputAndDismissMenu only in using pan instead of resize mode.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        dismissExpLayout();
        // show soft input
        if (mImm != null) {
            mImm.showSoftInput(chatInputEt, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 隐藏软件盘并显示菜单
     */
    public void dismissSoftInputAndShowMenu() {


        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Focus is cleared first so the focus listener cannot reopen the keyboard over the panel.
        chatInputEt.clearFocus();
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(chatInputEt.getWindowToken(), 0);
        }
        showMoreMenu();
    }

    /**
     * 隐藏软件盘并显示表情
     */
    public void dismissSoftInputAndShowEmoji() {

        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        chatInputEt.clearFocus();
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(chatInputEt.getWindowToken(), 0);
        }
        showEmoji();
    }

    /**
     * 隐藏Menu
     */
    public void dismissExpLayout() {

        frameLayout.setVisibility(View.GONE);
        layoutMore.setVisibility(View.GONE);

        // Redraws this view after both panels are hidden.
        invalidate();
    }

    /**
     * 显示更多Menu
     */
    public void showMoreMenu() {
        layoutMore.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * 显示表情Menu
     */
    public void showEmoji() {
        layoutMore.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stays null until setInputViewListener; every use in this view checks for null first.
     */
    private InputViewListenerWrapper inputViewListener;

    public void setInputViewListener(InputViewListenerWrapper listener) {
        inputViewListener = listener;
    }

    /**
     * Listener of the older chat screens, which also hear of the video, call and voice items.
     */
    public abstract static class InputViewListener extends InputViewListenerWrapper {
        public void onVideoItemClicked() {
        }

        public void onCallItemClicked() {
        }

        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        }
    }

    /**
     * Every callback has an empty default body, so a host overrides only the ones it needs;
     * onPressToSpeakBtnTouch returns true by default.
     */
    public abstract static class InputViewListenerWrapper {

        public void onMeetDialogue() {
        }

        public void onSameScreenDialogue() {
        }

        public void onSendButtonClicked(String text) {

        }

        public void onBigExpressionClicked(Emojicon emojicon) {

        }

        public void onAlbumItemClicked() {

        }

        public void onPhotoItemClicked() {

        }

        public void onLocationItemClicked() {

        }

        public void onPlatFormClicked() {

        }

        public void onFileItemClicked() {

        }

        /**
         * 会议
         */
        public void onVideoMeetClick() {

        }

        /**
         * 语音会议
         */
        public void onVoiceMeetClick() {

        }

        public void onFileClick() {

        }

        /**
         * 评论
         */
        public void onCommentClick() {
        }

        /**
         * 红包
         */
        public void onRedPacketClick() {
        }

        public void onCardClick() {
        }

        /**
         * 放弃
         */
        public void onGiveUpClick() {
        }

        /**
         * 消息过滤
         */
        public void onMessageFilterClick() {
        }

        // 点击小工具
        public void onSmallToolsClicked(String workId, int type) {

        }

        // 点击小工具
        public void onNewSmallToolsClicked(String workId, int loadingOpenType, String workName) {

        }

        /**
         * 视频会话
         */
        public void onVideoConferenceClick() {
        }

        /**
         * 语音会话
         */
        public void onVoiceConferenceClick() {
        }

        public void onWorkVoice(String text) {

        }

        public void onReportClicked() {
        }

        public void onSignClicked() {
        }

        public void onTransferAccount(MoreItem item) {

        }

        public void onWorkFilingClicked() {
        }

        public void onEditTextUp() {
        }

        /**
         * 按住说话button的touch事件
         */
        public boolean onPressToSpeakBtnTouch(View view, MotionEvent event) {
            // The value returned by the listener is not used by this view's touch handler.
            return true;
        }

        public void onExpandClick() {

        }

        /**
         * Called from the text watcher when a typed @ should open the member picker.
         */
        public void showAt() {

        }
    }

    /**
     * 聊天工具类型
     */
    public interface ToolsType {
        /**
         * 工作计划
         */
        int type_schedule = 1;
        /**
         * 会议纪要
         */
        int type_meeting = 2;
        /**
         * 时间轴
         */
        int type_time = 3;
        /**
         * 协作笔记
         */
        int type_note = 4;
    }

    /// 底部菜单栏按键的状态（无任何输入状态，表情状态，输入状态，更多状态，显示软键盘，扩展输入框）
    public static final int STATE_SHOW_NO       = 0;
    /**
     * Hides the keyboard and shows the emoji panel.
     */
    public static final int STATE_SHOW_EMOJI    = 1;
    /**
     * Shows the keyboard in resize mode and hides both panels.
     */
    public static final int STATE_SHOW_KEYBOARD = 2;
    /**
     * Hides the keyboard and shows the more panel.
     */
    public static final int STATE_SHOW_MORE     = 3;
    /**
     * Shows the keyboard in pan mode and hides both panels.
     */
    public static final int STATE_SHOW          = 4;
    /**
     * The switch in setCurrentState has no branch for this value, so it only updates currentState
     * and may notify the state listener.
     */
    public static final int STATE_SHOW_EXPAND   = 5;

    public int getCurrentState() {
        return currentState;
    }

    /**
     * 设置底部输入栏的状态
     */
    public void setCurrentState(int state) {
        // Must run before the assignment because it compares the new state with the old one.
        checkStateChange(state);
        currentState = state;
        switch (state) {
            case STATE_SHOW_NO:
                showNo();
                break;
            case STATE_SHOW_KEYBOARD:
                showSoftInputAndDismissMenu();
                break;
            case STATE_SHOW_EMOJI:
                dismissSoftInputAndShowEmoji();
                break;
            case STATE_SHOW_MORE:
                dismissSoftInputAndShowMenu();
                break;
            case STATE_SHOW:
                showSoftInputMenu();
                break;
        }
    }

    private OnViewStateChangeListener onViewStateChangeListener;

    /**
     * extend is true when the bar opens from STATE_SHOW_NO and false when it closes back to it.
     */
    public interface OnViewStateChangeListener {
        void onStateChange(boolean extend);
    }

    public void setOnViewStateChangeListener(OnViewStateChangeListener listener) {
        onViewStateChangeListener = listener;
    }

    /**
     * Fires only on the edge into or out of STATE_SHOW_NO; moving from EMOJI to MORE, or NO to NO,
     * notifies nothing.
     */
    private void checkStateChange(int state) {
        if (currentState == STATE_SHOW_NO && state != STATE_SHOW_NO) {
            if (onViewStateChangeListener != null) {
                onViewStateChangeListener.onStateChange(true);
            }
        } else if (currentState != STATE_SHOW_NO && state == STATE_SHOW_NO) {
            if (onViewStateChangeListener != null) {
                onViewStateChangeListener.onStateChange(false);
            }
        }
    }

    /**
     * The items shown in the pages, after initData's filter.
     */
    private List<MoreItem> moreItemList;
    /**
     * Every item initData received, without the filter.
     */
    private List<MoreItem> moreItemList2;

    /**
     * 获取未经过滤的完整菜单数据源
     */
    public List<MoreItem> getMoreItemList() {
        return moreItemList2;
    }


    public void setShowEmojiTab(boolean showEmojiTab) {
        this.showEmojiTab = showEmojiTab;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handles only the key-down of delete; returning false lets the input apply the normal
        // one-character delete.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                String     value            = chatInputEt.getText().toString();
                Editable   editable         = chatInputEt.getEditableText();
                int        currentPosition  = chatInputEt.getSelectionStart();
                String     realEditable     = value;
                if (currentPosition > 0) {
                    // Only the text before the caret is searched for the mention being deleted.
                    realEditable = chatInputEt.getText().subSequence(0, currentPosition).toString();
                }
                if (currentPosition < 2) {
                    isNotShowAt = false;
                } else {
                    // Marks that the character about to go is right after an @, which stops the
                    // watcher from reopening the picker.
                    isNotShowAt = atHolder.equals(String.valueOf(realEditable.charAt(currentPosition - 2)));
                }

                // With the caret at 0, lastIndexOf(placeHolder) + 1 can also be 0; using -1 keeps
                // atPlace false there.
                if (currentPosition == 0) {
                    currentPosition = -1;
                }

                // The last @ before the caret, or 0 when none exists.
                int index = realEditable.lastIndexOf(atHolder);
                if (index == -1) {
                    index = 0;
                }

                int nextIndex = realEditable.lastIndexOf(placeHolder) + 1;
                // True when the caret sits right after the last no-break space before it, that is
                // at the end of a possible mention. Example: for "hi @Ann" plus a no-break space
                // with the caret at 8, the @ is at 3 and nextIndex is 8.
                boolean atPlace = nextIndex == currentPosition;

                if (atPlace) {
                    //查看之前是否有这个对象
                    String originString = editable.subSequence(index, nextIndex - 1).toString();
                    LinkedHashMap<Integer, String> lhm1 = new LinkedHashMap<>();
                    Object[] lhmkey1 = atnameMap.keySet().toArray();
                    for (int i = 0; i < lhmkey1.length; i++) {
                        Integer key = (Integer) lhmkey1[i];
                        lhm1.put(key, atnameMap.get(key));
                    }

                    boolean isCur = false;
                    Object[]    lhmkey  = lhm1.keySet().toArray();
                    for (int i = 0; i < lhmkey.length; i++) {
                        Integer key = (Integer) lhmkey[i];

                        // The mention counts only if a recorded entry has both the same text and
                        // the same offset as the @ found.
                        if (TextUtils.equals(originString, (CharSequence) lhm1.get(key)) && index == key) {
                            isCur = true;
                            break;
                        }
                    }

                    if (isCur) {
                        // 整体删除@成员
                        editable.delete(index, nextIndex);
                        // Returning true consumes the key, so the input does not also remove one
                        // more character; the watcher then drops and shifts the map entries.
                        return true;
                    }

                }
            }
        }
        return false;
    }

    public HashMap<Integer, String> getAtMap() {
        // Returns the live map, so callers see and can change this view's mention ids.
        return atidMap;
    }

    public void setatText() {
        //同时要清空map
        atnameMap.clear();
        // The maps are cleared before the text so the watcher run caused by setText has no
        // mentions to shift.
        atidMap.clear();
        if (chatInputEt != null) {
            chatInputEt.setText("");
        }
    }


    /**
     * Wires the emoji and more panels, the input and the emoji button into an EmotionKeyboard; the
     * content view kept here is also what lockContentHeight and unlockContentHeightDelayed act on.
     */
    public void bindView(View contentView) {

        mContentView = contentView;

        emotionKeyboard = EmotionKeyboard.with(activity).setEmotionView(frameLayout).setMoreView(layoutMore).bindToContent(mContentView) //绑定main中的主题view
                .bindToEditText(chatInputEt) //输入view
                .bindToEmotionButton(btnEmoticonsChecked).build();
    }

    private View mContentView; //内容主题布局
    private EmotionKeyboard emotionKeyboard;

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Views are matched by id because one click listener serves every button registered in
        // initClickListener.
        if (id == R.id.iv_more) {

            onMoreClick();
        } else if (id == R.id.iv_emoji) {

            // The emoji icon opens the chatbot page built from the URL-encoded input, in the same
            // way as the xgj_zl item, and then clears the input.
            String value = chatInputEt.getText().toString();

            if (!TextUtils.isEmpty(chatInputEt.getText().toString())) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (Exception e) {
                }
            }
            String url = CoreLib.getBaseUrl() + "/im/chat/chatbot_xydh?leftType=1&searchType=3&cmt=1&mix=1&st=1&pfId=" + CoreLib.getPlatformID() +
                    "&messages=" + value + "&receiveId=" + mtargetId + "&receiveType=" + (isGroup ? "5" : "3");

            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
            chatInputEt.setText("");
        } else if (id == R.id.btn_emoticons_checked) {

            iv_emoji.setVisibility(View.VISIBLE);
            btnEmoticonsChecked.setVisibility(View.GONE);

            showInputView();
            if (inputViewListener != null) {
                inputViewListener.onEditTextUp();
            }

            // The content height is fixed before the keyboard opens and released 300 ms later.
            lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
            setCurrentState(STATE_SHOW_KEYBOARD);
            unlockContentHeightDelayed();//软件盘显示后，释放内容高度


        } else if (id == R.id.btn_set_mode_voice) {

            showVoiceRecordingView();

            if (inputViewListener != null) {
                inputViewListener.onEditTextUp();
            }

            // The state change hides both panels first; the visibility settings below then show
            // the more and emoji icons and hide send, whatever canSendImage is.
            setCurrentState(STATE_SHOW_NO);
            btnEmoticonsChecked.setVisibility(View.GONE);
            tvSend.setVisibility(View.GONE);
            iv_more.setVisibility(View.VISIBLE);
            iv_emoji.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_set_mode_keyboard) {

            // Focus is requested before the state change, and the send button comes back when text
            // is already present.
            showInputView();
            chatInputEt.requestFocus();
            setCurrentState(STATE_SHOW_KEYBOARD);

            if (inputViewListener != null) {
                inputViewListener.onEditTextUp();
            }

            final String chatContent = chatInputEt.getText().toString();
            if (!TextUtils.isEmpty(chatContent)) {
                iv_more.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.btn_set_mode_expand) {
            // Only records the expanded state; the host does the expanding in onExpandClick.
            setCurrentState(STATE_SHOW_EXPAND);
            if (inputViewListener != null) {
                inputViewListener.onExpandClick();
            }
        }
    }

    /* 加号点击事件*/
    private void onMoreClick() {
        showInputView();
        if (layoutMore.isShown()) {
            lockContentHeight();//锁定内容高度，防止跳闪。
            checkStateChange(STATE_SHOW_MORE);
            currentState = STATE_SHOW_MORE;
            unlockContentHeightDelayed();//延时释放内容高度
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
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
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
            }, 300L);
        }
    }

    /**
     * Posting the keyboard call runs it after the focus request has been handled.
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
     * 根据语言改变聊天框底部语言信息
     */
    public void setChatViewLanguageShowText(Map<String, String> map) {
        if (map == null || moreItemList.size() == 0) {
            return;
        }

        if (tvRecording != null) {
            tvRecording.setText(StringUtils.getShowText(R.string.button_pushtotalk, "anzhushuohua1", map));
        }
        if (!TextUtils.isEmpty(map.get("zhaopian"))) {
            moreItemList.get(0).name = map.get("zhaopian");
        }
        if (!TextUtils.isEmpty(map.get("paishe"))) {
            moreItemList.get(1).name = map.get("paishe");
        }
        if (!TextUtils.isEmpty(map.get("weizhi"))) {
            moreItemList.get(2).name = map.get("weizhi");
        }
        if (isGroup) {
            if (!TextUtils.isEmpty(map.get("huibao"))) {
                moreItemList.get(3).name = map.get("huibao");
            }
            if (!TextUtils.isEmpty(map.get("qiandao"))) {
                moreItemList.get(4).name = map.get("qiandao");
            }
            if (!TextUtils.isEmpty(map.get("huiyi"))) {
                moreItemList.get(5).name = map.get("huiyi");
            }
            if (!TextUtils.isEmpty(map.get("richeng"))) {
                moreItemList.get(6).name = map.get("richeng");
            }
            if (!TextUtils.isEmpty(map.get("biji"))) {
                moreItemList.get(7).name = map.get("biji");
            }
            if (!TextUtils.isEmpty(map.get("jishi"))) {
                moreItemList.get(8).name = map.get("jishi");
            }
            if (!TextUtils.isEmpty(map.get("kanban"))) {
                moreItemList.get(9).name = map.get("kanban");
            }
        }
        if (chatMoreViewPager != null) {
            // Redraws the pages so the new names show.
            chatMoreViewPager.notifyDataChanged();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
