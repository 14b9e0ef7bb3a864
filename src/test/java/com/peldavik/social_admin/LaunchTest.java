/*
 * Starts the app with no stored session and checks that it ends on the login screen, with both
 * fields empty and the login button disabled until phone and password both hold text.
 */
package com.peldavik.social_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.peldavik.social_admin.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void withoutSessionLauncherEndsOnLoginWithDisabledButton() {
        Activity activity = AppDriver.launch();

        assertEquals(LoginActivity.class, activity.getClass());
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText password = activity.findViewById(R.id.et_psw);
        assertEquals("", phone.getText().toString());
        assertEquals("", password.getText().toString());
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());

        phone.setText("13800138001");
        // A phone number alone is not enough; the button turns on only once the password is filled
        // too, with no click or wait.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        password.setText("admin123");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
    }
}
