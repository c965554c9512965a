/*
 * Tests the buyer's information screens under Robolectric against the test backend: the More tab,
 * settings, help and support with its enquiry form, the feedback dialog, and the about and share
 * screens. Each test starts from a new user's buyer dashboard built by buyerHome. It then clicks
 * through the real views and checks the texts shown, the intents started, and the requests found
 * in server.log(). The More tab and settings both run the shared opensPage and confirmLogout
 * checks, so the web-page rows and logout behave the same from either screen.
 */
package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends BackendTestCase {

    /** A new buyer's dashboard with its home screen shown. */
    private static DashboardActivity buyerHome(String mobile) throws Exception {
        DashboardActivity dashboard = open(choosePlatform(platforms(mobile), "buyer"));
        // Waits until the home screen's feedback row exists, so callers can click home views
        // straight away.
        waitFor(() -> dashboard.findViewById(R.id.txtFeedback) != null);
        return dashboard;
    }


    /** Opens the web page screen that the row starts and checks its title and page. */
    private static void opensPage(Activity screen, int row, String title) throws Exception {
        screen.findViewById(row).performClick();
        // The row must start PrivacyActivity; the same intent is then opened so its title and web
        // view can be checked.
        Intent intent = nextScreen(screen);
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity page = open(intent);
        assertEquals(title, text(page, R.id.act_name));
        WebView web = page.findViewById(R.id.webView);
        // The web view must have loaded exactly the URL passed in the come_from extra, so one
        // activity serves every titled page.
        assertEquals(intent.getStringExtra("come_from"), shadowOf(web).getLastLoadedUrl());
    }

    private static void confirmLogout(Activity screen) {
        screen.findViewById(R.id.txtLogout).performClick();
        // The latest AlertDialog is the logout confirmation; its positive button confirms it.
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        // Logout leaves user_id as an empty string rather than removing it, and the next screen
        // must be LoginActivity.
        assertEquals("", PreferenceHelper.getStringPreference(screen, "user_id"));
    }

    @Test
    public void moreSetsFingerprintLockOpensPagesAndLogsOut() throws Exception {
        DashboardActivity dashboard = buyerHome(newNumber());
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.moreaction);
        // The More tab's views appear only after the tab change, so the fingerprint switch is
        // awaited before anything on it is used.
        waitFor(() -> dashboard.findViewById(R.id.switchFingerPrint) != null);

        assertEquals("version 1.0", text(dashboard, R.id.txtVersion));
        opensPage(dashboard, R.id.txtTearmService, "Terms and Conditions");
        // From the More tab the privacy page is titled "Privacy", while settings titles the same
        // row "Privacy Policy".
        opensPage(dashboard, R.id.txtPrivacyPolicy, "Privacy");
        opensPage(dashboard, R.id.txtInstagram, "Instagram");
        opensPage(dashboard, R.id.txtYouTube, "You Tube");

        ((SwitchMaterial) dashboard.findViewById(R.id.switchFingerPrint)).setChecked(true);
        // Turning the switch on stores the isfingerprintenable session flag, which MainCategory
        // reads when it opens.
        assertTrue(PreferenceHelper.isGetSession(dashboard, "isfingerprintenable"));
        dashboard.findViewById(R.id.txtPlatform).performClick();
        // The CheckVersion count is taken before MainCategory opens and compared after. This shows
        // that no version check runs while the biometric prompt fragment is up.
        int versionChecks = count("CheckVersion");
        MainCategory locked = open(nextScreen(dashboard));
        assertNotNull("no lock prompt", locked.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
        assertEquals(versionChecks, count("CheckVersion"));

        confirmLogout(dashboard);
        // Logging out also clears the fingerprint flag, so the next user is not met by the lock.
        assertFalse(PreferenceHelper.isGetSession(dashboard, "isfingerprintenable"));
    }

    @Test
    public void settingsShowsVersionAndTitledPagesAndLogsOut() throws Exception {
        DashboardActivity dashboard = buyerHome(newNumber());
        SettingActivity settings = open(AccountTest.drawer(dashboard, R.id.action_setting));

        assertEquals("version 1.0", text(settings, R.id.txtVersion));
        opensPage(settings, R.id.txtTearmService, "Terms and Conditions");
        opensPage(settings, R.id.txtPrivacyPolicy, "Privacy Policy");
        settings.findViewById(R.id.lytHelp).performClick();
        assertEquals(HelpandSupportActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
        confirmLogout(settings);
    }

    @Test
    public void helpShowsCompanyAddressSavesEnquiryAndCallsAndMails() throws Exception {
        DashboardActivity dashboard = buyerHome(newNumber());
        dashboard.findViewById(R.id.txtSupport).performClick();
        HelpandSupportActivity help = open(nextScreen(dashboard));
        // The address comes from the CompanyAddress reply, so the test waits for it rather than
        // checking at once.
        waitFor(() -> text(help, R.id.txtAddress).contains("Industrial Area Phase 2"));
        // Email and mobile are shown with a leading space in front of the value.
        assertEquals(" support@vendor.example", text(help, R.id.txtEmail));
        assertEquals(" 5550100100", text(help, R.id.txtMobile));

        ((EditText) help.findViewById(R.id.txt_user_name)).setText("Asha Rao");
        ((EditText) help.findViewById(R.id.txt_mobile)).setText("9876543210");
        ((EditText) help.findViewById(R.id.txt_email_id)).setText("asha@example.com");
        ((EditText) help.findViewById(R.id.txt_msg)).setText("Please call me about plans");
        help.findViewById(R.id.btn_next).performClick();
        // The thank-you message is searched for anywhere in the window, because it need not sit in
        // one fixed view.
        waitFor(() -> showsText(help.getWindow().getDecorView(), "Thank you, we will get back to you soon"));
        // The EnquiryForm request must carry the typed email and mobile as form fields.
        assertTrue(server.log().stream().anyMatch(line -> line.contains("EnquiryForm")
                && line.contains("Email=asha@example.com") && line.contains("ContactNo=9876543210")));
        // A successful enquiry clears the form, shown here by the emptied mobile field.
        assertEquals("", text(help, R.id.txt_mobile));

        help.findViewById(R.id.lytCall).performClick();
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100100", call.getDataString());
        help.findViewById(R.id.lytEmail).performClick();
        // The email row starts a chooser, so the SENDTO intent is read from the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());

        // From here CompanyAddress fails with status 500, and help is opened again from the
        // dashboard.
        fault("CompanyAddress", 500);
        dashboard.findViewById(R.id.txtSupport).performClick();
        HelpandSupportActivity failed = open(nextScreen(dashboard));
        // A failed request leaves no view change to wait for. The test therefore lets two seconds
        // pass before checking that the address was never filled in.
        long answered = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertFalse(text(failed, R.id.txtAddress).contains("Industrial Area Phase 2"));
    }

    @Test
    public void enquiryNeedsValidMobileAndEmail() throws Exception {
        DashboardActivity dashboard = buyerHome(newNumber());
        dashboard.findViewById(R.id.txtSupport).performClick();
        HelpandSupportActivity help = open(nextScreen(dashboard));
        EditText mobile = help.findViewById(R.id.txt_mobile);
        EditText email = help.findViewById(R.id.txt_email_id);
        // The EnquiryForm count is kept so the final check can show that neither rejected submit
        // reached the server.
        int enquiries = count("EnquiryForm");

        ((EditText) help.findViewById(R.id.txt_user_name)).setText("Asha Rao");
        // A five-digit mobile is rejected and sets the "Mobile Number" error on its field.
        mobile.setText("98765");
        email.setText("asha@example.com");
        ((EditText) help.findViewById(R.id.txt_msg)).setText("Hello");
        help.findViewById(R.id.btn_next).performClick();
        assertEquals("Mobile Number", String.valueOf(mobile.getError()));

        mobile.setText("9876543210");
        // An email without a domain suffix is rejected in turn, once the mobile is valid.
        email.setText("asha@example");
        help.findViewById(R.id.btn_next).performClick();
        assertEquals("Valid Email id", String.valueOf(email.getError()));

        assertEquals(enquiries, count("EnquiryForm"));
    }

    @Test
    public void feedbackFromHomeIsSent() throws Exception {
        DashboardActivity dashboard = buyerHome(newNumber());
        // The stored user id is read so the feedback request can be matched against it.
        String userId = PreferenceHelper.getStringPreference(dashboard, "user_id");

        dashboard.findViewById(R.id.txtFeedback).performClick();
        // Clicking feedback shows an appcompat AlertDialog holding the rating bar, comment and
        // send button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.feedbackRatingBar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.edtFeedbackComment)).setText("Leads are useful");
        dialog.findViewById(R.id.btnSendFeedback).performClick();

        waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        // The feedback request must carry the user id, the rating of 4 and the comment text.
        assertTrue(server.log().stream().anyMatch(line -> line.contains("/CRMApps/Feedback.ashx")
                && line.contains("userid=" + userId) && line.contains("Rating=4")
                && line.contains("Feedbackdetails=Leads are useful")));
        // Sending feedback dismisses the dialog as well as showing the toast.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutShowsPageAndVersionAndShareSendsStoreLink() throws Exception {
        DashboardActivity dashboard = buyerHome(newNumber());

        AboutUsActivity about = open(AccountTest.drawer(dashboard, R.id.action_about));
        // The about screen loads its fixed page into its web view and shows the version with a
        // capital V, unlike the More tab.
        assertEquals("https://www.vendor.example/about.aspx", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Version 1.0", text(about, R.id.txtVersion));

        ShareActivity share = open(AccountTest.drawer(dashboard, R.id.action_share));
        share.findViewById(R.id.txtShare).performClick();
        // Share also goes through a chooser; the wrapped ACTION_SEND must carry the app's store
        // link in its text.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.app.gtbs"));
    }
}
