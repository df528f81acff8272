/*
 * Screen for choosing one local file, tagging it with an attachment type, and uploading it.
 * Tapping the attachment row first checks storage access: all-files access on API 30+, read and
 * write permissions on 23–29. It then opens the system content picker with request code 1.
 * onActivityResult turns the returned Uri into a path, derives the name and type with FileType,
 * and keeps them in mCurrentFile. The type row hands its current label to
 * AttachmentTypeChooseActivity and reads the chosen Type from the result. The top-right finish
 * item uploads the stored file and posts a refresh UIEvent before closing.
 */
package com.zenvatra.coreuimodule.base.filechoose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.FixCommonItem;
import com.common.coreuimodule.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttachmentChooseActivity extends MyBaseRxActivity implements View.OnClickListener {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AttachmentChooseActivity.class));
    }

    private FixCommonItem mAttachmentItem;
    private FixCommonItem mTypeItem;


    /**
     * Holds the picked path, name and type. Either result branch may create it, so a type can
     * exist without a path, and the upload check rejects that case.
     */
    private AttachmentBean mCurrentFile;

    @Override
    protected RxPresenter createPresenter() {
        // No presenter; the work is done directly in the activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attachment_choose;
    }

    @Override
    protected void initView() {
        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        // Exceptions from setting up the title's left icon are swallowed so the rest of the view
        // still initializes.
        try {
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
            // ignore
        }
        mAttachmentItem = (FixCommonItem) findViewById(R.id.item_attachment);
        mAttachmentItem.setOnClickListener(this);

        mTypeItem = findViewById(R.id.item_type);
        mAttachmentItem.setHintRightText("请填写选择附件");
        // The red asterisk is HTML rendered through Html.fromHtml to mark the type as required.
        String attachmentType = "<font color= '#FF0000'>*</font>" + getString(R.string.attachment_type);
        Spanned spannedAttachmentType = Html.fromHtml(attachmentType);
        mTypeItem.setLeftSpanText(spannedAttachmentType);
        mTypeItem.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_attachment) {
            // ispermission shows its own dialog when access is missing, so the tap ends here and
            // the user taps again after granting.
            if (!ispermission()) return;

            // READ_EXTERNAL_STORAGE is checked again even after ispermission passes. If it is
            // missing, a confirm dialog leads to a runtime request that opens the picker when
            // granted or shows the settings hint when denied.
            if (ActivityCompat.checkSelfPermission(AttachmentChooseActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
            } else {
                CommonDialogUtils.showConfirmDialog(AttachmentChooseActivity.this, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", view -> {
                    new RxPermissions(AttachmentChooseActivity.this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new MySubscribe<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("*/*");
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        startActivityForResult(intent, 1);
                                    } else {
                                        CommonDialogUtils.showSetPermissionDialog(AttachmentChooseActivity.this, getString(R.string.choosePicPermissionTip));
                                    }
                                }
                            });
                });
            }
        } else if (v.getId() == R.id.item_type) {
            // The current label is handed over through a static field before the type screen
            // starts.
            AttachmentTypeChooseActivity.rightTextType = mTypeItem.getRightText();
            AttachmentTypeChooseActivity.startActivity(AttachmentChooseActivity.this);
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "完成")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String title) {
                            // Only the "完成" entry triggers the upload.
                            if (TextUtils.equals(title, "完成")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }

    private boolean ispermission() {
        // API 30 and up needs all-files access. Without it, the dialog sends the user to this
        // package's system settings page.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                // 已经拥有所有文件访问权限

                return true;
            } else {
                CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + AttachmentChooseActivity.this.getPackageName()));
                        AttachmentChooseActivity.this.startActivityForResult(intent, 2023);
                    }
                });
                return false;
            }
        } else {
            // On API 23–29 both read and write must be granted. Below 23 the method falls through
            // to return true.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(CoreLib.getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(CoreLib.getContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                // 没有权限，显示一个对话框告诉用户请求权限
                CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions((Activity) CoreLib.getContext(),
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2023);
                    }
                });
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Upload needs a path; a bean created only by choosing a type has none and shows the
        // error.
        if (mCurrentFile != null && mCurrentFile.getFilePath() != null) {
            CommonHttpUtils.uploadFile(mCurrentFile.getFilePath(), mCurrentFile.getFileType(), "307002")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<String>() {
                @Override
                public void onNext(String s) {
                    // 刷新上传页面
                    new UIEvent("event_refresh_upload_file_page")
                    .setMessage(mCurrentFile.getFileType())
                    .post();
                    // The screen closes only after a successful upload. On error it stays open
                    // with the selection kept.
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showError("上传失败");
                }
            });
        } else {
            showError("请选择要上传的文件");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent returns early for both request codes.
        if (intent == null) {
            return;
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            // A null path from FileType.getPath drops the selection and leaves the rows unchanged.
            String filePath = FileType.getPath(AttachmentChooseActivity.this, uri);
            if (filePath == null) {
                return;
            }
            String fileName = "";
            // The file name is the text after the last slash: "/sdcard/Download/report.pdf" gives
            // "report.pdf", and a path with no slash keeps the empty name.
            int index = filePath.lastIndexOf("/");
            int length = filePath.length();
            if (index != -1) {
                fileName = filePath.substring(index + 1, length);
            }
            Log.e("文件", "fileName=" + fileName + ", path=" + filePath);

            if (mCurrentFile == null) {
                mCurrentFile = new AttachmentBean();
            }
            mCurrentFile.setFileName(fileName);
            mCurrentFile.setFilePath(filePath);
            // Picking a new file resets the type to the one inferred from its path, overriding any
            // type chosen earlier.
            FileType.Type fileType = FileType.getCommonFileType(filePath);
            mCurrentFile.setFileType(fileType.getValue());

            mAttachmentItem.setRightText(fileName);
            mTypeItem.setRightText(fileType.getName());
        } else if (requestCode == AttachmentTypeChooseActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // The type screen returns a serialized FileType.Type under "key_type"; null leaves the
            // current type as it is.
            FileType.Type fileType = (FileType.Type) intent.getSerializableExtra("key_type");
            if(fileType != null) {
                if (mCurrentFile == null) {
                    mCurrentFile = new AttachmentBean();
                }

                mCurrentFile.setFileType(fileType.getValue());
                mTypeItem.setRightText(fileType.getName());
            }
        }
    }
}
