/*
 * Renders a chat message whose JSON content describes a work-node filing, either a node report
 * (replyType "1") or a node to-do item (replyType "2"). convert first resets the recycled row's
 * shared buttons and panels, then parses the content and fills one of the two layouts, delegating
 * the report's text fields and priority colours to workFiling. Click handlers open web pages
 * through SimpleWebActivity, routing the report's read button through the inherited approvePromiss
 * permission check when the message carries a data id. Forward and delete clicks post UIEvents
 * carrying the message for other code to handle.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.FilingMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

public abstract class BaseFilingNodeMessageDelegate extends CommonMessageDelegate {

    protected BaseFilingNodeMessageDelegate(Context mContext, int type, List<ChatMessageBean> chatMessageBeans, String groupId, NewChatAdapter adapter) {
        super(mContext, type, chatMessageBeans, groupId, adapter);
    }


    @Override
    public void convert(ViewHolder helper, ChatMessageBean item, int position) {
        // The superclass binding runs first so the shared row parts are set before this delegate
        // overwrites the filing-specific views.
        super.convert(helper, item, position);
        TextView tv_note_type = helper.getView(R.id.tv_note_type);
        TextView tv_note_content = helper.getView(R.id.tv_note_content);

        LinearLayout ll_filing = helper.getView(R.id.ll_filing);
        TextView tv_plat_from = helper.getView(R.id.tv_plat_from);
        TextView tv_flow_name = helper.getView(R.id.tv_flow_name);
        TextView tv_project_manage = helper.getView(R.id.tv_project_manage);
        TextView tv_check = helper.getView(R.id.tv_check);
        TextView tv_note_name = helper.getView(R.id.tv_note_name);
        TextView tv_already_complete = helper.getView(R.id.tv_already_complete);
        TextView tv_unfinishedBusiness = helper.getView(R.id.tv_unfinishedBusiness);
        TextView tv_everythingIsNormal = helper.getView(R.id.tv_everythingIsNormal);
        TextView tv_abnormalFailure = helper.getView(R.id.tv_abnormalFailure);
        TextView tv_thereIsAProblem = helper.getView(R.id.tv_thereIsAProblem);
        TextView tv_solveTheProblems = helper.getView(R.id.tv_solveTheProblems);
        TextView tv_note_time = helper.getView(R.id.tv_note_time);
        TextView tv_look_detail = helper.getView(R.id.tv_look_detail);
        // The row's view holder can be reused for another message, so the label and listener are
        // reset here; if the content is empty or fails to parse, the button stays at "查看" with no
        // click action.
        tv_look_detail.setText("查看");
        tv_look_detail.setOnClickListener(null);

        LinearLayout ll_upcoming = helper.getView(R.id.ll_upcoming);
        TextView tv_from_plat_upcoming = helper.getView(R.id.tv_from_plat);
        TextView tv_project_name_upcoming = helper.getView(R.id.tv_project_name);
        TextView tv_upcoming_content_upcoming = helper.getView(R.id.tv_upcoming_content);

        LinearLayout item_chat_filing_bottom_ll = helper.getView(R.id.item_chat_filling_bottom_ll);
        TextView tv_bottom_tv = helper.getView(R.id.tv_bottom_tv);
        TextView tv_bottom_look_detail = helper.getView(R.id.tv_bottom_look_detail);
        // The bottom completion strip starts hidden and is shown only in the report branch, so
        // to-do rows never display one left over from an earlier binding.
        item_chat_filing_bottom_ll.setVisibility(View.GONE);

        LinearLayout chat_bottom_rightkey_ll = helper.getView(R.id.chat_bottom_rightkey_ll);
        View iv_fabulous = helper.getView(R.id.iv_fabulous);
        // Like, collect and download actions are hidden for every filing message; only forward and
        // delete are used.
        iv_fabulous.setVisibility(View.GONE);
        View iv_collection = helper.getView(R.id.iv_collection);
        iv_collection.setVisibility(View.GONE);
        View iv_download = helper.getView(R.id.iv_download);
        iv_download.setVisibility(View.GONE);
        ImageView iv_forward = helper.getView(R.id.iv_forward);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // Cleared here and set again further down only after a successful parse, so a recycled row
        // never forwards or deletes the message it showed before.
        iv_forward.setOnClickListener(null);
        iv_delete.setOnClickListener(null);

        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            FilingMessageBean filingMessageBean = GsonUtils.parseJsonWithGson(content, FilingMessageBean.class);
            if (filingMessageBean != null) {
                // Each replyType selects which panel is visible: "1" shows the filing panel and
                // the time, "2" shows the to-do panel and hides the time.
                if (TextUtils.equals(filingMessageBean.getReplyType(), "1")) {//节点报备
                    ll_upcoming.setVisibility(View.GONE);
                    ll_filing.setVisibility(View.VISIBLE);
                    tv_note_time.setVisibility(View.VISIBLE);
                    workFiling(tv_note_type, //节点报备
                            tv_note_content, tv_already_complete, tv_unfinishedBusiness, tv_everythingIsNormal,
                            tv_thereIsAProblem, tv_abnormalFailure, tv_solveTheProblems, tv_note_time,
                            tv_look_detail, tv_plat_from, tv_flow_name, tv_project_manage, tv_check, tv_note_name, filingMessageBean);
                    // A workType of "1" gives the submitted wording, and any other value,
                    // including null, gives the approved wording.
                    tv_bottom_tv.setText("节点完成说明："+(TextUtils.equals("1",filingMessageBean.getWorkType())?"已提交报备":"报备审核通过"));

                    // the open url takes precedence over the work item url
                    String bottomUrl = StringUtils.getNoEmptyText(filingMessageBean.getWorkItemUrl());
                    if (!TextUtils.isEmpty(filingMessageBean.getOpenUrl())) {
                        bottomUrl = filingMessageBean.getOpenUrl();
                    }
                    // The bottom link is hidden and unbound only when both the open URL and the
                    // work item URL are empty.
                    tv_bottom_look_detail.setVisibility(TextUtils.isEmpty(bottomUrl) ? View.GONE : View.VISIBLE);
                    if (TextUtils.isEmpty(bottomUrl)) {
                        tv_bottom_look_detail.setOnClickListener(null);
                    } else {
                        // The handler checks the open URL again at click time instead of reusing
                        // bottomUrl, so it can tell which of the two sources produced the link.
                        tv_bottom_look_detail.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(filingMessageBean.getOpenUrl())) {
                                SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                                SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(filingMessageBean.getOpenUrl()), item.getSendId());
                            } else {
                                String workItemUrl = StringUtils.getNoEmptyText(filingMessageBean.getWorkItemUrl());
                                // Both substrings must be present. For a URL containing
                                // "upload-download" and "fileid=abc", the fileid parameter "abc"
                                // builds the base URL plus "/cme-sso-app/space/transform?id=abc".
                                // This branch does not assign SimpleWebActivity.describe, so that
                                // static field keeps whatever value it was last given.
                                if (workItemUrl.contains("fileid=") && workItemUrl.contains("upload-download")) {
                                    // uploaded files are opened through the space transform page
                                    String fileId = (String) StringUtils.getUrlParams(workItemUrl).get("fileid");
                                    String transformUrl = CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/cme-sso-app/space/transform?id=" + fileId);
                                    SimpleWebActivity.startActivity((Activity) mContext, transformUrl, "fileName");
                                } else {
                                    SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(workItemUrl), item.getSendId());
                                }
                            }
                        });
                    }
                    item_chat_filing_bottom_ll.setVisibility(View.VISIBLE);

                    // The button reads "验收" only when all three hold: workType is "1", the current
                    // user is in the user list, and the current user is the acceptor. Otherwise it
                    // reads "阅读".
                    if (TextUtils.equals("1", filingMessageBean.getWorkType())
                            && filingMessageBean.getUserLists().contains(CoreLib.getCurrentUserId())
                            && TextUtils.equals(filingMessageBean.getAcceptor(), CoreLib.getCurrentUserId())) {
                        tv_look_detail.setText("验收");
                    } else {
                        tv_look_detail.setText("阅读");
                    }
                    tv_look_detail.setOnClickListener(v -> {
                        // Without a data id there is nothing to check permission against, so the
                        // link opens straight away and the return skips the approvePromiss call.
                        if (TextUtils.isEmpty(filingMessageBean.getDataId())) {
                            String detailUrl = StringUtils.getNoEmptyText(filingMessageBean.getLink());
                            SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(detailUrl), item.getSendId());
                            return;
                        }
                        // The message type, converted to a string, travels with the profession,
                        // data and app ids. With permission the link opens in SimpleWebActivity.
                        // Without permission, the returned URL opens through the router's H5 page
                        // if it is non-empty, and otherwise the click does nothing.
                        approvePromiss(String.valueOf(item.getType()), filingMessageBean.getProfessionId(),
                                filingMessageBean.getDataId(), filingMessageBean.getAppId(),
                                new CommonMessageDelegate.PromissResultListener() {
                                    @Override
                                    public void onResult(boolean hasPermission, String url) {
                                        if (hasPermission) {
                                            String detailUrl = StringUtils.getNoEmptyText(filingMessageBean.getLink());
                                            SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(detailUrl), item.getSendId());
                                        } else if (!TextUtils.isEmpty(url)) {
                                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                                        }
                                    }
                                });
                    });

                } else if (TextUtils.equals(filingMessageBean.getReplyType(), "2")) {// 节点待办
                    // To-do rows always use the blue header background whatever their priority,
                    // because workFiling is not called in this branch.
                    tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue_background,null));
                    ll_upcoming.setVisibility(View.VISIBLE);
                    ll_filing.setVisibility(View.GONE);
                    tv_note_time.setVisibility(View.GONE);
                    tv_note_type.setText(mContext.getString(R.string.chat_work_upcoming));
                    tv_note_content.setText(StringUtils.getNoEmptyText(filingMessageBean.getMsgInfo()));
                    tv_from_plat_upcoming.setText(StringUtils.getNoEmptyText(filingMessageBean.getAppName()));
                    tv_project_name_upcoming.setText(StringUtils.getNoEmptyText(filingMessageBean.getProfessionName()));
                    tv_upcoming_content_upcoming.setText(StringUtils.getNoEmptyText(filingMessageBean.getFinishDescribe()));
                    // The to-do link opens without setting describe or passing a sender id, unlike
                    // the report branch.
                    tv_look_detail.setOnClickListener(v -> {
                        String detailNoAuthUrl = StringUtils.getNoEmptyText(filingMessageBean.getLink());
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(detailNoAuthUrl));
                    });
                }



                // Forward and delete only post events with the message attached; whatever
                // subscribes to these event names does the actual work.
                iv_forward.setOnClickListener(v -> {
                    new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", item).post();
                });
                iv_delete.setOnClickListener(v -> {
                    new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", item).post();
                });
            }
        }
    }
    /**
     * Fills the report panel from the parsed bean, and its colour choice also affects the read
     * button's text colour.
     */
    private void workFiling(TextView tv_note_type, //节点报备
                              TextView tv_note_content, TextView tv_already_complete, TextView tv_unfinishedBusiness,
                              TextView tv_everythingIsNormal, TextView tv_thereIsAProblem, TextView tv_abnormalFailure,
                              TextView tv_solveTheProblems, TextView tv_note_time, TextView tv_look_detail, TextView tv_plat_from,
                              TextView tv_flow_name, TextView tv_project_manage, TextView tv_check, TextView tv_note_name, FilingMessageBean filingBean) {
        String priority = filingBean.getPriority();
        // An empty priority and "1" both map to blue, "2" to orange and "3" to red. Any other
        // value sets no colour, so the views keep the colours from their previous binding.
        if (TextUtils.isEmpty(priority)) {//默认普通
            tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue_background,null));
            tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.color_blue_background));
        } else if (TextUtils.equals(priority, "1")) { //普通
            tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue_background,null));
            tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.color_blue_background));
        } else if (TextUtils.equals(priority, "2")) { //紧急
            tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange_bac,null));
            tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.color_orange_bac));
        } else if (TextUtils.equals(priority, "3")) { //特急
            tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_red_urgent,null));
            tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.color_red_urgent));
        }
        tv_note_type.setText(mContext.getString(R.string.chat_work_report));
        tv_note_content.setText(StringUtils.getNoEmptyText(filingBean.getMsgInfo()));
        //设置报备信息的具体每一项详情
        tv_plat_from.setText("平台名称：" + StringUtils.getNoEmptyText(filingBean.getAppName()));
        tv_flow_name.setText("项目名称：" + StringUtils.getNoEmptyText(filingBean.getProfessionName()));
        tv_project_manage.setText("项目经理：" + StringUtils.getNoEmptyText(filingBean.getProjectManager()));
        tv_check.setText("验收人：" + StringUtils.getNoEmptyText(filingBean.getAcceptorName()));
        // A non-empty flow name takes precedence, and the block name is used only when it is
        // empty.
        if (!TextUtils.isEmpty(filingBean.getFlowName())) {
            tv_note_name.setText("流程块名称：" + StringUtils.getNoEmptyText(filingBean.getFlowName()));
        } else {
            tv_note_name.setText("流程块名称：" + StringUtils.getNoEmptyText(filingBean.getBlockName()));
        }

        // The getters that feed these rows do not line up with their labels one to one. For
        // example, the finish description fills the start row and the not-finished value fills the
        // completed row, so a change here must keep that pairing.
        tv_already_complete.setText("开始工作项: " + StringUtils.getNoEmptyText(filingBean.getFinishDescribe()));
        tv_unfinishedBusiness.setText("完成工作项: " + StringUtils.getNoEmptyText(filingBean.getNotFinish()));
        tv_everythingIsNormal.setText("未完工作项: " + StringUtils.getNoEmptyText(filingBean.getIsOk()));
        tv_abnormalFailure.setText("异常故障: " + StringUtils.getNoEmptyText(filingBean.getIsAbnormal()));
        //显示存在问题的逻辑
        if (TextUtils.isEmpty(filingBean.getIsProblem())) {
            tv_thereIsAProblem.setText("存在问题: ");
        } else {
            tv_thereIsAProblem.setText("存在问题: " + StringUtils.getNoEmptyText(filingBean.getIsProblem()));
        }
        tv_solveTheProblems.setText("解决方法: " + StringUtils.getNoEmptyText(filingBean.getSolution()));
        // deleteYear receives the raw create time before the non-empty guard is applied.
        tv_note_time.setText(StringUtils.getNoEmptyText(TimeUtils.deleteYear(filingBean.getCreateTime())));
    }





}
