/*
 * Shows a searchable, collapsible list of conversations and circles as forward targets, and sends
 * a payload to the row the user confirms. initData reads the payload from intent extras (a chat
 * message, an image URL, a link string, a flow item, a group notice or plain text). Once the
 * circle request succeeds it asks a routed service for conversations, and dealGroupData merges the
 * two lists and inserts a header row before each group. circleArrBeans is the very list the
 * adapter draws, so every mutation of it is followed by notifyDataSetChanged. Header taps expand
 * or collapse through changeData, item taps go through showConfirmDialog, and search rebuilds the
 * list from the allTempBeans snapshot.
 */
package dorletec.com.immodule.forward;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.CardMessageBean;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.FlowAddBean;
import dorletec.com.immodule.bean.ShareLinkMessageBean;
import dorletec.com.immodule.bean.VideoDeliverMessageBean;
import dorletec.com.immodule.bean.help.ConvTypeDescHelp;
import dorletec.com.immodule.contract.NewForwardMessageContract;
import dorletec.com.immodule.group.adapter.NewForwardMessageAdapter;
import dorletec.com.immodule.group.bean.GroupNoticePublishBean;
import dorletec.com.immodule.group.presenter.NewForwardMessagePresenter;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.presenter.ChatFragmentPresenter;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Registered with ARouter under this path so other modules can open the screen by path rather than
 * by class.
 */
