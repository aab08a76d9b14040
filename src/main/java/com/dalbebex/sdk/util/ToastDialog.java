/*
 * Creating an instance shows the message as a short toast at once; the object keeps no state.
 */
package com.dalbebex.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastDialog {
	public ToastDialog(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
