/*
 * Wraps one private SharedPreferences file that holds the session. userLogin writes all five
 * values in one edit. isLoggedIn and getUserId read the user id back, getAddOrSell reads any key
 * by name, and logout clears the whole file. Being logged in means only that the user id key is
 * present.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's session: the user id and the values the login returned, under the
 * keys the screens read them by.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "bxlcrm_session";
    private static final String KEY_USER_ID = "USERm_ID";

    private static SharedPrefManager mInstance;
    private Context mCtx;

    private SharedPrefManager(Context context) {
        // Kept as the application context because the singleton outlives the activity that first
        // asks for it.
        mCtx = context.getApplicationContext();
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    private SharedPreferences preferences() {
        return mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public void userLogin(String userId, String loginId, String companyId, String employeeId, String loginDateTime) {
        // apply writes to disk asynchronously, but the in-memory preferences hold the values at
        // once. So isLoggedIn is already true right after userLogin.
        preferences().edit()
                .putString(KEY_USER_ID, userId)
                .putString("USERm_LGN_ID", loginId)
                .putString("COMPANY_ID", companyId)
                .putString("EMPLYm_ID", employeeId)
                .putString("Login_Date_Time", loginDateTime)
                .apply();
    }

    public boolean isLoggedIn() {
        return getUserId() != null;
    }

    public String getUserId() {
        return preferences().getString(KEY_USER_ID, null);
    }

    public String getAddOrSell(String key) {
        return preferences().getString(key, null);
    }

    public void logout() {
        preferences().edit().clear().apply();
    }
}
