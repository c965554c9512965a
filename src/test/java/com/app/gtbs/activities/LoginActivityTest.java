package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTestCase {

    /** Starts the activity that the manifest's launcher intent names, as the home screen does. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity", info);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        launcher.setClassName(context, info.activityInfo.name);
        return Robolectric.buildActivity(type, launcher).setup();
    }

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
        int logged = server.log().size();

        mobile.setText("55501");
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("Enter valid mobile number", String.valueOf(mobile.getError()));
        assertEquals(logged, server.log().size());
    }
}
