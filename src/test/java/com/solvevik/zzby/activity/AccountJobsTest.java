/*
 * Drives the app's account screens under Robolectric against the local ZzbyServer that
 * TestServer.ensure() starts, opening each activity, typing into its fields, clicking, and
 * following the intents it starts. Helpers create fresh accounts through RegPresenter, open
 * whichever activity the previous one started, and poll with TestServer.waitFor until the
 * asynchronous Volley answers are delivered on the main looper. Tests share state through
 * App.getInstance() and the static Volley queue, so each test sets up what it needs, and the
 * @After hook cancels calls still pending. Random phones and nicknames keep one test's accounts
 * apart from another's and from the server's existing account 13800000001.
 */
package com.solvevik.zzby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.mvp.bean.RegBean;
import com.solvevik.zzby.mvp.presenter.RegPresenter;
import com.solvevik.zzby.mvp.view.IRegView;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, third-party sign-in and binding, registration, passwords, personal details, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        // Runs after every test, so an answer still in flight is cancelled instead of being
        // delivered into the next test's activities.
        TestServer.quiet();
    }

    static {
        // Runs when the class loads, before any test reads the server settings. ensure() returns
        // at once if another test class has already started the server.
        TestServer.ensure();
    }

    /**
     * The generator is unseeded, so each run picks different phones and nicknames.
     */
    private static final Random RANDOM = new Random();

    private static String newPhone() {
        // "137" followed by nextInt(100000000) padded with zeros to eight digits gives an
        // eleven-digit phone; for example, 42 becomes 13700000042.
        return String.format("137%08d", RANDOM.nextInt(100000000));
    }

    private static String newNick() {
        // The "n" prefix keeps the nickname from being all digits, the case that
        // LoginEntranceActivity asks the user to change.
        return "n" + RANDOM.nextInt(1000000);
    }

    /** A fresh account made by the app's own registration call. */
    private static void register(String phone, String nick, String pwd) throws Exception {
        // Anonymous callbacks can capture only effectively final locals, so a one-element array
        // carries the outcome; null means no answer yet.
        final String[] answer = {null};
        new RegPresenter(new IRegView() {
            @Override
            public void onRegSucceed(RegBean regBean) {
                // Success is recorded as "ok" so one assertEquals covers both paths, and a failure
                // shows the server's message in the assertion.
                answer[0] = "ok";
            }

            @Override
            public void onFail(String msg) {
                answer[0] = msg;
            }
        }).getNetworkData(Tools.getParameterMap(new String[]{"UserName", "nickname", "password"},
                new String[]{Tools.encryptionPWD(phone), nick, pwd}));
        // Idling the main looper lets the presenter's Volley callback run; the wait fails after
        // ten seconds if neither callback fires.
        TestServer.waitFor(() -> answer[0] != null);
        assertEquals("ok", answer[0]);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Also reads EditText fields, since EditText extends TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> expected) throws Exception {
        // Peeking leaves the intent in place until getNextStartedActivity takes it, so a later
        // next() on the same activity sees the following intent rather than this one.
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Only the component's class name is compared, because the started intent names its target
        // that way.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so calls made
        // while starting begin at once. A null intent leaves Robolectric to supply a default one.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Accepts the latest dialog, the confirmation shown before a code is sent or the cache is
     * cleared.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Logs in on LoginActivity's form, which then opens the main screen. */
    private static LoginActivity login(String phone, String pwd) throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.email, phone);
        type(a, R.id.password, pwd);
        a.findViewById(R.id.email_sign_in_button).performClick();
        // LoginActivity finishes once the login answer arrives, so by then the main screen has
        // been started.
        TestServer.waitFor(a::isFinishing);
        // A login from this form must open the main screen with flag "default".
        assertEquals("default", next(a, ZzbyMainActivity.class).getStringExtra("flag"));
        return a;
    }

    @Test
    public void loginKeepsTheMemberAndTheTypedPassword() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        a.findViewById(R.id.email_sign_in_button).performClick();
        // An empty form is refused with a toast that is checked on the spot, without waiting for
        // the server.
        assertEquals(a.getString(R.string.error_null_phone), ShadowToast.getTextOfLatestToast());
        type(a, R.id.email, "13800000001");
        type(a, R.id.password, "654321");
        a.findViewById(R.id.email_sign_in_button).performClick();
        // A wrong password for the existing account gets the server's error toast, and no member
        // id is stored.
        TestServer.waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
        assertEquals("", App.getInstance().getMemberID());

        App.getInstance().setOpenID("qq_demo"); // an earlier QQ sign-in, which auto re-login would prefer
        login("13800000001", "123456");
        // The member id and nickname come from the server's record for that phone, while the
        // stored password is the one typed.
        assertEquals("1025", App.getInstance().getMemberID());
        assertEquals("老张", App.getInstance().getNickName());
        assertEquals("123456", App.getInstance().getPWD());
        // A password login clears the openid set above, so the earlier QQ sign-in is not reused.
        assertEquals("", App.getInstance().getOpenID());
    }

    /** LoginEntranceActivity asks an all-digit nickname to be changed first; a taken one blocks the login. */
    @Test
    public void loginEntranceFixesAnAllDigitNickname() throws Exception {
        String phone = newPhone(), nick = newNick();
        // Using the phone as the nickname makes the nickname all digits.
        register(phone, phone, "pass123");
        LoginActivity login = open(LoginActivity.class, null);
        // This radio button leads to LoginEntranceActivity instead of logging in on this screen.
        login.findViewById(R.id.radio_btn_login).performClick();
        LoginEntranceActivity a = open(LoginEntranceActivity.class, next(login, LoginEntranceActivity.class));
        type(a, R.id.email, phone);
        // The nickname row appears only after the lookup triggered by the typed phone finds an
        // all-digit nickname.
        TestServer.waitFor(() -> a.findViewById(R.id.ll_nick_layout).isShown());
        type(a, R.id.password, "pass123");
        a.findViewById(R.id.email_sign_in_button).performClick();
        // With the nickname row still blank, the sign-in is refused locally.
        assertEquals("昵称不能为空!", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ed_nick, "老张");
        // Moving focus to the password field runs the nickname check; a nickname already in use
        // disables the button.
        a.findViewById(R.id.password).requestFocus();
        TestServer.waitFor(() -> !a.findViewById(R.id.email_sign_in_button).isEnabled());
        assertEquals("该昵称已被使用,请重新输入！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_nick, nick);
        // The password field still has focus from the first check. Focus therefore goes to email
        // first; requesting focus on the focused view again would change nothing and would not run
        // the check.
        a.findViewById(R.id.email).requestFocus();
        a.findViewById(R.id.password).requestFocus();
        TestServer.waitFor(() -> a.findViewById(R.id.email_sign_in_button).isEnabled());
        a.findViewById(R.id.email_sign_in_button).performClick();
        TestServer.waitFor(a::isFinishing);
        // The nickname typed on this screen is the one stored after login.
        assertEquals(nick, App.getInstance().getNickName());
        assertEquals("pass123", App.getInstance().getPWD());
    }

    /** A new QQ user binds a phone and is signed in; the next QQ sign-in goes straight in. */
    @Test
    public void qqSignInBindsANewUserThenLogsIn() throws Exception {
        // A random openid makes each run a QQ user the server has not seen.
        String openId = "qq_" + RANDOM.nextInt(1000000), phone = newPhone();
        // The QQ sign-in reports this openid, as the extras checked below show. It is cleared in
        // finally so that later tests do not get it.
        System.setProperty("zzby.qq.openid", openId);
        try {
            LoginActivity login = open(LoginActivity.class, null);
            login.findViewById(R.id.iv_qq).performClick();
            Intent fill = next(login, FillInInformationFirstActivity.class);
            // An unknown openid leads to the fill-in screens, tagged QQID.
            assertEquals("QQID", fill.getStringExtra("type"));
            assertEquals(openId, fill.getStringExtra("openID"));

            FillInInformationFirstActivity first = open(FillInInformationFirstActivity.class, fill);
            type(first, R.id.et_phone, phone);
            first.findViewById(R.id.btn_next).performClick();
            // The phone screen asks for confirmation before it sends the code.
            confirm();
            Intent second = next(first, FillInInformationActivity.class);
            FillInInformationActivity b = open(FillInInformationActivity.class, second);
            type(b, R.id.et_code, "x");
            b.findViewById(R.id.btn_next).performClick();
            // A wrong code is refused locally.
            assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
            // The intent carries the code that was sent, so the test types exactly that code.
            type(b, R.id.et_code, second.getStringExtra("code_number"));
            b.findViewById(R.id.btn_next).performClick();
            TestServer.waitFor(b::isFinishing);
            next(b, ZzbyMainActivity.class);
            assertEquals(phone, App.getInstance().getPhone());
            // The account created by binding stores 123456 as its password.
            assertEquals("123456", App.getInstance().getPWD());
            assertEquals(openId, App.getInstance().getOpenID());

            // Clearing the member id makes the second QQ sign-in a fresh login and not a session
            // that is still open.
            App.getInstance().setMemberID("");
            LoginActivity again = open(LoginActivity.class, null);
            again.findViewById(R.id.iv_qq).performClick();
            // A known openid skips the fill-in screens and goes straight to the main screen.
            TestServer.waitFor(again::isFinishing);
            Intent main = next(again, ZzbyMainActivity.class);
            assertEquals("QQID", App.getInstance().getLoginType());
            assertFalse(App.getInstance().getMemberID().isEmpty());
            assertEquals("123456", App.getInstance().getPWD());

            // The main screen's auto re-login, now and at the next start, signs the same member in through QQ.
            String nick = App.getInstance().getNickName();
            // The first intent is the one LoginActivity started; the second is a cold start that
            // carries only flag "default".
            for (Intent launch : new Intent[]{main, new Intent().putExtra("flag", "default")}) {
                // Blanking the nickname lets a refilled nickname prove that the re-login was
                // answered.
                App.getInstance().setNickName("");
                ZzbyMainActivity m = open(ZzbyMainActivity.class, launch);
                // The wait ends on either outcome, so a failed re-login shows at the next
                // assertion instead of as a timeout.
                TestServer.waitFor(() -> ShadowToast.showedToast("登录失败") || !App.getInstance().getNickName().isEmpty());
                assertFalse(ShadowToast.showedToast("登录失败"));
                m.findViewById(R.id.rb_bottombar_me).performClick();
                // The "me" tab shows the nickname that the re-login brought back.
                TestServer.waitFor(() -> nick.equals(text(m, R.id.tv_me_name)));
            }
            // The openid survives both re-logins.
            assertEquals(openId, App.getInstance().getOpenID());
        } finally {
            System.clearProperty("zzby.qq.openid");
        }
    }

    /** WeChat answers through WXEntryActivity; LoginActivity trades the code for an openid on resuming. */
    @Test
    public void weChatSignInAsksAnUnknownUserToBind() throws Exception {
        // A random code keeps each run's WeChat user unknown to the server.
        String code = "c" + RANDOM.nextInt(1000000);
        System.setProperty("zzby.wx.code", code);
        try {
            // The controller is kept so that LoginActivity can later be paused and resumed.
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            LoginActivity login = controller.get();
            login.findViewById(R.id.iv_weixin).performClick();
            // Opening WXEntryActivity delivers the WeChat answer; LoginActivity handles it only on
            // resuming, hence the pause and resume that follow.
            open(WXEntryActivity.class, next(login, WXEntryActivity.class));
            controller.pause().resume();
            Intent fill = next(login, FillInInformationFirstActivity.class);
            assertEquals("WXID", fill.getStringExtra("type"));
            // The openid is derived from the code; for example, code "c42" gives openid "wx_c42".
            assertEquals("wx_" + code, fill.getStringExtra("openID"));
        } finally {
            System.clearProperty("zzby.wx.code");
        }
    }

    /** Nickname, phone, SMS code, password, result, then a login with the new account. */
    @Test
    public void registrationRunsThroughItsFourSteps() throws Exception {
        String phone = newPhone(), nick = newNick();
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.radio_btn_register).performClick();
        RegisterNickActivity a = open(RegisterNickActivity.class, next(login, RegisterNickActivity.class));
        type(a, R.id.et_name, "老张");
        // A nickname already in use shows the "exists" row and keeps Next disabled.
        TestServer.waitFor(() -> a.findViewById(R.id.ll_exists).isShown());
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        type(a, R.id.et_name, nick);
        // A free nickname enables Next once the check is answered.
        TestServer.waitFor(() -> a.findViewById(R.id.btn_next).isEnabled());
        a.findViewById(R.id.btn_next).performClick();

        RegisterPhoneActivity b = open(RegisterPhoneActivity.class, next(a, RegisterPhoneActivity.class));
        type(b, R.id.et_phone, "13800000001");
        b.findViewById(R.id.btn_next).performClick();
        confirm();
        // The existing account's phone is refused by the server after the confirmation.
        TestServer.waitFor(() -> ShadowToast.showedToast("该手机号已注册"));
        type(b, R.id.et_phone, phone);
        b.findViewById(R.id.btn_next).performClick();
        confirm();
        // The intent is kept for its code_number extra, the code that was sent.
        Intent toCode = next(b, RegisterGetCodeActivity.class);

        RegisterGetCodeActivity c = open(RegisterGetCodeActivity.class, toCode);
        type(c, R.id.et_code, "000000x");
        c.findViewById(R.id.btn_next).performClick();
        // The mismatched code is refused locally.
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_code, toCode.getStringExtra("code_number"));
        c.findViewById(R.id.btn_next).performClick();

        RegisterSetPasswordActivity d = open(RegisterSetPasswordActivity.class, next(c, RegisterSetPasswordActivity.class));
        type(d, R.id.et_new_password, "pass123");
        type(d, R.id.et_notarize, "pass124");
        d.findViewById(R.id.btn_next).performClick();
        // Mismatched passwords are refused before anything is sent.
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_notarize, "pass123");
        d.findViewById(R.id.btn_next).performClick();
        RegisterResultActivity e = open(RegisterResultActivity.class, next(d, RegisterResultActivity.class));
        e.findViewById(R.id.btn_result).performClick();
        // The result screen returns to LoginActivity.
        next(e, LoginActivity.class);

        // The new account logs in, and its nickname is the one chosen in the first step.
        login(phone, "pass123");
        assertEquals(nick, App.getInstance().getNickName());
    }

    /** LoginActivity's own registration form: the code it was sent, then the account. */
    @Test
    public void loginActivityRegistersInline() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.register_phone, newPhone());
        type(a, R.id.register_nickname, newNick());
        type(a, R.id.register_password, "pass123");
        a.findViewById(R.id.tv_send_code).performClick();
        // The activity's private code field is set only when the send-code answer arrives, so a
        // non-null value signals that answer.
        TestServer.waitFor(() -> ReflectionHelpers.getField(a, "code") != null);
        type(a, R.id.et_code, "x");
        a.findViewById(R.id.btn_register).performClick();
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_code, ReflectionHelpers.<String>getField(a, "code"));
        a.findViewById(R.id.btn_register).performClick();
        // A correct code together with the form's fields registers the account and opens the
        // result screen.
        next(a, RegisterResultActivity.class);
    }

    /** From LoginActivity the forgotten-password screen sends the code itself; the new password logs in. */
    @Test
    public void forgottenPasswordIsResetFromLoginActivity() throws Exception {
        String phone = newPhone();
        register(phone, newNick(), "pass123");
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class));
        a.findViewById(R.id.tv_send_code).performClick();
        // Without a phone number, no code is sent.
        assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_send_code).performClick();
        TestServer.waitFor(() -> ReflectionHelpers.getField(a, "code") != null);
        // The send button stays disabled after a code has been sent.
        assertFalse(a.findViewById(R.id.tv_send_code).isEnabled());
        type(a, R.id.forget_et_code, "x");
        a.findViewById(R.id.btn_forget).performClick();
        // This screen's wording differs from the registration screens' "验证码错误！".
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.forget_et_code, ReflectionHelpers.<String>getField(a, "code"));
        a.findViewById(R.id.btn_forget).performClick();

        ResetPasswordActivity b = open(ResetPasswordActivity.class, next(a, ResetPasswordActivity.class));
        type(b, R.id.et_new_password, "reset99");
        type(b, R.id.et_notarize, "reset99");
        b.findViewById(R.id.btn_reset).performClick();
        ResetPasswordResultActivity c = open(ResetPasswordResultActivity.class, next(b, ResetPasswordResultActivity.class));
        c.findViewById(R.id.btn_result).performClick();
        next(c, LoginActivity.class);
        // The reset password, not the old one, now logs in.
        login(phone, "reset99");
    }

    /** The old password is the one typed at login; the new one is kept and logs in. */
    @Test
    public void passwordIsChangedFromPersonalDetails() throws Exception {
        String phone = newPhone();
        register(phone, newNick(), "pass123");
        login(phone, "pass123");
        // No intent is needed; the screen reads the logged-in member from App.
        PersonalMessageActivity p = open(PersonalMessageActivity.class, null);
        p.findViewById(R.id.ll_pwd).performClick();
        ModifyPassWordActivity a = open(ModifyPassWordActivity.class, next(p, ModifyPassWordActivity.class));
        type(a, R.id.et_password, "pass124");
        a.findViewById(R.id.btn_next).performClick();
        // The wrong old password is refused on the spot, compared with the password stored at
        // login.
        assertEquals("原始密码不正确！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password, "pass123");
        a.findViewById(R.id.btn_next).performClick();

        ModifyPassWordSecondActivity b = open(ModifyPassWordSecondActivity.class, next(a, ModifyPassWordSecondActivity.class));
        type(b, R.id.et_new_password, "changed1");
        type(b, R.id.et_notarize, "changed1");
        b.findViewById(R.id.btn_reset).performClick();
        next(b, ResetPasswordResultActivity.class);
        // The password stored in App is updated to the new one.
        assertEquals("changed1", App.getInstance().getPWD());
        login(phone, "changed1");
    }

    /**
     * Opens a row's edit dialog. When text is given it fills the dialog's et_name field; null
     * suits dialogs without that field, such as the one for sex.
     */
    private static Dialog edit(Activity a, int row, String text) {
        a.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.et_name)).setText(text);
        }
        return dialog;
    }

    /** Nickname (a taken one refused), sex, signature and avatar are saved; log off clears the member. */
    @Test
    public void personalDetailsAreChanged() throws Exception {
        String phone = newPhone(), nick = newNick();
        register(phone, newNick(), "pass123");
        login(phone, "pass123");
        PersonalMessageActivity a = open(PersonalMessageActivity.class, null);
        // The password row shows the password stored at login.
        assertEquals("pass123", text(a, R.id.tv_pwd));

        // A nickname already in use is refused by the server, and the refusal is shown as a toast.
        edit(a, R.id.ll_nick, "老张").findViewById(R.id.btn_ok).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast("该昵称已被使用,请重新输入！"));
        edit(a, R.id.ll_nick, nick).findViewById(R.id.btn_ok).performClick();
        // The row updates only after the server accepts the new nickname.
        TestServer.waitFor(() -> text(a, R.id.tv_nick).equals(nick));
        assertEquals(nick, App.getInstance().getNickName());

        Dialog sex = edit(a, R.id.ll_sex, null);
        sex.findViewById(R.id.sex_woman).performClick();
        sex.findViewById(R.id.btn_ok).performClick();
        // The dialog closes once the save is answered.
        TestServer.waitFor(() -> !sex.isShowing());
        assertEquals("女", text(a, R.id.tv_sex));
        // Choosing woman stores "1" as the sex.
        assertEquals("1", App.getInstance().getUserSex());
        // A choice left by a cancelled dialog is not what the next one sends.
        Dialog cancelled = edit(a, R.id.ll_sex, null);
        cancelled.findViewById(R.id.sex_boy).performClick();
        cancelled.findViewById(R.id.btn_cancel).performClick();
        Dialog untouched = edit(a, R.id.ll_sex, null);
        untouched.findViewById(R.id.btn_ok).performClick();
        TestServer.waitFor(() -> !untouched.isShowing());
        // The cancelled "boy" choice did not carry over; OK sent the stored value, which is still
        // "1".
        assertEquals("1", App.getInstance().getUserSex());

        edit(a, R.id.ll_sign, "早起看盘").findViewById(R.id.btn_ok).performClick();
        // The signature row updates after the save is answered.
        TestServer.waitFor(() -> text(a, R.id.tv_sign).equals("早起看盘"));

        a.findViewById(R.id.iv_photo).performClick();
        PersonalAvatarModifyActivity b = open(PersonalAvatarModifyActivity.class, next(a, PersonalAvatarModifyActivity.class));
        // The pick button starts an ACTION_PICK intent for an image.
        b.findViewById(R.id.bt_pick).performClick();
        Intent pick = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A few bytes in the cache directory are enough for the picked file.
        File image = new File(b.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Returning the file's uri as the pick result starts the avatar upload.
        shadowOf(b).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        TestServer.waitFor(b::isFinishing);
        // The stored icon URL starts with the local server's address, so it came from the upload
        // answer.
        assertTrue(App.getInstance().getUserIcon().startsWith(System.getProperty("zzby.server")));

        a.findViewById(R.id.btn_logoff).performClick();
        assertTrue(a.isFinishing());
        // Logging off clears the member at once, before the server answers.
        assertEquals("", App.getInstance().getMemberID());
        // The sign-out reply closes the loading dialog; it must land here, not in a later test.
        Dialog signingOut = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !signingOut.isShowing());
    }

    /** The cache size shows and is cleared after confirming; log out clears the member and opens login. */
    @Test
    public void systemSettingsClearTheCacheAndLogOut() throws Exception {
        // 2048 bytes make the cache large enough to be shown in KB.
        File file = new File(App.getInstance().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // Login state is set directly instead of through the login form.
        App.getInstance().setMemberID("1025");
        App.getInstance().setPhone("13800000001");
        SystemSettingsActivity a = open(SystemSettingsActivity.class, null);
        assertTrue(text(a, R.id.tv_datasize).endsWith("KB"));
        a.findViewById(R.id.ll_kill_cache).performClick();
        confirm();
        // The size reads "0B" once the cache has been cleared.
        TestServer.waitFor(() -> text(a, R.id.tv_datasize).equals("0B"));
        assertFalse(file.exists());

        a.findViewById(R.id.bt_exit).performClick();
        assertEquals("", App.getInstance().getMemberID());
        assertEquals("", App.getInstance().getPhone());
        assertTrue(a.isFinishing());
        // Logging out closes settings and opens LoginActivity.
        next(a, LoginActivity.class);
    }
}
