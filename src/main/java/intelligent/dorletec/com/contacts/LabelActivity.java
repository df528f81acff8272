/*
 * Lists the user's labels. initView wires an adapter to a list the activity owns, and initData
 * fetches the labels and refills that same list; onResume calls initData again. Tapping a label
 * opens EditLabelActivity with its members, id and name. Both create buttons open
 * ChooseAddMemberLabelActivity.
 */
package intelligent.dorletec.com.contacts;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.adapter.LabelAdapter;
import intelligent.dorletec.com.contacts.bean.Label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LabelActivity extends CommonBaseActivity {

    @BindView(R.id.rv_labels)
    RecyclerView rvLabels;
    @BindView(R.id.rl_no_label_show)
    RelativeLayout rlNoLabelShow;
    /**
     * The adapter holds this same list, so updates must change it in place and then notify the
     * adapter; replacing the reference would leave the adapter on the old list.
     */
    private List<Label.DateBean> list;
    private LabelAdapter labelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_list;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        labelAdapter = new LabelAdapter(this, R.layout.item_label, list);
        rvLabels.setLayoutManager(new LinearLayoutManager(this));
        rvLabels.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(LabelActivity.this, EditLabelActivity.class);
                // The members list is cast to Serializable for the extra, so its runtime type must
                // be serializable.
                intent.putExtra("label_members", (Serializable) list.get(position).getMembers());
                intent.putExtra("label_id",list.get(position).getId());
                intent.putExtra("label_name",list.get(position).getLabelName());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        HttpUtils.labelList().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<Label>() {
                    @Override
                    public void onNext(Label labelEntities) {
                        // A reply counts as success only when its message contains this text; any
                        // other reply leaves the list and the views as they are.
                        if (labelEntities.getMessage().contains("请求成功")) {
                            List<Label.DateBean> dateBeans = labelEntities.getData();
                            // A null or empty result shows the placeholder and hides the list,
                            // without clearing the list.
                            if (dateBeans != null && dateBeans.size() > 0) {
                                rlNoLabelShow.setVisibility(View.GONE);
                                rvLabels.setVisibility(View.VISIBLE);
                                list.clear();
                                list.addAll(dateBeans);
                                labelAdapter.notifyDataSetChanged();
                            } else {
                                rlNoLabelShow.setVisibility(View.VISIBLE);
                                rvLabels.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.tv_title_right, R.id.tv_create_label})
    void click(View view) {
        // Both ids reach the same case, so the title button and the create button act alike.
        switch (view.getId()) {
            case R.id.tv_title_right:
            case R.id.tv_create_label://创建标签
                Intent intent = new Intent(this, ChooseAddMemberLabelActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //回到页面时刷新标签列表
        initData();
    }
}
