/*
 * Builds a menu screen whose title and entries depend on which one of a set of string extras the
 * launching Intent carries, then sends each tapped entry to a native screen or to a web page.
 * initView checks the extras in a fixed order and fills list with TimeManageBean title/address
 * pairs for the first non-empty one. It then hands that list to UniversalAdministrationAdapter
 * inside a vertical RecyclerView. The adapter's click callback looks the tapped entry up in the
 * same list by position: a few titles open screens through ARouterUtils, the rest open their
 * stored address through goWebPage, and entries with an empty address only show a toast.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.UniversalAdministrationAdapter;
import dorletec.com.personalinfomodule.mine.bean.TimeManageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.ArrayList;

/**
 * @description: 通用管理
 */
@Route(path = "/PersonalInfoModule/UniversalAdministrationActivity")
public class UniversalAdministrationActivity extends CommonBaseActivity
{

    /**
     * Despite its name this is the RecyclerView that shows the menu entries; it is found in
     * initView and given a vertical LinearLayoutManager there.
     */
    private RecyclerView mRelativeLayout;
    /**
     * Entries for the current screen, built once in initView; the click callback indexes into it
     * with the adapter position, so entries must not be reordered or removed without also updating
     * the adapter.
     */
    private ArrayList<TimeManageBean> list;
    /**
     * Adapter built over list after every entry has been added; it also reports taps back through
     * its Onclick callback.
     */
    private UniversalAdministrationAdapter adapter;

