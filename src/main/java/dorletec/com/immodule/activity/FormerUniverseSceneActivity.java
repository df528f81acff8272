/*
 * Shows a list of metaverse scene rows in one of two modes chosen by the dataType extra. With
 * dataType 0 it builds six fixed dashboard rows whose clicks open H5 pages from a parallel URL
 * list. With dataType 1 it builds a collapsible tree of circle rows, where each row's
 * infinitudeName is the key that child rows name as their parentName. In tree mode a ViewModel
 * loads children into allConversationList, which holds every known row, while conversationList
 * holds only the visible rows and is shared with the adapter. Expanding copies children into the
 * visible list, collapsing removes them recursively, and a refresh pulls conversation state from
 * CmeIM and puts pinned siblings first.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.YuanyuzhouListAdapter;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.viewmodel.FormerUniverseViewModel;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.web.SupportH5WebActivity;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 元宇宙的场景
 */
@Route(path = "/IMModule/FormerUniverseSceneActivity")
public class FormerUniverseSceneActivity extends CommonBaseActivity implements View.OnClickListener {

    private RecyclerView yuanyuzhou_rv;
    /**
     * Rows currently shown, in display order; the same list object is handed to the adapter, so
     * every change here must be followed by a notify call.
     */
    private ArrayList<ConversationBean> conversationList = new ArrayList<>();
    /**
     * Every row known so far, including children of collapsed rows; expanding a row copies its
     * children from here, so loaded children that are not yet visible must still be added to this
     * list.
     */
    private ArrayList<ConversationBean> allConversationList = new ArrayList<>();
    private YuanyuzhouListAdapter adapter;
    /**
     * 0 selects the fixed dashboard list, 1 selects the circle tree; read from the intent with 0
     * as default.
     */
    private int dataType;
    private String type;
    private LinearLayout llayout_yuanyuzhou;

    RelativeLayout item_conversation, item_fans, item_fs, item_equipment, item_email;

    /**
     * 0 makes conversation rows open chats and refresh read state; any other value makes them open
     * the group member list instead.
     */
    private int fromType;
    /**
     * Only filled for dataType 0, where index i must match row i and appIds[i] in the click
     * handler.
     */
    private ArrayList<String> linkList = new ArrayList<>();//数字化管理跳转路径
    /**
     * Filled from CoreConstant.metaThreeList; a row whose key is in it fetches its users on first
     * click instead of just toggling.
     */
    private ArrayList<String> nameList = new ArrayList<>();//名称下二级的名称集合
    /**
     * Filled by the ViewModel; a row whose parentName is in it is treated as a person conversation
     * when refreshing, otherwise as a group.
     */
    private ArrayList<String> jgNameList = new ArrayList<>();//每个id下的具体机构名称

