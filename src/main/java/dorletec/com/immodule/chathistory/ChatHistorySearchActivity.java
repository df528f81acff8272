/*
 * Lists one conversation's message history in one of two modes, chosen by the "issearch" extra: a
 * keyword search box that queries a fixed set of content types, or a filter panel
 * (ChatMessageFilterFragment hosted in frameLayout) whose FilterInfoBean drives the query. The
 * presenter delivers each page to onGetMessageHistoryList, which fills mDatas behind a load-more
 * wrapper. pageNum is the shared cursor: every new query, refresh or filter confirm resets it to
 * 1, and onLoadMoreRequested advances it. Tapping a meeting-sign item starts a chain: meeting
 * state check, permissions, head-photo lookup, front camera shot, watermark, face comparison and,
 * on a match, the sign-in web page. Tapping a text or quote item opens a detail dialog.
 */
package dorletec.com.immodule.chathistory;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.AtMessageContent;
import dorletec.com.immodule.bean.GroupMeetSignBean;
import dorletec.com.immodule.chathistory.adapter.MessageFilterListAdapter;
import dorletec.com.immodule.chathistory.bean.FavoritesBean;
import dorletec.com.immodule.chathistory.bean.FilterInfoBean;
import dorletec.com.immodule.chathistory.bean.MsgFilterBean;
import dorletec.com.immodule.chathistory.bean.MsgTypeBean;
import dorletec.com.immodule.chathistory.contract.IChatHistorySearchContract;
import dorletec.com.immodule.chathistory.fragment.ChatMessageFilterFragment;
import dorletec.com.immodule.chathistory.presenter.ChatHistorySearchPresenter;
import dorletec.com.immodule.chathistory.utils.MessageShowTextUtils;
import dorletec.com.immodule.video.activity.CameraActivity;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import emoji.MoonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/IMModule/ChatHistorySearchActivity")
public class ChatHistorySearchActivity extends MyBaseRxActivity<ChatHistorySearchPresenter> implements IChatHistorySearchContract.IView, View.OnClickListener, ChatMessageFilterFragment.OnConfirmClickListener, MultiItemTypeAdapter.OnItemClickListener, ISaveUserHeadPhotoContract.IView {

    /**
     * Hosts the filter fragment; while it is visible, item taps are ignored and showFilterDialog
     * returns at once.
     */
    private View frameLayout;
    private RecyclerView recyclerView;
    private LinearLayout tvNoData;
    private MessageFilterListAdapter mAdapter;
    private List<MsgFilterBean> mDatas;
    /**
     * One-based page cursor used by both modes; setting it to 1 before a query makes
     * onGetMessageHistoryList replace mDatas instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page; a returned page with fewer rows than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Stays true until getPageData sends the first filter query; while it is true, cancelling the
     * filter panel shows the empty view because nothing has been loaded yet.
     */
    private boolean isFirst = true;
    private ChatMessageFilterFragment filterFragment;
    /**
     * Query for filter mode. It stays null in search mode, and onGetMessageHistoryList relies on
     * that to skip its quote/@ filtering for keyword results.
     */
    private FilterInfoBean filterInfoBean;
    private String targetId;
    private String targetName;
    private String targetType;
    private static final String KEY_TARGET_ID = "key_target_id";
    private static final String KEY_TARGET_NAME = "key_target_name";
    private static final String KEY_TARGET_TYPE = "key_target_type";
    private TextView tvMemberName, tvDateDuration, tvMessageType, tvKeyWord;
    private LinearLayout ll_filter_content;
    private LinearLayout rl_search_im;
    /**
     * True selects keyword-search mode; it is read once from the intent in initView and decides
     * which widgets and listeners are set up.
     */
    private boolean issearch;
    private EditText et_search_im;
    private ImageView iv_delete;
    /**
     * Last non-empty search text; while it is empty, refresh and load-more send no request.
     */
    private String keyWord = "";
    /**
     * Comma-separated content-type codes sent with every keyword search; initView picks the list
     * by target type.
     */
    private String contentTypes= "";
    /**
     * Scratch list for one filtered page; it is cleared before each use and its rows are copied
     * into mDatas.
     */
    private List<MsgFilterBean> newList;
    /**
     * Head-photo URL kept from onGetUserHeadPhoto just before the camera is opened.
     */
    private String userHeadPhoto;
    /**
     * For a content type 42 item murl holds its file URL, which is opened directly as a web page;
     * mid holds the id that checkUserPhoto appends to the sign-in path.
     */
    private String murl = "";
    private String mid = "";

