/*
 * Logs in through the UI against the seeded StubServer and checks the session stored in
 * PreferenceUtils, then builds the login call to check how the password is sent.
 */
package com.peldavik.social_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.activity.MainActivity;
import com.peldavik.social_admin.http.ApiManager;
import com.peldavik.social_admin.http.ApiService;

import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // A fresh server for each test, so login runs against the seed.
        AppDriver.freshServer();
    }

    @Test
    public void rightPhoneAndPasswordStoreTheSessionAndOpenMain() {
        Activity main = AppDriver.loginAs("13800138001", "admin123");

        assertEquals(MainActivity.class, main.getClass());
        PreferenceUtils prefs = PreferenceUtils.getInstance(main);
        assertEquals(101, prefs.getUserId());
        assertEquals("13800138001", prefs.getUserAccount());

        // the password goes in the form body, not in the address
        Request login = ApiManager.getInstance().createApi(ApiService.class).login("13800138001", "admin123").request();
        assertEquals("POST", login.method());
        assertNull(login.url().queryParameter("password"));
    }
}
