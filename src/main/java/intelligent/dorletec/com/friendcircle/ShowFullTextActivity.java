/*
 * Shows a post's full text, passed under FROM_TEXT, in an AutoLinkTextView. Clicking or
 * long-clicking a special text span only shows a toast with that text.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.widget.AutoLinkTextView;

/**
 *
 * 显示完整文本的页面
 */
public class ShowFullTextActivity extends CommonBaseActivity {

    @BindView(R.id.tv_text_content) AutoLinkTextView tv_text_content;
    public final static String FROM_TEXT="from_text";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_full_text;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String contentText = intent.getStringExtra(FROM_TEXT);
        // A missing or empty extra leaves the text view with its layout default.
        if(!TextUtils.isEmpty(contentText)){
            tv_text_content.setText(contentText);
        }

        // Both callbacks only toast the tapped text. The toast labels it a phone number; the
        // long-click toast says it was long-pressed.
        tv_text_content.setOnSpecialTextClickListener(new AutoLinkTextView.OnSpecialTextClickListener() {
            @Override
            public void onSpecialTextClick(String text) {
                UiUtil.showToast("手机号是："+text);
            }

            @Override
            public void onSpecialTextLongClick(String text) {
                UiUtil.showToast("长按手机号是："+text);
            }
        });
    }
}
