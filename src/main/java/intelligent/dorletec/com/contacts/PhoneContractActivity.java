/*
 * Matches the phone's contacts against registered users and lists them sorted by spelling, with an
 * add action that opens VerificationFriendActivity. initData asks the presenter for system
 * contacts. systemContactsSuccess joins their numbers into a comma-separated string kept in
 * stringBuffer and sends it to getContacts. contactsSuccess replaces items with the reply, sorts
 * them and refreshes the list, and reloadData sends the same stored string again.
 */
package intelligent.dorletec.com.contacts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.github.promeg.pinyinhelper.Pinyin;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.adapter.ContactsAdapter;
import intelligent.dorletec.com.contacts.bean.PhoneData;
import intelligent.dorletec.com.contacts.contract.PhoneContract;
import intelligent.dorletec.com.contacts.persenter.PhoneContractPersenter;
import intelligent.dorletec.com.utils.bean.PhoneInfo;
import intelligent.dorletec.com.widget.indexbar.CharacterParser;
import com.zenvatra.corelib.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneContractActivity extends MyBaseRxActivity implements PhoneContract.PhoneView {
    @BindView(R.id.listView_friend)
    ListView listView_friend;
    private CharacterParser characterParser;
    private ContactsAdapter adapter;
    /**
     * 手机中联系人
     */
    private List<PhoneInfo> phoneNumbersFromMobile;
    private List<PhoneData.DataBean> items = new ArrayList<>();
    /**
     * Comma-separated numbers last sent to getContacts, reused by reloadData.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contacts;
    }

    @Override
    protected void initView() {
        // contactsSuccess refills this same list instead of replacing it, then notifies the
        // adapter.
        adapter = new ContactsAdapter(this, items);
        listView_friend.setAdapter(adapter);
        adapter.setOnItemContentClickListener(new ContactsAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {//item的点击

            }

            @Override
            public void onIcon(String memberId) {


            }

            @Override
            public void add(String memberId) {
                // The stored PersonalInfoBean supplies the current user's nickname, sent as the
                // "content" extra with the chosen memberId.
                PersonalInfoBean fromJson = (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean",
                        PersonalInfoBean.class);
                Intent intent = new Intent(PhoneContractActivity.this, VerificationFriendActivity.class);
                intent.putExtra("friendid",memberId);
                intent.putExtra("content",fromJson.getData().getNickName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ((PhoneContractPersenter) presenter).getSystemContacts(this);
        // items is empty here unless contactsSuccess has already run, so this sort only has effect
        // after a reply.
        sortData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        ((PhoneContractPersenter) presenter).getContacts(stringBuffer.toString());
    }

    /**
     * 按拼音首字母排序数据
     */
    private void sortData() {
        if (characterParser == null) {
            characterParser = CharacterParser.getInstance();
        }
        // For each item, allSpelling gets the full pinyin of the nickname, and memoSpelling ends
        // as one sort key. The key is the first pinyin letter in upper case, "#" if that char is
        // not A-Z, or "A" if no char gave pinyin. For example, pinyin starting with "z" gives "Z",
        // and pinyin starting with "1" gives "#".
        for (PhoneData.DataBean sortModel : items) {
            StringBuilder firstPinYinBuf = new StringBuilder();
            StringBuilder totalPinYinBuf = new StringBuilder();
            char[] ch = sortModel.getNickName().toCharArray();
            for (char c : ch) {
                String pinyin = Pinyin.toPinyin(c);
                if (!TextUtils.isEmpty(pinyin)) {
                    totalPinYinBuf.append(pinyin);
                    firstPinYinBuf.append(pinyin.charAt(0));
                }
            }
            //存储汉字首字母，已供搜索
            sortModel.setMemoSpelling(firstPinYinBuf.toString());
            sortModel.setAllSpelling(totalPinYinBuf.toString());
            if (TextUtils.isEmpty(totalPinYinBuf)) {
                sortModel.setMemoSpelling("A");
                continue;
            }
            String sortString = totalPinYinBuf.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setMemoSpelling(sortString.toUpperCase());
            } else {
                sortModel.setMemoSpelling("#");
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(items, new PinyinComparator<PhoneData.DataBean>() {
            @Override
            public int compare(PhoneData.DataBean lhs, PhoneData.DataBean rhs) {
                return super.compare(lhs.getMemoSpelling(), rhs.getMemoSpelling());
            }
        });
    }

    @Override
    public void contactsSuccess(List<PhoneData.DataBean> dataBeans) {
        // The spinner stops on every reply. A null or empty reply keeps the old list and the
        // progress view.
        swipeRefreshLayout.setRefreshing(false);
        if (dataBeans != null && dataBeans.size() > 0) {
            hideProgress();
            swipeRefreshLayout.setRefreshing(false);
            items.clear();
            items.addAll(dataBeans);
            sortData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void systemContactsSuccess(List<PhoneInfo> phoneInfos) {
        if (phoneInfos != null && phoneInfos.size() > 0) {
            // Cleared first so each contact read replaces the earlier numbers.
            stringBuffer.setLength(0);
            String number;
            for (int i = 0; i < phoneInfos.size(); i++) {
                // Spaces are removed and "+86"/"+852"/"+853"/"+85" is removed wherever it appears. For example,
                // "+86 123 4567" becomes "1234567", and a "+852" number loses the whole "+852".
                number = phoneInfos.get(i).getNumber().replaceAll(" +", "");
                if (number.contains("+86") || number.contains("+85")) {
                    number = number.replace("+86", "").replace("+852", "").replace("+853", "").replace("+85", "");
                }
                // The last number gets no trailing comma: numbers a, b and c give "a,b,c".
                if (phoneInfos.size() - 1 == i) {
                    stringBuffer.append(number);
                } else {
                    stringBuffer.append(number).append(",");
                }
            }
            ((PhoneContractPersenter) presenter).getContacts(stringBuffer.toString());
            LogUtils.logL(stringBuffer.toString());
        }
    }

    @Override
    public void fail() {
        // A failed request only stops the refresh spinner; the list stays as it was.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected PhoneContractPersenter createPresenter() {
        return new PhoneContractPersenter();
    }

}
