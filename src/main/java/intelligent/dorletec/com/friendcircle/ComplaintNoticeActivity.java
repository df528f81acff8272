/*
 * On creation, fetches the complaint notice from HttpUtils.lookComplainDetails on an io thread. On
 * the main thread it puts the notice's title and content into the two bound text views. The
 * subscription is kept so that onDestroy can cancel a request that is still pending.
 */
package intelligent.dorletec.com.friendcircle;

import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.friendcircle.bean.ComplaintNotice;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 投诉须知界面
 **/

public class ComplaintNoticeActivity extends CommonBaseActivity
{

   @BindView(R.id.tv_title)
   TextView tv_title;
   @BindView(R.id.tv_content)
   TextView tv_content;
   private Subscription mSubscription;
   @Override
   protected int getLayoutId()
   {
      return R.layout.activity_complaint_notice;
   }

   @Override
   protected void initViews()
   {
      mSubscription = HttpUtils.lookComplainDetails()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new MySubscribe<ComplaintNotice>() {
                 @Override
                 public void onNext(ComplaintNotice complaintNotice)
                 {
                    String message = complaintNotice.getMessage();
                    // The views are filled only when the message contains "请求成功" and data is not
                    // null; otherwise they keep their layout text. Error handling is left to
                    // MySubscribe.
                    if (message.contains("请求成功"))
                    {
                       ComplaintNotice.DataBean data = complaintNotice.getData();
                       if (data!=null)
                       {
                          tv_title.setText(data.getTitle());
                tv_content.setText(data.getContent());
                       }
                    }
                 }
               });
   }

   @Override
   protected void onDestroy()
   {
      // Unsubscribing before super.onDestroy stops onNext from touching the views of a destroyed
      // activity.
      if (mSubscription != null && !mSubscription.isUnsubscribed())
      {
         mSubscription.unsubscribe();
      }
      super.onDestroy();
   }
}
