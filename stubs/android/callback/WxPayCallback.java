// Stand-in for the pay SDK wrappers' result callback (no registry serves the WeChat / Alipay SDKs).
// pay.WxPayHelper calls exactly one of these, on the main thread.
package callback;

public interface WxPayCallback {
    void success();

    void cancel();

    void onError(int code, String msg);
}
