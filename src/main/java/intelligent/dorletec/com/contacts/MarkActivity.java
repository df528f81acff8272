/*
 * Lets the user pick labels for a friend. Chosen labels appear as removable tags in flMark,
 * followed by a text field for typing new ones, while tflMark shows every label from the presenter
 * with the chosen ones highlighted. The chosen labels live in three parallel lists (tempLabel,
 * tagViews, tagChecked) that must be added to and removed from together. selectedIndexes holds the
 * positions in allLabel to highlight. initData loads the friend id and the passed-in labels, then
 * asks the presenter for all labels; getLabelList builds tflMark from the reply, and the title-bar
 * button saves the chosen names.
 */
package intelligent.dorletec.com.contacts;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.contacts.contract.MarkContract;
import intelligent.dorletec.com.contacts.persenter.MarkPresenter;
import intelligent.dorletec.com.widget.flowLayout.FlowLayout;
import intelligent.dorletec.com.widget.flowLayout.TagAdapter;
import intelligent.dorletec.com.widget.flowLayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the MarkView for MarkPresenter: the presenter calls back getLabelList with all labels
 * and setSuccess once the labels are saved.
 */
public class MarkActivity extends MyBaseRxActivity implements MarkContract.MarkView {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tfl_mark)
    TagFlowLayout tflMark;
    /**
     * Text before the latest edit, kept by the watcher in initEdittext to check the 18-char limit.
     */
    private CharSequence temp;
    /**
     * Shared WRAP_CONTENT params with 20 px margins, used for the input field and every tag;
     * initView must run before initEdittext and getTag read it.
     */
    private LinearLayout.LayoutParams params;
    @BindView(R.id.fl_mark)
    FlowLayout flMark;
    /**
     * The input field at the end of flMark; initData briefly points it at throwaway EditTexts
     * before initEdittext creates the real one.
     */
    private EditText editText;
    public static final String MARK_RESULT = "mark_result";
    public static final String FRIEND_ID = "friend_id";
    /**
     * 新加入的标签
     */
    private List<Label.DateBean> tempLabel = new ArrayList<>();
    private String friendId = "";
    private TagAdapter<Label.DateBean> tagAdapter;
    /**
     * tagViews[i] is the tag shown for tempLabel[i], and tagChecked[i] is true while that tag is
     * delete-pending; removing an entry means removing the same index from all three lists.
     */
    final List<TextView> tagViews = new ArrayList<>();
    final List<Boolean> tagChecked = new ArrayList<>();
    /**
     * Positions in allLabel, and so in tflMark, that are drawn as selected.
     */
    final Set<Integer> selectedIndexes = new HashSet<>();
    /**
     * Labels passed in under the "labels" extra; set to an empty list by initData when absent, so
     * later loops can read it.
     */
    private List<Label.DateBean> topLabel;
    /**
     * Every label from the presenter; positions in tflMark are indexes into this list.
     */
    private List<Label.DateBean> allLabel = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark;
    }

    @Override
    protected void initView() {
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 20, 20, 20);
        // Tapping the tag area commits any typed text as a new label; with empty input it only
        // turns delete-pending tags back to normal.
        flMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String test = editText.getText().toString();
                if (TextUtils.isEmpty(test)) {
                    tagNormal();
                } else {
                    Label.DateBean da = new Label.DateBean();
                    da.setLabelName(test);
                    addLabel(da, editText);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The extra replaces the empty default, and is null when the caller did not set it.
        friendId = intent.getStringExtra(MarkActivity.FRIEND_ID);
        topLabel = (List<Label.DateBean>) intent.getSerializableExtra("labels");
        if (topLabel != null && topLabel.size() > 0) {
            for (int i = 0; i < topLabel.size(); i++) {
                Label.DateBean da = new Label.DateBean();
                da.setLabelName(topLabel.get(i).getLabelName());
                da.setId(topLabel.get(i).getId());
                // Each passed-in label goes through addLabel with its own throwaway EditText,
                // because addLabel clears and focuses the field it is given. tagAdapter is still
                // null here, so highlighting waits for initAllLeblLayout.
                editText = new EditText(getApplicationContext());
                editText.setText(topLabel.get(i).getLabelName());
                addLabel(topLabel.get(i), editText);
            }
        }else{
            topLabel=new ArrayList<>();
        }
        // Created after the passed-in tags, so the input field is added to flMark after them.
        initEdittext();
        ((MarkPresenter) presenter).getLabelList();
    }

    private void initEdittext() {
        editText = new EditText(getApplicationContext());
        editText.setHint("添加标签");
        editText.setMinEms(4);
        editText.setTextSize(12);
        editText.setBackgroundResource(R.drawable.label_add);
        editText.setHintTextColor(Color.parseColor("#b4b4b4"));
        editText.setTextColor(Color.parseColor("#000000"));
        editText.setLayoutParams(params);
        flMark.addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tagNormal();
                // The toast shows as soon as the text passes 18 chars; afterTextChanged then trims
                // the text.
                if (s.length() > 18) {
                    UiUtil.showToast("标签名字最多输入18个");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int ema = editText.getSelectionStart();
                int eme = editText.getSelectionEnd();
                // Above 18 chars, the extra chars just before the cursor are dropped. For example, typing
                // a 19th char at the end deletes (18, 19) and leaves 18. setText runs this watcher
                // again, but then the text is within the limit.
                if (temp.length() > 18) {
                    Editable e = s;
                    // 删除多余输入的字（不会显示出来）
                    int over = temp.length() - 18;
                    // Clamped at 0 so a cursor near the start never gives a negative index; for
                    // example, a cursor at 1 with 2 chars over deletes (0, 2).
                    int start = Math.max(0, ema - over);
                    e.delete(start, start + over);
                    editText.setText(e);
                    editText.setSelection(e.length());
                }
            }
        });
    }

    @OnClick(R.id.tv_title_right)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Text still in the field is committed before saving, so the user does not need to
                // tap the tag area first.
                String ed = editText.getText().toString();
                if (TextUtils.isEmpty(ed)) {
                    tagNormal();
                } else {
                    Label.DateBean da = new Label.DateBean();
                    da.setLabelName(ed);
                    addLabel(da, editText);
                }
                // labelNames is a field reused across clicks, so it is emptied first.
                this.labelNames.setLength(0);
                if (tempLabel != null && tempLabel.size() > 0) {
                    for (int i = 0; i < tempLabel.size(); i++) {
                        this.labelNames.append(tempLabel.get(i).getLabelName()).append(",");
                    }
                }
                String labelNames=this.labelNames.toString();
                if(!TextUtils.isEmpty(labelNames)){
                    // Drops the trailing comma: tags "a" and "b" build "a,b," and send "a,b". With
                    // no tags, an empty string is sent.
                    labelNames= labelNames .substring(0,labelNames.length()-1);
                }
                ((MarkPresenter) presenter).setFriendLabels(friendId, labelNames);
                break;
        }
    }

    /**
     * 显示全部标签
     */
    private void initAllLeblLayout(final List<Label.DateBean> labels) {
        // Each label becomes a TextView inflated from flag_adapter that shows its name.
        tagAdapter = new TagAdapter<Label.DateBean>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, final Label.DateBean bean) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.flag_adapter,
                        tflMark, false);
                tv.setText(bean.getLabelName());
                return tv;
            }
        };
        // 把适配器对象设置给TagFlowLayout
        tflMark.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
        // Highlights every allLabel position whose name equals one of the passed-in labels.
        // Matching is by name, so each duplicate name is marked.
        for (int i = 0; i < topLabel.size(); i++) {
            for (int j = 0; j < labels.size(); j++) {
                if (topLabel.get(i).getLabelName().equals(labels.get(j).getLabelName())) {
                    selectedIndexes.add(j);
                }
            }
        }
        tagAdapter.setSelectedList(selectedIndexes);
        tagAdapter.notifyDataChanged();

        // Tapping a tag in tflMark toggles that label. If a chosen tag has the same name, it is
        // removed from flMark and the three parallel lists; otherwise the label is added through
        // addLabel.
        tflMark.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                if (tagViews.size() == 0) {
                    Label.DateBean da = new Label.DateBean();
                    da.setLabelName(labels.get(position).getLabelName());
                    da.setId(labels.get(position).getId());
                    addLabel(da, editText);
                } else {
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < tagViews.size(); i++) {
                        TextView textView = tagViews.get(i);
                        String nm = textView.getText().toString();
                        names.add(nm);
                    }
                    if (names.contains(labels.get(position).getLabelName())) {
                        for (int j = 0; j < names.size(); j++) {
                            if (labels.get(position).getLabelName().equals(names.get(j))) {
                                flMark.removeView(tagViews.get(j));
                                tagViews.remove(j);
                                tagChecked.remove(j);
                                tempLabel.remove(j);
                            }
                        }
                    } else {
                        Label.DateBean da = new Label.DateBean();
                        da.setLabelName(labels.get(position).getLabelName());
                        da.setId(labels.get(position).getId());
                        addLabel(da, editText);
                    }
                }
                return false;
            }
        });
        // 设置监听
        tflMark.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedIndexes.clear();
                selectedIndexes.addAll(selectPosSet);
            }
        });

    }

    /**
     * Adds bean as a new tag unless its name is empty or already chosen. A duplicate only clears
     * and refocuses editText. Returns true on every path.
     */
    private boolean addLabel(final Label.DateBean bean, EditText editText) {
        boolean bRet = true;
        String labelName = bean.getLabelName();
        if (!labelName.equals("")) {
            bRet = false;
            for (Label.DateBean label : tempLabel) {
                if (label.getLabelName().equals(labelName)) {
                    editText.setText("");
                    editText.requestFocus();

                    bRet = true;
                    break;
                }
            }
            if (!bRet) {
                final TextView tag = getTag(labelName);
                tagViews.add(tag);
                tagChecked.add(false);
                tempLabel.add(bean);

                // The first tap marks the tag delete-pending (" ×" suffix, label_del background,
                // white text). A second tap removes it from flMark, the three lists and the
                // tflMark highlight. The index is looked up at tap time because earlier removals
                // shift positions.
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = tagViews.indexOf(tag);
                        if (!tagChecked.get(i)) {
                            String nm = tag.getText().toString();
                            nm = nm + " ×";
                            tag.setText(nm);
                            tag.setBackgroundResource(R.drawable.label_del);
                            tag.setTextColor(Color.parseColor("#ffffff"));
                            tagChecked.set(i, true);
                        } else {
                            delByTest(bean);
                            tempLabel.remove(bean);
                            flMark.removeView(tag);
                            tagViews.remove(i);
                            tagChecked.remove(i);
                        }
                    }
                });
                flMark.addView(tag);
                // Moves the input field to the end of flMark's children so it stays after the new
                // tag.
                editText.bringToFront();
                editText.setText("");
                editText.requestFocus();
                // Once allLabel is loaded, every allLabel position with this name is highlighted
                // in tflMark.
                if (tagAdapter != null &&
                        allLabel != null && allLabel.size() > 0) {
                    for (int i = 0; i < allLabel.size(); i++) {
                        String name = allLabel.get(i).getLabelName();
                        if (labelName.equals(name)) {
                            selectedIndexes.add(i);
                        }
                    }
                    LogUtils.i(selectedIndexes.toString());
                    tagAdapter.setSelectedList(selectedIndexes);
                }
            }
        }
        return true;
    }

    /**
     * Removes from selectedIndexes every allLabel position whose name equals bean's, then pushes
     * the set to tflMark. remove(i) boxes i, so it removes that value from the set.
     */
    private void delByTest(Label.DateBean bean) {
        for (int i = 0; i < allLabel.size(); i++) {//将所有的标签与要删除的标签作比较
            String labelName = allLabel.get(i).getLabelName();//labelName是所有标签中的某个一个标签
            LogUtils.i("IdName==" + bean.getLabelName() + "  a==" + labelName);
            if (labelName.equals(bean.getLabelName())) {//先出来要删除的标签在 所有的标签位置
                LogUtils.i(i + "");
                selectedIndexes.remove(i);
            }
        }
        LogUtils.i("Set==" + selectedIndexes.toString());
        if (tagAdapter != null) {
            tagAdapter.setSelectedList(selectedIndexes);
        }
    }

    /**
     * Turns every delete-pending tag back to normal: it strips " ×", restores the label_normal
     * background and blue text, and clears the flag.
     */
    private void tagNormal() {
        for (int i = 0; i < tagChecked.size(); i++) {
            if (tagChecked.get(i)) {
                final TextView tag = tagViews.get(i);
                String nm = tag.getText().toString();
                nm = nm.replace(" ×", "");
                tag.setText(nm);
                tagChecked.set(i, false);
                tag.setBackgroundResource(R.drawable.label_normal);
                tag.setTextColor(Color.parseColor("#1870b8"));
            }
        }
    }

    /**
     * Builds an unchecked tag view; callers add it to flMark and to tagViews.
     */
    private TextView getTag(String labelName) {
        TextView tv = new TextView(getApplicationContext());
        tv.setTextSize(12);
        tv.setBackgroundResource(R.drawable.label_normal);
        tv.setTextColor(Color.parseColor("#1870b8"));
        tv.setText(labelName);
        tv.setLayoutParams(params);
        return tv;
    }

    @Override
    public void getLabelList(List<Label.DateBean> dateBeans) {
        // A null or empty reply leaves the current labels and layout as they are.
        if (dateBeans != null && dateBeans.size() > 0) {
            allLabel.clear();
            // Copied into allLabel so tflMark positions line up with the indexes used in addLabel
            // and delByTest.
            allLabel.addAll(dateBeans);
            initAllLeblLayout(allLabel);
        }
    }

    /**
     * Reused buffer for the comma-joined names that click sends.
     */
    StringBuffer labelNames=new StringBuffer();
    @Override
    public void setSuccess() {
        // Posts event_change_friend_memo, then returns the chosen labels under MARK_RESULT with
        // RESULT_OK and closes the screen.
        new UIEvent("event_change_friend_memo").post();
        Intent intent = new Intent();
        intent.putExtra(MARK_RESULT, (Serializable) tempLabel);
        LogUtils.i("map==" + tempLabel.toString());
        MarkActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected MarkPresenter createPresenter() {
        return new MarkPresenter();
    }
}