    /**
     * Relative sign-in path; checkUserPhoto appends mid and turns it into a full URL with
     * CoreLib.getBaseFullUrl.
     */
    private String  MEET_SIGN_DETAIL_BASE_URL = "/meeting-tool-web/meeting/to-sign-in?id=";

    /**
     * Sets no issearch extra, so the activity opens in filter mode.
     */
    public static void startActivity(Activity context, String targetId, String targetName, String targetType) {
        Intent intent = new Intent(context, ChatHistorySearchActivity.class);
        intent.putExtra(KEY_TARGET_ID, targetId);
        intent.putExtra(KEY_TARGET_NAME, targetName);
        intent.putExtra(KEY_TARGET_TYPE, targetType);
        context.startActivity(intent);
    }

    /**
     * Same launcher, but passes issearch; true opens the keyword-search mode.
     */
    public static void startActivity(Activity context, String targetId, String targetName, String targetType, boolean issearch) {
        Intent intent = new Intent(context, ChatHistorySearchActivity.class);
        intent.putExtra(KEY_TARGET_ID, targetId);
        intent.putExtra(KEY_TARGET_NAME, targetName);
        intent.putExtra(KEY_TARGET_TYPE, targetType);
        intent.putExtra("issearch", issearch);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_history_search;
    }

    @Override
    protected void initView() {
        // Any exception from this title setup is swallowed so that the rest of initView still
        // runs.
        try {
            CommonTitle ct = findViewById(R.id.commonTitle);
            ct.findViewById(R.id.iv_title_search_right).setOnClickListener(null);
            ct.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // Each extra is read only when present; a missing one stays null, and initData then shows
        // an error and finishes.
        if (getIntent().hasExtra(KEY_TARGET_ID)) {
            targetId = getIntent().getStringExtra(KEY_TARGET_ID);
        }
        if (getIntent().hasExtra(KEY_TARGET_NAME)) {
            targetName = getIntent().getStringExtra(KEY_TARGET_NAME);
        }
        if (getIntent().hasExtra(KEY_TARGET_TYPE)) {
            targetType = getIntent().getStringExtra(KEY_TARGET_TYPE);
        }
        if (getIntent().hasExtra("issearch")) {
            issearch = getIntent().getBooleanExtra("issearch", false);
        }

        recyclerView = findViewById(R.id.recyclerView);
        tvNoData = findViewById(R.id.tv_no_data);
        frameLayout = findViewById(R.id.frameLayout);
        // Home returns to the main activity; back behaves like the system back key.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }
        });

