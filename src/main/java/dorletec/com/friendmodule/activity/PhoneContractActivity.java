/*
 * Shows the device's phone contacts in one of two modes chosen by the "start" extra. With "start"
 * true, the raw device contacts are listed as checkable rows, and the checked numbers are either
 * sent to AndroidNewInterface or opened in an SMS composer. Without it, the device numbers are
 * split into batches and sent through the presenter to the server. Each server answer is merged
 * into the device entries by mobile number, and the result is shown. Every list is regrouped by
 * the first pinyin letter of the nickname before the adapter is refreshed.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.ContactsAdapter;
import dorletec.com.friendmodule.contract.PhoneContract;
import dorletec.com.friendmodule.friendinfo.FriendInfoActivity;
import dorletec.com.friendmodule.presenter.PhoneContractPresenter;

import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.AndroidNewInterface;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Route(path = "/FriendModule/PhoneContractActivity")
public class PhoneContractActivity extends MyBaseRxActivity<PhoneContractPresenter> implements PhoneContract.PhoneView {
    /**
     * Bound in initView to either mphoneNumberFromMobile or items, so it renders whichever list
     * that mode mutates in place.
     */
    private   ContactsAdapter adapter;
    private List<PhoneData> items = new ArrayList<>();//通过手机号获取头衔头像昵称等信息
    private String errorParam;
    private List<PhoneData> mphoneNumberFromMobile = new ArrayList<>();//这里初始化手机通讯录的数据
    /**
     * Only numbers that pass RegularUtils.isMobileSimple end up here. It keeps growing across
     * batches and is cleared only in onLayoutRefresh. initItem copies it into items, so it is what
     * the non-start list finally shows.
     */
    private List<PhoneData> mobileContactList = new ArrayList<>();//这里初始化可用电话号码的数据
    /**
     * Example: 320 contacts become batches of 150, 150 and 20, giving three getContacts calls.
     */
    private final static int pageSize = 150;//分页方式查询
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Number of extra batches in the last split (batches minus one). It is 0 only when everything
     * fit in one batch, and contactsSuccess uses that to choose between replacing and appending.
     */
    private int index = 0;


    /**
     * True only in pick mode, where rows are checkable and selectFinish acts; otherwise finishing
     * just goes back.
     */
    private boolean isStart = false;
    private boolean isSelect = false;//标记是否被其他页面调用
    private String content;//要发送的内容等；
    private String mobile;//需要预先选中的电话号码
    private String mname="";//需要查询的名字



    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contacts;
    }

    @Override
    protected void onClickTopMenuFinish() {
        selectFinish();
    }

    /**
     * Walks mphoneNumberFromMobile and joins checked numbers with commas, for example
     * "13800000000,13900000000". It also builds comma-separated name/phone objects with no
     * enclosing brackets. If nothing is checked it shows a toast and stays open.
     */
    private void selectFinish() {
        if (mphoneNumberFromMobile != null && mphoneNumberFromMobile.size() > 0&& isStart) {
            String mobiles = "";
            String listData = "";
            for (int i = 0; i < mphoneNumberFromMobile.size(); i++) {
                PhoneData bean = mphoneNumberFromMobile.get(i);
                if (bean.isCheck()) {
                    if (TextUtils.isEmpty(mobiles)) {
                        mobiles = bean.getMobile();
                    } else {
                        mobiles += "," + bean.getMobile();
                    }
                    if (TextUtils.isEmpty(listData))
                        listData = "{\"name\":\"" + (!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "") + "\",\"phone\":\"" + bean.getMobile() + "\"}";
                    else
                        listData += ",{\"name\":\"" + (!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "") + "\",\"phone\":\"" + bean.getMobile() + "\"}";
                }
            }
            if (!TextUtils.isEmpty(mobiles)) {
                // When opened by another page, the selection goes back through
                // AndroidNewInterface; otherwise the numbers become an smsto: URI with content as
                // the message body.
                if (isSelect) {
                    AndroidNewInterface.selectContacts(listData);
                    finish();
                } else {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("smsto:" + mobiles));
                    intent.putExtra("sms_body", !TextUtils.isEmpty(content) ? content : "");
                    startActivity(intent);
                    finish();
                }
            } else {
                UiUtil.showToast("请选择联系人！");
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void initView() {
        // Errors from a missing or differently typed title view are swallowed, so the rest of the
        // setup still runs.
        try {
            CommonTitle comment = (CommonTitle) findViewById(R.id.commonTitle);
            comment.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {

        }

        errorParam = getString(R.string.ui_param_error_tip);

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initRightDialog();
            }
        });

        final ListView listView = (ListView) findViewById(R.id.listView_friend);


        // Extras must be read before the adapter is built, because isStart decides which list it
        // is bound to.
        if (getIntent().hasExtra("start")) {
            isStart = getIntent().getBooleanExtra("start", false);
        }
        if (getIntent().hasExtra("isSelect")) {
            isSelect = getIntent().getBooleanExtra("isSelect", false);
        }
        if (getIntent().hasExtra("content")) {
            content = getIntent().getStringExtra("content");
        }
        if (getIntent().hasExtra("mobile")) {
            mobile = getIntent().getStringExtra("mobile");
        }
        if (getIntent().hasExtra("name")) {
            mname = getIntent().getStringExtra("name");
        }

        if (isStart) {
            adapter = new ContactsAdapter(this, mphoneNumberFromMobile, isStart);
        } else
            adapter = new ContactsAdapter(this, items, isStart);
        listView.setAdapter(adapter);
        adapter.setOnItemContentClickListener(new ContactsAdapter.OnItemContentClickListener() {
            @Override
            public void add(int position, String mobile) {
                // The clicked row's mobile is passed as the friend id; an empty one only shows the
                // parameter error text.
                if (!TextUtils.isEmpty(mobile)) {
                    Intent intent = new Intent(PhoneContractActivity.this, FriendInfoActivity.class);
                    intent.putExtra("friend_id", mobile);
                    startActivity(intent);
                } else {
                    UiUtil.showToast(errorParam);
                }
            }

            @Override
            public void invite(int position, String mobile) {
                mPresenter.inviteFriend(position, mobile);
            }
        });

        setSwipeBackEnable(true);
    }

    /**
     * The menu is a "发送" (send) entry followed by the framework entries; only the send label
     * triggers selectFinish.
     */
    private void initRightDialog() {
        ArrayList<TopRightContentBean> mDatas = new ArrayList<>();
        mDatas.add(new TopRightContentBean("发送"));
        mDatas.addAll(new FrameWorkListUtils().initFrameworkListListNone());
        TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), mDatas, new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String type) {
                if (TextUtils.equals(type, "发送")) {
                    selectFinish();
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getLanguageConstant("tongxunlu/shoujilianxiren");
        // The presenter answers through systemContactsSuccess or fail. The sort that follows only
        // affects whatever items already holds at this point.
        mPresenter.getSystemContacts(this,mname);
        sortData();
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> result) {
        super.onGetPageLanguageConstant(result);
        if (result == null)
            return;
        if (!TextUtils.isEmpty(result.get("tongxunlupengyou"))){
            setTitleCenter(result.get("tongxunlupengyou"));
        }
        // errorParam is replaced via getShowText with the "canshucuowu" key, so the toast in the
        // add callback follows the page language.
        errorParam = getShowText(errorParam, "canshucuowu");
        if (adapter != null) {
            adapter.setMap(result);
        }

    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Resetting index and both derived lists makes the next systemContactsSuccess start a
        // fresh batch split, and the first contactsSuccess replace rather than append.
        index = 0;
        items.clear();
        mobileContactList.clear();
        mPresenter.getSystemContacts(this,mname);
        sortData();
    }


    /**
     * Builds each nickname's full pinyin and initials from its characters. The memo spelling then
     * ends as a single group key: the upper-cased first letter, "#" when that is not A–Z, or "A"
     * when no pinyin came out. For example, a nickname starting with a digit lands in "#".
     */
    private void sortData() {
        for (PhoneData item : items) {
            StringBuilder ss = new StringBuilder();//全拼
            StringBuilder simpleSpelling = new StringBuilder();//简拼
            String nickName = item.getNickName();
            char[] aa = nickName.toCharArray();
            for (char tempChar : aa) {
                String char2Pinyin = Pinyin.toPinyin(tempChar);
                if (!TextUtils.isEmpty(char2Pinyin)) {
                    ss.append(char2Pinyin);
                    //取简拼
                    simpleSpelling.append(char2Pinyin.charAt(0));
                }
            }
            item.setMemoSpelling(simpleSpelling.toString());
            item.setAllSpelling(ss.toString());
            if (TextUtils.isEmpty(ss)) {
                item.setMemoSpelling("A");
            } else {
                String firstChar = ss.substring(0, 1).toUpperCase();
                if (firstChar.matches("[A-Z]")) {
                    item.setMemoSpelling(firstChar.toUpperCase());
                } else {
                    item.setMemoSpelling("#");
                }
            }
        }
        // Orders the list by that one-letter key using PinyinComparator's string comparison.
        java.util.Comparator<PhoneData> comparator = new PinyinComparator<PhoneData>() {
            @Override
            public int compare(PhoneData o1, PhoneData o2) {
                return compare(o1.getMemoSpelling(), o2.getMemoSpelling());
            }
        };
        Collections.sort(items, comparator);
    }


    //初始化从手机得来的数据
    private void sortDatanew() {
        // Same grouping and sort as sortData, applied to the raw device list used in pick mode.
        for (PhoneData item : mphoneNumberFromMobile) {
            StringBuilder ss = new StringBuilder();//全拼
            StringBuilder simpleSpelling = new StringBuilder();//简拼
            String nickName = item.getNickName();
            char[] aa = nickName.toCharArray();
            for (char tempChar : aa) {
                String char2Pinyin = Pinyin.toPinyin(tempChar);
                if (!TextUtils.isEmpty(char2Pinyin)) {
                    ss.append(char2Pinyin);
                    //取简拼
                    simpleSpelling.append(char2Pinyin.charAt(0));
                }
            }
            item.setMemoSpelling(simpleSpelling.toString());
            item.setAllSpelling(ss.toString());
            if (TextUtils.isEmpty(ss)) {
                item.setMemoSpelling("A");
            } else {
                String firstChar = ss.substring(0, 1).toUpperCase();
                if (firstChar.matches("[A-Z]")) {
                    item.setMemoSpelling(firstChar.toUpperCase());
                } else {
                    item.setMemoSpelling("#");
                }
            }
        }
        java.util.Comparator<PhoneData> comparator = new PinyinComparator<PhoneData>() {
            @Override
            public int compare(PhoneData o1, PhoneData o2) {
                return compare(o1.getMemoSpelling(), o2.getMemoSpelling());
            }
        };
        Collections.sort(mphoneNumberFromMobile, comparator);
    }

    @Override
    public void contactsSuccess(List<PhoneData> list) {
            swipeRefresh.setRefreshing(false);
            // With a single batch (index 0) the response replaces items; with several, each
            // response is appended. In both cases initItem then rebuilds items from
            // mobileContactList.
            if (index == 0) {
                if (list != null && list.size() > 0) {
                    hideProgress();
                    swipeRefresh.setRefreshing(false);
                    items.clear();
                    items.addAll(list);
                    initItem(items);
                    sortData();
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty server answer still rebuilds items from mobileContactList, so
                    // device contacts appear without server details.
                    items.clear();
                    initItem(items);
                    sortData();
                    adapter.notifyDataSetChanged();
                }
            } else {
                hideProgress();
                swipeRefresh.setRefreshing(false);
                items.addAll(list);
                initItem(items);
                sortData();
                adapter.notifyDataSetChanged();
            }
    }


    /**
     * For every device entry, copies user id, avatar, nickname and type from any server entry with
     * an equal mobile. It then replaces the passed list's contents with all device entries,
     * matched or not.
     */
    private void initItem(List<PhoneData> items) {
        for (PhoneData item : mobileContactList) {
            for (PhoneData friendItem : items) {
                if (friendItem.getMobile().equals(item.getMobile())) {
                    item.setUserId(friendItem.getUserId());
                    item.setAvatar(friendItem.getAvatar());
                    item.setNickName(friendItem.getNickName());
                    item.setType(friendItem.getType());
                }
            }
        }
        items.clear();
        items.addAll(mobileContactList);
    }

    @Override
    public void systemContactsSuccess(List<PhoneData> list) {
        // An empty or null device list leaves everything unchanged and sends no server request.
        if (list != null && list.size() > 0) {
            mphoneNumberFromMobile.clear();
            mphoneNumberFromMobile.addAll(list);
            sortDatanew();
            if (isStart) {
                if (!TextUtils.isEmpty(content)) {
                    for (int i = 0; i < mphoneNumberFromMobile.size(); i++) {
                        PhoneData bean = mphoneNumberFromMobile.get(i);
                        // Substring match, so a contact is pre-checked whenever its number appears
                        // anywhere in the content or mobile text.
                        if (content.contains(bean.getMobile())) {
                            bean.setCheck(true);
                        }
                    }
                }
                if (!TextUtils.isEmpty(mobile)) {
                    for (int i = 0; i < mphoneNumberFromMobile.size(); i++) {
                        PhoneData bean = mphoneNumberFromMobile.get(i);
                        if (mobile.contains(bean.getMobile())) {
                            bean.setCheck(true);
                        }
                    }
                }
                swipeRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
                // Pick mode stops here; no server lookup happens and items stays untouched.
                return;
            }
            List<List<PhoneData>> mobileList = new ArrayList<>();
            List<PhoneData> lists = list;
            // subList returns views of the original list, so the entries collected below are the
            // same objects the presenter delivered.
            while (lists.size() > pageSize) {
                index++;
                mobileList.add(lists.subList(0, pageSize));
                lists = lists.subList(pageSize, lists.size());
            }
            mobileList.add(lists);
            for (List<PhoneData> listss : mobileList) {
                // The buffer is shared, so it is emptied before each batch to keep one request's
                // numbers out of the next.
                stringBuffer.setLength(0);
                for (int i = 0; i < listss.size(); i++) {
                    String mobile = listss.get(i).getMobile();
                    listss.get(i).setMobile(mobile);
                    if (RegularUtils.isMobileSimple(mobile)) {
                        mobileContactList.add(listss.get(i));
                        if ((listss.size() - 1) == i) {
                            stringBuffer.append(mobile);
                        } else {
                            stringBuffer.append(mobile).append(",");
                        }
                    }
                }
                LogUtils.i("lmz",mobileContactList.toString());
                // One request per batch; every answer comes back through contactsSuccess.
                mPresenter.getContacts(stringBuffer.toString());
            }
        }
    }

    /**
     * On failure the list is still rebuilt from device numbers, without server details.
     */
    @Override
    public void fail() {
        swipeRefresh.setRefreshing(false);
        initItem(items);
        sortData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInviteResult(int position, boolean result) {
        if (result) {
            // The position refers to items, the list the adapter shows outside pick mode.
            adapter.addInvitedMobile(items.get(position).getMobile());
        }
    }

    @Override
    protected PhoneContractPresenter createPresenter() {
        return new PhoneContractPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending subscription if it is still active, so no callback reaches
        // the destroyed screen.
        if (!mPresenter.subscription.isUnsubscribed()){
            mPresenter.subscription.unsubscribe();

        }

    }
}
