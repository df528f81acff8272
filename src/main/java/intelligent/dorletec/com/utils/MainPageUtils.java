/*
 * Helpers for the main page. dealShareImage reads an incoming SEND or VIEW intent and, depending
 * on its type, opens NewForwardMessageActivity with an image path, text, link or message bean, or
 * opens a web page named in a file. getRealPathFromURI turns a media URI into a file path for that
 * flow. getMainPageTabs builds the five bottom tabs. initFile creates per-user folders in the
 * app's external files directory.
 */
package intelligent.dorletec.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.forward.NewForwardMessageActivity;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.widget.tabview.TabViewChild;

import intelligent.dorletec.com.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPageUtils {

    public static void dealShareImage(Activity mActivity, Intent intent) {

        //共享文件
        String action = intent.getAction();
        String type = intent.getType();

        // SEND is handled only when a MIME type is present; VIEW is handled whatever the type is.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            Log.d("TAG", "dealShareImage: type:" + type);
            Bundle extras = intent.getExtras();

            if (type.equals("image/*")) {

                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                Log.d("TAG", "dealShareImage:----imageUri:" + imageUri);

                if (imageUri != null) {
                    // The path comes from the media DATA column and may be null; it is still
                    // passed on as the extra.
                    String imagePath = getRealPathFromURI(mActivity, imageUri);
                    Log.d("TAG", "dealShareImage:----imagePath:" + imagePath);

                    Intent intent1 = new Intent(mActivity, NewForwardMessageActivity.class);

                    intent1.putExtra("key_image_url", imagePath);

                    mActivity.startActivity(intent1);


                }
            } else if (type.equals("text/plain")) {
                CharSequence text = extras.getCharSequence(Intent.EXTRA_TEXT);
                Log.d("TAG", "dealShareImage: text/plain: " + text);

                if (text != null) {
                    Intent intent2 = new Intent(mActivity, NewForwardMessageActivity.class);

                    intent2.putExtra(text.toString().contains("http") ? "key_link_url" : "key_message_text", text.toString());

                    mActivity.startActivity(intent2);

                }

            }
        } else if (Intent.ACTION_VIEW.equals(action)) {
            // A "zjs" file holds JSON; its "url" field is opened in the H5 web page.
            if ("application/zjs".equals(type)) {
                Uri uri = intent.getData();
                LogUtils.e(uri.getScheme() + "  " + uri.getHost() + "  " + uri.getPath() + "  " + uri.getQuery());
                String path = UriUtils.getFileAbsolutePath(mActivity.getApplicationContext(), uri);
                String content = FileUtils.readFile(path);

                try {
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject jsonObject = new JSONObject(content);
                        // getString throws JSONException when "url" is missing; the catch below
                        // absorbs it and nothing is opened.
                        String url = jsonObject.getString("url");

                        if (!TextUtils.isEmpty(url)) {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other viewed file is forwarded as a message bean, but only if its absolute
                // path could be resolved.
                Uri uri = intent.getData();
                LogUtils.e(uri.getScheme() + "  " + uri.getHost() + "  " + uri.getPath() + "  " + uri.getQuery());
                String path = UriUtils.getFileAbsolutePath(mActivity.getApplicationContext(), uri);
                // 其他图片等文件分享
                if (!TextUtils.isEmpty(path)) {
                    Intent fileIntent = new Intent(mActivity, NewForwardMessageActivity.class);
                    ChatMessageBean chatMessageBean = ChatMessageBean.createShareFileSendMessage("", false, path);
                    // The file message built above is replaced by an image message when the type
                    // starts with "image".
                    if (type != null && type.startsWith("image")) {
                        chatMessageBean = ChatMessageBean.createImageSendMessage("", false, path);
                    }
                    fileIntent.putExtra("key_message_bean", chatMessageBean);

                    mActivity.startActivity(fileIntent);
                }
            }
        }
    }

    /**
     * Returns null when the query gives no cursor, when the cursor has no rows, or when the DATA
     * column is absent. Otherwise it returns the first row's value. The finally block closes the
     * cursor on every path once it exists.
     */
    public static String getRealPathFromURI(Activity activity, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = 0;
        String filePath = null;
        try {
            if (cursor.moveToFirst()) {
                columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            }
        } finally {
            cursor.close();
        }
        return filePath;
    }

    /**
     * Returns five tabs in a fixed order: message, work, zidingyi, contract, personal. Each tab
     * takes its selected icon first, then its unselected icon, then a label read from resources
     * through CoreLib's context.
     */
    public static List<TabViewChild> getMainPageTabs() {
        List<TabViewChild> tabs = new ArrayList<>();
        TabViewChild news = new TabViewChild(R.drawable.tab_icon_news_hover, R.drawable.tab_icon_news_normal, CoreLib.getContext().getString(R.string.app_tab_string_message));
        TabViewChild work = new TabViewChild(R.drawable.tab_icon_work_hover, R.drawable.tab_icon_work_normal, CoreLib.getContext().getString(R.string.app_tab_string_work));
        TabViewChild zdy = new TabViewChild(R.drawable.tab_icon_find_hover, R.drawable.tab_icon_find_normal, CoreLib.getContext().getString(R.string.app_tab_string_zidingyi));
        TabViewChild contract = new TabViewChild(R.drawable.ecology_tion, R.drawable.ecology_grey, CoreLib.getContext().getString(R.string.app_tab_string_contract));
        TabViewChild mine = new TabViewChild(R.drawable.tab_icon_my_hover, R.drawable.tab_icon_my_normal, CoreLib.getContext().getString(R.string.app_tab_string_personal));
        tabs.add(news);
        tabs.add(work);
        tabs.add(zdy);
        tabs.add(contract);
        tabs.add(mine);
        return tabs;
    }


    //文件夹生成
    public static void initFile(Context context) {
        String userId = CoreLib.getCurrentUserId();
        String fileName = "/Android/data/" + context.getPackageName() + "/";
        // Caas
        createFile(userId, fileName, null, "Caas");
        // Cache
        createFile(userId, fileName, null, "Cache");
        // Platform
        createFile(userId, fileName, null, "Platform");
        // Project
        createFile(userId, fileName, null, "Project");

    }

    /**
     * A null unionPlatform is concatenated as the text "null". For example, user "42" with base
     * "/Android/data/pkg/" and name "Caas" gives "/Android/data/pkg/42/null/Caas/".
     */
    private static void createFile(String userId, String basePath, String unionPlatform, String fileName) {
        String path = null;
        if (userId == null) {
            path = basePath + unionPlatform + "/" + fileName + "/";
        } else {
            path = basePath + userId + "/" + unionPlatform + "/" + fileName + "/";
        }

        // The relative path is resolved beneath the fixed "filelist" folders inside the app's
        // external files directory.
        File file = new File(new File(CoreLib.getContext().getExternalFilesDir(null) + "/filelist/创建数据/平台封装包数据/"), path);
        // mkdirs also creates any missing parent folders; folders that already exist are left as
        // they are.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

}
