/*
 * Read-only screen that shows a title, tag name and tag content passed in as intent extras under
 * the KEY_ constants. The title bar's left icon and the top-right button open the shared side
 * window and menu dialog.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

@Route(path = "/PersonalInfoModule/PersonalTagsActivity")
public class PersonalTagsActivity extends CommonBaseActivity {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_CONTENT = "key_content";
    public static final String KEY_NAME = "key_name";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_tags_show;
    }

    @Override
    protected void initView() {
        //侧边栏设置失败时忽略
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        // Closing here stops the extra reads below from running on a null intent.
        if (getIntent() == null) {
            finish();
            return;
        }
        setTitleCenter(getIntent().getStringExtra(KEY_TITLE));
        String content = getIntent().getStringExtra(KEY_CONTENT);
        String name = getIntent().getStringExtra(KEY_NAME);

        TextView tv_name = findViewById(R.id.tv_tag_title);
        TextView tv_content = findViewById(R.id.tv_tag_content);
        // Null or empty extras become empty text rather than leaving the layout's default text in
        // place.
        tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
        tv_content.setText(TextUtils.isEmpty(content) ? "" : content);

        //右上角
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shared top-right menu with no page-specific items.
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
    }


}
