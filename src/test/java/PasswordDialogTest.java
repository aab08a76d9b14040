/*
 * Robolectric tests that drive PasswordDialog through its views and read each result from the
 * latest toast: the header, every input error, closing, and a real change against AccountServer.
 * Field initializers run in order, so preferences are seeded before the dialog is built, and each
 * test instance gets a fresh activity and dialog.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import com.dalbebex.sdk.password.PasswordDialog;
import com.dalbebex.sdk.resource.ResourceHelper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {
	Activity activity = Robolectric.setupActivity(Activity.class);
	SharedPreferences prefs = activity.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
	{
		// Must stay above the dialog field, because the header is expected to be set as soon as
		// the dialog is built.
		prefs.edit().putString("phoneNUM", "13800000000").putString("username", "alice").commit();
	}
	PasswordDialog dialog = new PasswordDialog(activity);

	@BeforeClass
	public static void startAccountServer() throws Exception {
		// Started once for the class, and its account map is static, so a password changed in one
		// test stays changed for later tests in the run.
		AccountServer.main(new String[] {"8731", "alice:oldpass1"});
	}

	TextView view(String id) {
		return dialog.findViewById(ResourceHelper.getResourceId(activity, "id", "dalbebex_" + id));
	}

	String confirm(String oldPassword, String newPassword, String again) throws Exception {
		view("old_password").setText(oldPassword);
		view("new_password").setText(newPassword);
		view("comfirm_password").setText(again);
		int toasts = ShadowToast.shownToastCount();
		view("comfirm_btn").performClick();
		// Polls up to 100 times, 50 ms apart, draining the main looper so Handler messages from
		// the worker thread arrive, and stops at the first new toast. If none appears, the older
		// toast text is returned.
		for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void headerShowsPhoneElseUserName() {
		assertEquals("账号：13800000000", view("user_head").getText().toString());
		// The literal text "null" is expected to count as no phone, so the header falls back to
		// the user name.
		prefs.edit().putString("phoneNUM", "null").commit();
		dialog = new PasswordDialog(activity);
		assertEquals("账号：alice", view("user_head").getText().toString());
	}

	@Test
	public void badInputShowsItsMessage() throws Exception {
		// A lone space is expected to count as empty.
		assertEquals("旧密码不能为空", confirm(" ", "abc123", "abc123"));
		assertEquals("新密码不能为空", confirm("a", " ", " "));
		assertEquals("输入的两次密码不一致", confirm("a", "abc123", "abc124"));
		// abc12 has five characters, one under the minimum; the next case has 17, one over 16.
		assertEquals("密码长度不能小于6位", confirm("a", "abc12", "abc12"));
		assertEquals("密码长度不能大于16位", confirm("a", "abcdefgh123456789", "abcdefgh123456789"));
		// The underscore fails the letters-and-digits rule.
		assertEquals("密码包含特殊字符", confirm("a", "abc_123", "abc_123"));
		// Only valid input gets as far as the network check, which now finds no active network.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("无网络连接", confirm("a", "abc123", "abc123"));
	}

	@Test
	public void backImageAndBackKeyClose() {
		dialog.findViewById(ResourceHelper.getResourceId(activity, "id", "dalbebex_user_back")).performClick();
		assertFalse(dialog.isShowing());
		dialog = new PasswordDialog(activity);
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void changeGoesToTheServer() throws Exception {
		// The server answers 403 with its message, which becomes the toast, and the dialog stays
		// open for another try.
		assertEquals("账号或旧密码错误", confirm("wrong", "newpass1", "newpass1"));
		assertTrue(dialog.isShowing());
		assertEquals("修改密码成功", confirm("oldpass1", "newpass1", "newpass1"));
		// The new password is kept locally under dalbebex2 in an encoded form, trailing newline
		// included.
		assertEquals("bmV3cGFzczE\n", prefs.getString("dalbebex2", null));
		assertEquals("newpass1", AccountServer.accounts.get("alice"));
		assertFalse(dialog.isShowing());
	}
}
