/*
 * Fragment that carries a URL in its arguments and passes it to changeUrl when its view is
 * created.
 */
package com.zenvatra.coreuimodule.base.infinitude;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;

//定制平台工作页面
public class CustomWorkPlatformFragment extends Fragment {
    protected View rootView;

    private SimpleWebFragment simpleWebFragment;


    /**
     * The URL is stored in the arguments bundle under "url", where getData reads it.
     */
    public static CustomWorkPlatformFragment newFragment(String url){
        CustomWorkPlatformFragment fragment = new CustomWorkPlatformFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化参数
        getData();
        // 返回一个布局
        return rootView;
    }

    /**
     * Requires the arguments set by newFragment, because getArguments() returns null otherwise.
     */
    protected void getData() {
        String url = getArguments().getString("url");
        changeUrl(url);
    }

    /**
     * Does nothing in this class; a subclass can override it to use the URL.
     */
    protected void changeUrl(String url) {

    }
}
