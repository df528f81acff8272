/*
 * Shows one tab of a paged favorites list and opens, forwards or deletes each entry. The presenter
 * delivers FavoritesBean records to onGetFavoritesList. Each record goes into beanlists, and most
 * also become a FlowAddBean row in flowAddBeans, which FlowListNewAdapter draws through the
 * load-more wrapper. An item tap picks a viewer from the extension of the row name or from the
 * row's filetype. A file with no local copy is fetched by fileDownloadUrl or fileDownloadUrl2,
 * which register it with CmeIM.resaveMessage so that later CmeIM.getMessage2 lookups find it.
 * newFragment must run before any tap, because the click paths use the static activity it stores.
 */
package dorletec.com.immodule.chathistory.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.ChatPicScanActivity;
import dorletec.com.immodule.activity.FileFavoritesActivity;
import dorletec.com.immodule.adapter.FlowListNewAdapter;
import dorletec.com.immodule.bean.AtMessageContent;
import dorletec.com.immodule.bean.CardMessageBean;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.FlowAddBean;
import dorletec.com.immodule.bean.ShareLinkMessageBean;
import dorletec.com.immodule.chathistory.bean.FavoritesBean;
import dorletec.com.immodule.chathistory.bean.MsgFilterBean;
import dorletec.com.immodule.chathistory.contract.IChatHistorySearchContract;
import dorletec.com.immodule.chathistory.presenter.ChatHistorySearchPresenter;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.voice.module.SendVoiceBean;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.ChatMessageContentFile;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

import emoji.MoonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏
 */

public class FavoritesWebFragment extends MyBaseRxFragment<ChatHistorySearchPresenter> implements IChatHistorySearchContract.IView, View.OnClickListener {
    /**
     * Never set on the RecyclerView directly. initLoadMoreWrapper wraps it and the view gets
     * loadMoreWrapper, so every data change is announced on the wrapper.
     */
    private FlowListNewAdapter flowListNewAdapter;
    /**
     * This same list instance is handed to the adapter, so adding, removing or sorting here
     * changes what is shown once loadMoreWrapper is notified.
     */
    private ArrayList<FlowAddBean> flowAddBeans = new ArrayList<>();
    /**
     * Raw server records kept beside the rows so a row id can be mapped back to its file id. It is
     * not index-aligned with flowAddBeans: some records produce no row, and the rows are
     * re-sorted, so lookups always match by id.
     */
    private ArrayList<FavoritesBean> beanlists = new ArrayList<>();
    private RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefresh;
    private String imgid = "";
    /**
     * Tab type read from the arguments. It is sent with every page request and also decides
     * whether the long-press menu offers opening with another app.
     */
    private String mtype;
    private LinearLayout ll_no;
    /**
     * Static, so it is shared by every instance of this fragment and holds whichever activity was
     * passed to the latest newFragment call. It is used for progress display, permission checks
     * and dialogs.
     */
    private static FileFavoritesActivity mactivity;

