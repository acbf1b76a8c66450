// Stand-in for the WeChat / Alipay pay SDK wrapper (no registry serves either SDK). No payment
// app is reached here, so a payment answers unpaid: after checking the request it reports
// cancel() on the activity's main thread, or onError(code, msg) when a required parameter is
// missing. setNextResultForTest exists for tests only (app code never calls it): it makes the
// next payment report success() instead.
package pay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import alipay.AliPayHelper;
import alipay.AliPayRequest;
import callback.WxPayCallback;
import wxpay.WxApi;
import wxpay.WxPayRequest;

public class WxPayHelper {
    private static final int ERROR_PARAMS = -1;

    private static boolean nextPaid;

    /**
     * For tests only: when paid is true, the next payment that passes the checks reports success.
     */
    public static void setNextResultForTest(boolean paid) {
        nextPaid = paid;
    }

    public static void pay(WxApi api, Activity activity, WxPayRequest request, WxPayCallback callback) {
        String missing = request.missingField();
        report(activity, callback, missing == null ? null : "支付参数缺少" + missing);
    }

    public static void pay(AliPayHelper helper, Activity activity, AliPayRequest request, WxPayCallback callback) {
        report(activity, callback, TextUtils.isEmpty(request.getOrderInfo()) ? "支付参数缺少orderInfo" : null);
    }

    private static void report(Activity activity, final WxPayCallback callback, final String error) {
        final boolean paid = error == null && nextPaid;
        if (error == null) {
            nextPaid = false;
        }
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(ERROR_PARAMS, error);
                } else if (paid) {
                    callback.success();
                } else {
                    callback.cancel();
                }
            }
        });
    }
}
