/*
 * Keeps the login form's remember flag, phone and password in the private "login" preferences
 * file. The "remember" flag is 1 after recordPassword, and 0 after recordInPassword or when never
 * written. The readers return an empty string when nothing has been saved.
 */
package com.obbetor.lovehouseagent.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 记住密码: the login form's remembered phone and password. */
public class SharePreferencesUtil {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	/** 0 when the password is not remembered. */
	public static int readInPassword(Context context) {
		return preferences(context).getInt("remember", 0);
	}

	public static void recordPassword(Context context) {
		// commit writes to storage before returning, so a read right after sees the new flag.
		preferences(context).edit().putInt("remember", 1).commit();
	}

	public static void recordInPassword(Context context) {
		preferences(context).edit().putInt("remember", 0).commit();
	}

	public static void recordUser(Context context, String userId, String password) {
		// Both strings go in one edit, so they are saved together or not at all.
		preferences(context).edit().putString("userId", userId).putString("password", password).commit();
	}

	public static String readInUserId(Context context) {
		return preferences(context).getString("userId", "");
	}

	public static String readInUserPassword(Context context) {
		return preferences(context).getString("password", "");
	}
}
