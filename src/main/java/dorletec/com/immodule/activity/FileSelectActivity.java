/*
 * Lists dated folders found two levels under the app's external filelist directory, lets the user
 * filter them by date and tick some, then zips them and hands the archive to another screen.
 * initData scans the folders into a full list and copies it into the displayed list that the
 * adapter renders. The filters, from the ll_time menu or the custom range dialog, rebuild the
 * displayed list from the full one. Selection state lives on bean objects that both lists share,
 * and the check-all box is kept in step with it in both directions. Tapping tvstart zips on a
 * background thread, then routes to /IMModule/FileSenderActivity with the archive path.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.FlowAddNewAdapter;
import dorletec.com.immodule.bean.FlowAddBean;
import dorletec.com.immodule.chathistory.utils.FileZipUtils;
import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;
import dorletec.com.immodule.utils.TimeDialogUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.dialog.CustomDialog;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@Route(path = "/IMModule/FileSelectActivity")
public class FileSelectActivity extends MyBaseRxActivity<EmailApplyPresenter> implements View.OnClickListener, IEmailApplyContract.IView {

    private static final String TAG = "FileSelectActivity";
    private RecyclerView mrlv;
    private FlowAddNewAdapter flowAddNewAdapter;
    /**
     * Entries currently shown. The filters clear and refill this list in place from
     * flowAddBeansall and then notify the adapter, and zipping reads the check flags from it.
     */
    private ArrayList<FlowAddBean> flowAddBeans;
    /**
     * Every entry found by the scan in initData, never filtered. ArrayList.addAll copies
     * references, so both lists share the same bean objects, and a check flag set through one list
     * is seen through the other.
     */
    private ArrayList<FlowAddBean> flowAddBeansall;
    private LinearLayout ll_time, ll_no;
    /**
     * Bounds of the custom date range as yyyy-MM-dd text. They are reset to empty strings before
     * the range dialog opens and are set only after a chosen date passes validation.
     */
    private String mstarttime, mendtime;
    private TextView tvstart;
    private RelativeLayout rtl;
    private CheckBox iv_checkall;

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
        final CommonTitle commonTitle;

        // Any exception while wiring the title bar is swallowed, so the remaining views are still
        // bound.
        try {
            commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        ll_time = findViewById(R.id.ll_time);
        iv_checkall = findViewById(R.id.iv_checkall);
        rtl = findViewById(R.id.rtl);
        tvstart = findViewById(R.id.tvstart);
        ll_no = findViewById(R.id.ll_no);
        ll_time.setOnClickListener(this);
        tvstart.setOnClickListener(this);
        rtl.setOnClickListener(this);

        // The layout manager, divider and adapter for this list are attached in initData, not
        // here.
        mrlv = findViewById(R.id.rlv);


    }

    @Override
    protected void initData() {
        super.initData();
        flowAddBeans = new ArrayList<>();
        flowAddBeansall = new ArrayList<>();

        // Each directory directly under filelist is a group, and each directory inside a group
        // becomes one row. Plain files at the second level are only logged.
        File sdDir = new File(getExternalFilesDir(null) + "/filelist");
        File[] files = sdDir.listFiles();

        // listFiles() returns null when the directory does not exist yet
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                File sdDir2 = new File(files[i].getPath() + "/");
                File[] files2 = sdDir2.listFiles();
                for (int j = 0; files2 != null && j < files2.length; j++) {
                    File file = files2[j];
                    if (file.isDirectory()) {
                        String name = file.getName();

                        // The row date is the folder's last-modified time as yyyy-MM-dd, which the
                        // date filters later read back through getGroupType().
                        long size = file.lastModified();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String sb = formatter.format(new Date(size));
                        String value = sb.toString().trim();

                        // The folder size from CoreLib is narrowed to int before FileUtils formats
                        // it for display.
                        String filesize = FileUtils.setSize((int) CoreLib.getFolderSize(file.getAbsolutePath()));
                        FlowAddBean flowAddBean = new FlowAddBean(name, value, false, file.getPath(), filesize);
                        flowAddBeansall.add(flowAddBean);
                    } else {
                        Log.d(TAG, "initData: ");
                    }
                }
            }
        }

        // The displayed list starts as the complete scan result.
        flowAddBeans.addAll(flowAddBeansall);

        mrlv.setLayoutManager(new LinearLayoutManager(this));
        mrlv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        flowAddNewAdapter = new FlowAddNewAdapter(this, flowAddBeans);
        mrlv.setAdapter(flowAddNewAdapter);

        // Keep the "check all" box in sync with the item selection
        flowAddNewAdapter.setOnItemContentClickListener(new FlowAddNewAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {

                // all becomes true as soon as any shown item is unchecked. With every item
                // checked, or with an empty list, the box ends up checked.
                boolean all = false;
                for (FlowAddBean bean : flowAddBeans) {
                    if (!bean.isCheak()) {
                        all = true;
                    }

                }

                if (!all) {
                    iv_checkall.setChecked(true);
                } else {
                    iv_checkall.setChecked(false);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvstart) {

            // Zipping runs on a plain thread so the UI thread stays free while the progress
            // indicator shows. filetoZip hides the indicator itself on both success and failure.
            newshowProgress("文件压缩中");
            /**
             * 文件压缩
             */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    filetoZip();
                }
            }).start();

        } else if (id == R.id.rtl) {
            // Tapping the row flips the box and copies the new state to every displayed bean.
            // Beans hidden by a filter keep their previous flags.
            Boolean cheak = iv_checkall.isChecked();
            iv_checkall.setChecked(!cheak);
            for (FlowAddBean bean : flowAddBeans) {
                bean.setCheak(!cheak);
            }
            flowAddNewAdapter.notifyDataSetChanged();

        } else if (id == R.id.ll_time) {
            final TopRightListDialogFragment allTimeDialog =
                    TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                            "全部时间", "三个月内", "自定义时间");

            allTimeDialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {

                @Override
                public void onLeftItemClick(int position, String leftTxt) {
                    // The first option restores the full scan list. Each branch ends by showing
                    // ll_no when the result is empty and then refreshing the adapter.
                    if (TextUtils.equals(leftTxt, "全部时间")) {
                        flowAddBeans.clear();
                        flowAddBeans.addAll(flowAddBeansall);
                        if (flowAddBeans.size() > 0) {
                            ll_no.setVisibility(View.GONE);
                        } else {
                            ll_no.setVisibility(View.VISIBLE);
                        }
                        flowAddNewAdapter.notifyDataSetChanged();
                    } else if (TextUtils.equals(leftTxt, "三个月内")) {
                        // Only year and month take part; the day of the month is ignored, so the
                        // window is measured in whole calendar months.
                        String format = FormatUtils.getFormat(System.currentTimeMillis(), "MM");
                        String year = FormatUtils.getFormat(System.currentTimeMillis(), "yyyy");
                        flowAddBeans.clear();
                        for (FlowAddBean bean : flowAddBeansall) {
                            String month = onChooseStartDate(bean.getGroupType(), 1);
                            if (!TextUtils.isEmpty(month)) {
                                // Year and month are combined into a count of months. With the
                                // current month 05, an entry from month 02 of the same year gives
                                // 3 <= 3 and is kept, while month 01 gives 4 and is dropped.
                                int monthsAgo = (Integer.parseInt(year) - Integer.parseInt(bean.getGroupType().split("-")[0])) * 12
                                        + Integer.parseInt(format) - Integer.parseInt(month);
                                // Across a year boundary the year term carries: in 2025-01, an
                                // entry from 2024-11 gives 1*12 + 1 - 11 = 2 and is kept. An entry
                                // dated in a later month than now gives a negative count and is
                                // kept as well.
                                if (monthsAgo <= 3) {
                                    flowAddBeans.add(bean);

                                }
                            }
                        }

                        if (flowAddBeans.size() > 0) {
                            ll_no.setVisibility(View.GONE);
                        } else {
                            ll_no.setVisibility(View.VISIBLE);
                        }
                        flowAddNewAdapter.notifyDataSetChanged();
                    } else if (TextUtils.equals(leftTxt, "自定义时间")) {
                        // Empty strings rather than null matter here, because the start-date
                        // callback calls strDate.compareTo(mendtime) before checking for empty,
                        // and that call would throw on null.
                        mstarttime = "";
                        mendtime = "";
                        showBottomChooseDialog(FileSelectActivity.this);

                    }

                }
            });

        }
    }


    /**
     * Builds the archive on the calling thread, which here is the worker started from onClick. The
     * output is named after the current time, e.g. 2024_05_20_14_03_07.zip in the external files
     * directory. unZipFileName holds that output path and zipFileName the filelist folder being
     * compressed.
     */
    public void filetoZip() {

        String fileName = FormatUtils.getFormat(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");

        String unZipFileName = CoreLib.getContext().getExternalFilesDir(null) + "/" + fileName + ".zip";
        String zipFileName = CoreLib.getContext().getExternalFilesDir(null) + "/filelist";
        try {
            File file = new File(unZipFileName);
            // A leftover file with the same name is removed before a new stream is opened on that
            // path.
            if (file.isFile()) {
                file.delete();
            }
            FileOutputStream os = new FileOutputStream(new File(unZipFileName));

            // With the check-all box set, FileZipUtils receives null for the name list. Otherwise
            // it receives the names of the displayed entries whose check flag is false.
            if (iv_checkall.isChecked()) {
                FileZipUtils.toZip(zipFileName, os, null);
            } else {
                ArrayList<String> listFile = new ArrayList<>();
                for (FlowAddBean bean : flowAddBeans) {
                    if (!bean.isCheak()) {
                        listFile.add(bean.getName());
                    }
                }
                FileZipUtils.toZip(zipFileName, os, listFile);
            }

            hideProgress();

            // Navigation to the sender screen is posted to the UI thread and passes the archive
            // path in the "files" extra, with type "fileselect".
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance().build("/IMModule/FileSenderActivity")
                            .withString("type", "fileselect")
                            .withString("files", unZipFileName)
                            .navigation();

                }
            });


        } catch (Exception e) {
            // Any failure, including opening the output stream, hides the progress indicator and
            // shows the exception text in a toast, and no navigation happens.
            e.printStackTrace();
            hideProgress();
            UiUtil.showToast("文件压缩失败" + e.toString());
        }
    }

    /**
     * Shows a bottom sheet with start and end date pickers. The picks are kept in mstarttime and
     * mendtime, and the confirm button filters flowAddBeansall into flowAddBeans by that range.
     */
    public void showBottomChooseDialog(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.layout_time_select, null);

        ImageView ivBack = dialogView.findViewById(R.id.iv_back);
        TextView tv_start = dialogView.findViewById(R.id.tv_start);
        TextView tv_end = dialogView.findViewById(R.id.tv_end);
        TextView tvEnsure = dialogView.findViewById(R.id.tv_ensure);

        final CustomDialog builder = new CustomDialog(activity, R.style.my_dialog).create(dialogView, true,
                1.0f, 0.0f, 1.0f);
        builder.show();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDialogUtils.showChoseDateDialog(FileSelectActivity.this, new TimeDialogUtils.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String strDate) {

                        String format = FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd");
                        // The chosen date is stored in mstarttime only once it passes the checks
                        // below, together with the label update.
                        int result = strDate.compareTo(format);
                        // The string comparison orders dates correctly only when both sides are
                        // zero-padded yyyy-MM-dd. A date after today is rejected, e.g.
                        // "2024-05-21" compared with "2024-05-20" is positive.
                        if (result > 0) {
                            UiUtil.showToast(R.string.im_message_filter_choose_time_error);
                            return;
                        }

                        int result1 = strDate.compareTo(mendtime);
                        int result2 = mendtime.compareTo(strDate);
                        // A start later than an end already chosen is rejected. With no end
                        // chosen, mendtime is empty and the check is skipped.
                        if (!TextUtils.isEmpty(mendtime) && result1 > 0) {
                            UiUtil.showToast(R.string.im_message_filter_time_error);
                            return;
                        }
                        mstarttime = strDate;
                        tv_start.setText(strDate);
                        tv_start.setTextColor(ContextCompat.getColor(FileSelectActivity.this, R.color.shopping_car_state));
                        tv_start.setBackground(ContextCompat.getDrawable(FileSelectActivity.this, R.drawable.black_empty_button4));

                    }
                });
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDialogUtils.showChoseDateDialog(FileSelectActivity.this, new TimeDialogUtils.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String strDate) {
                        String format = FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd");
                        int result = strDate.compareTo(format);
                        if (result > 0) {
                            UiUtil.showToast(R.string.im_message_filter_choose_time_error);
                            return;
                        }

                        // Mirrors the start check: the end may not come before a chosen start but
                        // may equal it, so a single-day range is allowed.
                        if (!TextUtils.isEmpty(mstarttime)) {
                            int result1 = mstarttime.compareTo(strDate);

                            if (result1 > 0) {
                                UiUtil.showToast(R.string.im_message_filter_time_error);
                                return;
                            }

                        }

                        mendtime = strDate;
                        tv_end.setText(strDate);
                        tv_end.setTextColor(ContextCompat.getColor(FileSelectActivity.this, R.color.shopping_car_state));
                        tv_end.setBackground(ContextCompat.getDrawable(FileSelectActivity.this, R.drawable.black_empty_button4));
                    }
                });
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming needs at least one bound. The loop below skips an entry whenever
                // either bound's month is empty, so with only one bound every entry is dropped and
                // ll_no becomes visible.
                if (TextUtils.isEmpty(mstarttime) && TextUtils.isEmpty(mendtime)) {
                    UiUtil.showToast("请选择时间");
                    return;
                } else {
                    // The box is cleared because the rebuilt list may hold unchecked items;
                    // filetoZip then relies on the per-item flags.
                    iv_checkall.setChecked(false);
                    flowAddBeans.clear();
                    for (FlowAddBean bean : flowAddBeansall) {
                        String month = onChooseStartDate(bean.getGroupType(), 1);
                        String day = onChooseStartDate(bean.getGroupType(), 2);

                        String start = onChooseStartDate(mstarttime, 1);
                        String end = onChooseStartDate(mendtime, 1);

                        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                            continue;
                        }

                        // Whole yyyy-MM-dd dates are compared, so the year counts. For
                        // example, with a range of 2024-03-10 to 2024-05-20, an entry dated 03-09
                        // is dropped, while 04-01 and 05-20 are kept.
                        if (bean.getGroupType().compareTo(mstarttime) >= 0 && bean.getGroupType().compareTo(mendtime) <= 0) {

                            String value;
                            String mapvalue;
                            value = onChooseStartDate(mstarttime, 2);
                            mapvalue = onChooseStartDate(mendtime, 2);

                            // substring(0, 7) takes the yyyy-MM prefix, so each bound must be at
                            // least seven characters long. For the range 2024-03-10 to 2024-05-20,
                            // 2024-03-15 matches the start month and 15 >= 10 keeps it, while
                            // 2024-04-30 matches neither month and is added directly.
                            if (bean.getGroupType().startsWith(mstarttime.substring(0, 7))) {
                                if (Integer.parseInt(day) >= Integer.parseInt(value)) {
                                    flowAddBeans.add(bean);
                                }
                            } else if (bean.getGroupType().startsWith(mendtime.substring(0, 7))) {
                                if (Integer.parseInt(day) <= Integer.parseInt(mapvalue)) {
                                    flowAddBeans.add(bean);
                                }
                            } else {
                                flowAddBeans.add(bean);
                            }
                        }

                    }
                    if (flowAddBeans.size() > 0) {
                        ll_no.setVisibility(View.GONE);
                    } else {
                        ll_no.setVisibility(View.VISIBLE);
                    }
                    flowAddNewAdapter.notifyDataSetChanged();

                    // The dialog closes only after a filter is applied; the back icon closes it
                    // without changing the list.
                    builder.dismiss();

                }

            }
        });


    }

    /**
     * Returns one dash-separated part of a yyyy-MM-dd string: type 1 gives the month and any other
     * type gives the day, so "2024-05-20" yields "05" or "20". Empty or null input yields "".
     * Callers must pass at least two parts for type 1 and three otherwise.
     */
    private String onChooseStartDate(String starttime, int type) {
        String value = "";
        if (!TextUtils.isEmpty(starttime)) {
            String[] monthstr = starttime.split("-");
            if (monthstr.length > 0) {
                if (type == 1) {
                    value = monthstr[1];
                    if (TextUtils.isEmpty(value)) {
                        return "";
                    }
                } else {
                    value = monthstr[2];
                }
            }
        }
        return value;
    }

    @Override
    public void onEmaliApplySave() {

    }

    /**
     * Returns a new EmailApplyPresenter, the presenter type set by the base class parameter.
     */
    @Override
    protected EmailApplyPresenter createPresenter() {

        return new EmailApplyPresenter();
    }

    /**
     * Only the base handling runs; the "filesender" case takes no action of its own.
     */
    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "filesender":

                break;
        }
    }
}
