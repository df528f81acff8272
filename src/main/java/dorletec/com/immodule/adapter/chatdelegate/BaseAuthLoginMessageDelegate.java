/*
 * Binds a web-login authorization chat message. The message content is parsed from JSON into an
 * AuthLoginBean, whose fields fill the title, description, account, MAC address, applicant, time
 * and two action labels. A request sent more than two minutes ago is shown as expired, with only
 * one button left visible. Tapping either button sends a request through CommonHttpUtils.setAllow
 * with the bean's first or second URL. A successful response switches the card to the same expired
 * display.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.AuthLoginBean;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;

import java.util.List;

/**
 * 网页登录授权消息模板
 */

public abstract class BaseAuthLoginMessageDelegate extends CommonMessageDelegate {

    protected BaseAuthLoginMessageDelegate(Context context, int type, List<ChatMessageBean> datas, String
            chatId, NewChatAdapter adapter) {
        super(context, type, datas, chatId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean bean, int position) {
        // The superclass binds its own parts of the item first; this method then fills only the
        // authorization card's views.
        super.convert(holder, bean, position);
        final TextView noteTitle = holder.getView(R.id.tv_note_type);
        final TextView noteInfo = holder.getView(R.id.tv_note_content);
        final TextView accountNum = holder.getView(R.id.tv_account);
        final TextView macAddress = holder.getView(R.id.tv_mac);
        final TextView check = holder.getView(R.id.tv_check);
        final TextView noteTime = holder.getView(R.id.tv_note_time);
        final TextView notAllow = holder.getView(R.id.tv_not_allow);
        final TextView allow = holder.getView(R.id.tv_allow);

        // A null result from parsing skips the whole card binding below, including the click
        // listeners.
        final AuthLoginBean authLoginBean = GsonUtils.parseJsonWithGson(bean.getContent(), AuthLoginBean.class);
        if (authLoginBean != null) {
            // Only a non-empty color string is applied. It must be in a form Color.parseColor
            // accepts, such as #RRGGBB, or that call throws.
            if (!TextUtils.isEmpty(authLoginBean.getTitleColor())) {
                noteTitle.setBackgroundColor(Color.parseColor(authLoginBean.getTitleColor()));
            }
            noteTitle.setText(StringUtils.getNoEmptyText(authLoginBean.getTitle()));
            noteInfo.setText(StringUtils.getNoEmptyText(authLoginBean.getMsgInfo()));
            accountNum.setText("账号:" + StringUtils.getNoEmptyText(authLoginBean.getAccountNum()));
            macAddress.setText("MAC地址:" + StringUtils.getNoEmptyText(authLoginBean.getMacAddress()));
            check.setText("申请人:" + StringUtils.getNoEmptyText(authLoginBean.getApplyUserName()));
            // The year is removed from the send time before it is shown. The same shortened string
            // is then converted to milliseconds for the expiry check, so the display and the check
            // use identical text.
            String sendTime = StringUtils.getNoEmptyText(TimeUtils.deleteYear(authLoginBean.getSendTime()));
            long time = FormatUtils.stringAuthLoginToLong(sendTime);
            noteTime.setText(sendTime);
            allow.setText(StringUtils.getNoEmptyText(authLoginBean.getLinkTitle1()));
            notAllow.setText(StringUtils.getNoEmptyText(authLoginBean.getLinkTitle2()));
            // The window is 2 * 60 * 1000 = 120000 ms. A message sent 3 minutes ago gives 180000 >
            // 120000 and is shown expired; one sent 90 seconds ago gives 90000 and keeps both
            // buttons. Both branches set visibility, so the result never depends on the views'
            // earlier state.
            if (System.currentTimeMillis() - time > 2 * 60 * 1000) {
                //失效了
                notAllow.setVisibility(View.GONE);
                allow.setText("已失效");
            } else {
                notAllow.setVisibility(View.VISIBLE);
            }

            // Approve sends url1. The card changes to expired only when the response reports
            // success, so a failed call leaves both buttons as they were.
            allow.setOnClickListener(v -> {
                String url = StringUtils.getNoEmptyText(authLoginBean.getUrl1());
                CommonHttpUtils.setAllow(url).subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        if (objectBaseModule.isSuccess()) {
                            notAllow.setVisibility(View.GONE);
                            allow.setText("已失效");
                        }
                    }
                });
            });
            // Reject goes through the same setAllow call with url2 and ends in the same expired
            // display on success.
            notAllow.setOnClickListener(v -> {
                String url = StringUtils.getNoEmptyText(authLoginBean.getUrl2());
                CommonHttpUtils.setAllow(url).subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        if (objectBaseModule.isSuccess()) {
                            notAllow.setVisibility(View.GONE);
                            allow.setText("已失效");
                        }
                    }
                });
            });
        }

    }
}
