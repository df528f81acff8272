/*
 * Runs the shared screen for picking several members. It sets up the title bar and makes the
 * right-hand text a confirm button that stays disabled until something is chosen. It stores each
 * multi-choice list from the member fragment in memberBeanList and turns every confirm action into
 * one call to the abstract onDoneClick, where subclasses act on that list. initView must run
 * before any selection callback, because those callbacks use tvTitleRight.
 */
package dorletec.com.immodule.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseGroupMemberListActivity extends CommonBaseActivity
        implements BaseMemberListFragment.OnItemSingleChooseListener, View.OnClickListener {

    /**
     * Right-hand title text used as the confirm button; onItemMultiChoose enables it only while at
     * least one member is chosen.
     */
    protected TextView tvTitleRight;
    private CommonTitle commonTitle;
    /**
     * Latest selection reported by the member fragment; it stays null until the first non-null
     * callback, and subclasses read it in onDoneClick.
     */
    protected List<BaseMemberListBean> memberBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        // Wires the title's left icon through the core UI module's resource id; any exception,
        // such as a missing view, is swallowed so the rest of setup still runs.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
            //ignore
        }

        commonTitle = findViewById(R.id.commonTitle);
        tvTitleRight = findViewById(R.id.tv_title_right);
        visible(tvTitleRight);
        tvTitleRight.setEnabled(false);
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        // Title menu actions: home opens the main screen, back acts like the system back key, and
        // finish confirms through the same onDoneClick as the right-hand text.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();

                ARouterUtils.getMainARouter().goMainActivity(BaseGroupMemberListActivity.this);
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                BaseGroupMemberListActivity.this.onBackPressed();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();

                onDoneClick();
            }
        });

        // Resource texts shown first; onGetPageLanguageConstant may replace both once the page's
        // language map is delivered.
        commonTitle.setTitleCenter(R.string.im_label_choosecontract);
        tvTitleRight.setText(getString(R.string.ensure));

        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for this page's language map; the result arrives in onGetPageLanguageConstant.
        getLanguageConstant("qunliao/baseGroupMemberList");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> languageConstant) {
        super.onGetPageLanguageConstant(languageConstant);

        // With a null map the resource texts set in initView stay in place.
        if (languageConstant != null) {
            commonTitle.setTitleCenter(getShowText(getString(R.string.im_label_choosecontract), "xuanzelianxiren"));
            tvTitleRight.setText(StringUtils.getShowText(getString(R.string.finish), "wancheng", CoreConstant.commonLanguageMap));
        }
    }

    @Override
    public void onItemSingleChoose(BaseMemberListBean bean) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onDoneClick();
        } else if (id == R.id.iv_title_left) {
            TopLeftListCreator.getTopLeftListDialogFragment(getSupportFragmentManager());
        } else if (id == R.id.iv_title_right) {
            // Opens a dropdown with a single confirm entry; a tap is matched by its label text and
            // leads to onDoneClick like the other confirm paths.
            ArrayList<TopRightContentBean> texts = new ArrayList<>();
            texts.add(new TopRightContentBean(getString(R.string.ensure)));
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), texts,
                    new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String title) {
                            if (TextUtils.equals(title, getString(R.string.ensure))) {
                                onDoneClick();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        onDoneClick();
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> memberBeanList) {
        // A null list is ignored, so the previous selection and button state are kept.
        if (memberBeanList == null) {
            return;
        }
        this.memberBeanList = memberBeanList;

        int selectCount = memberBeanList.size();
        if (selectCount > 0) {
            tvTitleRight.setEnabled(true);
        } else {
            tvTitleRight.setEnabled(false);
        }

        // The label carries the count; for example, three chosen members give the finish text
        // followed by (3), and an empty list gives (0) with the button disabled.
        String finish = StringUtils.getShowText(getString(R.string.finish), "wancheng", CoreConstant.commonLanguageMap);
        tvTitleRight.setText(finish + "(" + selectCount + ")");
    }

    /**
     * Called from every confirm path here; memberBeanList may still be null or empty when it runs.
     */
    protected abstract void onDoneClick();
}
