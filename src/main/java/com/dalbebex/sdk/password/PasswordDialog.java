/*
 * Shows a dialog where the user changes their account password. Creating the dialog shows it at
 * once, which runs onCreate to inflate the layout, bind the views and read stored account values
 * from the "WeiUUSDK" preferences. A confirm click checks the fields, then shows a loading overlay
 * and hands the request plus a PasswordHandler to AccountManager. That handler later gets the
 * result, hides the overlay and reacts. context, newPassword and hideLoading are package-visible
 * so the handler can use them.
 */
package com.dalbebex.sdk.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalbebex.sdk.account.AccountManager;
import com.dalbebex.sdk.resource.ResourceHelper;
import com.dalbebex.sdk.util.ApkUtil;
import com.dalbebex.sdk.util.NetworkUtil;
import com.dalbebex.sdk.util.ToastDialog;

public class PasswordDialog extends BaseDialog implements View.OnClickListener {
	Context context;
	private TextView accountText;
	private ImageView backButton;
	private Button confirmButton;
	private EditText oldPassword;
	EditText newPassword;
	private EditText confirmPassword;
	private LinearLayout waitLayout;
	private SharedPreferences prefs;
	private String savedPassword;
	/**
	 * The handler keeps a reference to this dialog, so results posted to it can update these
	 * views.
	 */
	Handler handler=new PasswordHandler(this);
	public PasswordDialog(Context context) {
		super(context,
				ResourceHelper.getResourceId(context, "style", "DalbebexDialog"));
		this.context = context;
		// Showing from the constructor makes Dialog run onCreate, so the views are bound before
		// the caller gets the instance.
		this.show();
	}

	private void initViews() {
		accountText = findViewById(ResourceHelper.getResourceId(
				context, "id", "dalbebex_user_head"));
		backButton = findViewById(ResourceHelper.getResourceId(
				context, "id", "dalbebex_user_back"));
		confirmButton = findViewById(ResourceHelper.getResourceId(
				context, "id", "dalbebex_comfirm_btn"));
		oldPassword = findViewById(ResourceHelper.getResourceId(
				context, "id", "dalbebex_old_password"));
		newPassword = findViewById(ResourceHelper.getResourceId(
				context, "id", "dalbebex_new_password"));
		confirmPassword = findViewById(ResourceHelper.getResourceId(
				context, "id", "dalbebex_comfirm_password"));

		waitLayout = findViewById(ResourceHelper
				.getResourceId(context, "id", "waitLayout"));

		confirmButton.setOnClickListener(this);

		this.prefs = context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
		// Show the phone number, falling back to the user name
		String username=this.prefs.getString("phoneNUM", "");
		// A stored literal "null" counts as no phone number, the same as an empty value.
		if(TextUtils.isEmpty(username)||username.equals("null"))
			username=this.prefs.getString("username", "");
		accountText.setText("账号：" + username);
		savedPassword = prefs.getString("pwd", "");

		backButton.setOnClickListener(this);

	}


	private void showLoading() {
		waitLayout.setVisibility(View.VISIBLE);
		waitLayout.startAnimation(AnimationUtils.loadAnimation(context,
				ResourceHelper.getResourceId(context, "anim", "loading_animation")));

	}



	/**
	 * Package-private so PasswordHandler can hide the overlay on each result code it handles.
	 */
	final void hideLoading() {
		waitLayout.setVisibility(View.GONE);
	}

	private void requestPasswordChange() {
		// The username comes from preferences, not from the phone number shown in the header. The
		// result arrives later through handler messages, not as a return value.
		AccountManager.getInstance().changePassword(context,this.prefs.getString("username", ""), oldPassword.getText()
				.toString(), newPassword.getText().toString(),handler);
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.dismiss();
	}
	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			// Checks run in order, and the first failure shows a toast and stops. The match check
			// compares untrimmed text, but the length checks trim. For example, "  abcde " in both
			// fields matches, then trims to 5 characters and is rejected as shorter than 6.
			if(TextUtils.isEmpty(oldPassword.getText().toString().trim()))
			{
				new ToastDialog(context, "旧密码不能为空");
			}
			else if(TextUtils.isEmpty(newPassword.getText().toString().trim()))
			{
				new ToastDialog(context, "新密码不能为空");
			}
			else if(!newPassword.getText().toString().equals(confirmPassword.getText().toString()))
			{
				new ToastDialog(context, "输入的两次密码不一致");
			}
			else if(newPassword.getText().toString().trim().length()<6)
			{
				new ToastDialog(context, "密码长度不能小于6位");
			}
			else if(newPassword.getText().toString().trim().length()>16)
			{
				new ToastDialog(context, "密码长度不能大于16位");
			}
			else if (ApkUtil.isValidPassword(newPassword.getText().toString())==false) {
				new ToastDialog(context, "密码包含特殊字符");
			}
			else if(NetworkUtil.isNetworkAvailable(context))
			{
				// The overlay goes up before the request. Only PasswordHandler hides it again, on
				// codes 15, 16 or 17.
				this.showLoading();
				requestPasswordChange();
			}
			else
			{
				new ToastDialog(context, "无网络连接");
			}
		}
		else if (v == backButton) {
			// The back arrow closes the dialog without sending anything.
			this.dismiss();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceHelper.getResourceId(context, "layout",
				"dalbebex_passwrod_new"));
		initViews();
		handleView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


}
