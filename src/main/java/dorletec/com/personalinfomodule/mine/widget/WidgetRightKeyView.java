/*
 * Shows the signed-in user's added right-key buttons in a list under a scan item. When the view is
 * attached to a window, it creates a RightHandButtonPresenter, attaches itself as the presenter's
 * view and asks for the user's button list. That list comes back through onGetMyRightHandList into
 * rightHandList. Tapping a row stores the button in rightClickButtonBean and asks for its
 * next-level buttons. onGetNextRightHandButtonList then reads the stored button to open a detail
 * screen, open a web page or show a toast. mContext is cast both to Activity and to the base MVP
 * view, so the hosting context must be both.
 */
package dorletec.com.personalinfomodule.mine.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.MyRightHandManageListAdapter;
import dorletec.com.personalinfomodule.mine.bean.MyRightListWrapper;
import dorletec.com.personalinfomodule.mine.contract.IRightHandButtonContract;
import dorletec.com.personalinfomodule.mine.persenter.RightHandButtonPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.List;

public class WidgetRightKeyView extends LinearLayout implements View.OnClickListener, IRightHandButtonContract.IView {

    private MyRightHandManageListAdapter myRightKeyAdapter;
    /**
     * Rows behind the adapter. onGetMyRightHandList is the only method that fills them, and the
     * click handler reads them by position.
     */
    private ArrayList<RightHandButtonBean> rightHandList;

    private Context mContext;
    private LinearLayout inflate;
    /**
     * The button from the latest row tap. onGetNextRightHandButtonList reads it, so it must be set
     * before the presenter answers.
     */
    private RightHandButtonBean rightClickButtonBean;
    /**
     * Created anew on each attach to a window, so it stays null until the view is first attached.
     */
    private RightHandButtonPresenter rightHandButtonPresenter;

    public WidgetRightKeyView(Context context) {
        this(context, null);
    }

    public WidgetRightKeyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetRightKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The layout is attached to this view, so the root returned is this LinearLayout itself,
        // which initView uses for its lookups.
        inflate = (LinearLayout) inflate(context, R.layout.layout_right_key, this);
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        CommonItem itemScan = inflate.findViewById(R.id.item_personal_scan);
        itemScan.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        rightHandList = new ArrayList<>();
        myRightKeyAdapter = new MyRightHandManageListAdapter(mContext, rightHandList);
        recyclerView.setAdapter(myRightKeyAdapter);
        myRightKeyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Deletable buttons query with way "YJTYPT" and all others with the default way;
                // the deletable flag is passed on as well. For example, a row with isCanDel true
                // sends "YJTYPT" with its own buttonId.
                rightClickButtonBean = rightHandList.get(position);
                String buttonId = rightClickButtonBean.getButtonId();
                boolean isCanDel = rightClickButtonBean.isCanDel();
                String way = "intelligent_app_zhuangpeipingtai";
                if (isCanDel) {
                    way = "YJTYPT";
                }
                rightHandButtonPresenter.getNextRightButtonList(way, buttonId, isCanDel);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh presenter is built and the list is reloaded every time the view is attached.
        rightHandButtonPresenter = new RightHandButtonPresenter();
        rightHandButtonPresenter.attachView(this);
        getMyRightButtonList();
    }

    /**
     * 获取登录用户已添加右键列表
     */
    private void getMyRightButtonList() {
        rightHandButtonPresenter.getNewMyRightKeyList();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_personal_scan) {//扫一扫
            AnalyzeEventUtils.postEvent(mContext, "im_scan_qrcode_event");
            mContext.startActivity(new Intent(mContext, NewScanActivity.class));
        }
    }


    @Override
    public void onGetNextRightHandButtonList(List<NewRightHandButtonBean.DatasBean> list, String action) {
        if (list != null && list.size() > 0) {
            // A non-empty next level opens the detail screen for the tapped button, passing its
            // name, id and deletable flag.
            ARouterUtils.getPersonalARouterUtils().MyRightKeyInfoActivity(rightClickButtonBean.getName(),
                    rightClickButtonBean.getButtonId(),
                    rightClickButtonBean.isCanDel());
        } else {
            // With no next level, an empty isUsed means there is no target, so a toast is shown.
            // Otherwise the redirect URL is expanded by CoreLib.getTransferFullUrl and opened in a
            // web screen titled with the button name.
            if (TextUtils.isEmpty(rightClickButtonBean.getIsUsed())) {
                showError("暂无链接");
            } else {
                SimpleWebActivity
                        .startActivity((Activity) mContext,
                                CoreLib.getTransferFullUrl(rightClickButtonBean.getRedirectUrl()),
                                rightClickButtonBean.getName());
            }

        }
    }


    @Override
    public void onGetMyRightHandList(List<RightHandButtonBean> list) {
        // The list is refilled in place so the same object the adapter and click handler use is
        // updated. A null result leaves it empty.
        rightHandList.clear();
        if (list != null) {
            rightHandList.addAll(list);
        }
        myRightKeyAdapter.notifyDataSetChanged();
    }


    @Override
    public void showError(String error) {
        UiUtil.showToast(error);
    }


    /**
     * The remaining contract callbacks are empty: this view reacts only to the two list callbacks
     * and showError.
     */
    @Override
    public void onPullRightHandList(List<RightHandButtonBean> list, String way) {

    }


    @Override
    public void getRightKeySingleClick() {

    }

    @Override
    public void getRightKeySingleClick(RightHandButtonBean rightHandButtonBean) {

    }

    @Override
    public void onSaveOrDelRightHandButtonLis(String str, String buttonId) {

    }

    @Override
    public void onExitAccountSuccess() {

    }

    @Override
    public <T> LifecycleTransformer<T> bind() {
        // The requests live as long as the screen holding this view.
        return ((com.zenvatra.coreuimodule.base.mvp.BaseContract.BaseView) mContext).bind();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onGetMineNextRightHandButtonList(List<RightHandButtonBean> nextRightHandButtonList) {

    }

    @Override
    public void onGetMyRightListWrapper(MyRightListWrapper myRightListWrapper) {
    }
}
