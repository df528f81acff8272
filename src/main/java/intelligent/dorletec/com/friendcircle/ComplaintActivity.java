/*
 * Shows a list of complaint reasons fetched by ComplaintsPresenter and lets the user pick one and
 * submit it against an object. initData reads the target id and the reason-list type from the
 * intent extras and asks the presenter for reasons; success fills the shared list and refreshes
 * the adapter. Tapping a row makes it the only checked item and stores its id in complaintsId. The
 * title-bar right button sends that id, the type and objectId to the presenter, and
 * complaintSuccess shows a dialog that closes the screen. A second button offers to dial a fixed
 * number.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.friendcircle.adapter.ComplaintsAdapter;
import intelligent.dorletec.com.friendcircle.bean.ComplaintsData;
import intelligent.dorletec.com.friendcircle.contact.ComplaintsContacts;
import intelligent.dorletec.com.friendcircle.presenter.ComplaintsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉
 **/

public class ComplaintActivity extends MyBaseRxActivity implements ComplaintsContacts.ComplaintView {
   /**
    * The adapter holds this same instance, so results are cleared and refilled into it rather than
    * replacing it.
    */
   private List<ComplaintsData.DataBean> list;
   private ComplaintsAdapter complaintsAdapter;
   @BindView(R.id.rv_complaints)
   RecyclerView rv_comlaints;
   /**
    * Keeps the value 3 unless the intent carries a TYPE extra.
    */
   private int type=3;
   /**
    * Stays empty when no COMPLAINT_ID extra is given, and is sent as it is to complaint().
    */
   private String objectId ="";
   /**
    * Holds the id of the checked reason, or "" when none is checked; click() refuses to submit
    * while it is empty.
    */
   private String  complaintsId ="";
   public static final  String TYPE = "type";
   public static final String COMPLAINT_ID = "complaint_id";
   @Override
   protected RxPresenter createPresenter()
   {
      return buildPresenter();
   }

   @Override
   protected int getLayoutId()
   {
      return R.layout.activity_complaint;
   }

   @Override
   protected void initViews()
   {
      list = new ArrayList<>();
      rv_comlaints.setLayoutManager(new LinearLayoutManager(this));
      complaintsAdapter = new ComplaintsAdapter(this,R.layout.item_complaint,list);
      rv_comlaints.setAdapter(complaintsAdapter);
      complaintsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
      {
         @Override
         public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position)
         {
            // The row's check box is flipped first, then every item's check flag is rewritten.
            // Only the tapped row keeps true, and only if it is now checked, so at most one reason
            // stays selected. Example: with row 2 checked, tapping row 2 again unchecks it, all
            // flags become false and complaintsId becomes "".
            CheckBox   checkBox = (CheckBox)view.findViewById(R.id.checkBox);
            checkBox.setChecked(!checkBox.isChecked());
            for (int i = 0; i < list.size(); i++)
            {
               if (i==position&&checkBox.isChecked())
               {
                  list.get(i).setCheck(true);
                  complaintsId = list.get(position).getId();

               }else {
                  list.get(i).setCheck(false);
               }
            }
            if (checkBox.isChecked())
            {
               complaintsId = list.get(position).getId();
            }else {
               complaintsId = "";
            }
            // A full refresh redraws every row from the flags just written.
            complaintsAdapter.notifyDataSetChanged();

         }

         @Override
         public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
         {
            return false;
         }
      });
   }
   @OnClick({R.id.tv_title_right,R.id.tv_complaint_notice})
   void click(View view)
   {
      switch(view.getId()){
         case R.id.tv_title_right:
            if (!TextUtils.isEmpty(complaintsId))
            {
               //投诉
               ((ComplaintsPresenter) mPresenter).complaint(objectId,complaintsId,type,"","");
            }else {
               UiUtil.showToast("请选择投诉原因");
            }
            break;
         case R.id.tv_complaint_notice:
            // The dialog shows num with cancel and call buttons. The call button opens the dialer
            // pre-filled with a tel: URI, because ACTION_DIAL does not place the call itself.
            final String num = "4000000000";
            ShowQrCodeDialog.showConfirmDialog(this, "取消", "呼叫", num, new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  Intent intent= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+num));
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(intent);
               }
            });
            break;
         default:
            break;
      }
   }

   @Override
   protected void initData()
   {
      super.initData();
      // The extras are read before the list request, so the request uses the type that was passed
      // in.
      if (getIntent().hasExtra(COMPLAINT_ID)){
         objectId = getIntent().getStringExtra(COMPLAINT_ID);
      }
      if (getIntent().hasExtra(TYPE))
         {
         type=  getIntent().getIntExtra(TYPE, 0);
      }
      ((ComplaintsPresenter) mPresenter).getComplaintList(type);

   }

   @Override
   public void complaintSuccess()
   {
      ShowQrCodeDialog.showConfirmDialog(this, "投诉成功", new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            finish();
         }
      });
   }

   @Override
   public void success(List<ComplaintsData.DataBean> data)
   {
      // A null or empty result leaves the current list and the current selection as they are.
      if (data!=null&&data.size()>0)
      {
         list.clear();
         list.addAll(data);
         complaintsAdapter.notifyDataSetChanged();
      }
   }

   /**
    * createPresenter returns this ComplaintsPresenter, which is the type the casts on mPresenter
    * expect.
    */
   protected ComplaintsPresenter buildPresenter() {
      return new ComplaintsPresenter();
   }
}
