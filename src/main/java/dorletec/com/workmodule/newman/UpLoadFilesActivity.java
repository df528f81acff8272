/*
 * A tabbed picker for a deliverable. Twelve UpLoadFragment pages are each built with a type code,
 * and the page index shown is tracked. Confirming reads the selection from only the visible
 * fragment and returns it to the caller with result code 4 under the "content" extra. Confirm can
 * be reached from the right title text, the "确定" item of the dropdown menu, or
 * onClickTopMenuFinish. The dropdown also offers a jump to AttachmentChooseActivity.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.fragment.UpLoadFragment;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.filechoose.AttachmentChooseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;

public class UpLoadFilesActivity extends CommonBaseActivity implements View.OnClickListener {
    private ArrayList<Fragment> fragmentList;

    /**
     * The index of the visible page, updated in onPageSelected. It starts at 0 to match
     * setCurrentItem(0), and confirm uses it to pick which fragment's selection to return.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_load_files;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        setTitleCenter("选择交付物");
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText("确定");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(this);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ScrollControlViewPager viewPager = findViewById(R.id.viewPager);

        // ViewPagerAdapter pairs title i with fragment i from fragmentList, so both lists must be
        // edited together and in the same order.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("在线直播");
        titleList.add("短视频");
        titleList.add("动画");
        titleList.add("图片");
        titleList.add("文章");
        titleList.add("文件");
        titleList.add("参数");
        titleList.add("价格");
        titleList.add("简介");
        titleList.add("操作手册");
        titleList.add("说明书");
        titleList.add("AI设备");
        fragmentList = new ArrayList<>();
        // Each page is created with its own type-code string, which is passed as given to
        // UpLoadFragment.newFragment.
        UpLoadFragment upLoadFragmentLive = UpLoadFragment.newFragment("11");
        UpLoadFragment upLoadFragmentVideo = UpLoadFragment.newFragment("1");
        UpLoadFragment upLoadFragmentCartoon = UpLoadFragment.newFragment("12");
        UpLoadFragment upLoadFragmentPicture = UpLoadFragment.newFragment("2");
        UpLoadFragment upLoadFragmentPrice = UpLoadFragment.newFragment("16");
        UpLoadFragment upLoadFragmentArticle = UpLoadFragment.newFragment("4");
        UpLoadFragment upLoadFragmentParameter = UpLoadFragment.newFragment("17");
        UpLoadFragment upLoadFragmentFile = UpLoadFragment.newFragment("18");
        UpLoadFragment upLoadFragmentHandbook = UpLoadFragment.newFragment("19");
        UpLoadFragment upLoadFragmentBrief = UpLoadFragment.newFragment("15");
        UpLoadFragment upLoadFragmentAiDevices = UpLoadFragment.newFragment("14");
        UpLoadFragment upLoadFragmentManuals = UpLoadFragment.newFragment("13");

        fragmentList.add(upLoadFragmentLive);
        fragmentList.add(upLoadFragmentVideo);
        fragmentList.add(upLoadFragmentCartoon);
        fragmentList.add(upLoadFragmentPicture);
        fragmentList.add(upLoadFragmentPrice);
        fragmentList.add(upLoadFragmentArticle);
        fragmentList.add(upLoadFragmentParameter);
        fragmentList.add(upLoadFragmentFile);
        fragmentList.add(upLoadFragmentHandbook);
        fragmentList.add(upLoadFragmentBrief);
        fragmentList.add(upLoadFragmentAiDevices);
        fragmentList.add(upLoadFragmentManuals);

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        // ViewPager keeps only one page on each side of the visible one alive. Pages farther away
        // may have their views torn down and rebuilt when revisited.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // With autoRefresh false, the tabs are built once from the adapter's titles and are not
        // rebuilt if the adapter's content changes later.
        tabLayout.setupWithViewPager(viewPager, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            confirm();
        } else if (id == R.id.iv_title_right) {
            // The listener below matches items by their text, so the labels added here must equal
            // the strings compared in onLeftItemClick.
            ArrayList<TopRightContentBean> topRightContentBeans = new ArrayList<>();
            TopRightContentBean topRightContentBean = new TopRightContentBean("确定");
            topRightContentBeans.add(topRightContentBean);
            topRightContentBean = new TopRightContentBean("上传交付物");
            topRightContentBeans.add(topRightContentBean);
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), topRightContentBeans, new TopRightListDialogFragment.OnLeftItemClickListener() {

                @Override
                public void onLeftItemClick(int position, String item) {
                    if (TextUtils.equals(item, "确定")) {
                        confirm();
                    }
                    if (TextUtils.equals(item, "上传交付物")) {
                        AttachmentChooseActivity.startActivity(UpLoadFilesActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        confirm();
    }

    /**
     * Selections on tabs other than the visible one are ignored. An empty selection shows an error
     * and leaves the screen open.
     */
    private void confirm() {
        Fragment fragment = fragmentList.get(currentPosition);
        String selectName = "";
        if (fragment instanceof UpLoadFragment) {
            selectName = ((UpLoadFragment) fragment).getSelectName();
        }
        if (TextUtils.isEmpty(selectName)) {
            showError("请选择");
            return;
        }
        // The incoming intent is reused as the result, so the caller gets back its own extras
        // together with "content".
        Intent intent = getIntent();
        intent.putExtra("content", selectName);

        // The caller must check for result code 4 to read the chosen value.
        setResult(4, intent);
        finish();
    }
}
