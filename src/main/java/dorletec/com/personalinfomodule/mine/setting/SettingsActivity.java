/*
 * One screen with two modes, chosen by the "flag" intent extra. When it is "1", it lists setting
 * entries delivered by the presenter and opens the tapped entry's URL in a web page. Any other
 * value shows four fixed language rows, asks the server for the current language to mark the
 * selected row, and sends a tapped row's language code back to the server. Only the list and
 * adapter of the active mode are created in initView, and initData and the callbacks touch only
 * those.
 */
package dorletec.com.personalinfomodule.mine.setting;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.setting.adapter.MultiLanguageAdapter;
import dorletec.com.personalinfomodule.mine.setting.adapter.SettingAdapter;
import dorletec.com.personalinfomodule.mine.setting.bean.GetUMengSettingBean;
import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean;
import dorletec.com.personalinfomodule.mine.setting.contract.SettingContract;
import dorletec.com.personalinfomodule.mine.setting.presenter.SettingPresenter;
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
@Route(path = "/PersonalInfoModule/SettingsActivity")
public class SettingsActivity extends MyBaseRxActivity<SettingPresenter> implements SettingContract.ISettingView, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Rows of the settings mode; created only when flag is "1", so it stays null in language mode.
     */
    private List<SettingBean> settingBeanList;
    private SettingAdapter adapter;//设置适配器
    private MultiLanguageAdapter multiLanguageAdapter;//多语言适配器
    /**
     * Rows of the language mode; created only when flag is not "1".
     */
    private List<SettingBean> MultiLanguageList;
    /**
     * Server code of the last tapped language row, set in onItemClick and passed to
     * alterSettingData.
     */
    private String code;//字符串标识（中/英）
    /**
     * "1" selects the settings list; any other value, including a missing extra (null), selects
     * the language list.
     */
    private String flag;//判断是设置还是多语言
    /**
     * Display name mapped from the server's language code; stays null until a successful reply
     * with non-empty data arrives.
     */
    private String language;
    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // TextUtils.equals(null, "1") is false, so starting without the extra falls into language
        // mode.
        flag = getIntent().getStringExtra("flag");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        if (TextUtils.equals(flag, "1")){
            settingBeanList = new ArrayList<>();
            recyclerView.setAdapter(adapter = new SettingAdapter(this, settingBeanList));
            adapter.setOnItemClickListener(this);
        }else {
            MultiLanguageList = new ArrayList<>();
            recyclerView.setAdapter(multiLanguageAdapter = new MultiLanguageAdapter(this,MultiLanguageList));
            multiLanguageAdapter.setOnItemClickListener(this);
        }
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.equals(flag, "1")){
            // The presenter answers through getSettingData, which fills settingBeanList and
            // refreshes the adapter.
            mPresenter.getSettingData();
        }else {
            // These names must match the display names in the switch statements of onNext and
            // onItemClick exactly, or no row is selected or mapped.
            SettingBean settingBean = new SettingBean();
            settingBean.setName("简体中文");
            MultiLanguageList.add(settingBean);
            SettingBean settingBean1 = new SettingBean();
            settingBean1.setName("繁体中文");
            MultiLanguageList.add(settingBean1);
            SettingBean settingBean2 = new SettingBean();
            settingBean2.setName("English");
            MultiLanguageList.add(settingBean2);
            SettingBean settingBean3 = new SettingBean();
            settingBean3.setName("Español");
            MultiLanguageList.add(settingBean3);
            // Fetches the language currently stored on the server so the matching row can be
            // marked as selected.
            PersonalHttpUtils.getMultiLanguage()
                    .subscribe(new MySubscribe<BaseModule<String>>() {
                        @Override
                        public void onNext(BaseModule<String> baseModule) {
                            if (baseModule.isSuccess()){
                                String data = baseModule.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    // Maps the server code to a row name; an unknown code falls
                                    // back to the first row, e.g. "Traditional" gives "繁体中文".
                                    switch (data){
                                        case "Chinese":
                                            language = "简体中文";
                                            break;
                                        case "Traditional":
                                            language = "繁体中文";
                                            break;
                                        case "English":
                                            language = "English";
                                            break;
                                        case "Español":
                                            language = "Español";
                                            break;
                                        default:
                                            language = "简体中文";
                                            break;
                                    }
                                    if (TextUtils.isEmpty(language))
                                        multiLanguageAdapter.setSelPosition(0);
                                    else for (int i = 0; i< MultiLanguageList.size(); i++){
                                        if (TextUtils.equals(MultiLanguageList.get(i).getName(), language)){
                                            multiLanguageAdapter.setSelPosition(i);
                                        }
                                    }
                                }
                            }

                        }
                    });
            // Redraws the four rows just added; the selection is set separately through
            // setSelPosition in the reply.
            multiLanguageAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns the name from the last successful server reply, or null before one arrives.
     */
    public String getMultilingualConfiguration(){
        return language;
    }
    @Override
    public void getSettingData(List<SettingBean> mData) {
        settingBeanList.clear();
        if (mData != null && mData.size() > 0){
            settingBeanList.addAll(mData);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSetUMengPushSetting(boolean isCheck) {

    }
    @Override
    public void onbrushFaceDataInfo(String s) {

    }
    @Override
    public void onGetUMengPushSetting(GetUMengSettingBean open) {

    }

    @Override
    public void onExitAccountSuccess() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The mode decides which list the position indexes, since only one of the two lists
        // exists.
        if (TextUtils.equals(flag, "1")){
            // The entry's stored URL is turned into a full address by CoreLib, and the row name
            // becomes the web page title.
            String url = CoreLib.getTransferFullUrl(settingBeanList.get(position).getUrl());
            String title = settingBeanList.get(position).getName();
            LogUtils.i("lmz",url);
            SimpleWebActivity.startActivity(this, url, title);
        }else {
            // This local variable shadows the field, so tapping a row does not change what
            // getMultilingualConfiguration returns.
            String language = MultiLanguageList.get(position).getName();
            // Reverse of the mapping in onNext: a display name becomes the code the server
            // expects, e.g. "繁体中文" becomes "Traditional".
            switch (language){
                case "简体中文":
                    code = "Chinese";
                    break;
                case "繁体中文":
                    code = "Traditional";
                    break;
                case "English":
                    code = "English";
                    break;
                case "Español":
                    code = "Español";
                    break;
            }
            // The selection moves right away, without waiting for the server to confirm the
            // change.
            alterSettingData(code);
            multiLanguageAdapter.setSelPosition(position);
        }
    }

    @Override
    public void onGetList(List<? extends RightInfinitudeBean> data) {

    }

    /**
     * 更改多语言的网络请求
     */
    public void alterSettingData(String language) {
        // A toast with the server message appears only on success; errors go to MySubscribe's own
        // onError handling.
        PersonalHttpUtils.alterMultiLanguage(language)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> Moudle) {
                        if (Moudle.isSuccess()){
                            UiUtil.showToast(Moudle.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed, so they have no effect here.
        return false;
    }
}
