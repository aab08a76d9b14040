/*
 * Dialog that, when handleView is called, spans the full window width and grows only as tall as
 * its content.
 */
package com.dalbebex.sdk.password;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class BaseDialog extends Dialog {
	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	protected void handleView() {
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
