/*
 * Shows and clears three local storage areas: a cache folder under the app's external files
 * directory, the folder returned by CoreLib.getfilepath(""), and a message folder in the same
 * external area. initView first copies the current user's database file into the message folder,
 * so its size is included when initData measures the folders. Each row opens a confirm dialog;
 * confirming asks the server to clear its Redis data, deletes the folder, resets the row to "0B"
 * and, for two of the rows, posts a UIEvent so other screens can drop data built from those files.
 * The bottom button does all three together.
 */
package dorletec.com.personalinfomodule.mine.setting;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.just.agentwebX5.AgentWebX5Utils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/PersonalInfoModule/ClearCacheActivity")
public class ClearCacheActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Row for the cache folder; its right text shows the folder size and is reset to "0B" after
     * clearing.
     */
    private CommonItem item_cache;//缓存文件的清理
    /**
     * Row for the folder returned by CoreLib.getfilepath(""); clearing it also posts
     * event_delete_filequerybean.
     */
    private CommonItem item_file;//缓存文件的清理
    private TextView btn_quit;//清理全部
    private String dialogConfirm;
    private String dialogCancel;
    private String clearCacheTitle;
    /**
     * Row for the message folder that holds the copied database; clearing it also posts
     * event_delete_conversation_and_message.
     */
    private CommonItem item_chatting_records;
    /**
     * Set in initData to the message folder, the same folder that the copy in initView writes
     * into.
     */
    private File dataBaseFile;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    protected void initView() {
        // Any failure while wiring the title's right-hand menu is ignored, so the rest of the
        // screen still sets up.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setRightIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        item_cache = findViewById(R.id.item_cache);
        item_file = findViewById(R.id.item_file);
        btn_quit = findViewById(R.id.btn_quit);
        item_chatting_records = findViewById(R.id.item_chatting_records);
        // Dialog labels and the title prefix are set here and combined in onClick with each row's
        // left text, for example the prefix plus the row label plus "?".
        dialogCancel="取消";
        dialogConfirm="确认";
        clearCacheTitle="确认要清理";
        item_cache.setOnClickListener(this);
        item_file.setOnClickListener(this);
        btn_quit.setOnClickListener(this);
        item_chatting_records.setOnClickListener(this);
        //修改数据库的位置
        String baseUrl;
        try {
            // If the base URL cannot be read, the method returns here, after the listeners are
            // already set, and no database copy is made.
            baseUrl = CoreLib.getBaseUrl();
        } catch (Exception e) {
            LogUtils.e(e.getMessage()+"========useDb============");
            return;
        }
        // The database file is first looked up under a name built from user id, app id and base
        // URL joined together; only if it does not exist is a file named by the user id alone
        // tried.
        File sdb =  FileUtils.getfilepath(CoreLib.getCurrentUserId()+CoreLib.getCurrentAppID()+baseUrl);
        if(sdb.exists()){
            File folder = new File(getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/消息" );
            try {
                // The folder is created if missing and an existing copy is replaced. Any exception
                // is only printed.
                folder.mkdirs();
                Files.copy(Paths.get(sdb.toURI()),Paths.get(folder.toString()+File.separator+sdb.getName()), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            File odb = FileUtils.getfilepath(CoreLib.getCurrentUserId());
            if(odb.exists()){
                // Same target folder as the first branch, so whichever database file exists ends
                // up in the message folder under its own name.
                File folder = new File(getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/消息" );

                try {
                    folder.mkdirs();
                    Files.copy(Paths.get(odb.toURI()),Paths.get(folder.toString()+File.separator+odb.getName()), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }



    @Override
    protected void initData() {
        super.initData();
        // The first two folder sizes are computed on the io scheduler and delivered on the main
        // thread, because setRightText must run on the UI thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String filePath = CoreLib.getContext().getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/缓存" ;
                File folder = new File(filePath);
                subscriber.onNext(FileUtils.formatFileSize(ClearCacheActivity.this, FileUtils.getFolderSize(folder)));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<String>() {
            @Override
            public void onNext(String sizeOfFolder) {
                item_cache.setRightText(sizeOfFolder);
            }
        });
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // CoreLib.getfilepath("") gives the root folder that the file row measures and
                // that its clear action deletes.
                String filePath = CoreLib.getfilepath("");
                File folder = new File(filePath);
                subscriber.onNext(FileUtils.formatFileSize(ClearCacheActivity.this, FileUtils.getFolderSize(folder)));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<String>() {
            @Override
            public void onNext(String sizeOfFolder) {
                item_file.setRightText(sizeOfFolder);
            }
        });

        // This third size is computed directly on the calling thread, after the two background
        // jobs have only been scheduled; any exception is printed and leaves the row text
        // unchanged.
        try {
            String filePath = CoreLib.getContext().getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/消息" ;
            dataBaseFile = new File(filePath);
            String chatting_records = FileUtils.formatFileSize(this, FileUtils.getFolderSize(dataBaseFile));
            item_chatting_records.setRightText(chatting_records);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.item_cache) {
            // Nothing is deleted until the dialog's confirm button is pressed; the listener passed
            // here is that confirm action.
            CommonDialogUtils.showConfirmDialog(ClearCacheActivity.this, dialogCancel, dialogConfirm, clearCacheTitle + item_cache.getLeftText() + "?", new View.OnClickListener() {
                //点击弹出框的确定按钮
                @Override
                public void onClick(View v) {
                    //请后台删除Redis里存的缓存
                    delRedisByUserId();
                    File file = new File(CoreLib.getContext().getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/缓存");
                    FileUtils.deleteDir(file);
                    item_cache.setRightText("0B");
                    // Besides the folder, this row also clears the web view caches held by
                    // AgentWebX5.
                    AgentWebX5Utils.clearWebViewAllCache(ClearCacheActivity.this);
                }
            });
        } else if (id == R.id.item_file) {
            CommonDialogUtils.showConfirmDialog(ClearCacheActivity.this, dialogCancel, dialogConfirm, clearCacheTitle + item_file.getLeftText() + "?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请后台删除Redis里存的缓存
                    delRedisByUserId();
                    File file = new File(CoreLib.getfilepath(""));
                    FileUtils.deleteDir(file);
                    // Posted after the deletion so listeners that reload see the folder already
                    // gone.
                    new UIEvent("event_delete_filequerybean").post();
                    item_file.setRightText("0B");

                }
            });
        } else if (id == R.id.item_chatting_records) {
            CommonDialogUtils.showConfirmDialog(ClearCacheActivity.this, dialogCancel, dialogConfirm, clearCacheTitle + item_chatting_records.getLeftText() + "?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请后台删除Redis里存的缓存
                    delRedisByUserId();
                    File file = new File(CoreLib.getContext().getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/消息" );
                    FileUtils.deleteDir(file);
                    item_chatting_records.setRightText("0B");
                    new UIEvent("event_delete_conversation_and_message").post();
                }
            });
        } else if (id == R.id.btn_quit) {
            CommonDialogUtils.showConfirmDialog(ClearCacheActivity.this, dialogCancel, dialogConfirm, "确认要清理全部数据?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请后台删除Redis里存的缓存
                    delRedisByUserId();
                    // The labels are reset before the deletions run; all three folders are then
                    // deleted and both events are posted.
                    item_file.setRightText("0B");
                    item_cache.setRightText("0B");
                    item_chatting_records.setRightText("0B");
                    FileUtils.deleteDir(new File(CoreLib.getContext().getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/缓存"));
                    FileUtils.deleteDir(new File(CoreLib.getContext().getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/消息" ));
                    FileUtils.deleteDir(new File(CoreLib.getfilepath("")));
                    new UIEvent("event_delete_filequerybean").post();
                    new UIEvent("event_delete_conversation_and_message").post();
                }
            });
        }
    }

    /**
     * Fires the server-side delete and ignores the response; errors go only to the base
     * MySubscribe handling.
     */
    private void delRedisByUserId() {
        CommonHttpUtils.delRedisByUserId().subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseModule<Object> baseModule) {
            }
        });
    }
}
