package com.vector.update_app;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.coreuimodule.R;
import com.zenvatra.corelib.bean.SysNoticeBean;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.language.contract.ILanguagePageContract;
import com.zenvatra.coreuimodule.base.language.presenter.LanguagePagePresenter;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.util.Map;

public class DiyUpdateDialogFragment extends DialogFragment implements View.OnClickListener, ILanguagePageContract.IView {
    public static final String KEY_SYS_NOTICE = "key_sys_notice";
    public static final String KEY_UPDATE_BEAN = "key_update_bean";
    /**
     * Shared across instances. It is true from onCreate until onDestroyView of whichever instance
     * ran last.
     */
    public static boolean isShow = false;
    private ImageView iv_close;
    private RecyclerView mrlv;
    private SysNoticeBean noticeBean;
    private OnItemClickListener onItemClickListener;
    private ScrollView rlv_sv;
    private TextView rlv_tv;
    private TextView title_tv;
    private TextView tv_cancel;
    private TextView tv_set_update_time;
    private TextView tv_update_immediate;
    private UpdateAdapter updateAdapter;
    private UpdateAppBean updateAppBean;

    /**
     * A new presenter is created and attached on every call. Results arrive in
     * onGetPageLanguageConstant.
     */
    protected void getLanguageConstant(String page) {
        LanguagePagePresenter presenter = new LanguagePagePresenter();
        presenter.attachView(this);
        presenter.getPageLanguage(page);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showProgress() {
    }

    public interface OnItemClickListener {
        void onCancelClick();

        void onSetUpdateTimeClick();

        void onUpdateClick();
    }

    public SysNoticeBean getNoticeBean() {
        return this.noticeBean;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isShow = true;
        setStyle(STYLE_NO_TITLE, R.style.UpdateAppDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps and the back key cannot close the dialog, so it closes only through its
        // buttons.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dialog height is 80% of the screen height, e.g. a 2000 px tall display gives 1600 px.
        // The width is left to the style.
        attributes.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8f);
        window.setAttributes(attributes);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_update_app_style1, viewGroup);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView(view);
    }

    private void initView(View view) {
        this.title_tv = (TextView) view.findViewById(R.id.title_tv);
        this.tv_update_immediate = (TextView) view.findViewById(R.id.tv_update_immediate);
        this.tv_set_update_time = (TextView) view.findViewById(R.id.tv_set_update_time);
        this.tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        this.iv_close = (ImageView) view.findViewById(R.id.iv_close);
        this.mrlv = (RecyclerView) view.findViewById(R.id.rlv);
        this.rlv_sv = (ScrollView) view.findViewById(R.id.rlv_sv);
        this.rlv_tv = (TextView) view.findViewById(R.id.rlv_tv);
        this.iv_close.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initData();
    }

