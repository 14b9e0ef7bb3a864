/*
 * Drives the app under Robolectric through AppDriver and StubServer: each test launches or logs
 * in, lets the main looper and server replies run, then checks the screen reached, the toasts
 * shown and the session left in PreferenceUtils. The cases cover a stored session opening the main
 * screen with server data, the login form's local rules in their fixed order, and refusals from
 * the server. The last case is a reset server refusing the stored token, so the app falls back to
 * exactly one login screen.
 */
package com.peldavik.social_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.activity.LoginActivity;
import com.peldavik.social_admin.activity.MainActivity;
import com.peldavik.stubserver.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        // Runs before every test because the tests share one stub server, so each one starts from
        // freshServer's state instead of what the previous test left.
        AppDriver.freshServer();
    }

    @Test
    public void launchWithStoredSessionOpensMainWithItsNews() {
        // Only the session this login stores matters here; the activity it returns is ignored, and
        // the launch below must find that session on its own.
        AppDriver.loginAs("13800138001", "admin123");

        Activity main = AppDriver.launch();

        assertEquals(MainActivity.class, main.getClass());
        // The news tab asks the server with the stored token: 2 pending complaints, 5 open repairs.
        AppDriver.waitFor(() -> AppDriver.texts(main.getWindow().getDecorView()).contains("你有5项报修正在进行"));
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).contains("你有2条投诉处理"));
    }

    @Test
    public void loginRulesRunInPresenterOrderAndGateTheButton() {
        Activity login = AppDriver.launch();
        assertEquals(LoginActivity.class, login.getClass());

        // phone, password, the toast; the first failing rule is the one shown
        String[][] cases = {
                {"", "123", "请输入手机号"},
                {"12345", "", "请输入正确的手机号码"},
                {"16812345678", "admin123", "请输入正确的手机号码"},
                {"13800138001", "", "请输入密码"},
                {"13800138001", "12345", "您的密码应不小于6个字符"},
                {"13800138001", "12345678901234567", "您的密码不可超过16个字符"},
        };
        // The table checks rule order. With "" and "123" the empty phone wins although the
        // password is also too short. With "12345" and "" the bad phone wins over the empty
        // password. 16812345678 is refused although it has 11 digits.
        for (String[] c : cases) {
            ((TextView) login.findViewById(R.id.et_phone)).setText(c[0]);
            ((TextView) login.findViewById(R.id.et_psw)).setText(c[1]);
            // The button is enabled exactly when both fields are non-empty, whatever they hold, so
            // cases one, two and four leave it disabled.
            assertEquals(c[0] + "/" + c[1], !c[0].isEmpty() && !c[1].isEmpty(),
                    login.findViewById(R.id.btn_login).isEnabled());
            // Cleared so a toast left by the previous case can't pass this one; cases two and
            // three expect the same text.
            ShadowToast.reset();
            // performClick calls the click listener even on a disabled view, so the rules are
            // still reached in the empty-field cases.
            login.findViewById(R.id.btn_login).performClick();
            // Runs the main looper's pending work so the toast exists before it is read.
            AppDriver.idle();
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }

        // No rule let a request through: no session, no other screen.
        assertEquals(0, PreferenceUtils.getInstance(login).getUserId());
        assertEquals("", PreferenceUtils.getInstance(login).getUserToken());
        assertNull(AppDriver.next());
    }

    @Test
    public void refusedLoginShowsTheServersReasonAndStaysOnLogin() {
        Activity login = AppDriver.launch();

        login(login, "13800138001", "wrong123");
        // The refusal is the server's reply, so the test polls for the toast rather than idling
        // once.
        AppDriver.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // This number and password pass every local rule, so the message can only come from the
        // server.
        login(login, "13712345678", "admin123");
        AppDriver.waitFor(() -> "该账号不存在,请联系物业！".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(AppDriver.next());
        assertEquals(0, PreferenceUtils.getInstance(login).getUserId());
        assertEquals("", PreferenceUtils.getInstance(login).getUserToken());
    }

    @Test
    public void serverForgettingTheTokenEndsTheSessionOnLogin() throws InterruptedException {
        // loginAs returns the screen it ends on, here the main screen.
        Activity first = AppDriver.loginAs("13800138001", "admin123");
        // The first main screen's news and contacts come back before the restart, so no 401 of theirs
        // opens a login screen here.
        AppDriver.waitFor(() -> AppDriver.texts(first.getWindow().getDecorView()).contains("你有5项报修正在进行")
                && first.findViewById(R.id.rv_contact) != null
                && ((RecyclerView) first.findViewById(R.id.rv_contact)).getAdapter().getItemCount() == 4);
        // The server restarts and forgets every token it gave out.
        StubServer.reset();

        // Launched again: the splash opens the main screen, whose news tab gets HTTP 401.
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Advances the main looper's clock by two seconds so delayed main-thread work, such as the
        // splash's hand-off, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity main = AppDriver.next();
        assertEquals(MainActivity.class, main.getClass());
        // A one-element array lets the lambda keep the activity it sees, since a lambda can't
        // assign a local variable.
        Activity[] login = new Activity[1];
        AppDriver.waitFor(() -> (login[0] = AppDriver.next()) != null);

        assertEquals(LoginActivity.class, login[0].getClass());
        assertTrue(main.isFinishing());
        PreferenceUtils prefs = PreferenceUtils.getInstance(login[0]);
        assertEquals(0, prefs.getUserId());
        assertEquals("", prefs.getUserToken());
        // The new login screen starts blank, so by the rule checked earlier its button is
        // disabled.
        assertEquals("", ((TextView) login[0].findViewById(R.id.et_phone)).getText().toString());
        assertFalse(login[0].findViewById(R.id.btn_login).isEnabled());
        // The contacts tab gets its 401 too; that second exit() opens no second login screen.
        for (int i = 0; i < 50; i++) {
            AppDriver.idle();
            assertNull(AppDriver.next());
            Thread.sleep(20);
        }
    }

    private static void login(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_psw)).setText(password);
        // Cleared so the caller's wait matches only a toast raised by this click.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
    }
}
