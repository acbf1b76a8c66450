// Stand-in for the Alipay SDK's pay request (no registry serves the Alipay SDK). It carries the
// signed order info that the server returned to pay.WxPayHelper.
package alipay;

public class AliPayRequest {
    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
