/*
 * Shows a paged list of a group's meetings and lets the user start a new one. initData reads the
 * group id and meet type from the intent and asks the presenter for page 1. onGetMeetingList
 * merges each returned page into meetList and switches between the list and the empty view. Pull
 * refresh, load-more, a created meeting and several UI events all set pageNum before calling
 * getMeetList, so each request always carries the page it wants. Creating or entering a meeting is
 * refused while MeetFloatService.meetingId holds another meeting. Subclasses supply the item click
 * handlers that the listener interface requires.
 */
package dorletec.com.immodule.meet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetResultBean;
import dorletec.com.immodule.meet.adapter.MeetListAdapter;
import dorletec.com.immodule.meet.contract.IMeetListContract;
import dorletec.com.immodule.meet.presenter.MeetListPresenter;
import dorletec.com.immodule.meet.sevice.MeetFloatService;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 类说明：我的会议列表
 */

public abstract class BaseMeetListActivity extends MyBaseRxActivity<MeetListPresenter> implements IMeetListContract.IView, MultiItemTypeAdapter.OnItemClickListener {

    protected View layout_empty;
    protected RecyclerView recyclerView;
    protected MeetListAdapter adapter;
    protected List<MeetBean> meetList;
    /**
     * pageNum counts from 1. pageSize is also the test for another page: if a page returns 10
     * rows, more may follow; if it returns 7, paging stops.
     */
    protected int pageNum = 1, pageSize = 10;
    /**
     * Both values come from intent extras. meetType "2" selects the video wording in the create
     * dialog, and both values are passed on to createMeet and AllMeetListActivity.
     */
    protected String groupId, meetType;
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_MEET_TYPE = "key_meet_type";

    @Override
    protected MeetListPresenter createPresenter() {
        return new MeetListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_list;
    }

