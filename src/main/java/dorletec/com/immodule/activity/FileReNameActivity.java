/*
 * Lets the user rename a file whose path arrives in the "fileurl" intent extra. initView splits
 * the file name at its last dot, puts the part before it in the edit field and keeps the dot and
 * suffix aside. gosetResult rebuilds the name as the typed text plus that suffix and, if the name
 * changed and CmeIM.getMessage finds nothing for the new path, returns it to the caller as a
 * RESULT_OK result under "filename". The title bar's finish action and the confirm entry in the
 * top-right dialog both lead to gosetResult.
 */
package dorletec.com.immodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;

import java.io.File;

/*****
 * 重命名
 *****/
public class FileReNameActivity extends CommonBaseActivity implements View.OnClickListener {

    private MyEmojiEditText et_content;
    private File fileurl;

    /**
     * Despite its name, fileExtension holds the part of the name before the last dot, while
     * fileExt holds the dot and everything after it.
     */
    private String fileExtension = "";
    private String fileExt = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_rename_item;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        if (getIntent().hasExtra("fileurl")) {
            fileurl = new File(getIntent().getStringExtra("fileurl"));
            String fileName = fileurl.getName();
            // For "report.pdf" the dot is at index 6, so the base is "report" and the suffix
            // ".pdf". For "notes" (no dot) or "notes." (dot at index 5, length 6), both parts stay
            // empty.
            int indexForExt = fileName.lastIndexOf(".");
            if (indexForExt == -1) {
                fileExtension = "";
                fileExt = "";
            } else if (fileName.length() <= (indexForExt + 1)) {
                fileExtension = "";
                fileExt = "";
            } else {
                fileExtension = fileName.substring(0, indexForExt);
                fileExt = fileName.substring(indexForExt);
            }
            et_content.setText(fileExtension);
        }
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                FileReNameActivity.this.onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                FileReNameActivity.this.goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                FileReNameActivity.this.gosetResult();
            }
        });
    }

    /**
     * Assumes the "fileurl" extra was present, because fileurl is read without a null check. The
     * activity always finishes. A caller sees RESULT_OK only when the new name passes both checks;
     * otherwise it gets Android's default cancelled result.
     */
    public void gosetResult() {
        String finalName = et_content.getText().toString() + fileExt;
        // An unchanged name or an empty field closes the screen without sending a result.
        if (fileurl.getName().equals(finalName) || TextUtils.isEmpty(et_content.getText().toString())) {
            finish();
            return;
        }
        // A null result from CmeIM.getMessage for the new path and name is treated as the name
        // being free. Any other value shows an "already exists" toast instead.
        if (CmeIM.getMessage(new File(fileurl.getParentFile(), finalName).getPath(), finalName) == null) {
            Intent intent = new Intent();
            intent.putExtra("filename", finalName);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        } else {
            UiUtil.showToast("该文件已存在");
            finish();
            return;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_right) {
            // Opens a one-item list whose only entry is "确定" (confirm); only that title triggers
            // the rename.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int postion, String title) {
                            if (TextUtils.equals(title, "确定")) {
                                gosetResult();
                            }
                        }
                    });
        } else if (view.getId() == R.id.iv_delete) {
            et_content.setText("");
        }

    }
}
