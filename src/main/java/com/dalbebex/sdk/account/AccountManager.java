/*
 * Posts a password change to the URL in the dalbebex_account_url string resource on a new thread
 * and answers through the Handler: 16 on HTTP 200, 17 with the error body as text otherwise, 15 on
 * any exception.
 */
package com.dalbebex.sdk.account;

import android.content.Context;
import android.os.Handler;
import com.dalbebex.sdk.resource.ResourceHelper;
import java.net.HttpURLConnection;
import java.net.URL;

public class AccountManager {
	private static final AccountManager instance = new AccountManager();

	public static AccountManager getInstance() {
		return instance;
	}

	public void changePassword(Context context, String username, String oldPassword, String newPassword, Handler handler) {
		String url = context.getString(ResourceHelper.getResourceId(context, "string", "dalbebex_account_url"));
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setDoOutput(true);
				// The three values travel one per line, so a newline inside any of them would
				// shift the fields.
				connection.getOutputStream().write((username + "\n" + oldPassword + "\n" + newPassword).getBytes("UTF-8"));
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
					handler.sendEmptyMessage(16);
				else
					handler.obtainMessage(17, new String(connection.getErrorStream().readAllBytes(), "UTF-8")).sendToTarget();
			} catch (Exception e) {
				handler.sendEmptyMessage(15);
			}
		}).start();
	}
}
