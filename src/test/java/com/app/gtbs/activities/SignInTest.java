package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTestCase {

    private static final AtomicInteger NUMBERS = new AtomicInteger();

    private static String newNumber() {
        return String.valueOf(5550110000L + NUMBERS.incrementAndGet());
    }

    /**
     * The next screen of the app that the activity starts, once the stand-in has answered (Play
     * services' pickers, which the login screen starts too, are passed over).
     */
    private static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().startsWith("com.app.gtbs.")) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static int count(String text) {
        return (int) server.log().stream().filter(line -> line.contains(text)).count();
    }

    /** The code that the stand-in's SMS gateway logged for the number. */
    private static String loggedCode(String mobile) {
        String code = null;
        for (String line : server.log()) {
            Matcher m = Pattern.compile("OTP (\\d{4}) for " + mobile).matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /**
     * Types the number on the launcher's login screen (signed out first, as the logout entries do)
     * and opens the code screen it starts.
     */
    private static OTPVerifyActivity requestCode(String mobile) throws Exception {
        PreferenceHelper.clearAllPreferences(RuntimeEnvironment.getApplication());
        Activity login = LoginActivityTest.launch().get();
        ((EditText) login.findViewById(R.id.edt_mobileNumber)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = nextScreen(login);
        return Robolectric.buildActivity(OTPVerifyActivity.class, next).setup().get();
    }

    private static Intent enterCode(OTPVerifyActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.edt_Otp)).setText(code);
        otp.findViewById(R.id.btn_next).performClick();
        return nextScreen(otp);
    }

    /** Signs the number in with the logged code; returns the screen that sign-in opens. */
    private static Intent signIn(String mobile) throws Exception {
        OTPVerifyActivity otp = requestCode(mobile);
        return enterCode(otp, loggedCode(mobile));
    }

    private static ProfileActivity profile(Intent intent, String name, String email) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ((EditText) profile.findViewById(R.id.edt_fullName)).setText(name);
        ((EditText) profile.findViewById(R.id.edt_email)).setText(email);
        ((EditText) profile.findViewById(R.id.edt_address)).setText("Pune");
        profile.findViewById(R.id.btn_submit).performClick();
        return profile;
    }

    @Test
    public void loginSendsCodeAndShowsNumber() throws Exception {
        String mobile = newNumber();

        OTPVerifyActivity otp = requestCode(mobile);

        assertEquals(otp.getIntent().getStringExtra("otp"), loggedCode(mobile));
        String shown = ((TextView) otp.findViewById(R.id.txt_otp_msg)).getText().toString();
        assertTrue(shown, shown.startsWith("+91-" + mobile));
    }

    @Test
    public void codeSignsNewUserInToProfileAndKnownUserToPlatforms() throws Exception {
        String mobile = newNumber();

        Intent first = signIn(mobile);
        assertEquals(ProfileActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(PreferenceHelper.isGetSession(RuntimeEnvironment.getApplication(), "is_logged_in"));
        DataSnapshot[] user = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference("users/" + mobile).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                user[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> user[0] != null);
        assertTrue("not registered for chat", user[0].exists());

        Intent again = signIn(mobile);
        assertEquals(MainCategory.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void wrongCodeDoesNotSignInAndResendSendsAgain() throws Exception {
        String mobile = newNumber();
        OTPVerifyActivity otp = requestCode(mobile);
        String code = loggedCode(mobile);
        String wrong = code.equals("0000") ? "1111" : "0000";
        EditText field = otp.findViewById(R.id.edt_Otp);
        int logins = count("LoginwithMobile");

        field.setText(wrong);
        otp.findViewById(R.id.btn_next).performClick();

        assertEquals("Valid otp number", String.valueOf(field.getError()));
        assertNull(shadowOf(otp).peekNextStartedActivity());
        assertEquals(logins, count("LoginwithMobile"));

        otp.findViewById(R.id.txtResend).performClick();
        waitFor(() -> count("OTP " + code + " for " + mobile) == 2);
    }

    @Test
    public void profileIsSavedAndOpensPlatforms() throws Exception {
        String mobile = newNumber();
        ProfileActivity profile = profile(signIn(mobile), "Asha Rao", "asha@example.com");

        assertEquals(MainCategory.class.getName(), nextScreen(profile).getComponent().getClassName());
        signIn(mobile);
        assertEquals("Asha Rao", PreferenceHelper.getStringPreference(profile, "Fullname"));
        assertEquals("asha@example.com", PreferenceHelper.getStringPreference(profile, "Email"));
    }

    @Test
    public void profileNeedsNameAndValidEmail() throws Exception {
        Intent intent = signIn(newNumber());
        int updates = count("UpdateProfile");

        ProfileActivity noName = profile(intent, "", "asha@example.com");
        assertEquals("Full name", String.valueOf(((EditText) noName.findViewById(R.id.edt_fullName)).getError()));
        ProfileActivity badMail = profile(intent, "Asha Rao", "asha@example");
        assertEquals("Email id", String.valueOf(((EditText) badMail.findViewById(R.id.edt_email)).getError()));

        assertEquals(updates, count("UpdateProfile"));
        assertNull(shadowOf(badMail).peekNextStartedActivity());
    }

    @Test
    public void platformsAreListedAndEachTapOpensItsScreen() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = Robolectric.buildActivity(MainCategory.class, signIn(mobile)).setup().get();
        RecyclerView list = platforms.findViewById(R.id.rylMainCategory);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        waitFor(() -> count("CheckSubscriptions") > 0 && count("CheckHomeOffer") > 0 && count("CheckVersion") > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse("the version check blocked a current app", dialog != null && dialog.isShowing());

        String[][] routes = {
                {"buyer", DashboardActivity.class.getName(), "buyer_subscription"},
                {"seller", BusinessProfileActivity.class.getName(), null},
                {"SHOP WITH GTBS", DashboardActivity.class.getName(), "SHOP WITH GTBS"},
                {"SELL OLD PRODUCTS", DashboardActivity.class.getName(), "SELL OLD PRODUCTS"},
                {"BILL 2 EMI", PayToGtbs.class.getName(), null},
                {"News on gtbs", DashboardActivity.class.getName(), "News on gtbs"},
                {"Jobs", DashboardActivity.class.getName(), "employee_subscription"},
        };
        for (int i = 0; i < routes.length; i++) {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            String name = ((TextView) row.itemView.findViewById(R.id.txtCategoryName)).getText().toString();
            assertTrue(name, name.equalsIgnoreCase(routes[i][0]));
            row.itemView.performClick();
            Intent opened = nextScreen(platforms);
            assertEquals(routes[i][0], routes[i][1], opened.getComponent().getClassName());
            assertEquals(routes[i][0], routes[i][2], opened.getStringExtra("come_from"));
            Robolectric.buildActivity(Class.forName(routes[i][1]).asSubclass(Activity.class), opened).setup();
        }
    }

    @Test
    public void sellerWithBusinessProfileGoesToDashboard() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = Robolectric.buildActivity(MainCategory.class, signIn(mobile)).setup().get();
        post("UpdateBusinessProfile", "Userid", PreferenceHelper.getStringPreference(platforms, "user_id"),
                "CompanyName", "Rao Tools", "ContactNo", mobile);
        RecyclerView list = platforms.findViewById(R.id.rylMainCategory);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = nextScreen(platforms);
        assertEquals(DashboardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("seller_subscription", opened.getStringExtra("come_from"));
    }

    @Test
    public void signedInUserStartsAtPlatforms() throws Exception {
        signIn(newNumber());

        Activity start = LoginActivityTest.launch().get();

        assertTrue(start.isFinishing());
        assertEquals(MainCategory.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
