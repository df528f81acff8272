/*
 * Shows a list of eight notice categories, each built from parallel arrays of a label, an id and
 * an icon, and opens a per-category settings screen when a row is tapped. initView creates the
 * list and gives that same instance to the adapter, so initData and the language callback must run
 * after it and fill that list before notifying the adapter. initData fills rows from string
 * resources and requests the page's language constants. onGetPageLanguageConstant rebuilds every
 * row, using a translated label wherever the map has one.
 */
package dorletec.com.workmodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.NoticeSettingAdapter;
import dorletec.com.workmodule.bean.NoticeApplication;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/NoticeSettingActivity")
public class NoticeSettingActivity extends CommonBaseActivity {

    private TextView informType;
    private List<NoticeApplication> list;
    private NoticeSettingAdapter noticeSettingAdapter;
    /**
     * Default labels, read from the application context when the activity object is constructed.
     * Index i here lines up with ids[i] and icons[i], and all three arrays hold eight entries, so
     * any reorder or insertion must be made in all three at the same position.
     */
    private String[] apps = new String[]{
            CoreLib.getContext().getString(R.string.work_waizhan),
            CoreLib.getContext().getString(R.string.work_bangong),
            CoreLib.getContext().getString(R.string.work_shebei),
            CoreLib.getContext().getString(R.string.work_zhifu),
            CoreLib.getContext().getString(R.string.work_shenghuo),
            CoreLib.getContext().getString(R.string.work_dangan),
            CoreLib.getContext().getString(R.string.work_zhinengshangquan),
            CoreLib.getContext().getString(R.string.work_kongzhimianban),
    };

    /**
     * Category ids given to each NoticeApplication, matched to apps and icons by index.
     */
    private String ids[] = {
            "oqmid",
            "acnid",
            "gygid",
            "fpjid",
            "ogcid",
            "zciid"
            ,"zkyjid",""
    };
    /**
     * Icon resources, also matched by index, so the seventh icon goes with the "zkyjid" entry.
     */
    private int[] icons = new int[]{
            R.drawable.icon_abduction,
            R.drawable.icon_office,
            R.drawable.icon_work_type_facility,
            R.drawable.icon_work_type_pay,
            R.drawable.icon_work_type_life,
            R.drawable.icon_archives,
            R.drawable.icon_work_type_bussiness_area,
            R.drawable.contract,
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void initView() {
        // Any exception while wiring the title's left icon is swallowed, so the rest of the screen
        // still initialises.
        try {
            ((CommonTitle)findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // The top-right button opens a one-entry dialog. Only a pick whose text equals "确定" closes
        // this screen; any other callback text is ignored.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopRightListDialogFragment fragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String text) {
                        if(TextUtils.equals(text,"确定")){
                            finish();
                        }
                    }
                });
            }
        });
        // Title bar actions: back defers to onBackPressed, home jumps to the main activity and
        // finish closes this screen, each after the base behaviour.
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
        RecyclerView mRecycler = findViewById(R.id.rv_application);
        list = new ArrayList<>();
        informType = findViewById(R.id.tv_type_inform);
        // The adapter is given this list instance, so later refills change it in place and then
        // call notifyDataSetChanged to make the adapter show the change.
        noticeSettingAdapter = new NoticeSettingAdapter(this, list);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(noticeSettingAdapter);
        noticeSettingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes straight into list, so the next screen receives the tapped
                // row's NoticeApplication.
                GroupListForSettingActivity.startActivity(NoticeSettingActivity.this, list.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        //获取语言常量
        getLanguageConstant("guanli/tongzhishezhierji");
        //假数据一次性全部获取
        for (int i = 0; i < apps.length; i++) {
            // apps.length drives the loop, so ids and icons must be at least as long. With the
            // eight defaults this adds eight rows.
            list.add(new NoticeApplication(ids[i], apps[i], icons[i]));
        }
        // Nothing is loaded over the network here, so the refresh indicator is turned off at once.
        swipeRefresh.setRefreshing(false);
        noticeSettingAdapter.notifyDataSetChanged();
    }


    @Override
    public void onGetPageLanguageConstant(Map<String, String> pageConstantMap) {
        super.onGetPageLanguageConstant(pageConstantMap);
        // A null map ends the method after the base class handling, leaving the title, the header
        // text and the rows as they were.
        if(pageConstantMap==null){
            return;
        }
        // The title and the header text change only when the map has a non-empty value for their
        // key.
        if (!TextUtils.isEmpty(pageConstantMap.get("tongzhishezhi"))){
            setTitleCenter(pageConstantMap.get("tongzhishezhi"));
        }
        if (!TextUtils.isEmpty(pageConstantMap.get("tongzhileixing"))) {
            informType.setText(pageConstantMap.get("tongzhileixing"));
        }
        //刷新应用数据
        apps = new String[]{
                TextUtils.isEmpty(pageConstantMap.get("waizhan"))? CoreLib.getContext().getString(R.string.work_waizhan) : pageConstantMap.get("waizhan"),
                TextUtils.isEmpty(pageConstantMap.get("bangong"))? CoreLib.getContext().getString(R.string.work_bangong) : pageConstantMap.get("bangong"),
                TextUtils.isEmpty(pageConstantMap.get("shebei"))? CoreLib.getContext().getString(R.string.work_shebei) : pageConstantMap.get("shebei"),
                TextUtils.isEmpty(pageConstantMap.get("zf"))?CoreLib.getContext().getString(R.string.work_zhifu) : pageConstantMap.get("zf"),
                TextUtils.isEmpty(pageConstantMap.get("shenghuo"))?CoreLib.getContext().getString(R.string.work_shenghuo) : pageConstantMap.get("shenghuo"),
                TextUtils.isEmpty(pageConstantMap.get("dangan"))? CoreLib.getContext().getString(R.string.work_dangan) : pageConstantMap.get("dangan"),
                TextUtils.isEmpty(pageConstantMap.get("zhinengshangquan"))? CoreLib.getContext().getString(R.string.work_zhinengshangquan) : pageConstantMap.get("zhinengshangquan"),
                TextUtils.isEmpty(pageConstantMap.get("icuid"))? CoreLib.getContext().getString(R.string.work_kongzhimianban) : pageConstantMap.get("icuid"),
        };
        // By now apps has been replaced: each label takes the map's value for its key, or the
        // string resource when that value is missing or empty. For example, a map with only
        // "bangong" set changes just the second row. The list is emptied before refilling so rows
        // are not added twice.
        if(list!=null){
            list.clear();
        }else {
            list = new ArrayList<>();
        }
        for (int i = 0; i < apps.length; i++) {
            list.add(new NoticeApplication(ids[i], apps[i], icons[i]));
        }
        swipeRefresh.setRefreshing(false);
        noticeSettingAdapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh reloads nothing; it only hides the spinner.
     */
    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        swipeRefresh.setRefreshing(false);
    }
}
