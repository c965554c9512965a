/*
 * Checks that the launcher opens the login screen, and that a mobile number that is too short is
 * rejected with a field error before any request reaches the test backend.
 */
package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTestCase {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Activity activity = launch().get();

        assertTrue(activity instanceof LoginActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_mobileNumber).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void shortNumberShowsErrorAndSendsNothing() throws Exception {
        Activity activity = launch().get();
        EditText mobile = activity.findViewById(R.id.edt_mobileNumber);
        // Recording the log size before the click proves the rejected number sent no request.
        int logged = server.log().size();

        // Five digits is short enough to fail the mobile number check.
        mobile.setText("55501");
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("Enter valid mobile number", String.valueOf(mobile.getError()));
        assertEquals(logged, server.log().size());
    }
}
