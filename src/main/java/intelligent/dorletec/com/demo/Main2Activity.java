/*
 * Hosts a BridgeWebView that loads a local HTML page and links it with native code in both
 * directions. The page calls two registered handlers. "nativeSystemMethod" opens the camera,
 * closes the activity or restyles the native button. "getData" turns the page's params into a
 * signed GET request and returns the response body to the page's callback. The native button calls
 * the page's "functionInJs". File picks asked for by the page go through openFileChooser, which
 * keeps the ValueCallback in filePathCallback until onActivityResult hands back the chosen Uri.
 */
package intelligent.dorletec.com.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Button;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.CommonUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Main2Activity extends Activity implements View.OnClickListener {
    static class Location {
        String address;
    }

    static class User {
        String userName;
        String userId;
        Location location;
    }

    BridgeWebView webView;//自定义的继承webview，完成jsBridge功能把

    private final String TAG = "MainActivity";

    ValueCallback<Uri> filePathCallback;
    /**
     * onActivityResult acts on this request code only while filePathCallback holds a callback.
     */
    int fileChooserRequestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4js);
        webView = (BridgeWebView)findViewById(R.id.bridgrwebView);


        actionButton=  (Button)findViewById(R.id.button);;
        actionButton.setOnClickListener(this);
        // All three overloads funnel into the one-argument version, which stores the callback and
        // then starts the picker.
        webView.setWebChromeClient(new  WebChromeClient(){

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                filePathCallback = valueCallback;
                pickFile();
            }
        }
        );
        webView.loadUrl("file:///android_asset/demo2.html");

        webView.registerHandler("nativeSystemMethod", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Commands are matched by substring in a fixed order, so a payload containing
                // "openCamera" wins even if it also contains "drawView". Only the "drawView"
                // branch parses the data as JSON, into Java4JSData4View. This handler does not
                // answer the page through function.
                if (data.contains("openCamera")) {
                    openCamera(Main2Activity.this, 1010);
                } else if (data.contains("goBack")) {
                    finish();
                }else if (data.contains("drawView"))
                {
                      Gson gson = new Gson();
                      Java4JSData4View drawView = gson.fromJson(data, Java4JSData4View.class);
                      drawView(drawView);

                }
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);

            }
        });

        webView.registerHandler("getData", new BridgeHandler() {

            @Override
            public void handler(String data, final CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                Gson gson = new Gson();
                // The payload is parsed into Java4JSData, and its params are serialised again and
                // read back as a map. This yields a flat String-to-String map.
                Java4JSData java4JSData = gson.fromJson(data, Java4JSData.class);
                Map<String, String> params = parseData(gson.toJson(java4JSData.getParams()));

                // Example: for params {"method":"m","a":"1"}, the base map comes from
                // CommonUtils.getGetMap("m", true). "method" is then removed and "a"="1" is merged
                // in, overwriting any base entry with the same key. The signature is computed over
                // that merged map and only then added as "signature", so it does not cover itself.
                Map<String, String> getMapWithSign = CommonUtils.getGetMap(params.get("method"), true);
                params.remove("method");
                getMapWithSign.putAll(params);
                String sign = StringUtils.getSignFromMap(getMapWithSign);
                getMapWithSign.put("signature", sign);
                // The request runs on a new thread and results arrive on the main thread. There
                // the raw body string goes back to the page, while read or network errors show a
                // toast and the page's callback is not called.
                Api.getInstance(CoreLib.getBaseUrl()).getApiService().methodGet(getMapWithSign).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                try {
                                    String result = responseBody.string();
                                    Log.i(TAG, "handler = getData, response = " + result);
                                    function.onCallBack(result);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    UiUtil.showToast(e.getMessage());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                UiUtil.showToast(throwable.getMessage());
                            }
                        });

            }
        });
    }

    private void drawView(Java4JSData4View drawView) {
        // Only a "button" viewName is handled. background must be a colour string that
        // Color.parseColor accepts, such as "#FF0000"; otherwise parseColor throws
        // IllegalArgumentException.
        if (drawView.getParams().getViewName().equals("button"))
        {
           final String text = drawView.getParams().getText();
          final   String background = drawView.getParams().getBackground();
            // runOnUiThread posts the view change to the UI thread, or runs it at once if already
            // there.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    actionButton.setText(text);
                    actionButton.setBackgroundColor(Color.parseColor(background));

                }
            });

        }
    }

    /**
     * The TypeToken keeps the generic Map<String, String> type, so Gson reads a flat JSON object
     * into string keys and values.
     */
    private static Map<String, String> parseData(String jsonStr) {
        Map<String, String> map = new GsonBuilder().create()
                .fromJson(jsonStr, new TypeToken<Map<String, String>>() {
                }.getType());
        return map;
    }

    public void pickFile() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, fileChooserRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == fileChooserRequestCode && filePathCallback != null) {
            // A cancelled pick or a missing intent gives null, and this null is still passed to
            // the callback so the page's file request completes. Clearing the field afterwards
            // stops a later result from being delivered to the same callback.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            Log.i(TAG,String.valueOf(result));
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    public static void openCamera(Activity activity, int requestCode) {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intentCamera, requestCode);
    }
    Button actionButton;
    @Override
    public void onClick(View v) {
        // Sends a fixed string to the page's "functionInJs" handler and only logs whatever the
        // page replies.
        if (actionButton.equals(v)) {
            webView.callHandler("functionInJs", "data from Java", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.i(TAG, "reponse data from js " + data);
                }
            });
        }
    }
}
