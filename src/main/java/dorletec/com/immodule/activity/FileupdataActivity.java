/*
 * Lists the entries of one directory, whose path arrives as the "filepath" intent extra, as a
 * single-select list sorted newest first, and hands the chosen file to
 * AndroidNewInterface.selectFile. initData fills flowAddBeans through getlsit, then binds that
 * same list to the adapter, and item clicks record the selection in mposition. The title bar's
 * finish action reads mposition. It reuses the ids from CmeIM.getMessage when both fileid and
 * filename are present, and otherwise uploads the file and uses the first entry of the parsed
 * response. getlsit writes to ll_no, so initView must have run before initData.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.fileupdataNewAdapter;
import dorletec.com.immodule.bean.FlowAddBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;

import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.web.AndroidNewInterface;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/IMModule/FileupdataActivity")
public class FileupdataActivity extends MyBaseRxActivity<EmailApplyPresenter> implements IEmailApplyContract.IView {

    /**
     * The adapter is built over this same instance, so whatever getlsit puts here is what the list
     * shows.
     */
    private ArrayList<FlowAddBean> flowAddBeans = new ArrayList<>();
    private fileupdataNewAdapter FlowListNewAdapter;
    private LinearLayout ll_no;
    private RelativeLayout rl1, rl2;
    private RecyclerView mrlv;
    private String mtype;
    /**
     * Holds a copy of flowAddBeans, taken after getlsit has sorted it.
     */
    private ArrayList<FlowAddBean> newflowAddBeans = new ArrayList<>();
    private File mfile = null;
    private String murl = "";
    /**
     * Index into flowAddBeans of the selected row, or -1 when nothing is selected; initView resets
     * it to -1.
     */
    private int mposition = -1;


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
        // Any exception while wiring the title bar is caught and ignored, so the view lookups
        // after this block still run.
        try {
            CommonTitle mCommonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            mCommonTitle.setLeftIvClickWindow(getSupportFragmentManager());
            getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
                @Override
                public void onBackClick() {
                    super.onBackClick();
                    onBackPressed();
                }

                @Override
                public void onHomeClick() {
                    super.onHomeClick();
                    goMainActivity();
                }

                @Override
                public void onFinishClick() {
                    super.onFinishClick();
                    // With no selection, the finish action behaves like back and passes nothing to
                    // selectFile.
                    if (mposition == -1) {
                        onBackPressed();
                    } else {
                        final String path = flowAddBeans.get(mposition).getUrl();
                        File file = new File(path);
                        // If getMessage returns a record with both a file id and a name, those are
                        // reused and no upload is made.
                        FileQueryBean messageData = CmeIM.getMessage(file.getPath(), file.getName());
                        if (messageData != null && !TextUtils.isEmpty(messageData.getFileid()) && !TextUtils.isEmpty(messageData.getFilename())) {
                            AndroidNewInterface.selectFile(messageData.getFileid(), messageData.getFilename(), messageData.getFiletype());
                            finish();
                        } else {
                            // The upload runs on the io scheduler and its callbacks on the main
                            // thread, so finish and hideProgress in onNext and onError run on the
                            // UI thread.
                            CommonHttpUtils.uploadFile(path, "500001").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<String>() {

                                @Override
                                public void onNext(String o) {
                                    hideProgress();
                                    ImageBean imageBean = GsonUtils.parseJsonWithGson(o, ImageBean.class);
                                    if (imageBean != null && imageBean.isSuccess()) {
                                        List<ImageBean.DataBean> data = imageBean.getData();
                                        // Only the first data entry is used. A failed, empty or
                                        // unparseable response hides the progress but leaves the
                                        // activity open.
                                        if (data != null && !data.isEmpty() && data.get(0) != null) {
                                            ImageBean.DataBean dataBean = data.get(0);
                                            AndroidNewInterface.selectFile(dataBean.getId(), dataBean.getOriginalName(), dataBean.getFileType());
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // After an error the activity stays open with the current
                                    // selection unchanged.
                                    hideProgress();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

        mposition = -1;
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl1.setVisibility(View.GONE);
        rl2.setVisibility(View.GONE);
        mrlv = (RecyclerView) findViewById(R.id.rlv);
        ll_no = (LinearLayout) findViewById(R.id.ll_no);
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra holds the directory path. When it is missing or empty, nothing is listed and
        // the empty-state view is shown below.
        mtype = getIntent().getStringExtra("filepath");
        if (!TextUtils.isEmpty(mtype)) {
            mfile = new File(mtype);
            getlsit();
        }

        mrlv.setLayoutManager(new LinearLayoutManager(this));
        mrlv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is created after getlsit, so it starts with the filled and sorted list.
        FlowListNewAdapter = new fileupdataNewAdapter(this, flowAddBeans);
        mrlv.setAdapter(FlowListNewAdapter);
        FlowListNewAdapter.setOnItemContentClickListener(new fileupdataNewAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int p) {
                // Tapping the selected row again clears the selection without calling setnotify.
                // Tapping any other row selects it and passes its index to setnotify.
                if (mposition == p) {
                    mposition = -1;
                } else {
                    mposition = p;
                    FlowListNewAdapter.setnotify(p);
                }
            }
        });

        // Repeats the empty-state check from getlsit, which also covers the case where getlsit was
        // never called.
        if (flowAddBeans.size() > 0) {
            ll_no.setVisibility(View.GONE);
        } else {
            ll_no.setVisibility(View.VISIBLE);
        }
    }


    public void getlsit() {
        flowAddBeans.clear();
        newflowAddBeans.clear();
        // listFiles returns null when mfile is not a directory or cannot be read. Substituting an
        // empty array gives an empty list instead of a NullPointerException.
        File[] listFiles = mfile.listFiles();
        if (listFiles == null) {
            // not a readable directory
            listFiles = new File[0];
        }
        for (int i = 0; i < listFiles.length; i++) {
            File file = new File(listFiles[i].getPath() + "/");
            if (file.isDirectory()) {
                //文件夹
                String name = file.getName();
                long time = file.lastModified();
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy/MM/dd");
                String timeString = dataFormat.format(new Date(time));
                // Directories use the five-argument constructor, which receives no modification
                // time as a sort key and an empty size string.
                FlowAddBean flowAddBean = new FlowAddBean(name, timeString, true, listFiles[i].getPath(), "");
                flowAddBeans.add(flowAddBean);

            } else {
                //文件
                String name = file.getName();
                long time = file.lastModified();
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy/MM/dd");
                String timeString = dataFormat.format(new Date(time));
                String fileSizeStr = FileUtils.formatFileSize(this, file.length());
                // Files also pass their raw modification time in milliseconds as the sort key,
                // together with a size string from FileUtils.formatFileSize.
                FlowAddBean flowAddBean = new FlowAddBean(name, timeString, false, listFiles[i].getPath(), fileSizeStr, time);
                flowAddBeans.add(flowAddBean);
            }
        }

        // newest first by modification time
        PinyinComparator<FlowAddBean> pinyinComparator = new PinyinComparator<FlowAddBean>() {
            @Override
            public int compare(FlowAddBean lhs, FlowAddBean rhs) {
                // Entries with a zero sort key sort after all others and tie with each other.
                // Otherwise the larger key, the newer file, sorts first.
                if (lhs.getTimesort() == 0 || rhs.getTimesort() == 0) {
                    // Example: with lhs key 0 and rhs key 500 this returns Integer.compare(1, 0) =
                    // 1, so lhs goes after rhs. When both keys are 0 it returns 0.
                    return Integer.compare(lhs.getTimesort() == 0 ? 1 : 0, rhs.getTimesort() == 0 ? 1 : 0);
                } else {
                    // Example: with keys 200 and 100 this returns -1, so the entry with key 200
                    // comes first.
                    if (lhs.getTimesort() > rhs.getTimesort()) {
                        return -1;
                    } else if (lhs.getTimesort() == rhs.getTimesort()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }
        };
        // Collections.sort is stable, so entries with equal keys keep the order in which listFiles
        // returned them.
        Collections.sort(flowAddBeans, pinyinComparator);

        newflowAddBeans.addAll(flowAddBeans);

        if (flowAddBeans.size() > 0) {
            ll_no.setVisibility(View.GONE);
        } else {
            ll_no.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Required by IEmailApplyContract.IView; this screen does nothing in it.
     */
    @Override
    public void onEmaliApplySave() {

    }


    @Override
    protected EmailApplyPresenter createPresenter() {
        // Supplies the presenter instance that the base activity works with.
        return new EmailApplyPresenter();
    }


}
