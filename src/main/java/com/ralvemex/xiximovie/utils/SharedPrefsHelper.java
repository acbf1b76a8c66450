/*
 * Wraps one named private preferences file. Reads go straight to the file, while writes collect in
 * one editor created with the helper and take effect when save() applies them.
 */
package com.ralvemex.xiximovie.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装：
 * SharedPrefsHelper.getInstance(context, "sp_city").putString(key, value).save()
 */
public class SharedPrefsHelper {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private SharedPrefsHelper(SharedPreferences preferences) {
        this.preferences = preferences;
        // There is one editor per helper, so several putString calls before save() are applied
        // together; each getInstance call gets a fresh editor.
        this.editor = preferences.edit();
    }

    /**
     * 每次按传入的 Context 取对应文件，不缓存
     */
    public static SharedPrefsHelper getInstance(Context context, String name) {
        return new SharedPrefsHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 写入要调用 save() 才生效
     */
    public SharedPrefsHelper putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public void save() {
        editor.apply();
    }
}
