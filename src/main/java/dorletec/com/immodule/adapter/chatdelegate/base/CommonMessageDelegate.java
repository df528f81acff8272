/*
 * Binds one chat message to a recycled list row and turns raw touches on the message bubble into
 * taps, long presses and per-type actions. convert first calls dealTime, which decides whether a
 * time header shows by comparing the message with the previous entry of mDatas. It then unescapes
 * the content, fills the avatar, nickname, sending and resend indicators, and attaches listeners.
 * MyTouchListener starts a 500 ms timer on press to report a long press. On a release within 300
 * ms it dispatches by message type to image, file, video, voice, map, web page, sign, share or
 * red-packet handling. mDatas, the adapter and the click listener need to be set before rows are
 * bound and touched, because lookups use the bound position.
 */
package dorletec.com.immodule.adapter.chatdelegate.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.PlayVideoActivity;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.RedPacketMessageBean;
import dorletec.com.immodule.bean.ShareLinkMessageBean;
import dorletec.com.immodule.bean.TextAndLinkBean;
import dorletec.com.immodule.bean.VideoDeliverMessageBean;
import dorletec.com.immodule.chatsign.SignDetailsActivity;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.voice.listener.VoicePlayClickListener;
import dorletec.com.mapmodule.ShowMapActivity;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.bean.VideoLocalModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.GlideRoundUtil;
import com.zenvatra.coreuimodule.base.web.AndroidNewInterface;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Abstract because isForViewType is left to subclasses, so each concrete delegate decides which
 * messages its layout renders.
 */
