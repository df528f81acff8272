/*
 * Builds a two-level expandable list of circle categories and fills it with conversations loaded
 * through FormerUniverseViewModel. initRecyclerView creates the fixed top entries and the child
 * entries. Each child points to its parent by having a parentName equal to the parent's
 * infinitudeName. initData then requests data for every entry and adds each non-empty result to
 * allConversationList, the pool that every expansion draws from. conversationList holds only the
 * visible rows and is the adapter's own list, so each insert or removal is followed by
 * notifyDataSetChanged. A row click either splices a parent's children in right after it or
 * removes its descendants recursively.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.FormerUniverseTopAdapter;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.viewmodel.FormerUniverseViewModel;

import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/FormerUniverseTopActivity")
public class FormerUniverseTopActivity extends CommonBaseActivity {

    private RecyclerView yuanyuzhou_rv;
    private FormerUniverseTopAdapter adapter;
    private FormerUniverseViewModel listViewModel;
    /**
     * Set by every row click and cleared by the next non-empty list from the ViewModel, which is
     * then also inserted into the visible rows.
     */
    private boolean clickFlag;
    /**
     * Visible rows in display order; the adapter is built on this same list, so adapter positions
     * index into it.
     */
    private ArrayList<ConversationBean> conversationList = new ArrayList<>();

    /**
     * Every known entry, visible or hidden; changeDataList searches it by parentName to find a
     * parent's children.
     */
    private ArrayList<ConversationBean> allConversationList = new ArrayList<>();
    /**
     * The four entries whose parent is the "智人" entry; they start hidden and are shown only after
     * that entry is expanded.
     */
    private ArrayList<ConversationBean> childList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();

    /**
     * Read from the "fromType" intent extra, 0 when absent, and passed along with the circle
     * requests in initData.
     */
    private int fromType;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        fromType = getIntent().getIntExtra("fromType", 0);
        yuanyuzhou_rv = findViewById(R.id.recyclerView);
        yuanyuzhou_rv.setLayoutManager(new LinearLayoutManager(this));
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Clearing first means a repeated call rebuilds the lists instead of appending duplicate
        // entries.
        conversationList.clear();
        allConversationList.clear();
        childList.clear();

        ConversationBean convData1 = getConvData("元宇宙组织商圈", R.drawable.icon_circle_yuanuniverse_zuzhi, "metagalaxy",
                "metagalaxyOrg");
        conversationList.add(convData1);
        ConversationBean convData2 = getConvData("元宇宙临时商圈", R.drawable.sq_temporary, "metagalaxy", "metagalaxyTemp");
        conversationList.add(convData2);

        ConversationBean convData = getConvData("智人商圈", R.drawable.icon_circle_yuanuniverse_zhiren, "metagalaxy", "universePserson");
        conversationList.add(convData);

        ConversationBean convJfw = getConvData("智人交付物商圈", R.drawable.sq_jfw_zr, "metagalaxy", "homoSapiens");

        conversationList.add(convJfw);

        // With null names, getConvData gives this entry a uuid as its infinitudeName, and the
        // children below reuse that value as their parentName, which is what links them to this
        // entry.
        ConversationBean conv = getConvData("智人", R.drawable.metaverse_people, null, null);
        conversationList.add(conv);

        nameList.clear();
        nameList.addAll(CoreConstant.metaThreeList);
        ConversationBean convFans = getConvData("传媒智人", R.drawable.sq_fans_zr, conv.getInfinitudeName(),
                "beanVermicelli");
        ConversationBean convBilocation = getConvData("分身智人", R.drawable.sq_fs_zr, conv.getInfinitudeName(), "bilocation");
        ConversationBean convFacility = getConvData("设备机器人", R.drawable.sq_sb_jqr, conv.getInfinitudeName(), "facility");
        ConversationBean convEmail = getConvData("邮件智人", R.drawable.sq_yx_zr, conv.getInfinitudeName(),
                "email");
        childList.add(convFans);
        childList.add(convBilocation);
        childList.add(convFacility);
        childList.add(convEmail);

        allConversationList.addAll(conversationList);
        allConversationList.addAll(childList);

        // This overrides the expanded state that getConvData sets, so every entry starts collapsed
        // and only the five entries in conversationList are shown at first.
        for (ConversationBean conver : allConversationList) {
            conver.setExpend(false);
        }

        adapter = new FormerUniverseTopAdapter(this, conversationList);
        int color = getResources().getColor(R.color.global_split_line_color);
        yuanyuzhou_rv.addItemDecoration(new DividerDecoration(this, color, 0.5F));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clickFlag = true;
                ConversationBean bean = conversationList.get(position);
                adapter.setSelectPosition(position);
                // A type 0 row toggles at once. On its first click, a type 3 row only sets reqFlag
                // and expend, and the rows do not change; from the second click on it goes through
                // changeDataList, which finds expend already true and collapses. Rows of other
                // types only update the selected position.
                if (bean.getItemType() == 0) {
                    changeDataList(position, bean);
                } else if (bean.getItemType() == 3) {
                    if (!bean.isReqFlag()) {
                        bean.setReqFlag(true);
                        bean.setExpend(true);
                    } else {
                        changeDataList(position, bean);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        yuanyuzhou_rv.setAdapter(adapter);
    }

    /**
     * Builds a meta row with the given label and icon, marked as expanded. A null or empty
     * infinitudeName is replaced by StringUtils.uuid(), so the row still has a key that children
     * can match through parentName.
     */
    private ConversationBean getConvData(String sessionName, int iconId, String parentName, String infinitudeName) {
        ConversationBean conv = new ConversationBean();
        conv.setSessionName(sessionName);
        conv.setMetaFlag(true);
        conv.setMetaIconId(iconId);
        conv.setParentName(parentName);
        conv.setExpend(true);
        if (TextUtils.isEmpty(infinitudeName)) {
            conv.setInfinitudeName(StringUtils.uuid());
        } else {
            conv.setInfinitudeName(infinitudeName);
        }
        return conv;
    }

    @Override
    protected void initData() {
        super.initData();
        listViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(FormerUniverseViewModel.class);
        listViewModel.conversationBeanData.observe(this, new Observer<List<ConversationBean>>() {
            @Override
            public void onChanged(List<ConversationBean> list) {
                // An empty list is ignored completely, so clickFlag stays set until a later
                // non-empty emission.
                if (list.size() > 0) {
                    if (clickFlag) {
                        clickFlag = false;
                        // The whole batch is placed under the parent named by its first element's
                        // parentName. If no visible expanded entry matches, nothing is inserted,
                        // but the batch is still stored below.
                        ConversationBean parentBean = list.get(0);
                        for (int i = 0; i < conversationList.size(); i++) {
                            ConversationBean bean = conversationList.get(i);
                            if (TextUtils.equals(bean.getInfinitudeName(), parentBean.getParentName())
                                    && bean.isExpend()) {
                                conversationList.addAll(i + 1, list);
                                break;
                            }
                        }
                    }
                    // Keeping the batch in the pool lets changeDataList find these entries the
                    // next time their parent is expanded.
                    allConversationList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The "metagalaxyOrg" and "metagalaxyTemp" entries use the temp-and-joined request, and
        // any other entry under "metagalaxy" uses the joined-and-created request. An entry with a
        // different parent is requested only when its infinitudeName is in
        // CoreConstant.metaThreeList, and that name is passed as both arguments.
        for (ConversationBean bean : conversationList) {
            if (TextUtils.equals(bean.getParentName(), "metagalaxy")) {
                if (TextUtils.equals(bean.getInfinitudeName(), "metagalaxyOrg")) {
                    listViewModel.getTempAndMyjoinAndCreationCircleNetWork(bean, fromType);
                } else if (TextUtils.equals(bean.getInfinitudeName(), "metagalaxyTemp")) {
                    listViewModel.getTempAndMyjoinAndCreationCircleNetWork(bean, fromType);
                } else {
                    listViewModel.getMyjoinAndCreationCircleNetWork(bean, fromType);
                }
            } else {
                if (TextUtils.equals(bean.getSessionName(), "企业组织架构商圈")) {
                    continue;
                }
                String infinitudeName = bean.getInfinitudeName();
                if (CoreConstant.metaThreeList.contains(infinitudeName)) {
                    listViewModel.getCirlceUserByTypeAndUserIdNetWork(infinitudeName, infinitudeName);
                }
            }
        }

        // The hidden child entries go through the same selection, so their lists are requested
        // while they are still collapsed.
        for (ConversationBean bean : childList) {
            if (TextUtils.equals(bean.getParentName(), "metagalaxy")) {
                if (TextUtils.equals(bean.getInfinitudeName(), "metagalaxyOrg")) {
                    listViewModel.getTempAndMyjoinAndCreationCircleNetWork(bean, fromType);
                } else if (TextUtils.equals(bean.getInfinitudeName(), "metagalaxyTemp")) {
                    listViewModel.getTempAndMyjoinAndCreationCircleNetWork(bean, fromType);
                } else {
                    listViewModel.getMyjoinAndCreationCircleNetWork(bean, fromType);
                }
            } else {
                if (TextUtils.equals(bean.getSessionName(), "企业组织架构商圈")) {
                    continue;
                }
                String infinitudeName = bean.getInfinitudeName();
                if (CoreConstant.metaThreeList.contains(infinitudeName)) {
                    listViewModel.getCirlceUserByTypeAndUserIdNetWork(infinitudeName, infinitudeName);
                }
            }
        }

    }

    /**
     * Expanding marks the row as expanded and inserts, directly after position, every pool entry
     * whose parentName equals the row's infinitudeName, in pool order. Example: expanding "智人" at
     * position 4 puts its four children at positions 5 to 8. Their own children stay hidden until
     * each of them is expanded in turn.
     */
    private void changeDataList(int position, ConversationBean bean) {
        if (bean.isExpend()) {
            removeChildList(bean);
        } else {
            bean.setExpend(true);
            ArrayList<ConversationBean> list = new ArrayList<>();
            for (ConversationBean conversation : allConversationList) {
                if (TextUtils.equals(conversation.getParentName(), bean.getInfinitudeName())) {
                    list.add(conversation);
                }
            }
            conversationList.addAll(position + 1, list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes every visible row whose parentName matches this row's infinitudeName, then recurses
     * into each removed row, so grandchildren are removed too and every removed row ends up marked
     * collapsed. Walking from the end keeps the indices of rows not yet visited valid during
     * removal. The recursion ends only if the parent links contain no cycle.
     */
    private void removeChildList(ConversationBean bean) {
        bean.setExpend(false);
        ArrayList<ConversationBean> list = new ArrayList<>();
        for (int i = conversationList.size() - 1; i > -1; i--) {
            ConversationBean tem = conversationList.get(i);
            if (tem.getParentName() != null && TextUtils.equals(tem.getParentName(), bean.getInfinitudeName())) {
                list.add(tem);
                conversationList.remove(i);
            }
        }

        for (ConversationBean tem : list) {
            removeChildList(tem);
        }
    }

}
