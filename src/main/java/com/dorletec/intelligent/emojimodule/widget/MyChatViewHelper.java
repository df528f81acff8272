/*
 * Builds the chat panel's list of extra tool buttons for a flow and routes taps on them.
 * getChatDialogueList first hands any cached list for the flow to the listener, then requests
 * fresh buttons through getFlowRightKeyTopOne. A successful reply replaces rightHandList and the
 * cache and is delivered again, while a failed one re-delivers the cache. convert turns each bean
 * into a MoreItem with a sequential index, a url and an icon looked up in DIALOGUE_KV by the
 * bean's describe code, and onItemClick later dispatches on that same describe code.
 */
package com.dorletec.intelligent.emojimodule.widget;

import android.content.Context;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.ACacheUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.dorletec.intelligent.emojimodule.R;
import com.dorletec.intelligent.emojimodule.bean.MoreItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyChatViewHelper {
    /**
     * Codes matched against each button's describe value, which comes from the fetched button
     * list; both icon lookup and onItemClick use them, and a few entries are plain text labels
     * rather than short codes.
     */
    public static final String NEWBUTTON_DIALOGUE = "txgj_hytx";
    public static final String BUTTON_TRANSFER_ACCOUNT = "znzf_zz";//转账
    public static final String BUTTON_FILTER = "xiaoxishaixuan";//过滤消息
    public static final String BUTTON_IMAGE = "xgj_zp";//照片
    public static final String BUTTON_CAMERA= "xgj_ps";
    public static final String BUTTON_LOCATION = "xgj_wz";//位置
    public static final String BUTTON_TIME = "xgj_js";//小工具
    public static final String BUTTON_NOTE = "xgj_bj";
    public static final String BUTTON_SCHEDULE = "xgj_rc";
    public static final String BUTTON_SIGN = "tx_kaoqinqiandao";
    public static final String BUTTON_WORK_FILING = "工作报备";
    public static final String BUTTON_REPORT = "汇报";
    public static final String BUTTON_VOICE = "txgj_yytx";
    public static final String BUTTON_VOICE_MEETING = "语音会议";
    public static final String BUTTON_gztx = "xgj_gztx";
    public static final String BUTTON_VIDEO_MEETING = "视频会议";
    public static final String BUTTON_VIDEO = "txgj_sptx";
    public static final String BUTTON_DIALOGUE = "txgj_tptx";
    public static final String BUTTON_CARD = "xgj_mp";
    public static final String BUTTON_FILE = "xgj_doc";
    public static final String BUTTON_JQR = "xgj_jqr";
    public static final String BUTTON_RED_PACKET = "xgj_hb";
    public static final String BUTTON_GIVE_UP = "dzpl_dz";
    public static final String BUTTON_COMMENT = "dzpl_pl";
    public static final String BUTTON_BQ = "xgj_bq";
    public static final String BUTTON_ZL = "xgj_zl";
    /**
     * Prefix for cache keys; the id appended to it (the flow id in getChatDialogueList) keeps one
     * saved button list per id.
     */
    public static final String KEY_SAVE_LIST = "key_dialogue_list_";

    /**
     * Maps a describe code to its icon drawable; codes missing here fall back to the folder icon
     * in getRes, and BUTTON_VIDEO and BUTTON_VIDEO_MEETING share the same video icon.
     */
    public static final Map<String, Integer> DIALOGUE_KV = new HashMap<>();
    static {
        DIALOGUE_KV.put(BUTTON_FILTER, R.drawable.icon_chat_interface_icon_message_filter);
        DIALOGUE_KV.put(BUTTON_TRANSFER_ACCOUNT, R.drawable.icon_chat_interface_icon_transfer_account);
        DIALOGUE_KV.put(BUTTON_IMAGE, R.drawable.icon_chat_interface_icon_images);
        DIALOGUE_KV.put(BUTTON_CAMERA, R.drawable.icon_chat_interface_icon_camera);
        DIALOGUE_KV.put(BUTTON_LOCATION, R.drawable.icon_chat_interface_icon_location);
        DIALOGUE_KV.put(BUTTON_TIME, R.drawable.icon_chat_interface_icon_time);
        DIALOGUE_KV.put(BUTTON_NOTE, R.drawable.icon_chat_interface_icon_note);
        DIALOGUE_KV.put(BUTTON_SCHEDULE, R.drawable.icon_chat_interface_icon_schedule);
        DIALOGUE_KV.put(BUTTON_SIGN, R.drawable.icon_chat_interface_icon_sign);
        DIALOGUE_KV.put(BUTTON_WORK_FILING, R.drawable.icon_work_report);
        DIALOGUE_KV.put(BUTTON_REPORT, R.drawable.icon_chat_interface_icon_report);
        DIALOGUE_KV.put(BUTTON_VOICE,R.drawable.chat_tool_yuyin);//会议语音通话
        DIALOGUE_KV.put(BUTTON_VOICE_MEETING,R.drawable.icon_chat_interface_icon_voice);//语音会议
        DIALOGUE_KV.put(BUTTON_gztx,R.drawable.chat_tool_workcommunication);
        DIALOGUE_KV.put(BUTTON_VIDEO,R.drawable.icon_chat_interface_icon_video);//会议视频通话
        DIALOGUE_KV.put(BUTTON_VIDEO_MEETING,R.drawable.icon_chat_interface_icon_video);//视频会议
        DIALOGUE_KV.put(BUTTON_DIALOGUE, R.drawable.icon_meeting);
        DIALOGUE_KV.put(NEWBUTTON_DIALOGUE, R.drawable.icon_meeting_communite);
        DIALOGUE_KV.put(BUTTON_CARD, R.drawable.chat_tool_card);
        DIALOGUE_KV.put(BUTTON_FILE, R.drawable.chat_tool_folder);
        DIALOGUE_KV.put(BUTTON_JQR,R.drawable.liaotianjiqiren);
        DIALOGUE_KV.put(BUTTON_RED_PACKET,R.drawable.chat_tool_hongbao);
        DIALOGUE_KV.put(BUTTON_GIVE_UP,R.drawable.chat_tool_dianzan);
        DIALOGUE_KV.put(BUTTON_COMMENT,R.drawable.chat_tool_pinlun);
        DIALOGUE_KV.put(BUTTON_BQ,R.drawable.biaoqing);
        DIALOGUE_KV.put(BUTTON_ZL,R.drawable.zhiling);
    }

    /**
     * Latest list from a successful request; it is cleared when a request starts and is never
     * filled from the cache, so getRightHandList returns an empty list until a reply arrives.
     */
    private ArrayList<TopRightContentBean> rightHandList = new ArrayList<>();

    public ArrayList<TopRightContentBean> getRightHandList() {
        return rightHandList;
    }

    /**
     * Index follows position in buttonList starting at 0, so the third button gets index 2; getRes
     * renames some beans in place, so the caller's list changes too.
     */
    public ArrayList<MoreItem> convert(ArrayList<TopRightContentBean> buttonList){
        ArrayList<MoreItem> list = new ArrayList<>();
        int index = 0;
        MoreItem moreItem;
        for(TopRightContentBean button: buttonList){
            // Arguments run left to right, so getName() is read before getRes may rewrite the
            // bean's name and the item carries the name as received.
            moreItem = new MoreItem(index, button.getName(), getRes(button));
            try{
                // Prefers verticalUrl and falls back to funUrl when it is null or empty; if this
                // block throws, the item is still added with only its index, name and icon.
                if(TextUtils.isEmpty(button.getVerticalUrl())){
                    moreItem.url = button.getFunUrl();
                }else{
                    moreItem.url = button.getVerticalUrl();
                }
                moreItem.describe = button.getDescribe();
            }catch (Exception e){

            }
            index++;
            list.add(moreItem);
        }
        return list;
    }

    /**
     * Adds an item only when a button with exactly that name exists; otherwise the list is left
     * unchanged.
     */
    private void addMoreItem(int index, String buttonId, ArrayList<TopRightContentBean> buttonList, ArrayList<MoreItem> list){
        TopRightContentBean qnqd = getRightButton(buttonId, buttonList);
        if(qnqd != null){
            list.add(new MoreItem(index, qnqd.getName(), getRes(qnqd)));
        }
    }

    /**
     * Linear search by name, not by buttonId; returns the first match or null, and
     * TextUtils.equals treats two nulls as equal.
     */
    private TopRightContentBean getRightButton(String buttonId, ArrayList<TopRightContentBean> buttonList){
        for(TopRightContentBean button: buttonList){
            if(TextUtils.equals(buttonId, button.getName())){
                return button;
            }
        }
        return null;
    }

    /**
     * The first switch maps four known call labels to 0 to 3 and the second writes a replacement
     * label back into the bean; any other name stays as is with i left at -1. The icon is then
     * chosen by describe, not by name: describe "xgj_wz" gives the location icon, while an unknown
     * or null describe gives chat_tool_folder.
     */
    private int getRes(TopRightContentBean button){
        int i = -1;
        switch (button.getName()){
            case "语音通话":
                i = 0;
                break;
            case "视频通话":
                i = 1;
                break;
            case "同屏对话":
                i = 2;
                break;
            case "工作通讯":
                i = 3;
                break;
        }

        switch (i){
            case 0:
                button.setName("语音通讯");
                break;
            case 1:
                button.setName("视频通讯");
                break;
            case 2:
                button.setName("同屏通讯");
                break;
            case 3:
                button.setName("工作通讯");
                break;
        }
        if(DIALOGUE_KV.containsKey(button.getDescribe())){
            return DIALOGUE_KV.get(button.getDescribe());
        }
        return R.drawable.chat_tool_folder;
    }

    /**
     * Returns whatever object was saved under the prefixed key, cast to the bean list;
     * getChatDialogueList treats null or empty as no cache.
     */
    public ArrayList<TopRightContentBean> getListFromCache(Context appContext, String userId){
        return (ArrayList<TopRightContentBean>) ACacheUtils.get(appContext).getAsObject(KEY_SAVE_LIST + userId);
    }

    /**
     * Overwrites the saved list for this id; getChatDialogueList calls it with every successful
     * reply, including an empty one.
     */
    public void setListToCache(Context appContext, String userId, ArrayList<TopRightContentBean> list){
        ACacheUtils.get(appContext).put(KEY_SAVE_LIST + userId, list);
    }

    /**
     * The listener can fire twice: at once with a non-empty cache, then with the fresh reply or,
     * if the request fails, with the cache again.
     */
    public void getChatDialogueList(Context appContext, boolean isGroup, String flowId, ChatViewItemListener l){
        ArrayList<TopRightContentBean> cacheList = getListFromCache(appContext, flowId);
        if(cacheList != null && cacheList.size() > 0 && l != null){
            l.onGetItem(convert(cacheList));
        }
        // The routed service is only checked for presence; when it is missing no request is made
        // and the cache, if any, is all the listener gets.
        IWorkRightKeyDialogService dialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
        if(dialogService != null){
            // Cleared before the request so buttons from an earlier flow are not kept while this
            // one is in flight.
            rightHandList.clear();
            getFlowRightKeyTopOne(CoreConstant.RightKeyTypes.rightKeyAppId, flowId, CoreConstant.RightKeyTypes.duihua, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                @Override
                public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                    if(list != null){
                        // Copies each fetched button's name, id, both urls and describe into a
                        // bean, so convert and the cache work with one type.
                        ArrayList<TopRightContentBean> result = new ArrayList<>();
                        for (RightHandButtonBean button : list) {
                            TopRightContentBean topRightContentBean = new TopRightContentBean();
                            topRightContentBean.setName(button.getButtonName());
                            topRightContentBean.setButtonId(button.getButtonId());
                            topRightContentBean.setFunUrl(button.getRedirectUrl());
                            topRightContentBean.setVerticalUrl(button.getVerticalUrl());
                            topRightContentBean.setDescribe(button.getDescribes());
                            result.add(topRightContentBean);
                        }
                        // Cleared again in the callback so the list holds only this reply even if
                        // another reply filled it in the meantime.
                        rightHandList.clear();
                        rightHandList.addAll(result);
                        setListToCache(appContext, flowId, result);
                        if(l != null)
                        l.onGetItem(convert(result));
                    }else if(cacheList != null && cacheList.size() > 0){
                        // Reached when the request failed and gave null: a non-empty cache is
                        // delivered a second time, otherwise the listener hears nothing more.
                        if(l != null)
                        l.onGetItem(convert(cacheList));
                    }
                }
            });
        }
    }
    /**
     * 查询流程右键第一个按钮
     *
     */
    public void getFlowRightKeyTopOne(String appId, String flowId, String rightKeyTypes, IWorkRightKeyDialogService.IWorkRightCallBack callBack){
        CommonHttpUtils.getFlowRightButtonList(appId, flowId, "", "1",rightKeyTypes).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> module) {
                // A successful reply with data forwards the list and a failed reply forwards null;
                // a successful reply with null data calls nothing, so the caller gets no answer.
                if(module.isSuccess()){
                    if(module.getData() != null)
                        callBack.onGetFirstRightKey(module.getData());
                }else{
                    callBack.onGetFirstRightKey(null);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Runs the base subscriber's own error handling before the callback receives null.
                super.onError(e);
                callBack.onGetFirstRightKey(null);
            }
        });
    }

    /**
     * Dispatches on describe, not on name or index. Three codes share onWorkVoice with the item's
     * url, and the three small tools pass a localized title, a fixed type number and the url.
     * Codes with no case, such as BUTTON_JQR, BUTTON_BQ and BUTTON_ZL, reach the default with an
     * empty title, 0 and the url.
     */
    public void onItemClick(MoreItem item, MyChatView.InputViewListenerWrapper listener) {
        if(item == null){
            return;
        }
        switch (item.describe){
            case BUTTON_FILTER:
                listener.onMessageFilterClick();
                break;
            case BUTTON_TRANSFER_ACCOUNT:
                listener.onTransferAccount(item);
                break;
            case BUTTON_IMAGE:
                listener.onAlbumItemClicked();
                break;
            case BUTTON_CAMERA:
                listener.onPhotoItemClicked();
                break;
            case BUTTON_LOCATION:
                listener.onLocationItemClicked();
                break;
            case BUTTON_TIME:
                listener.onNewSmallToolsClicked(CoreLib.getContext().getString(R.string.chat_more_time), 3, item.url);
                break;
            case BUTTON_NOTE:
                listener.onNewSmallToolsClicked(CoreLib.getContext().getString(R.string.chat_more_note), 4, item.url);
                break;
            case BUTTON_SCHEDULE:
                listener.onNewSmallToolsClicked(CoreLib.getContext().getString(R.string.chat_more_schedule), 1, item.url);
                break;
            case BUTTON_SIGN:
                listener.onSignClicked();
                break;
            case BUTTON_WORK_FILING:
                listener.onWorkFilingClicked();
                break;
            case BUTTON_REPORT:
                listener.onReportClicked();
                break;
            case BUTTON_VOICE:
                listener.onVoiceConferenceClick();
                break;
            case BUTTON_VIDEO:
                listener.onVideoConferenceClick();
                break;
            case BUTTON_gztx:
            case BUTTON_DIALOGUE:
            case NEWBUTTON_DIALOGUE:
                listener.onWorkVoice(item.url);
                break;
            case BUTTON_VOICE_MEETING:
                listener.onVoiceMeetClick();
                break;
            case BUTTON_VIDEO_MEETING:
                listener.onVideoMeetClick();
                break;
            case BUTTON_FILE:
                listener.onFileClick();
                break;
            case BUTTON_CARD:
                listener.onCardClick();
                break;
            case BUTTON_RED_PACKET:
                listener.onRedPacketClick();
                break;
            case BUTTON_GIVE_UP:
                listener.onGiveUpClick();
                break;
            case BUTTON_COMMENT:
                listener.onCommentClick();
                break;
            default:
                listener.onNewSmallToolsClicked("",0,item.url);
                break;
        }
    }

    public interface ChatViewItemListener{
        void onGetItem(ArrayList<MoreItem> list);
    }
}
