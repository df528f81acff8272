package com.zenvatra.coreuimodule.base.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.RightMenuBean;
import com.zenvatra.corelib.bean.RightMenuBeanWrapper;
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.secret.Sha1;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.common.coreuimodule.R;
import com.umeng.analytics.MobclickAgent;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges web page calls to native navigation, dialogs, downloads and menu data.
 */
public class AndroidNewInterface extends CommonBaseActivity {


    private static Activity context;

    private static Activity activity;
    private static String groupId;
    private Handler deliver = new Handler(Looper.getMainLooper());

    
    
    public void pushNewWebScene(String pushNewWebSceneInfo) {
        try {
            JSONObject jsonObject = new JSONObject(pushNewWebSceneInfo);
            String link = jsonObject.optString("link");
            String hiddenNavigation = jsonObject.optString("hiddenNavigation");//1-隐藏导航
            String type = jsonObject.optString("type");
            String bread = jsonObject.optString("bread");//面包屑
            String addParams = jsonObject.optString("addParams");
            String transferPage = jsonObject.optString("transferPage");
            String code = jsonObject.optString("code");
            String app_id = jsonObject.optString("appId");//应用id
            String flowId = jsonObject.optString("flowId");
            String types = jsonObject.optString("types");
            String frameType = jsonObject.optString("frameType");

            LogUtils.logD("导航隐藏吗" + hiddenNavigation);
            boolean isHideNav = TextUtils.equals("1", hiddenNavigation)? true:false;
            boolean externallyAddinterceptReturn = TextUtils.equals("0", code)? true:false;
            boolean externallyAddparams = TextUtils.equals(addParams, "1")? true:false;
            boolean transfer = TextUtils.equals(transferPage, "1")? true:false;
            String fullurl=CoreLib.getNewTransferFullUrl( link,  transfer,  externallyAddparams,  externallyAddinterceptReturn);
            ArrayList<String> beans = CoreLib.mstrings;
            ArrayList<String> mBeans = new ArrayList<>();
            if (!TextUtils.isEmpty(bread)) {
                if (beans.size() == 0) {
                    beans.add("共享世界");
                }
                beans.add(bread);
                mBeans.addAll(beans);
            }
            if (!TextUtils.isEmpty(app_id)){
                SupportH5WebActivity.startActivity(context, fullurl, TextUtils.equals(hiddenNavigation,"1")? "" : "导航", true,"",isHideNav,mBeans,app_id,types,frameType);
                return;
            }

            if (!TextUtils.isEmpty(type)) {
                SimpleWebActivity.startActivity(context, fullurl, true);
            }else {
                    SupportH5WebActivity.startActivity(context, fullurl, TextUtils.equals(hiddenNavigation,"1")? "" : "导航", true,"",isHideNav,mBeans);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 退出登录
    public void LoginOut() {
        if (TextUtils.isEmpty(CoreLib.getSession())) {
            ARouterUtils.getLoginARouter().goLoginActivity();
        } else {
            CommonDialogUtils.showConfirmDialog(context, "取消", "完成", "确认退出", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitLogin();
                }
            });
        }
    }

    /**
     * 退出登录并解绑Umeng推送
     */
    private void exitLogin() {
        String deviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(deviceToken)) {
            onExitAccountSuccess();
        } else {
            CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onNext(BaseModule baseModule) {
                   onExitAccountSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (TextUtils.isEmpty(e.getMessage())) {
                        UiUtil.showToast("退出失败，请重试");
                        onExitAccountSuccess();
                    }
                }
            });
        }
    }

    /**
     * 退出成功后的操作
     */
    private void onExitAccountSuccess() {
        MobclickAgent.onProfileSignOff();
        EnvironmentConfig.Companion.getInstance().setCurrentVersion("version_release");
        ARouterUtils.getLoginARouter().goLoginActivity();
        new UIEvent("event_exit_account").post();
    }

    public void zjSearch() {
        AnalyzeEventUtils.postEvent(context, "im_search_event");
            ARouterUtils.getIMARouter().goSearchActivity(1);

    }

