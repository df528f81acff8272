/*
 * Lets the user pick one custom page from a grouped, expandable list and stores it as JSON under
 * "key_custom_page". initView copies the groups from CustomUtils, checks the child whose title
 * matches the stored bean, and expands every group. A child tap leaves exactly one child checked.
 * Both the right title text and the top-menu finish run save, which stores or clears the choice,
 * posts "event_update_custom_page" and closes.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.CustomConfigListAdapter;
import dorletec.com.friendcirclemodule.friendcircle.bean.CustomBean;
import dorletec.com.friendcirclemodule.utils.CustomUtils;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义页面配置
 */
public class CustomConfigActivity extends CommonBaseActivity implements View.OnClickListener {
    
    /**
     * Two levels: each group bean's getChildList holds CustomBean children, and the check state
     * that save reads lives on those children.
     */
    private List<CustomBean> mCustomBeans;
    private CustomConfigListAdapter listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_config;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.listView);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        mCustomBeans = new ArrayList<>();
        mCustomBeans.addAll(CustomUtils.getCustomItemList());

        //标记选中状态
        CustomBean existCustomBean = (CustomBean) SharedPreferencesUtil.getInstance().getFromJson("key_custom_page", CustomBean.class);
        // Matching is by title only, and break leaves only the inner loop, so a title found in
        // groups 0 and 2 checks one child in each.
        if(existCustomBean != null){
            for(int i = 0; i < mCustomBeans.size();i++){
                for(int j = 0; j < mCustomBeans.get(i).getChildList().size();j++){
                    if(TextUtils.equals(((CustomBean)mCustomBeans.get(i).getChildList().get(j)).getTitle(),existCustomBean.getTitle())){
                        ((CustomBean)mCustomBeans.get(i).getChildList().get(j)).setCheckState(true);
                        break;
                    }
                }
            }
        }

        listView.setAdapter(listAdapter = new CustomConfigListAdapter(mCustomBeans));
        // Every group is still collapsed here, so the flat count equals the number of groups and
        // the loop expands each one.
        int count = listView.getCount();
        //默认展开所有菜单
        for (int i = 0; i < count; i++) {
            listView.expandGroup(i);
        }

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clearing every child before checking the tapped one leaves exactly one child
                // checked; returning true marks the click as handled.
                for(int i = 0; i < mCustomBeans.size();i++){
                    for(int j = 0; j < mCustomBeans.get(i).getChildList().size();j++){
                        ((CustomBean)mCustomBeans.get(i).getChildList().get(j)).setCheckState(false);
                    }
                }
                ((CustomBean)mCustomBeans.get(groupPosition).getChildList().get(childPosition)).setCheckState(true);
                listAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_title_right){
            save();
        }else if(v.getId() == R.id.iv_title_right){
            TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        save();
    }

    private void save(){
        CustomBean customBean = null;
        // break leaves only the inner loop, so when several groups hold a checked child, the
        // checked child of the last such group is stored.
        for(int i = 0; i < mCustomBeans.size();i++){
            for(int j = 0; j < mCustomBeans.get(i).getChildList().size();j++){
                CustomBean item = ((CustomBean)mCustomBeans.get(i).getChildList().get(j));
                if(item.isCheckState()){
                    customBean = item;
                    break;
                }
            }
        }
        // When no child is checked, the stored key is cleared instead, so no earlier choice
        // remains.
        if(customBean == null){
            SharedPreferencesUtil.getInstance().clearJson("key_custom_page");
        }else{
            SharedPreferencesUtil.getInstance().saveJson("key_custom_page",customBean);
        }
        // The event is posted in both cases and only after the preference is written, so listeners
        // read the new value.
        new UIEvent("event_update_custom_page").post();
        finish();
    }
}
