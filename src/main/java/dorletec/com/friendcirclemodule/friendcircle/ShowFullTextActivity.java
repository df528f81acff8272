/*
 * Displays a block of text, passed in the FROM_TEXT extra, in an AutoLinkTextView. The screen also
 * has the shared title bar back action and a top-right menu dialog. Text that is null or empty
 * leaves the view as the layout defines it.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.text.TextUtils;
import android.view.View;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.AutoLinkTextView;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

public class ShowFullTextActivity extends CommonBaseActivity {
    private AutoLinkTextView tv_text_content;
    /**
     * Intent extra key under which the caller passes the text to show.
     */
    public static final String FROM_TEXT = "from_text";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_full_text;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle mCommonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            mCommonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        tv_text_content = findViewById(R.id.tv_text_content);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });

        String fromText = getIntent().getStringExtra(FROM_TEXT);
        if (!TextUtils.isEmpty(fromText)){
            tv_text_content.setText(fromText);
        }
        //添加超链点击监听
        tv_text_content.setOnSpecialTextClickListener(new AutoLinkTextView.OnSpecialTextClickListener() {
            @Override
            public void onSpecialTextClick(String text) {
            }

            @Override
            public void onSpecialTextLongClick(String text) {

            }
        });
    }
}
