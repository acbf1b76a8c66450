/*
 * Holds the current user in a private SharedPreferences file: saveUser writes id, phone, VIP flag
 * and token from a UserBean, and the getters read them back with "" defaults. The prefs are
 * fetched from the application context on every call.
 */
package user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvemex.xiximovie.MintsApplication;
import com.ralvemex.xiximovie.mvp.model.UserBean;

/**
 * 当前用户。数据存在 SharedPreferences 里，每次调用时读写，不在内存中缓存。
 */
public class UserManager {

    private static final String PREFS_FILE = "user_info";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ID_CODE = "idcode";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_VIP = "vip";

    private static final UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MintsApplication.getContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录或刷新得到的用户
     */
    public void saveUser(UserBean user) {
        // A null string passed to putString removes the key, so a bean without idcode or mobile
        // clears those values. The VIP flag is true when expireTime is above 0 or isForever is
        // set; a bean holding only a token stores false.
        SharedPreferences.Editor editor = prefs().edit()
                .putString(KEY_ID_CODE, user.getIdcode())
                .putString(KEY_MOBILE, user.getMobile())
                // 到期时间大于 0 才是会员
                .putBoolean(KEY_VIP, user.getExpireTime() > 0 || user.isForever());
        // 用户信息接口可能不带 token，此时沿用已保存的
        if (!TextUtils.isEmpty(user.getToken())) {
            editor.putString(KEY_TOKEN, user.getToken());
        }
        // apply updates the in-memory prefs at once and writes to disk in the background, so the
        // getters see the new values immediately.
        editor.apply();
    }

    public String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    /**
     * 绑定的手机号，未绑定时为 ""
     */
    public String getMobile() {
        return prefs().getString(KEY_MOBILE, "");
    }

    /**
     * 用户 ID（idcode）
     */
    public String getUserId() {
        return prefs().getString(KEY_ID_CODE, "");
    }

    public void setVip(boolean vip) {
        prefs().edit().putBoolean(KEY_VIP, vip).apply();
    }

    /**
     * 绑定了手机号才算登录（设备登录只有 token）
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getMobile());
    }
}
