/*
 * Drives the seller's services screens against the test backend: a new user with a business
 * profile opens the services list from the seller home, opens the add form from it, fills it and
 * submits. The helpers chain in order: services builds the list screen, addForm opens the form
 * from that list, and latheRepair fills the categories and text, so each test starts from the same
 * list. Results are checked both on screen and by querying the backend, for example through
 * GetAddedServicesCheck. fault makes AddServices or DeleteServices fail so that the tests can
 * check the error toasts, the loader and whether the form stays open.
 */
package com.app.gtbs.activities;

import static com.app.gtbs.activities.JobsTest.answer;
import static com.app.gtbs.activities.JobsTest.pick;
import static com.app.gtbs.activities.JobsTest.served;
import static com.app.gtbs.activities.JobsTest.settle;
import static com.app.gtbs.activities.JobsTest.shows;
import static com.app.gtbs.activities.PlansPaymentsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends BackendTestCase {

    /**
     * A new user with a business profile taps the seller platform and then "services" on the
     * seller home: the list of the seller's services.
     */
    private static ActivityController<AddThreeServiceActivity> services(String mobile) throws Exception {
        // The user_id stored by the platform screen is the key the business profile is posted
        // under, and the profile has to exist before the seller platform is chosen.
        MainCategory platforms = platforms(mobile);
        post("UpdateBusinessProfile", "Userid", PreferenceHelper.getStringPreference(platforms, "user_id"),
                "CompanyName", "Rao Tools", "ContactNo", mobile);
        DashboardActivity dashboard = open(choosePlatform(platforms, "seller"));
        // The seller home fills in after it loads, so the services view may not exist yet; waiting
        // first avoids clicking on null.
        waitFor(() -> dashboard.findViewById(R.id.txtCheckService) != null);
        settle();
        dashboard.findViewById(R.id.txtCheckService).performClick();
        ActivityController<AddThreeServiceActivity> screen =
                Robolectric.buildActivity(AddThreeServiceActivity.class, nextScreen(dashboard)).setup();
        settle();
        return screen;
    }

    /** Taps the add tile; the form, once its categories have loaded. */
    private static AddServiceActivity addForm(AddThreeServiceActivity list) throws Exception {
        list.findViewById(R.id.lytAddServiceOne).performClick();
        AddServiceActivity form = open(nextScreen(list));
        Spinner first = form.findViewById(R.id.spsubCategory);
        // The category spinner gets an adapter only once the categories have arrived, so an
        // adapter being present marks the form as ready.
        waitFor(() -> first.getAdapter() != null);
        settle();
        return form;
    }

    /** Chooses the lathe categories and names and describes the "Lathe repair" service. */
    private static void latheRepair(AddServiceActivity form) {
        pick(form.findViewById(R.id.spsubCategory), "Industrial Machinery");
        Spinner second = form.findViewById(R.id.spCategory);
        // Waiting for exactly three entries means the sub-category list for the picked category
        // has arrived, not an earlier or empty one.
        waitFor(() -> second.getAdapter() != null && second.getAdapter().getCount() == 3);
        settle();
        pick(second, "Lathe Machines");
        ((EditText) form.findViewById(R.id.edt_productName)).setText("Lathe repair");
        ((EditText) form.findViewById(R.id.edtServieDescription)).setText("Spindle and gearbox repair");
    }

    @Test
    public void sellerAddsAServiceWithThreeImagesListsAndDeletesIt() throws Exception {
        ActivityController<AddThreeServiceActivity> screen = services(newNumber());
        AddThreeServiceActivity list = screen.get();
        String userId = PreferenceHelper.getStringPreference(list, "user_id");
        // A new user has no services, so the no-data layout shows; the bottom button then only
        // warns and opens nothing.
        waitFor(() -> list.findViewById(R.id.lytNoData).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.btn_subscribe_plan).performClick();
        waitFor(() -> shows(list, "Add atleast one Service"));

        AddServiceActivity form = addForm(list);
        latheRepair(form);
        ((EditText) form.findViewById(R.id.edt_service_price)).setText("4500");
        ((EditText) form.findViewById(R.id.edt_delivery_location)).setText("Pune");
        // Each slot gets a different colour, so the three stored images differ and the check after
        // the submit can tell them apart.
        photo(form, R.id.txtImgOne, Color.RED);
        photo(form, R.id.txtImgTwo, Color.GREEN);
        photo(form, R.id.txtImgThree, Color.BLUE);

        form.findViewById(R.id.btn_submit).performClick();
        // On a successful add the form finishes itself, so waiting for isFinishing marks the round
        // trip as done.
        waitFor(form::isFinishing);

        JsonObject kept = answer("GetAddedServicesCheck", "Userid", userId);
        assertEquals("Industrial Machinery", kept.get("Product_Services__Category").getAsString());
        assertEquals("Lathe Machines", kept.get("Product_Services__SubCategory").getAsString());
        byte[] one = served(kept.get("Product_Services__img1").getAsString().replaceFirst("^http://[^/]+", ""));
        byte[] three = served(kept.get("Product_Services__img3").getAsString().replaceFirst("^http://[^/]+", ""));
        assertFalse("the third image is its own", Arrays.equals(one, three));

        // The list was left behind the form. After a pause and resume, its rows show the new
        // service.
        screen.pause().resume();
        RecyclerView rows = list.findViewById(R.id.rvAddService);
        waitFor(() -> rows.getAdapter() != null && rows.getVisibility() == View.VISIBLE);
        View row = row(rows, 0);
        // The row shows the service name in upper case.
        assertEquals("LATHE REPAIR", text(row, R.id.txtServiceName));
        assertEquals("Pune", text(row, R.id.txtServiceLocation));
        // With a service present, the bottom button's text changes and a tap now starts the leads
        // screen instead of warning.
        assertEquals("Check Your Lead", text(list, R.id.btn_subscribe_plan));
        list.findViewById(R.id.btn_subscribe_plan).performClick();
        Intent leads = shadowOf(list).getNextStartedActivity();
        assertEquals(LeadCategorySellerActivity.class.getName(), leads.getComponent().getClassName());
        assertEquals("seller_subscription", leads.getStringExtra("come_from"));

        row.findViewById(R.id.imgClose).performClick();
        // Deleting asks for confirmation first; nothing is sent until the positive button is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.findViewById(R.id.lytNoData).getVisibility() == View.VISIBLE);
        // The backend reports Status false once the user has no service left.
        assertEquals(false, answer("GetAddedServicesCheck", "Userid", userId).get("Status").getAsBoolean());
    }

    @Test
    public void failedServiceRequestsHideTheLoaderAndTell() throws Exception {
        ActivityController<AddThreeServiceActivity> screen = services(newNumber());
        AddThreeServiceActivity list = screen.get();
        // Status 0 makes AddServices fail as a network failure rather than with an HTTP status.
        fault("AddServices", 0);
        AddServiceActivity form = addForm(list);
        latheRepair(form);
        photo(form, R.id.txtImgOne, Color.RED);
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loader must be hidden and the form must stay open, so the user can
        // retry.
        assertFalse(loading(form));
        assertFalse(form.isFinishing());

        fault("DeleteServices", 500);
        // The service is added straight through the backend, so the list has a row to delete
        // without going through the failing form.
        post("AddServices", "Userid", PreferenceHelper.getStringPreference(list, "user_id"), "Product_Services_Name", "Lathe repair");
        screen.pause().resume();
        RecyclerView rows = list.findViewById(R.id.rvAddService);
        waitFor(() -> rows.getAdapter() != null && rows.getVisibility() == View.VISIBLE);
        row(rows, 0).findViewById(R.id.imgClose).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A 500 on delete gives exactly this toast text. The row stays, so the same row is used
        // again below.
        waitFor(() -> "Response CodeResponse code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(list));
        // Next, the delete fails as a network failure, which gives a different toast.
        fault("DeleteServices", 0);
        row(rows, 0).findViewById(R.id.imgClose).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(list));
    }

    @Test
    public void fiveServicesHideTheAddTile() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = platforms(mobile);
        String userId = PreferenceHelper.getStringPreference(platforms, "user_id");
        // Five services are posted before the list opens, so the first load already holds all
        // five.
        for (int i = 1; i <= 5; i++) {
            post("AddServices", "Userid", userId, "Product_Services_Name", "Service " + i);
        }
        AddThreeServiceActivity list = services(mobile).get();
        RecyclerView rows = list.findViewById(R.id.rvAddService);
        // Waiting for all five rows makes sure the add tile's visibility is checked after the list
        // has been bound.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, list.findViewById(R.id.lytAddServiceOne).getVisibility());
    }

    @Test
    public void serviceWithAMissingFieldShowsItsErrorAndSendsNothing() throws Exception {
        AddServiceActivity form = addForm(services(newNumber()).get());
        // The request count taken here is compared at the end, to prove that a failed check sends
        // nothing.
        int sent = count("AddServices");

        form.findViewById(R.id.btn_submit).performClick();
        // With nothing filled in, the category check comes first.
        waitFor(() -> shows(form, "Choose Category"));
        pick(form.findViewById(R.id.spsubCategory), "Electrical Equipment");
        Spinner second = form.findViewById(R.id.spCategory);
        waitFor(() -> second.getAdapter() != null && second.getAdapter().getCount() == 3);
        settle();
        pick(second, "Transformers");
        form.findViewById(R.id.btn_submit).performClick();
        // getError returns a CharSequence, or null; String.valueOf turns it into text so it can be
        // compared.
        assertEquals("Service Name", String.valueOf(((EditText) form.findViewById(R.id.edt_productName)).getError()));

        ((EditText) form.findViewById(R.id.edt_productName)).setText("Transformer winding");
        ((EditText) form.findViewById(R.id.edtServieDescription)).setText("Rewinding up to 500 kVA");
        form.findViewById(R.id.btn_submit).performClick();
        // With the text fields filled, the missing image is the last check left, and it shows as a
        // toast instead of a field error.
        assertEquals("Capture Image", ShadowToast.getTextOfLatestToast());

        settle();
        // settle() runs first so that any stray request would be counted before the comparison.
        assertEquals(sent, count("AddServices"));
        assertTrue(!form.isFinishing());
        // No screen was started, so the form never moved on.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
