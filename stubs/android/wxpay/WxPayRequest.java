// Stand-in for the WeChat pay SDK's pay request (no registry serves the WeChat SDK). It carries
// the order's pay parameters to pay.WxPayHelper, which checks that each one is there.
package wxpay;

import android.text.TextUtils;

public class WxPayRequest {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String packageValue;
    private String sign;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPackage(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the name of the first required parameter left empty, or null when all are set.
     */
    public String missingField() {
        String[][] fields = {{"appId", appId}, {"partnerId", partnerId}, {"prepayId", prepayId},
                {"nonceStr", nonceStr}, {"timestamp", timestamp}, {"package", packageValue}, {"sign", sign}};
        for (String[] field : fields) {
            if (TextUtils.isEmpty(field[1])) {
                return field[0];
            }
        }
        return null;
    }
}
