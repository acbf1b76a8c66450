/*
 * Returns a device UUID that is computed once and read back from private preferences on later
 * calls. The first call derives a name-based UUID from ANDROID_ID, so the same ID always yields
 * the same UUID. It falls back to a random UUID when the ID is empty or the known-bad value. The
 * string form is then stored.
 */
package com.ralvemex.xiximovie.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralvemex.xiximovie.MintsApplication;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：首次由 ANDROID_ID 生成（取不到时随机），保存后一直不变，直到应用被卸载
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    // 部分早期设备共用的错误 ANDROID_ID
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    public UUID getDeviceUuid() {
        Context context = MintsApplication.getContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            return UUID.fromString(id);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = !TextUtils.isEmpty(androidId) && !BAD_ANDROID_ID.equals(androidId)
                ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
                : UUID.randomUUID();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate second call already finds the id.
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
        return uuid;
    }
}
