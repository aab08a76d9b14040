package com.dalbebex.sdk.util;

import android.content.Context;

public class ApkUtil {
	public static boolean isValidPassword(String password) {
		return password.matches("[A-Za-z0-9]+");
	}

	public static void saveString(Context context, String key, String value) {
		context.getSharedPreferences("WeiUUSDK", 0).edit().putString(key, value).apply();
	}
}
