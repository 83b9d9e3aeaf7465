package com.example.virus.parkheclasses;

import android.widget.EditText;

import com.example.virus.parkheclasses.Activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void eachFieldCheckSetsItsErrorAndSendsNothing() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText mobile = login.findViewById(R.id.editTextMobile);
        EditText password = login.findViewById(R.id.editTextPassword);

        assertErrorAfterClick(login, mobile, "UserName is required");
        mobile.setText("9000000001");
        assertErrorAfterClick(login, password, "Password required");
        password.setText("ab");
        assertErrorAfterClick(login, password, "Password should be atleast 3 character long");

        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void assertErrorAfterClick(LoginActivity login, EditText field, String error) {
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals(error, field.getError().toString());
    }
}
