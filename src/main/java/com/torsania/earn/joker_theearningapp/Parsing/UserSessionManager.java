/*
 * Keeps the signed-in user's profile and a logged-in flag in the private "RegistrationForm"
 * SharedPreferences file. The constructor opens that file and one editor that every method reuses;
 * each write method stages its values and then commits synchronously, so the data is on disk
 * before it returns. createUserLoginSession fills the profile and sets the flag, getUserDetails
 * and isUserLoggedIn read it back, and the logout methods wipe the whole file.
 */
package com.torsania.earn.joker_theearningapp.Parsing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.torsania.earn.joker_theearningapp.Activity.Login;

import java.util.HashMap;

public class UserSessionManager {


    SharedPreferences pref;

    /**
     * One editor for the object's lifetime, so changes staged by one method and not committed
     * would go out with the next commit.
     */
    SharedPreferences.Editor editor;

    // Context
    Context _context;



    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public static final String KEY_user_code = "user_code";
    public static final String KEY_user_name = "user_name";
    public static final String KEY_user_email = "user_email";
    public static final String KEY_user_password = "user_password";
    public static final String KEY_user_mobile = "user_mobile";
    public static final String KEY_total_earning = "total_earning";
    public static final String KEY_total_points = "total_points";
    public static final String KEY_total_withdraw = "total_withdraw";
    public static final String KEY_user_referrel_code = "user_referrel_code";
    /**
     * The constant is named today_point but the stored key is "today_points", matching the JSON
     * key.
     */
    public static final String KEY_today_point = "today_points";


    // Sharedpref file name
    private static final String PREFER_NAME = "RegistrationForm";

    // All Shared Preferences Keys
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";


    // Constructor
    public UserSessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();


    }

    public void createUserLoginSession(String user_code, String user_name, String user_email, String user_password, String user_mobile, String total_points, String today_point, String total_earning, String total_withdraw, String user_referrel_code) {
        Log.e("createUserLoginSession", "createUserLoginSession");

        editor.putString(KEY_user_code, user_code);
        editor.putString(KEY_user_name, user_name);
        editor.putString(KEY_user_email, user_email);
        // The password argument is not stored: any saved password is removed, so getUserDetails
        // reports null for it right after this call.
        editor.remove(KEY_user_password);
        editor.putString(KEY_user_mobile, user_mobile);
        editor.putString(KEY_total_points, total_points);
        editor.putString(KEY_today_point, today_point);
        editor.putString(KEY_total_earning, total_earning);
        editor.putString(KEY_total_withdraw, total_withdraw);
        editor.putString(KEY_user_referrel_code, user_referrel_code);
        // Profile and flag go out in the one commit below, so the flag is never saved without the
        // profile.
        editor.putBoolean(IS_USER_LOGIN, true);

        editor.commit();

    }

    /**
     * Overwrites only the user code; the logged-in flag and the other profile entries stay as they
     * were.
     */
    public void UserLoginSession(String user_code) {
        Log.e("UserLoginSession", "UserLoginSession");

        editor.putString(KEY_user_code, user_code);

        editor.commit();

    }

    /**
     * Builds a fresh map on each call; a key never saved maps to null rather than being absent, so
     * callers always get all ten keys.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();

        user.put(KEY_user_code, pref.getString(KEY_user_code, null));
        user.put(KEY_user_name, pref.getString(KEY_user_name, null));
        user.put(KEY_user_email, pref.getString(KEY_user_email, null));
        user.put(KEY_user_password, pref.getString(KEY_user_password, null));
        user.put(KEY_user_mobile, pref.getString(KEY_user_mobile, null));
        user.put(KEY_total_earning, pref.getString(KEY_total_earning, null));
        user.put(KEY_total_points, pref.getString(KEY_total_points, null));
        user.put(KEY_total_withdraw, pref.getString(KEY_total_withdraw, null));
        user.put(KEY_today_point, pref.getString(KEY_today_point, null));
        user.put(KEY_user_referrel_code, pref.getString(KEY_user_referrel_code, null));

        return user;
    }



    /**
     * Clear session details
     */


    public void logoutUser1() {
        // Clearing all user data from Shared Preferences
        editor.clear();
        // clear removes every key, login flag included, and commit applies it at once; unlike
        // logoutUser this opens no screen.
        editor.commit();


    }


    public void logoutUser() {
        // Clearing all user data from Shared Preferences
        editor.clear();
        // The file is wiped before Login starts, so isUserLoggedIn already reads false there;
        // NEW_TASK lets a non-Activity context start it and, with CLEAR_TASK, drops every existing
        // Activity.
        editor.commit();

        // Starting Login Activity
        Intent i = new Intent(_context, Login.class);

        // Start in a new task and clear all existing Activities
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Staring Login Activity
        _context.startActivity(i);
    }


    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isUserLoggedIn() {
        // Defaults to false when the flag was never written or the file was cleared.
        return pref.getBoolean(IS_USER_LOGIN, false);
    }
}