    private FormerUniverseViewModel listViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_former_universe_scene;
    }

    @Override
    protected void initView() {
        // Both extras default to 0, so a launch without extras gets the dashboard list in
        // conversation mode.
        dataType = getIntent().getIntExtra("dataType", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        llayout_yuanyuzhou = findViewById(R.id.llayout_yuanyuzhou);
        item_conversation = findViewById(R.id.item_conversation);
        item_fans = findViewById(R.id.item_fans);
        item_fs = findViewById(R.id.item_fs);
        item_equipment = findViewById(R.id.item_equipment);
        item_email = findViewById(R.id.item_email);

        item_conversation.setOnClickListener(this);
        item_fans.setOnClickListener(this);
        item_fs.setOnClickListener(this);
        item_equipment.setOnClickListener(this);
        item_email.setOnClickListener(this);

        // The block of five fixed entries is hidden, so their click handlers only fire if
        // something makes it visible again.
        llayout_yuanyuzhou.setVisibility(View.GONE);
        yuanyuzhou_rv = findViewById(R.id.yuanyuzhou_rv);
        yuanyuzhou_rv.setLayoutManager(new LinearLayoutManager(this));
        initRecyclerView();
    }


    private void initRecyclerView() {
        // Both lists are cleared so a rebuild never keeps rows from an earlier call.
        conversationList.clear();
        allConversationList.clear();

        if (dataType == 0) {
            // The root row has no parent and gets a random key from getConvData; the five
            // dashboard rows below name that key as their parent.
            ConversationBean convData = getConvData("元宇宙场景", R.drawable.yuanyuzhouchangjing, null,null);
            conversationList.add(convData);

            conversationList.add(getConvData("元宇宙组织场景看板", R.drawable.sq_yyz_zz, convData.getInfinitudeName(),null));
            conversationList.add(getConvData("传媒智人场景看板", R.drawable.sq_fans_zr, convData.getInfinitudeName(),null));
            conversationList.add(getConvData("分身智人场景看板", R.drawable.sq_fs_zr, convData.getInfinitudeName(),null));
            conversationList.add(getConvData("设备机器人场景看板", R.drawable.sq_sb_jqr, convData.getInfinitudeName(),null));
            conversationList.add(getConvData("邮件智人场景看板", R.drawable.sq_yx_zr, convData.getInfinitudeName(),null));

            linkList.clear();
            linkList.add("/aassid/commomController/manage/meeting?meetType=meta&platId=");
            linkList.add("/aassid/commomController/manage/meeting?platId=&transmitTypes=organize&meetType=meta");
            linkList.add("/aassid/commomController/manage/meeting?platId=&transmitTypes=web&meetType=meta");
            linkList.add("/aassid/commomController/manage/meeting?platId=&transmitTypes=application&meetType=meta");
            linkList.add("/aassid/commomController/manage/meeting?platId=&transmitTypes=equipment&meetType=meta");
            linkList.add("/aassid/commomController/manage/meeting?platId=&transmitTypes=mailbox&meetType=meta");

            // Each relative path is turned into a full URL with the platform id filled in, so
            // linkList stays index-aligned with the rows.
            for (int i = 0;i < linkList.size();i ++){
                linkList.set(i, getUrl(linkList.get(i)));
            }
        } else {
            // These four rows hang under the fixed key "metagalaxy", which initData uses to decide
            // which circle loader to call for each.
            conversationList.add(getConvData("元宇宙组织商圈", R.drawable.icon_circle_yuanuniverse_zuzhi, "metagalaxy","metagalaxyOrg"));
            conversationList.add(getConvData("元宇宙临时商圈", R.drawable.sq_temporary, "metagalaxy","metagalaxyTemp"));
            conversationList.add(getConvData("智人商圈", R.drawable.icon_circle_yuanuniverse_zhiren, "metagalaxy","universePserson"));
            conversationList.add(getConvData("智人交付物商圈", R.drawable.sq_jfw_zr, "metagalaxy","homoSapiens"));

            ConversationBean conversationBean = getConvData("智人", R.drawable.metaverse_people, null,null);
            conversationList.add(conversationBean);
            ConversationBean parentBean = conversationBean;
            nameList.clear();
            nameList.addAll(CoreConstant.metaThreeList);

            // The four children of the "智人" row use fixed keys so loaded data can attach to them
            // by parentName.
            ConversationBean fansBean = getConvData("传媒智人", R.drawable.sq_fans_zr, parentBean.getInfinitudeName(), "beanVermicelli");
            conversationList.add(fansBean);
            ConversationBean fsBean = getConvData("分身智人", R.drawable.sq_fs_zr, parentBean.getInfinitudeName(), "bilocation");
            conversationList.add(fsBean);
            ConversationBean equipmentBean = getConvData("设备机器人", R.drawable.sq_sb_jqr, parentBean.getInfinitudeName(), "facility");
            conversationList.add(equipmentBean);
            ConversationBean emailBean = getConvData("邮件智人", R.drawable.sq_yx_zr, parentBean.getInfinitudeName(), "email");

            // Starting collapsed with reqFlag set means the first click goes straight to
            // changeDataList and expands from already loaded data, not to a new request.
            fansBean.setExpend(false);
            fsBean.setExpend(false);
            equipmentBean.setExpend(false);
            emailBean.setExpend(false);
            fansBean.setReqFlag(true);
            fsBean.setReqFlag(true);
            equipmentBean.setReqFlag(true);
            emailBean.setReqFlag(true);

            // The email row is added last, after its flags are set, so it is the final visible
            // row.
            conversationList.add(emailBean);
        }
        // Every initial row is also in the full list, so collapsed children can later be found
        // there again.
        allConversationList.addAll(conversationList);

        adapter = new YuanyuzhouListAdapter(this, conversationList);
        adapter.activityType = dataType;
        adapter.fromType = fromType;
        //添加分隔线
        int height = getResources().getColor(R.color.global_split_line_color);
        yuanyuzhou_rv.addItemDecoration(new DividerDecoration(this, height,0.5F));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In dashboard mode the position indexes appIds and linkList directly, which
                // relies on both having one entry per row in the same order (six here).
                if (dataType == 0) {
                    // A static flag on the web activity is set before each launch, so it is
                    // already true when the page opens.
                    SupportH5WebActivity.metaFlag = true;

                    String appIds[] = new String[]{
                            "aassid",
                            "aassid",
                            "odzid",
                            "zkzkid",
                            "onqid",
                            "oamid"
                    };

                    Map<String, String> header = new HashMap<>();
                    // The chosen id goes in as the "appId" request header of the H5 page.
                    header.put("appId", appIds[position]);

                    SupportH5WebActivity.startActivity(FormerUniverseSceneActivity.this, CoreLib.getTransferFullUrl(linkList.get(position)), header);
                    return;
                }

                // Tree mode: the row is taken from the visible list, so positions shift as rows
                // are expanded or collapsed.
                ConversationBean conversationBean = conversationList.get(position);
                if (conversationBean.getItemType() == 0) {
                    String parentName = conversationBean.getInfinitudeName();
                    // The first click on a row whose key is in nameList marks it requested and
                    // expanded and asks the ViewModel for its users; every later click toggles it
                    // through changeDataList.
                    if (nameList.contains(parentName) && !conversationBean.isReqFlag()) {
                        conversationBean.setReqFlag(true);
                        conversationBean.setExpend(true);
                        listViewModel.getCirlceUserByTypeAndUserId(parentName, parentName);
                    } else {
                        //判断是否含有子级
                        changeDataList(position, conversationBean);
                    }
                } else {
                    // Conversation mode marks the row read and saves it through CmeIM before
                    // navigating; an exception there is swallowed so navigation still happens.
                    if (fromType == 0) {
                        try {
                            conversationBean.setConversationRead();
                            CmeIM.updateConversation(conversationBean);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                        if (conversationBean.getItemType() == 1) {
                            // Type 1 rows open their chat by targetId and session name; type 3
                            // rows behave as expandable nodes, with the first click only setting
                            // the flags.
                            ARouterUtils.getIMARouter().goConversationActivity("5", conversationBean.getTargetId(), conversationBean.getSessionName());
                        } else if (conversationBean.getItemType() == 3) {
                            if (!conversationBean.isReqFlag()) {
                                conversationBean.setReqFlag(true);
                                conversationBean.setExpend(true);
                            } else {
                                //判断是否含有子级
                                changeDataList(position, conversationBean);
                            }
                        }
                    } else {
                        // Outside conversation mode type 1 rows open the group member list with
                        // the "group" type, and type 3 rows expand the same way.
                        if (conversationBean.getItemType() == 1) {
                            ARouterUtils.getIMARouter().goGroupMembersListActivity(conversationBean.getTargetId(), conversationBean.getSessionName(), "", "group");
                        } else if (conversationBean.getItemType() == 3) {
                            if (!conversationBean.isReqFlag()) {
                                conversationBean.setReqFlag(true);
                                conversationBean.setExpend(true);
                            } else {
                                //判断是否含有子级
                                changeDataList(position, conversationBean);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter.yuanyuzhouListItemListener = new YuanyuzhouListAdapter.YuanyuzhouListItemListener() {
            @Override
            public void ivListener(int position) {
                ConversationBean conversationBean = conversationList.get(position);
                changeDataList(position, conversationBean);
            }
        };
        yuanyuzhou_rv.setAdapter(adapter);
    }

    /**
     * Prefixes the base URL and puts the platform id after "platId=", so
     * "...?meetType=meta&platId=" becomes "...&platId=" followed by the id; String.replace changes
     * every occurrence, and each link holds one.
     */
    private String getUrl(String url) {
        return (CoreLib.getBaseUrl() + url).replace("platId=", "platId=" + CoreLib.getPlatformID());
    }

    /**
     * Every row built here starts expanded and flagged as a meta row; callers that want a
     * collapsed row reset the flag afterwards.
     */
    private ConversationBean getConvData(String name, int iconId, String parentName,String infinitudeName) {
        ConversationBean conversationBean = new ConversationBean();
        conversationBean.setSessionName(name);
        conversationBean.setMetaFlag(true);
        conversationBean.setMetaIconId(iconId);
        conversationBean.setParentName(parentName);
        conversationBean.setExpend(true);
        // A missing key is replaced by a random UUID so every row still has a name that children
        // can point to.
        if (TextUtils.isEmpty(infinitudeName)){
            infinitudeName = StringUtils.uuid();
        }
        conversationBean.setInfinitudeName(infinitudeName);
        return conversationBean;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only tree mode uses the ViewModel; the dashboard list has nothing to load.
        if (dataType == 1){
            listViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(FormerUniverseViewModel.class);
            // conversationList.get(size - 1) needs the list already built by initRecyclerView; on
            // an empty list it would throw.
            int index = conversationList.size()-1;
            String parentName = conversationList.get(index).getInfinitudeName();
            listViewModel.conversationBeanData.observe(this, new Observer<List<ConversationBean>>(){
                @Override
                public void onChanged(List<ConversationBean> conversationBeans) {
                    // Only the first bean's parent is checked, so each delivered batch is handled
                    // as children of one parent.
                    if (conversationBeans.size()>0){
                        ConversationBean conversationBean = conversationBeans.get(0);
                        // Children of the metaThreeList parents or of "currentqyzzjgsq" are only
                        // stored in the full list and show up when their parent is expanded; any
                        // other batch is inserted right after its parent row and shown at once.
                        if (CoreConstant.metaThreeList.contains(conversationBean.getParentName())
                                || TextUtils.equals(conversationBean.getParentName(),"currentqyzzjgsq")){
                            allConversationList.addAll(conversationBeans);
                        } else {
                            for (int i = 0; i < conversationList.size(); i++) {
                                ConversationBean bean = conversationList.get(i);
                                if (TextUtils.equals(bean.getInfinitudeName(), conversationBean.getParentName())) {
                                    // Inserting at i + 1 puts the children directly below the
                                    // parent, in the order they arrived; if no visible row
                                    // matches, they only go into the full list.
                                    conversationList.addAll(i + 1, conversationBeans);
                                    break;
                                }
                            }
                            allConversationList.addAll(conversationBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            listViewModel.jgNameData.observe(this, new Observer<List<String>>(){
                @Override
                public void onChanged(List<String> stringList) {
                    // The list is replaced rather than appended, so it always reflects the latest
                    // ViewModel result.
                    jgNameList.clear();
                    jgNameList.addAll(stringList);
                }
            });

            //加载完成之后查看是否有需要加载的数据
            for (ConversationBean conversationBean : conversationList){
                // Rows under "metagalaxy" pick their loader by key: the organisation and temporary
                // circles use the loader that also includes temporary circles, every other such
                // row uses the joined-and-created one.
                if (TextUtils.equals(conversationBean.getParentName(),"metagalaxy")){
                    if (TextUtils.equals(conversationBean.getInfinitudeName(),"metagalaxyOrg")){
                        listViewModel.getTempAndMyjoinAndCreationCircle(conversationBean,fromType);
                    }else if (TextUtils.equals(conversationBean.getInfinitudeName(),"metagalaxyTemp")){
                        listViewModel.getTempAndMyjoinAndCreationCircle(conversationBean,fromType);
                    }else {
                        listViewModel.getMyjoinAndCreationCircle(conversationBean,fromType);
                    }
                } else {
                    if (TextUtils.equals(conversationBean.getSessionName(),"企业组织架构商圈")){
                        continue;
                    }
                    // Other rows request users only if their key is in metaThreeList, passing the
                    // key as both arguments.
                    if (CoreConstant.metaThreeList.contains(conversationBean.getInfinitudeName())){
                        listViewModel.getCirlceUserByTypeAndUserId(conversationBean.getInfinitudeName(), conversationBean.getInfinitudeName());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The platform id is added here directly; a view id matching none of the five items leaves
        // transmitType empty.
        String url = CoreLib.getBaseUrl() + "/aassid/commomController/manage/meeting?platId=" + CoreLib.getPlatformID() + "&transmitType=";
        if (view.getId() == R.id.item_conversation) {
            url = url + "organize";
        } else if (view.getId() == R.id.item_fans) {
            url = url + "web";
        } else if (view.getId() == R.id.item_fs) {
            url = url + "application";
        } else if (view.getId() == R.id.item_equipment) {
            url = url + "equipment";
        } else if (view.getId() == R.id.item_email) {
            url = url + "mailbox";
        }

        LogUtils.i("lmz", url);
        SimpleWebActivity.startActivity(this, url);
    }

    /**
     * Toggles one row: an expanded row loses its visible descendants, a collapsed row gets its
     * direct children from the full list inserted right below it, keeping their order there.
     */
    private void changeDataList(int position, ConversationBean conversationBean) {
        if (conversationBean.isExpend()) {
            removeChildList(conversationBean);
        } else {
            conversationBean.setExpend(true);
            String parentName = conversationBean.getInfinitudeName();
            ArrayList<ConversationBean> addList = new ArrayList<>();
            for (ConversationBean bean : allConversationList) {
                if (TextUtils.equals(bean.getParentName(), parentName)) {
                    addList.add(bean);
                }
            }
            // Only direct children are inserted; each keeps its own expand flag, and grandchildren
            // appear only when that child is expanded by a click.
            conversationList.addAll(position + 1, addList);
            // Newly shown rows get fresh conversation state in conversation mode, except when the
            // row sits under the organisation or temporary circle groups.
            if (fromType == 0 && !TextUtils.equals(conversationBean.getParentName(), "metagalaxyOrg")
                    && !TextUtils.equals(conversationBean.getParentName(), "metagalaxyTemp")){
                updateConversationBeanList();
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the row collapsed and removes its direct children from the visible list, then recurses
     * so deeper visible rows go too; every removed row ends up collapsed, so expanding again shows
     * one level only.
     */
    private void removeChildList(ConversationBean conversationBean) {
        conversationBean.setExpend(false);
        String parentName = conversationBean.getInfinitudeName();
        ArrayList<ConversationBean> childList = new ArrayList<>();
        // Scanning from the end keeps indices of unvisited rows valid while removing. Example: [A,
        // B, D, C] with B and C under A and D under B removes C then B, and the recursive call on
        // B then removes D.
        for (int i = conversationList.size()-1;i > -1;i--) {
            ConversationBean bean = conversationList.get(i);
            // The null check keeps rows without a parent from matching a row whose own key is
            // null.
            if (bean.getParentName() != null && TextUtils.equals(bean.getParentName(), parentName)) {
                childList.add(bean);
                conversationList.remove(i);
            }
        }

        for (ConversationBean bean : childList) {
            removeChildList(bean);
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // The refresh event is handled only in tree mode with fromType 0, on the main thread per
        // the subscription.
        if (dataType == 1) {
            //处理公共事件
            if (fromType == 0){
                switch (uiEvent.getEvent()) {
                    case "event_conversation_scene_update":
                        try {
                            updateConversationBeanList();
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        }
    }


    /**
     * Replaces visible conversation rows with fresh beans from CmeIM while keeping their tree
     * data, reorders siblings, then copies the refreshed beans back into the full list.
     */
    public synchronized void updateConversationBeanList() {
        List<String> groupList = new ArrayList<>();
        List<String> personList = new ArrayList<>();
        for (ConversationBean conversationBean : conversationList) {
            // Only rows of type 1 or 2 carry a conversation; others are skipped when collecting
            // ids.
            if (conversationBean.getItemType() != 1 && conversationBean.getItemType() != 2) {
                continue;
            }
            if (jgNameList.contains(conversationBean.getParentName())){
                personList.add(conversationBean.getTargetId());
            } else {
                groupList.add(conversationBean.getTargetId());
            }
        }

        LogUtils.logD("获得的数据" + personList.size() + "|||" + groupList.size());
        // Ids are fetched in two batches, person targets and group targets, so each row is looked
        // up in the batch matching its parent.
        List<ConversationBean> groupConvBeans = CmeIM.getTargetConversation(groupList);
        List<ConversationBean> personConvBeans = CmeIM.getTargetConversation(personList);

        for (int i = 0; i < conversationList.size(); i++) {
            ConversationBean conversationBean = conversationList.get(i);
            if (jgNameList.contains(conversationBean.getParentName())){
                personList.add(conversationBean.getTargetId());
                if (TextUtils.isEmpty(conversationBean.getTargetId())) {
                    continue;
                }
                ConversationBean newBean = getConversationBean(conversationBean.getTargetId(), personConvBeans);
                // A row is replaced only when the returned bean's targetId equals the row's; the
                // tree fields item type, circle beans and parentName are copied over so the new
                // bean stays in place in the tree.
                if (TextUtils.equals(conversationBean.getTargetId(), newBean.getTargetId())) {
                    newBean.setItemType(conversationBean.getItemType());
                    newBean.setCirclePeopleBean(conversationBean.getCirclePeopleBean());
                    newBean.setCreationCircleBean(conversationBean.getCreationCircleBean());
                    newBean.setParentName(conversationBean.getParentName());
                    conversationList.set(i, newBean);
                }
            } else {
                if (TextUtils.isEmpty(conversationBean.getTargetId())) {
                    continue;
                }
                ConversationBean newBean = getConversationBean(conversationBean.getTargetId(), groupConvBeans);
                if (TextUtils.equals(conversationBean.getTargetId(), newBean.getTargetId())) {
                    newBean.setItemType(conversationBean.getItemType());
                    newBean.setCirclePeopleBean(conversationBean.getCirclePeopleBean());
                    newBean.setCreationCircleBean(conversationBean.getCreationCircleBean());
                    newBean.setParentName(conversationBean.getParentName());
                    conversationList.set(i, newBean);
                }
            }
        }

        // Only rows sharing a parent are ordered, pinned ones before unpinned; each row moves
        // together with its visible descendants.
        List<ConversationBean> sortedList = sortSiblings(conversationList);
        // The sorted rows are copied back into the same list object because the adapter holds a
        // reference to it.
        conversationList.clear();
        conversationList.addAll(sortedList);

        // Rows in the full list are swapped for the visible bean with the same targetId and
        // parentName, so collapsing and expanding later shows refreshed state.
        for (int i = 0; i < allConversationList.size(); i++) {
            ConversationBean conversationBean = allConversationList.get(i);
            if (TextUtils.isEmpty(conversationBean.getTargetId())) {
                continue;
            }
            ConversationBean newBean = getParentConversationBean(conversationBean, conversationList);
            if (TextUtils.equals(conversationBean.getTargetId(), newBean.getTargetId())) {
                allConversationList.set(i, newBean);
            }
        }

    }

    /**
     * Splits rows into blocks, each made of one row and its contiguous visible descendants, sorts
     * inside each block recursively, then moves pinned blocks ahead of unpinned siblings.
     */
    private List<ConversationBean> sortSiblings(List<ConversationBean> rows) {
        List<List<ConversationBean>> blocks = new ArrayList<>();
        int k = 0;
        while (k < rows.size()) {
            int start = k++;
            List<String> names = new ArrayList<>();
            names.add(rows.get(start).getInfinitudeName());
            // A block grows while the next row's parent is the start row or any row already in the
            // block; an empty parent always ends the block.
            while (k < rows.size() && !TextUtils.isEmpty(rows.get(k).getParentName())
                    && names.contains(rows.get(k).getParentName())) {
                if (!TextUtils.isEmpty(rows.get(k).getInfinitudeName())) {
                    names.add(rows.get(k).getInfinitudeName());
                }
                k++;
            }
            List<ConversationBean> block = new ArrayList<>();
            block.add(rows.get(start));
            // The rest of the block is exactly the start row's descendants, so the recursive call
            // orders its children among themselves.
            block.addAll(sortSiblings(rows.subList(start + 1, k)));
            // A pinned block goes before the first unpinned block with the same parent.
            int target = blocks.size();
            // Unpinned blocks are appended. Example: siblings A (unpinned), B (pinned), C (pinned)
            // give [A], then [B, A], then [B, C, A], so pinned rows keep their relative order.
            if (rows.get(start).getIsTop()) {
                for (int j = 0; j < blocks.size(); j++) {
                    ConversationBean other = blocks.get(j).get(0);
                    if (!other.getIsTop() && TextUtils.equals(other.getParentName(), rows.get(start).getParentName())) {
                        target = j;
                        break;
                    }
                }
            }
            blocks.add(target, block);
        }
        List<ConversationBean> result = new ArrayList<>();
        for (List<ConversationBean> block : blocks) {
            result.addAll(block);
        }
        return result;
    }

    /**
     * Returns the fetched bean for targetId, or a new empty bean when none matches.
     */
    private ConversationBean getConversationBean(String targetId, List<ConversationBean> groupConvBeans) {
        for (ConversationBean conversationBean : groupConvBeans) {
            if (TextUtils.equals(conversationBean.getTargetId(), targetId)) {
                // A target already placed under another parent gets a bean of its own for this row.
                return conversationList.contains(conversationBean) ? CmeIM.getTargetConversation(Collections.singletonList(targetId)).get(0) : conversationBean;
            }
        }
        return new ConversationBean();
    }

    /**
     * Matches on both targetId and parentName, so a target shown under two parents maps back to
     * the right copy; returns a new empty bean otherwise.
     */
    private ConversationBean getParentConversationBean(ConversationBean bean, List<ConversationBean> groupConvBeans) {
        String targetId = bean.getTargetId();
        for (ConversationBean conversationBean : groupConvBeans) {
            if ((TextUtils.equals(conversationBean.getTargetId(), targetId))
                    && TextUtils.equals(bean.getParentName(), conversationBean.getParentName())) {
                return conversationBean;
            }
        }
        return new ConversationBean();
    }
}
