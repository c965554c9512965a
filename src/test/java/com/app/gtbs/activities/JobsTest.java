/*
 * Tests the Jobs area under Robolectric. It covers the job seeker's dashboard, profile form with
 * resume upload, and job search, plus the employer's job-post list and post form reached from the
 * buyer platform. Tests drive the real screens with clicks, spinner picks and typed text. They
 * seed the backend directly with post and read it back with answer, and they inject failures with
 * fault to check that loaders are hidden and messages shown. The package-private static helpers at
 * the end search views for text, fetch served files, and wait until the server log stops growing,
 * so later assertions see every request a screen made.
 */
package com.app.gtbs.activities;

import static com.app.gtbs.activities.PlansPaymentsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class JobsTest extends BackendTestCase {

    /** A new user signs in and taps the "Jobs" platform: the employee dashboard. */
    private static DashboardActivity jobsDashboard(String mobile) throws Exception {
        // Choosing the "Jobs" platform opens the employee dashboard; txtGoProfile only exists
        // there, so it marks the dashboard as ready.
        DashboardActivity dashboard = open(choosePlatform(platforms(mobile), "Jobs"));
        waitFor(() -> dashboard.findViewById(R.id.txtGoProfile) != null);
        return dashboard;
    }

    @Test
    public void employeeDashboardChecksTheProfileAndOpensItsLinks() throws Exception {
        String mobile = newNumber();
        DashboardActivity dashboard = jobsDashboard(mobile);
        // The dashboard looks up the seeker's profile on start, so the test waits for that lookup
        // before using the buttons.
        waitFor(() -> count("GetJobSeekerForm") > 0 && count("Complete your profile") > 0);

        dashboard.findViewById(R.id.txtSubscription).performClick();
        // Without a saved profile, subscription shows the "Complete your profile" message and
        // starts no screen.
        waitFor(() -> shows(dashboard, "Complete your profile"));
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());

        dashboard.findViewById(R.id.txtGoProfile).performClick();
        Intent profile = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EmpJobActivity.class.getName(), profile.getComponent().getClassName());
        // The profile form is told it came from the employee dashboard through the come_from
        // extra.
        assertEquals("employee", profile.getStringExtra("come_from"));
        dashboard.findViewById(R.id.txtSearchJob).performClick();
        assertEquals(EmpJobSearchActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.txtSupport).performClick();
        assertEquals(HelpandSupportActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.txtFeedback).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A profile is saved straight to the backend for this user, so the reopened dashboard
        // finds one.
        post("AddJobSeekerForm", "userid", PreferenceHelper.getStringPreference(dashboard, "user_id"),
                "Post_Of_Desination", "Welder", "FullName", "Asha Rao", "MobileNo", mobile);
        int asked = count("GetJobSeekerForm");
        DashboardActivity again = open(dashboard.getIntent());
        // The reopened dashboard must log at least two more profile lookups than before. settle
        // then lets the remaining replies arrive before subscription is tapped.
        waitFor(() -> count("GetJobSeekerForm") > asked + 1);
        settle();
        again.findViewById(R.id.txtSubscription).performClick();
        // With a profile on file, subscription opens the plan screen instead of showing the
        // message.
        assertEquals(ActiveInActivePlanActvity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    /** Opens the seeker's profile form from the dashboard, once its designations and profile have loaded. */
    private static EmpJobActivity profileForm(DashboardActivity dashboard) throws Exception {
        // Storage permissions are granted first so the form can use the document picker and file
        // upload without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dashboard.findViewById(R.id.txtGoProfile).performClick();
        EmpJobActivity form = open(nextScreen(dashboard));
        Spinner designation = form.findViewById(R.id.spDesignation);
        // The designation spinner gets its adapter only when the Category reply arrives. settle
        // then waits out the profile load that fills the rest of the form.
        waitFor(() -> designation.getAdapter() != null);
        settle();
        return form;
    }

    private static String selected(Activity activity, int id) {
        // String.valueOf turns an empty selection into "null", so an unset spinner fails
        // comparisons with a readable value.
        return String.valueOf(((Spinner) activity.findViewById(id)).getSelectedItem());
    }

    /** Picks the PDF in the document picker that the resume tile opens. */
    private static void chooseResume(EmpJobActivity form, File pdf) {
        form.findViewById(R.id.lyUploadResume).performClick();
        // The upload tile must start the document picker for a result. Handing back RESULT_OK with
        // a file Uri plays the user choosing that PDF.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
    }

    @Test
    public void seekerProfileUploadsTheResumeIsSavedAndLoadsBack() throws Exception {
        DashboardActivity dashboard = jobsDashboard(newNumber());
        EmpJobActivity form = profileForm(dashboard);
        assertEquals("Submit", text(form, R.id.btn_submit));
        Spinner designation = form.findViewById(R.id.spDesignation);
        // The adapter holds a prompt entry followed by the designations, so its count includes
        // that prompt.
        assertEquals("every designation follows the prompt", 7, designation.getAdapter().getCount());
        pick(designation, "Accountant");
        type(form, R.id.edtFullName, "Asha Rao");
        type(form, R.id.edtMobileNo, "5550100200");
        type(form, R.id.edtEmail, "asha@example.com");
        type(form, R.id.edtDescription, "Five years of ledgers and GST returns");
        pick(form.findViewById(R.id.spownerState), "Maharashtra");
        type(form, R.id.edt_city, "Pune");
        pick(form.findViewById(R.id.spGender), "FEMALE");
        pick(form.findViewById(R.id.spExp), "3-5 year");
        pick(form.findViewById(R.id.spHighQualification), "Graduate");
        type(form, R.id.edtQualification, "Graduate");
        pick(form.findViewById(R.id.spSalaryRange), "25,000-35,000");
        byte[] resume = "%PDF-1.4 Asha Rao, accountant".getBytes(StandardCharsets.UTF_8);
        // The resume is written to the form's cache dir so the Uri handed back from the picker
        // points to a real file.
        File pdf = new File(form.getCacheDir(), "asha-cv.pdf");
        Files.write(pdf.toPath(), resume);
        chooseResume(form, pdf);

        form.findViewById(R.id.btn_submit).performClick();

        // Success is reported in a dialog rather than a toast, so the test waits for a dialog that
        // is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Your job profile has been successfully updated !", ((TextView) done.findViewById(R.id.txt_msg)).getText().toString());
        // The log must hold exactly one upload line naming this file. A second line would mean the
        // resume was sent twice.
        assertTrue("resume uploaded before the profile", server.log().stream().filter(l -> l.contains("FileUpload kept asha-cv.pdf")).count() == 1);
        // The bytes the server now serves for the file must equal the bytes written, proving the
        // upload carried the whole file.
        assertArrayEquals(resume, served("/files/asha-cv.pdf"));
        done.findViewById(R.id.btn_login_dialog).performClick();
        // The dialog's button closes the form.
        assertTrue(form.isFinishing());

        EmpJobActivity again = profileForm(dashboard);
        // A saved profile turns the button into "Update" and restores every spinner and the
        // description.
        assertEquals("Update", text(again, R.id.btn_submit));
        assertEquals("Accountant", selected(again, R.id.spDesignation));
        assertEquals("Five years of ledgers and GST returns", text(again, R.id.edtDescription));
        assertEquals("Maharashtra", selected(again, R.id.spownerState));
        assertEquals("FEMALE", selected(again, R.id.spGender));
        assertEquals("3-5 year", selected(again, R.id.spExp));
        assertEquals("Graduate", selected(again, R.id.spHighQualification));
        assertEquals("25,000-35,000", selected(again, R.id.spSalaryRange));
        assertEquals(View.VISIBLE, again.findViewById(R.id.lytViewPdf).getVisibility());
        again.findViewById(R.id.lytViewPdf).performClick();
        String link = shadowOf(again).getNextStartedActivity().getDataString();
        assertTrue(link, link.startsWith(RetrofitClient.BASE_URL));
        // The view link must start with the client's base URL. Its remainder is fetched from the
        // server and must return the uploaded bytes.
        assertArrayEquals(resume, served("/" + link.substring(RetrofitClient.BASE_URL.length())));

        type(again, R.id.edtDescription, "Seven years of ledgers");
        pick(again.findViewById(R.id.spHighQualification), "Post Graduate");
        chooseResume(again, pdf);
        again.findViewById(R.id.btn_submit).performClick();
        // The second save shows a new dialog, so the wait compares against the first one instead
        // of just checking for any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().isShowing());
        EmpJobActivity third = profileForm(dashboard);
        assertEquals("Seven years of ledgers", text(third, R.id.edtDescription));
        // The third form proves that the edited description and the newly picked qualification
        // were saved.
        assertEquals("the chosen qualification is saved", "Post Graduate", selected(third, R.id.spHighQualification));
    }

    @Test
    public void seekerProfileFormHidesTheLoaderAndTellsWhenARequestFails() throws Exception {
        DashboardActivity dashboard = jobsDashboard(newNumber());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Category fails first, so the form opens with no designations. Submit then stops at
        // "Select Job Designation".
        fault("Category", 0);
        dashboard.findViewById(R.id.txtGoProfile).performClick();
        EmpJobActivity bare = open(nextScreen(dashboard));
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(bare));
        bare.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shows(bare, "Select Job Designation"));

        // With FileUpload failing at status 500, the form shows "Response code500". The
        // AddJobSeekerForm count stays unchanged, because the profile is saved only after a
        // successful upload.
        fault("FileUpload", 500);
        EmpJobActivity form = profileForm(dashboard);
        pick(form.findViewById(R.id.spDesignation), "Welder");
        type(form, R.id.edtDescription, "Arc and gas welding");
        pick(form.findViewById(R.id.spownerState), "Gujarat");
        type(form, R.id.edt_city, "Surat");
        pick(form.findViewById(R.id.spGender), "MALE");
        pick(form.findViewById(R.id.spExp), "1- 2 year");
        pick(form.findViewById(R.id.spHighQualification), "10th Pass");
        pick(form.findViewById(R.id.spSalaryRange), "15,000-25,000");
        File pdf = new File(form.getCacheDir(), "welder-cv.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 welder".getBytes(StandardCharsets.UTF_8));
        chooseResume(form, pdf);
        int saves = count("AddJobSeekerForm");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shows(form, "Response code500"));
        assertFalse(loading(form));
        assertEquals(saves, count("AddJobSeekerForm"));

        fault("AddJobSeekerForm", 0);
        // Toasts are reset because the earlier "Something wrong" toast would otherwise satisfy the
        // next wait before the new submit fails.
        ShadowToast.reset();
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(form));
        // A failed save keeps the form open with the loader hidden.
        assertFalse(form.isFinishing());
    }

    @Test
    public void seekerProfileWithAMissingFieldShowsItsErrorAndSendsNothing() throws Exception {
        EmpJobActivity form = profileForm(jobsDashboard(newNumber()));
        // Upload and save counts are kept so the end can show that no rejected submit reached the
        // server.
        int uploads = count("FileUpload");
        int saves = count("AddJobSeekerForm");

        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shows(form, "Select Job Designation"));

        pick(form.findViewById(R.id.spDesignation), "Welder");
        form.findViewById(R.id.btn_submit).performClick();
        // Validation runs in order: designation first, then the description's field error, then
        // the resume.
        assertEquals("Enter a description of your profile", String.valueOf(((EditText) form.findViewById(R.id.edtDescription)).getError()));

        type(form, R.id.edtDescription, "Arc and gas welding");
        pick(form.findViewById(R.id.spownerState), "Gujarat");
        type(form, R.id.edt_city, "Surat");
        pick(form.findViewById(R.id.spGender), "MALE");
        pick(form.findViewById(R.id.spExp), "1- 2 year");
        pick(form.findViewById(R.id.spHighQualification), "10th Pass");
        pick(form.findViewById(R.id.spSalaryRange), "15,000-25,000");
        form.findViewById(R.id.btn_submit).performClick();
        // Every field is filled except the resume, so submit must stop at the resume message.
        waitFor(() -> shows(form, "Upload your resume in pdf format"));

        // settle lets any late request arrive before the counts are compared, so a stray upload
        // would still be caught.
        settle();
        assertEquals(uploads, count("FileUpload"));
        assertEquals(saves, count("AddJobSeekerForm"));
    }

    @Test
    public void seekerSearchesJobPostsAndSharesCallsChatsAndOpensOne() throws Exception {
        // A job post for Kerala is saved straight to the backend so the search has one matching
        // result.
        post("AddPostJobBuyer", "userid", "employer-1", "maincategoryid", "1", "Post_Of_Requirment", "Accountant",
                "Post_Of_RequirmentDescription", "Books and payroll", "Location_of_your_Company_city", "Kochi",
                "Location_of_your_Company_State", "Kerala", "Gender", "FEMALE", "Exprience", "3",
                "HighestQualification", "Graduate", "Company_Name", "Rao Tools", "SalaryRange", "25,000-35,000",
                "MobileNo", "5550100300", "Email", "jobs@raotools.example");
        DashboardActivity dashboard = jobsDashboard(newNumber());
        dashboard.findViewById(R.id.txtSearchJob).performClick();
        EmpJobSearchActivity search = open(nextScreen(dashboard));
        Spinner designation = search.findViewById(R.id.spDesignation);
        waitFor(() -> designation.getAdapter() != null);
        settle();
        int searches = count("JobSeekerLeads");

        search.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> shows(search, "Select Job Designation"));
        pick(designation, "Accountant");
        search.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> shows(search, "Select State"));
        // Search checks designation, then state, before sending; the unchanged JobSeekerLeads
        // count shows neither attempt reached the server.
        assertEquals(searches, count("JobSeekerLeads"));

        pick(search.findViewById(R.id.spState), "Kerala");
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = search.findViewById(R.id.rvSearchedEmp);
        waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        // row, from PlansPaymentsTest, returns the laid-out view of that adapter position.
        View row = row(results, 0);
        assertEquals("Rao Tools", text(row, R.id.txtDesignation));
        assertEquals("Position: Accountant", text(row, R.id.txtCmpName));

        row.findViewById(R.id.txtShare).performClick();
        Intent share = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share goes through a chooser; the wrapped send intent carries the position text.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Position: Accountant"));
        row.findViewById(R.id.txtCallMe).performClick();
        Intent call = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100300", call.getDataString());
        row.findViewById(R.id.txtChat).performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Chat passes the poster's mobile as a long extra, so 0, the default, would mean the extra
        // was missing.
        assertEquals(5550100300L, chat.getLongExtra("sender_mobile", 0));
        assertEquals("Rao Tools", chat.getStringExtra("sender_name"));

        row.performClick();
        // Tapping the row itself opens the post's detail screen, whose labels keep their leading
        // ": " and spaces.
        EmpSearchDetailActivity detail = open(shadowOf(search).getNextStartedActivity());
        assertEquals("Rao Tools", text(detail, R.id.txtCmpName));
        assertEquals(": Accountant", text(detail, R.id.txtNoEmp));
        assertEquals("  Graduate", text(detail, R.id.txtHighestQualification));
        assertEquals(": 25,000-35,000", text(detail, R.id.txtDeliveryTime));
        assertEquals("Books and payroll", text(detail, R.id.txtLeadDescription));

        pick(designation, "Welder");
        search.findViewById(R.id.btnSearch).performClick();
        // A designation with no posts shows the no-data layout instead of the list.
        waitFor(() -> search.findViewById(R.id.lytNoData).getVisibility() == View.VISIBLE);

        fault("JobSeekerLeads", 500);
        search.findViewById(R.id.btnSearch).performClick();
        // A 500 reply is shown as "Response code500" and the other fault as "Something wrong";
        // both leave the loader hidden.
        waitFor(() -> "Response code500".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(search));
        fault("JobSeekerLeads", 0);
        search.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(search));
    }

    /** A new user taps the buyer platform, then its "Search Employee" tile: the employer's job posts. */
    private static ActivityController<ListBuyerJobPostActivity> employerPosts() throws Exception {
        // The employer's job posts are reached through the buyer platform's category tiles, not
        // the Jobs platform.
        DashboardActivity home = open(choosePlatform(platforms(newNumber()), "buyer"));
        RecyclerView tiles = home.findViewById(R.id.ryCategory);
        waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        // The list is measured and laid out tall enough for its tiles to be bound. Without layout
        // findViewHolderForAdapterPosition has no holders, and the loop needs a holder at every
        // position.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 4000);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            // Tiles are matched by name ignoring case, and each matching tile is clicked.
            if (text(tile, R.id.txtCategoryName).equalsIgnoreCase("Search Employee")) {
                tile.performClick();
            }
        }
        // A controller is returned instead of a started activity so tests can pause and resume the
        // list to make it reload.
        return Robolectric.buildActivity(ListBuyerJobPostActivity.class, nextScreen(home)).setup();
    }

    @Test
    public void employerListsDeletesAndPostsJobsUpToFive() throws Exception {
        ActivityController<ListBuyerJobPostActivity> screen = employerPosts();
        ListBuyerJobPostActivity list = screen.get();
        String userId = PreferenceHelper.getStringPreference(list, "user_id");
        // A new user has no posts, so the no-data layout must show first.
        waitFor(() -> list.findViewById(R.id.lytNoData).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.lytAddServiceOne).performClick();
        AddJobBuyerActivity form = open(nextScreen(list));
        Spinner designation = form.findViewById(R.id.spDesignation);
        waitFor(() -> designation.getAdapter() != null);
        settle();
        assertEquals("every designation follows the prompt", 7, designation.getAdapter().getCount());
        pick(designation, "Accountant");
        int posts = count("AddPostJobBuyer");
        form.findViewById(R.id.btn_submit).performClick();
        // Submit stops at the company name, then at the job description, with no post sent for
        // either.
        assertEquals("Company Name", String.valueOf(((EditText) form.findViewById(R.id.edtCmpName)).getError()));
        type(form, R.id.edtCmpName, "Rao Tools");
        type(form, R.id.edtContactNo, "5550100400");
        type(form, R.id.edtEmailId, "jobs@raotools.example");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Job Description", String.valueOf(((EditText) form.findViewById(R.id.edtJobDescription)).getError()));
        assertEquals(posts, count("AddPostJobBuyer"));

        type(form, R.id.edtJobDescription, "Books and payroll");
        pick(form.findViewById(R.id.spownerState), "Karnataka");
        type(form, R.id.edt_city, "Mysuru");
        pick(form.findViewById(R.id.spGender), "FEMALE");
        type(form, R.id.edtExperinece, "3");
        type(form, R.id.edtHighQualification, "Graduate");
        pick(form.findViewById(R.id.spHighQualification), "Post Graduate");
        pick(form.findViewById(R.id.spSalaryRange), "25,000-35,000");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        // The posted record is read back through JobSeekerLeads. Its Highest_Qualification must be
        // the spinner's "Post Graduate", not the typed "Graduate".
        assertEquals("the chosen qualification is posted", "Post Graduate",
                answer("JobSeekerLeads", "PostOfDesignation", "Accountant", "State", "Karnataka").get("Highest_Qualification").getAsString());

        // Pausing and resuming makes the list reload and show the new post.
        screen.pause().resume();
        RecyclerView rows = list.findViewById(R.id.rvAddService);
        waitFor(() -> rows.getAdapter() != null && rows.getVisibility() == View.VISIBLE);
        View row = row(rows, 0);
        // The list shows the designation in upper case.
        assertEquals("ACCOUNTANT", text(row, R.id.txtServiceName));
        assertEquals("Mysuru", text(row, R.id.txtServiceLocation));

        row.findViewById(R.id.imgClose).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.findViewById(R.id.lytNoData).getVisibility() == View.VISIBLE);
        // The user is new, so this is the only DeleteBuyerpost request, and the list is empty
        // again.
        assertEquals(1, count("DeleteBuyerpost"));

        for (int i = 1; i <= 5; i++) {
            // Five posts are saved straight to the backend for this user, bringing the list to the
            // limit.
            post("AddPostJobBuyer", "userid", userId, "Post_Of_Requirment", "Welder " + i, "Location_of_your_Company_city", "Mysuru");
        }
        screen.pause().resume();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        settle();
        list.findViewById(R.id.lytAddServiceOne).performClick();
        // At five posts, the add tile shows the limit message and starts no screen.
        waitFor(() -> shows(list, "You can post maximum five post."));
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void employerScreensHideTheLoaderAndTellWhenARequestFails() throws Exception {
        fault("GetJBuyerPostJob", 500);
        ListBuyerJobPostActivity refused = employerPosts().get();
        // With the list load failing at 500, the test only waits for the loader to be hidden.
        waitFor(() -> !loading(refused));
        fault("GetJBuyerPostJob", 0);
        // The same intent opens a new list against the second fault, which toasts "Something
        // wrong".
        ListBuyerJobPostActivity list = open(refused.getIntent());
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(list));

        fault("Category", 0);
        list.findViewById(R.id.lytAddServiceOne).performClick();
        AddJobBuyerActivity bare = open(nextScreen(list));
        settle();
        // With Category failing, the form has no designations and stops at "Job Position".
        bare.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shows(bare, "Job Position"));

        fault("AddPostJobBuyer", 0);
        list.findViewById(R.id.lytAddServiceOne).performClick();
        AddJobBuyerActivity form = open(nextScreen(list));
        Spinner designation = form.findViewById(R.id.spDesignation);
        waitFor(() -> designation.getAdapter() != null);
        settle();
        pick(designation, "Welder");
        type(form, R.id.edtCmpName, "Rao Tools");
        type(form, R.id.edtContactNo, "5550100400");
        type(form, R.id.edtEmailId, "jobs@raotools.example");
        type(form, R.id.edtJobDescription, "Gas welding");
        pick(form.findViewById(R.id.spownerState), "Karnataka");
        type(form, R.id.edt_city, "Mysuru");
        pick(form.findViewById(R.id.spGender), "MALE");
        type(form, R.id.edtExperinece, "2");
        pick(form.findViewById(R.id.spSalaryRange), "15,000-25,000");
        // Every field is filled, so only the failing AddPostJobBuyer request can stop the submit.
        // The form then stays open with its loader hidden.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shows(form, "Something wrong"));
        assertFalse(loading(form));
        assertFalse(form.isFinishing());
    }

    // ---- helpers shared by the area's tests ----

    /** Whether a TextView of the activity's windows (snackbars included) shows the text. */
    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Whether a TextView of the dialog shows the text. */
    static boolean shows(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text) != null;
    }

    static TextView find(View view, String text) {
        // Matching uses contains, so a longer message also matches. isShown requires the view and
        // all its parents to be visible and attached.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        // Children are searched depth first in child order, and the first shown match is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The bytes that the stand-in serves at that path. */
    static byte[] served(String path) throws Exception {
        // Asserting status 200 makes a file that was never uploaded fail here, not at the byte
        // comparison.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /** The stand-in's answer to a form, as another screen of the app would read it. */
    static JsonObject answer(String endpoint, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come in name, value pairs: ("State", "Karnataka") adds one form field, so an odd
        // count leaves the last name without a value.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/CRMApps/" + endpoint + ".ashx").post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the first object of the reply's data array is returned, so the query must match
            // at least one record.
            return new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("data").get(0).getAsJsonObject();
        }
    }

    /** Runs the main looper until the stand-in has had nothing new to answer for a while. */
    static void settle() {
        // seen[0] is the last log size and seen[1] the count of polls in a row where it did not
        // change. The array lets the lambda update them. Starting at -1 means the first poll never
        // counts. For sizes 10, 12, 12, 12, 12, 12, 12 the run count is 0, 0, 1, 2, 3, 4, 5, so
        // the wait ends at the sixth 12.
        int[] seen = {-1, 0};
        waitFor(() -> {
            int now = server.log().size();
            seen[1] = now == seen[0] ? seen[1] + 1 : 0;
            seen[0] = now;
            return seen[1] >= 5;
        });
    }

    /** Picks the spinner entry with that text, as a user does, and lets its listener run. */
    static void pick(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Entries are matched on their exact string value, unlike find's contains.
            if (String.valueOf(spinner.getAdapter().getItem(i)).equals(text)) {
                spinner.setSelection(i);
                // Spinner posts its selection callback, so the main looper is idled for 100 ms to
                // run the screen's listener before the next step.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return;
            }
        }
        // Failing with the missing text names the entry, instead of silently leaving the spinner
        // unchanged.
        throw new AssertionError("no entry " + text);
    }
}
