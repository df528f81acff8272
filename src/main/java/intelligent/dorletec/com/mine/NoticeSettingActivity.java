/*
 * Shows a fixed menu of eight notice categories and opens that category's own screen when a row is
 * tapped. loadData builds the rows by pairing titles[i] with icons[i] into NoticeApplication
 * entries, appends them to the list the adapter already holds, and refreshes the adapter. The
 * click handler dispatches on row position, so titles, icons and the switch cases must all stay in
 * the same order.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.grouplist.GroupConvListActivity;
import intelligent.dorletec.com.mine.adapter.NoticeSettingAdapter;
import dorletec.com.workmodule.bean.NoticeApplication;
import intelligent.dorletec.com.work.activity.MyAppActivity;
import intelligent.dorletec.com.work.activity.SceneActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息推送设置
 */
public class NoticeSettingActivity extends CommonBaseActivity {

    @BindView(R.id.rv_application)
    RecyclerView rvApplication;

    /**
     * Display titles in row order; they are the same strings that NoticeDetailsListActivity uses
     * as category keys in its switch.
     */
    String[] titles = {"\u573a\u666f", "\u5546\u5708", "\u5e73\u53f0",
            "\u8bbe\u5907", "\u5e94\u7528", "\u667a\u4ed8",
            "\u751f\u6d3b", "\u63a8\u8350"};
    /**
     * Icon for the title at the same index; both arrays need at least eight entries, because
     * loadData indexes them from 0 to 7.
     */
    int[] icons = {R.drawable.icon_work_type_scene, R.drawable.icon_work_type_bussiness_area, R.drawable.icon_work_type_platfrom
            , R.drawable.icon_work_type_facility, R.drawable.icon_work_type_app, R.drawable.icon_work_type_pay
            , R.drawable.icon_work_type_life, R.drawable.icon_work_type_recommend};

    private NoticeSettingAdapter noticeSettingAdapter;
    private List<NoticeApplication> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        noticeSettingAdapter = new NoticeSettingAdapter(this, list);
        rvApplication.setLayoutManager(new LinearLayoutManager(this));
        rvApplication.setAdapter(noticeSettingAdapter);
        noticeSettingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position follows the order of titles. Rows 0 and 2 open SceneActivity with "1"
                // and "2", row 1 opens the group conversation list, and rows 3 to 7 each open
                // MyAppActivity with their own code. For example, tapping row 5, which shows the
                // sixth title and sixth icon, passes "5".
                switch (position) {
                    case 0:
                        SceneActivity.startActivity(NoticeSettingActivity.this, "1", false);
                        break;
                    case 1:
                        startActivity(new Intent(NoticeSettingActivity.this, GroupConvListActivity.class));
                        break;
                    case 2:
                        SceneActivity.startActivity(NoticeSettingActivity.this, "2", false);
                        break;
                    case 3:
                        MyAppActivity.startActivity(NoticeSettingActivity.this, "7", false);
                        break;

                    case 4:
                        MyAppActivity.startActivity(NoticeSettingActivity.this, "3", false);
                        break;
                    case 5:
                        MyAppActivity.startActivity(NoticeSettingActivity.this, "5", false);
                        break;
                    case 6:
                        MyAppActivity.startActivity(NoticeSettingActivity.this, "4", false);
                        break;
                    case 7:
                        MyAppActivity.startActivity(NoticeSettingActivity.this, "6", false);
                        break;
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * After the base refresh handling, stops the spinner of the inherited refreshLayout.
     */
    @Override
    protected void finishRefresh() {
        super.finishRefresh();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void loadData() {
        // Builds eight rows, one per titles/icons pair; each entry gets only a name and a
        // drawable, with no id.
        for (int i = 0; i < 8; i++) {
            NoticeApplication application = new NoticeApplication();
            application.setName(titles[i]);
            application.setDrawable(icons[i]);
            list.add(application);
        }
        // The data is local, so the spinner is stopped and the adapter refreshed right after the
        // loop.
        refreshLayout.setRefreshing(false);
        noticeSettingAdapter.notifyDataSetChanged();
    }
}
