// Stand-in for the Alipay SDK's pay handle (no registry serves the Alipay SDK). It holds nothing:
// it only stands for "Alipay" as the first argument of pay.WxPayHelper.pay.
package alipay;

public class AliPayHelper {
}
