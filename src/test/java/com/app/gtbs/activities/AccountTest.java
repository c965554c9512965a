/*
 * Drives the account screens through their views against the backend used by the shared test base:
 * the seller business profile form, its checks, and the buyer profile form. Each test makes a user
 * with newNumber, reaches the platforms screen, picks a platform and taps views as a user would.
 * It then waits with waitFor for requests and reloads to finish. drawer fires a navigation menu
 * entry and hands back the Intent that follows. takeLogo answers the form's camera request with a
 * generated bitmap so the logo check passes. Assertions read both the widgets and the request
 * lines in server.log().
 */
package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTestCase {

    /** Taps a drawer entry of the dashboard; returns the screen it opens. */
    static Intent drawer(DashboardActivity dashboard, int id) {
        NavigationView navigation = dashboard.findViewById(R.id.navigation_view);
        // performIdentifierAction runs the item's selection as a tap would, without opening the
        // drawer; 0 means no flags.
        navigation.getMenu().performIdentifierAction(id, 0);
        // The Intent is returned rather than opened so each caller decides how to open it.
        return nextScreen(dashboard);
    }

    /** Takes a logo with the camera through the chooser (request code 1888). */
    private static void takeLogo(BusinessProfileActivity form) {
        // Granting CAMERA first keeps a runtime permission prompt out of the way, so the chooser's
        // entry leads straight to the capture intent checked below.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.btn_choose).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the chooser is the camera entry, as the ACTION_IMAGE_CAPTURE assertion
        // confirms.
        chooser.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // receiveResult below must answer this same request code, or the form's onActivityResult
        // would not treat it as a camera result.
        assertEquals(1888, camera.requestCode);
        // ACTION_IMAGE_CAPTURE without an output URI returns a thumbnail Bitmap under the "data"
        // extra, so a small 8x8 bitmap is enough to fill the logo.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    @Test
    public void sellerBusinessProfileIsSavedInThreeStepsAndLoadedFromTheDrawer() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = platforms(mobile);
        BusinessProfileActivity form = open(choosePlatform(platforms, "seller"));
        // Waiting for the form's first GetBusinessProfile load keeps that load from landing after
        // the typing below and overwriting it.
        waitFor(() -> count("GetBusinessProfile") > 0 && ShadowToast.getTextOfLatestToast() != null);

        takeLogo(form);
        type(form, R.id.edt_CmpName, "Rao Tools");
        type(form, R.id.edt_designation, "Owner");
        type(form, R.id.edt_contactNo, mobile);
        ((Spinner) form.findViewById(R.id.spownerType)).setSelection(3);
        form.findViewById(R.id.btn_next).performClick();
        // The second step only becomes visible when step one passes its checks.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lytSecond).getVisibility());
        type(form, R.id.edt_address, "Plot 4, MIDC");
        type(form, R.id.edt_city, "Pune");
        type(form, R.id.edt_pincode, "411019");
        ((Spinner) form.findViewById(R.id.spownerState)).setSelection(20);
        // lytBank opens the bank fields and lytComp is tapped after them, before the final Next
        // submits the form.
        form.findViewById(R.id.lytBank).performClick();
        type(form, R.id.edt_bankName, "State Bank");
        type(form, R.id.edt_ac_number, "123456789012");
        type(form, R.id.edt_holder, "Asha Rao");
        form.findViewById(R.id.lytComp).performClick();
        form.findViewById(R.id.btn_next).performClick();

        assertEquals(AddThreeServiceActivity.class.getName(), nextScreen(form).getComponent().getClassName());
        // The saved request must carry the bank holder and account, not only the first step's
        // fields.
        assertTrue(server.log().stream().anyMatch(line -> line.contains("UpdateBusinessProfile")
                && line.contains("BankHolder=Asha Rao") && line.contains("BankAccount=123456789012")));

        // Choosing seller again now opens the dashboard instead of the form, because this user has
        // a business profile.
        DashboardActivity dashboard = open(choosePlatform(platforms, "seller"));
        BusinessProfileActivity saved = open(drawer(dashboard, R.id.action_update_profile));
        // The company name is the first sign that the saved profile has loaded; the other fields
        // are read only after it.
        waitFor(() -> text(saved, R.id.edt_CmpName).equals("Rao Tools"));
        assertEquals("Asha Rao", text(saved, R.id.edt_holder));
        assertEquals("123456789012", text(saved, R.id.edt_ac_number));
        assertEquals("Limited Company", ((Spinner) saved.findViewById(R.id.spownerType)).getSelectedItem());
        assertEquals(((Spinner) form.findViewById(R.id.spownerState)).getSelectedItem(),
                ((Spinner) saved.findViewById(R.id.spownerState)).getSelectedItem());
        assertEquals("Pune", text(saved, R.id.edt_city));
        assertEquals(mobile, text(saved, R.id.edt_contactNo));
        // The button reads "Update" once a saved profile is loaded into the form.
        assertEquals("Update", text(saved, R.id.btn_next));
    }

    @Test
    public void businessProfileNeedsLogoCompanyNameContactAndAddress() throws Exception {
        MainCategory platforms = platforms(newNumber());
        BusinessProfileActivity form = open(choosePlatform(platforms, "seller"));
        waitFor(() -> count("GetBusinessProfile") > 0);
        // Taken before any tap so the last assertion shows that none of the rejected attempts
        // reached the server.
        int updates = count("UpdateBusinessProfile");

        type(form, R.id.edt_CmpName, "Rao Tools");
        form.findViewById(R.id.btn_next).performClick();
        // The logo is checked before the name: with a name but no logo, only a toast is shown.
        assertEquals("Capture company logo", ShadowToast.getTextOfLatestToast());

        takeLogo(form);
        type(form, R.id.edt_CmpName, "");
        form.findViewById(R.id.btn_next).performClick();
        // The error text of the field is a CharSequence, so String.valueOf turns it into a
        // comparable string (or "null" when unset).
        assertEquals("Company Name", String.valueOf(((EditText) form.findViewById(R.id.edt_CmpName)).getError()));

        type(form, R.id.edt_CmpName, "Rao Tools");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("Contact No", String.valueOf(((EditText) form.findViewById(R.id.edt_contactNo)).getError()));
        // A missing contact number keeps the form on step one.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lytStepOneLayout).getVisibility());

        type(form, R.id.edt_contactNo, "9800000000");
        form.findViewById(R.id.btn_next).performClick();
        // The first Next moves to step two; the second, with the address empty, marks the address
        // field and stays there.
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("Address", String.valueOf(((EditText) form.findViewById(R.id.edt_address)).getError()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.lytSecond).getVisibility());
        assertEquals(updates, count("UpdateBusinessProfile"));
    }

    @Test
    public void profileIsUpdatedFromTheDrawerAndShownFromTheHeaderImage() throws Exception {
        String mobile = newNumber();
        // For a buyer, the same drawer entry opens CompleteUpdateProfileActivity rather than the
        // business form.
        DashboardActivity dashboard = open(choosePlatform(platforms(mobile), "buyer"));

        CompleteUpdateProfileActivity profile = open(drawer(dashboard, R.id.action_update_profile));
        waitFor(() -> text(profile, R.id.edt_fullName).equals("Asha Rao"));
        // The stored mobile number is shown with a "+91 " prefix.
        assertEquals("+91 " + mobile, text(profile, R.id.txtmobile_no));
        assertEquals("asha@example.com", text(profile, R.id.txtEmail));
        type(profile, R.id.edt_fullName, "Asha R. Rao");
        type(profile, R.id.edt_company, "Rao Traders");
        type(profile, R.id.edt_city, "Nashik");
        type(profile, R.id.edt_zip, "422001");
        profile.findViewById(R.id.btn_submit).performClick();
        // Submitting saves and finishes the screen, so isFinishing marks the end of the save.
        waitFor(profile::isFinishing);

        NavigationView navigation = dashboard.findViewById(R.id.navigation_view);
        // The header image of the drawer opens the same profile screen; the reloaded fields must
        // show the values just submitted.
        navigation.getHeaderView(0).findViewById(R.id.img_profile_navigation).performClick();
        CompleteUpdateProfileActivity again = open(nextScreen(dashboard));
        waitFor(() -> text(again, R.id.edt_fullName).equals("Asha R. Rao"));
        assertEquals("Rao Traders", text(again, R.id.edt_company));
        assertEquals("Nashik", text(again, R.id.edt_city));
        assertEquals("422001", text(again, R.id.edt_zip));
    }
}
