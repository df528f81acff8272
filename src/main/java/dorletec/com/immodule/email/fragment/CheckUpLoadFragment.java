/*
 * Shows a selectable list of uploaded files of one type and turns the user's selection into
 * JiaoFuWuBean entries. newFragment stores the type in the arguments, and initData reads it back
 * and asks CheckUploadFilesPresenter to load. initView builds the list and adapter that
 * getUploadFiles refills. Taps toggle an item's selected flag, and a refresh event naming this
 * type reloads. getSelectName copies the selected items out for the host.
 */
package dorletec.com.immodule.email.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.adapter.CheckUpLoadFilesAdapter;
import dorletec.com.immodule.email.bean.CheckUploadFilesBean;
import dorletec.com.immodule.email.bean.config.JiaoFuWuBean;
import dorletec.com.immodule.email.contract.ICheckUploadFilesContract;
import dorletec.com.immodule.email.presenter.CheckUploadFilesPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckUpLoadFragment extends MyBaseRxFragment<CheckUploadFilesPresenter> implements ICheckUploadFilesContract.IView, MultiItemTypeAdapter.OnItemClickListener {
    private CheckUpLoadFilesAdapter mAdapter;
    /**
     * Filled in place by getUploadFiles and read by onItemClick and getSelectName; the adapter was
     * given this same reference in initView.
     */
    private ArrayList<CheckUploadFilesBean.ListBean> listBeans;
    private String fileTypeDetail;
    /**
     * Reused by getSelectName: each call clears and refills it, so a list returned earlier changes
     * on the next call.
     */
    private ArrayList<JiaoFuWuBean> NameList;

    /**
     * Stores the type under the fileTypeDetail key read by initData. A fragment created without
     * this factory has no arguments and makes no request.
     */
    public static CheckUpLoadFragment newFragment(String fileTypeDetail) {
        CheckUpLoadFragment fragment = new CheckUpLoadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileTypeDetail", fileTypeDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_up_load;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) rootView.findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getActivity().getSupportFragmentManager());
        }catch (Exception e){
            // the title is optional here, failures are ignored
        }

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created here rather than at declaration, so getUploadFiles and onItemClick depend on
        // initView having run.
        listBeans = new ArrayList<>();
        NameList = new ArrayList<>();
        recyclerView.setAdapter(mAdapter = new CheckUpLoadFilesAdapter(getActivity(), listBeans));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fileTypeDetail = bundle.getString("fileTypeDetail");
            mPresenter.onUploadFiles(fileTypeDetail);
        }

    }

    @Override
    protected CheckUploadFilesPresenter createPresenter() {
        return new CheckUploadFilesPresenter();
    }

    @Override
    public void getUploadFiles(List<CheckUploadFilesBean.ListBean> data) {
        // Clearing first means a null or empty result, including the null sent by the presenter's
        // error path, leaves an empty list instead of stale rows.
        listBeans.clear();
        if (data != null && data.size() > 0) {
            listBeans.addAll(data);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUIEvent(UIEvent event) {
        super.onUIEvent(event);
        switch (event.getEvent()) {
            case "event_refresh_upload_file_page":
                // Only a fragment whose type equals the event message reloads. For example, with
                // two fragments for different types, an event carrying one type refreshes just
                // that one. TextUtils.equals also treats two nulls as equal.
                if(TextUtils.equals(fileTypeDetail,event.getMessage())) {
                    mPresenter.onUploadFiles(fileTypeDetail);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The flag is toggled on the bean itself, so the selection is what getSelectName later
        // reads; only the tapped row is redrawn.
        listBeans.get(position).setSelect(!listBeans.get(position).isSelect());
        mAdapter.notifyItemChanged(position);
    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public ArrayList<JiaoFuWuBean> getSelectName() {
        // Before initView both lists are null, and null is returned.
        if (NameList != null) {
            NameList.clear();
        }
        if (listBeans != null && listBeans.size() > 0) {
            // Each selected item becomes a new JiaoFuWuBean, with fileName stored as originalName.
            // For example, three items with only the second selected yield a one-element list.
            for (CheckUploadFilesBean.ListBean listBean : listBeans) {

                if (listBean.isSelect()) {

                    JiaoFuWuBean jiaoFuWuBean = new JiaoFuWuBean();
                    jiaoFuWuBean.setFrameName(listBean.getFrameName());
                    jiaoFuWuBean.setCreateTime(listBean.getCreateTime());
                    jiaoFuWuBean.setFileSize(listBean.getFileSize());
                    jiaoFuWuBean.setFileTypeDetail(listBean.getFileTypeDetail());
                    jiaoFuWuBean.setOriginalName(listBean.getFileName());
                    jiaoFuWuBean.setFilePath(listBean.getFilePath());

                    NameList.add(jiaoFuWuBean);
                }
            }

        }

        return NameList;
    }
}
