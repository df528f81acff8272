/*
 * Static helpers for the app, holding no state of their own. They read the app's version from the
 * package manager, check whether a service of this app is running, build request parameters and a
 * request URL carrying a signature from the app key and the session stored through Config, parse
 * an image entry from JSON, turn a dash-separated area id into its chain of parent areas, and
 * launch the app store, a web page or another app.
 */
package intelligent.dorletec.com.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.UiUtil;

import intelligent.dorletec.com.CustomApplication;
import com.zenvatra.corelib.utils.image.ImageBean;
import intelligent.dorletec.com.utils.bean.AreaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    /**
     * 获取应用版本号
     *
     * @return 版本号
     */
    public static String getVersionCode() {
        // Stays empty if the lookup throws, so callers get "" and never null; the int code becomes
        // text, e.g. 12 gives "12".
        String versionCode = "";

        CustomApplication application = CustomApplication.getApplication();
        PackageManager pm = application.getPackageManager();

        try {
            PackageInfo pinfo = pm.getPackageInfo(application.getPackageName(), 0);
            versionCode = String.valueOf(pinfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取应用版本名
     *
     * @return 版本名
     */
    public static String getVersionName() {
        String versionCode = "";

        CustomApplication application = CustomApplication.getApplication();
        PackageManager pm = application.getPackageManager();

        try {
            PackageInfo pinfo = pm.getPackageInfo(application.getPackageName(), 0);
            // A null versionName becomes the text "null" here, since String.valueOf prints null
            // objects that way.
            versionCode = String.valueOf(pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 检测服务是否运行
     *
     * @param context   上下文对象
     * @param className 服务类名
     * @return 是否运行
     */
    public static boolean isServiceRunning(Context context, String className) {

        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service, not a capped list.
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        if(serviceList == null || serviceList.isEmpty()){
            return isRunning;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            // Both class name and package must match, so a same-named service from another app is
            // ignored; a null className never matches.
            if (serviceList.get(i).service.getClassName().equals(className)
                    && TextUtils.equals(serviceList.get(i).service.getPackageName(), context.getPackageName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    public static Map<String,String> getCommonMap(){
        // A new map each call, so callers may add entries freely; getGetMap builds on it.
        Map<String,String> map = new HashMap<>();
        map.put(Config.APPKEY, "YOUR_APP_KEY");
        return map;
    }

    public static Map<String,String> getGetMap(String method,boolean needSession){
        Map<String,String> map = getCommonMap();
        map.put(Config.METHOD,method);
        if(needSession){
            map.put(Config.SESSION,Config.getSession());
        }

        return map;
    }

    /**
     * Same parameters as getGetMap, but joined into a query string with the signature last and no
     * URL encoding, e.g. needSession false gives BASE_URL/api?appkey=...&method=m&signature=s.
     */
    public static String getPostSession(String method,boolean needSession,String signature){
        if(needSession){
            return AppConstant.BASE_URL + "/api" + "?"
                    + Config.APPKEY + "=" + "YOUR_APP_KEY" + "&"
                    + Config.METHOD + "=" + method + "&"
                    + Config.SESSION +"="+Config.getSession()+"&"
                    + Config.SIGNATURE +"="+signature;
        }else {
            return AppConstant.BASE_URL + "/api" + "?"
                    + Config.APPKEY + "=" + "YOUR_APP_KEY" + "&"
                    + Config.METHOD + "=" + method + "&"
                    + Config.SIGNATURE +"="+signature;
        }
    }

    /**
     * 字符串转图片实体
     * @param string
     * @return 图片实体
     */
    public static ImageBean getImageBeanFromString(String string){
        ImageBean imageBean = null;
        if(!TextUtils.isEmpty(string)){
            // Any text containing "[" is read as a JSON array and only its first element kept;
            // null, empty input or an empty array give null.
            if(string.contains("[")){
                List<ImageBean> imageBeanList = GsonUtils.parseJsonArrayWithGson(string,ImageBean.class);
                if(imageBeanList != null && imageBeanList.size()>0){
                    imageBean = imageBeanList.get(0);
                }
            }else {
                imageBean = GsonUtils.parseJsonWithGson(string,ImageBean.class);
            }
        }
        return imageBean;
    }

    // 获取当前地区节点的所有父地区集合
    public static List<AreaBean> getThisAndParentAreaBean(String areaId, String[] areas) {
        // areas runs from top level down to the most specific name and must not be empty. Each
        // entry gets its own id; id, parentId and name move upward. Example: "1-2-3" with
        // ["A","B","C"] gives (1-2-3, 1-2, C), then (1-2, root, B), then stops at root, so "A"
        // is never used.
        List<AreaBean> areaBeans = null;
        // Null or empty id returns null rather than an empty list.
        if (TextUtils.isEmpty(areaId)) {
            return null;
        }
        areaId = areaId.trim();
        areaBeans = new ArrayList<>();
        String areaName;
        String parentId = getParentId(areaId);
        int length = areas.length;
        areaName = areas[length - 1];
        areaBeans.add(new AreaBean(areaId, parentId, areaName));   // 详细地址的信息

        // The length check also stops the walk when names run out before root, e.g. 1-2-3-4 with
        // ["B","C"] yields (1-2-3-4, 1-2-3, C) and (1-2-3, 1-2, B) only.
        while (!Config.PARENT_ID_ROOT.equalsIgnoreCase(parentId) && length - 1 > 0) {
            length--;
            areaId = parentId;
            parentId = getParentId(parentId);
            areaName = areas[length - 1];
            areaBeans.add(new AreaBean(areaId, parentId, areaName));
        }
        return areaBeans;
    }

    /**
     * Drops the last segment, e.g. "1-2-3" gives "1-2"; a two-part id such as "1-2" has the root
     * as parent. An id with no dash makes substring throw StringIndexOutOfBoundsException.
     */
    public static String getParentId(String id){
        String parentId;
        id = id.trim();
        String[] ids = id.split("-");
        if (ids.length == 2) {
            parentId = Config.PARENT_ID_ROOT;
        } else {
            parentId = id.substring(0, id.lastIndexOf("-"));
        }

        return parentId;
    }


    public static void  openAppStore(Activity activity) {
        CustomApplication app = CustomApplication.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + app.getPackageName()));
        // Resolving first avoids startActivity throwing when no store handles market: links; a
        // toast is shown instead.
        if (intent.resolveActivity(app.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            UiUtil.showToast("您的系统中没有安装应用市场");
        }
    }


    public static boolean isSdcardExist() {
        // Only the read-write mounted state counts; read-only or absent storage returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * 打开网页
     * @param avtivity
     * @param url
     */
    public static void openWeb(Activity avtivity,String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        avtivity.startActivity(intent);
    }

    /**
     * 通过包名打开本地应用
     * @param packagename
     */
    public static void openOtherAppByPackageName(Activity avtivity,String packagename){
        try{

            // Any exception while getting or starting the launch intent is printed and reported by
            // a toast asking the user to check the app is installed.
            Intent localIntent = avtivity.getPackageManager().getLaunchIntentForPackage(packagename);
            avtivity.startActivity(localIntent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(avtivity,"检查你是否安装应用",Toast.LENGTH_SHORT).show();
        }
    }





}
