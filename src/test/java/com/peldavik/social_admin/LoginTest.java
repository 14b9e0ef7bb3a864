package com.peldavik.social_admin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peldavik.common.utils.PreferenceUtils;
import com.peldavik.social_admin.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void rightPhoneAndPasswordStoreTheSessionAndOpenMain() {
        Activity main = AppDriver.loginAs("13800138001", "admin123");

        assertEquals(MainActivity.class, main.getClass());
        PreferenceUtils prefs = PreferenceUtils.getInstance(main);
        assertEquals(101, prefs.getUserId());
        assertEquals("13800138001", prefs.getUserAccount());
    }
}
