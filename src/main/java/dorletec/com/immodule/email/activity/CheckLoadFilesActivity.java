/*
 * Shows a tabbed picker of deliverables, where each of twelve tabs hosts its own
 * CheckUpLoadFragment, and returns the picked items to the caller. initView builds the tab titles
 * and the fragments as two lists matched by index, wires them into the pager, and keeps track of
 * the visible page in currentPosition. Both the title-bar dialog entry and the top-menu finish
 * action lead to confirm(), which reads the selection only from the fragment on the current page
 * and sends it back with result code 12. The dialog's other entry opens the attachment chooser
 * instead.
 */
package dorletec.com.immodule.email.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.config.JiaoFuWuBean;
import dorletec.com.immodule.email.fragment.CheckUpLoadFragment;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.filechoose.AttachmentChooseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;

public class CheckLoadFilesActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Holds the pages in tab order; confirm() indexes it with currentPosition, so it must keep the
     * same length and order as the tab titles.
     */
    private ArrayList<Fragment> fragmentList ;
    /**
     * Index of the page the user is on, kept in step by onPageSelected; it starts at 0 to match
     * setCurrentItem(0).
     */
    private int currentPosition=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_load_files;
    }

    @Override
    protected void initView() {
        try {
            // Hooks the shared title's left icon to this activity's fragment manager; any
            // exception from the lookup or the call is swallowed, so the rest of the screen still
            // builds.
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        setTitleCenter("选择交付物");
        ImageView imageTitleRight = findViewById(R.id.iv_title_right);
        imageTitleRight.setVisibility(View.VISIBLE);
        imageTitleRight.setOnClickListener(this);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ScrollControlViewPager viewPager = findViewById(R.id.viewPager);

        // Tab titles; the adapter pairs title i with fragment i, so adding or reordering a tab
        // means changing both lists together.
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add("在线直播");
        tabList.add("短视频");
        tabList.add("动画");
        tabList.add("图片");
        tabList.add("文章");
        tabList.add("文件");
        tabList.add("参数");
        tabList.add("价格");
        tabList.add("简介");
        tabList.add("操作手册");
        tabList.add("说明书");
        tabList.add("AI设备");




        fragmentList = new ArrayList<>();
        // Each fragment gets its own code string, and that string, not the variable name, is what
        // the fragment receives.
        CheckUpLoadFragment allFragment = CheckUpLoadFragment.newFragment("11");
        CheckUpLoadFragment showChatFragment = CheckUpLoadFragment.newFragment("1");
        CheckUpLoadFragment shortVideoFragment = CheckUpLoadFragment.newFragment("12");
        CheckUpLoadFragment voiceFragment = CheckUpLoadFragment.newFragment("2");
        CheckUpLoadFragment imgFragment = CheckUpLoadFragment.newFragment("16");
        CheckUpLoadFragment fileFragment = CheckUpLoadFragment.newFragment("4");
        CheckUpLoadFragment numberFragment = CheckUpLoadFragment.newFragment("17");
        CheckUpLoadFragment moneyFragment = CheckUpLoadFragment.newFragment("18");
        CheckUpLoadFragment summaryFragment = CheckUpLoadFragment.newFragment("19");
        CheckUpLoadFragment manualFragment = CheckUpLoadFragment.newFragment("15");
        CheckUpLoadFragment bookFragment = CheckUpLoadFragment.newFragment("14");
        CheckUpLoadFragment AIBookFragment = CheckUpLoadFragment.newFragment("13");


        fragmentList.add(allFragment);
        fragmentList.add(showChatFragment);
        fragmentList.add(shortVideoFragment);
        fragmentList.add(voiceFragment);
        fragmentList.add(imgFragment);
        fragmentList.add(fileFragment);
        fragmentList.add(numberFragment);
        fragmentList.add(moneyFragment);
        fragmentList.add(summaryFragment);
        fragmentList.add(manualFragment);
        fragmentList.add(bookFragment);
        fragmentList.add(AIBookFragment);


        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, tabList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setAdapter(viewPagerAdapter);
        // The first child of a TabLayout is the strip that holds the tab views, so dividers set
        // here appear between tabs, inset by 25 pixels at top and bottom.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_tab_divide_middle));
        linearLayout.setDividerPadding(25);
        // Keeps one neighbouring page on each side alive besides the visible one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);

        // Passing false stops the tabs from being rebuilt when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager,false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                 // Only page selection is tracked; the scroll callbacks are left empty.
                 currentPosition=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_title_right) {
            ArrayList<TopRightContentBean> contentList = new ArrayList<>();
            contentList.add(new TopRightContentBean("确定"));
            contentList.add(new TopRightContentBean("上传交付物"));
            // The dialog lists two entries, and items are matched by their label text, so renaming
            // a label requires the same change in these comparisons.
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), contentList, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String item) {
                    if(TextUtils.equals(item,"确定")){
                        confirm();
                    }
                    if(TextUtils.equals(item,"上传交付物")){
                        AttachmentChooseActivity.startActivity(CheckLoadFilesActivity.this);
                    }
                }
            });

        }
    }

    /**
     * The shared top menu's finish action runs the base handling first, then returns the selection
     * the same way as the dialog entry.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        confirm();
    }

    /**
     * Takes the selection only from the page in view, so items picked on other tabs are not sent;
     * with no fragment or an empty list it shows an error and the screen stays open.
     */
    private void confirm() {
        Fragment currentFragment=fragmentList.get(currentPosition);
        ArrayList<JiaoFuWuBean> selectList=null;
        if(currentFragment instanceof CheckUpLoadFragment){
            selectList=((CheckUpLoadFragment)currentFragment).getSelectName();
        }
        // Only return a result when something has been selected
        if (selectList != null && selectList.size() >= 1) {
            // Reuses the launching Intent, so any extras the caller sent come back alongside
            // key_name; the caller must look for result code 12.
            Intent data = getIntent();
            data.putExtra("key_name", selectList);
            setResult(12, data);
            finish();
        }else{
            showError("请选择");
        }

    }

}
