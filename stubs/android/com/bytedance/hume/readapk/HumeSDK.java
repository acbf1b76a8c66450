// Stand-in for the Bytedance Hume channel SDK (not served by any registry). The real SDK reads the
// channel written into the installed APK; here the channel comes from the manifest's CHANNEL_NAME
// meta-data, and is "" when there is none.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class HumeSDK {
    @SuppressWarnings("deprecation")
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL_NAME");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
