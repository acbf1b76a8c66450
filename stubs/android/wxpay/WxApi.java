// Stand-in for the WeChat pay SDK's API handle (no registry serves the WeChat SDK). It holds
// nothing: it only stands for "WeChat" as the first argument of pay.WxPayHelper.pay.
package wxpay;

public class WxApi {
    private static final WxApi INSTANCE = new WxApi();

    private WxApi() {
    }

    public static WxApi getInstance() {
        return INSTANCE;
    }
}
