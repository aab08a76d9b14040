/*
 * Checks that a password is only ASCII letters and digits, at least one, and stores strings in the
 * private WeiUUSDK preferences.
 */
package com.dalbebex.sdk.util;

import android.content.Context;

public class ApkUtil {
	public static boolean isValidPassword(String password) {
		return password.matches("[A-Za-z0-9]+");
	}

	public static void saveString(Context context, String key, String value) {
		context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