    /**
     * Stores the activity in the static field and the tab type in the arguments, which initView
     * reads back.
     */
    public static FavoritesWebFragment newFragment(FileFavoritesActivity activity, String type) {
        mactivity = activity;
        FavoritesWebFragment fragment = new FavoritesWebFragment();
        Bundle bundle = new Bundle();
        // The type goes in through putSerializable but initView reads it with getString. This
        // works because a String value is stored as itself and getString returns it.
        bundle.putSerializable("tab_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_chat_pic;
    }

    @Override
    protected void initView() {
        // With no arguments, mtype stays null and that null is passed on to getFavoritesList.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mtype = bundle.getString("tab_type");
        }
        // The shared layout carries its own title bar, which is hidden because the hosting
        // activity supplies the title.
        rootView.findViewById(R.id.commonTitle).setVisibility(View.GONE);
        ll_no = (LinearLayout) rootView.findViewById(R.id.ll_no);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);

    }

    @Override
    protected void initData() {
        super.initData();
        // Layout manager, divider and adapter are set here, not in initView, so rootView views
        // already exist when this runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        flowListNewAdapter = new FlowListNewAdapter(getActivity(), flowAddBeans);
        initLoadMoreWrapper(flowListNewAdapter);

        // The wrapper goes on the view instead of the raw adapter so the load-more footer and
        // onLoadMoreRequested work.
        recyclerView.setAdapter(loadMoreWrapper);
        flowListNewAdapter.setOnItemContentClickListener(new FlowListNewAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {//item点击


                // Rows whose isCheak flag is set skip all type checks and open a file-list screen
                // for the row's url.
                if (flowAddBeans.get(position).isCheak()) {


                    ARouterUtils.getIMARouter().goFileListViewActivity(flowAddBeans.get(position).getUrl());


                } else {
                    FlowAddBean mbean = flowAddBeans.get(position);
                    // The extension text returned for the row name selects the branch below.
                    // Comparisons are case-sensitive, so only MP4 and MOV have upper-case variants
                    // listed.
                    String type = CoreLib.isendswith(flowAddBeans.get(position).getName());
                    String id = "";
                    ArrayList<ChatMessageBean> messageBeans = new ArrayList<>();
                    // Only the image branch uses this message, with content set to the row url so
                    // the picture viewer can load it.
                    ChatMessageBean messageBean = new ChatMessageBean();
                    messageBean.setMsgId(mbean.getMsgid());
                    messageBean.setContent(mbean.getUrl());
                    if (TextUtils.equals(type, "mp4") || TextUtils.equals(type, "MP4") || TextUtils.equals(type, "avi") || TextUtils.equals(type, "flv") || TextUtils.equals(type, "mkv") || TextUtils.equals(type, "mov") || TextUtils.equals(type, "MOV") || TextUtils.equals(type, "wmv") || TextUtils.equals(type, "asf") || TextUtils.equals(type, "m4v") || TextUtils.equals(type, "rm") || TextUtils.equals(type, "rmvb") || TextUtils.equals(type, "3gp")) {
                        //视频
                        for (int i = 0; i < beanlists.size(); i++) {
                            FavoritesBean bean = beanlists.get(i);
                            if (TextUtils.equals(bean.getId(), flowAddBeans.get(position).getId())) {//如果id相同
                                id = bean.getFileId();
                            }
                        }
                        // With no file id the tap does nothing. This happens, for example, when
                        // the record had no file id or its id no longer appears in beanlists.
                        if (!TextUtils.isEmpty(id)) {
                            File file = null;

                            // Looks up a local copy previously registered for this file id and
                            // name. It is found only if a download has already stored it.
                            FileQueryBean queryBean = CmeIM.getMessage2(id, flowAddBeans.get(position).getName());

                            if (queryBean != null && !TextUtils.isEmpty(queryBean.getFilepath())) {//如果存在
                                file = new File(queryBean.getFilepath());
                                // The authority is the package name plus ".fileProvider", which
                                // has to match the provider declared for the app, or getUriForFile
                                // throws.
                                Uri infoPath = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", file);
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(infoPath.toString(), false);

                            } else {//如果不存在就下载


                                // Storage permission is checked only when a download is needed,
                                // since a cached file can be opened without writing.
                                if (ActivityCompat.checkSelfPermission(mactivity, "android.permission.WRITE_EXTERNAL_STORAGE")
                                        != PackageManager.PERMISSION_GRANTED) {


                                    // Confirming only requests the permissions. The tap is not
                                    // retried, so the user must tap the row again after granting.
                                    CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定"
                                            , "开启存储权限，用于保存文件到相册"
                                            , new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {


                                                    //申请存储权限
                                                    ActivityCompat.requestPermissions(mactivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

                                                }
                                            });
                                    return;
                                }


                                // The progress shown here is hidden in both download callbacks,
                                // success or failure.
                                mactivity.newshowProgress("加载中");

                                // The extension is passed along so the success callback can open
                                // the file the same way as the cached case.
                                fileDownloadUrl(flowAddBeans.get(position), id, type);
                            }
                        }


                    } else if (TextUtils.equals(type, "png") || TextUtils.equals(type, "jpg") || TextUtils.equals(type, "jpeg") || TextUtils.equals(type, "gif") || TextUtils.equals(type, "bmp") || TextUtils.equals(type, "tiff") || TextUtils.equals(type, "svg") || TextUtils.equals(type, "heic")) {
                        // Type 2 marks the message as a picture for ChatPicScanActivity. The list
                        // holds one entry, so the start index is 0.
                        messageBean.setType(2);
                        messageBeans.add(messageBean);
                        ChatPicScanActivity.startActivity(getActivity(), view, messageBeans, 0);

                    } else if (TextUtils.equals(type, "zjs")) {
                        //zjs
                        for (int i = 0; i < beanlists.size(); i++) {
                            FavoritesBean bean = beanlists.get(i);
                            if (TextUtils.equals(bean.getId(), flowAddBeans.get(position).getId())) {//如果id相同
                                id = bean.getFileId();
                            }
                        }
                        if (!TextUtils.isEmpty(id)) {
                            File file = null;

                            FileQueryBean queryBean = CmeIM.getMessage2(id, flowAddBeans.get(position).getName());

                            if (queryBean != null && !TextUtils.isEmpty(queryBean.getFilepath())) {//如果存在
                                file = new File(queryBean.getFilepath());

                                // The cached file is read back as text, and its "url" field is
                                // resolved to a full address before opening.
                                String result = FileUtils.readFile(file.getAbsolutePath());


                                try {
                                    if (!TextUtils.isEmpty(result)) {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String urls = jsonObject.getString("url");
                                        if (!TextUtils.isEmpty(urls)) {
                                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(urls));
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {//如果不存在就下载

                                if (ActivityCompat.checkSelfPermission(mactivity, "android.permission.WRITE_EXTERNAL_STORAGE")
                                        != PackageManager.PERMISSION_GRANTED) {

                                    CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定"
                                            , "开启存储权限，用于保存文件到相册"
                                            , new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {


                                                    //申请存储权限
                                                    ActivityCompat.requestPermissions(mactivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

                                                }
                                            });
                                    return;

                                }


                                // The same download path as video is used. The success handler
                                // then parses the zjs content.
                                fileDownloadUrl(flowAddBeans.get(position), id, type);
                            }
                        }
                    } else {


                        FlowAddBean favoritesBean = flowAddBeans.get(position);
                        // Filetype 1 and 6 are text entries, shown in a dialog rather than opened
                        // as files.
                        if (TextUtils.equals(favoritesBean.getFiletype(), "1") || TextUtils.equals(favoritesBean.getFiletype(), "6")) {
                            SpannableString spansString = null;
                            String message = StringUtils.getNoEmptyText(favoritesBean.getName());
                            if (!TextUtils.isEmpty(message)) {

                                // Empty div line breaks are removed before the HTML is turned into
                                // plain text, then emoticon codes are replaced with images at 0.6
                                // scale.
                                Spanned spanned = Html.fromHtml(message.replace("<div><br></div>", ""));
                                spansString = MoonUtils.replaceEmoticons(mactivity, spanned.toString(), 0.6f, 0);
                            }

                            if (spansString != null && !TextUtils.isEmpty(spansString.toString())) {
                                View tv_content = LayoutInflater.from(mactivity).inflate(R.layout.dialog_chat_history_detail, null);
                                TextView tv_contents = (TextView) tv_content.findViewById(R.id.tv_content);
                                tv_contents.setText(spansString);
                                CommonDialogUtils.createDialog(mactivity, tv_content).show();

                            }
                            // Text rows return here even when nothing was shown, so they never
                            // reach the file-lookup code below.
                            return;
                        }
                        // Filetype 8 is a card: its JSON is stored in the row url, and the card's
                        // link is opened after being resolved to a full address.
                        if (TextUtils.equals(favoritesBean.getFiletype(), "8")) {
                            //卡片
                            CardMessageBean cmb = GsonUtils.parseJsonWithGson(favoritesBean.getUrl(), CardMessageBean.class);
                            if (cmb != null) {
                                if (!TextUtils.isEmpty(cmb.getUrl())) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity((CoreLib.getTransferFullUrl(cmb.getUrl())));
                                } else {
                                    UiUtil.showToast("暂未配置链接");
                                }
                            }
                            return;
                        }
                        // Filetype 7 is a location. The web navigation URL takes longitude then
                        // latitude, with the place name URL-encoded.
                        if (TextUtils.equals(favoritesBean.getFiletype(), "7")) {
                            //位置信息
                            LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(favoritesBean.getUrl(), LocationDataBean.class);
                            if (locationDataBean != null) {
                                // Example: longitude 116.4 and latitude 39.9 give dest=116.4,39.9
                                // in the query string.
                                String url = "https://m.amap.com/navi/?dest=" + locationDataBean.getLongitude() + "," + locationDataBean.getLatitude() + "&destName=" + Uri.encode(StringUtils.getNoEmptyText(locationDataBean.getLocation_detail())) + "&hideRouteIcon=1&key=YOUR_AMAP_KEY&jscode=YOUR_AMAP_JSCODE";
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
                            }
                            return;
                        }
                        // Filetypes 193 and 194 are shared links. The link inside the stored JSON
                        // is resolved and opened, or a toast reports that no link is set.
                        if (TextUtils.equals(favoritesBean.getFiletype(), "193") || TextUtils.equals(favoritesBean.getFiletype(), "194")) {
                            //分享链接
                            ShareLinkMessageBean shareLinkMessageBean = GsonUtils.parseJsonWithGson(favoritesBean.getUrl(), ShareLinkMessageBean.class);
                            if (shareLinkMessageBean != null) {
                                //分享地址
                                if (!TextUtils.isEmpty(shareLinkMessageBean.getLink())) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity((CoreLib.getTransferFullUrl(shareLinkMessageBean.getLink())));
                                } else {
                                    UiUtil.showToast("暂未配置链接");
                                }
                            }
                            return;
                        }
                        // Records of the link mime type carry their address in deliverableUrl, not
                        // in the row url.
                        if (TextUtils.equals(flowAddBeans.get(position).getFileMimeType(), "FileMimeType_Link")) {//链接
                            if (!TextUtils.isEmpty(flowAddBeans.get(position).getDeliverableUrl())) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(flowAddBeans.get(position).getDeliverableUrl());
                            } else {
                                UiUtil.showToast("暂未配置链接");
                            }

                            return;
                        }


                        // This fallback is for generic files. The row id is mapped to a file id
                        // through beanlists, and then the cached copy is opened or the file is
                        // downloaded.
                        for (int i = 0; i < beanlists.size(); i++) {
                            FavoritesBean bean = beanlists.get(i);
                            if (TextUtils.equals(bean.getId(), flowAddBeans.get(position).getId())) {//如果id相同
                                id = bean.getFileId();
                            }
                        }
                        if (!TextUtils.isEmpty(id)) {
                            File file = null;

                            FileQueryBean queryBean = CmeIM.getMessage2(id, flowAddBeans.get(position).getName());

                            if (queryBean != null && !TextUtils.isEmpty(queryBean.getFilepath())) {//如果存在
                                file = new File(queryBean.getFilepath());

                                // The file goes to the system chooser through the intent built by
                                // FileUtils.getFileIntent.
                                commonStartActivity(FileUtils.getFileIntent(file));
                            } else {//如果不存在就下载
                                // No permission check happens before this download, unlike the
                                // video and zjs branches.
                                mactivity.newshowProgress("加载中");

                                fileDownloadUrl(flowAddBeans.get(position), id, type);
                            }
                        }
                    }
                }
            }

            // A long-press on the row's image shows a menu. The chosen label text, not its
            // position, decides the action.
            @Override
            public void onItemimgClick(View view, int mposition) {

                // On text and link tabs the first label is empty. Since onLeftItemClick compares
                // the label text, that entry can never trigger the open-with action.
                TopRightListCreator.createCommonRightListDialog(getActivity().getSupportFragmentManager(), (TextUtils.equals(mtype, "FileMimeType_Text") || TextUtils.equals(mtype, "FileMimeType_Link")) ? "" : "使用其他应用打开", "转发", "删除")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int pos, String text) {
                                String idp = flowAddBeans.get(mposition).getUrl();

                                if (TextUtils.equals(text, "使用其他应用打开")) {
                                    // Links are opened in the system browser instead of being
                                    // downloaded.
                                    if (TextUtils.equals(flowAddBeans.get(mposition).getFileMimeType(), "FileMimeType_Link")) {//链接
                                        if (!TextUtils.isEmpty(flowAddBeans.get(mposition).getDeliverableUrl())) {
                                            CommonDialogUtils.startSysWeb(getActivity(), flowAddBeans.get(mposition).getDeliverableUrl());
                                        } else {
                                            UiUtil.showToast("暂未配置链接");
                                        }


                                        return;
                                    }
                                    String type = CoreLib.isendswith(flowAddBeans.get(mposition).getName());
                                    String id = "";
                                    // Both branches either open the cached copy with a system
                                    // intent or call fileDownloadUrl2. That method, not this code,
                                    // checks storage permission for video names.
                                    if (TextUtils.equals(type, "mp4") || TextUtils.equals(type, "MP4") || TextUtils.equals(type, "avi") || TextUtils.equals(type, "flv") || TextUtils.equals(type, "mkv") || TextUtils.equals(type, "mov") || TextUtils.equals(type, "MOV") || TextUtils.equals(type, "wmv") || TextUtils.equals(type, "asf") || TextUtils.equals(type, "m4v") || TextUtils.equals(type, "rm") || TextUtils.equals(type, "rmvb") || TextUtils.equals(type, "3gp")) {
                                        //视频
                                        for (int i = 0; i < beanlists.size(); i++) {
                                            FavoritesBean bean = beanlists.get(i);
                                            if (TextUtils.equals(bean.getId(), flowAddBeans.get(mposition).getId())) {//如果id相同
                                                id = bean.getFileId();
                                            }
                                        }
                                        if (!TextUtils.isEmpty(id)) {
                                            FileQueryBean queryBean = CmeIM.getMessage2(id, flowAddBeans.get(mposition).getName());
                                            if (queryBean != null && !TextUtils.isEmpty(queryBean.getFilepath())) {//如果存在
                                                commonStartActivity(FileUtils.getFileIntent(new File(queryBean.getFilepath())));
                                            } else {//如果不存在就下载
                                                mactivity.newshowProgress("加载中");

                                                fileDownloadUrl2(flowAddBeans.get(mposition), id, type);
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < beanlists.size(); i++) {
                                            FavoritesBean bean = beanlists.get(i);
                                            if (TextUtils.equals(bean.getId(), flowAddBeans.get(mposition).getId())) {//如果id相同
                                                id = bean.getFileId();
                                            }
                                        }
                                        if (!TextUtils.isEmpty(id)) {
                                            FileQueryBean queryBean = CmeIM.getMessage2(id, flowAddBeans.get(mposition).getName());
                                            if (queryBean != null && !TextUtils.isEmpty(queryBean.getFilepath())) {//如果存在
                                                commonStartActivity(FileUtils.getFileIntent(new File(queryBean.getFilepath())));
                                            } else {//如果不存在就下载
                                                // The progress shown here is hidden inside
                                                // fileDownloadUrl2, in its callbacks or when it
                                                // stops to ask for permission.
                                                mactivity.newshowProgress("加载中");

                                                fileDownloadUrl2(flowAddBeans.get(mposition), id, type);
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals(text, "转发")) {//转发

                                    String type = CoreLib.isendswith(flowAddBeans.get(mposition).getName());
                                    // Link rows are forwarded as the whole FlowAddBean under their
                                    // own key, not as a chat message.
                                    if (TextUtils.equals(flowAddBeans.get(mposition).getFileMimeType(), "FileMimeType_Link")) {//链接

                                        ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                                                .withSerializable("key_message_flowaddbean", (Serializable) flowAddBeans.get(mposition))
                                                .navigation();

                                        return;
                                    }
                                    ChatMessageBean messageBean = null;

                                    // Filetype picks the message kind: 4 video, 2 image, 6 or 1
                                    // text, anything else a file. In every case the content is
                                    // then overwritten with the row url.
                                    if (TextUtils.equals(flowAddBeans.get(mposition).getFiletype(), "4")) {//视频
                                        messageBean = ChatMessageBean.createVideoSendMessage("", false, "");
                                    } else if (TextUtils.equals(flowAddBeans.get(mposition).getFiletype(), "2")) {//图片
                                        messageBean = ChatMessageBean.createImageSendMessage("", false, "");

                                    } else if (TextUtils.equals(flowAddBeans.get(mposition).getFiletype(), "6")) {//文本

                                        flowAddBeans.get(mposition).setUrl(flowAddBeans.get(mposition).getName());
                                        messageBean = ChatMessageBean.createTextSendMessage("", false, flowAddBeans.get(mposition).getName());
                                    } else if (TextUtils.equals(flowAddBeans.get(mposition).getFiletype(), "1")) {//文本

                                        messageBean = ChatMessageBean.createTextSendMessage("", false, flowAddBeans.get(mposition).getName());
                                    } else {//文件
                                        messageBean = ChatMessageBean.createFileSendMessage("", false, "");

                                    }
                                    // The row url replaces whatever content the factory method
                                    // set, so forwarded files and media carry the stored content
                                    // JSON.
                                    messageBean.setContent(flowAddBeans.get(mposition).getUrl());
                                    messageBean.setMsgId(flowAddBeans.get(mposition).getMsgid());
                                    ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                                            .withSerializable("key_message_bean", messageBean)
                                            .navigation();

                                } else {
                                    // The row is not removed here. The presenter reports success
                                    // through ondeleteFavorites, which removes it.
                                    mPresenter.deleteFavorites(flowAddBeans.get(mposition).getId(), flowAddBeans.get(mposition).getFileMimeType());
                                }


                            }
                        });


            }
        });
        // Requests page 1 once all listeners are set. Results arrive in onGetFavoritesList.
        mPresenter.getFavoritesList(mtype, mpageNum);

    }

    @Override
    public void onClick(View v) {
        // No view registers this fragment as its click listener, so no ids are handled.
        switch (v.getId()) {

        }
    }

    /**
     * One-based page number of the last request. onGetFavoritesList relies on it to decide whether
     * to replace or append.
     */
    private int mpageNum = 1;

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Resetting to page 1 makes the next result clear both lists, and hasMore(true) turns
        // loading more back on.
        mpageNum = 1;
        hasMore(true);

        mPresenter.getFavoritesList(mtype, mpageNum);
    }


    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // If the first page had fewer than 10 rows there is nothing more to fetch. For example, 7
        // rows on page 1 returns here without a request. Later pages depend on hasMore(false) from
        // onGetFavoritesList.
        if (mpageNum == 1 && flowAddBeans != null && (flowAddBeans.size() == 0 || flowAddBeans.size() < 10)) {
            return;
        }
        // The page is increased before the request, so a failed request still leaves mpageNum
        // advanced.
        mpageNum++;
        mPresenter.getFavoritesList(mtype, mpageNum);

    }


    @Override
    protected ChatHistorySearchPresenter createPresenter() {
        return new ChatHistorySearchPresenter();
    }

    @Override
    public void onGroupMeetSign(String meetId, String message) {

    }

    @Override
    public void onGetMessageHistoryList(List<MsgFilterBean> msgList) {

    }


    @Override
    public void onGetFavoritesList(List<FavoritesBean> list) {
        // The refresh spinner stops for every result, including empty ones.
        swipeRefresh.setRefreshing(false);
        // Page 1 replaces the data, and any later page is added to what is already held.
        if (mpageNum == 1) {
            flowAddBeans.clear();
            beanlists.clear();
        }
        if (list != null && list.size() > 0) {

            // Pages hold at most 10 records, so a shorter page is the last one and stops further
            // load-more requests.
            if (list.size() < 10) {
                hasMore(false);
            }

            for (int i = 0; i < list.size(); i++) {
                FavoritesBean bean = list.get(i);
                // The duplicate check uses FavoritesBean.equals. A record already held is skipped
                // and produces no row.
                if (!beanlists.contains(bean)) {
                    beanlists.add(bean);
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        // The content is parsed three ways up front, as a file array, voice and
                        // video. Only the branches after the specific content types use these
                        // results.
                        ArrayList<ChatMessageContentFile> fileList = GsonUtils.parseJsonArrayWithGson(bean.getContent(), ChatMessageContentFile.class);
                        SendVoiceBean sendVoiceBean = GsonUtils.parseJsonWithGson(bean.getContent(), SendVoiceBean.class);
                        VideoContentModule videoContentModule =  GsonUtils.parseJsonWithGson(bean.getContent(), VideoContentModule.class);
                        // For plain text the content is both the row name and its url.
                        if (TextUtils.equals(bean.getContentType(), "1")) {//文本

                            FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), bean.getContent(), bean.getCreateTime(), false, bean.getContent(), "", bean.getMsgId()
                                    , bean.getContentType(), bean.getFileMimeType());
                            flowAddBeans.add(flowAddBean);
                        } else if (TextUtils.equals(bean.getContentType(), "6")) {//文本

                            // Type 6 content is JSON. The row shows the extracted text, and the
                            // url keeps the JSON with newlines removed. The row is skipped if
                            // parsing fails.
                            AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(bean.getContent(), AtMessageContent.class);
                            if (atMessageContent != null) {
                                String realText = StringUtils.getNoEmptyText(atMessageContent.getText());
                                String flowText = !TextUtils.isEmpty(bean.getContent()) ? bean.getContent().replace("\n", "") : "";
                                FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), realText, bean.getCreateTime(), false, flowText, "", bean.getMsgId()
                                        , bean.getContentType(), bean.getFileMimeType());
                                flowAddBeans.add(flowAddBean);
                            }
                        } else if (TextUtils.equals(bean.getContentType(), "8")) {//名片
                            // Cards show their title and keep the full JSON as url, which the
                            // click handler parses again.
                            CardMessageBean cmb = GsonUtils.parseJsonWithGson(bean.getContent(), CardMessageBean.class);
                            if (cmb != null) {
                                FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), StringUtils.getNoEmptyText(cmb.getTitle()), bean.getCreateTime(), false, bean.getContent(), "", bean.getMsgId()
                                        , bean.getContentType(), bean.getFileMimeType());
                                flowAddBeans.add(flowAddBean);
                            }
                        } else if (TextUtils.equals(bean.getContentType(), "7")) {
                            //位置信息
                            LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(bean.getContent(), LocationDataBean.class);
                            if (locationDataBean != null) {

                                FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), StringUtils.getNoEmptyText(locationDataBean.getLocation_detail()), bean.getCreateTime(), false, bean.getContent(), "", bean.getMsgId()
                                        , bean.getContentType(), bean.getFileMimeType());
                                flowAddBeans.add(flowAddBean);
                            }
                        } else if (TextUtils.equals(bean.getContentType(), "193") || TextUtils.equals(bean.getContentType(), "194")) {
                            //分享链接
                            ShareLinkMessageBean shareLinkMessageBean = GsonUtils.parseJsonWithGson(bean.getContent(), ShareLinkMessageBean.class);
                            if (shareLinkMessageBean != null) {
                                FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), StringUtils.getNoEmptyText(shareLinkMessageBean.getLeaveWord()), bean.getCreateTime(), false, bean.getContent(), "", bean.getMsgId()
                                        , bean.getContentType(), bean.getFileMimeType());
                                flowAddBeans.add(flowAddBean);
                            }
                        } else if (fileList != null && fileList.size() > 0) {//文件
                            // Only the first entry of the file array is shown. The size is cut to
                            // one decimal place: "12.345" has its dot at index 2, so substring(0,
                            // 4) gives "12.3".
                            ChatMessageContentFile chatMessageContentFile = fileList.get(0);
                            String size = chatMessageContentFile.getShowSize() + "";

                            if (size.contains(".")) {
                                size = size.substring(0, size.indexOf(".") + 2);
                            }

                            FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), bean.getFileName(), bean.getCreateTime(), false, bean.getContent(), size + "" + chatMessageContentFile.getShowUnit(), bean.getMsgId()
                                    , bean.getContentType(), bean.getFileMimeType());
                            flowAddBeans.add(flowAddBean);
                        } else if (sendVoiceBean != null && !TextUtils.isEmpty(sendVoiceBean.getId()) && !TextUtils.isEmpty(sendVoiceBean.getOriginalName())) {//语音

                            String size = sendVoiceBean.getShowSize() + "";

                            if (size.contains(".")) {
                                // The size is truncated the same way as for files, not rounded:
                                // "3.99" becomes "3.9".
                                size = size.substring(0, size.indexOf(".") + 2);
                            }
                            FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), sendVoiceBean.getOriginalName(), bean.getCreateTime(), false, bean.getContent(), size + sendVoiceBean.getShowUnit(), bean.getMsgId()
                                    , bean.getContentType(), bean.getFileMimeType());
                            flowAddBeans.add(flowAddBean);

                        }else if (videoContentModule != null && !TextUtils.isEmpty(videoContentModule.getVideoId())) {//视频
                            FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), bean.getFileName(), bean.getCreateTime(), false, bean.getContent(), "", bean.getMsgId()
                                    , bean.getContentType(), bean.getFileMimeType());
                            flowAddBeans.add(flowAddBean);
                        }


                    } else {
                        // This constructor takes the brief, image and deliverable fields, used by
                        // link favorites and their deliverableUrl.
                        FlowAddBean flowAddBean = new FlowAddBean(bean.getId(), bean.getFileName(), bean.getCreateTime(), bean.getBrief(), bean.getImg(), bean.getDeliverableId(), bean.getDeliverableUrl(), bean.getFileMimeType());

                        flowAddBeans.add(flowAddBean);

                    }
                }
            }


            // Rows are ordered by getTimesort, newest first, with equal values keeping their
            // order.
            PinyinComparator bxzcomparator = new PinyinComparator<FlowAddBean>() {
                // 按时间倒序排列
                @Override
                public int compare(FlowAddBean o1, FlowAddBean o2) {

                    if (o1.getTimesort() > o2.getTimesort()) {
                        return -1;
                    } else if (o1.getTimesort() < o2.getTimesort()) {
                        return 1;
                    } else {
                        return 0;
                    }

                }
            };
            // The whole list is re-sorted after each page, so rows from a later page can land
            // among earlier ones.
            Collections.sort(flowAddBeans, bxzcomparator);


            loadMoreWrapper.notifyDataSetChanged();
        } else {
            // An empty or null page also ends load-more. On page 1 the lists were already cleared,
            // so the empty view appears.
            hasMore(false);
        }

        // The empty placeholder follows the row count after every result.
        if (flowAddBeans.size() > 0) {
            ll_no.setVisibility(View.GONE);
        } else {
            ll_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Downloads the file for the given id and then opens it the way the item-click handler would
     * for a cached copy. The caller has already shown progress.
     */
    public void fileDownloadUrl(final FlowAddBean filebean, final String fileid, final String type) {
        String url = BaseImageUtils.getFileDownloadUrl(fileid);
        final String finalUrl1 = url;
        // The row name is passed as the file name, and the same name is used by getMessage2
        // lookups.
        DownLoadFileUtils.downLoadFile(finalUrl1, filebean.getName(), new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Progress is hidden first, so it goes away even if opening the file throws.
                mactivity.hideProgress();
                String result = FileUtils.readFile(file.getAbsolutePath());

                try {
                    // Registers the downloaded file with its id, stored JSON, path, time,
                    // extension and size, so the next tap finds it through CmeIM.getMessage2 and
                    // skips the download.
                    FileQueryBean fileQueryBean = new FileQueryBean();
                    fileQueryBean.setFileid(fileid);
                    fileQueryBean.setFilejson(filebean.getUrl());
                    fileQueryBean.setFilename(file.getName());
                    fileQueryBean.setFilepath(file.getPath());
                    fileQueryBean.setFiletime(CoreLib.gettime(file));
                    fileQueryBean.setFiletype(type);
                    fileQueryBean.setFilesize(filebean.getFilesize());
                    CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());

                    // Video gets a FileProvider URI in the web activity, zjs opens the "url" from
                    // its JSON, and anything else goes to the system chooser.
                    if (TextUtils.equals(type, "mp4") || TextUtils.equals(type, "MP4") || TextUtils.equals(type, "avi") || TextUtils.equals(type, "flv") || TextUtils.equals(type, "mkv") || TextUtils.equals(type, "mov") || TextUtils.equals(type, "MOV") || TextUtils.equals(type, "wmv") || TextUtils.equals(type, "asf") || TextUtils.equals(type, "m4v") || TextUtils.equals(type, "rm") || TextUtils.equals(type, "rmvb") || TextUtils.equals(type, "3gp")) {

                        Uri infoPath = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", file);
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(infoPath.toString(), false);
                    } else if (!TextUtils.isEmpty(result) && TextUtils.equals(type, "zjs")) {
                        //zjs
                        JSONObject jsonObject = new JSONObject(result);
                        String url = jsonObject.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        }
                    } else {
                        commonStartActivity(FileUtils.getFileIntent(file));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownLoadFail(String error) {
                // A failure hides the progress, shows a toast and logs the error with the URL that
                // failed.
                mactivity.hideProgress();
                UiUtil.showToast("文件下载失败");

                LogUtils.e("文件下载失败：" + error + "   " + finalUrl1);
            }

            @Override
            public void onDownloading(int progress) {

            }

        });
    }
    /**
     * Used by the open-with-another-app menu. It differs from fileDownloadUrl by checking storage
     * permission itself for video names and by never using the in-app video viewer.
     */
    public void fileDownloadUrl2(final FlowAddBean filebean, final String fileid, final String type) {
        String filename = filebean.getName();

        if (!TextUtils.isEmpty(filename)) {
            String type2 = FileUtils.getFilePathByName(filename);
            // The category text for the name decides whether a permission check is needed, and
            // only names in the video category are checked.
            if (type2.endsWith("视频")) {
                if (ActivityCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                        != PackageManager.PERMISSION_GRANTED) {
                    // Progress is hidden before the dialog because this return skips the download
                    // callbacks that would otherwise hide it.
                    mactivity.hideProgress();

                    CommonDialogUtils.showConfirmDialog((Activity) CoreLib.getContext(), "取消", "确定"
                            , "开启存储权限，用于保存文件到相册"
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    //申请存储权限
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

                                }
                            });
                    return;

                }
            }
        }

        String url = BaseImageUtils.getFileDownloadUrl(fileid);
        final String finalUrl1 = url;
        DownLoadFileUtils.downLoadFile(finalUrl1, filebean.getName(), new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                mactivity.hideProgress();
                String result = FileUtils.readFile(file.getAbsolutePath());

                try {
                    FileQueryBean fileQueryBean = new FileQueryBean();
                    fileQueryBean.setFileid(fileid);
                    fileQueryBean.setFilejson(filebean.getUrl());
                    fileQueryBean.setFilename(file.getName());
                    fileQueryBean.setFilepath(file.getPath());
                    fileQueryBean.setFiletime(CoreLib.gettime(file));
                    fileQueryBean.setFiletype(type);
                    fileQueryBean.setFilesize(filebean.getFilesize());
                    CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());


                    // After registering the download, zjs content opens its "url", and all other
                    // files, video included, go to the system chooser.
                    if (!TextUtils.isEmpty(result) && TextUtils.equals(type, "zjs")) {
                        //zjs
                        JSONObject jsonObject = new JSONObject(result);
                        String url = jsonObject.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        }
                    } else {
                        commonStartActivity(FileUtils.getFileIntent(file));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownLoadFail(String error) {
                mactivity.hideProgress();
                UiUtil.showToast("文件下载失败");

                LogUtils.e("文件下载失败：" + error + "   " + finalUrl1);
            }

            @Override
            public void onDownloading(int progress) {

            }

        });
    }

    @Override
    public void ondeleteFavorites(String id) {
        // Removes the first row with the given id. If none matches, nothing is removed but the
        // view is still refreshed.
        for (int i = 0; i < flowAddBeans.size(); i++) {
            FlowAddBean bean = flowAddBeans.get(i);
            if (TextUtils.equals(bean.getId(), id)) {//如果id相同
                flowAddBeans.remove(i);
                break;
            }
        }
        // The raw record is removed too, so later id-to-file-id lookups cannot find the deleted
        // entry.
        for (int i = 0; i < beanlists.size(); i++) {
            FavoritesBean bean = beanlists.get(i);
            if (TextUtils.equals(bean.getId(), id)) {//如果id相同
                beanlists.remove(i);
                break;
            }
        }

        loadMoreWrapper.notifyDataSetChanged();
    }
}