    @Override
    protected void initView() {
        // The title lookup is wrapped so that a layout without this view, or a failing call, still
        // lets the screen open.
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-entry list dialog; choosing the "确定" entry closes this screen.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int pos, String str) {
                        if (TextUtils.equals(str, "确定")) {
                            finish();
                        }
                    }
                });
            }
        });
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                finish();
            }
        });
        layout_empty = findViewById(R.id.layout_empty);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // onGetMeetingList changes meetList in place and then notifies loadMoreWrapper, which
        // wraps this adapter and is what the RecyclerView shows.
        meetList = new ArrayList<>();
        adapter = new MeetListAdapter(this, meetList);
        initLoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        meetType = getIntent().getStringExtra(KEY_MEET_TYPE);
        // The progress indicator shown here is hidden again in onGetMeetingList when the first
        // page arrives.
        showProgress();
        getMeetList();
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Restarting at page 1 makes onGetMeetingList clear the old rows instead of appending to
        // them.
        pageNum = 1;
        getMeetList();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // canLoadMore follows the last hasMore call, so the page only advances after a full page
        // has arrived.
        if (canLoadMore) {
            pageNum++;
            getMeetList();
        }
    }

    public void startMeetImmediate(View view) {
        // A non-empty meetingId means a meeting is already running in the floating service.
        if (!TextUtils.isEmpty(MeetFloatService.meetingId)) {//正在开会，不能再开启新会议
            showError("您已在其他会议中，不能创建会议");
            return;
        }
        //权限检测
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
            List<String> dataList = new ArrayList<>();
            dataList.add(getString(R.string.im_meet_type_voice));
            dataList.add(getString(R.string.im_meet_type_video));
            String title = "取消";
            String rightTitle = "确定";
            // meetType "2" shows the video-meeting prompt; any other value, including null, shows
            // the voice prompt.
            String msgFirst = TextUtils.equals(meetType, "2") ? "创建视频会议" : "创建语音会议";
            CommonDialogUtils.showConfirmDialog(this, title, rightTitle, msgFirst, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter creates the meeting and reports back through createMeetResult.
                    mPresenter.createMeet(BaseMeetListActivity.this, groupId, meetType);
                }
            });

        } else {
            // If any of the three permissions is missing, an explanation is shown first.
            // Confirming it requests all three, and a grant leads to the same create dialog as
            // above.
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定",
                    "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new RxPermissions(BaseMeetListActivity.this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    // A false result sends the user to the settings prompt and
                                    // skips the create dialog.
                                    if (aBoolean == false) {
                                        CommonDialogUtils.showSetPermissionDialog(BaseMeetListActivity.this, getString(R.string.videoPermissionTip), null, null);
                                        return;
                                    }
                                    List<String> dataList = new ArrayList<>();
                                    dataList.add(getString(R.string.im_meet_type_voice));
                                    dataList.add(getString(R.string.im_meet_type_video));
                                    String title = "取消";
                                    String rightTitle = "确定";
                                    String msgFirst = TextUtils.equals(meetType, "2") ? "创建视频会议" : "创建语音会议";
                                    CommonDialogUtils.showConfirmDialog(BaseMeetListActivity.this, title, rightTitle, msgFirst, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPresenter.createMeet(BaseMeetListActivity.this, groupId, meetType);
                                        }
                                    });
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Opens the full meeting list with the same group and type extras.
     */
    public void goAllMeet(View view) {
        Intent intent = new Intent(this, AllMeetListActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_MEET_TYPE, meetType);
        startActivity(intent);
    }

    @Override
    public void createMeetResult(MeetBean meetBean) {
        // Opens the new meeting, then reloads from page 1 so it appears in the list.
        goMeetDetailPage(meetBean);
        pageNum = 1;
        getMeetList();
    }

    protected void goMeetDetailPage(MeetBean meetBean) {
        // Only a different running meeting blocks entry. If meetingId is "a" and the bean id is
        // "a", the user rejoins; if the bean id is "b", an error is shown.
        if (!TextUtils.isEmpty(MeetFloatService.meetingId) && !TextUtils.equals(MeetFloatService.meetingId, meetBean.getId())) {
            showError(getString(R.string.im_meet_join_meet_error1));
            return;
        }
        Intent intent;
        // isVideoMeet picks the target screen. Both screens get the meeting id under
        // "key_meeting_id" and the group id.
        if (meetBean.isVideoMeet()) {
            //进入视频会议
            intent = new Intent(this, VideoMeetActivity.class);
            intent.putExtra("key_meeting_id", meetBean.getId());
        } else {
            intent = new Intent(this, VoiceMeetActivity.class);
            intent.putExtra("key_meeting_id", meetBean.getId());
        }
        intent.putExtra(KEY_GROUP_ID, groupId);
        startActivity(intent);
    }

    @Override
    public void onGetMeetingList(MeetResultBean meetResultBean) {
        hideProgress();
        // Page 1 replaces the rows and later pages append. For example, 10 rows followed by a
        // refresh that returns 3 rows leaves 3.
        if (pageNum == 1) {
            meetList.clear();
        }
        // A null result, a null list or an empty page ends paging.
        if (meetResultBean == null || meetResultBean.getList() == null || meetResultBean.getList().size() == 0) {
            hasMore(false);
        } else {
            List<MeetBean> newDataList = meetResultBean.getList();
            meetList.addAll(newDataList);
            loadMoreWrapper.notifyDataSetChanged();
            // A full page keeps loading on: with pageSize 10, a page of 10 gives true and a page
            // of 4 gives false.
            hasMore(newDataList.size() >= pageSize, meetList);
        }
        // The empty view is shown only when no rows remain after the merge.
        if (meetList.size() > 0) {
            visible(recyclerView);
            gone(layout_empty);
        } else {
            visible(layout_empty);
            gone(recyclerView);
        }

    }

    protected void getMeetList() {
        mPresenter.getMyMeetList(groupId, pageNum, pageSize);
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // Each listed meeting event reloads from page 1; any other event is ignored here.
        switch (uiEvent.getEvent()) {
            case "event_meet_member_change":
            case "event_meet_list_update":
            case "event_new_member_join":
            case "event_remove_member":
            case "event_close_meet":
            case "event_refresh_meeting_info":
            case "event_close_video_or_voice":
                pageNum = 1;
                getMeetList();
                break;
        }
    }
}
