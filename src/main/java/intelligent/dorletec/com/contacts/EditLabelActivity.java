/*
 * Lets the user create a new label or edit an existing one; the label id, name and member list
 * arrive as intent extras, and a non-empty id switches the screen to edit mode with a visible
 * delete button. Members are shown in a five-column grid by EditLabelAdapter, with placeholder
 * entries whose friend id is "add" or "del" appended after the real ones. Saving joins the real
 * member ids into a comma-separated string and asks EditLabelPresenter to create or update the
 * label, and the presenter's success callbacks close the screen. Leaving by the back button or the
 * back key goes through a confirmation dialog.
 */
package intelligent.dorletec.com.contacts;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.contacts.adapter.EditLabelAdapter;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.contacts.bean.LabelCreateBack;
import intelligent.dorletec.com.contacts.contract.EditLabelContract;
import intelligent.dorletec.com.contacts.persenter.EditLabelPresenter;
import intelligent.dorletec.com.widget.layoutmanager.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EditLabelActivity extends MyBaseRxActivity implements EditLabelContract.EditLabelView {

    /**
     * Intent extra keys; initView reads the id and name with the same literal strings, so a caller
     * must use these exact keys.
     */
    public static final String LABEL_ID     = "label_id";
    public static final String LABEL_MEMBERS= "label_members";
    public static final String LABEL_NAME = "label_name";

    @BindView(R.id.et_label_name)
    EditText etLabelName;
    @BindView(R.id.rv_label_members)
    RecyclerView rvLabelMembers;
    @BindView(R.id.btn_quit)
    Button btm_quit;
    @BindView(R.id.title_center)
    TextView title_center;


    /**
     * Working list handed to the adapter: the intent's members followed by the placeholder
     * entries.
     */
    private List<Label.DateBean.Members> members;
    /**
     * Empty means create mode; a non-empty id selects edit mode in initView and the edit branches
     * of the save request in onClick.
     */
    private String labelId = "";
    private String labelName = "";
    /**
     * Rebuilt by getMemberId right before each save request.
     */
    private String memberIds = "";
    private EditLabelAdapter editLabeladapter;
    List<Label.DateBean.Members> initialMembers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_label;
    }

    @Override
    protected void initView() {
        members = new ArrayList<>();
        rvLabelMembers.setLayoutManager(new FullyGridLayoutManager(this,5));
        labelId = getIntent().getStringExtra("label_id");
        if (!TextUtils.isEmpty(labelId)){
            btm_quit.setVisibility(View.VISIBLE);
            title_center.setText("编辑标签");
        }else {
            btm_quit.setVisibility(View.GONE);
            title_center.setText("保存为标签");
        }
        labelName = getIntent().getStringExtra("label_name");
        if (!TextUtils.isEmpty(labelName)){
            etLabelName.setText(labelName);
        }
        // Unchecked cast, so the caller must pass a serializable List of Members under
        // LABEL_MEMBERS; when the extra is missing this is null and neither branch below creates
        // an adapter.
        initialMembers = (List<Label.DateBean.Members>) getIntent().getSerializableExtra(LABEL_MEMBERS);

        // A non-empty list gets both placeholders, so three members become five grid entries; an
        // empty list gets only the "add" entry, giving one.
        if (initialMembers!=null && initialMembers.size()>0){
            members.clear();
            members.addAll(initialMembers);
            Label.DateBean.Members add_member = new Label.DateBean.Members();
            add_member.setFriendId("add");
            members.add(add_member);
            Label.DateBean.Members del_member = new Label.DateBean.Members();
            del_member.setFriendId("del");
            members.add(del_member);
            editLabeladapter = new EditLabelAdapter(this, R.layout.label_icon_del,members,labelId,labelName);
            rvLabelMembers.setAdapter(editLabeladapter);
            editLabeladapter.notifyDataSetChanged();
        }else
        if (initialMembers!=null && initialMembers.size()==0){
            members.clear();
            Label.DateBean.Members member = new Label.DateBean.Members();
            member.setFriendId("add");
            members.add(member);
            editLabeladapter = new EditLabelAdapter(this, R.layout.label_icon_del,members,labelId,labelName);
            rvLabelMembers.setAdapter(editLabeladapter);
            editLabeladapter.notifyDataSetChanged();
        }
        // Each edit of the name is pushed to the adapter so it holds the text currently typed.
        etLabelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editLabeladapter.setLableName(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * One handler for all bound clicks, chosen by view id; the list, member row and quit button
     * reach it through the binding class.
     */
    @OnClick({R.id.back, R.id.title_right, R.id.rv_label_members, R.id.ll_member, R.id.btn_quit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The activity finishes only from the listener passed to the dialog; dismissing it
                // any other way leaves the edit in place.
                ShowQrCodeDialog.showConfirmDialog(EditLabelActivity.this, "取消", "退出", "是否退出编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                break;
            case R.id.title_right:
                // Save: the last argument tells the presenter the kind of request. A new label
                // sends "1"; in edit mode a renamed label sends "2" and an unchanged name sends
                // "3". For example, editing a label and keeping its original name goes out with
                // "3".
                String label_name = etLabelName.getText().toString();
                if (!TextUtils.isEmpty(label_name)) {
                    // Must run before createLabel so memberIds reflects the adapter's current list
                    // rather than an earlier save.
                    getMemberId();
                    if (!TextUtils.isEmpty(labelId)){
                        if (label_name.equals(labelName)){
                            ((EditLabelPresenter) mPresenter).createLabel(label_name, labelId, memberIds, "3");
                        }else {
                            ((EditLabelPresenter) mPresenter).createLabel(label_name, labelId, memberIds, "2");
                        }

                    }else {
                        ((EditLabelPresenter) mPresenter).createLabel(label_name, labelId, memberIds, "1");
                    }
                } else {
                    // An empty name sends no request; the soft keyboard is hidden after either
                    // branch.
                    UiUtil.showToast("标签名字不能为空");
                }
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etLabelName.getWindowToken(), 0);
                break;
            case R.id.rv_label_members:
            case R.id.ll_member:
                // Tapping the list or the member row turns off the adapter's delete state and
                // redraws the grid.
                editLabeladapter.setIsdel(false);
                UiUtil.showToast("点击");
                editLabeladapter.notifyDataSetChanged();
                break;
            case R.id.btn_quit:
                // Deletion is requested only after confirmation; delLabelSuccess then closes the
                // screen.
                ShowQrCodeDialog.showConfirmDialog(EditLabelActivity.this, "是否确定删除标签", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((EditLabelPresenter) mPresenter).delLabel(labelId);
                    }
                });
                break;
        }
    }

    /**
     * Joins the real friend ids with commas, skipping entries whose id is exactly "add", "del" or
     * "white". For ids a1 and b2 plus the add and del placeholders, the result is "a1,b2". A null
     * or empty list leaves memberIds unchanged; a list of only placeholders gives "".
     */
    private void getMemberId() {
        // The local list shadows the field and is taken from the adapter, so the grid's current
        // entries are what get saved.
        List<Label.DateBean.Members> members = editLabeladapter.getList();
        StringBuffer sb = new StringBuffer();
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                if (!("add".equals(members.get(i).getFriendId())) &&
                    !("del".equals(members.get(i).getFriendId()))&&
                    !("white".equals(members.get(i).getFriendId()))){
                    sb.append(members.get(i).getFriendId()).append(",");
                }

            }
            String substring = sb.toString();
            if (!TextUtils.isEmpty(substring)) {
                // Drops the trailing comma; the empty check keeps an all-placeholder list at ""
                // instead of calling substring with a negative end.
                substring = substring.substring(0, substring.length() - 1);
            }
            memberIds = substring;
        }
    }

    @Override
    public void createLabelSuccess(LabelCreateBack.DataBean data) {
        // A null data object leaves the screen open.
        if (data != null) {
            finish();
        }
    }

    @Override
    public void delLabelSuccess() {
        finish();
    }

    /**
     * A failed delete leaves the screen open and does nothing else.
     */
    @Override
    public void delLabelFail() {

    }

    @Override
    protected EditLabelPresenter createPresenter() {
        return new EditLabelPresenter();
    }

    /**
     * When a view has focus the touch only hides the keyboard and returns whether hiding
     * succeeded, so the superclass never sees the event; without focus it falls through to the
     * default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //获取InputMethodManager，隐藏软键盘
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
            boolean b = manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            return b;
        }
        return super.onTouchEvent(event);
    }
    /**
     * super is not called, so the key never closes the screen directly; only the dialog's listener
     * calls finish.
     */
    @Override
    public void onBackPressed() {

        ShowQrCodeDialog.showConfirmDialog(EditLabelActivity.this, "取消", "退出", "是否退出编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