public void cutToNormalVersion(){
    String deviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
    if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(deviceToken)) {
        onExitAccountSuccess();
    } else {
        CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<Object>() {
            @Override
            public void onNext(Object o) {
                onExitAccountSuccess();
            }
        });
    }
    AnalyzeEventUtils.postEvent(context, "manage_exit_account");
}
    // 二维码
    public void scanQRCode(String code) {
        ARouterUtils.getCoreUIARouterUtils().goScanActivity();
    }


    public void goback(){
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }
    public void gobackHome(){
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.equals(CoreConstant.workShowType, "1")) {
                    CoreConstant.workShowType = "1";
                    new UIEvent("event_meeting_main_platform").post();
                }
                ARouterUtils.getMainARouter().goMainActivity(context);
            }
        });
    }

    public void  pushGroupMessageList(){
        ARouterUtils.getIMARouter().goGroupConvListActivity(true);
    }

    public  void back(Object o){
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });

    }

    public void wakeUpAPP( String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String wakeUpLink = jsonObject.getString("wakeUpLink");
            String appName = jsonObject.getString("APPName");
            if (!TextUtils.isEmpty(wakeUpLink)) {
                CommonUtils.openOtherAppByPackageName(context, wakeUpLink);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goGroupConvPage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String groupId = jsonObject.getString("groupId");
            String groupName = jsonObject.getString("groupName");
            ARouterUtils.getIMARouter().goConversationActivity("5",groupId,groupName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗
     *
     * @param data 消息
     */
    public void AlertMessage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String message = jsonObject.getString("message");
            deliver.post(new Runnable() {
                @Override
                public void run() {
                        CommonDialogUtils.showOnlyConfirmDialog(context, message, null);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存图片
     */
    public void downloadImageToLocal(String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            String imageUrl = jsonObject.getString("imageURL");
            String shaUrl = Sha1.shaEncrypt(imageUrl);
            String fileName = shaUrl.substring(0, 10) + ".jpg";
            String path = CoreLib.getfilepath("图片");
            File file = new File(path);
            File fileCheck = new File(file, fileName);

            if (fileCheck.exists() && fileCheck.isFile()) {
                onDownLoadResult(true, fileCheck.getAbsolutePath());
                return;
            }

            DownLoadFileUtils.downLoadFile(imageUrl,file.getAbsolutePath(), fileName, new DownLoadFileUtils.DownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    String path1 = file.getAbsolutePath();
                    onDownLoadResult(true, path1);
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }

                @Override
                public void onDownloading(int progress) {
                    downLoadProgress(progress, 100);
                }

                @Override
                public void onDownLoadFail(String errorStr) {
                    onDownLoadResult(false, "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 结果提示
     *
     * @param success 是否下载成功
     * @param path    下载路径
     */
    public void onDownLoadResult(boolean success, String path) {
        if (success) {
            UiUtil.showToast(context.getString(R.string.CoreUiModule_picture_save_to) + path);
        } else {
            UiUtil.showToast(R.string.CoreUiModule_fail_download_picture);
        }
    }

    public void pushNativeVC( String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String vcName = jsonObject.getString("vcName");
            Iterator<String> keys = jsonObject.keys();
            Bundle bundle = new Bundle();
            // 除路由名外的其余字段作为参数传递
            while (keys.hasNext()) {
                String next = keys.next();
                if (!TextUtils.equals(next, "vcName")) {
                    bundle.putString(next, jsonObject.getString(next));
                }
            }
            ARouter.getInstance().build(vcName).with(bundle).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pushLinkVC(String link,String title) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {
                SupportH5WebActivity.startActivity(context, link, title);
            }
        });

    }


    public void enclosureFacePoint( String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String inputGroupId = jsonObject.getString("groupId");
            String inputGroupName = jsonObject.getString("groupName");
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    String groupId = inputGroupId;
                    String groupName = inputGroupName;
                    if (TextUtils.isEmpty(groupId)) {
                        groupId = CoreConstant.defaultGroupId;
                    }
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = "";
                    }
                    ARouterUtils.getIMARouter().goGroupSignActivityFalse(groupId, groupName);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @JavascriptInterface
    public void enclosureMeetingPoint(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String grouId = jsonObject.getString("groupId");
            String meetingType = jsonObject.getString("meetingType");
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    ARouterUtils.getIMARouter().goGroupMeetListActivity(grouId,meetingType);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 判断目标类型是否为3、4、5、6
     */
    public static boolean getClickTypeFlag(String targetType) {

        return TextUtils.equals(targetType, "3")
                || TextUtils.equals(targetType, "4")
                || TextUtils.equals(targetType, "5")
                || TextUtils.equals(targetType, "6");

    }

    public static BoxNewList getBoxNew(String menuName, String meetingId,String id) {
        BoxNewList boxNewList=new BoxNewList();
        boxNewList.setLevel(1);
        boxNewList.setMenuName(menuName);
        boxNewList.setMeetingId(meetingId);
        boxNewList.setMethodType("2");
        return boxNewList;
    }

    public static ArrayList<BoxNewList> initMetaFirstAppButtonBeanList(List<MetaFirstAppButtonBean> metaFirstAppButtonBeans,String floorType){
        ArrayList<BoxNewList> datas=new ArrayList<>();
        ArrayList<String> menusList = new ArrayList<>();
        if(metaFirstAppButtonBeans==null){
            metaFirstAppButtonBeans=new ArrayList<>();
        }
        for (MetaFirstAppButtonBean twoBean:metaFirstAppButtonBeans){
            menusList.add(twoBean.getMenuName());
        }
        for (MetaFirstAppButtonBean twoBean:metaFirstAppButtonBeans){
            List<BoxNewList> lists = twoBean.getBoxNewList();
            for(BoxNewList boxNewList:lists){
                boxNewList.setParentId(twoBean.getMenuName());
                boxNewList.setLevel(twoBean.getMenuLevel());
                boxNewList.setInfinitudeBeanId(boxNewList.getChildmenu());
                boxNewList.setMethodType(floorType);
                //判断是否有子菜单
                int index = menusList.indexOf(boxNewList.getChildmenu());
                if(index!=-1){
                    boxNewList.setHasChild(true);
                }else {
                    boxNewList.setHasChild(false);
                }
                if (TextUtils.equals(floorType, "3")) {
                    boxNewList.setCurrentFloorType(floorType);
                }
            }
            datas.addAll(lists);
        }
        return datas;
    }

    public static ArrayList<BoxNewList> getJsRightData(String data) {
        ArrayList<BoxNewList> datas = new ArrayList<>();
        try {
                ArrayList<String> parentIds = new ArrayList<>();
                JSONArray dataArray = new JSONArray(data);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    BoxNewList boxList = new BoxNewList();
                    boxList.setInfinitudeBeanId(UUID.randomUUID().toString());
                    String rightClickName = object.getString("rightClickName");
                    String rightClickCode = object.getString("rightClickCode");
                    if (object.has("operatorId")) {
                        String operatorId = object.getString("operatorId");
                        if (operatorId != null) {
                            boxList.setTargetType(operatorId);
                        }
                    }
                    if (object.has("typeList")) {
                        boxList.setTypeList(object.optString("typeList"));
                    }
                    boxList.setLevel(1);
                    boxList.setMenuName(rightClickName);
                    boxList.setButtonId(rightClickCode);
                    if (object.has("parentId")) {
                        boxList.setInfinitudeBeanId(rightClickCode);
                        boxList.setLevel(Integer.parseInt(object.optString("level")));
                        String parentId = StringUtils.getNoEmptyText(object.optString("parentId"));
                        boxList.setParentId(parentId);
                        if (!TextUtils.isEmpty(parentId)) {
                            parentIds.add(parentId);
                        }
                    }

                    boxList.setJsonStr(object.toString());
                    datas.add(boxList);
                }

                if (parentIds.size() > 0) {
                    for (BoxNewList boxNewList : datas) {
                        if (parentIds.contains(boxNewList.getInfinitudeBeanId())) {
                            boxNewList.setHasChild(true);
                        }
                    }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    public static ArrayList<BoxNewList> getNavJsRightData(String data) {
        ArrayList<BoxNewList> datas = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(data);
            List<RightMenuBeanWrapper> lists = null;
            if (object.has("data")) {
                String menu = object.getString("data");
                lists = GsonUtils.parseJsonArrayWithGson(menu, RightMenuBeanWrapper.class);
            }
            if (lists != null && lists.size() > 0) {
                for (RightMenuBeanWrapper wrapper : lists) {
                    List<RightMenuBean> boxNewLists = wrapper.getBoxNewList();
                    if (boxNewLists != null && boxNewLists.size() > 0) {
                        for (RightMenuBean menuBean : boxNewLists) {
                            BoxNewList boxList = new BoxNewList();
                            boolean hasChild = false;
                            String id = null;
                            for (RightMenuBeanWrapper wrapperTemp : lists) {
                                if (TextUtils.equals(menuBean.getChildmenu(), wrapperTemp.getMenuName())) {
                                    id = wrapperTemp.getMenuName();
                                    hasChild = true;
                                    break;
                                }
                            }
                            boxList.setInfinitudeBeanId(id);
                            boxList.setLevel(wrapper.getMenuLevel());
                            boxList.setParentId(wrapper.getMenuLevel() == 1 ? "" : wrapper.getMenuName());
                            boxList.setMenuName(menuBean.getMenuName());
                            boxList.setButtonId(menuBean.getButtonId());
                            boxList.setHasChild(hasChild);
                            boxList.setRedirectUrl(menuBean.getRedirectUrl());
                            boxList.setVerticalUrl(menuBean.getVerticalUrl());
                            boxList.setClassName(menuBean.getClassName());
                            boxList.setChildmenu(menuBean.getChildmenu());
                            boxList.setTargetType(menuBean.getTargetType());
                            boxList.setTypes(menuBean.getTypes());
                            boxList.setExpanded(false);
                            datas.add(boxList);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    public static void initFloorThree(Map<String, String> mMap, ArrayList<BoxNewList> boxLists, RightKeyListNewWork.FloorRightKeyListNewWorkCallBack callback) {
        BoxNewList boxList = new BoxNewList();
        String buttonList = GsonUtils.getMapValue(mMap, "userRole");
        String threeAppId = GsonUtils.getMapValue(mMap, "threeAppId");
        try {
            JSONArray buttonArray = new JSONArray(buttonList);
            String flowId = "";
            for (int i = 0; i < buttonArray.length(); i++) {
                JSONObject object = buttonArray.getJSONObject(i);
                BoxNewList temp = new BoxNewList();
                temp.setInfinitudeBeanId(UUID.randomUUID().toString());
                temp.setParentId("threeFloor");
                String btnName = object.has("buttonName") ? object.getString("buttonName") : "";
                String flowIdTemp = object.getString("flowId");
                temp.setButtonName(btnName);
                temp.setMenuName(btnName);
                temp.setFlowId(flowIdTemp);
                temp.setMethodType("3");
                temp.setJsonStr(object.toString());
                temp.setFloorAppId(threeAppId);
                if (i == 0) {
                    flowId = flowIdTemp;
                }
                boxLists.add(temp);
            }
            RightKeyListNewWork.getMetaThreeAppButtonBean(threeAppId, flowId, CoreConstant.RightKeyTypes.flowFrameType, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void setMethodType(String methodType, ArrayList<BoxNewList> boxLists) {
        for (BoxNewList temp : boxLists) {
            if (TextUtils.isEmpty(StringUtils.getNoEmptyText(methodType))) {
                temp.setMethodType("0");
            } else {
                temp.setMethodType(methodType);
            }
        }
    }
}
