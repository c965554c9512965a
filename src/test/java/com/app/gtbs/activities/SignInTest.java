/*
 * Tests sign-in and the platform list: requesting a code, entering it, the profile step for a new
 * user, and where each platform tile leads. Each test takes a number from newNumber(), signs in
 * through the inherited helpers, and checks the class named by the intent that a screen starts.
 * Session and profile values are read back from the app's preferences, and the chat user record
 * from the Firebase database. Injected failures and a null active network show how the platform
 * screen reports a failed call or no connection.
 */
package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.kotlinactivity.BillTwoEmi;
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
import org.robolectric.shadows.ShadowToast;


/**
 * Runs through Robolectric; requestCode, loggedCode, signIn, profile and platforms are inherited
 * from BackendTestCase.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTestCase {

    @Test
    public void loginSendsCodeAndShowsNumber() throws Exception {
        String mobile = newNumber();

        OTPVerifyActivity otp = requestCode(mobile);

        // The verify screen gets the code in its intent's "otp" extra, which must equal loggedCode
        // for this number.
        assertEquals(otp.getIntent().getStringExtra("otp"), loggedCode(mobile));
        String shown = ((TextView) otp.findViewById(R.id.txt_otp_msg)).getText().toString();
        // The message begins with the number after the +91- prefix.
        assertTrue(shown, shown.startsWith("+91-" + mobile));
    }

    @Test
    public void codeSignsNewUserInToProfileAndKnownUserToPlatforms() throws Exception {
        String mobile = newNumber();

        // A first sign-in lands on the profile form and marks the session logged in.
        Intent first = signIn(mobile);
        assertEquals(ProfileActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(PreferenceHelper.isGetSession(RuntimeEnvironment.getApplication(), "is_logged_in"));
        DataSnapshot[] user = new DataSnapshot[1];
        // Reads the users node for this number once. The snapshot arrives in a callback, so it is
        // stored in the array and polled for; a cancelled read leaves the slot null and the wait
        // does not end.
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

        // Signing in again with the same number skips the profile and opens the platform list.
        Intent again = signIn(mobile);
        assertEquals(MainCategory.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void wrongCodeDoesNotSignInAndResendSendsAgain() throws Exception {
        String mobile = newNumber();
        OTPVerifyActivity otp = requestCode(mobile);
        String code = loggedCode(mobile);
        // Picks a code that surely differs from the real one: 1111 if it is 0000, otherwise 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        EditText field = otp.findViewById(R.id.edt_Otp);
        int logins = count("LoginwithMobile");

        field.setText(wrong);
        otp.findViewById(R.id.btn_next).performClick();

        // A wrong code is rejected on the device: the field gets an error, no screen starts, and
        // no LoginwithMobile request is sent.
        assertEquals("Valid otp number", String.valueOf(field.getError()));
        assertNull(shadowOf(otp).peekNextStartedActivity());
        assertEquals(logins, count("LoginwithMobile"));

        otp.findViewById(R.id.txtResend).performClick();
        // Resend must log the same code for this number a second time.
        waitFor(() -> count("OTP " + code + " for " + mobile) == 2);
    }

    @Test
    public void profileIsSavedAndOpensPlatforms() throws Exception {
        String mobile = newNumber();
        ProfileActivity profile = profile(signIn(mobile), "Asha Rao", "asha@example.com");

        assertEquals(MainCategory.class.getName(), nextScreen(profile).getComponent().getClassName());
        // Name and email are checked in preferences after signing in again.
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
        // "asha@example" has no domain suffix, and it is refused with the "Email id" error.
        ProfileActivity badMail = profile(intent, "Asha Rao", "asha@example");
        assertEquals("Email id", String.valueOf(((EditText) badMail.findViewById(R.id.edt_email)).getError()));

        // Neither invalid form sends an UpdateProfile request.
        assertEquals(updates, count("UpdateProfile"));
        assertNull(shadowOf(badMail).peekNextStartedActivity());
    }

    @Test
    public void platformsAreListedAndEachTapOpensItsScreen() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = Robolectric.buildActivity(MainCategory.class, signIn(mobile)).setup().get();
        RecyclerView list = platforms.findViewById(R.id.rylMainCategory);
        // Seven rows are expected, one for each entry of routes below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        waitFor(() -> count("CheckSubscriptions") > 0 && count("CheckHomeOffer") > 0 && count("CheckVersion") > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog still showing at this point would mean that the version check blocked the app.
        assertFalse("the version check blocked a current app", dialog != null && dialog.isShowing());

        // Each entry gives the tile label, the activity class its tap starts, and the come_from
        // extra, with null where there is none. The buyer and Jobs tiles send subscription keys
        // rather than their labels.
        String[][] routes = {
                {"buyer", DashboardActivity.class.getName(), "buyer_subscription"},
                {"seller", BusinessProfileActivity.class.getName(), null},
                {"SHOP WITH GTBS", DashboardActivity.class.getName(), "SHOP WITH GTBS"},
                {"SELL OLD PRODUCTS", DashboardActivity.class.getName(), "SELL OLD PRODUCTS"},
                {"BILL 2 EMI", BillTwoEmi.class.getName(), null},
                {"News on gtbs", DashboardActivity.class.getName(), "News on gtbs"},
                {"Jobs", DashboardActivity.class.getName(), "employee_subscription"},
        };
        for (int i = 0; i < routes.length; i++) {
            // Zero specs measure without limits, and the 1080 × 4000 layout gives each of the
            // seven positions a holder.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            String name = ((TextView) row.itemView.findViewById(R.id.txtCategoryName)).getText().toString();
            // Labels are compared ignoring case, since the tile text may differ in case from the
            // routes.
            assertTrue(name, name.equalsIgnoreCase(routes[i][0]));
            row.itemView.performClick();
            Intent opened = nextScreen(platforms);
            assertEquals(routes[i][0], routes[i][1], opened.getComponent().getClassName());
            assertEquals(routes[i][0], routes[i][2], opened.getStringExtra("come_from"));
            // Builds each target screen from the intent, so creating it with that come_from value
            // must not throw.
            Robolectric.buildActivity(Class.forName(routes[i][1]).asSubclass(Activity.class), opened).setup();
        }

        // With the platform call answering status 0, a new list toasts "Something wrong" and stops
        // loading.
        fault("MainCategory", 0);
        MainCategory failed = Robolectric.buildActivity(MainCategory.class).setup().get();
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(failed));

        // With no active network, the screen shows a "No internet connection" dialog and does not
        // stay loading.
        shadowOf(platforms.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainCategory offline = Robolectric.buildActivity(MainCategory.class).setup().get();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing() && showsText(alert.getWindow().getDecorView(), "No internet connection"));
        assertFalse(loading(offline));
    }

    @Test
    public void sellerWithBusinessProfileGoesToDashboard() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = Robolectric.buildActivity(MainCategory.class, signIn(mobile)).setup().get();
        // With a business profile saved for the user, the seller tile opens the dashboard with
        // "seller_subscription" instead of the business profile form.
        post("UpdateBusinessProfile", "Userid", PreferenceHelper.getStringPreference(platforms, "user_id"),
                "CompanyName", "Rao Tools", "ContactNo", mobile);
        RecyclerView list = platforms.findViewById(R.id.rylMainCategory);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        // Position 1 is the seller tile, in the order given by routes.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = nextScreen(platforms);
        assertEquals(DashboardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("seller_subscription", opened.getStringExtra("come_from"));
    }

    @Test
    public void sellerProfileCheckAnsweredWithAnErrorOpensNothing() throws Exception {
        MainCategory platforms = platforms(newNumber());
        fault("StatusUpdateBusinessProfile", 500);
        RecyclerView list = platforms.findViewById(R.id.rylMainCategory);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits a fixed 1.5 seconds, since no event marks that nothing will start.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(platforms).getNextStartedActivity());
    }

    @Test
    public void signedInUserStartsAtPlatforms() throws Exception {
        signIn(newNumber());

        // With a session present, the activity from launch() finishes at once and forwards to the
        // platform list.
        Activity start = launch().get();

        assertTrue(start.isFinishing());
        assertEquals(MainCategory.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
