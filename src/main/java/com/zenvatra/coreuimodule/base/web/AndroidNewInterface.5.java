package com.zenvatra.coreuimodule.base.web;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.clipimage.ClipImageActivity;
import com.zenvatra.coreuimodule.base.filechoose.FileType;
import com.zenvatra.coreuimodule.base.memberlist.bean.LocationDataBean;
import com.common.coreuimodule.R;
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage;
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AndroidNewInterface extends CommonBaseActivity  {

    private static Activity activity;
    private static WebView androidWebView;
    private static Activity context;
    private static String describe;
    private static String icon;
    private static String iframeId;
    private static String mCameraPicturePath;
    private static IKwaiOpenAPI mKwaiOpenAPI;
    private static com.tencent.smtt.sdk.WebView mWebView;
    private static String mail;
    private static String mmethod = "";
    private static String mobile;
    private static String mtype;
    private static String name;
    private static File photoFile;
    private static String webMethod;

    /**地图搜索*/
    private TiandituSearchOkHttp searcher;

    private void requestSearch( String key,String lonlatStr) {

        if (searcher == null) {
            // 使用新的okhttp版本
            searcher = new TiandituSearchOkHttp();
            searcher.setClient(Api.getInstance(CoreLib.getBaseUrl()).getOkHttpClient());
        }

        // 格式："longitude,latitude"（经度,纬度）
        // 创建参数对象
        String keyword = TextUtils.isEmpty(key)?"站,楼,路":key;//搜索关键字
        lonlatStr = TextUtils.isEmpty(lonlatStr)?"113.697955,34.775081":lonlatStr;//中心点坐标
        TiandituSearchOkHttp.SearchParams params = new TiandituSearchOkHttp.SearchParams(keyword, lonlatStr);

        // 可选：设置搜索范围（调整搜索半径）
        int queryRadius = 3000; // 设置为3公里
        params.setQueryRadius(queryRadius);

        // 可选：设置返回结果数量
        int count = 20; // 最多返回20条结果
        params.setCount(count);

        // 可选：设置起始页码
        int start = 0; // 第一页（索引0）
        params.setStart(start);

        searcher.searchAsync(params, new TiandituSearchOkHttp.SearchCallback() {
            @Override
            public void onComplete(TiandituSearchOkHttp.SearchResult result) {
                // 检查是否搜索成功
                if (result.isSuccess()) {
                    System.out.println("自定义异步搜索成功!");
                    System.out.println("状态码: " + result.getStatusCode());

                    processSearchResult(result.getResponseData());
                } else {
                    System.out.println("自定义异步搜索失败: " + result.getMessage());
                }
            }
        });
    }

    private void processSearchResult(String poiResult){
        //然后使用gson解析。我这里直接通过关键字取到相应的数据，若需明细可自行处理

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject root = null;
                try {
                    root = new JSONObject(poiResult);

                    if(root.has("pois")) {
                        String pois = root.getString("pois");
                        List<TiandituSearchOkHttp.PoiResult> pArrays = GsonUtils.parseJsonArrayWithGson(pois, TiandituSearchOkHttp.PoiResult.class);
                        if (pArrays == null || pArrays.size() <= 0)
                            return;
                        TiandituSearchOkHttp.PoiResult info = pArrays.get(0);

                        String locationCenter = info.getLonlat();
                        double latitude = Double.parseDouble(locationCenter.split(",")[1]);//纬度
                        double longitude = Double.parseDouble(locationCenter.split(",")[0]);//经度

                        if (info != null) {
                            String name = info.getName();
                            LocationDataBean locationDataBean = new LocationDataBean();
                            locationDataBean.setLongitude("" + longitude);
                            locationDataBean.setLatitude("" + latitude);
                            locationDataBean.setLocation_detail(name);
                            locationDataBean.setLocation_des(info.getAddress());

                            ARouterUtils.getMapAddressRouterUtils().goShowMapActivity(locationDataBean.toString());
                            LogUtils.i("onPoiSearched: " + locationDataBean.toString());
                        }
                    }
                } catch (JSONException e) {
                    UiUtil.showToast(activity, "对不起，没有搜索到相关数据！");
                }
            }
        });
    }





    //判断邮箱合理
    public static boolean isEmail(String email) {
        Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    //直接调用安卓的联系人
    public static boolean addContact(Context context) {
        try {

            //创建一个空的联系人
            ContentValues values = new ContentValues();
            //首先向RawContacts.CONTENT_URI执行一个空值插入
            //目的是获得系统返回的rawContactId
            Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            long rawContactId = ContentUris.parseId(rawContactUri);
            values.clear();
            if (name != null && !name.equals("")) {
                //往data表入姓名数据
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_MIMETYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (mobile != null && !mobile.equals("")) {
                //往data表入电话数据
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_MIMETYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (mail != null && !mail.equals("")) {
                //往data表入Email数据
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_MIMETYPE);
                values.put(ContactsContract.CommonDataKinds.Email.DATA, mail);
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (describe != null && !describe.equals("")) {
                //往data表入备注数据
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_MIMETYPE);
                values.put(ContactsContract.CommonDataKinds.Note.NOTE, describe);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (!TextUtils.isEmpty(icon) && icon.contains("%2F")) {
                try {
                    icon = URLDecoder.decode(icon, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            returnBitMap(context, BaseImageUtils.getImageUrl(icon), rawContactId, values);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static void returnBitMap(Context context, final String url, long rawContactId, ContentValues values) {
        final URL[] myFileUrl = {null};
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    myFileUrl[0] = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl[0].openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bitmaps = baos.toByteArray();
                    //往data表入头像数据
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_MIMETYPE);
                    values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmaps);
                    context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();
    }

    private Boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void shareMessage() {
        ShareMessage.Req req = new ShareMessage.Req();
        req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "sharemessage";
        req.setPlatformArray(new String[]{"kwai_app"});
        req.message = new KwaiMediaMessage();
        req.message.mediaObject = new KwaiWebpageObject();
        ((KwaiWebpageObject) req.message.mediaObject).webpageUrl = link;
        req.message.title = title;
        req.message.description = describe;
        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        req.message.thumbData = outputStream.toByteArray();
        mKwaiOpenAPI.sendReq(req, context);
    }

    public static void settivityResultss(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 100) {
            if (TextUtils.isEmpty(mCameraPicturePath)) {
                UiUtil.showToast(context, R.string.camera_not_prepared);
                return;
            }
            //先从原文件取
            Uri sourceUri = Uri.parse("file://" + mCameraPicturePath);
            String sourcePath = FileUtils.getPath(context, sourceUri);
            //保存到新文件
            Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), "croppedAvatar.jpg"));
            String destinationPath = FileUtils.getPath(context, destinationUri);
            ClipImageActivity.prepare().aspectX(3).aspectY(3)
                    .inputPath(sourcePath)
                    .outputPath(destinationPath)
                    .startForResult(context, 200);
        } else if (requestCode == 101) {
            //得到新图
            Uri sourceUri = data.getData();
            String sourcePath = FileUtils.getPath(context, sourceUri);
            //保存到新文件
            Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), "croppedAvatar.jpg"));
            String destinationPath = FileUtils.getPath(context, destinationUri);
            ClipImageActivity.prepare().aspectX(3).aspectY(3)
                    .inputPath(sourcePath)
                    .outputPath(destinationPath)
                    .startForResult(context, 200);
        } else if (requestCode == 200) {
            //上传裁剪后的图片
            Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), "croppedAvatar.jpg"));
            String destinationPath = FileUtils.getPath(context, destinationUri);
            uploadImg(destinationPath);
        } else if (requestCode == 201) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            String filePath = FileUtils.getPath(CoreLib.getContext(), uri);
            if (filePath == null) {
                return;
            }
            LogUtils.e("201文件路径：" + filePath);
            uploadImg(filePath);
        } else if (requestCode == 202) {
            if (TextUtils.isEmpty(mCameraPicturePath)) {
                UiUtil.showToast(context, R.string.camera_not_prepared);
                return;
            }
            Uri sourceUri = Uri.parse("file://" + mCameraPicturePath);
            String filePath = FileUtils.getPath(context, sourceUri);
            if (filePath == null) {
                return;
            }
            LogUtils.e("201文件路径：" + filePath);
            uploadImg(filePath);
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (photoFile != null) {
                    CoreLib.addToGallery(activity, photoFile.getAbsolutePath());
                    photoFile = null;
                }
            }
        } else {
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
            if (data == null) {
                Log.e("文件", "data为Null");
                return;
            }
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                String path = FileType.getPath(activity, uri);
                if (path == null) {
                    return;
                }
                String fileName = "";
                int startIndex = path.lastIndexOf("/");
                int endIndex = path.length();
                if (startIndex != -1) {
                    fileName = path.substring(startIndex + 1, endIndex);
                }
                Log.e("文件", "fileName=" + fileName + ", path=" + path);

                if (requestCode == 0X000070) {
                    sharebytedance_friends(path, "", "", "", "");
                } else if (requestCode == 0X000071) {
                    String type = getContentType(fileName);

                    if (type.contains("video")) {
                        publishSingleVideo(path);
                    } else if (type.contains("image")) {
                        publishPicture(path);
                    }
                }
            }
        }
    }


    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\u0025"); break;
                case '<': sb.append("\\u003C"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void selectContacts(String contact) {
        String json = "'" + escapeJs("[" + contact + "]") + "'";
        String method = webMethod + "(" + json + ")";
        String javaScript = "";
        javaScript = "javascript:" + method;
        if (!TextUtils.isEmpty(iframeId)) {
            javaScript = "searchName(document.getElementsByTagName('iframe'));function searchName(iframe){" +
                    "if(iframe.length){" +
                    "for(var i=0;i<iframe.length;i++){" +
                    "try{" +
                    "iframe[i].contentWindow." + method + ";}" +
                    "catch(e){searchName(iframe[i].contentWindow.document.getElementsByTagName('iframe'));}}}" +
                    "else{window." + method + "}}";
        }
        if (androidWebView != null) {
            useJsMethodString(androidWebView, javaScript);
        } else {
            useJsMethodString(mWebView, javaScript);
        }
    }

    public static void getPhoneNumberFromMobile(Context context) {
        String phoneNumber = "";
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String nums = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            nums = nums.replaceAll(" +", "");//去掉空格
            if (nums.contains("+86") || nums.contains("+85")) {
                nums = nums.replace("+86", "");
                nums = nums.replace("+85", "");
            }
            nums = nums.replaceAll("-", "");//去掉连接符
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = "{\"name\":" + JSONObject.quote(TextUtils.isEmpty(name) ? "" : name) + ",\"phone\":" + JSONObject.quote(nums) + "}";
            } else {
                phoneNumber = phoneNumber + ",{\"name\":" + JSONObject.quote(TextUtils.isEmpty(name) ? "" : name) + ",\"phone\":" + JSONObject.quote(nums) + "}";
            }
        }
        cursor.close();
        selectContacts(phoneNumber);
    }


    public static void selectFile(String path, String name, String type) {
        String file = "'" + escapeJs(path) + "'";
        String tname = "'" + escapeJs(name) + "'";
        String ttype = "'" + escapeJs(type) + "'";
        String method = webMethod + "(" + file + "," + tname + "," + ttype + ")";
        String javaScript = "searchName(document.getElementsByTagName('iframe'));function searchName(iframe){" +
                "if(iframe.length){" +
                "for(var i=0;i<iframe.length;i++){" +
                "try{" +
                "iframe[i].contentWindow." + method + ";}" +
                "catch(e){searchName(iframe[i].contentWindow.document.getElementsByTagName('iframe'));}}}" +
                "else{window." + method + "}}";
        if (androidWebView != null) {
            useJsMethodString(androidWebView, javaScript);
        } else {
            useJsMethodString(mWebView, javaScript);
        }
    }

    private static void uploadImg(String file) {
        CommonHttpUtils.uploadFile(file, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String jsonObject) {
                        LogUtils.i("上传图片成功：" + jsonObject);
                        ImageBean imageJsonData = GsonUtils.parseJsonWithGson(jsonObject, ImageBean.class);
                        if (imageJsonData != null && imageJsonData.isSuccess() && imageJsonData.getData() != null && imageJsonData.getData().size() > 0) {
                            String result = GsonUtils.parseClassToJson(imageJsonData.getData().get(0));
                            String method = "";
                            String javaScript = "";
                            if (TextUtils.equals(mmethod, "selectFile")) {//上传返回的数据类型不一样
                                method = webMethod + "('" + escapeJs(mtype) + "','" + escapeJs(result) + "')";
                                javaScript = "searchName(document.getElementsByTagName('iframe'));function searchName(iframe){" +
                                        "if(iframe.length){" +
                                        "for(var i=0;i<iframe.length;i++){" +
                                        "try{" +
                                        "iframe[i].contentWindow." + method + ";}" +
                                        "catch(e){searchName(iframe[i].contentWindow.document.getElementsByTagName('iframe'));}}}" +
                                        "else{window." + method + "}}";
                            } else {
                                method = webMethod + "('" + escapeJs(mtype) + "','" + escapeJs(result) + "')";
                                javaScript = "javascript:" + method;
                            }
                            if (androidWebView != null) {
                                useJsMethodString(androidWebView, javaScript);
                            } else {
                                useJsMethodString(mWebView, javaScript);
                            }
                        } else {
                            UiUtil.showToast("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("上传图片出错：" + e.getMessage());
                        UiUtil.showToast("上传图片出错：" + e.getMessage());
                    }
                });
    }


    private String shareType;
    private String link;
    private String title;

    public void share_kuaishou() {
        ShareAction share = new ShareAction(activity).withText("");
        if (shareType.equals("link")) {
            share.addButton("快手-群", "custom_share", "kuaishou", "kuaishou");
        } else {
            share.addButton("快手", "custom_more", "kuaishou", "kuaishou");
        }

        share.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (share_media == null) {
                    switch (snsPlatform.mKeyword) {
                        case "custom_copy":
                            break;
                        case "custom_share":
                            shareMessage();
                            break;
                        case "custom_more":
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("video/*;image/*");//选择视频或图片
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            activity.startActivityForResult(intent, 0X000071);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        share.open();
    }




}
