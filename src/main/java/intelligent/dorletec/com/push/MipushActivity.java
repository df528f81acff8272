/*
 * Handles a tap on a push notification through the Umeng click-activity base class. onMessage
 * takes the payload JSON from the "body" extra and parses it into a NotificationMessageBean. It
 * passes the jump parameter and the message id to NotificationUtils.dealNotificationClick, then
 * closes itself after one second.
 */
package intelligent.dorletec.com.push;

import android.content.Intent;
import android.os.Bundle;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.umeng.message.UmengNotifyClickActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.NotificationUtils;
import intelligent.dorletec.com.utils.bean.NotificationMessageBean;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MipushActivity extends UmengNotifyClickActivity {
    private static final String TAG = "OneLog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtils.i(TAG,body);
        dealClickListener(body);
    }

    private void dealClickListener(String body){
        NotificationMessageBean bean = GsonUtils.parseJsonWithGson(body,NotificationMessageBean.class);
        // Both values stay empty when the body fails to parse or has no extra, and the click is
        // still forwarded with the empty strings.
        String parameter = ""; //需要跳转的参数
        String msg_id = "";//友盟用于点击量统计
        if(bean != null && bean.getExtra() != null){
            // msg_id is read only when an extra is present, so a message with an id but no extra
            // still reports an empty id.
            msg_id = bean.getMsg_id();
            parameter = bean.getExtra().getParameter();
        }
        LogUtils.i("lmz","MiPushActivity点击的小米消息:"+parameter);
        NotificationUtils.dealNotificationClick(this,parameter,msg_id);

        // The timer emits once after one second, and onNext runs on the main thread, where
        // finish() is called. The activity therefore stays open for that second after the click
        // has been handed off.
        Observable.timer(1,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        finish();
                    }
                });
    }
}
