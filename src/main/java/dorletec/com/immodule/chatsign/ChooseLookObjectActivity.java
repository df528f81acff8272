/*
 * Lets the user pick members of one group and hands the choice back to the caller as an activity
 * result. On start it reads the group id and name from the launching intent, asks a presenter for
 * the group's members, and shows them in a list. Row taps and the select-all controls keep two
 * things in step: each bean's check flag and the shared checkedId list. Three confirm paths (the
 * title-right text, a one-item top-right menu and the common title's finish action) each need at
 * least one id, then call chooseObject, which sets the CHECK_ID result and finishes.
 */
package dorletec.com.immodule.chatsign;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.adapter.ChooseObjectAdapter;
import dorletec.com.immodule.group.contract.AllGroupMemberContract;
import dorletec.com.immodule.group.presenter.AllGroupMemberPresenter;

import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseLookObjectActivity extends HideSoftBaseActivity implements AllGroupMemberContract.IShowAllGroupMemberView {
    private TextView tvGroupName;
    private CheckBox cbAll;
    private List<GroupMemberBean> list;
    private ChooseObjectAdapter chooseObjectAdapter;
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String CHECK_ID = "check_id";

    /**
     * Ids of the checked members, in step with each bean's check flag. Every add is guarded by
     * contains, so no id appears twice; chooseObject relies on this when it compares the list's
     * size with the member count.
     */
    private List<String> checkedId = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_object;
    }

    @Override
    protected void initView() {
        // If the title lookup fails, the error is swallowed so the rest of the screen still
        // initialises.
        try {
            CommonTitle commonTitle = (CommonTitle) this.findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignore) {
        }


        tvGroupName = findViewById(R.id.tv_group_name);
        cbAll = findViewById(R.id.checkBox);
        RecyclerView recyclerView = findViewById(R.id.rv_object);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // onGetAllGroupMember refills this list in place and never reassigns it, so the instance
        // handed to the adapter here is the one that receives the members.
        list = new ArrayList<>();
        chooseObjectAdapter = new ChooseObjectAdapter(this, list);
        recyclerView.setAdapter(chooseObjectAdapter);
        chooseObjectAdapter.setOnContentClick(new ChooseObjectAdapter.OnContentClick() {
            @Override
            public void click(View view, int position) {
                // A row tap flips that row's checkbox by hand, copies the new state into the bean,
                // adds or removes the user id in checkedId, then redraws every row.
                CheckBox checkBox = view.findViewById(R.id.checkBox);
                boolean checked = checkBox.isChecked();
                checkBox.setChecked(!checked);
                list.get(position).setCheck(!checked);
                if (checkBox.isChecked()) {
                    if (!checkedId.contains(list.get(position).getUserId())) {
                        checkedId.add(list.get(position).getUserId());
                    }
                } else {
                    checkedId.remove(list.get(position).getUserId());
                }
                chooseObjectAdapter.notifyDataSetChanged();
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking adds every member id not yet present and flags each bean true.
                // Unchecking empties checkedId; the clear repeats for each member with the same
                // effect.
                for (GroupMemberBean bean : list) {
                    if (isChecked) {
                        if (!checkedId.contains(bean.getUserId())) {
                            checkedId.add(bean.getUserId());
                        }
                    } else {
                        checkedId.clear();
                    }
                    bean.setCheck(isChecked);
                }
                chooseObjectAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works from the state read before cbAll is toggled. If it was unchecked, every id
                // is added and each bean is flagged true; otherwise checkedId is emptied and each
                // bean is flagged false.
                boolean checked = cbAll.isChecked();
                cbAll.setChecked(!checked);
                for (GroupMemberBean bean : list) {
                    if (!checked) {
                        if (!checkedId.contains(bean.getUserId())) {
                            checkedId.add(bean.getUserId());
                        }
                    } else {
                        checkedId.clear();
                    }
                    bean.setCheck(!checked);
                }
                chooseObjectAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked a toast is shown and the screen stays open.
                if (checkedId.size() > 0) {
                    chooseObject(checkedId);
                } else {
                    UiUtil.showToast(R.string.ImModule_choose_one_at_least);
                }
            }
        });

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a menu holding one label. Only a click whose text equals that same label
                // confirms, with the same at-least-one check.
                TopRightListCreator
                        .createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String itemString) {
                                if (TextUtils.equals(itemString, "确定")) {
                                    if (checkedId.size() > 0) {
                                        chooseObject(checkedId);
                                    } else {
                                        UiUtil.showToast(R.string.ImModule_choose_one_at_least);
                                    }
                                }
                            }
                        });
            }
        });
        // The title bar's finish button confirms like the other paths; back and home only navigate
        // away.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onFinishClick() {
                super.onFinishClick();
                if (checkedId.size() > 0) {
                    chooseObject(checkedId);
                } else {
                    UiUtil.showToast(R.string.ImModule_choose_one_at_least);
                }
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }
        });
    }

    /**
     * The parameter shadows the field, so this.list is the loaded members. Example: members A, B,
     * C are loaded and checkedId is [A, C]; sizes 2 and 3 differ, so the result is "A,C", with the
     * last id written without a trailing comma. If all three are checked, CHECK_ID is set to ""
     * instead.
     */
    private void chooseObject(List<String> list) {
        Intent intent = new Intent();
        StringBuilder checkUserId = new StringBuilder();
        if (list.size() == this.list.size()) {
            intent.putExtra(CHECK_ID, "");
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    checkUserId.append(list.get(i));
                } else {
                    checkUserId.append(list.get(i)).append(",");
                }

            }
            intent.putExtra(CHECK_ID, checkUserId.toString());
        }
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void initData() {
        super.initData();
        // Without GROUP_ID nothing is loaded and the list stays empty.
        if (getIntent().hasExtra(GROUP_ID)) {
            getObjects(getIntent().getStringExtra(GROUP_ID));
        }
        if (getIntent().hasExtra(GROUP_NAME)) {
            String groupName = getIntent().getStringExtra(GROUP_NAME);
            tvGroupName.setText(groupName);
        }
    }

    /**
     * Each call creates and attaches a new presenter; members arrive through onGetAllGroupMember.
     */
    private void getObjects(String groupId) {
        AllGroupMemberPresenter presenter = new AllGroupMemberPresenter();
        presenter.attachView(this);
        presenter.getAllGroupMember(groupId);
    }

    @Override
    public void onGetAllGroupMember(List<GroupMemberBean> list) {
        // A null or empty reply leaves the current list untouched, so members already shown are
        // not wiped.
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
            chooseObjectAdapter.notifyDataSetChanged();
        }
    }
}
