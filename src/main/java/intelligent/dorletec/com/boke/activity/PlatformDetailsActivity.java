/*
 * Lists the child entries of a platform item passed in the intent and opens an entry's link in a
 * web page when it is tapped. initView reads the list and the title from the extras. initData
 * builds the adapter from that same list only when it is present, and the click handler then reads
 * the list by position.
 */
package intelligent.dorletec.com.boke.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.boke.adapter.PlatformDetailsAdapter;
import intelligent.dorletec.com.boke.bean.CityPlatformData;

import java.util.List;

public class PlatformDetailsActivity extends CommonBaseActivity {

    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    @BindView(R.id.rv_platform_detail)
    RecyclerView rvPlatformDetail;
    private PlatformDetailsAdapter platformDetailsAdapter;
    /**
     * Set from the data extra; it stays null, and no list is shown, when the extra is absent.
     */
    private List<CityPlatformData.DataBean.ChildBean> list;
    public static final String DATA = "data";
    public static final String NAME = "name";
    private String name = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_platform_details;
    }

    @Override
    protected void initView() {

        if (getIntent().hasExtra(DATA)) {
            // The extra is cast without checking its element type, so the sender must put a
            // serializable list of ChildBean under this key.
            list = (List<CityPlatformData.DataBean.ChildBean>) getIntent().getSerializableExtra(DATA);
        }
        if (getIntent().hasExtra(NAME)) {
            name = getIntent().getStringExtra(NAME);
        }
        if (!TextUtils.isEmpty(name)) {
            ctvTitle.setTitleCenter(name);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (list != null) {
            platformDetailsAdapter = new PlatformDetailsAdapter(this, R.layout.item_platform_details, list);
            rvPlatformDetail.setLayoutManager(new LinearLayoutManager(this));
            rvPlatformDetail.setAdapter(platformDetailsAdapter);
            platformDetailsAdapter.notifyDataSetChanged();

            platformDetailsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Entries with no link, or whose link contains "javascript", show a toast
                    // instead; for instance, a link of "javascript:;" never opens a page.
                    if (list.get(position).getLink() != null) {
                        if (!list.get(position).getLink().contains("javascript")) {
                            // The entry's name is passed along with the link for the web page.
                            SimpleWebActivity.startActivity(PlatformDetailsActivity.this, list.get(position).getLink(), list.get(position).getName());
                        } else {
                            UiUtil.showToast("暂无链接跳转");
                        }
                    } else {
                        UiUtil.showToast("暂无链接跳转");
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }

    }
}
