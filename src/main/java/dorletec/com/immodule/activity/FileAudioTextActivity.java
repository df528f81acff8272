/*
 * Shows the speech-to-text result for one file, whose id arrives as the "fId" extra, and lets the
 * user copy or forward the text. initData reads the id and starts requestAudioText, which shows
 * progress and calls the conversion endpoint. The result either appears in tv_content or turns
 * tv_content into a retry button. This activity is registered as the click listener only after a
 * failure, so onClick just repeats the request with the same id, and a success removes the
 * listener again. fText holds the last successful text, which the menu's copy and forward actions
 * use.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

@Route(path = "/IMModule/FileAudioTextActivity")
public class FileAudioTextActivity extends MyBaseRxActivity<EmailApplyPresenter> implements  View.OnClickListener, IEmailApplyContract.IView {

    private static final String TAG = "FileAudioTextActivity";
    private RelativeLayout rl1,rl2;
    private LinearLayout ll_1,ll_no;
    private TextView tv_content;
    /**
     * fId is the file id from the intent. fText stays null until a conversion succeeds, so copy
     * and forward do nothing before then, and a later failure leaves the previous text in place.
     */
    private String fId, fText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_fileselect;
    }


    @Override
    protected void onClickTopMenuFinish() {
        finish();
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
            // The title's right icon opens the three-entry menu whose titles dialogitemclick
            // compares against.
            commonTitle.setRightIvClickWindow(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "复制", "转发", "保存为笔记").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String title) {
                            dialogitemclick(position, title);
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
        ll_no =  findViewById(R.id.ll_no);
        rl1= findViewById(R.id.rl1);
        rl2= findViewById(R.id.rl2);
        // The layout's other sections and the image are hidden and ll_no is shown, leaving
        // tv_content as the text area.
        rl1.setVisibility(View.GONE);
        rl2.setVisibility(View.GONE);
        ll_1= findViewById(R.id.ll_1);
        ll_1.setVisibility(View.GONE);
        ll_no.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_image).setVisibility(View.GONE);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText("");
        tv_content.setTextColor(getResources().getColor(R.color.topMenuTextSelectColor));
        tv_content.setGravity(Gravity.TOP | Gravity.START);
        // tv_content gets LinearLayout params that fill its parent, with text starting at the
        // top-left and a 10 dp top margin.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.gravity = Gravity.TOP | Gravity.START;
        linearParams.topMargin= SizeUtils.dp2px(this,10);
        tv_content.setLayoutParams(linearParams);
    }

    @Override
    protected void initData() {
        super.initData();
        fId=getIntent().getStringExtra("fId");

        requestAudioText(fId);
    }

    private void requestAudioText(String fId) {
        // Progress is shown for each request and hidden first in both callbacks, so every retry
        // shows it again.
        showProgress();
        CommonHttpUtils.requestVoiceToText("18",fId).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> module) {
                hideProgress();
                // A successful response with empty data is shown as a failure: an error appears
                // and the text becomes a retry button.
                if (module.isSuccess()) {
                    if (TextUtils.isEmpty(module.getData())){
                        showError("未识别到文字");
                        tv_content.setText("转换失败，点击重试！");
                        tv_content.setOnClickListener(FileAudioTextActivity.this);
                    }else {
                        fText=module.getData();
                        tv_content.setText(fText);
                        // Clearing the listener stops taps on the finished text from starting
                        // another conversion.
                        tv_content.setOnClickListener(null);
                    }
                } else {
                    // The server's message is preferred, with a fixed fallback when it is empty.
                    if (TextUtils.isEmpty(module.getMessage())){
                        showError("语音转文字失败");
                    }else {
                        showError(module.getMessage());
                    }
                    tv_content.setText("转换失败，点击重试！");
                    tv_content.setOnClickListener(FileAudioTextActivity.this);
                }
            }
            @Override
            public void onError(Throwable e) {
                hideProgress();
                showError(e.getMessage());
                tv_content.setText("转换失败，点击重试！");
                tv_content.setOnClickListener(FileAudioTextActivity.this);
            }
        });
    }


    //复制，转发，保存为笔记
    public void dialogitemclick(int position, String title) {
        // Titles are matched against the strings given to the menu in initView; copy and forward
        // need a non-empty fText.
        if (TextUtils.equals(title, "复制")) {
            if (!TextUtils.isEmpty(fText)) {
                UiUtil.copy(CmeIM.getmContext(), fText);
                UiUtil.showToast("已复制");
            }
        } else if (TextUtils.equals(title, "转发")) {
            if (!TextUtils.isEmpty(fText)) {
                // Forwards the plain text under key_message_text, while the list screen forwards a
                // file message bean under key_message_bean.
                ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                        .withSerializable("key_message_text", fText)
                        .navigation();
            }
        }else if (TextUtils.equals(title, "保存为笔记")) {
            // The third entry only shows a toast.
            UiUtil.showToast("开发中");
        }
    }

    @Override
    protected EmailApplyPresenter createPresenter() {
        return new EmailApplyPresenter();
    }

    @Override
    public void onEmaliApplySave() {
    }

    @Override
    public void onClick(View v) {
        // Only tv_content registers this activity as its listener, and only after a failed
        // conversion, so each click here retries with the same fId.
        requestAudioText(fId);
    }
}
