/*
 * Shows a group's board as a web page and lets the user switch tools and view size. initData reads
 * the group id and type from the intent and, given an id, asks the presenter for the tool URLs and
 * tool titles and asks for page language text. The first URL arrives in onGetPlatformToolsList and
 * loads into a SimpleWebFragment. The title popup swaps url by the same index in urlList and
 * titleList; the size popup rewrites the ToolsView value in url. Both reload the fragment through
 * changeUrl.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.contract.IGroupPlatformContract;
import dorletec.com.immodule.presenter.GroupPlatformPresenter;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/IMModule/GroupPlatformActivity")
public class GroupPlatformActivity extends MyBaseRxActivity<GroupPlatformPresenter> implements IGroupPlatformContract.IView, View.OnClickListener {

    /**
     * Extra keys: the group id is required and the type is optional.
     */
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_GROUP_TYPE = "key_group_type";

    private TextView tvTitleRight;
    private TextView tv_close;
    private TextView tv_web_size;
    private TextView title_center;

    private String groupId;
    private SimpleWebFragment webFragment;
    private List<String> urlList;
    private ArrayList<String> titleList;
    private String url;
    /**
     * Stays 0 when the intent has no type extra.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_platform;
    }

    @Override
    protected void initView() {
        tv_close = (TextView) findViewById(R.id.tv_close);
        tvTitleRight = (TextView) findViewById(R.id.tv_web_right);
        title_center = (TextView) findViewById(R.id.title_center);
        tv_web_size = (TextView) findViewById(R.id.tv_web_size);
        tv_close.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        tv_web_size.setOnClickListener(this);
        // A built-in label shown until the language text arrives and may relabel it.
        title_center.setText(R.string.ui_kanban);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // hasExtra checks keep groupId null and type 0 when an extra is absent.
            if (getIntent().hasExtra(KEY_GROUP_ID))
                groupId = getIntent().getStringExtra(KEY_GROUP_ID);
            if (getIntent().hasExtra(KEY_GROUP_TYPE))
                type = getIntent().getIntExtra(KEY_GROUP_TYPE, 0);

        }
        // finish() does not end this method, so it returns here to skip the requests below
        // after the error is shown.
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }
        // Both lists are created only after the id check passes, before the requests whose
        // callbacks fill them.
        urlList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Each request answers through its own callback: URLs through onGetPlatformToolsList,
        // titles through onGetPlatformTitlesList and language text through
        // onGetPageLanguageConstant.
        mPresenter.getPlatformToolsUrlList(this, groupId, type);
        mPresenter.getPlatformToolsTitleList(this);
        getLanguageConstant("gongzuo/groupKanban");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> constantList) {
        super.onGetPageLanguageConstant(constantList);
        // Rebuilds titleList as eight fixed labels, each with a built-in fallback. Whichever of
        // this method and onGetPlatformTitlesList runs last decides the titles the popup shows.
        if (constantList != null) {
            title_center.setText(getShowText(getString(R.string.ui_kanban),
                    "kanban"));
            tv_web_size.setText(getShowText(getString(R.string.size),
                    "daxiao"));
            tvTitleRight.setText(getShowText(getString(R.string.common_tools), "changyonggongju"));
            // Cleared first, so repeated callbacks do not duplicate entries.
            titleList.clear();
            titleList.add(getShowText(getString(R.string.im_group_platform_tool_notice), "gonggao"));
            titleList.add(getShowText(getString(R.string.im_group_platform_tool_report), "huibao"));
            titleList.add(getShowText(getString(R.string.im_group_platform_tool_sign), "qiandao"));
            titleList.add(getShowText(getString(R.string.im_group_platform_tool_meet), "huiyi"));
            titleList.add(getShowText(getString(R.string.im_group_platform_tool_schedule), "richeng"));
            titleList.add(getShowText(getString(R.string.im_group_platform_tool_note), "biji"));
            titleList.add(getShowText(getString(R.string.im_group_platform_tool_time), "jishi"));
            titleList.add(getShowText(getString(R.string.im_group_platform_tool_attendance_record), "kaoqin"));
        }

    }

    @Override
    public void onGetPlatformToolsList(List<String> datas) {
        // A non-empty list replaces urlList and the first URL is shown in a new fragment that
        // replaces whatever the frame held. A null or empty list shows an error and closes the
        // screen.
        if (datas != null && datas.size() > 0) {
            urlList.clear();
            urlList.addAll(datas);
            url = urlList.get(0);
            webFragment = SimpleWebFragment.newInstance(url);
            // commitAllowingStateLoss lets the swap go through even if the activity state was
            // already saved when the network answer came in.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, webFragment)
                    .commitAllowingStateLoss();
        } else {
            showError(getString(R.string.core_ui_data_error));
            finish();
        }
    }

    @Override
    public void onGetPlatformTitlesList(List<String> datas) {
        // Only a non-empty list replaces the titles, and the right button goes back to its generic
        // label rather than one tool's title.
        if (datas != null && datas.size() > 0) {
            titleList.clear();
            titleList.addAll(datas);
            tvTitleRight.setText(getShowText(getString(R.string.common_tools), "changyonggongju"));
        }
    }

    @Override
    protected GroupPlatformPresenter createPresenter() {
        return new GroupPlatformPresenter();
    }

    @Override
    public void onClick(View v) {
        // The three clickable header views share this handler and are told apart by id.
        int i = v.getId();
        if (i == R.id.tv_web_right) {
            showRightDialog(v);

        } else if (i == R.id.tv_web_size) {
            showSizePopup(v);

        } else if (i == R.id.tv_close) {
            finish();

        }
    }

    /**
     * Offers big, middle and small in that order, matching positions 0, 1 and 2 below.
     */
    private void showSizePopup(View v) {
        ArrayList<String> listStr = new ArrayList<>();
        listStr.add(getShowText(getString(R.string.kanban_big), "dakanban"));
        listStr.add(getShowText(getString(R.string.kanban_middle), "zhongkanban"));
        listStr.add(getShowText(getString(R.string.kanban_small), "xiaokanban"));
        CommonDialogUtils.showTopRightPopupWindow1(GroupPlatformActivity.this, listStr, v, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Does nothing until the first URL has been loaded into the fragment.
                if (url == null || webFragment == null) {
                    return;
                }
                switch (position) {
                    case 0:  //放大
                        // Each case turns either of the other two ToolsView values into its own;
                        // for example "ToolsView=small" becomes "ToolsView=big" at position 0. A
                        // url with neither value stays unchanged but is still reloaded.
                        if (url.contains("ToolsView=center")) {
                            url = url.replace("ToolsView=center", "ToolsView=big");
                        }
                        if (url.contains("ToolsView=small")) {
                            url = url.replace("ToolsView=small", "ToolsView=big");
                        }
                        webFragment.changeUrl(url);
                        break;
                    case 1: //居中
                        if (url.contains("ToolsView=big")) {
                            url = url.replace("ToolsView=big", "ToolsView=center");
                        }
                        if (url.contains("ToolsView=small")) {
                            url = url.replace("ToolsView=small", "ToolsView=center");
                        }
                        webFragment.changeUrl(url);
                        break;
                    case 2:   //小
                        if (url.contains("ToolsView=big")) {
                            url = url.replace("ToolsView=big", "ToolsView=small");
                        }
                        if (url.contains("ToolsView=center")) {
                            url = url.replace("ToolsView=center", "ToolsView=small");
                        }
                        webFragment.changeUrl(url);
                        break;
                }
            }
        });
    }


    private void showRightDialog(View view) {

        // The popup lists titleList, so position is always a valid titleList index; the matching
        // URL is read from urlList at the same index.
        CommonDialogUtils.showTopRightPopupWindow1(GroupPlatformActivity.this, titleList, view, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picks made before the first URL list arrives, or without a matching URL, are ignored.
                if (webFragment != null && position < urlList.size()) {
                    url = urlList.get(position);
                    webFragment.changeUrl(url);
                    tvTitleRight.setText(titleList.get(position));
                }
            }
        });
    }


}
