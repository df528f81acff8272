/*
 * Shows a list of organisation entries in a full-width dialog pinned to the bottom of the screen,
 * and reports which entry the user taps. The list travels in the fragment arguments under the key
 * "data". onCreateDialog copies it into mData before onCreateView builds the adapter over that
 * same list, so the adapter rows and the click handler index the same ArrayList. refreshaData
 * edits that list in place and notifies the adapter. mAdapter is only assigned while the view is
 * built, so refreshaData needs the view to exist first.
 */
package dorletec.com.immodule.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.GroupNoticeOrgListAdapter;
import dorletec.com.immodule.chatsign.bean.CompanyOrgListBean;

import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyLinearLayoutManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * <pre>
 *     desc     : 底部列表弹窗
 * </pre>
 */
public class BottomDialog extends DialogFragment implements MultiItemTypeAdapter.OnItemClickListener,View.OnClickListener{

    /**
     * Assigned only in createView; refreshaData calls notifyDataSetChanged on it.
     */
    private GroupNoticeOrgListAdapter mAdapter;
    /**
     * Backing list handed to the adapter. onItemClick looks entries up in it by row position, so
     * its contents must match what the adapter shows.
     */
    private ArrayList<CompanyOrgListBean> mData;



    /**
     * Stores the list in the arguments bundle as a Serializable so onCreateDialog can read it back
     * through getArguments. A dialog built with the plain constructor has no arguments and shows
     * an empty list.
     */
    public static BottomDialog getInstance(ArrayList<CompanyOrgListBean> data) {
        BottomDialog bottomDialog = new BottomDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        bottomDialog.setArguments(bundle);
        return bottomDialog;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies setStyle only when it is called before onCreateDialog, so it is
        // set here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width fills the screen and height wraps the list.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //去掉窗口背景
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A window feature has to be requested before content is attached, and the view returned
        // below is attached after this method.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //显示在底部并铺满宽度
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return createView(inflater,container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before onCreateView in the DialogFragment lifecycle, so mData is filled before
        // createView hands it to the adapter.
        Bundle bundle = getArguments();
        if (null != bundle ){
            // Unchecked cast of what getInstance stored under "data"; a missing key yields null
            // and leaves mData untouched.
            ArrayList<CompanyOrgListBean> data = (ArrayList<CompanyOrgListBean>) bundle.getSerializable("data");
            if (null !=data){
                if (null == mData){
                    mData = new ArrayList<>();
                }
                // Replaces rather than appends, so a repeated call on the same instance does not
                // add the entries again.
                mData.clear();
                mData.addAll(data);
            }
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     *  加载布局
     * @param inflater
     * @param container
     * @return
     */
    private View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout holding the RecyclerView and the tv_org_choose view; a click on that
        // view dismisses the dialog.
        View view = inflater.inflate(R.layout.bottom_popuwindow,container);
        RecyclerView rv_org = (RecyclerView) view.findViewById(R.id.recycle_org_choose);
        view.findViewById(R.id.tv_org_choose).setOnClickListener(this);
        rv_org.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rv_org.addItemDecoration(new DividerDecoration(getActivity()));
        // Covers the case with no data argument, so the adapter gets an empty list rather than
        // null.
        if (null == mData){
            mData = new ArrayList<>();
        }
        // mData is passed here and later edited in place by refreshaData, which then calls
        // notifyDataSetChanged.
        mAdapter = new GroupNoticeOrgListAdapter(getActivity(),mData);
        rv_org.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
       // Only tv_org_choose is registered with this listener, so any click that reaches here
       // closes the dialog.
       dismiss();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (null != onItemClickListener){
            onItemClickListener.onItemClick(mData.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     * Single callback receiver; each call to the setter replaces the previous one.
     */
    private  OnItemClickListener onItemClickListener;
    public   void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;

    }
    /**
     * Receives the tapped organisation entry itself rather than its position.
     */
    public interface OnItemClickListener{
        void  onItemClick(CompanyOrgListBean companyOrgListBean);
    }

    /**
     *  刷新数据
     * @param data
     */
    public  void  refreshaData(ArrayList<CompanyOrgListBean> data){
        if (null == mData){
            mData = new ArrayList<>();
        }

        // Clear then addAll replaces the contents: given three entries, mData ends with exactly
        // those three, whatever it held before.
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

}
