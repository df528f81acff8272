/*
 * Lists a fixed set of experience entries and opens the chosen entry's URL in a web page. initData
 * builds the list, binds it to a RecyclerView through MyAdapter, and wires the title bar's back,
 * home and top-right menu actions. Item clicks map the adapter position straight back into the
 * same list.
 */
package dorletec.com.immodule.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExperiencePlatformActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener {


    private List<PlatFormBean> list;
    private MyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_platform;
    }

    @Override
    protected void initView() {
        try {
            // Any failure to find or set up the common title is swallowed, so the screen still
            // opens without the window hookup.
            CommonTitle title = findViewById(com.common.coreuimodule.R.id.commonTitle);
            title.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        setTitleCenter("体验平台");
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-right menu has one item, "确定"; choosing it closes this screen.
                TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int pos, String item) {
                        if (TextUtils.equals(item, "确定")) {
                            ExperiencePlatformActivity.this.finish();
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
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        // The first four entries share one URL and differ only in display name and type. The type
        // field is not read anywhere in this class.
        list.add(new PlatFormBean("http://cms.platform.example/acnid-project-approve" + "/board/workbench/list?appId=projectexecute&circleId=&flowId=zciid-jfwk001000000000000guru1578119765112711782", "项目体验", "project"));
        list.add(new PlatFormBean("http://cms.platform.example/acnid-project-approve" + "/board/workbench/list?appId=projectexecute&circleId=&flowId=zciid-jfwk001000000000000guru1578119765112711782", "商圈体验", "circle"));
        list.add(new PlatFormBean("http://cms.platform.example/acnid-project-approve" + "/board/workbench/list?appId=projectexecute&circleId=&flowId=zciid-jfwk001000000000000guru1578119765112711782", "企业体验", "busines"));
        list.add(new PlatFormBean("http://cms.platform.example/acnid-project-approve" + "/board/workbench/list?appId=projectexecute&circleId=&flowId=zciid-jfwk001000000000000guru1578119765112711782", "个人体验", "person"));
        list.add(new PlatFormBean("http://cms.platform.example/acnid-project-approve" + "/board/workbench/list?appId=jiaofuwubianjipingtai", "流程体验", "flow"));
        list.add(new PlatFormBean("http://cms.platform.example/acnid-project-approve" + "/board/workbench/list?appId=staticvExperiencePlatform&circleId=&flowId=iaiid-app-develop1001105guru-flow-1577526550699105320", "设备体验", "device"));
        adapter = new MyAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The adapter was given this same list, so a click position indexes it directly.
        PlatFormBean bean = list.get(position);
        // The raw URL goes through CoreLib.getTransferFullUrl with true before loading, and the
        // entry's name becomes the page title.
        SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl(bean.url, true), bean.name);
    }

    /**
     * Returning true consumes the long press, so it is not also handled as a click.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        getList(position);
        return true;
    }

    /**
     * Binds only the entry name into each row's tv_name view; the URL and type are not shown.
     */
    private class MyAdapter extends CommonAdapter<PlatFormBean> {
        public MyAdapter(Context context, List<PlatFormBean> datas) {
            super(context, R.layout.item_experience_platform, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PlatFormBean item, int position) {
            holder.setText(R.id.tv_name, item.name);
        }
    }

    /**
     * Holds one entry's target URL, display name and type tag, all set once in the constructor.
     */
    private class PlatFormBean {
        public String url;
        public String name;
        public String type;

        public PlatFormBean(String url, String name, String type) {
            this.url = url;
            this.name = name;
            this.type = type;
        }
    }

    private void getList(int position) {
    }
}
