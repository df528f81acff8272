/*
 * Sends authentication and access requests to a remote service and turns the replies into Bundles,
 * callbacks or raw Responses. The service's base address is resolved once through
 * CloudStrategyManager and cached in a static field that every instance shares. Synchronous
 * methods submit the HTTP post to a fixed pool of ten threads and wait up to three seconds.
 * Asynchronous methods queue their work either on one HandlerThread, where tasks run one at a
 * time, or on the pool, and report through an IAccessCallback. Each request copies AccessInfo or
 * the auth parameters into header and body objects that AuthUtil posts, and ParseResponse
 * interprets most replies.
 */
package com.huawei.hiai.pdk.unifiedaccess;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.huawei.hiai.pdk.cloudstrategy.CloudStrategyManager;
import com.huawei.hiai.pdk.utils.HiAILog;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifiedAccessManager {
    private static final String TAG = UnifiedAccessManager.class.getSimpleName();

    /**
     * Seconds each synchronous method waits on its Future before treating the response as absent.
     */
    private static final long TIME_OUT = 3L;
    /**
     * The pool is shared by synchronous waits, asynchronous access posts and closeWhenDone cleanup
     * tasks, so at most ten of these run at once.
     */
    private static final int THREAD_NUM = 10;

    /**
     * Serial worker for the queued token, response and pre-connect calls; createHandlerThread
     * builds a new one whenever this is null or no longer alive.
     */
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;
    private ExecutorService mFixedThreadPool = Executors.newFixedThreadPool(THREAD_NUM);

    private static final String HEARTBEAT_URL = "/hivoice/v3/hi";
    private static final String AUTH_URL = "/auth/v3/generateToken";
    private static final String GRS_SERVICE_NAME = "unifiedAccessService";
    private static final String GRS_SERVICE_KEY = "ROOT";
    /**
     * Static, so one resolved address serves every instance; an empty value means it is not
     * resolved yet, and getAccessUrl looks it up again.
     */
    private static String sAccessUrl = "";

    /**
     * 创建一个单独的工作线程
     */
    public UnifiedAccessManager() {
        createHandlerThread();
    }

    /**
     * Starts a new thread only when none exists or the old one has stopped, so repeated calls
     * reuse the same looper and keep posted tasks in order.
     */
    private void createHandlerThread() {
        HiAILog.i(TAG, "createHandlerThread");
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            mHandlerThread = new HandlerThread(TAG);
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    /**
     * 同步对外接口，进行认证服务，返回Bundle，内部含有错误码和token
     *
     * @param receiver
     * @param deviceId
     * @param authenticationAk
     * @param authenticationSk
     * @return
     * @throws JSONException
     */
    public Bundle getAccessToken(String receiver, String deviceId, String authenticationAk, String authenticationSk,
                                 Context context) throws JSONException, IOException, ExecutionException, InterruptedException {
        HiAILog.d(TAG, "getAccessToken");
        // Any empty string or a null context stops the call before network work and yields
        // errorCode -1 with errorMsg "invalid".
        if (!isAuthInputParaValid(receiver, deviceId, authenticationAk, authenticationSk, context)) {
            HiAILog.e(TAG, "input parameter invalid");
            return generateAuthResultBundle("");
        }
        Response response = null;
        String authResult = "";
        // Receiver and deviceId go into the headers and the two key values into the body; they are
        // final so the pool task below can capture them.
        final AuthHeader authHeader = new AuthHeader();
        authHeader.setReceiver(receiver);
        authHeader.setDeviceId(deviceId);
        final AuthBody authBody = new AuthBody();
        authBody.setAuthenticationAkValue(authenticationAk);
        authBody.setAuthenticationSkValue(authenticationSk);
        HiAILog.d(TAG, "auth process sessionId:" + authHeader.toString());

        // Resolving the address may itself block on a lookup the first time, before any request is
        // sent.
        String accessUrl = getAccessUrl();
        if (TextUtils.isEmpty(accessUrl)) {
            HiAILog.e(TAG, "GRS Access Service URL is empty");
            return generateAuthResultBundle("");
        }
        final String authenticationUrl = accessUrl + AUTH_URL;
        // The post runs on the pool so that the caller's wait can be bounded by TIME_OUT.
        Callable<Response> call = new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                return AuthUtil.getInstance(context).post(authenticationUrl, authBody.toString(), authHeader.toMap(), "auth");
            }
        };

        Future<Response> future = mFixedThreadPool.submit(call);
        try {
            // On a timeout or a failed task, response stays null and that null is still handed to
            // parseResponse; an InterruptedException propagates to the caller.
            response = future.get(TIME_OUT, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            HiAILog.e(TAG, "getAccessToken sync TimeoutException");
            // The abandoned task may still complete; closeWhenDone waits for it in the background
            // and closes the late Response.
            closeWhenDone(future);
        } catch (ExecutionException e) {
            HiAILog.e(TAG, "getAccessToken sync ExecutionException");
        }

        // The parsed text decides the Bundle below: empty text gives errorCode -1, JSON text is
        // unpacked field by field.
        authResult = ParseResponse.getInstance().parseResponse(response, authenticationUrl, null);

        // Closed only after parseResponse has had it.
        if (response != null) {
            response.close();
        }

        return generateAuthResultBundle(authResult);
    }

    /**
     * 异步对外接口，进行认证服务
     *
     * @param receiver
     * @param deviceId
     * @param authenticationAk
     * @param authenticationSk
     * @param context
     * @param callback
     */
    public void getAccessToken(String receiver, String deviceId, String authenticationAk, String authenticationSk,
                               Context context, IAccessCallback callback) {
        // Returns at once; the request runs later on the handler thread, so token requests made
        // this way run one after another and the callback is invoked on that thread.
        HiAILog.i(TAG, "getAccessToken");
        createHandlerThread();
        if (mHandler != null) {
            mHandler.post(() -> getAccessTokenInner(receiver, deviceId, authenticationAk, authenticationSk, context,
                    callback));
        }
    }

    /**
     * Runs on the handler thread and posts directly with no timeout, since no caller is waiting on
     * it. Invalid input, an empty address and an IOException are each reported as onResultCode(-1,
     * "invalid"). A null callback ends the call with only a log line.
     */
    private void getAccessTokenInner(String receiver, String deviceId, String authenticationAk, String authenticationSk,
                                     Context context, IAccessCallback callback) {
        HiAILog.d(TAG, "getAccessTokenInner");
        if (callback == null) {
            HiAILog.e(TAG, "call back is null");
            return;
        }
        if (!isAuthInputParaValid(receiver, deviceId, authenticationAk, authenticationSk, context)) {
            HiAILog.e(TAG, "input parameter invalid");
            callback.onResultCode(-1, "invalid");
            return;
        }
        Response response = null;
        AuthHeader authHeader = new AuthHeader();
        authHeader.setReceiver(receiver);
        authHeader.setDeviceId(deviceId);
        AuthBody authBody = new AuthBody();
        authBody.setAuthenticationAkValue(authenticationAk);
        authBody.setAuthenticationSkValue(authenticationSk);
        HiAILog.d(TAG, "auth process sessionId:" + authHeader.toString());

        String accessUrl = getAccessUrl();
        if (TextUtils.isEmpty(accessUrl)) {
            HiAILog.e(TAG, "Grs Access Service URL is empty");
            callback.onResultCode(-1, "invalid");
            return;
        }
        String authenticationUrl = accessUrl + AUTH_URL;
        try {
            response = AuthUtil.getInstance(context).post(authenticationUrl, authBody.toString(), authHeader.toMap(), "auth");
            // The callback receives its result from parseResponse, which is given the relative
            // AUTH_URL path here.
            ParseResponse.getInstance().parseResponse(response, AUTH_URL, callback);
        } catch (IOException e) {
            HiAILog.e(TAG, "getAccessTokenInner IOException");
            callback.onResultCode(-1, "invalid");
        } finally {
            // The finally block closes the response whether parsing succeeded or threw.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * 接入鉴权
     *
     * @param accessInfo
     * @param context
     * @param accessCallback
     */
    public void getAccessResult(final AccessInfo accessInfo, final Context context, final IAccessCallback accessCallback) {
        // Input checks run on the caller's thread. Null callback, accessInfo or context only logs,
        // since there is nothing to report to, while other problems go to the callback. The post
        // itself runs on the pool, so unlike the token path several access requests can be in
        // flight at once.
        HiAILog.d(TAG, "getAccessResult");
        if (accessCallback == null || accessInfo == null || context == null) {
            HiAILog.e(TAG, "getAccessResult miss input parameter");
            return;
        }
        final AccessHeader accessHeader = new AccessHeader();
        // checkRequiredParameter gates the copy; sender is optional and is set only when
        // non-empty.
        if (accessInfo.checkRequiredParameter()) {
            accessHeader.setReceiver(accessInfo.getReceiver());
            accessHeader.setMessageName(accessInfo.getMessageName());
            accessHeader.setDeviceId(accessInfo.getDeviceId());
            accessHeader.setDeviceType(accessInfo.getDeviceType());
            accessHeader.setLanguage(accessInfo.getLanguage());
            accessHeader.setPerson(accessInfo.getPerson());
            accessHeader.setToken(accessInfo.getToken());
            if (!TextUtils.isEmpty(accessInfo.getSender())) {
                accessHeader.setSender(accessInfo.getSender());
            }
        } else {
            HiAILog.e(TAG, "getAccessResult accessinfo input parameter is empty");
            accessCallback.onResultCode(-1, "invalid");
            return;
        }
        HiAILog.d(TAG, "Asynchronous access sessionId: " + accessHeader.toString());

        String accessUrl = getAccessUrl();
        if (TextUtils.isEmpty(accessUrl)) {
            HiAILog.e(TAG, "GRS Access Service URL is empty");
            accessCallback.onResultCode(-1, "invalid");
            return;
        }
        // getUrl supplies the service path that is appended to the shared base address.
        final String accessServiceUrl = accessUrl + accessInfo.getUrl();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = AuthUtil.getInstance(context).post(accessServiceUrl,
                            accessInfo.getJsonBody(), accessHeader.toMap(), "access");
                    ParseResponse.getInstance().parseResponse(response, accessInfo.getUrl(), accessCallback);
                } catch (IOException e) {
                    accessCallback.onResultCode(-1, "invalid");
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        };
        // Fire and forget: the Future is dropped, so results reach the caller only through
        // accessCallback.
        mFixedThreadPool.submit(runnable);
    }

    /**
     * Same header building as the asynchronous variant, but the post is bounded by TIME_OUT. Every
     * early failure returns retCode -1 with description "invalid", while JSON that lacks retCode
     * or description throws JSONException.
     */
    public Bundle getAccessResult(final AccessInfo accessInfo, final Context context) throws JSONException,
            IOException, ExecutionException, InterruptedException {
        if (accessInfo == null || context == null) {
            HiAILog.e(TAG, "accessinfo or context is null");
            return generateAccessResultBundle("");
        }
        Response response = null;
        String result = "";
        final AccessHeader accessHeader = new AccessHeader();
        if (accessInfo.checkRequiredParameter()) {
            accessHeader.setReceiver(accessInfo.getReceiver());
            accessHeader.setMessageName(accessInfo.getMessageName());
            accessHeader.setDeviceId(accessInfo.getDeviceId());
            accessHeader.setDeviceType(accessInfo.getDeviceType());
            accessHeader.setLanguage(accessInfo.getLanguage());
            accessHeader.setPerson(accessInfo.getPerson());
            accessHeader.setToken(accessInfo.getToken());
            if (!TextUtils.isEmpty(accessInfo.getSender())) {
                accessHeader.setSender(accessInfo.getSender());
            }
        } else {
            HiAILog.e(TAG, "accessinfo input parameter is empty");
            return generateAccessResultBundle("");
        }
        HiAILog.d(TAG, "Synchronous access sessionId: " + accessHeader.toString());

        String accessUrl = getAccessUrl();
        if (TextUtils.isEmpty(accessUrl)) {
            HiAILog.e(TAG, "Access Service URL is empty");
            return generateAccessResultBundle("");
        }
        final String accessServiceUrl = accessUrl + accessInfo.getUrl();
        Callable<Response> call = new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                return AuthUtil.getInstance(context).post(accessServiceUrl, accessInfo.getJsonBody(),
                        accessHeader.toMap(), "access");
            }
        };

        Future<Response> future = mFixedThreadPool.submit(call);
        try {
            response = future.get(TIME_OUT, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            HiAILog.e(TAG, "getAccessResult sync TimeoutException");
            closeWhenDone(future);
        } catch (ExecutionException e) {
            HiAILog.e(TAG, "getAccessResult sync ExecutionException");
        }

        result = ParseResponse.getInstance().parseResponse(response, accessInfo.getUrl(), null);
        if (response != null) {
            response.close();
        }
        return generateAccessResultBundle(result);
    }

    /**
     * Posts a caller-built RequestBody instead of accessInfo.getJsonBody(), through the
     * AuthUtil.post overload that takes no type tag; a null requestBody fails early like the other
     * missing inputs.
     */
    public Bundle getAccessResult(final AccessInfo accessInfo, final Context context, final RequestBody requestBody) throws JSONException,
            IOException, ExecutionException, InterruptedException {
        if (accessInfo == null || context == null || requestBody == null) {
            HiAILog.e(TAG, "accessinfo or context is null");
            return generateAccessResultBundle("");
        }
        Response response = null;
        String result = "";
        final AccessHeader accessHeader = new AccessHeader();
        if (accessInfo.checkRequiredParameter()) {
            accessHeader.setReceiver(accessInfo.getReceiver());
            accessHeader.setMessageName(accessInfo.getMessageName());
            accessHeader.setDeviceId(accessInfo.getDeviceId());
            accessHeader.setDeviceType(accessInfo.getDeviceType());
            accessHeader.setLanguage(accessInfo.getLanguage());
            accessHeader.setPerson(accessInfo.getPerson());
            accessHeader.setToken(accessInfo.getToken());
            if (!TextUtils.isEmpty(accessInfo.getSender())) {
                accessHeader.setSender(accessInfo.getSender());
            }
        } else {
            HiAILog.e(TAG, "accessinfo input parameter is empty");
            return generateAccessResultBundle("");
        }
        HiAILog.d(TAG, "synchronous sessionId: " + accessHeader.toString());

        String accessUrl = getAccessUrl();
        if (TextUtils.isEmpty(accessUrl)) {
            HiAILog.e(TAG, "Access Service URL is empty");
            return generateAccessResultBundle("");
        }
        final String accessServiceUrl = accessUrl + accessInfo.getUrl();
        Callable<Response> call = new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                // requestBody is captured by the task and read on a pool thread after this method
                // may have returned on timeout.
                return AuthUtil.getInstance(context).post(accessServiceUrl, requestBody, accessHeader.toMap());
            }
        };

        Future<Response> future = mFixedThreadPool.submit(call);
        try {
            response = future.get(TIME_OUT, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            HiAILog.e(TAG, "getAccessResult sync TimeoutException");
            closeWhenDone(future);
        } catch (ExecutionException e) {
            HiAILog.e(TAG, "getAccessResult sync ExecutionException");
        }

        result = ParseResponse.getInstance().parseResponse(response, accessInfo.getUrl(), null);
        if (response != null) {
            response.close();
        }
        return generateAccessResultBundle(result);
    }

    /**
     * HiAi能力开放接入接口，返回服务的Response
     *
     * @param accessInfo
     * @param context
     * @param accessCallback
     */
    public void getAccessResponse(AccessInfo accessInfo, Context context, IAccessCallback accessCallback) {
        // Delivers the raw Response to the callback rather than parsed JSON; the work is queued on
        // the handler thread.
        HiAILog.d(TAG, "getAccessResponse");
        createHandlerThread();
        if (mHandler != null) {
            mHandler.post(() -> getAccessResponseInner(accessInfo, context, accessCallback));
        }
    }

    /**
     * Here a failed checkRequiredParameter does not end the call; the header is left without the
     * copied fields and the post is still made. accessInfo must be non-null, as its fields are
     * read directly. Only an empty address or an IOException is reported as -1.
     */
    private void getAccessResponseInner(AccessInfo accessInfo, Context context, IAccessCallback accessCallback) {
        HiAILog.d(TAG, "getAccessResponseInner");
        Response response = null;
        AccessHeader accessHeader = new AccessHeader();
        HiAILog.d(TAG, "AccessInfo: " + accessInfo.toString());
        if (accessInfo.checkRequiredParameter()) {
            accessHeader.setReceiver(accessInfo.getReceiver());
            accessHeader.setMessageName(accessInfo.getMessageName());
            accessHeader.setDeviceId(accessInfo.getDeviceId());
            accessHeader.setDeviceType(accessInfo.getDeviceType());
            accessHeader.setLanguage(accessInfo.getLanguage());
            accessHeader.setPerson(accessInfo.getPerson());
            accessHeader.setToken(accessInfo.getToken());
            if (!TextUtils.isEmpty(accessInfo.getSender())) {
                accessHeader.setSender(accessInfo.getSender());
            }
        }
        HiAILog.d(TAG, "sessionId: " + accessHeader.toString());

        String accessUrl = getAccessUrl();
        if (TextUtils.isEmpty(accessUrl)) {
            HiAILog.e(TAG, "Access Service URL is empty");
            if (accessCallback != null) {
                accessCallback.onResultCode(-1, "invalid");
            }
            return;
        }
        String accessServiceUrl = accessUrl + accessInfo.getUrl();
        try {
            response = AuthUtil.getInstance(context).post(accessServiceUrl, accessInfo.getJsonBody(),
                    accessHeader.toMap(), "access");
        } catch (IOException e) {
            HiAILog.e(TAG, "getAccessResponseInner IOException");
            if (accessCallback != null) {
                accessCallback.onResultCode(-1, "invalid");
            }
            return;
        }
        // The Response is not closed here, so once onResponse receives it, closing it is up to the
        // callback.
        if (accessCallback != null) {
            HiAILog.d(TAG, "callback exists");
            accessCallback.onResponse(response);
        }
    }

    /**
     * HiAi能力开放接入接口，返回服务的Response
     *
     * @param accessInfo
     * @param context
     * @return
     */
    public Response getAccessResponseSync(final AccessInfo accessInfo, final Context context) throws ExecutionException, InterruptedException {
        // Blocks without a time limit until the pool task ends; an IOException from the post
        // reaches the caller wrapped in ExecutionException. The returned Response is open and the
        // caller must close it.
        final AccessHeader accessHeader = new AccessHeader();
        if (accessInfo.checkRequiredParameter()) {
            accessHeader.setReceiver(accessInfo.getReceiver());
            accessHeader.setMessageName(accessInfo.getMessageName());
            accessHeader.setDeviceId(accessInfo.getDeviceId());
            accessHeader.setDeviceType(accessInfo.getDeviceType());
            accessHeader.setLanguage(accessInfo.getLanguage());
            accessHeader.setPerson(accessInfo.getPerson());
            accessHeader.setToken(accessInfo.getToken());
            if (!TextUtils.isEmpty(accessInfo.getSender())) {
                accessHeader.setSender(accessInfo.getSender());
            }
        }
        HiAILog.d(TAG, "sessionId: " + accessHeader.toString());
        String accessUrl = getAccessUrl();
        if (TextUtils.isEmpty(accessUrl)) {
            // An empty address is only logged and the request still goes ahead.
            HiAILog.e(TAG, "Access Service URL is empty");
        }
        final String accessServiceUrl = accessUrl + accessInfo.getUrl();

        Callable<Response> task = new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                return AuthUtil.getInstance(context).post(
                        accessServiceUrl, accessInfo.getJsonBody(), accessHeader.toMap(), "access");
            }
        };

        return mFixedThreadPool.submit(task).get();
    }

    /**
     * Empty input yields errorCode -1 and errorMsg "invalid". Otherwise errorCode, expireTime and
     * errorMsg must be present or JSONException is thrown, and accessToken is read only when
     * errorCode is 0. For example
     * {"errorCode":0,"expireTime":3600,"errorMsg":"ok","accessToken":"t"} gives a Bundle holding
     * all four values.
     */
    private Bundle generateAuthResultBundle(String jsonStr) throws JSONException {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(jsonStr)) {
            bundle.putInt("errorCode", -1);
            bundle.putString("errorMsg", "invalid");
        } else {
            JSONObject object = new JSONObject(jsonStr);
            bundle.putInt("errorCode", object.getInt("errorCode"));
            HiAILog.d(TAG, "errorCode" + object.getInt("errorCode"));
            bundle.putInt("expireTime", object.getInt("expireTime"));
            HiAILog.d(TAG, "expireTime" + object.getInt("expireTime"));
            bundle.putString("errorMsg", object.getString("errorMsg"));
            HiAILog.d(TAG, "errorMsg" + object.getString("errorMsg"));
            if (object.getInt("errorCode") == 0) {
                bundle.putString("accessToken", object.getString("accessToken"));
            }
        }
        return bundle;
    }

    /**
     * Copies retCode and description and keeps the whole JSON text under "result" so that callers
     * can read any further fields; a missing retCode or description throws JSONException.
     */
    private Bundle generateAccessResultBundle(String jsonStr) throws JSONException {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(jsonStr)) {
            bundle.putInt("retCode", -1);
            bundle.putString("description", "invalid");
        } else {
            JSONObject object = new JSONObject(jsonStr);
            bundle.putInt("retCode", object.getInt("retCode"));
            bundle.putString("description", object.getString("description"));
            bundle.putString("result", jsonStr);
        }
        return bundle;
    }

    /**
     * True only when all four strings are non-empty and context is non-null.
     */
    private boolean isAuthInputParaValid(String receiver, String deviceId, String authenticationAk,
                                         String authenticationSk, Context context) {
        return !TextUtils.isEmpty(receiver) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(authenticationAk)
                && !TextUtils.isEmpty(authenticationSk) && context != null;
    }

    /**
     * Runs on the pool and waits with no limit for the abandoned task, then closes its Response. A
     * task that failed leaves nothing to close, so the error is only logged. One pool thread stays
     * busy until the late call ends.
     */
    private void closeWhenDone(final Future<Response> future) {
        mFixedThreadPool.submit(() -> {
            try {
                Response late = future.get();
                if (late != null) {
                    late.close();
                }
            } catch (InterruptedException | ExecutionException e) {
                HiAILog.e(TAG, "late response not available");
            }
        });
    }

    /**
     * Quits the looper, which discards queued tasks that have not yet run, and clears the field so
     * that the next queued call starts a fresh thread. The pool and the cached address are left
     * untouched.
     */
    public String releaseAll() {
        HiAILog.d(TAG, "no join releaseAll start");
        if (mHandlerThread != null) {
            if (mHandlerThread.isAlive()) {
                mHandlerThread.quit();
            }
            mHandlerThread = null;
        }
        HiAILog.d(TAG, "releaseAll end");
        return "release finish";
    }

    /**
     * set AccessUrl
     */
    public void setAccessUrl(String url) {
        // Because the field is static this overrides the address for every instance; an empty
        // string makes the next getAccessUrl resolve it again.
        sAccessUrl = url;
    }

    /**
     * get AccessUrl
     */
    public String getAccessUrl() {
        // A cached non-empty address is returned without a lookup. Otherwise grsSyncProcess is
        // called with service name unifiedAccessService and key ROOT, and its result is stored; an
        // empty result is stored too, but the next call looks it up again.
        if (!TextUtils.isEmpty(sAccessUrl)) {
            return sAccessUrl;
        }
        sAccessUrl = CloudStrategyManager.getInstance().grsSyncProcess(UnifiedAccessManager.GRS_SERVICE_NAME,
                UnifiedAccessManager.GRS_SERVICE_KEY);
        return sAccessUrl;
    }

    /**
     * Sends a GET to the heartbeat path on the handler thread and closes the response at once
     * without reading it; the elapsed milliseconds are logged, and an IOException is only logged.
     */
    public void preConnect(Context context) {
        HiAILog.d(TAG, "AS pre connect");
        createHandlerThread();
        if (mHandler != null) {
            mHandler.post(() -> {
                try {
                    long preConnectStartTime = System.currentTimeMillis();
                    String heartbeatUrl = getAccessUrl();
                    AuthUtil.getInstance(context).get(heartbeatUrl + HEARTBEAT_URL).close();
                    HiAILog.d(TAG, "preConnect cost: " + (System.currentTimeMillis() - preConnectStartTime));
                } catch (IOException e) {
                    HiAILog.e(TAG, "IOException occurs");
                }
            });
        }
    }
}