    private void initData() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            this.updateAppBean = (UpdateAppBean) arguments.getSerializable(KEY_UPDATE_BEAN);
            this.tv_update_immediate.setOnClickListener(this);
            this.tv_set_update_time.setOnClickListener(this);
            this.tv_cancel.setOnClickListener(this);
            // An update bean wins over a system notice: the notice is read only when no update
            // bean was passed.
            if (this.updateAppBean != null) {
                // The list view is hidden in favour of the scrollable text.
                this.mrlv.setVisibility(View.GONE);
                this.rlv_sv.setVisibility(View.VISIBLE);
                this.rlv_tv.setText(this.updateAppBean.getUpdateContent());
                Linkify.addLinks(this.rlv_tv, Linkify.WEB_URLS);
                this.rlv_tv.setLinkTextColor(getContext() == null ? Color.parseColor("#1870b8") : getContext().getResources().getColor(R.color.global_blue));
                this.rlv_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView = (TextView) view;
                        Spannable spannable = (Spannable) textView.getText();
                        int selectionStart = textView.getSelectionStart();
                        int selectionEnd = textView.getSelectionEnd();
                        // With no selection the indices are negative, so nothing opens. Each
                        // URLSpan in the selected range opens in the web page.
                        if (selectionStart < 0 || selectionEnd < 0 || selectionStart >= spannable.length() || selectionEnd > spannable.length()) {
                            return;
                        }
                        for (URLSpan urlSpan : spannable.getSpans(selectionStart, selectionEnd, URLSpan.class)) {
                            String url = urlSpan.getURL();
                            // Linkify may swallow a trailing closing parenthesis into the link
                            if (url.endsWith("）") || url.endsWith(")")) {
                                url = url.substring(0, url.length() - 1);
                            }
                            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(url);
                        }
                    }
                });
                return;
            }
            this.noticeBean = (SysNoticeBean) arguments.getSerializable(KEY_SYS_NOTICE);
            if (this.noticeBean != null) {
                // An empty notice title falls back to a fixed default title.
                this.title_tv.setText(TextUtils.isEmpty(this.noticeBean.getTitles()) ? "系统通知" : this.noticeBean.getTitles());
                this.mrlv.setVisibility(View.GONE);
                this.rlv_sv.setVisibility(View.VISIBLE);
                Paint paint = new Paint();
                paint.setTextSize(this.rlv_tv.getTextSize());
                Rect rect = new Rect();
                String contents = this.noticeBean.getContents();
                // getContents() must be non-null here, because its length is read before any
                // check.
                paint.getTextBounds(contents, 0, contents.length(), rect);
                final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Line count is only known after layout, so sizing waits for the first pre-draw.
                // The listener removes itself so it runs once, and returning false skips that
                // frame so the next draw uses the new height.
                this.rlv_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        DiyUpdateDialogFragment.this.rlv_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                        DiyUpdateDialogFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                                int maxHeight = SizeUtils.dp2px(DiyUpdateDialogFragment.this.getActivity(), 246.0f);
                                // More than 7 lines caps the scroll area at 246dp. Shorter text
                                // gets half that when its height is under half, else the full
                                // 246dp. At density 2: 246dp is 492 px, the half is 246 px, and 5
                                // lines of 40 px give 200 px, so the height is 246 px.
                                if (DiyUpdateDialogFragment.this.rlv_tv.getLineCount() > 7) {
                                    DiyUpdateDialogFragment.this.rlv_sv.getLayoutParams().height = maxHeight;
                                } else {
                                    int textHeight = (int) (DiyUpdateDialogFragment.this.rlv_tv.getLineCount() * lineHeight);
                                    int halfHeight = maxHeight / 2;
                                    if (textHeight < halfHeight) {
                                        DiyUpdateDialogFragment.this.rlv_sv.getLayoutParams().height = halfHeight;
                                    } else {
                                        DiyUpdateDialogFragment.this.rlv_sv.getLayoutParams().height = maxHeight;
                                    }
                                    Log.d("TArlv_svG", "initData: -----" + textHeight + "----" + maxHeight + "-----" + halfHeight + "-----" + DiyUpdateDialogFragment.this.rlv_tv.getLineCount());
                                }
                                DiyUpdateDialogFragment.this.rlv_sv.requestLayout();
                                DiyUpdateDialogFragment.this.rlv_sv.invalidate();
                            }
                        });
                        return false;
                    }
                });
                // Text is set after the pre-draw listener is registered, so the layout it triggers
                // reaches that listener.
                this.rlv_tv.setText(this.noticeBean.getContents());
                // The details button appears only when the notice has a details URL.
                if (TextUtils.isEmpty(this.noticeBean.getDetailsUrl())) {
                    this.tv_update_immediate.setVisibility(View.GONE);
                } else {
                    this.tv_update_immediate.setVisibility(View.VISIBLE);
                    this.tv_update_immediate.setText("详情");
                }
                // For a notice, the middle button acknowledges it and cancel is hidden.
                this.tv_set_update_time.setText("我已知悉");
                this.tv_cancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bind() {
        return null;
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        // Only non-empty translations replace a label, so missing keys keep the current text.
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("lijigengxin"))) {
                this.tv_update_immediate.setText(map.get("lijigengxin"));
            }
            if (!TextUtils.isEmpty(map.get("shezhigengxinshijian"))) {
                this.tv_set_update_time.setText(map.get("shezhigengxinshijian"));
            }
            if (!TextUtils.isEmpty(map.get("quxiao"))) {
                this.tv_cancel.setText(map.get("quxiao"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_update_immediate) {
            if (this.onItemClickListener != null) {
                this.onItemClickListener.onUpdateClick();
            }
        } else if (id == R.id.tv_set_update_time) {
            if (this.onItemClickListener != null) {
                this.onItemClickListener.onSetUpdateTimeClick();
            }
        } else if (id == R.id.tv_cancel) {
            if (this.onItemClickListener != null) {
                // Cancel and close store the update code under "updatecode" before notifying. This
                // happens only for an update bean and only when a listener is set.
                if (this.updateAppBean != null) {
                    SharedPreferencesUtil.getInstance().put("updatecode", this.updateAppBean.getCode());
                }
                this.onItemClickListener.onCancelClick();
            }
        } else if (id == R.id.iv_close && this.onItemClickListener != null) {
            if (this.updateAppBean != null) {
                SharedPreferencesUtil.getInstance().put("updatecode", this.updateAppBean.getCode());
            }
            this.onItemClickListener.onCancelClick();
        }
        // The dialog is dismissed on every click, even with no listener or an unmatched view.
        dismiss();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // FragmentManager.isDestroyed exists from API 17, so older devices skip the check.
        // Exceptions from show, such as showing after state is saved, are caught and the dialog is
        // not shown.
        if (Build.VERSION.SDK_INT > 16 && fragmentManager.isDestroyed()) {
            return;
        }
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        isShow = false;
        super.onDestroyView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
