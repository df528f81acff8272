/*
 * Binds a service repair chat message. The message content is parsed into a ChatBugMessageBean,
 * whose fields fill the platform, project, sender, designer and fixer labels, a remark block, the
 * title, the body and the time. The message state decides the look: state "2" gives a disabled
 * title color and a view-details button, while any other state gives the normal color and a handle
 * button. Both buttons open the bean's BLurl in SimpleWebActivity. Forward and delete post
 * UIEvents carrying the message. Every web link casts mContext to Activity, so the delegate must
 * be built with an Activity context.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatBugMessageBean;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * 聊天消息 服务报修
 */

public abstract class BaseBugMessageDelegate extends CommonMessageDelegate {

    protected BaseBugMessageDelegate(Context context, int type, List<ChatMessageBean> datas, String
            chatId, NewChatAdapter adapter) {
        super(context, type, datas, chatId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean bean, int position) {
        // Base binding runs first. The lines after it force the action row visible and hide the
        // like, collect and download icons, which leaves only forward and delete for this message
        // type.
        super.convert(holder, bean, position);

        final TextView noteTitle = holder.getView(R.id.tv_note_type);
        final TextView noteInfo = holder.getView(R.id.tv_note_content);
        final TextView noteTime = holder.getView(R.id.tv_note_time);
        final TextView workRemark = holder.getView(R.id.tv_work_remark);
        final TextView workRemarkDetail = holder.getView(R.id.tv_work_remark_detail);
        final LinearLayout workRemarkLL = holder.getView(R.id.ll_work_remark);
        final TextView lookDeatil = holder.getView(R.id.tv_look_detail);
        final TextView done = holder.getView(R.id.tv_done);
        final TextView alreadyComplete = holder.getView(R.id.tv_already_complete);
        final TextView projectName = holder.getView(R.id.tv_project_name);
        final TextView projectManage = holder.getView(R.id.tv_project_manage);
        final TextView check = holder.getView(R.id.tv_check);
        final TextView noteName = holder.getView(R.id.tv_note_name);

        final ImageView forward = holder.getView(R.id.iv_forward);
        final ImageView delete = holder.getView(R.id.iv_delete);
        holder.getView(R.id.rl_item_type4).setVisibility(View.VISIBLE);
        ((LinearLayout) holder.getView(R.id.chat_bottom_rightkey_ll)).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_fabulous).setVisibility(View.GONE);
        holder.getView(R.id.iv_collection).setVisibility(View.GONE);
        holder.getView(R.id.iv_download).setVisibility(View.GONE);

        final ChatBugMessageBean noteMessageBean = GsonUtils.parseJsonWithGson(bean.getContent(), ChatBugMessageBean
                .class);

        // A null bean leaves every field-specific view untouched, including its click listeners.
        if (noteMessageBean != null) {
            alreadyComplete.setText("平台名称：" + StringUtils.getNoEmptyText(noteMessageBean.getAppName()));
            projectName.setText("项目名称：" + StringUtils.getNoEmptyText(noteMessageBean.getProfessionName()));
            // Each person label falls back to 无 when the name is empty after getNoEmptyText. The
            // fixer label uses the same fallback with the condition written the other way round.
            projectManage.setText("发送人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(noteMessageBean.getTrUserName
                    ())) ? "无" : StringUtils.getNoEmptyText(noteMessageBean.getTrUserName())));
            check.setText("设计人：" + (TextUtils.isEmpty(StringUtils.getNoEmptyText(noteMessageBean
                    .getDesignerName
                            ())) ? "无" : StringUtils.getNoEmptyText(noteMessageBean.getDesignerName())));
            noteName.setText("修复人：" + (!TextUtils.isEmpty(StringUtils.getNoEmptyText(noteMessageBean
                    .getAccpUserName())) ? StringUtils.getNoEmptyText(noteMessageBean.getAccpUserName()) : "无"));
            //备注
            if (TextUtils.isEmpty(noteMessageBean.getEndTitle())) {
                workRemarkLL.setVisibility(View.GONE);
            } else {
                workRemarkLL.setVisibility(View.VISIBLE);

                // State "2" hides the detail link even when CKurl is set. Any other state shows it
                // only with a non-empty CKurl; for example, state "1" with an empty CKurl keeps it
                // hidden.
                if (TextUtils.equals("2", noteMessageBean.getMsgState())) {
                    //报修结束  无详情链接
                    workRemarkDetail.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(noteMessageBean.getCKurl())) {
                        workRemarkDetail.setVisibility(View.VISIBLE);
                        workRemarkDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String url = noteMessageBean.getCKurl();
                                // The relative URL is expanded by CoreLib.getTransferFullUrl, and
                                // the profession name becomes the page title.
                                SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url),
                                        StringUtils.getNoEmptyText(noteMessageBean.getProfessionName()));
                            }
                        });
                    } else {
                        workRemarkDetail.setVisibility(View.GONE);
                    }
                }
                workRemark.setText(StringUtils.getNoEmptyText(noteMessageBean.getEndTitle()));

                // LinkMovementMethod lets clickable spans inside the remark text receive taps.
                workRemark.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // mutate() gives this drawable its own state. Setting the color here therefore does
            // not change other views that load the same resource.
            GradientDrawable myGrad = (GradientDrawable) mContext.getResources().getDrawable(R.drawable
                    .im_chat_work_message_title).mutate();
            // State "2" uses the disabled color and shows lookDeatil instead of done. Any other
            // value, including null, shows done in the normal work color.
            if (TextUtils.equals("2", noteMessageBean.getMsgState())) {
                //设置背景颜色
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.color_scene_work_disable));
                noteTitle.setBackground(myGrad);

                done.setVisibility(View.GONE);
                lookDeatil.setVisibility(View.VISIBLE);

                //查看详情文字颜色
                lookDeatil.setTextColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                done.setText("查看");
            } else {
                //设置背景颜色
                myGrad.setColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                noteTitle.setBackground(myGrad);

                lookDeatil.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);

                //办理文字颜色
                done.setTextColor(ContextCompat.getColor(mContext, R.color.color_scene_work));
                done.setText("办理");
            }

            noteTitle.setText(StringUtils.getNoEmptyText(noteMessageBean.getProfessionName()));
            noteInfo.setText(StringUtils.getNoEmptyText(noteMessageBean.getTitle()));
            // deleteYear is called first. When createTime is empty, the next line overwrites its
            // result with 时间未配置.
            noteTime.setText(TimeUtils.deleteYear(noteMessageBean.getCreateTime()));
            if (TextUtils.isEmpty(noteMessageBean.getCreateTime())) noteTime.setText("时间未配置");
            // Both buttons open the same BLurl, and an empty URL makes the tap do nothing.
            lookDeatil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = noteMessageBean.getBLurl();
                    if (!TextUtils.isEmpty(url)) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url),
                                StringUtils.getNoEmptyText(noteMessageBean.getProfessionName()));
                    }
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = noteMessageBean.getBLurl();
                    if (!TextUtils.isEmpty(url)) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url),
                                StringUtils.getNoEmptyText(noteMessageBean.getProfessionName()));
                    }
                }
            });

            // Forward and delete do no work here. Each posts a UIEvent with the whole
            // ChatMessageBean under the key "message", leaving the action to whatever receives
            // these event names.
            forward.setOnClickListener(v -> {
                new UIEvent("event_jiaofuwu_message_show_url")
                        .putExtra("message", bean)
                        .post();
            });

            delete.setOnClickListener(v -> {
                new UIEvent("event_jiaofuwu_message_delete_url")
                        .putExtra("message", bean)
                        .post();
            });
        }

    }
}