@Route(path = "/IMModule/NewForwardMessageActivity")
public class NewForwardMessageActivity extends MyBaseRxActivity<NewForwardMessagePresenter>
        implements NewForwardMessageContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Displayed rows, shared by reference with the adapter: header rows (dataType 0) and item rows
     * mixed, in display order.
     */
    private ArrayList<GroupTypeAndGroupBean.CircleArrBean> circleArrBeans;
    private NewForwardMessageAdapter mAdapter;
    private ArrayList<String> groupTypes;
    /**
     * Payload to forward, set in initData from one of several extras; it stays null when the
     * screen was opened for a flow item or a group notice.
     */
    private ChatMessageBean messageBean;

    /**
     * Flow item payload, read from the "key_message_flowaddbean" extra and used only in that
     * dispatch branch.
     */
    private FlowAddBean mflowaddbean;
    /**
     * Group notice payload; its presence in the intent switches the screen to the plain confirm
     * dialog.
     */
    private GroupNoticePublishBean mGroupNoticePublishBean;
    /**
     * Optional "type" extra; dealGroupData uses it to decide whether circles are shown alone,
     * prepended to conversations, or left out.
     */
    private String mtype;

    private LinearLayout rl_search_im;
    private EditText et_search_im;
    private ImageView iv_delete;

    public static final String KEY_IMAGE_URL = "key_image_url";
    public static final String KEY_LINK_URL = "key_link_url";
    public final String KEY_MESSAGE_BEAN = "key_message_bean";
    /**
     * Every item row as built by dealGroupData before headers are inserted; changeData copies rows
     * back from here when a group is expanded.
     */
    private ArrayList<GroupTypeAndGroupBean.CircleArrBean> circleArrAllBeans;
    /**
     * Full list including headers, taken after the merge; it stays null until conversations
     * arrive, and until then searchText does nothing.
     */
    private ArrayList<GroupTypeAndGroupBean.CircleArrBean> allTempBeans;
    private String searchWords;

    @Override
    protected NewForwardMessagePresenter createPresenter() {
        return new NewForwardMessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {

        // Any exception while wiring the title's left window is swallowed, so the rest of initView
        // still runs.
        try {
            final CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        setTitleCenter("转发");
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Home jumps to the main activity; back behaves like the system back key.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(NewForwardMessageActivity.this);
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        circleArrBeans = new ArrayList<>();
        this.circleArrAllBeans = new ArrayList<>();
        // The adapter receives this same list instance, so later clear and add calls on
        // circleArrBeans are what it renders.
        mAdapter = new NewForwardMessageAdapter(this, circleArrBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        rl_search_im = findViewById(R.id.rl_search_im);
        et_search_im = findViewById(R.id.et_search_im);
        iv_delete = findViewById(R.id.iv_delete);
        // The shared layout's search bar and divider are made visible explicitly for this screen.
        rl_search_im.setVisibility(View.VISIBLE);
        findViewById(R.id.search_divider).setVisibility(View.VISIBLE);
        initSearch();
    }

    @Override
    protected void initData() {
        super.initData();

        // The conversation service is looked up by route path; if none is provided, initData
        // returns here, so no list loads and none of the intent extras below are read.
        IIMModuleWorkScrollMessageService iimModuleWorkScrollMessageService = (IIMModuleWorkScrollMessageService) RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
        if (iimModuleWorkScrollMessageService == null) return;
        // Circles are fetched first; conversations are requested only when this call succeeds, so
        // a failed or unsuccessful response leaves the list empty.
        CommonHttpUtils.getCircleListByType("orgCirclemanageCircletempCircle").subscribe(new MySubscribe<BaseModule<List<RightKeyCircleBean>>>() {
            @Override
            public void onNext(BaseModule<List<RightKeyCircleBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    iimModuleWorkScrollMessageService.getConversationList(new IIMModuleWorkScrollMessageService.OnGetConversationListListener() {
                        @Override
                        public void onGetConversationList(List<GroupTypeAndGroupBean.CircleArrBean> circleArrBeans) {
                            // The callback parameter shadows the field, so the qualified name is
                            // needed to clear the displayed list rather than the incoming one.
                            NewForwardMessageActivity.this.circleArrBeans.clear();
                            // With a null or empty conversation list nothing else runs: circles
                            // are not merged and allTempBeans stays null.
                            if (circleArrBeans != null && circleArrBeans.size() > 0) {
                                // When forwarding a group notice no conversations are added; only
                                // circles from dealGroupData can appear.
                                if (!NewForwardMessageActivity.this.getIntent().hasExtra("key_message_zhuanfa")) {
                                    for (GroupTypeAndGroupBean.CircleArrBean circleArrBean : circleArrBeans) {
                                        // One fixed circle id is left out of the forward targets.
                                        if (TextUtils.equals(circleArrBean.getCircleId(), "100110110001110002")) {
                                            continue;
                                        }
                                        NewForwardMessageActivity.this.circleArrBeans.add(circleArrBean);
                                    }
                                }

                                dealGroupData(listBaseModule.getData());

                                // Snapshot taken after headers were inserted, so search can
                                // restore headers and rows alike.
                                allTempBeans = new ArrayList<>(NewForwardMessageActivity.this.circleArrBeans);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

        //获得传参进来的bean
        if (getIntent().hasExtra(KEY_MESSAGE_BEAN)) {
            messageBean = (ChatMessageBean) getIntent().getSerializableExtra(KEY_MESSAGE_BEAN);
        }
        if (getIntent().hasExtra("type")) {
            mtype = getIntent().getStringExtra("type");
        }
        // The image URL only builds a message when no message bean came with the intent.
        if (getIntent().hasExtra(KEY_IMAGE_URL)) {
            String imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
            if (!TextUtils.isEmpty(imageUrl) && messageBean == null) {
                messageBean = ChatMessageBean.createImageSendMessage("", false, imageUrl);
                messageBean.setContent(imageUrl);
            }
        }
        if (getIntent().hasExtra(KEY_LINK_URL)) {
            String strlinkdata = getIntent().getStringExtra(KEY_LINK_URL);
            if (!TextUtils.isEmpty(strlinkdata) && messageBean == null) {
                // 标题在前，链接从 "http" 开始
                int start = strlinkdata.indexOf("http");
                if (start >= 0) {
                    String title = strlinkdata.substring(0, start);
                    String url = strlinkdata.substring(start);
                    messageBean = ChatMessageBean.createLinkSendMessage("", false, url, TextUtils.isEmpty(title) ? "无标题" : title);
                }
            }
        }
        // Flow item payload; its extra is checked in showConfirmDialog before the fallback branch.
        if (getIntent().hasExtra("key_message_flowaddbean")) {
            mflowaddbean = (FlowAddBean) getIntent().getSerializableExtra("key_message_flowaddbean");
        }
        // The group notice bean is kept for showConfirmDialog, which stamps the chosen circle id
        // into it.
        if (getIntent().hasExtra("key_message_zhuanfa")) {
            mGroupNoticePublishBean = (GroupNoticePublishBean) getIntent().getSerializableExtra("key_message_zhuanfa");
        }

        //文本分享
        if (getIntent().hasExtra("key_message_text")){
            // Read last and without a null check on messageBean, so a text extra replaces any
            // message built above.
            messageBean = ChatMessageBean.createTextSendMessage("",false,getIntent().getStringExtra("key_message_text"));
        }
    }

    /**
     * 数据处理
     *
     * @param orgCircletempCircleBeanList
     */
    private void dealGroupData(List<RightKeyCircleBean> orgCircletempCircleBeanList) {
        // Circles are merged only when the server list is non-empty; the grouping and header steps
        // below run in either case.
        if (orgCircletempCircleBeanList != null && orgCircletempCircleBeanList.size() > 0) {

            List<GroupTypeAndGroupBean.CircleArrBean> orgCircletempCircleCacheList = new ArrayList<>();
            // Strips the leading run of type "5" rows left at the top by a previous merge; it
            // stops at the first other row, so types [5,5,1,5] lose only the first two.
            for (int i = 0; i < circleArrBeans.size(); i++) {
                if (TextUtils.equals("5", circleArrBeans.get(i).getType())) {
                    orgCircletempCircleCacheList.add(circleArrBeans.get(i));
                } else {
                    break;
                }
            }
            circleArrBeans.removeAll(orgCircletempCircleCacheList);
            orgCircletempCircleCacheList.clear();

            for (RightKeyCircleBean circleBean : orgCircletempCircleBeanList) {
                GroupTypeAndGroupBean.CircleArrBean circleArr = new GroupTypeAndGroupBean.CircleArrBean(false,
                        circleBean.getCircleId(), circleBean.getCircleName());
                circleArr.setCircleIcon(circleBean.getCircleIcon());

                //获取sortType
                int sortType = CoreConstant.getCircleTypeList().indexOf(circleBean.getCircleType());
                if (sortType == -1) {
                    sortType = CoreConstant.getCircleTypeList().size();
                }
                circleArr.setGroupType(sortType);
                circleArr.setType("5");
                circleArr.setCircleChecked(circleBean.getCircleChecked());
                orgCircletempCircleCacheList.add(circleArr);
            }
            // Ascending by group; Collections.sort is stable, so circles of the same group keep
            // their server order.
            Collections.sort(orgCircletempCircleCacheList, new Comparator<GroupTypeAndGroupBean.CircleArrBean>() {
                @Override
                public int compare(GroupTypeAndGroupBean.CircleArrBean o1, GroupTypeAndGroupBean.CircleArrBean o2) {
                    if (o1.getGroupType() > o2.getGroupType()) {
                        return 1;
                    } else if (o1.getGroupType() < o2.getGroupType()) {
                        return -1;
                    }
                    return 0;
                }
            });

            // mtype "5" shows circles only, any other non-empty mtype shows no circles, and an
            // empty mtype puts circles ahead of the conversations.
            if (!TextUtils.isEmpty(mtype)) {
                if (TextUtils.equals(mtype, "5")) {
                    circleArrBeans.clear();
                    circleArrBeans.addAll(0, orgCircletempCircleCacheList);
                }
            } else {
                circleArrBeans.addAll(0, orgCircletempCircleCacheList);
            }
        }

        // Item rows are copied before headers are added, so this list holds no header rows.
        circleArrAllBeans.addAll(circleArrBeans);

        //在每个分组前插入标题项
        groupTypes = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        List<Integer> groupTypeNums = new ArrayList<>();
        // The first row of each group records its index and a header label; positions and
        // groupTypes stay parallel, one entry per distinct group.
        for (int i = 0; i < circleArrBeans.size(); i++) {
            GroupTypeAndGroupBean.CircleArrBean circleArrBean = circleArrBeans.get(i);
            if (!groupTypeNums.contains(circleArrBean.getGroupType())) {
                groupTypeNums.add(circleArrBean.getGroupType());
                positions.add(i);
                initNameList(circleArrBean.getGroupType());
            }
        }

        // Inserting from the last position back keeps earlier indices valid: positions [0,3]
        // insert at 3 first, then at 0, leaving headers at 0 and 4.
        for (int j = positions.size() - 1; j >= 0; j--) {
            Integer integer = positions.get(j);
            String s = groupTypes.get(j);
            GroupTypeAndGroupBean.CircleArrBean circleArrBean = new GroupTypeAndGroupBean.CircleArrBean(false, "", s);
            circleArrBean.setDataType(0);
            circleArrBean.setExpanded(true);
            // The header's own group is set to 100 while currentType holds the group it controls,
            // which changeData matches against item rows.
            circleArrBean.setGroupType(100);
            circleArrBean.setCurrentType(circleArrBeans.get(integer).getGroupType());
            circleArrBeans.add(integer, circleArrBean);
        }
    }

    /**
     * Maps group 0, 1 and 2 to resource labels; every other value, including the fallback used for
     * unknown types, gets the fixed label.
     */
    private void initNameList(int groupType) {
        switch (groupType) {
            case 0:
                groupTypes.add(getResources().getString(R.string.f_ori_circle));
                break;
            case 1:
                groupTypes.add(getResources().getString(R.string.f_manager_circle));
                break;
            case 2:
                // 临时群组
                groupTypes.add(getResources().getString(R.string.f_temp_circle));
                break;
            default:
                // 家族员工
                groupTypes.add("家族员工");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the title's right icon registers this listener; it opens the shared right-side menu
        // dialog.
        if (id == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void getGroupList(List<GroupTypeAndGroupBean> mlist) {
        // Replaces the displayed rows with the flattened circles of every group, without headers
        // and without touching circleArrAllBeans or allTempBeans.
        circleArrBeans.clear();
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                List<GroupTypeAndGroupBean.CircleArrBean> circleArr = mlist.get(i).getCircleArr();
                circleArrBeans.addAll(circleArr);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // pos indexes circleArrBeans directly, which holds because the adapter renders that same
        // list.
        GroupTypeAndGroupBean.CircleArrBean circleArrBean = circleArrBeans.get(pos);
        if (circleArrBean.getDataType() == 0) {
            changeData(circleArrBean, pos);
            mAdapter.notifyDataSetChanged();
        } else {
            // A group equal to the type list size is the fallback value from dealGroupData, so
            // such rows are sent as single chats and all others as group chats.
            if (circleArrBean.getGroupType() == CoreConstant.getCircleTypeList().size()) {
                // 单聊
                showConfirmDialog(circleArrBean, false);
            } else {
                showConfirmDialog(circleArrBean, true);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // Long presses are not consumed.
        return false;
    }

    /**
     * isGroup decides whether the chosen row is used as a group id or as the single-chat target in
     * the send calls.
     */
    private void showConfirmDialog(GroupTypeAndGroupBean.CircleArrBean circleArrBean, Boolean isGroup) {
        String confirmDesc = getString(R.string.im_confirm_send_to_, circleArrBean.getCircleName());
        // Group notice mode: a plain confirm dialog that posts the notice, shows a toast and
        // closes at once, without waiting for the request.
        if (getIntent().hasExtra("key_message_zhuanfa")) {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", confirmDesc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 群公告转发
                    if (mGroupNoticePublishBean != null) {
                        mGroupNoticePublishBean.setCircleId(circleArrBean.getCircleId());
                    }
                    addGroupNotice();
                    UiUtil.showToast(getString(R.string.im_send_finish));
                    finish();
                }
            });
        } else {
            // Preview defaults: no thumbnail and a "text" type, kept for message types not handled
            // below.
            String logo = "";
            String type = "text";
            if (messageBean == null) {
                // Flow item only: there is no message to preview.
            } else if (messageBean.getType() == 2) {
                // 图片
                logo = BaseImageUtils.getImageUrl(messageBean.getContent(), 2);
                type = "image";
            } else if (messageBean.getType() == 4) {
                // 视频
                type = "video";
                // Type 4 content is JSON; the thumbnail id inside it becomes the preview image,
                // and a failed parse leaves the logo empty.
                VideoContentModule videoContentModule = GsonUtils.parseJsonWithGson(messageBean.getContent(), VideoContentModule.class);
                if (videoContentModule != null) {
                    logo = BaseImageUtils.getImageUrl(videoContentModule.getVideoThumbnailId(), 2);
                }
            } else if (messageBean.getType() == 111) {
                // Type 111 is previewed as a video too, using its own image URL and a fixed
                // fallback image when that is empty.
                type = "video";
                VideoDeliverMessageBean videoDeliverMessageBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), VideoDeliverMessageBean.class);
                if (videoDeliverMessageBean != null) {
                    logo = videoDeliverMessageBean.getImgUrl();
                }
                if (TextUtils.isEmpty(logo)) {
                    logo = "https://cdn.example/static/standard/images/video_playback_mr.png";
                }
            }

            // The preview text comes from the message's type description, with HTML tags stripped.
            String desc = messageBean == null ? "" : ConvTypeDescHelp.getConvTypeDesc(messageBean, "");
            desc = StringUtils.getNoHtmlStr(desc);

            CommonDialogUtils.showMessageForwardDialog(this, type, circleArrBean.getCircleIcon(),
                    circleArrBean.getCircleName(), logo, desc, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Exactly one branch sends: a message bean extra first, then a flow
                            // item, otherwise the message built from the image, link or text
                            // extras.
                            if (getIntent().hasExtra("key_message_bean")) {
                                if (isGroup) {
                                    messageBean.setGroup(true);
                                    // Group sends carry the circle id in the presenter; single
                                    // sends build it with an empty id and set the target through
                                    // setChatTo.
                                    ChatFragmentPresenter fm = new ChatFragmentPresenter(isGroup, circleArrBean.getCircleId());
                                    fm.forwardMessage(messageBean);
                                } else {
                                    messageBean.setGroup(false);
                                    ChatFragmentPresenter fm2 = new ChatFragmentPresenter(isGroup, "");
                                    fm2.setChatTo(circleArrBean.getCircleId());
                                    // The receiver id is filled from the row only when the message
                                    // has none.
                                    if (TextUtils.isEmpty(messageBean.getReceiverId()) && !TextUtils.isEmpty(circleArrBean.getCircleId())) {
                                        messageBean.setReceiverId(circleArrBean.getCircleId());
                                    }
                                    fm2.forwardMessage(messageBean);
                                }
                            } else if (getIntent().hasExtra("key_message_flowaddbean")) {
                                ChatFragmentPresenter fm3 = new ChatFragmentPresenter(isGroup, "");
                                fm3.setChatTo(circleArrBean.getCircleId());

                                // Card items keep their JSON in the URL field; the message is sent
                                // only if that JSON parses, with the filetype parsed as the int
                                // message type.
                                if (TextUtils.equals(mflowaddbean.getFiletype(), "8")) {
                                    CardMessageBean cardMessageBean = GsonUtils.parseJsonWithGson(mflowaddbean.getUrl(), CardMessageBean.class);
                                    if (cardMessageBean != null) {
                                        ChatMessageBean msgBean = new ChatMessageBean();
                                        msgBean.setType(Integer.parseInt(mflowaddbean.getFiletype()));
                                        msgBean.setContent(mflowaddbean.getUrl());
                                        msgBean.setLocalFilePath("");
                                        fm3.forwardMessage(msgBean);
                                    }
                                } else if (TextUtils.equals(mflowaddbean.getFiletype(), "7")) {
                                    LocationDataBean dataBean = GsonUtils.parseJsonWithGson(mflowaddbean.getUrl(), LocationDataBean.class);
                                    if (dataBean != null) {
                                        // The location JSON stays as content, and a map navigation
                                        // URL of the form "longitude,latitude" plus the place name
                                        // goes into localFilePath.
                                        StringBuilder map_Url = new StringBuilder();
                                        map_Url.append("https://m.amap.com/navi/?dest=");
                                        map_Url.append(dataBean.getLongitude() + "," + dataBean.getLatitude());
                                        map_Url.append("&destName=");
                                        map_Url.append(StringUtils.getNoEmptyText(dataBean.getLocation_detail()));
                                        map_Url.append("&hideRouteIcon=1&key=YOUR_AMAP_KEY&jscode=YOUR_AMAP_JSCODE");
                                        ChatMessageBean msgBean = new ChatMessageBean();
                                        msgBean.setType(Integer.parseInt(mflowaddbean.getFiletype()));
                                        msgBean.setContent(mflowaddbean.getUrl());
                                        msgBean.setLocalFilePath(map_Url.toString());
                                        fm3.forwardMessage(msgBean);
                                    }
                                } else if (TextUtils.equals(mflowaddbean.getFiletype(), "193") || TextUtils.equals(mflowaddbean.getFiletype(), "194")) {
                                    ShareLinkMessageBean linkMessageBean = GsonUtils.parseJsonWithGson(mflowaddbean.getUrl(), ShareLinkMessageBean.class);
                                    if (linkMessageBean != null) {
                                        ChatMessageBean msgBean = new ChatMessageBean();
                                        msgBean.setType(Integer.parseInt(mflowaddbean.getFiletype()));
                                        msgBean.setContent(mflowaddbean.getUrl());
                                        msgBean.setLocalFilePath(linkMessageBean.getLink());
                                        fm3.forwardMessage(msgBean);
                                    }
                                } else {
                                    // Every other filetype is shared over HTTP instead of a chat
                                    // message, with a source label chosen by the build flags.
                                    String sourceName = "";
                                    if (CoreLib.isWuYing()) {
                                        sourceName = "灵魂人";
                                    } else if (CoreLib.isZhiNeng()) {
                                        sourceName = "智能人";
                                    } else {
                                        sourceName = "智三宝";
                                    }
                                    if (isGroup) {
                                        // For a group the circle id travels as bespeaktype with an
                                        // empty bespeakId; the single branch below swaps the two.
                                        articlesharing("", circleArrBean.getCircleId(), "groupMessage",
                                                mflowaddbean.getName(), mflowaddbean.getImg(), "", TextUtils.isEmpty(mflowaddbean.getDeliverableUrl()) ? "" : mflowaddbean.getDeliverableUrl(), mflowaddbean.getBrief(), sourceName);
                                    } else {
                                        articlesharing(circleArrBean.getCircleId(), "", "singleMessage",
                                                mflowaddbean.getName(), mflowaddbean.getImg(), "", TextUtils.isEmpty(mflowaddbean.getDeliverableUrl()) ? "" : mflowaddbean.getDeliverableUrl(), mflowaddbean.getBrief(), sourceName);
                                    }
                                }
                            } else {
                                if (isGroup) {
                                    messageBean.setGroup(true);
                                    // In this fallback branch every message but an image or a text is retyped
                                    // as a link share: 193 for a group and 194 for a single chat.
                                    if(messageBean.getType() != 2 && messageBean.getType() != 1){
                                        messageBean.setType(193);
                                    }
                                    // The retyped message goes to the group through a presenter
                                    // bound to the circle id.
                                    ChatFragmentPresenter fm1 = new ChatFragmentPresenter(isGroup, circleArrBean.getCircleId());
                                    fm1.forwardMessage(messageBean);
                                } else {
                                    messageBean.setGroup(false);
                                    if(messageBean.getType() != 2 && messageBean.getType() != 1){
                                        messageBean.setType(194);
                                    }
                                    // Single chat: presenter without an id and the row's id set as
                                    // the chat target.
                                    ChatFragmentPresenter fm4 = new ChatFragmentPresenter(isGroup, "");
                                    fm4.setChatTo(circleArrBean.getCircleId());
                                    if (TextUtils.isEmpty(messageBean.getReceiverId()) && !TextUtils.isEmpty(circleArrBean.getCircleId())) {
                                        messageBean.setReceiverId(circleArrBean.getCircleId());
                                    }
                                    fm4.forwardMessage(messageBean);
                                }
                            }

                            // The clicked view's tag carries extra text; when it is not empty it
                            // is sent as a separate text message to the same circle after the
                            // forward.
                            String tag = v.getTag().toString();
                            if (!TextUtils.isEmpty(tag)) {
                                ChatFragmentPresenter fm = new ChatFragmentPresenter(isGroup, circleArrBean.getCircleId());
                                fm.sendTextMessage(tag);
                            }

                            // A "sent" notice is shown and the screen closes straight away; the
                            // send calls above finish on their own.
                            showError(StringUtils.getShowText(getString(R.string.im_send_finish),"yifasong", CoreConstant.commonLanguageMap));
                            finish();
                        }
                    });
        }

    }

    /**
     * Posts the notice bean with the circle id set in showConfirmDialog; a success result triggers
     * nothing and errors go to the base subscriber.
     */
    private void addGroupNotice() {
        IMHttpUtils.addGroupNotice(mGroupNoticePublishBean).subscribe(
                new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> stringBaseModule) {
                        if (stringBaseModule.isSuccess()) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Arguments are passed through in order; the caller sends an empty summary and puts the brief
     * in sumer.
     */
    private void articlesharing(String bespeakId, String bespeaktype, String messagetype,
                                String title, String imgurl, String summary, String articleurl, String sumer, String nickname) {
        IMHttpUtils.articlesharing(bespeakId, bespeaktype, messagetype, title, imgurl, summary, articleurl, sumer, nickname)
                .subscribe(new MySubscribe<BaseModule<Object>>() {

                    @Override
                    public void onNext(BaseModule<Object> stringBaseModule) {
                        if (stringBaseModule.isSuccess()) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void changeData(GroupTypeAndGroupBean.CircleArrBean circleArrBean, int pos) {
        // Collapse removes from the displayed list every row whose group equals the header's
        // currentType; expand copies that group's rows from circleArrAllBeans to pos + 1, right
        // under the header.
        ArrayList<GroupTypeAndGroupBean.CircleArrBean> list = new ArrayList<>();
        if (circleArrBean.isExpanded()) {
            for (GroupTypeAndGroupBean.CircleArrBean bean : circleArrBeans) {
                if (bean.getGroupType() == circleArrBean.getCurrentType()) {
                    list.add(bean);
                }
            }
            circleArrBeans.removeAll(list);
        } else {
            for (GroupTypeAndGroupBean.CircleArrBean bean : circleArrAllBeans) {
                if (bean.getGroupType() == circleArrBean.getCurrentType()) {
                    list.add(bean);
                }
            }
            circleArrBeans.addAll(pos + 1, list);
        }
        // The flag is flipped only after the rows move, so the branch above reads the state before
        // the tap.
        circleArrBean.setExpanded(!circleArrBean.isExpanded());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (et_search_im != null && et_search_im.getTag() instanceof TextWatcher) {
            et_search_im.removeTextChangedListener((TextWatcher) et_search_im.getTag());
        }
    }

    private void initSearch() {
        // Each edit is trimmed and searched in afterTextChanged, so the list filters while typing.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = s.toString().trim();
                searchText(keyWord);
            }
        };
        et_search_im.addTextChangedListener(textWatcher);
        // Kept in the tag so onDestroy can find and remove this exact watcher.
        et_search_im.setTag(textWatcher);
        et_search_im.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action hides the keyboard and searches the untrimmed text.
                ScreenUtils.hideSoftInput(et_search_im);
                searchText(v.getText().toString());
                return true;
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText also fires the watcher, so the full list is restored; the explicit call
                // repeats that search.
                et_search_im.setText("");
                searchText("");
            }
        });
    }

    private void searchText(String s) {
        // Before the first merge allTempBeans is null or empty and the displayed list is left as
        // is.
        if (allTempBeans != null && allTempBeans.size() > 0) {
            circleArrBeans.clear();
            for (int i = 0; i < allTempBeans.size(); i++) {
                GroupTypeAndGroupBean.CircleArrBean bean = allTempBeans.get(i);
                // Headers are always kept and marked expanded, so a group with no matches still
                // shows its header.
                if (bean.getDataType() == 0) {
                    bean.setExpanded(true);
                }
                // Case-sensitive substring match: "ab" keeps "cab" and drops "xy", and an empty
                // string keeps every row.
                if (bean.getCircleName().contains(s) || bean.getDataType() == 0) {
                    circleArrBeans.add(bean);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
