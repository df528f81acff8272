/*
 * Tag editing screen for one friend. Labels passed in the "labels" extra become chips in flMark,
 * followed by an input box for typing new ones. The presenter's full label list is shown in
 * tflMark, with entries whose names match a chosen chip marked selected. The lists labels,
 * labelStates and tempLabel are kept parallel: index i holds a chip view, whether that chip is
 * armed for deletion, and its Label. set holds the selected indices into allLabel. Clicking a chip
 * once arms it and a second click removes it. Saving first commits any typed text, then sends the
 * chosen names joined by commas through the presenter. setSuccess returns tempLabel to the caller.
 */
package dorletec.com.friendmodule.friendinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.friendinfo.contract.MarkContract;
import dorletec.com.friendmodule.friendinfo.presenter.MarkPresenter;

import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.filter.Filter;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;
import com.zenvatra.coreuimodule.base.widget.flowLayout.FlowLayout;
import com.zenvatra.coreuimodule.base.widget.flowLayout.TagAdapter;
import com.zenvatra.coreuimodule.base.widget.flowLayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 包名：dorletec.com.friendmodule.friendinfo
 * 文件名：MarkActivity
 * 描述：标签选择页面
 */

public class MarkActivity extends MyBaseRxActivity<MarkPresenter> implements MarkContract.MarkView, View.OnClickListener {
    /**
     * Intent keys: FRIEND_ID is read in initData and MARK_RESULT carries the result back in
     * setSuccess.
     */
    public static final String MARK_RESULT = "mark_result";
    public static final String FRIEND_ID = "friend_id";
    private TextView tvAll;
    private TagFlowLayout tflMark;
    private EditText editText;
    private FlowLayout flMark;
    private TagAdapter<Label> tagAdapter;
    /**
     * Text as it was before the latest edit, captured in beforeTextChanged and checked in
     * afterTextChanged.
     */
    private CharSequence temp;
    /**
     * Localized toast text for the 12-character limit, taken from the page language map; when it
     * is empty the string resource with 12 is used instead.
     */
    private String maxLength;
    private LinearLayout.LayoutParams params;
    /**
     * The labels passed in by the caller; replaced by an empty list when none are given, so the
     * preselect loop in initAllLeblLayout can always iterate.
     */
    private List<Label> topLabel;
    private List<Label> tempLabel = new ArrayList<>();
    private String friendId = "";
    final List<TextView> labels = new ArrayList<>();
    final List<Boolean> labelStates = new ArrayList<>();
    /**
     * Indices into allLabel that the tag adapter shows as selected. Chip add/remove and the
     * adapter's select listener all keep it in step.
     */
    final Set<Integer> set = new HashSet<>();
    private List<Label> allLabel = new ArrayList<>();
    /**
     * The emoji filter runs first, then a 12-character length filter. The override rebuilds the
     * text as it would look after the edit so it can warn first. Example: with 11 characters
     * present, typing "xy" would make 13, which is more than 12, so the toast shows and super then
     * keeps only "x".
     */
    InputFilter[] filters = {
            Filter.emojiFilter, new InputFilter.LengthFilter(12) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder newS = new StringBuilder(dest);
            newS.replace(dstart, dend, source.subSequence(start, end).toString());
            if (!TextUtils.isEmpty(newS.toString()) && newS.toString().length() > 12) {
                UiUtil.showToast(TextUtils.isEmpty(maxLength)?getString(R.string.CoreUiModule_input_max,12):maxLength);
            }
            return super.filter(source, start, end, dest, dstart, dend );
        }
    }};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        flMark = (FlowLayout) findViewById(R.id.fl_mark);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tflMark = (TagFlowLayout) findViewById(R.id.tfl_mark);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        //点击更多
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so every chip and the input box get 20 px on each side.
        params.setMargins(20, 20, 20, 20);
        // Tapping the chip area turns any typed text into a chip; with no text, it disarms any
        // chips marked for deletion instead.
        flMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldTag = editText.getText().toString();
                if (TextUtils.isEmpty(oldTag)) {
                    tagNormal();
                } else {
                    Label label = new Label();
                    label.setLabelName(oldTag);
                    addLabel(label, editText);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        friendId = getIntent().getStringExtra(FRIEND_ID);
        topLabel =
                (List<Label>) getIntent().getSerializableExtra("labels");
        if (null != topLabel && topLabel.size() > 0) {
            for (int i = 0; i < topLabel.size(); i++) {
                Label topLabels = new Label();//给标签赋值
                topLabels.setLabelName(topLabel.get(i).getLabelName());
                topLabels.setId(topLabel.get(i).getId());
                // addLabel clears and focuses the EditText it is given, so each initial label gets
                // a throwaway one that is never added to the layout. initEdittext then creates the
                // real input.
                editText = new MyEmojiEditText(getApplicationContext());
                editText.setText(topLabel.get(i).getLabelName());
                addLabel(topLabel.get(i), editText);
            }
        } else {
            topLabel = new ArrayList<>();
        }
        // The input box is added to flMark after the initial chips, so it sits at the end.
        initEdittext();
        // The full label list arrives in getLabelList, which builds the tag adapter.
        mPresenter.getLabelList();
        // The strings arrive in onGetPageLanguageConstant, which replaces a default text only when
        // its key has a non-empty value.
        getLanguageConstant("tongxunlu/tianjiabiaoqian");

    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> pageLanguageConstantMap) {
        super.onGetPageLanguageConstant(pageLanguageConstantMap);
        if(pageLanguageConstantMap!=null){
            if(!TextUtils.isEmpty(pageLanguageConstantMap.get("baocun"))){
                ((TextView) findViewById(R.id.tv_title_right)).setText(pageLanguageConstantMap.get("baocun"));
            }
            if(!TextUtils.isEmpty(pageLanguageConstantMap.get("zdsr12gz"))){
                maxLength = pageLanguageConstantMap.get("zdsr12gz");
            }
            if(!TextUtils.isEmpty(pageLanguageConstantMap.get("suoyoubiaoqian"))){
                tvAll.setText(pageLanguageConstantMap.get("suoyoubiaoqian"));
            }
            if(!TextUtils.isEmpty(pageLanguageConstantMap.get("tianjiabiaoqian"))){
                setTitleCenter(pageLanguageConstantMap.get("tianjiabiaoqian"));
                editText.setHint(pageLanguageConstantMap.get("tianjiabiaoqian"));
            }
        }

    }

    //创建editText，添加标签
    private void initEdittext() {
        editText = new EditText(getApplicationContext());
        editText.setHint(getString(R.string.friend_label_add));
        editText.setFilters(filters);
        editText.setMinEms(4);
        editText.setTextSize(12);
        editText.setBackgroundResource(R.drawable.label_add_bg);
        editText.setHintTextColor(getResources().getColor(R.color.global_text_color_hint));
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setLayoutParams(params);
        flMark.addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved so afterTextChanged can compare the length before the edit with the
                // 18-character limit.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typing disarms chips that were marked for deletion.
                tagNormal();
                if (s.length() > 18) {
                    UiUtil.showToast(getString(R.string.CoreUiModule_input_max, 18));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the old text was over 18 characters, this removes the span from one before
                // the selection start to the selection end, then resets the text and puts the
                // cursor at the end.
                int editStart = editText.getSelectionStart();
                int editEnd = editText.getSelectionEnd();
                if (temp.length() > 18) {
                    s.delete(editStart - 1, editEnd);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) { //点击完成
            onClickTopMenuFinish();
        } else if (id == R.id.iv_title_right) {
            // The "more" menu has a single "保存" item, and picking it saves just like the title
            // button.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "保存")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int i, String s) {
                            if (TextUtils.equals(s, "保存"))
                                onClickTopMenuFinish();
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Typed text that has not yet been committed becomes a label first, so it is included in
        // the save.
        String oldTag = editText.getText().toString();
        if (TextUtils.isEmpty(oldTag)) {
            tagNormal();
        } else {
            Label newLabel = new Label();
            newLabel.setLabelName(oldTag);
            addLabel(newLabel, editText);
        }
        // sb is a shared field, so it is cleared before each save.
        sb.setLength(0);
        // Example: names "a" and "b" give "a,b,", and the trailing comma is then cut to give
        // "a,b". With no labels the result is "".
        if (null != tempLabel && tempLabel.size() > 0) {
            for (int i = 0; i < tempLabel.size(); i++) {
                sb.append(tempLabel.get(i).getLabelName()).append(",");
            }
        }
        String setTemp = sb.toString();
        if (!TextUtils.isEmpty(setTemp)) {
            setTemp = setTemp.substring(0, setTemp.length() - 1);
        } else {
            setTemp = "";
        }
        // When the save succeeds, the presenter calls back setSuccess.
        mPresenter.setFriendLabels(friendId, setTemp);
    }

    //展示所有的Label
    private void initAllLeblLayout(List<Label> tempLabels) {
        final List<Label> tags = tempLabels;
        // Each entry of the full list is inflated from flag_adapter with its label name as text.
        tagAdapter = new TagAdapter<Label>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Label label) {
                TextView tvFlag = (TextView) getLayoutInflater()
                        .inflate(R.layout.flag_adapter, tflMark, false);
                tvFlag.setText(label.getLabelName());
                return tvFlag;
            }
        };
        tflMark.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
        // Preselects by name: every index j in the full list whose name equals any initial label's
        // name goes into set. Example: initial ["work"] against full ["home","work"] gives set
        // {1}.
        for (int i = 0; i < topLabel.size(); i++) {
            for (int j = 0; j < tempLabels.size(); j++) {
                if (topLabel.get(i).getLabelName().equals(tempLabels.get(j).getLabelName())) {
                    set.add(j);
                }
            }
        }
        tagAdapter.setSelectedList(set);
        tagAdapter.notifyDataChanged();
        tflMark.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag click toggles the chip. If a chip with that name already exists, it is
                // removed from the view and all three parallel lists; otherwise a new chip is
                // added with the tag's name and id.
                if (labels.size() == 0) {
                    Label label = new Label();
                    label.setLabelName(tags.get(position).getLabelName());
                    label.setId(tags.get(position).getId());
                    addLabel(label,editText);

                } else {
                    List<String> s = new ArrayList<>();
                    for (int i = 0; i < labels.size(); i++) {
                        s.add(labels.get(i).getText().toString());
                    }
                    if (s.contains(tags.get(position).getLabelName())) {
                        for (int i = 0; i < s.size(); i++) {
                            if (tags.get(position).getLabelName().equals(s.get(i))) {
                                flMark.removeView(labels.get(i));
                                labels.remove(i);
                                labelStates.remove(i);
                                tempLabel.remove(i);
                            }
                        }
                    } else {
                        Label label = new Label();
                        label.setLabelName(tags.get(position).getLabelName());
                        label.setId(tags.get(position).getId());
                        addLabel(label, editText);
                    }
                }
                return false;
            }
        });
        tflMark.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Keeps set equal to the adapter's own selection after the user toggles tags.
                set.clear();
                set.addAll(selectPosSet);
            }
        });
    }

    /**
     * Always returns true. An empty name adds nothing. A name already in tempLabel only clears and
     * refocuses the input. Otherwise the method creates a chip, appends it to the three parallel
     * lists at the same index, and marks matching entries of the full list as selected.
     */
    private boolean addLabel(final Label iName, EditText editText) {
        String tagName = iName.getLabelName();
        if (tagName.equals("")) { //判断是否是空的
            return true;
        }
        for (Label s : tempLabel) { //判断标签是否已经存在
            if (s.getLabelName().equals(tagName)) {
                editText.setText("");
                editText.requestFocus();
                return true;
            }
        }
        final TextView temp = getTag(tagName); //动态产生标签
        labels.add(temp);
        labelStates.add(false);
        tempLabel.add(iName);
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time because earlier removals shift positions in
                // the parallel lists.
                int index = labels.indexOf(temp); //获取标签在容器中位置
                if (!labelStates.get(index)) {
                    // First click arms the chip: it appends " ×" and switches to the delete
                    // background with white text.
                    temp.setText(temp.getText() + " \u00D7");
                    temp.setBackgroundResource(R.drawable.label_del);
                    temp.setTextColor(getResources().getColor(R.color.white));
                    labelStates.set(index, true);
                } else {
                    // Second click removes the label from the selection set, tempLabel, the layout
                    // and both parallel lists at the same index.
                    delByTest(iName);
                    tempLabel.remove(iName);
                    flMark.removeView(temp);
                    labels.remove(index);
                    labelStates.remove(index);
                }
            }
        });
        flMark.addView(temp);
        // bringToFront moves the input box to the end of flMark's children, so it stays after the
        // newly added chip.
        editText.bringToFront();
        editText.setText("");
        editText.requestFocus();
        // tagAdapter is null until the full list loads; initial labels are then preselected by
        // initAllLeblLayout instead.
        if (null != tagAdapter && null != allLabel && allLabel.size() > 0) {
            for (int i = 0; i < allLabel.size(); i++) {
                if (tagName.equals(allLabel.get(i).getLabelName())) {
                    set.add(i);
                }
            }
            LogUtils.i(set.toString());
            tagAdapter.setSelectedList(set);
        }
        return true;
    }

    //取消选中标签
    private void delByTest(Label iName) {
        // Removes every full-list index whose name matches, then pushes the reduced set to the
        // adapter if it exists.
        for (int i = 0; i < allLabel.size(); i++) {
            String a = allLabel.get(i).getLabelName();
            LogUtils.i("IdName==" + iName.getLabelName() + "  " + "a==" + a);
            if (a.equals(iName.getLabelName())) {
                LogUtils.i(i + "");
                set.remove(i);
            }
        }
        LogUtils.i("Set==" + set.toString());
        if (null != tagAdapter) {
            tagAdapter.setSelectedList(set);
        }
    }

    //取消删除的Label状态
    private void tagNormal() {
        // Restores every armed chip: it strips the " ×" suffix, clears its state and returns the
        // normal background and blue text.
        for (int i = 0; i < labelStates.size(); i++) {
            if (labelStates.get(i)) {
                TextView tempText = labels.get(i);
                String temp = tempText.getText().toString();
                temp = temp.replace(" \u00D7", "");
                tempText.setText(temp);
                labelStates.set(i, false);
                tempText.setBackgroundResource(R.drawable.label_normal);
                tempText.setTextColor(getResources().getColor(R.color.global_blue));
            }
        }
    }

    //动态产生标签样式
    private TextView getTag(String text) {
        // Chips share the params object and so get the same 20 px margins as the input box.
        TextView tv = new TextView(getApplicationContext());
        tv.setTextSize(12);
        tv.setBackgroundResource(R.drawable.label_normal);
        tv.setTextColor(getResources().getColor(R.color.global_blue));
        tv.setText(text);
        tv.setLayoutParams(params);
        return tv;
    }

    @Override
    public void getLabelList(List<Label> list) {
        // A null or empty list leaves allLabel and the tag layout unchanged.
        if (null != list && list.size() > 0) {
            allLabel.clear();
            allLabel.addAll(list);
            initAllLeblLayout(allLabel);
        }
    }

    @Override
    public void setSuccess() {
        // The memo-change event is posted before the result is set and the screen finishes.
        new UIEvent("event_change_friend_memo").post();
        Intent intent = new Intent();
        intent.putExtra(MARK_RESULT, (Serializable) tempLabel);
        LogUtils.i("map==" + tempLabel.toString());
        // The caller reads MARK_RESULT as the final tempLabel.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected MarkPresenter createPresenter() {
        return new MarkPresenter();
    }

    /**
     * Buffer that builds the comma-joined names in onClickTopMenuFinish.
     */
    StringBuffer sb = new StringBuffer();


}
