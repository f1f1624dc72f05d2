/*
 * Keeps the signed-in member's session in the private "user" SharedPreferences file, reached
 * afresh on each call through sp(), behind one shared instance. bindUser writes a login reply, and
 * the getters return defaults when a key is absent. logout clears everything except the privacy
 * consent and posts LoginEvent(false) on EventBus. A session counts as signed in only while the
 * stored KEY string is non-empty.
 */
package com.zr.noodle.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.agility.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zr.noodle.bean.MemberInfo;
import com.zr.noodle.db.MemberDbManager;
import com.zr.noodle.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * The signed-in session, kept in preferences so that it survives a restart.
 */
public class AppDataUtils {
    private static final String KEY = "KEY";
    private static final String MEMBER_ID = "MEMBER_ID";
    private static final String MEMBER_TYPE = "MEMBER_TYPE";
    private static final String IS_DEPOT = "IS_DEPOT";
    private static final String IS_STAFF = "IS_STAFF";
    private static final String PHONE = "PHONE";
    private static final String PURCHASE_TYPE = "PURCHASE_TYPE";
    private static final String VERIFY_STATE = "VERIFY_STATE";
    private static final String SERVER_PHONE = "SERVER_PHONE";
    private static final String HEAD = "HEAD";
    private static final String USER_NAME = "USER_NAME";
    private static final String PUSH_KEY = "PUSH_KEY";
    private static final String PRIVACY = "PRIVACY";

    /**
     * Eagerly created singleton; all session state lives in the preferences file, not in this
     * object.
     */
    private static final AppDataUtils INSTANCE = new AppDataUtils();

    public static AppDataUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return Utils.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Starts the push and crash-report SDKs, once the user agreed to the privacy policy.
     */
    public void initThird() {
        JPushInterface.init(Utils.getContext());
        CrashReport.initCrashReport(Utils.getContext());
    }

    public boolean isLogin() {
        // An empty key and an absent key both mean signed out, since getCurrentKey returns "" by
        // default.
        return !TextUtils.isEmpty(getCurrentKey());
    }

    /**
     * Takes the session from a login or registration reply and keeps the account for switching.
     */
    public void bindUser(MemberInfo info) {
        // A reply with a null or empty token leaves the stored key untouched instead of clearing
        // it.
        if (!TextUtils.isEmpty(info.getAccessToken())) {
            setCurrentKey(info.getAccessToken());
        }
        // These fields are overwritten on every call. A null string removes its entry, so that
        // getter falls back to "".
        sp().edit().putString(MEMBER_ID, info.getUserId())
                .putInt(MEMBER_TYPE, info.getMemberType())
                .putInt(IS_DEPOT, info.getIsDepot())
                .putInt(IS_STAFF, info.getIsStaff())
                .putInt(PURCHASE_TYPE, info.getPurchaseType())
                .putInt(VERIFY_STATE, info.getVerifyState())
                .putString(HEAD, info.getHeader())
                .putString(USER_NAME, info.getUserName())
                .putString(PUSH_KEY, info.getPushKey())
                .apply();
        // As with the token, an empty phone keeps the stored one.
        if (!TextUtils.isEmpty(info.getPhone())) {
            setCurrentPhone(info.getPhone());
        }
        // apply updates the in-memory preferences at once, so this reads the key just set, or the
        // earlier one when the reply had none. The saved account therefore carries the token
        // actually in use.
        info.setAccessToken(getCurrentKey());
        MemberDbManager.getInstance().add2Member(info);
    }

    /**
     * Ends the session, keeping the privacy consent, and sends the user back to login. Safe off
     * the main thread.
     */
    public synchronized void logout() {
        boolean privacy = getPrivacy();
        // The consent is read before the clear so it can be written back. commit writes
        // synchronously, so the cleared state is on disk before the LoginEvent is posted.
        sp().edit().clear().putBoolean(PRIVACY, privacy).commit();
        EventBus.getDefault().post(new LoginEvent(false));
    }

    public String getCurrentKey() {
        return sp().getString(KEY, "");
    }

    public void setCurrentKey(String key) {
        sp().edit().putString(KEY, key).apply();
    }

    public String getCurrentMemberId() {
        return sp().getString(MEMBER_ID, "");
    }

    public int getCurrentMemberType() {
        // With nothing stored, the member type reads as 2, while the flag and state getters below
        // read as 0.
        return sp().getInt(MEMBER_TYPE, 2);
    }

    public int getCurrentIsDepot() {
        return sp().getInt(IS_DEPOT, 0);
    }

    public int getCurrentIsStaff() {
        return sp().getInt(IS_STAFF, 0);
    }

    public void setCurrentIsStaff(int isStaff) {
        sp().edit().putInt(IS_STAFF, isStaff).apply();
    }

    public String getCurrentPhone() {
        return sp().getString(PHONE, "");
    }

    public void setCurrentPhone(String phone) {
        sp().edit().putString(PHONE, phone).apply();
    }

    public int getCurrentPurchaseType() {
        return sp().getInt(PURCHASE_TYPE, 0);
    }

    public void setCurrentPurchaseType(int purchaseType) {
        sp().edit().putInt(PURCHASE_TYPE, purchaseType).apply();
    }

    public int getCurrentVerifyState() {
        return sp().getInt(VERIFY_STATE, 0);
    }

    public void setCurrentVerifyState(int verifyState) {
        sp().edit().putInt(VERIFY_STATE, verifyState).apply();
    }

    public String getCurrentServerPhone() {
        return sp().getString(SERVER_PHONE, "");
    }

    public void setCurrentServerPhone(String phone) {
        sp().edit().putString(SERVER_PHONE, phone).apply();
    }

    public String getCurrentHead() {
        return sp().getString(HEAD, "");
    }

    public String getCurrentUserName() {
        return sp().getString(USER_NAME, "");
    }

    public String getCurrentPushKey() {
        return sp().getString(PUSH_KEY, "");
    }

    public boolean getPrivacy() {
        // Reads false until setPrivacy(true) has been stored; logout carries this value over.
        return sp().getBoolean(PRIVACY, false);
    }

    public void setPrivacy(boolean privacy) {
        sp().edit().putBoolean(PRIVACY, privacy).apply();
    }
}
