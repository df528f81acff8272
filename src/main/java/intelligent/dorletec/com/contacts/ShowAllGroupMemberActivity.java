/*
 * Shows the members of one group in a grid and filters them as the user types. The group id and
 * the owner flag come from intent extras. initView builds the adapter and subscribes to the search
 * box. initData fetches the members into the shared memberList and appends marker entries with
 * member id "add" and, for an owner, "del". Each change to the search text builds a new adapter
 * over either the full list or a filtered copy and swaps it into the RecyclerView.
 */
package intelligent.dorletec.com.contacts;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.widget.layoutmanager.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShowAllGroupMemberActivity extends CommonBaseActivity {
    @BindView(R.id.rv_group_member)
    RecyclerView rv_group_member;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    /**
     * Stays empty when the extra is missing, in which case the member request is sent with an
     * empty id.
     */
    private String groupId = "";
    public static final String GROUP_ID = "group_id";
    public static final String IS_OWNER = "is_owner";
    boolean isOwner = false;

    /**
     * Replaced on every search change, so initData updates whichever adapter the latest query
     * built.
     */
    MemberInfoAdapter memberInfoAdapter;
    /**
     * Holds the loaded members plus the marker entries. The filter reads this list and never
     * changes it.
     */
    List<MemberInfo.DataBean> memberList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_group_member;
    }

    @Override
    protected void initView() {
        // The layout is the IM module's member screen too: this screen shows its own title instead of the module's.
        gone(getCommonTitle());
        visible(ctv_title);
        if (getIntent().hasExtra(GROUP_ID)) {
            groupId = getIntent().getStringExtra(GROUP_ID);
        }
        if (getIntent().hasExtra(IS_OWNER)) {
            isOwner = getIntent().getBooleanExtra(IS_OWNER, false);
        }

        memberInfoAdapter = new MemberInfoAdapter(this, memberList, groupId, isOwner);
        rv_group_member.setLayoutManager(new FullyGridLayoutManager(this,5));
        rv_group_member.setAdapter(memberInfoAdapter);

        // textChanges emits the current text as soon as it is subscribed, so an adapter over
        // memberList is set right away. No scheduler is given, so onNext runs on the subscribing
        // thread.
        RxTextView.textChanges(et_search)
                .subscribe(new MySubscribe<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        // An empty query shows the whole memberList again, marker entries
                        // included.
                        if (TextUtils.isEmpty(charSequence)) {
                            memberInfoAdapter = new MemberInfoAdapter(ShowAllGroupMemberActivity.this, memberList, groupId, isOwner);
                        } else {
                            List<MemberInfo.DataBean> filterMemberInfoBeans = new ArrayList<>();
                            for (final MemberInfo.DataBean dataBean : memberList) {
                                String name = "";
                                if (!TextUtils.isEmpty(dataBean.getNickName())) {
                                    name = dataBean.getNickName();
                                }
                                // A member without a nickname never matches a non-empty query.
                                if (TextUtils.isEmpty(name)) {
                                    continue;
                                }

                                // 匹配昵称、全拼前缀或首字母前缀
                                StringBuilder pinyinBuilder = new StringBuilder();
                                StringBuilder shortBuilder = new StringBuilder();
                                char[] pinChararr = name.toCharArray();
                                // Each character's pinyin is appended whole to pinyinBuilder and
                                // its first letter to shortBuilder; a character with empty pinyin
                                // adds nothing. For a two-character name read "li" and "si", the
                                // builders hold "lisi" and "ls".
                                for (int i = 0; i < pinChararr.length; i++) {
                                    String pinyin = Pinyin.toPinyin(pinChararr[i]);
                                    if (!TextUtils.isEmpty(pinyin)) {
                                        pinyinBuilder.append(pinyin);
                                        shortBuilder.append(pinyin.charAt(0));
                                    }
                                }
                                LogUtils.i("拼音是：" + pinyinBuilder + "  简拼是：" + shortBuilder);
                                // The pinyin and the query are both lowercased. Pinyin matches are
                                // prefix only, so "zs" or "zha" matches but "san" does not.
                                if (name.contains(charSequence)
                                        || pinyinBuilder.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())
                                        || shortBuilder.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                    filterMemberInfoBeans.add(dataBean);
                                }
                            }

                            // The filtered adapter gets its own new list, so later changes to
                            // memberList do not reach it until the text changes again.
                            memberInfoAdapter = new MemberInfoAdapter(ShowAllGroupMemberActivity.this, filterMemberInfoBeans, groupId, isOwner);

                        }
                        rv_group_member.setAdapter(memberInfoAdapter);
                    }
                });


    }

    @Override
    protected void initData() {
        super.initData();
        showProgress();
        // Loads the members on an IO thread and handles the reply on the main thread. The progress
        // indicator is hidden on both success and error.
        HttpUtils.getGroupMemberList(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<MemberInfo>() {
            @Override
            public void onNext(MemberInfo memberInfo) {
                hideProgress();
                if (memberInfo != null) {
                    // memberList is replaced only when the message contains the success phrase and
                    // the list is non-empty; otherwise the current list is kept.
                    if (memberInfo.getMessage().contains("请求成功")) {
                        List<MemberInfo.DataBean> data = memberInfo.getData();
                        if (data != null && data.size() > 0) {
                            memberList.clear();
                            memberList.addAll(data);
                            // The title count is taken before the markers are added, so it counts
                            // only real members.
                            ctv_title.setTitleCenter("聊天信息(" + memberList.size() + ")");
                            MemberInfo.DataBean memberInfoBean = new MemberInfo.DataBean();
                            memberInfoBean.setMemberId("add");
                            memberList.add(memberInfoBean);
                            // After the "add" marker is added, a size above 2 means at least two
                            // real members. With one member the size is 2 and no "del" entry is
                            // added; with two members it is 3 and "del" is appended.
                            if (isOwner && memberList.size() > 2) {
                                MemberInfo.DataBean memberInfoBeanDel = new MemberInfo.DataBean();
                                memberInfoBeanDel.setMemberId("del");
                                memberList.add(memberInfoBeanDel);
                            }

                            // The adapter receives the reply's own list, which holds no marker
                            // entries.
                            memberInfoAdapter.setMemberList(data);
                            memberInfoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
            }
        });
    }
}
