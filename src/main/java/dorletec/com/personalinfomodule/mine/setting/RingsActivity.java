/*
 * Lists the device's ringtones or notification sounds and sets the picked one as the system
 * default for that type. The Intent extra isCallSound, read in initData, chooses the type and is
 * used again on every click. initData reads the sounds from RingtoneManager's cursor into
 * SettingBean items for RingsAdapter and marks the current default by its title. A click writes
 * the new default, marks it and plays it through a single MediaPlayer that is replaced on each
 * play and released in onDestroy. editRing also stores the choice on the server and in shared
 * preferences.
 */
package dorletec.com.personalinfomodule.mine.setting;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.setting.adapter.RingsAdapter;
import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RingsActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private RingsAdapter ringsAdapter;
    /**
     * True selects call ringtones (TYPE_RINGTONE), false selects notification sounds
     * (TYPE_NOTIFICATION); initData and onItemClick both branch on it.
     */
    private boolean isCallSound;
    /**
     * Only one player exists at a time; ring releases the previous one before creating the next.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Holds the adapter's items, so click positions index straight into it.
     */
    private List<SettingBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void onClickTopMenuFinish() {
        finish();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        dataList = new ArrayList<>();

    }

    @Override
    protected void initData() {
        super.initData();
        isCallSound = getIntent().getBooleanExtra("isCallSound", false);
        setTitleCenter(isCallSound ? "来电铃声" : "消息提示音");

        RingtoneManager manager = new RingtoneManager(this);
        manager.setType(isCallSound ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        Map<String, String> map = new HashMap<>();
        while (cursor.moveToNext()) {
            String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);//获取铃声名称
            //获取铃声地址
            String notificationUri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX) + "/" + cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
            // Keying by URI collapses duplicate URIs, and since HashMap has no order, the list
            // order is not the cursor's order.
            map.put(notificationUri, notificationTitle);
        }
        dataList = getSounds(map);
        ringsAdapter = new RingsAdapter(this, dataList);
        ringsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(ringsAdapter);

        Uri oldUri = RingtoneManager.getActualDefaultRingtoneUri(this, isCallSound ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION);
        Ringtone oldRt = RingtoneManager.getRingtone(this, oldUri);
        String ringName = oldRt.getTitle(this);
        // A title like "Beep.ogg" becomes "Beep" (the last 4 characters removed) so it matches the
        // names shown in the list.
        if (!TextUtils.isEmpty(ringName) && ringName.endsWith(".ogg")) {
            ringName = ringName.substring(0, ringName.length() - 4);
        }
        ringsAdapter.setFirstName(ringName);

    }

    /**
     * Strips every "c" and "m" and parses the rest, so "c05" gives 5; an empty string or a
     * remainder that is not a number gives 0, and a parse failure is also logged.
     */
    private int getSoundPos(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str.replace("c", "").replace("m", ""));
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }

        return 0;
    }

    /**
     * Each map entry becomes one bean with the title as name and the URI as url.
     */
    private List<SettingBean> getSounds(Map<String, String> stringMap) {
        List<SettingBean> settingBeans = new ArrayList<>();
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            SettingBean settingBean = new SettingBean();
            settingBean.setName(entry.getValue());
            settingBean.setUrl(entry.getKey());
            settingBeans.add(settingBean);
        }
        return settingBeans;
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
        // The position is final so the delayed Runnable can read the same item 100 ms later.
        if(isCallSound){
            //修改系统默认的铃声（通话）
            RingtoneManager.setActualDefaultRingtoneUri(RingsActivity.this, RingtoneManager.TYPE_RINGTONE,
                    Uri.parse(dataList.get(position).getUrl()));
            //100毫秒后再次写入
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RingtoneManager.setActualDefaultRingtoneUri(RingsActivity.this, RingtoneManager.TYPE_RINGTONE,
                            Uri.parse(dataList.get(position).getUrl()));
                }
            }, 100);
        }else{
            //修改系统默认的铃声（消息）
            RingtoneManager.setActualDefaultRingtoneUri(RingsActivity.this, RingtoneManager.TYPE_NOTIFICATION,
                    Uri.parse(dataList.get(position).getUrl()));
            //100毫秒后再次写入
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RingtoneManager.setActualDefaultRingtoneUri(RingsActivity.this, RingtoneManager.TYPE_NOTIFICATION,
                            Uri.parse(dataList.get(position).getUrl()));
                }
            }, 100);
        }

        // Marks the chosen name in the adapter and plays the sound at once, without waiting for
        // the delayed second write.
        ringsAdapter.setFirstName(dataList.get(position).getName());
        ring(dataList.get(position).getUrl());
    }

    /**
     * Only one of the two ring values is filled, depending on isCallSound; the other is sent as
     * "". An empty URL is sent as "c00" or "m00" instead.
     */
    private void editRing(final SettingBean bean, final int position) {
        String newCallRing = "";
        String newMessageRing = "";

        if (isCallSound) {

            newCallRing = bean.getUrl();
            if (TextUtils.equals("", newCallRing)) {
                newCallRing = "c00";
            }

        } else {

            newMessageRing = bean.getUrl();
            if (TextUtils.equals("", newMessageRing)) {
                newMessageRing = "m00";
            }

        }

        CommonHttpUtils.editRingInfo(newMessageRing, newCallRing)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        // The preference and the playback happen only after the server reports
                        // success; a failed request changes nothing here.
                        if (baseModule.isSuccess()) {
                            if (isCallSound) {
                                SharedPreferencesUtil.getInstance().put("KEY_CALL_SOUND", bean.getUrl());
                            } else {
                                SharedPreferencesUtil.getInstance().put("KEY_MESSAGE_SOUND", dataList.get(position).getUrl());
                            }

                            ring(dataList.get(position).getUrl());

                        }
                    }
                });
    }


    private void ring(String url) {
        // Any playing sound is stopped and its player released before a new one is made, so sounds
        // never overlap.
        Uri myUri = Uri.parse(url);

        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }

        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(this, myUri);
            mMediaPlayer.setLooping(false);
            // prepare runs synchronously; if it throws IOException the new player is released and
            // the field set to null, so later calls and onDestroy skip it.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }

        mMediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before the activity is destroyed, and clears the field so
        // it is not used afterwards.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
