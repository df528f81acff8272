package dorletec.com.workmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static dorletec.com.friendmodule.Ui.dialog;
import static dorletec.com.friendmodule.Ui.find;
import static dorletec.com.friendmodule.Ui.row;
import static dorletec.com.friendmodule.Ui.tap;
import static dorletec.com.friendmodule.Ui.toast;
import static dorletec.com.friendmodule.Ui.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.CoreUiJobsTest;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.web.SupportH5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import dorletec.com.friendmodule.Accounts;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;

/** Work tab, flow lists, transactions, shop and roles against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WorkJobsTest {
    /** demo1's work messages: one to handle, one to accept. */
    private static final String HANDLE = "李四提交了办公用品申领，请您办理", ACCEPT = "王五办完了会议室预订，请您验收";

    /**
     * Tab 1 loads demo1's platforms (its tabs, and the choice its 主平台选择 row opens), apps and
     * work messages; 更多 lists the work messages of those apps, without a 加载中… footer once loaded; the flow centre
     * lists the app's flows. A new user's right key leaves no loading shown, and 更多 says 暂无数据.
     */
    @Test
    public void workTabShowsPlatformsAppsAndWorkMessages() {
        Activity main = Host.signIn("demo1", "123456");
        Host.showTab(main, 1);
        View tab = Host.page(main);
        waitFor(main, HANDLE);
        assertEquals(List.of("审批", "日报", "人事管理"), Host.texts(tab.findViewById(R.id.rlv_platform)));
        assertEquals(List.of("办公平台", "协同平台"), Host.texts(tab.findViewById(R.id.tab_layout)));
        assertTrue(Host.texts(tab.findViewById(R.id.rlv_work)).containsAll(List.of(HANDLE, ACCEPT)));
        tab.findViewById(R.id.rl_workplatform).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        Host.idleUntil(() -> false, 300);
        assertEquals(List.of("我的平台(2)", "默认平台", "我的平台", "我创建的", "协作平台", "我的平台", "我加入的"),
                Host.texts(choice.getContentView().findViewById(R.id.elv_popup)));
        choice.dismiss();
        assertEquals("默认平台", ((TextView) tab.findViewById(R.id.tv_work_pfm)).getText().toString());

        tab.findViewById(R.id.tv_more).performClick();
        Activity messages = Host.follow(3000);
        waitFor(messages, HANDLE);
        assertTrue(Host.texts(messages.findViewById(R.id.rlv_worklist)).containsAll(List.of(HANDLE, ACCEPT)));
        assertTrue(Host.idleUntil(() -> !Host.texts(messages.findViewById(R.id.rlv_worklist)).contains("加载中…"), 3000));

        Activity flows = flowCentre(main);
        assertTrue(Host.texts(flows.findViewById(R.id.recyclerView)).contains("行政管理"));

        // a new user's 更多, with no work messages, says 暂无数据 across the screen, as a list's empty view
        Activity fresh = Host.signIn(Accounts.register("新人").account, Accounts.PASSWORD);
        Host.showTab(fresh, 1);
        assertTrue(Host.idleUntil(() -> !Host.texts(Host.page(fresh).findViewById(R.id.rlv_platform)).isEmpty(), 5000));
        // the tab's right key shows its list, and the loading shown meanwhile is gone with it
        Host.page(fresh).findViewById(R.id.iv_title_right).performClick();
        View[] close = new View[1];
        assertTrue(Host.idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && (close[0] = find(d.getWindow().getDecorView(), "关闭")) != null), 5000));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.ll_content2) != null));
        tap(close[0]);
        tap(Host.page(fresh).findViewById(R.id.tv_more));
        Activity empty = Host.follow(3000);
        View none = waitFor(empty, "暂无数据");
        assertEquals(empty.findViewById(R.id.rlv_worklist).getWidth(), none.getWidth());
    }

    /** 主平台选择: the platform chosen becomes the tab's, shown on the row, and the tab's boards are its own. */
    @Test
    public void platformChosenBecomesTheTabsPlatform() {
        Activity main = Host.signIn("demo1", "123456");
        Host.showTab(main, 1);
        View tab = Host.page(main);
        waitFor(main, HANDLE);
        tab.findViewById(R.id.rl_workplatform).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Host.idleUntil(() -> find(choice.getContentView(), "协作平台") != null, 3000);
        tap(choice.getContentView(), "协作平台");
        assertTrue(!choice.isShowing());
        assertEquals("协作平台", ((TextView) tab.findViewById(R.id.tv_work_pfm)).getText().toString());
        assertEquals("20002", CoreLib.getPlatformID());
        assertTrue(Host.idleUntil(() -> Host.texts(tab.findViewById(R.id.tab_layout)).equals(List.of("协作看板")), 5000));
        assertEquals(List.of("日报"), Host.texts(tab.findViewById(R.id.rlv_platform)));
    }

    /** An app of tab 1 opens its list, and a flow of it the flow centre, under one progress dialog, hidden once they loaded. */
    @Test
    public void appListAndFlowShowOneProgressDialogAndHideIt() {
        Activity main = Host.signIn("demo1", "123456");
        int before = ShadowDialog.getShownDialogs().size();
        Host.showTab(main, 1);
        waitFor(main, HANDLE);
        tap(Host.page(main).findViewById(R.id.rlv_platform), "审批");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "采购流程");
        Activity flows = Host.follow(3000);
        waitFor(flows, "采购流程");
        List<android.app.Dialog> progress = ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size()).stream()
                .filter(d -> d.findViewById(R.id.ll_content2) != null).collect(java.util.stream.Collectors.toList());
        assertEquals(1, progress.size());
        assertTrue(Host.idleUntil(() -> !progress.get(0).isShowing(), 3000));
    }

    /** The flow centre of 审批 as the work tab's left key 平台场景 (its scenes list the app's flows) opens it, apply buttons shown. */
    private static Activity flowCentre(Activity main) {
        Host.showTab(main, 1);
        Host.idleUntil(() -> !Host.texts(Host.page(main).findViewById(R.id.rlv_platform)).isEmpty(), 20000);
        Host.page(main).findViewById(R.id.iv_title_left).performClick();
        View[] keys = new View[1];
        Host.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> (keys[0] = find(d.getWindow().getDecorView(), "平台场景")) != null), 5000);
        while (Host.nextStarted() != null) ;
        tap(keys[0]);
        Activity scenes = Host.follow(5000);
        assertEquals("平台场景", ((TextView) scenes.findViewById(R.id.tv_title_center)).getText().toString());
        Host.idleUntil(() -> find(scenes.getWindow().getDecorView(), "采购流程") != null, 20000);
        tap(waitFor(scenes, "采购流程"));
        Activity flows = Host.follow(5000);
        Host.idleUntil(() -> find(flows.getWindow().getDecorView(), "行政管理") != null, 20000);
        return flows;
    }

    /** A work message's 办理 opens the handling page of its item, and 验收 the acceptance page. */
    @Test
    public void workMessageOpensItsHandlingAndAcceptance() {
        Activity main = Host.signIn("demo1", "123456");
        Host.showTab(main, 1);
        tap(row(waitFor(main, HANDLE)), "办理");
        Activity page = Host.follow(5000);
        assertTrue(page instanceof SimpleWebActivity);
        String handle = page.getIntent().getStringExtra(SimpleWebActivity.FROM_LOAD_URL);
        assertTrue(handle, handle.contains("/acnid-project-approve/work/iteam/list?sceneGroupId=61001&skipSign=across&workId=50001"));
        assertTrue(handle, handle.contains("&appId=30002&roleId=41003&pfId=20001&workFlowId=40002"));
        // the page, opened without a title, stays open when its shown search icon is tapped: the page's script searches
        UiHelp.touch(page, UiHelp.findVisible(page, R.id.iv_title_search_right), 50);
        assertFalse(page.isFinishing());
        WebView view = CoreUiJobsTest.webView(page.getWindow().getDecorView());
        assertEquals("javascript:triggerTopSearch()", shadowOf(view).getLastEvaluatedJavascript());
        Host.leave(page);
        tap(row(waitFor(main, ACCEPT)), "验收");
        String accept = openedPage();
        assertTrue(accept, accept.contains("/acnid-project-approve/acceptcheck/check/list?sceneGroupId=61001&workId=50002&sceneId=52002"));
    }

    /** The web page the app opened next, after the work state the tap asked for. */
    private static String openedPage() {
        Intent[] web = new Intent[1];
        assertTrue(Host.idleUntil(() -> (web[0] = Host.nextStarted()) != null, 5000));
        assertEquals(SimpleWebActivity.class.getName(), web[0].getComponent().getClassName());
        return web[0].getStringExtra(SimpleWebActivity.FROM_LOAD_URL);
    }

    /** The search opened on the work tab (its top menu's 搜索) looks through the user's work; a project found opens its work page. */
    @Test
    public void workTabSearchFindsProjectAndOpensItsWorkPage() {
        Activity search = workSearch();
        ((EditText) search.findViewById(R.id.et_search_im)).setText("采购");
        Host.idleUntil(() -> find(search.getWindow().getDecorView(), "采购申请") != null, 20000);
        View project = waitFor(search, "采购申请");
        assertTrue(Host.texts(row(project)).contains("进行中"));
        tap(project);
        Intent[] web = new Intent[1];
        assertTrue(Host.idleUntil(() -> (web[0] = Host.nextStarted()) != null, 5000));
        assertEquals(SupportH5WebActivity.class.getName(), web[0].getComponent().getClassName());
        assertTrue(web[0].getStringExtra("from_load_url").contains("/app/tj/my/flow/work?appId=30002&professionId=40002"));
    }

    /** The search that the 搜索 entry of the work tab's top menu opens. */
    private static Activity workSearch() {
        Activity main = signIn("demo1");
        Host.showTab(main, 1);
        View menu = Host.page(main).findViewById(R.id.rv_top_navigation);
        Host.idleUntil(() -> find(menu, "搜索") != null, 5000);
        tap(menu, "搜索");
        return Host.follow(5000);
    }

    /** An app's work list (as a my-work statistics entry opens it) searches with the keywords typed: one no work holds leaves it empty. */
    @Test
    public void workListSearchSendsTheKeywordsTyped() {
        Host.signIn("demo1", "123456");
        ARouterUtils.getWorkARouter().goWorkNewListActivity("30002", new java.util.ArrayList<>());
        Activity list = Host.follow(3000);
        waitFor(list, "采购申请");
        tap(list.findViewById(R.id.iv_title_search_right));
        ((EditText) list.findViewById(R.id.new_search_keywords)).setText("报销");
        tap(list.findViewById(R.id.new_search_search));
        assertTrue(Host.idleUntil(() -> list.findViewById(R.id.tv_no_data).isShown(), 3000));
    }

    /** Picks the desktop move's platform 审批, its flow 行政管理 and the block 采购流程. */
    private static void chooseBlock(Activity desktop) {
        tap(waitFor(desktop, "选择平台"));
        choose(desktop, "审批");
        tap(waitFor(desktop, "流程名称"));
        choose(desktop, "行政管理");
        tap(waitFor(desktop, "流程块"));
        choose(desktop, "采购流程");
    }

    /** Ticks the row in the picker the screen opened and confirms it, handing the choice back. */
    private static void choose(Activity screen, String name) {
        Activity picker = Host.follow(3000);
        row(waitFor(picker, name)).findViewById(R.id.rl_checkBox).performClick();
        picker.findViewById(R.id.iv_title_right).performClick();
        tap(dialog(), "确定");
        ShadowActivity shadow = shadowOf(screen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.idleUntil(() -> false, 500);
    }

    /** The tree list: a root opens with its children, collapses and expands again, and a child loads its own children below it. */
    @Test
    public void infinitudeTreeCollapsesExpandsAndLoadsChildrenOnDemand() {
        Host.signIn("demo3", "123456");
        ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("0", "", "", "", "添加", "", "", "", "", false, 1);
        Activity tree = Host.follow(3000);
        View list = tree.findViewById(R.id.recyclerView);
        waitFor(tree, "人事管理");
        assertEquals(List.of("行政管理", "采购流程", "人事管理"), Host.texts(list));
        tap(list, "行政管理");
        assertEquals(List.of("行政管理", "人事管理"), Host.texts(list));
        tap(list, "行政管理");
        assertEquals(List.of("行政管理", "采购流程", "人事管理"), Host.texts(list));
        tap(list, "采购流程");
        waitFor(tree, "采购审批");
        assertEquals(List.of("行政管理", "采购流程", "采购审批", "人事管理"), Host.texts(list));
    }

    /** The main platform chosen is saved at the server and the main screen reopens for it; the work tab's platform choice follows it. */
    @Test
    public void mainPlatformChoiceIsSavedAndMainScreenReopens() {
        Host.signIn(Accounts.register("换平台").account, Accounts.PASSWORD);
        ARouterUtils.getWorkARouter().goWorkMainPlatformActivity("1");
        Activity platforms = Host.follow(3000);
        tap(waitFor(platforms, "协作平台"));
        tap(dialog(), "确定");
        Activity main = Host.follow(5000);
        assertEquals("主平台设置成功", toast());
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertEquals("20002", CoreLib.getPlatformID());
        for (JsonElement p : Accounts.call("/aassid/cms/client/api/platform/list.json", CoreLib.getSession()).getAsJsonArray()) {
            JsonObject platform = p.getAsJsonObject();
            assertEquals(platform.get("id").getAsString().equals("20002") ? "1" : "0", platform.get("isDefault").getAsString());
        }
        Host.showTab(main, 1);
        assertTrue(Host.idleUntil(() -> "协作平台".equals(((TextView) Host.page(main).findViewById(R.id.tv_work_pfm)).getText().toString()), 5000));
    }

    /** A work item is handled ("完成" saves it) and accepted from its page, both for the user's platform. */
    @Test
    public void transactionIsSavedAndAcceptedForTheUsersPlatform() {
        Host.signIn("demo1", "123456");
        ARouterUtils.getWorkARouter().goTransactionActivity("50001", "", "40002", "", "", "审批", "采购申请", "1", "");
        Activity transaction = Host.follow(3000);
        transaction.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(transaction::isFinishing, 5000));
        assertEquals("保存成功", toast());

        ARouterUtils.getWorkARouter().goTransactionActivity("50001", "", "40002", "", "", "审批", "采购申请", "1", "");
        Host.follow(3000).findViewById(R.id.btn_check).performClick();
        Activity accept = Host.follow(3000);
        assertEquals("AcceptActivity", accept.getClass().getSimpleName());
        accept.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(accept::isFinishing, 5000));
        assertEquals("验收完成", toast());
        assertEquals(List.of(Host.PLATFORM, Host.PLATFORM), List.of(Host.server().saved("acnid-project-approve/acceptcheck/accept/app", "pfId").get(0),
                Host.server().saved("acnid-project-approve/acceptcheck/check", "pfId").get(0)));

    }

    /**
     * The flow centre's right key 事务申请 lists its sub-keys, whose 申请 opens the desktop move; it needs a receiver
     * and saves with the platform (app), flow and flow block ticked in its pickers, the project (项目名称) and the 上报时间
     * picked. The sender's 移至桌面 lists it once, without 办理, and his row opens its page with the work's detail page as
     * preview; the receiver's 办理 opens its handling page, the cc's 查看 its item's page. Moved as 验收, the receiver's 验收
     * opens its check list. The receiver's own 移至桌面 lists his seeded copy of a work he sent, without 办理.
     */
    @Test
    public void desktopMoveSavesPickedPlatformFlowBlockAndTime() {
        Activity subKeys = subKeys(Host.signIn("demo1", "123456"));
        tap(row(waitFor(subKeys, "移至桌面")), "申请");
        Activity desktop = Host.follow(3000);
        assertEquals("MoveDesktopTransactionActivity", desktop.getClass().getSimpleName());
        chooseBlock(desktop);
        desktop.findViewById(R.id.iv_title_right).performClick();
        tap(dialog(), "完成");
        assertEquals("请选择接收人", toast());
        assertTrue(!desktop.isFinishing());
        tap(waitFor(desktop, "接收人"));
        choose(desktop, "李四");
        tap(waitFor(desktop, "抄送人"));
        choose(desktop, "王五");
        desktop.findViewById(R.id.img_project_name).performClick();
        Activity projects = Host.follow(3000);
        tap(waitFor(projects, "办公用品"));
        projects.findViewById(R.id.tv_title_right).performClick();
        shadowOf(desktop).receiveResult(shadowOf(desktop).getNextStartedActivityForResult().intent, shadowOf(projects).getResultCode(),
                shadowOf(projects).getResultIntent());
        tap(waitFor(desktop, "上报时间"));
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        ((NumberPicker) wheels.getChildAt(3)).setValue(8);
        tap(dialog(), "确定");
        String picked = ((TextView) desktop.findViewById(R.id.tv_report_time)).getText().toString();
        assertTrue(picked, picked.endsWith("-01 08"));
        desktop.findViewById(R.id.iv_title_right).performClick();
        tap(dialog(), "完成");
        assertTrue(Host.idleUntil(desktop::isFinishing, 5000));
        List<String> app = Host.server().saved("acnid-project-approve/app/desktop/api", "appName"),
                flow = Host.server().saved("acnid-project-approve/app/desktop/api", "flowName"),
                block = Host.server().saved("acnid-project-approve/app/desktop/api", "blockName"),
                time = Host.server().saved("acnid-project-approve/app/desktop/api", "handleTime"),
                project = Host.server().saved("acnid-project-approve/app/desktop/api", "professionName");
        assertEquals(List.of("审批", "行政管理", "采购流程", picked, "办公用品"), List.of(app.get(app.size() - 1), flow.get(flow.size() - 1),
                block.get(block.size() - 1), time.get(time.size() - 1), project.get(project.size() - 1)));
        // the sender's 移至桌面 lists it once among its work messages, as his own copy: not one he handles (no 办理)
        String move = "张三提交了采购流程", id = Host.server().saved("acnid-project-approve/app/desktop/api", "id").get(app.size() - 1),
                node = Host.server().saved("acnid-project-approve/app/desktop/api", "blockId").get(app.size() - 1);
        tap(row(waitFor(subKeys, "移至桌面")), "申请");
        Activity again = Host.follow(3000);
        waitFor(again, move);
        assertEquals(1, Collections.frequency(Host.texts(again.findViewById(R.id.rlv_work)), move));
        assertFalse(Host.texts(row(waitFor(again, move))).contains("办理"));
        // his row opens the work's page, its detail page as the preview
        tap(row(waitFor(again, move)));
        String own = openedPage();
        assertTrue(own, own.contains("previewUrl=/acnid-project-approve/work/iteam/detail?workId=" + id + "&"));
        // moved again as 验收 (事务类型), with a description
        chooseBlock(again);
        tap(waitFor(again, "接收人"));
        choose(again, "李四");
        tap(waitFor(again, "事务类型"));
        tap(dialog(), "验收");
        ((EditText) again.findViewById(R.id.progress_miaoshu)).setText("请验收");
        again.findViewById(R.id.iv_title_right).performClick();
        tap(dialog(), "完成");
        assertTrue(Host.idleUntil(again::isFinishing, 5000));
        List<String> ids = Host.server().saved("acnid-project-approve/app/desktop/api", "id");
        String checked = ids.get(ids.size() - 1);
        // the receiver's work tab lists it among its work messages: its 办理 opens the handling page of its block
        Activity receiver = Host.signIn("demo2", "123456");
        Host.showTab(receiver, 1);
        tap(row(waitFor(receiver, move)), "办理");
        String handle = openedPage();
        assertTrue(handle, handle.contains("&workId=" + id + "&") && handle.contains("&roleId=" + node + "&"));
        // the 验收 move's 验收 opens its check list
        tap(row(waitFor(receiver, move + "：请验收")), "验收");
        String check = openedPage();
        assertTrue(check, check.contains("/acnid-project-approve/acceptcheck/check/list?sceneGroupId=") && check.contains("&workId=" + checked + "&"));
        // his own 移至桌面 lists his seeded copy of what he sent without 办理
        tap(row(waitFor(subKeys(receiver), "移至桌面")), "申请");
        assertFalse(Host.texts(row(waitFor(Host.follow(3000), HANDLE))).contains("办理"));
        // and the cc's 查看 the item's page
        Activity cc = Host.signIn("demo3", "123456");
        Host.showTab(cc, 1);
        tap(row(waitFor(cc, move)), "查看");
        String shown = openedPage();
        assertTrue(shown, shown.contains("/acnid-project-approve/work/iteam/detail?workId=" + id));
    }

    /** The sub-keys of the flow centre's right key 事务申请, opened from the user's main screen. */
    private static Activity subKeys(Activity main) {
        Activity flows = flowCentre(main);
        flows.findViewById(R.id.iv_title_right).performClick();
        View[] keys = new View[1];
        Host.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> (keys[0] = find(d.getWindow().getDecorView(), "事务申请")) != null), 5000);
        while (Host.nextStarted() != null) ;
        tap(keys[0]);
        return Host.follow(5000);
    }

    /**
     * An app goes into the cart, the cart becomes an order, and its 支付 asks the server to pay the order's total
     * through Alipay, whose stand-in answers unpaid: the order stays under 待支付.
     */
    @Test
    public void cartOrderIsPlacedAndStaysUnpaidAfterPaying() {
        Accounts buyer = Accounts.register("买家");
        Host.signIn(buyer.account, Accounts.PASSWORD);
        ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("0", "", "", "", "添加", "", "", "", "", true, 1);
        Activity tree = Host.follow(3000);
        View cart = row(waitFor(tree, "行政管理")).findViewById(R.id.iv_shopcar);
        cart.performClick();
        tap(dialog(), "加入购物车");
        Host.idleUntil(() -> "成功加入购物车".equals(toast()), 3000);
        assertEquals("成功加入购物车", toast());
        cart.performClick();
        tap(dialog(), "我的购物车");
        Activity cars = Host.follow(3000);
        assertTrue(Host.texts(row(waitFor(cars, "行政管理"))).contains("版本:V1.0"));
        row(waitFor(cars, "行政管理")).findViewById(R.id.iv_show_item).performClick();
        tap(dialog(), "提交订单");
        Activity orders = Host.follow(3000);
        assertEquals("订单提交成功", toast());
        View order = row(waitFor(orders, "待支付"));
        String total = ((TextView) order.findViewById(R.id.tv_final_price)).getText().toString();
        order.findViewById(R.id.iv_show_item).performClick();
        tap(dialog(), "支付");
        assertTrue(Host.idleUntil(() -> ShadowToast.showedToast("订单支付失败"), 5000));
        String id = Accounts.call("/oqmid-pay-tool-web/app/api/order-list", buyer.token).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        List<String> paid = Host.server().saved("payments", "orderId");
        assertEquals(total, "¥" + Host.server().saved("payments", "totalFee").get(paid.lastIndexOf(id)));
        orders.findViewById(R.id.iv_title_right).performClick();
        tap(dialog(), "已支付订单");
        assertTrue(Host.idleUntil(() -> find(orders.getWindow().getDecorView(), "行政管理") == null, 3000));
        orders.findViewById(R.id.iv_title_right).performClick();
        tap(dialog(), "待支付订单");
        assertNotNull(waitFor(orders, "待支付"));
    }

    /** A count raised in the cart stays on its row after the list is scrolled away and back. */
    @Test
    @Config(qualifiers = "w400dp-h300dp")
    public void cartCountStaysOnItsRowAfterScrolling() {
        Activity cars = cartWith(8);
        android.support.v7.widget.RecyclerView list = cars.findViewById(R.id.rec_shopping_cars);
        tap(list.getChildAt(0).findViewById(R.id.tv_jia));
        assertTrue(Host.idleUntil(() -> "2".equals(((TextView) list.getChildAt(0).findViewById(R.id.et_count)).getText().toString()), 3000));
        for (int dy : new int[]{60, -60}) {
            for (int i = 0; i < 20; i++) {
                list.scrollBy(0, dy);
                Host.idleUntil(() -> false, 20);
            }
        }
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.et_count)).getText().toString());
    }

    /** A count typed past the int range leaves the cart row's count as it was, and + then raises that count. */
    @Test
    public void cartCountTypedPastTheIntRangeKeepsTheLastCount() {
        Activity cars = cartWith(1);
        View item = row(waitFor(cars, "行政管理"));
        ((EditText) item.findViewById(R.id.et_count)).setText("99999999999");
        tap(item.findViewById(R.id.tv_jia));
        assertTrue(Host.idleUntil(() -> "2".equals(((TextView) row(find(cars.getWindow().getDecorView(), "行政管理"))
                .findViewById(R.id.et_count)).getText().toString()), 3000));
    }

    /** A new buyer's cart (我的购物车), with 行政管理 added to it the given number of times. */
    private static Activity cartWith(int adds) {
        Accounts buyer = Accounts.register("买家");
        Host.signIn(buyer.account, Accounts.PASSWORD);
        ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("0", "", "", "", "添加", "", "", "", "", true, 1);
        View cart = row(waitFor(Host.follow(3000), "行政管理")).findViewById(R.id.iv_shopcar);
        for (int i = 0; i < adds; i++) {
            tap(cart);
            tap(dialog(), "加入购物车");
            assertTrue(Host.answered());
        }
        tap(cart);
        tap(dialog(), "我的购物车");
        Activity cars = Host.follow(3000);
        waitFor(cars, "行政管理");
        return cars;
    }

    /** The buy state: an app given to the user is marked so and offered in the optimisation list; a priced app not owned is for sale. */
    @Test
    public void givenAppsAreMarkedAndListedWhileOthersAreForSale() {
        Host.signIn("demo1", "123456");
        ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("0", "", "", "", "添加", "", "", "", "", true, 1);
        Activity tree = Host.follow(3000);
        View given = row(waitFor(tree, "人事管理")), priced = row(waitFor(tree, "行政管理"));
        assertEquals(List.of("人事管理", "赠送"), Host.texts(given));
        assertTrue(!given.findViewById(R.id.iv_shopcar).isShown() && priced.findViewById(R.id.iv_shopcar).isShown());
        assertEquals(List.of("日报"), optimisable());

        Host.signIn(Accounts.register("新人").account, Accounts.PASSWORD);
        assertEquals(List.of(), optimisable());
    }

    /** The apps the optimisation list (four-point-zero B list, "add" of the work header) offers. */
    private static List<String> optimisable() {
        ARouterUtils.getWorkARouter().goWorkInfinitudeListV3Activity("2", "", "", "", "平台优化配置", "", "", "", "", false, 1);
        Activity list = Host.follow(3000);
        Host.idleUntil(() -> false, 1500);
        return Host.texts(list.findViewById(R.id.recyclerView));
    }

    /** An app's "apply" in the flow centre lists its role users from the user's own role down; configuring them needs a platform admin. */
    @Test
    public void roleSearchListsRolesBelowTheUsersOwn() {
        View admin = roles("demo1");
        assertEquals(List.of("普通管理员", "配置", "张三", "项目经理", "配置", "李四", "办理人", "配置", "王五"), Host.texts(admin));
        tap(admin, "配置");
        Intent[] config = new Intent[1];
        assertTrue(Host.idleUntil(() -> (config[0] = Host.nextStarted()) != null, 20000));
        assertEquals(SupportH5WebActivity.class.getName(), config[0].getComponent().getClassName());
        View handler = roles("demo2");
        assertEquals(List.of("办理人", "配置", "王五"), Host.texts(handler));
        tap(handler, "配置");
        assertTrue(Host.idleUntil(() -> "您不是管理员，暂无法操作".equals(toast()), 20000));
        assertEquals(List.of(), Host.texts(roles("demo3")));
        assertEquals("您不是管理员，暂无法查看", toast());
    }

    /** The role users list that the flow centre's apply button (opened as a custom-page detail opens it) shows this user. */
    private static View roles(String account) {
        Activity flows = flowCentre(signIn(account));
        row(waitFor(flows, "行政管理")).findViewById(R.id.tv_apply).performClick();
        View list = Host.follow(5000).findViewById(R.id.recyclerView);
        Host.idleUntil(() -> !Host.texts(list).isEmpty() || "您不是管理员，暂无法查看".equals(toast()), 20000);
        return list;
    }

    /**
     * A flow ticked off in the work tab's pull-down menu leaves the user's board, and ticked on comes back; its 添加
     * saves a group's flows, ticked when it reopens.
     */
    @Test
    public void flowTickedInTheMenuLeavesAndRejoinsTheBoard() {
        Activity main = Host.signIn(Accounts.register("看板").account, Accounts.PASSWORD);
        Host.showTab(main, 1);
        View board = Host.page(main).findViewById(R.id.view_pager);
        assertTrue(Host.idleUntil(() -> Host.texts(board).contains("采购流程"), 5000));
        tap(Host.page(main).findViewById(R.id.extend_header), "采购流程");
        assertTrue(Host.idleUntil(() -> Host.texts(board).equals(List.of("审批", "项目立项", "日报", "人事管理")), 5000));
        tap(Host.page(main).findViewById(R.id.extend_header), "采购流程");
        assertTrue(Host.idleUntil(() -> Host.texts(board).contains("采购流程"), 5000));
        // the menu's 添加 opens its group's flow tree, whose 确定 saves the flows ticked there for the group
        while (Host.nextStarted() != null) ;
        tap(Host.page(main).findViewById(R.id.extend_header), "添加");
        Activity tree = Host.follow(3000);
        row(waitFor(tree, "采购流程")).findViewById(R.id.rl_checkBox).performClick();
        tree.findViewById(R.id.tv_title_right).performClick();
        assertTrue(toast(), Host.idleUntil(tree::isFinishing, 5000));
        String saved = Host.server().saved("aassid/platform/choice/flow", "list").get(0);
        assertTrue(saved, saved.contains("\"FlowId\":\"41002\""));
        assertEquals(List.of("flow", "bgpt"), List.of(Host.server().saved("aassid/platform/choice/flow", "dataSource").get(0),
                Host.server().saved("aassid/platform/choice/flow", "groupkey").get(0)));
        // reopened, the tree shows the flow saved for the group ticked
        while (Host.nextStarted() != null) ;
        tap(Host.page(main).findViewById(R.id.extend_header), "添加");
        Activity again = Host.follow(3000);
        assertTrue(((CheckBox) row(waitFor(again, "采购流程")).findViewById(R.id.cb_check)).isChecked());
    }

    /** The screen after a seed user's sign-in, waiting longer when the login is slow under load. */
    private static Activity signIn(String account) {
        Activity main = Host.signIn(account, Accounts.PASSWORD);
        return main != null ? main : Host.follow(30000);
    }

    /** The transaction page's label icon, tapped while the server has no labels for its block, leaves the page open. */
    @Test
    public void transactionLabelIconWithoutLabelsLeavesThePageOpen() {
        Host.signIn("demo1", "123456");
        ARouterUtils.getWorkARouter().goTransactionActivity("50001", "", "40002", "", "", "审批", "采购申请", "1", "");
        Activity transaction = Host.follow(3000);
        assertTrue(Host.answered());
        transaction.findViewById(R.id.img_bianji).performClick();
        assertFalse(transaction.isFinishing());
    }

    /** The desktop move's project picker keeps the ticked project when a search leaves it at another row. */
    @Test
    public void desktopMoveProjectTickedThenSearchedIsTheOneChosen() {
        Activity subKeys = subKeys(Host.signIn("demo1", "123456"));
        tap(row(waitFor(subKeys, "移至桌面")), "申请");
        Activity desktop = Host.follow(3000);
        chooseBlock(desktop);
        desktop.findViewById(R.id.img_project_name).performClick();
        Activity projects = Host.follow(3000);
        tap(waitFor(projects, "会议室"));
        EditText search = projects.findViewById(R.id.et_search_im);
        search.setText("会议");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        projects.findViewById(R.id.tv_title_right).performClick();
        shadowOf(desktop).receiveResult(shadowOf(desktop).getNextStartedActivityForResult().intent, shadowOf(projects).getResultCode(),
                shadowOf(projects).getResultIntent());
        assertEquals("会议室", ((TextView) desktop.findViewById(R.id.tv_project_name)).getText().toString());
    }
}
