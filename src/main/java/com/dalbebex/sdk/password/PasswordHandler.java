/*
 * Handles the password-change result messages for PasswordDialog. Every handled code first hides
 * the dialog's loading overlay and then shows a toast. Success also stores the new password and
 * closes the dialog.
 */
package com.dalbebex.sdk.password;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import com.dalbebex.sdk.util.ApkUtil;
import com.dalbebex.sdk.util.ToastDialog;

class PasswordHandler extends Handler {
	final PasswordDialog dialog;
	PasswordHandler(PasswordDialog dialog){
		this.dialog=dialog;
	}
	// 16: success, 15: failure, 17: message text in msg.obj
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 16:
			dialog.hideLoading();
			
			new ToastDialog(dialog.context, "修改密码成功");
			// Encodes the text still in the new-password field as Base64 without padding, then
			// saves it under "dalbebex2".
			String cache_pwd = Base64.encodeToString(
					dialog.newPassword.getText().toString().getBytes(), Base64.NO_PADDING);
			ApkUtil.saveString(dialog.context, "dalbebex2", cache_pwd);
			dialog.dismiss();
			break;
		case 15:
			dialog.hideLoading();
			
			new ToastDialog(dialog.context, "修改密码失败");
			break;
		case 17:
			dialog.hideLoading();
			new ToastDialog(dialog.context, (String) msg.obj);
			break;

		// Other codes are ignored, so the overlay stays visible.
		default:
			break;
		}
	}

}
