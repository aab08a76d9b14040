/*
 * True when the system reports an active network, whether or not it can actually reach a server.
 */
package com.dalbebex.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
	public static boolean isNetworkAvailable(Context context) {
		return context.getSystemService(ConnectivityManager.class).getActiveNetwork() != null;
	}
}