    /**
     * Supplies the layout resource to CommonBaseActivity, which must contain the relativeLayout
     * RecyclerView and the iv_title_right view that initView looks up.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_administration_universal;
    }

    /**
     * Does all setup: the title-bar close dialog, the choice of menu variant from the Intent
     * extras, the list and adapter wiring, and the tap routing.
     */
    @Override
    protected void initView()
    {
        mRelativeLayout = findViewById(R.id.relativeLayout);
        // The right-hand title icon opens a one-item list dialog; choosing its item is the only
        // path here that closes the screen from that icon.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is created with the single entry "确定", and the listener below
                // compares against the same literal, so changing one without the other would stop
                // the dialog from closing the screen.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener()
                {
                    @Override
                    public void onLeftItemClick(int position, String content)
                    {
                        // TextUtils.equals tolerates a null content value, which then simply does
                        // not match and leaves the screen open.
                        if (TextUtils.equals(content, "确定"))
                        {
                            finish();
                        }
                    }
                });
            }
        });
        // Created before the extras are read so that, if no recognised extra is present, the
        // adapter still gets an empty, non-null list and the screen shows no entries.
        list = new ArrayList<>();

        // Each branch below tests one extra key and uses that extra's value as the centre title,
        // so a caller picks both the menu and its heading with a single extra. Only the first
        // non-empty key in this order is used; later keys are ignored even if also present.
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("banliyanshou")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("banliyanshou"));
            // An empty address marks an entry with no page yet; tapping it falls through to the
            // toast in the click handler.
            list.add(TimeManageBean.getContentBean("项目工作块选择", ""));
            // This title and the next are caught by name in the click handler and open the native
            // work list instead, so their stored addresses are never opened from here.
            list.add(TimeManageBean.getContentBean("办理人办理", "http://cms.portal.example/acnid-project-approve/scenarioinfo/handle/list2?appId=#appId&pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("验收人验收", "http://cms.portal.example/acnid-project-approve/scenarioinfo/handle/list2?appId=#appId&pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("项目经理验收", "http://cms.portal.example/acnid-project-approve/scenarioinfo/handle/list2?appId=#appId&pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("分管负责人检查", "http://cms.portal.example/acnid-project-approve/scenarioinfo/handle/list2?appId=#appId&pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("普通管理员管理", "http://cms.portal.example/acnid-project-approve/bsys/bsysrole/listAppRolePage"));
            list.add(TimeManageBean.getContentBean("超级管理员管理", "http://cms.portal.example/acnid-project-approve/bsys/bsysrole/listAppRolePage"));
            list.add(TimeManageBean.getContentBean("工作块办理验收平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformWorkblock&flowId=zciid-jfwk001000000000000guru1597225655426643244"));
            // The same meeting-creation entry is appended as the last item in most variants; a
            // change to its address has to be repeated in each branch that lists it.
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));

        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("jiaofuwutongji")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("jiaofuwutongji"));
            list.add(TimeManageBean.getContentBean("交付物统计看板", "http://cms.portal.example/acnid-project-approve/app/history/getAcceptanceList?boardFlag=11"));
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("kaoqinguanli")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("kaoqinguanli"));
            // These three titles are caught by name in the click handler and open the group sign
            // screen, so their empty addresses never reach the toast.
            list.add(TimeManageBean.getContentBean("考勤签到完成", ""));
            list.add(TimeManageBean.getContentBean("拍照定位完成", ""));
            list.add(TimeManageBean.getContentBean("刷脸定位完成", ""));
            list.add(TimeManageBean.getContentBean("基础考勤生成", "http://cms.portal.example/attence-clock-web/attence/detail/board/basic"));
            list.add(TimeManageBean.getContentBean("上传交付物统计", "http://cms.portal.example/acnid-project-approve//assessment/deliverables/list?appId=#appid&pfId=#pfid&sceneId=#sceneid&professionId=#professionid&flowId=#flowid&types=2"));
            list.add(TimeManageBean.getContentBean("会议交付物统计", "http://cms.portal.example/meeting-tool-web/meeting-board/list?scoreType=0"));
            list.add(TimeManageBean.getContentBean("日常交付物统计", "http://cms.portal.example/acnid-project-approve/app/history/getAcceptanceList?boardFlag=11"));
            list.add(TimeManageBean.getContentBean("平台交付物统计", "http://cms.portal.example/acnid-project-approve/app/history/getAcceptanceList?boardFlag=11"));
            list.add(TimeManageBean.getContentBean("交付物总统计", "http://cms.portal.example/acnid-project-approve/app/history/getAcceptanceList?boardFlag=11"));
            list.add(TimeManageBean.getContentBean("有效考勤生成", "http://cms.portal.example/attence-clock-web/attence/detail/board/outside"));
            list.add(TimeManageBean.getContentBean("月考勤汇总", "http://cms.portal.example/attence-clock-web/attence/detail/board/create"));
            // Has no address and no name-based route, so tapping it only shows the toast.
            list.add(TimeManageBean.getContentBean("年考勤汇总", ""));
            list.add(TimeManageBean.getContentBean("考勤管理平台", "http://cms.portal.example/attence-clock-web/attence/detail/board/create"));
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("zhuzhishenfenpeizhi")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("zhuzhishenfenpeizhi"));
            list.add(TimeManageBean.getContentBean("组织身份引入", "http://cms.portal.example/acnid-project-approve/circlestructure/businesscirclestructure/new/list?isDelete=0&isAddressBook=1&pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("组织架构商圈岗位选择", "http://cms.portal.example/acnid-project-approve/circlestructure/businesscirclestructure/new/list?isDelete=0&isAddressBook=2&pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("产品商圈好友选择", "http://cms.portal.example/acnid-project-approve/circlestructure/businesscirclestructure/new/list?isDelete=0&isAddressBook=3&pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("社会化商圈好友选择", "http://cms.portal.example/acnid-project-approve/circlestructure/businesscirclestructure/new/list?isDelete=0&isAddressBook=4&pfId=#pfId"));
            // Unlike the neighbouring entries, this address carries a fixed pfId value instead of
            // a #pfId token.
            list.add(TimeManageBean.getContentBean("选择组织架构平台", "http://cms.portal.example/acnid-project-approve/circlestructure/businesscirclestructure/new/list?isDelete=0&isAddressBook=1&pfId=228659633701650432"));
            list.add(TimeManageBean.getContentBean("选择专业平台", "http://cms.portal.example/zciid-deliverable/newstandard/appuser/user/list?pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("选择外展商圈平台", "http://cms.portal.example/zciid-deliverable/newstandard/appuser/user/list?pfId=#pfId&appType=oqmid"));
            list.add(TimeManageBean.getContentBean("组织身份生成", "http://cms.portal.example/acnid-project-approve//manage/bsysuser/index?pfId=#pfId"));
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("xiangmuzuizhongyanshoutongji")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("xiangmuzuizhongyanshoutongji"));
            list.add(TimeManageBean.getContentBean("项目最终验收统计看板", "http://cms.portal.example/acnid-project-approve/planA/board/person/person/list?random=project_final_acceptance"));
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("jixiaokaohetongji")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("jixiaokaohetongji"));
            list.add(TimeManageBean.getContentBean("绩效考核统计看板", "http://cms.portal.example/acnid-project-approve/plan/event/score/board/total/score/list"));
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("nianduzhibiaotongji")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("nianduzhibiaotongji"));
            list.add(TimeManageBean.getContentBean("年度计划统计看板", "http://cms.portal.example/acnid-project-approve/bsys/bsysrogplan/list?typeName=year"));
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("zuzhizhibiaotongji")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("zuzhizhibiaotongji"));
            list.add(TimeManageBean.getContentBean("组织计划统计看板", "http://cms.portal.example/acnid-project-approve/bsys/bsysrogplan/list?typeName=org"));
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("huiyitongji")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("huiyitongji"));
            list.add(TimeManageBean.getContentBean("会议统计看板", "http://cms.portal.example/meeting-tool-web/meeting/list"));
            list.add(TimeManageBean.getContentBean("创建会议", "http://cms.portal.example/meeting-tool-web//meeting/to-save?circleId=#circleId&professionId=#professionId"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("datatechnologymanage")))
        {
            // This variant and the next two list only workbench pages and, unlike the variants
            // above, add no meeting-creation entry at the end.
            getCommonTitle().setTitleCenter(intent.getStringExtra("datatechnologymanage"));
            list.add(TimeManageBean.getContentBean("智能数据技术平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004794guru-flow-1596547828482753268"));
            list.add(TimeManageBean.getContentBean("运营精算平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004812guru-flow-1596548417703709123"));
            list.add(TimeManageBean.getContentBean("运营择优平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004818guru-flow-1596548500978212963"));
            list.add(TimeManageBean.getContentBean("服务器配置平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004827guru-flow-1596548569765935375"));
            list.add(TimeManageBean.getContentBean("智能控制面板平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004837guru-flow-1596548692670728479"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("datasciencemanage")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("datasciencemanage"));
            list.add(TimeManageBean.getContentBean("智能商圈门户", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004884guru-flow-1596549998424834423"));
            list.add(TimeManageBean.getContentBean("智能企业门户", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004893guru-flow-1596550180046419686"));
            list.add(TimeManageBean.getContentBean("智能人门户", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004898guru-flow-1596550284823297671"));
            list.add(TimeManageBean.getContentBean("智能设计平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1004904guru-flow-1596550387238271183"));
            list.add(TimeManageBean.getContentBean("智能场景", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=zciid-jfwk001000000000000guru1596536978436677688"));
            list.add(TimeManageBean.getContentBean("智能应用", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=zciid-jfwk001000000000000guru1596536978447270841"));
            list.add(TimeManageBean.getContentBean("智能办公平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=zciid-jfwk001000000000000guru1596536978459950158"));
            list.add(TimeManageBean.getContentBean("智能设备平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=zciid-jfwk001000000000000guru1596536978471991408"));
            list.add(TimeManageBean.getContentBean("智能智付平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=zciid-jfwk001000000000000guru1596536978482643388"));
            list.add(TimeManageBean.getContentBean("智能生活平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=zciid-jfwk001000000000000guru1596536978490464402"));
            list.add(TimeManageBean.getContentBean("智能档案平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=zciid-jfwk001000000000000guru1596536978497336570"));
        }
        else if (!TextUtils.isEmpty(intent.getStringExtra("groupoperate")))
        {
            getCommonTitle().setTitleCenter(intent.getStringExtra("groupoperate"));
            list.add(TimeManageBean.getContentBean("智能商业外展平台", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1005008guru-flow-1596552653471816651"));
            list.add(TimeManageBean.getContentBean("智能商圈", "http://cms.portal.example/acnid-project-approve/board/workbench/list?appId=approveplatformBusinessmanage&pfId=228659633701650432&flowId=iaiid-app-develop1005009guru-flow-1596552672134595603"));
        }
        // The adapter is created only after the if/else chain, so it always receives the complete
        // list for whichever branch ran.
        adapter = new UniversalAdministrationAdapter(UniversalAdministrationActivity.this, list);
        mRelativeLayout.setLayoutManager(new LinearLayoutManager(UniversalAdministrationActivity.this));
        mRelativeLayout.setAdapter(adapter);
        // Asks the adapter to redraw from list; the list is not changed after this point.
        adapter.notifyDataSetChanged();
        // Routes taps by the entry's title, not its position, so the same handler works for every
        // menu variant built above.
        adapter.setOnclick(new UniversalAdministrationAdapter.Onclick()
        {
            @Override
            public void onItemOnclick(int position)
            {
                // Reads from the activity's own list, which assumes the adapter position lines up
                // with the order the entries were added in.
                String title = list.get(position).getTitle();
                // Titles are compared as exact literals, so a title edited in one of the branches
                // above must be edited here too or that entry falls back to its stored address.
                if (TextUtils.equals(title, "考勤签到完成"))
                {
                    // The three sign-related titles all open the same group sign screen with two
                    // empty arguments; nothing distinguishes them here.
                    ARouterUtils.getIMARouter().goGroupSignActivity("","");
                }
                else if (TextUtils.equals(title, "拍照定位完成"))
                {
                    ARouterUtils.getIMARouter().goGroupSignActivity("","");
                }
                else if (TextUtils.equals(title, "刷脸定位完成"))
                {
                    ARouterUtils.getIMARouter().goGroupSignActivity("","");
                }
                else if (TextUtils.equals(title, "办理人办理"))
                {
                    // Both handling titles open the same work list screen, with "工作消息" as the
                    // second argument and the other three left empty.
                    ARouterUtils.getWorkARouter().goWorkListActivity("","工作消息", "", "");
                }
                else if (TextUtils.equals(title, "验收人验收"))
                {
                    ARouterUtils.getWorkARouter().goWorkListActivity("","工作消息", "", "");
                }
                else
                {
                    // Any other title uses its stored address. For example, tapping "月考勤汇总" in the
                    // attendance variant matches none of the names above, finds a non-empty
                    // address, and opens it through goWebPage with that title.
                    String contentUrl = list.get(position).getContentUrl();
                    if (!TextUtils.isEmpty(contentUrl))
                    {
                        goWebPage(contentUrl, title);
                    }
                    else
                    {
                        // Reached for entries whose address is empty, such as "项目工作块选择" or
                        // "年考勤汇总"; the screen stays where it is.
                        UiUtil.showToast("正在开发，敬请期待");
                    }
                }
            }
        });


    }

    /**
     * Opens the stored address in SimpleWebActivity, with the tapped entry's title as the page
     * title.
     */
    private void goWebPage(String url, String title)
    {
        // The stored address goes to CoreLib.getTransferFullUrl as written, including any
        // #-prefixed tokens, with the flag set to true; the returned string is what the web screen
        // loads.
        SimpleWebActivity.startActivity(UniversalAdministrationActivity.this, CoreLib.getTransferFullUrl(url, true), title);
        // Passing 0 for both animation resources turns off the enter and exit transition
        // animations for this launch.
        overridePendingTransition(0, 0);
    }

    /**
     * Runs the base class's own top-menu handling first, then closes this screen as well.
     */
    @Override
    protected void onClickTopMenuFinish()
    {
        super.onClickTopMenuFinish();
        finish();
    }
}
