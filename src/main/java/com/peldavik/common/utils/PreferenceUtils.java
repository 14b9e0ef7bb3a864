/*
 * A singleton over one private SharedPreferences file. The file holds the signed-in account's ids,
 * token, credentials and profile fields, a permission flag, and a device list encoded with Gson.
 * Getters read with fixed defaults, and setters write with apply, so the next read sees the change
 * at once while the disk write happens in the background. clearPref wipes every key together,
 * which is how exit resets the signed-in state.
 */
package com.peldavik.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldavik.social_admin.bean.MasterDoor;

/**
 * 本地保存的登录信息（SharedPreferences）。字符串没有保存时返回 ""，id 没有保存时返回 0。
 */
public class PreferenceUtils {

    /**
     * Renaming the file or any key below makes values already saved on devices unreachable.
     */
    private static final String PREF_NAME = "social_admin";

    private static final String KEY_SOCIAL_ID = "social_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_ACCOUNT = "user_account";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_PHOTO = "photo";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_SEX = "sex";
    private static final String KEY_JOB = "job";
    private static final String KEY_SOCIAL_ADMIN_NUMBER = "social_admin_number";
    private static final String KEY_AREA = "area";
    private static final String KEY_DOOR_PASSWORD = "door_password";
    private static final String KEY_USER_ACCOUNT_AUTHORITY = "user_account_authority";
    private static final String KEY_MY_DEVICES = "my_devices";

    /**
     * Rebuilt whenever a different Application context is passed in.
     */
    private static PreferenceUtils sInstance;

    private final Context mContext;
    private final SharedPreferences mPref;

    private PreferenceUtils(Context context) {
        mContext = context;
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so threads calling it together share one instance. Holding the application
     * context instead of the caller's keeps no activity alive.
     */
    public static synchronized PreferenceUtils getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // 应用重新创建时换成新的 Application
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new PreferenceUtils(appContext);
        }
        return sInstance;
    }

    /**
     * Public, so any key can be read, including the JSON one. A missing key gives "" rather than
     * null, and a setter given null removes the key, so the read then gives "" too.
     */
    public String getString(String key) {
        return mPref.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply returns before the write reaches disk; the in-memory value changes at once.
        mPref.edit().putString(key, value).apply();
    }

    public int getSocialId() {
        // Returns 0 both when nothing is stored and when 0 was saved, so callers can't tell the
        // two apart.
        return mPref.getInt(KEY_SOCIAL_ID, 0);
    }

    public void setSocialId(int socialId) {
        mPref.edit().putInt(KEY_SOCIAL_ID, socialId).apply();
    }

    public int getUserId() {
        return mPref.getInt(KEY_USER_ID, 0);
    }

    public void setUserId(int userId) {
        mPref.edit().putInt(KEY_USER_ID, userId).apply();
    }

    public String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public void setUserToken(String token) {
        putString(KEY_USER_TOKEN, token);
    }

    public String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public void setUserAccount(String account) {
        putString(KEY_USER_ACCOUNT, account);
    }

    public String getUserPassword() {
        return getString(KEY_USER_PASSWORD);
    }

    public void setUserPassword(String password) {
        putString(KEY_USER_PASSWORD, password);
    }

    public String getPhoto() {
        return getString(KEY_PHOTO);
    }

    public void setPhoto(String photo) {
        putString(KEY_PHOTO, photo);
    }

    public String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public String getSex() {
        return getString(KEY_SEX);
    }

    public void setSex(String sex) {
        putString(KEY_SEX, sex);
    }

    public String getJob() {
        return getString(KEY_JOB);
    }

    public void setJob(String job) {
        putString(KEY_JOB, job);
    }

    public String getSocialAdminNumber() {
        return getString(KEY_SOCIAL_ADMIN_NUMBER);
    }

    public void setSocialAdminNumber(String socialAdminNumber) {
        putString(KEY_SOCIAL_ADMIN_NUMBER, socialAdminNumber);
    }

    public String getArea() {
        return getString(KEY_AREA);
    }

    public void setArea(String area) {
        putString(KEY_AREA, area);
    }

    public String getDoorPassword() {
        return getString(KEY_DOOR_PASSWORD);
    }

    public void setDoorPassword(String doorPassword) {
        putString(KEY_DOOR_PASSWORD, doorPassword);
    }

    /**
     * 是否有报修管理（分配）权限
     */
    public boolean isUserAccountAuthority() {
        // False when never set.
        return mPref.getBoolean(KEY_USER_ACCOUNT_AUTHORITY, false);
    }

    public void setUserAccountAuthority(boolean authority) {
        mPref.edit().putBoolean(KEY_USER_ACCOUNT_AUTHORITY, authority).apply();
    }

    /**
     * 门禁设备列表，以 json 保存
     */
    public void setMyDevices(MasterDoor masterDoor) {
        // Gson encodes the whole object; a null masterDoor is stored as the text "null".
        putString(KEY_MY_DEVICES, new Gson().toJson(masterDoor));
    }

    /**
     * 没有保存过时返回 null
     */
    public MasterDoor getMyDevices() {
        String json = getString(KEY_MY_DEVICES);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson reads the text "null" back as null, so a saved null also returns null; text that
        // isn't valid JSON for MasterDoor makes Gson throw.
        return new Gson().fromJson(json, MasterDoor.class);
    }

    public void clearPref() {
        // Removes every key in the file, including the device list and the permission flag, not
        // just the login token.
        mPref.edit().clear().apply();
    }
}
