/*
 * Gathers device details through one shared instance, and each string getter returns "" when its
 * value cannot be read. The sources differ: network interfaces give the MAC address, secure
 * settings give ANDROID_ID, and the telephony service gives IMEI. Build fields give model and OS
 * version, reflection gives the OS brand check, and AppVersionUtils gives the app version.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ralvemex.xiximovie.MintsApplication;

import java.net.NetworkInterface;
import java.util.Collections;

import appinfo.AppVersionUtils;

/**
 * 设备信息，登录后上报给服务器。取不到的项返回 ""。
 */
public class DeviceInfo {

    private static final DeviceInfo instance = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * WLAN 网卡的 MAC 地址，如 "aa:bb:cc:dd:ee:ff"
     */
    public String macAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is read, compared without case; if there is none,
                // the loop ends and "" is returned.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02x prints each byte as two lowercase hex digits, so 0x0A becomes "0a" and
                    // the negative byte -1 becomes "ff".
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * context 为 null 时用 Application
     */
    public String androidId(Context context) {
        Context ctx = context != null ? context : MintsApplication.getContext();
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 没有读取手机状态的权限（或系统不再允许）时为 ""
     */
    @SuppressWarnings("deprecation")
    public String imei() {
        try {
            TelephonyManager manager = (TelephonyManager) MintsApplication.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A missing service gives "" just like a missing ID, and a SecurityException from
            // getDeviceId also ends in "".
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 华为鸿蒙系统的 BuildEx.getOsBrand() 返回 "harmony"
     */
    public boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            // invoke(null) calls the method as a static one; a missing class or method lands in
            // the catch and yields false.
            Object brand = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Exception e) {
            return false;
        }
    }

    public String model() {
        return Build.MODEL;
    }

    public String osVersion() {
        return Build.VERSION.RELEASE;
    }

    public String appVersion() {
        return AppVersionUtils.getVersionName(MintsApplication.getContext());
    }
}
