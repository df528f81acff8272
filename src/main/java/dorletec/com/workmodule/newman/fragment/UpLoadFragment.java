/*
 * Shows the uploaded files of one file type in a single-selection list. A factory stores the type
 * in the fragment arguments, and initData reads it and asks the presenter to load. getUploadFiles
 * then refills the shared list that the adapter displays. A refresh UI event reloads only when its
 * message names this fragment's type. A tap moves the adapter's selection, which getSelectName
 * reads later.
 */
package dorletec.com.workmodule.newman.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.UploadFilesBean;
import dorletec.com.workmodule.newman.adapter.UpLoadFilesAdapter;
import dorletec.com.workmodule.newman.contract.IUploadFilesContract;
import dorletec.com.workmodule.newman.presenter.UploadFilesPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpLoadFragment extends MyBaseRxFragment<UploadFilesPresenter> implements IUploadFilesContract.IView, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Owned here and handed to the adapter, so filling this list in place is what the adapter
     * shows.
     */
    private ArrayList<UploadFilesBean.ListBean> listBeans;
    private UpLoadFilesAdapter mAdapter;
    private String fileTypeDetail;

    public static UpLoadFragment newFragment(String fileType) {
        UpLoadFragment fragment = new UpLoadFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initData reads.
        bundle.putString("fileTypeDetail", fileType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_up_load;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listBeans = new ArrayList<UploadFilesBean.ListBean>();
        mAdapter = new UpLoadFilesAdapter(getActivity(),listBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments no load is requested, and fileTypeDetail stays null.
        if (arguments!=null){
            fileTypeDetail = arguments.getString("fileTypeDetail");
            mPresenter.onUploadFiles(fileTypeDetail);
        }
    }

    @Override
    protected UploadFilesPresenter createPresenter() {
        return new UploadFilesPresenter();
    }
    @Override
    public void onUIEvent(UIEvent uiEvent) {
        super.onUIEvent(uiEvent);
        switch (uiEvent.getEvent()){
            case "event_refresh_upload_file_page":
                // TextUtils.equals treats two nulls as equal. With fragments for types A and B
                // open, a refresh whose message is B reloads only the B fragment.
                if (TextUtils.equals(fileTypeDetail,uiEvent.getMessage())){
                    mPresenter.onUploadFiles(fileTypeDetail);
                }
                break;
        }
    }

    @Override
    public void getUploadFiles(List<UploadFilesBean.ListBean> resultList) {
        // Cleared first, so a null or empty result leaves an empty list rather than stale rows.
        listBeans.clear();
        if (resultList!=null&&resultList.size()>0){
            listBeans.addAll(resultList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        mAdapter.setSelPosition(position);
    }

    public String getSelectName(){
        String fileName="";
        // Returns an empty string when nothing is listed. Otherwise it relies on the adapter's
        // selected position being a valid index into listBeans.
        if (listBeans!=null&&listBeans.size()>0){
            int selPosition = mAdapter.getSelPosition();
            fileName = listBeans.get(selPosition).getFileName();
        }
        return fileName;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