        tvMemberName = findViewById(R.id.tv_member_name);
        tvDateDuration = findViewById(R.id.tv_date_duration);
        tvMessageType = findViewById(R.id.tv_message_type);
        tvKeyWord = findViewById(R.id.tv_key_word);
        ll_filter_content = findViewById(R.id.ll_filter_content);
        rl_search_im = findViewById(R.id.rl_search_im);
        et_search_im = findViewById(R.id.et_search_im);
        iv_delete = findViewById(R.id.iv_delete);
        // Search mode hides the filter summary and panel and shows the search box instead of the
        // title-bar filter menu.
        if (issearch) {
            ll_filter_content.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            rl_search_im.setVisibility(View.VISIBLE);
//            1:文本   21 @消息 6引用消息  77 普通文件  181:增强文件  78名片   134,136,138 媒体
            if(TextUtils.equals(targetType,"5")){
                contentTypes = "1,6,21,77,181,78,134,136,138";
            }else{
                contentTypes = "1,6,21,77,181,79,133,135,137";
            }
            et_search_im.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the box only hides the list; mDatas and keyWord keep their previous
                    // values.
                    if (TextUtils.isEmpty(editable)) {
                        pageNum = 1;
                        gone(recyclerView);
                    } else {
                        // Each non-empty edit sends a query for the whole current text from
                        // page 1.
                        keyWord = editable.toString();
                        pageNum = 1;
                        mPresenter.getMessageHistoryList(keyWord, contentTypes, targetId, String.valueOf(pageNum));
                    }
                }
            });

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting empty text fires afterTextChanged with an empty value first;
                    // clearing keyWord afterwards stops refresh and load-more from querying again.
                    et_search_im.setText("");
                    keyWord = "";
                    pageNum = 1;
                    gone(recyclerView);
                }
            });
        } else {
            // Only filter mode wires the title's right icon, which opens the menu handled in
            // onClick.
            findViewById(R.id.iv_title_right).setOnClickListener(this);
        }

        // Tapping the filter summary shows the panel directly, without going through
        // showFilterDialog.
        ll_filter_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        newList = new ArrayList<>();
        // The adapter holds mDatas itself, so the list shows whatever mDatas contains. The
        // RecyclerView gets the base class's loadMoreWrapper rather than the bare adapter.
        mAdapter = new MessageFilterListAdapter(this, this, mDatas);
        initLoadMoreWrapper(mAdapter);
        recyclerView.setAdapter(loadMoreWrapper);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemViewListener(new MessageFilterListAdapter.OnItemViewListener() {
            @Override
            public void onItemCheckChange(GroupMeetSignBean bean, String contentType, String msgFileUrl) {
                if(TextUtils.equals(contentType,"42")){
                    murl = msgFileUrl;
                    mid = bean.getVid();
                }else{
                    mid = bean.getMid();
                }
                mPresenter.onGroupMeetSign(mid,contentType);
            }
        });
        setTitleCenter(targetName);
        setSwipeBackEnable(true);
    }

    @Override
    public void onGroupMeetSign(String closeStatus, String contentType) {
        // closeStatus "2" ends with a toast. Content type 42 then opens murl without any face
        // check; every other type needs storage, camera and audio permissions before the head
        // photo is fetched.
        if (closeStatus.equals("2")) {//会议关闭
            UiUtil.showToast("会议已结束");
        } else {
            if(contentType.equals("42")){
                SimpleWebActivity.startActivity(ChatHistorySearchActivity.this, CoreLib.getTransferFullUrl(murl));
                return;
            }
            // When all three permissions are already granted, the head photo is fetched at once;
            // otherwise an explanation dialog runs the permission request on confirm.
            if (ActivityCompat.checkSelfPermission(ChatHistorySearchActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(ChatHistorySearchActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(ChatHistorySearchActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                SaveUserHeadPhotoPresenter saveUserHeadPhotoPresenter = new SaveUserHeadPhotoPresenter();
                saveUserHeadPhotoPresenter.attachView(this);
                saveUserHeadPhotoPresenter.getUserHeadPhoto();
            } else {
                CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new RxPermissions(ChatHistorySearchActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                                        .subscribe(new MySubscribe<Boolean>() {
                                            @Override
                                            public void onNext(Boolean granted) {
                                                // RxPermissions emits one combined result for the
                                                // batch, true only when every requested permission
                                                // is granted; a refusal shows the settings hint
                                                // instead.
                                                if (granted) {
                                                    SaveUserHeadPhotoPresenter saveUserHeadPhotoPresenter = new SaveUserHeadPhotoPresenter();
                                                    saveUserHeadPhotoPresenter.attachView(ChatHistorySearchActivity.this);
                                                    saveUserHeadPhotoPresenter.getUserHeadPhoto();
                                                } else {
                                                    CommonDialogUtils.showSetPermissionDialog(ChatHistorySearchActivity.this, ChatHistorySearchActivity.this.getString(R.string.takePicPermissionTip));
                                                }
                                            }
                                        });
                            }
                        });
            }
        }
    }
    @Override
    public void onGetUserHeadPhoto(String headPhotoUrl) {
        // Without a stored head photo there is nothing to compare a new shot against, so only a
        // toast is shown.
        if (!TextUtils.isEmpty(headPhotoUrl)) {
            userHeadPhoto = headPhotoUrl;
            // Request code 1112 is handled in onActivityResult, which sends the shot on to the
            // watermark step.
            CameraActivity.startFrontFaceActivity(this, 1112);
        } else {
            UiUtil.showToast(R.string.ui_no_face);
        }
    }
    @Override
    public void onSaveUserHeadPhotoSuccess(String headPhotoUrl) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1112) {
            //相机
            if (data == null) return;
            // Only picture results go on; if the flag is missing nothing happens, and a false flag
            // (not a picture) is dropped.
            if (data.hasExtra("flag_is_pic")) {
                boolean isPic = data.getBooleanExtra("flag_is_pic", true);
                if (isPic) {
                    String thumbnailPath1 = data.getStringExtra("result_path");
                    Uri thumnailUri1 = Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"));
                    final String path1 = FileUtils.getPath(this, thumnailUri1);
                    // The address saved under "key_h5_location" is stamped onto the image by the
                    // watermark screen.
                    String address = SharedPreferencesUtil.getInstance().get("key_h5_location","");
                    AddWaterMarkImageActivity.prepare().address(address).inputPath(thumbnailPath1).outputPath(path1).startForResult(this, 1013);
                }
            }
        }else if(requestCode == 1013){
            // A cancelled or failed watermark step stops the chain here.
            if (resultCode != RESULT_OK) return;
            String proPath = FileUtils.getPath(this,Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar")));
            // The bitmap is decoded within 720x1280 before a copy is saved and passed to the face
            // check.
            Bitmap bitmap = BitmapLoader.getBitmapFromFile(proPath,720,1280);
            String thumbnailPath = BitmapLoader.saveBitmapToLocal(CoreLib.getContext(), bitmap);
            checkUserPhoto(thumbnailPath,Uri.parse("file://$thumbnailPath1"));
        }
    }

    /**
     * Shows a progress dialog and wraps the callback-based FaceCompareUtils.isSimilar in an
     * Observable subscribed on the io scheduler. The similarity result is delivered on the main
     * thread, where it hides the progress and decides what opens.
     */
    private void checkUserPhoto(final String path, final Uri thumnailUri) {
        showProgress("人脸识别中");
        rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                FaceCompareUtils.isSimilar(path, new FaceCompareUtils.FaceCompareUtilsInterface() {
                    @Override
                    public void faceComparenCallBack(boolean similar, String message) {
                        subscriber.onNext(similar);
                    }
                });
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        hideProgress();
                        // A match with a non-empty mid opens the sign-in page; a match with an
                        // empty mid shows the parameter error; no match asks for a new photo.
                        if (b) {
                            if (!TextUtils.isEmpty(mid)) {
                                String url = CoreLib.getBaseFullUrl(MEET_SIGN_DETAIL_BASE_URL + mid);
                                LogUtils.i("wwl", "会议签到返回" + url);
                                SimpleWebActivity.startActivity(ChatHistorySearchActivity.this, CoreLib.getTransferFullUrl(url, true, false), "会议签到");
                            } else {
                                showError(getString(R.string.ui_param_error_tip));
                            }
                        } else {
                            showError("人脸照片与当前登录用户不符，请重新拍照！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }
                });
    }

    @Override
    public void onGetMessageHistoryList(List<MsgFilterBean> typeBeanList) {
        if (pageNum == 1) {
            mDatas.clear();
        }
        if (typeBeanList != null && typeBeanList.size() > 0) {
            // In filter mode, when the chosen type is "6" and contentFlag is not "0", only rows
            // whose content parses as AtMessageContent with non-empty user_ids are kept.
            if (filterInfoBean != null && TextUtils.equals(filterInfoBean.getTypeBean().getMsgType(), "6")
                    && !TextUtils.equals(filterInfoBean.getTypeBean().getContentFlag(), "0")) {
                //如果是引用消息，那么判断是否是@
                newList.clear();
                for (MsgFilterBean msgFilterBean : typeBeanList) {
                    AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(msgFilterBean.getContent(), AtMessageContent.class);
                    if (atMessageContent != null && !TextUtils.isEmpty(atMessageContent.getUser_ids())) {
                        //判断是否存在至少有一个@数据
                        newList.add(msgFilterBean);
                    }
                }
                mDatas.addAll(newList);
            } else {
                mDatas.addAll(typeBeanList);
            }
            // This uses the raw page size, not the filtered count. With pageSize 20, a page of 20
            // rows of which 3 pass the filter still allows another load; a page of 13 rows ends
            // loading.
            hasMore(typeBeanList.size() >= pageSize);
        } else {
            hasMore(false);
        }

        // The empty view depends on all rows loaded so far, not only on this page.
        if (mDatas.size() == 0) {
            gone(recyclerView);
            visible(tvNoData);
        } else {
            visible(recyclerView);
            gone(tvNoData);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (!issearch) {
            if (viewId == R.id.iv_title_right) {
                ArrayList<TopRightContentBean> topRightList = new ArrayList<>();
                topRightList.add(new TopRightContentBean("筛选"));
                FrameWorkListUtils listUtils = new FrameWorkListUtils();
                topRightList.addAll(listUtils.initFrameworkListListNone());
                // Only the "筛选" entry is handled here; choosing any other item does nothing in
                // this listener.
                TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), topRightList, new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String str) {

                        if (TextUtils.equals(str, "筛选")) {
                            showFilterDialog();
                        }

                    }
                });
            }
        }
    }

    /**
     * Because of the early return, the else branch below runs only when frameLayout is INVISIBLE.
     */
    private void showFilterDialog() {
        if (frameLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // The fragment is created and attached into frameLayout once and reused afterwards, so its
        // state survives reopening.
        if (filterFragment == null) {
            filterFragment = ChatMessageFilterFragment.newFragment(targetId, targetName, targetType);
            filterFragment.setOnConfirmClickListener(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, filterFragment).commit();
        }
        if (frameLayout.getVisibility() == View.GONE) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            onCancelClick();
        }
    }

    /**
     * filterInfoBean must already hold page and filter values; sending a query clears isFirst.
     */
    private void getPageData() {
        mPresenter.getMessageHistoryList(filterInfoBean);
        isFirst = false;
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(targetId) || TextUtils.isEmpty(targetName) || TextUtils.isEmpty(targetType)) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }

        if (!issearch) {
            disableRefresh();
            filterInfoBean = FilterInfoBean.getDefaultConfig();
            initPageFilterInfo();
            showFilterDialog();
        } else {
            loadMoreWrapper.setLoadOver(false);
        }

        // The language constants for this page arrive later in onGetPageLanguageConstant.
        getLanguageConstant("qunliao/xiaoxishaixuan");
    }


    @Override
    public void onGetPageLanguageConstant(Map<String, String> languageMap) {
        // A null map changes nothing; filterFragment is null in search mode, and mAdapter is null
        // if this arrives before initView.
        super.onGetPageLanguageConstant(languageMap);
        if (languageMap != null) {
            if (filterFragment != null) {
                filterFragment.setLanguageMap(languageMap);
            }
            if (mAdapter != null) {
                mAdapter.setLanguageMap(languageMap);
            }
        }
    }

    /**
     * 是否群聊聊天室
     */
    private boolean isGroup() {
        // targetType "5" marks a group chat; any other value is handled as one-to-one.
        return TextUtils.equals(String.valueOf(5), targetType);
    }


    @Override
    protected void onLayoutRefresh() {
        pageNum = 1;
        if (issearch) {
            if (!TextUtils.isEmpty(keyWord)) {
                mPresenter.getMessageHistoryList(keyWord, contentTypes, targetId, String.valueOf(pageNum));
            } else {
                visible(tvNoData);
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (canLoadMore) {
            pageNum++;
            if (issearch) {
                if (!TextUtils.isEmpty(keyWord)) {
                    mPresenter.getMessageHistoryList(keyWord, contentTypes, targetId, String.valueOf(pageNum));
                }
            } else {
                filterInfoBean.setPageSize(pageSize);
                filterInfoBean.setPageNum(pageNum);
                getPageData();
            }

        }
    }

    @Override
    protected ChatHistorySearchPresenter createPresenter() {
        return new ChatHistorySearchPresenter();
    }

    @Override
    public void onConfirmClick(FilterInfoBean filterBean) {
        filterInfoBean = filterBean;
        pageNum = 1;
        ScreenUtils.hideSoftInput(recyclerView);
        initPageFilterInfo();
        getPageData();
    }


    /**
     * Copies the target id, target type and paging into filterInfoBean and writes the member, date
     * range (shown as "start~end"), type and keyword into the summary row. It then hides the
     * panel, so callers must set pageNum before calling it.
     */
    private void initPageFilterInfo() {
        filterInfoBean.setGroupId(targetId);
        if (!isGroup()) {//1对1 的时候也需要传memberId
            filterInfoBean.setMemberId(targetId);
        }
        filterInfoBean.setMsgType(targetType);
        tvMemberName.setText(filterInfoBean.getMemberName());
        filterInfoBean.setPageNum(pageNum);
        filterInfoBean.setPageSize(pageSize);
        tvDateDuration.setText(String.format("%s~%s", filterInfoBean.getStartDate(), filterInfoBean.getEndDate()));
        MsgTypeBean typeBean = filterInfoBean.getTypeBean();
        if (typeBean != null) {
            tvMessageType.setText(typeBean.getMsgText());
        }
        tvKeyWord.setText(String.format("关键字 %s", filterInfoBean.getKeyWord()));
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCancelClick() {
        frameLayout.setVisibility(View.GONE);
        ScreenUtils.hideSoftInput(recyclerView);
        if (isFirst) {
            gone(recyclerView);
            visible(tvNoData);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (frameLayout != null && frameLayout.getVisibility() == View.GONE) {
            showDetailDialog(position);
        }
    }

    /**
     * Only content types 1 and 6 open a dialog. Element 1 of getMsgShowText is the body:
     * empty-line HTML pairs are removed, the HTML is turned into plain text, and emoticons are
     * drawn at 0.6 scale. The dialog is shown only if text remains.
     */
    private void showDetailDialog(int position) {
        MsgFilterBean data = mDatas.get(position);
        //文本消息或引用消息
        if (TextUtils.equals(data.getContentType(), String.valueOf(1)) || TextUtils.equals(data.getContentType(), String.valueOf(6))) {
            String[] msgShowText = MessageShowTextUtils.getMsgShowText(this, data, pageLanguageMap);
            String content = msgShowText[1];
            SpannableString contentString = null;
            if (!TextUtils.isEmpty(content)) {
                //去掉过滤连续回车的string处理
                content = content.replace("<div><br></div>", "");
                contentString = MoonUtils.replaceEmoticons(this, Html.fromHtml(content).toString(), 0.6f, 0);
            }
            if (contentString != null && !TextUtils.isEmpty(contentString.toString())) {
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_chat_history_detail, null);
                ((TextView) dialogView.findViewById(R.id.tv_content)).setText(contentString);
                CommonDialogUtils.createDialog(this, dialogView).show();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onGetFavoritesList(List<FavoritesBean> list) {

    }

    @Override
    public void ondeleteFavorites(String str) {

    }

}
