/*
 * FragmentPagerAdapter over a given list of fragments with optional page titles. setPrimaryItem
 * records the current page as a BaseFragment for getCurrentFragment. getItemPosition returning
 * POSITION_NONE makes the ViewPager rebuild its pages on each notifyDataSetChanged, which
 * setPageTitle triggers. clear removes the fragments the manager holds under the tags
 * FragmentPagerAdapter gives them.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zenvatra.coreuimodule.base.fragment.BaseFragment;

import java.util.List;

/**
 * 适用于ViewPager数据填充
 */

public class ViewPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragmentList;
    private FragmentManager mFragmentManger;
    private List<String> titleLists;
    /**
     * Null until the ViewPager first calls setPrimaryItem.
     */
    private BaseFragment fragment;

    public ViewPagerAdapter(FragmentManager fragmentManger, List<Fragment> datas) {
        super(fragmentManger);
        this.mFragmentManger = fragmentManger;
        this.fragmentList = datas;
    }

    public ViewPagerAdapter(FragmentManager fragmentManger, List<Fragment> datas, List<String> titleLists) {
        super(fragmentManger);
        this.mFragmentManger = fragmentManger;
        this.fragmentList = datas;
        this.titleLists = titleLists;
    }

    public BaseFragment getCurrentFragment() {
        return fragment;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // This cast requires every page fragment to be a BaseFragment; any other type throws
        // ClassCastException.
        fragment = ((BaseFragment)object);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, or a position past its end, the call falls back to the superclass
        // title.
        if(null != titleLists && titleLists.size() > position) {
            return titleLists.get(position);
        }
        return super.getPageTitle(position);
    }
    //设置页标题内容
    public void setPageTitle(int position, String title){
        // Out-of-range positions, or a missing title list, are ignored. A valid update notifies,
        // and because of POSITION_NONE that redraws the pages.
        if(titleLists != null && position >= 0 && position < titleLists.size()) {
            titleLists.set(position, title);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private FragmentTransaction mCurTransaction = null;
    /**
     * For each index, it rebuilds the tag from the container id and getItemId. For example, with
     * container id 7, index 2 gives "android:switcher:7:2". It removes every fragment found under
     * those tags, commits immediately while allowing state loss, and then drops the transaction so
     * the next call starts fresh.
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManger.beginTransaction();
        }
        for(int i = 0; i< fragmentList.size(); i++){
            long itemId = getItemId(i);
            // Do we already have this fragment?
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManger.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    private static String makeFragmentName(int viewId, long id) {
        // This format has to match the tags FragmentPagerAdapter assigns, or clear would find
        // nothing to remove.
        return "android:switcher:" + viewId + ":" + id;
    }
}
