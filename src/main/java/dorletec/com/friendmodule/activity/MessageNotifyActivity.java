/*
 * Shows a searchable list of message notifications: a view model supplies the items, the search
 * box filters them by app name, and tapping an item opens a web page built from a URL template
 * passed in the intent. Two lists are kept: mAllDatas holds every item from the last view-model
 * update, and mDatas holds the subset on screen, which is the list the adapter was built with.
 * Both the observer and the filter clear and refill mDatas in place and then notify the adapter,
 * so item positions always refer to the filtered list.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.MessageNotifyAdapter;
import dorletec.com.friendmodule.viewmodel.MessageNotifyViewModel;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.MessageNotifyBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * @Description: 消息提醒
 */
@Route(path = "/FriendModule/MessageNotifyActivity")
public class MessageNotifyActivity extends CommonBaseActivity {
    private RecyclerView recyclerView;
    private MessageNotifyAdapter messageNotifyAdapter;
    private EditText et_search;
    private ImageView iv_delete;
    /**
     * Rows currently shown. They are cleared and refilled in place so the adapter keeps working on
     * the same list.
     */
    private ArrayList<MessageNotifyBean> mDatas = new ArrayList<>();
    /**
     * Full list from the latest view-model update. The filter always starts from this list, never
     * from mDatas.
     */
    private ArrayList<MessageNotifyBean> mAllDatas = new ArrayList<>();
    private MessageNotifyViewModel messageViewModel;
    /**
     * Template read from the intent extra in initRecyclerView. It may be null or empty, and then
     * item taps do nothing.
     */
    private String jumpUrl="";//跳转路径

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notify;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initEditSearch();
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which filters with an empty string and
                // so restores the full list.
                et_search.setText("");
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        jumpUrl = getIntent().getStringExtra("jumpUrl");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        messageNotifyAdapter = new MessageNotifyAdapter(this, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(messageNotifyAdapter);
        messageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(MessageNotifyViewModel.class);
        // Each update replaces both lists wholesale, so every item is shown again even if the
        // search box still holds text.
        messageViewModel.getMessageData().observe(this, new Observer<ArrayList<
                MessageNotifyBean>>() {
            @Override
            public void onChanged(ArrayList<MessageNotifyBean> infoBeans) {
                mDatas.clear();
                mAllDatas.clear();
                mDatas.addAll(infoBeans);
                mAllDatas.addAll(infoBeans);
                messageNotifyAdapter.notifyDataSetChanged();
            }
        });
        // Requests the data once the observer is in place, and the results arrive through
        // onChanged above.
        messageViewModel.getData();
        messageNotifyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener
                () {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳到相应的h5页面去

                MessageNotifyBean bean = mDatas.get(position);

                if (!TextUtils.isEmpty(jumpUrl)){
                    String appId = bean.getAppId();
                    // Placeholders are swapped by plain text replacement: with template
                    // "page?a=#appId&u=#userId", appId "7" and user "u1" the result is
                    // "page?a=7&u=u1", which is then expanded to a full URL before opening.
                    String url = jumpUrl.replace("#appId",appId).replace("#userId",CoreLib.getCurrentUserId());
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                return false;
            }
        });
    }


    /**
     * 初始化EditSearch
     */
    private void initEditSearch() {
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed and upper-cased so matching ignores case and surrounding
                // spaces.
                filterData(et_search.getText().toString().trim().toUpperCase());
            }
        });

    }

    /**
     * Keeps the items whose upper-cased app name contains filterStr, and an empty filterStr
     * matches every item. For example, "ch" becomes "CH" and keeps an app named "Chat".
     */
    private void filterData(String filterStr) {
        mDatas.clear();
        for (MessageNotifyBean bean : mAllDatas) {
            if (bean.getAppName().toUpperCase().contains(filterStr))
                mDatas.add(bean);
        }
        messageNotifyAdapter.notifyDataSetChanged();
    }
}
