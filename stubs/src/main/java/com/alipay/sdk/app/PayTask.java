// Stand-in for Alipay's SDK (com.alipay.sdk:alipaysdk-android, com.alipay.sdk.app.PayTask): no payment
// can be made here, so every payment ends unpaid. Like the SDK's cashier it tells the user that the
// payment did not go through, and answers the SDK's result map with status "4000" (payment failed).
package com.alipay.sdk.app;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The SDK's status of an order whose payment failed. */
    static final String FAILED = "4000";
    static final String FAILED_MEMO = "订单支付失败";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the order (the signed order string), blocking as the SDK does; answers its result map:
     * resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        activity.runOnUiThread(() -> Toast.makeText(activity, FAILED_MEMO, Toast.LENGTH_SHORT).show());
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", FAILED);
        result.put("result", "");
        result.put("memo", FAILED_MEMO);
        return result;
    }
}