public abstract class CommonMessageDelegate implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Used for image loading, permission checks and starting activities, and cast to Activity for
     * voice playback and web pages, so it must be an Activity when those message types are tapped.
     */
    public Context mContext;

    /**
     * Stays 0 when the one-argument constructor is used; getItemViewLayoutId hands it back
     * unchanged.
     */
    protected int layoutId;

    /**
     * Must be the same list the adapter displays: dealTime reads position - 1 and every tap
     * handler reads the bound position from it.
     */
    protected List<ChatMessageBean> mDatas;
    /**
     * Only compared against "5", in the portrait long-click handler.
     */
    protected String convType;
    /**
     * Null-checked before every call, so clicks and long presses are silently dropped until
     * setOnContentClickListener is called.
     */
    protected NewChatAdapter.OnContentClickListener onContentClickListener;
    /**
     * Refreshed by changeState and handed to voice playback; null from the two shorter
     * constructors unless setAdapter is called.
     */
    protected BaseAdapter adapter;

    /**
     * Leaves layoutId at 0 and the list, conversation type and adapter null.
     */
    public CommonMessageDelegate(Context mContext) {
        this.mContext = mContext;
    }

    public CommonMessageDelegate(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }


    public CommonMessageDelegate(Context context, int layoutId, List<ChatMessageBean> data, String convType, BaseAdapter adapter) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = data;
        this.convType = convType;
        this.adapter = adapter;
    }

    public void setmDatas(List<ChatMessageBean> mDatas) {
        this.mDatas = mDatas;
    }

    public void setConvType(String convType) {
        this.convType = convType;
    }

    public void setAdapter(NewChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public View getContainerView() {
        // No container view is supplied.
        return null;
    }

    @Override
    public void convert(final ViewHolder holder, final ChatMessageBean messageBean, final int position) {
        // Runs before the holder null check below, and dealTime makes its own null check.
        dealTime(holder, messageBean, position);
        String contentStr = messageBean.getContent();
        if (!TextUtils.isEmpty(contentStr)) {
            // The unescaped text is written back into the bean, so the nickname parsing and tap
            // handlers below read the unescaped form.
            contentStr = StringUtils.unescape(contentStr);
            messageBean.setContent(contentStr);
        }


        if (holder == null) {
            return;
        }
        View rootView = holder.getView(R.id.rl_chat_item_root);
        View contentView = holder.getView(R.id.rl_content);
        // For msgType 7 binding stops here: no avatar, nickname, send state or touch listeners are
        // set up for the row.
        if (messageBean.getMsgType() == 7) {
            return;
        }
        LinearLayout loadingContainer = holder.getView(R.id.ll_loading);
        ImageView resendIcon = holder.getView(R.id.iv_reSend);
        ImageView portraitView = holder.getView(R.id.sdf_portrait);
        TextView tv_nickName = holder.getView(R.id.tv_nickName);

        if (portraitView != null) {
            // The avatar id is turned into a URL with variant 1 and loaded with a 5.0 corner
            // radius.
            String avatarId = BaseImageUtils.getImageUrl(messageBean.getAvatarId(), 1);
            GlideRoundUtil.INSTANCE.loadRound(portraitView, mContext, avatarId, 5.0F);

            // The listeners capture this bind's position and bean; the next bind of a recycled
            // view replaces them.
            portraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onContentClickListener != null) {
                        onContentClickListener.onPortraitClick(position);
                    }
                }
            });
            portraitView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed only when convType is "5" and direct is 1;
                    // otherwise it returns false, so normal long-click handling goes on.
                    if (TextUtils.equals(convType, "5")
                            && messageBean.getDirect() == 1) {
                        if (onContentClickListener != null) {
                            onContentClickListener.onLeftPortraitLongClick(position);
                        }
                        return true;
                    }

                    return false;
                }
            });
        }

        if (tv_nickName != null) {
            // This is the default text. For types 31 and 41 the content is parsed as a CmeVoipBean
            // and replaced by the session name of the creator's conversation. Any exception during
            // this leaves the plain nickname in place.
            tv_nickName.setText(messageBean.getNickName());
            //加入音视频，群名需要解析
            if (messageBean.getType() == 31 || messageBean.getType() == 41) {
                try {
                    CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CmeVoipBean.class);
                    if (cmeVoipBean != null) {
                        ConversationBean conversationBean = CmeIM.getConversation(cmeVoipBean.getCreatorId());
                        if (conversationBean != null) {
                            tv_nickName.setText(conversationBean.getSessionName());
                        }
                    }
                } catch (Exception e) {
                }
            }
            // The nickname only shows for direct == 1.
            if (messageBean.getDirect() == 1) {
                tv_nickName.setVisibility(View.VISIBLE);
            } else {
                tv_nickName.setVisibility(View.GONE);
            }

        }

        // Both branches set visibility explicitly, so a recycled row does not keep the spinner or
        // resend icon from an earlier message.
        if (messageBean.getSendState() == 3) {
            //发送中
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.VISIBLE);
            }

        } else {
            if (loadingContainer != null) {
                loadingContainer.setVisibility(View.GONE);
            }
        }
        if (messageBean.getSendState() == 2) {
            //发送失败
            if (resendIcon != null) {
                resendIcon.setVisibility(View.VISIBLE);
                // The click passes the position and the failed bean so the listener can send it
                // again.
                resendIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContentClickListener != null) {
                            onContentClickListener.onResendClick(position, messageBean);
                        }
                    }
                });
            }

        } else {
            if (resendIcon != null) {
                resendIcon.setVisibility(View.GONE);
            }
        }

        if (contentView != null) {
            // Voice rows also get the icon, unread marker and progress bar so playback can update
            // them; other types use the three-argument listener.
            if (messageBean.getType() == 3) {
                //语音
                ImageView voiceView = holder.getView(R.id.iv_voice);
                ImageView unReadView = holder.getView(R.id.iv_unread_voice);
                ProgressBar progressBar = holder.getView(R.id.progress_bar);
                // onTouch returns true for every event, so the bubble consumes all touches; taps
                // and long presses are detected by hand in MyTouchListener.
                contentView.setOnTouchListener(new MyTouchListener(position, messageBean.getType(), contentView, voiceView, unReadView, progressBar));
            } else {
                contentView.setOnTouchListener(new MyTouchListener(position, messageBean.getType(), contentView));
            }
        }


        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onContentClickListener != null) {
                        onContentClickListener.onItemRootClick(view);
                    }
                }
            });
        }

    }

    /**
     * 显示时间：首条消息有发送时间时显示，其余消息与上一条时间不相近时显示
     */
    private void dealTime(ViewHolder holder, ChatMessageBean data, int position) {
        // Worked example: position 0 with sendTime 0 hides the header. Position 5 shows it unless
        // FormatUtils.isCloseEnough judges message 5 close to message 4.
        if (holder == null) {
            return;
        }


        //时间提示
        View timeLayout = holder.getView(R.id.layout_time);
        TextView timeView = holder.getView(R.id.tv_item_time);
        if (timeLayout == null || timeView == null) {
            return;
        }
        long currentMessageTime = data.getSendTime();
        if (position == 0) {
            if (currentMessageTime == 0) {
                timeLayout.setVisibility(View.GONE);
            } else {
                timeLayout.setVisibility(View.VISIBLE);
                timeView.setText(FormatUtils.getNewChatTime(currentMessageTime));
            }
        } else {
            // A null previous entry fails the check, so the header is shown.
            ChatMessageBean preMessage = mDatas.get(position - 1);
            if (preMessage != null && FormatUtils.isCloseEnough(currentMessageTime, preMessage.getSendTime())) {
                //与上一条消息时间相近，不显示时间
                timeLayout.setVisibility(View.GONE);
            } else {
                timeLayout.setVisibility(View.VISIBLE);
                timeView.setText(FormatUtils.getNewChatTime(currentMessageTime));
            }
        }
    }

    public void setOnContentClickListener(NewChatAdapter.OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    /**
     * One instance per bind, holding the press state for a single bubble: press coordinates and
     * time, the pending long-press timer, and the views voice playback needs.
     */
    public class MyTouchListener implements View.OnTouchListener {
        float startX;
        float startY;
        /**
         * Pending long-press timer; unsubscribed on release, on movement beyond 3 px, and on
         * cancel, outside or scroll events.
         */
        Subscription subscription;
        private boolean isCancel = false;
        /**
         * Press timestamp used by the 300 ms tap rule in ACTION_UP.
         */
        private long downTime = 0;
        private int position;
        private View view;
        private int type;
        ImageView iv_voice;
        ImageView iv_unread_voice;
        private ProgressBar progress_bar;

        /**
         * Used for non-voice rows, so the voice views and progress bar stay null.
         */
        public MyTouchListener(int position, int type, View view) {
            this.position = position;
            this.view = view;
            this.type = type;
        }

        private MyTouchListener(int position, int type, View view, ImageView voiceView, ImageView unReadView, ProgressBar progressBar) {
            this.position = position;
            this.type = type;
            this.view = view;
            this.iv_voice = voiceView;
            iv_unread_voice = unReadView;
            progress_bar = progressBar;
        }

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    isCancel = false;
                    startX = event.getRawX();
                    startY = event.getRawY();
                    boolean flag = CoreLib.PermissionFlag;
                    // A copy is needed because the event passed to onTouch may be reused by the
                    // framework after this returns, while the timer fires later.
                    final MotionEvent downEvent = MotionEvent.obtain(event);
                    // Waits 500 ms off the main thread and delivers on the main thread so the
                    // listener can touch views. If release, movement or cancel does not
                    // unsubscribe first, a long press is reported.
                    subscription = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            float x = downEvent.getRawX();
                            float y = downEvent.getRawY();
                            boolean flag = CoreLib.PermissionFlag;
                            if (x == startX && y == startY) {
                                if (onContentClickListener != null) {
                                    onContentClickListener.onContentLongClick(position, v, downEvent);
                                }
                            }
                        }
                    });
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: release at 200 ms cancels the timer and counts as a tap; release at
                    // 400 ms cancels it but is no tap; release at 600 ms comes after the long
                    // press already fired and is no tap either.
                    if (subscription != null) {
                        isCancel = true;
                        subscription.unsubscribe();
                    }
                    //300ms 内抬起视为点击
                    if ((System.currentTimeMillis() - downTime) < 300) {
                        // Dispatches on the type captured at bind time; types not listed do
                        // nothing on tap.
                        switch (type) {
                            case 2:
                                if (onContentClickListener != null) {
                                    onContentClickListener.onContentImageClick(position, view);
                                }
                                break;
                            case 5:
                                if (onContentClickListener != null) {
                                    onContentClickListener.onContentFileClick(position);
                                }
                                break;
                            case 4:
                                // A result other than 0 (PERMISSION_GRANTED) shows a confirm
                                // dialog on the last activity in CoreLib.activityList. Confirming
                                // requests the permission, and the video plays only if it is
                                // granted.
                                int permission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permission != 0) {
                                    CommonDialogUtils.showConfirmDialog(CoreLib.activityList.get(CoreLib.activityList.size() - 1), "取消", "确定", "开启存储权限，可将文件显示到到相册", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RxPermissions rxPermissions = new RxPermissions(CoreLib.activityList.get(CoreLib.activityList.size() - 1));
                                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new MySubscribe<Boolean>() {
                                                @Override
                                                public void onNext(Boolean aBoolean) {
                                                    if (aBoolean) {
                                                        clickVideo(position);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    clickVideo(position);
                                }
                                break;
                            case 111:
                                // The link is expanded to a full URL before it is opened in the H5
                                // page.
                                VideoDeliverMessageBean bean111 = GsonUtils.parseJsonWithGson(mDatas.get(position).getContent(), VideoDeliverMessageBean.class);
                                if (bean111 != null && !TextUtils.isEmpty(bean111.getLink())) {

                                    String urlStr = CoreLib.getTransferFullUrl(bean111.getLink());
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(urlStr);
                                }
                                break;
                            case 3:
                                // A new VoicePlayClickListener is created on every tap and its
                                // onClick is called directly with the bubble view.
                                new VoicePlayClickListener(mDatas.get(position), mDatas.get(position).getTargetId(),
                                        iv_voice, iv_unread_voice, adapter, (Activity) mContext
                                        , progress_bar, position, true, mDatas).onClick(view);

                                break;
                            case 7:
                                // The parsed location travels to the map screen as the
                                // "from_location_data" extra.
                                String locationStr = mDatas.get(position).getContent();
                                if (!TextUtils.isEmpty(locationStr)) {
                                    LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(locationStr, LocationDataBean.class);
                                    if (locationDataBean != null) {
                                        Intent intent = new Intent(mContext, ShowMapActivity.class);
                                        intent.putExtra("from_location_data", locationDataBean);
                                        mContext.startActivity(intent);
                                    }
                                }
                                break;
                            case 13:
                                TextAndLinkBean textAndLinkBean = GsonUtils.parseJsonWithGson(mDatas.get(position).getContent(),
                                        TextAndLinkBean.class);
                                if (textAndLinkBean != null) {
                                    // String.valueOf turns a null url into the text "null". For
                                    // URLs that CoreLib.isCmeUrl accepts, the current user id
                                    // (twice, as userId and id), name and portrait are appended,
                                    // each URL-encoded.
                                    StringBuilder sb = new StringBuilder(String.valueOf(textAndLinkBean.getUrl()));
                                    if (CoreLib.isCmeUrl(textAndLinkBean.getUrl())) {
                                        sb.append("&userId=").append(StringUtils.urlEncode(CoreLib.getCurrentUserId()))
                                                .append("&id=").append(StringUtils.urlEncode(CoreLib.getCurrentUserId()))
                                                .append("&name=").append(StringUtils.urlEncode(CoreLib.getCurrentUserName()))
                                                .append("&icon=").append(StringUtils.urlEncode(CoreLib.getCurrentUserPortrait()));
                                    }
                                    SimpleWebActivity.startActivity((Activity) mContext, sb.toString(), textAndLinkBean.getTitle());
                                }
                                break;
                            case 18:
                                ChatSignBean signBean = GsonUtils.parseJsonWithGson(mDatas.get(position).getContent(), ChatSignBean.class);
                                if (signBean != null) {
                                    String signId = signBean.getId();
                                    if (!TextUtils.isEmpty(signId)) {
                                        Intent intent = new Intent(mContext, SignDetailsActivity.class);
                                        intent.putExtra("key_sign_id", signId);
                                        intent.putExtra("key_type", "2");
                                        mContext.startActivity(intent);
                                    }
                                }
                                break;

                            case 193:
                            case 194:
                                ShareLinkMessageBean shareBean = GsonUtils.parseJsonWithGson(mDatas.get(position).getContent(),
                                        ShareLinkMessageBean.class);
                                if (shareBean != null) {

                                    // Non-empty appData opens a third-party app. Otherwise the
                                    // link is URL-decoded only for the isCmeUrl check and
                                    // expansion; a link that is not matched opens undecoded, and a
                                    // decode failure keeps the raw text.
                                    if (!TextUtils.isEmpty(shareBean.getAppData())) {
                                        AndroidNewInterface.openThirdApp(shareBean.getAppData(), "");
                                    } else {
                                        String contactTypeUrlStr = StringUtils.getNoEmptyText(shareBean.getLink());
                                        String urlStr = contactTypeUrlStr;
                                        try {
                                            urlStr = URLDecoder.decode(urlStr, "UTF-8");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        String getFullLink = contactTypeUrlStr;
                                        if (CoreLib.isCmeUrl(urlStr)) {
                                            getFullLink = CoreLib.getTransferFullUrl(urlStr);
                                        }
                                        // describe is a static field, set just before the start so
                                        // the web page reads it; the send id is passed in the
                                        // title position.
                                        SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                                        SimpleWebActivity.startActivity((Activity) mContext, getFullLink, mDatas.get(position).getSendId());
                                    }

                                }
                                break;
                            case 668:
                                // Opens the receive page for the packet id. State "0" is switched
                                // to "1" locally and on the server through changeState.
                                ChatMessageBean messageBean = mDatas.get(position);
                                RedPacketMessageBean redPacketMessageBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), RedPacketMessageBean.class);
                                if (redPacketMessageBean != null) {
                                    String urlStr2 = "/esbserver/red/redpkge/redRcv?id=" + redPacketMessageBean.getId();
                                    urlStr2 = CoreLib.getTransferFullUrl(urlStr2, false);
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(urlStr2);
                                    if (TextUtils.equals("0", redPacketMessageBean.getState())) {
                                        changeState(messageBean, redPacketMessageBean);
                                    }
                                }
                                break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (subscription != null) {
                        // Example: moving by (2, 2) gives about 2.83 and keeps the timer; moving
                        // by (3, 1) gives about 3.16 and cancels the long press.
                        double deviationX = Math.abs(event.getRawX() - startX);
                        double deviationY = Math.abs(event.getRawY() - startY);
                        double distance = Math.sqrt(deviationX * deviationX + deviationY * deviationY);
                        if (distance > 3) {
                            isCancel = true;
                            subscription.unsubscribe();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_SCROLL:
                    // The gesture is over or taken away, so the pending long press is dropped.
                    if (subscription != null) {
                        isCancel = true;
                        subscription.unsubscribe();
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * getLocalFilePath holds JSON describing the local video. An existing file plays locally;
     * otherwise the content JSON is played remotely; if both fail to parse, nothing happens.
     */
    public void clickVideo(int position) {
        ChatMessageBean messageBean = mDatas.get(position);
        String extData = messageBean.getLocalFilePath();
        VideoLocalModule bean = GsonUtils.parseJsonWithGson(extData, VideoLocalModule.class);
        //本地有此文件
        if (bean != null && FileUtils.isFileExit(bean.getVideoFilePath())) {
            PlayVideoActivity.startActivity(mContext, bean.getVideoFilePath(), null);
        } else {
            VideoContentModule videoBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), VideoContentModule.class);
            if (videoBean != null) {
                PlayVideoActivity.startActivity(mContext, "", videoBean);
            }
        }
    }

    /**
     * The local copy, the stored message and the list are updated before the server request, and
     * the server response is ignored. adapter must be non-null here.
     */
    private void changeState(final ChatMessageBean messageBean, final RedPacketMessageBean redPacketMessageBean) {
        redPacketMessageBean.setState("1");
        messageBean.setContent(GsonUtils.parseClassToJson(redPacketMessageBean));
        CmeIM.updateMessage(messageBean);
        adapter.notifyDataSetChanged();
        CommonHttpUtils.requestChangeContent(messageBean.getMsgId(), messageBean.getMainId()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
            }
        });
    }

    /**
     * The listener gets the success flag and the data's toString, or "" when the data is null; any
     * error reports false with "". resultListener must not be null.
     */
    public void approvePromiss(String companyId, String uuid, String linkMan, String explain, final PromissResultListener resultListener) {
        CommonHttpUtils.requestApprovePermiss(companyId, uuid, linkMan, explain).subscribe(new MySubscribe<BaseModule<Object>>() {

            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                resultListener.onResult(objectBaseModule.isSuccess(),
                        objectBaseModule.getData() == null ? "" : objectBaseModule.getData().toString());
            }

            @Override
            public void onError(Throwable e) {
                resultListener.onResult(false, "");

            }
        });
    }

    public interface PromissResultListener {
        /**
         * Despite its name, companyId carries whatever text approvePromiss derived from the
         * response data.
         */
        void onResult(boolean isSuccess, String companyId);
    }

    /**
     * Returns the link unchanged.
     */
    public String addEndFull(String linkUrl) {
        return linkUrl;
    }

}
