/*
 * Drives the lead screens end to end under Robolectric against the test backend. Buyers go from
 * the buyer home to the lead categories, then to the lead list and lead details. Sellers reach
 * their lead categories from the drawer and their weekly leads from the seller home. Helpers sign
 * users in and post profile, service and lead records straight to the backend. Each test then
 * walks the screens by clicking rows, dialog buttons and menu items, and reads back the intents
 * that were started. Faults set before a screen opens cover the empty and error paths, and request
 * counts and the server log show what the app sent.
 */
package com.app.gtbs.activities;

import static com.app.gtbs.activities.PlansPaymentsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeadsTest extends BackendTestCase {

    @Before
    public void userAllowsCalls() {
        // Granting CALL_PHONE before each test lets the call buttons start the dialler intent that
        // the tests read back as a tel URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** A user signs in through the app and reaches the platforms screen; returns the user id. */
    private static String userId(String mobile) throws Exception {
        // The sign-in happens inside platforms, and the id is then read from the shared
        // preferences through the screen it returns.
        return PreferenceHelper.getStringPreference(platforms(mobile), "user_id");
    }

    /** Another user, a seller, with a company and one service in CNC Machines (sub-category 101, lead category 1001). */
    private static String sellerWithService(String mobile) throws Exception {
        String sellerId = userId(mobile);
        // The business profile supplies the company name and contact number that the buyer tests
        // later see as the row title and as the dialled number.
        post("UpdateBusinessProfile", "Userid", sellerId, "CompanyName", "Rao Tools", "ContactNo", mobile,
                "city", "Pune", "state", "Maharashtra", "Website", "raotools.example", "PrimaryBusiness", "Machining");
        // The category and sub-category ids posted here are the ones the buyer's GetLead request
        // must carry for this service to appear. The specification and delivery time come back on
        // the details screen, each prefixed with a colon.
        post("AddServices", "Userid", sellerId, "Product_Services_Name", "CNC turning", "Product_Services_Price", "900",
                "Product_Services_Description", "Turned parts to drawing", "Product_Services__Specifircation", "Up to 300 mm",
                "Product_Services__Category", "Industrial Machinery", "Product_Services__SubCategory", "CNC Machines",
                "Product_Services__Categoryid", "101", "Product_Services__SubCategoryid", "1001",
                "DelivaryLocation", "Pune", "DelivaryTime", "7 days", "Mimumorder", "10");
        return sellerId;
    }

    /** The screen an app screen starts outside the app (dialler, share sheet). */
    private static Intent started(Activity screen) {
        // A one-slot array carries the intent out of the lambda, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // action that starts a screen needs its own call here.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A new buyer taps Industrial Machinery on the buyer home: the lead categories of that sub-category. */
    private static LeadCategoryActivity leadCategories() throws Exception {
        DashboardActivity home = open(choosePlatform(platforms(newNumber()), "buyer"));
        RecyclerView subCategories = home.findViewById(R.id.ryCategory);
        // The list must be adapted and non-empty before row can lay it out and fetch the holder at
        // position 0.
        waitFor(() -> subCategories.getAdapter() != null && subCategories.getAdapter().getItemCount() > 0);
        // The first buyer sub-category is expected to be Industrial Machinery. The comparison is
        // made in upper case, so it passes whatever case the row uses.
        assertEquals("INDUSTRIAL MACHINERY", text(row(subCategories, 0), R.id.txtCategoryName).toUpperCase());
        row(subCategories, 0).performClick();
        LeadCategoryActivity categories = open(nextScreen(home));
        RecyclerView list = categories.findViewById(R.id.rcycPlans);
        // Only the adapter is awaited here; callers check the item count themselves.
        waitFor(() -> list.getAdapter() != null);
        return categories;
    }

    /** The lead category CNC Machines picked and confirmed: the buyer's lead list. */
    private static LeadCategoryFroBuyerActivity leadList() throws Exception {
        LeadCategoryActivity categories = leadCategories();
        // Row 0 is CNC Machines. Tapping it raises a confirmation dialog, and that dialog's button
        // is what starts the lead list.
        row(categories.findViewById(R.id.rcycPlans), 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login_dialog).performClick();
        LeadCategoryFroBuyerActivity leads = open(nextScreen(categories));
        // The test waits for both a logged GetLead request and an adapter on the list, so the rows
        // it reads come from a response.
        waitFor(() -> count("/GetLead.ashx") > 0 && ((RecyclerView) leads.findViewById(R.id.rcycLead)).getAdapter() != null);
        return leads;
    }

    @Test
    public void subCategoryShowsItsLeadCategoriesAndConfirmsTheChoice() throws Exception {
        LeadCategoryActivity categories = leadCategories();
        RecyclerView list = categories.findViewById(R.id.rcycPlans);

        // Two lead categories are expected under this sub-category, with CNC Machines at position
        // 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("CNC Machines", text(row(list, 0), R.id.txtCategoryName));
        row(list, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog names the picked category in capitals inside its message.
        assertEquals("You have selected LATHE MACHINES", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // Confirming the dialog is what starts the lead list, which carries the come_from extra
        // checked below.
        dialog.findViewById(R.id.btn_login_dialog).performClick();
        Intent leads = nextScreen(categories);
        assertEquals(LeadCategoryFroBuyerActivity.class.getName(), leads.getComponent().getClassName());
        assertEquals("buyer_subscription", leads.getStringExtra("come_from"));
    }

    /** The dashboard drawer's "Your lead" of a seller: the lead categories of the platform's first sub-category. */
    private static LeadCategoryActivity yourLeads(DashboardActivity home) throws Exception {
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.action_your_lead, 0);
        // The drawer action is fired through the menu's performIdentifierAction rather than a view
        // click, and the screen it starts is then opened.
        return open(nextScreen(home));
    }

    @Test
    public void sellerLeadCategoriesStopLoadingWhenNoneCanBeShown() throws Exception {
        MainCategory platforms = platforms(newNumber());
        post("UpdateBusinessProfile", "Userid", PreferenceHelper.getStringPreference(platforms, "user_id"), "CompanyName", "Rao Tools");
        // On the old-products platform, the drawer's sell entry raises a dialog. The test confirms
        // it and waits for it to close before asking for the leads.
        DashboardActivity oldProducts = open(choosePlatform(platforms, "SELL OLD PRODUCTS"));
        Menu menu = ((NavigationView) oldProducts.findViewById(R.id.navigation_view)).getMenu();
        menu.performIdentifierAction(R.id.action_sell_on_gtbs, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_login_dialog).performClick();
        waitFor(() -> !dialog.isShowing());
        LeadCategoryActivity none = yourLeads(oldProducts);
        // Each case waits for loading to end before its check. A screen that left its progress
        // showing on this path would never get past the wait.
        waitFor(() -> !loading(none));
        // With no lead categories to show, the screen makes its no-lead image visible.
        assertEquals(View.VISIBLE, none.findViewById(R.id.imgNoLead).getVisibility());

        DashboardActivity seller = open(choosePlatform(platforms, "seller"));
        // A 500 on the SubCategory request shows a toast made of the text and the code with no
        // space between them, here Response code500.
        fault("SubCategory", 500);
        LeadCategoryActivity refused = yourLeads(seller);
        waitFor(() -> !loading(refused));
        assertEquals("Response code500", ShadowToast.getTextOfLatestToast());
        // A fault code of 0, which this test treats as an unreachable backend, shows the generic
        // Something wrong toast.
        fault("SubCategory", 0);
        LeadCategoryActivity offline = yourLeads(seller);
        waitFor(() -> !loading(offline));
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
        // A faulted Category request on its own ends in the no-lead image.
        fault("Category", 0);
        LeadCategoryActivity noCategories = yourLeads(seller);
        waitFor(() -> !loading(noCategories));
        assertEquals(View.VISIBLE, noCategories.findViewById(R.id.imgNoLead).getVisibility());
    }

    @Test
    public void buyerLeadListCallsSharesChatsAndOpens() throws Exception {
        String sellerMobile = newNumber();
        sellerWithService(sellerMobile);
        LeadCategoryFroBuyerActivity leads = leadList();
        RecyclerView list = leads.findViewById(R.id.rcycLead);

        // reduce keeps the last GetLead line in the log, which is the request this lead list just
        // sent.
        String request = server.log().stream().filter(line -> line.contains("/GetLead.ashx")).reduce((a, b) -> b).get();
        // The request must carry the sub-category id 101 and category id 1001 that
        // sellerWithService posted.
        assertTrue(request, request.contains("SubCategoryid=101") && request.contains("Categoryid=1001"));
        // The test takes the last row as the service the seller just added.
        View lead = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("Rao Tools", text(lead, R.id.txtDesignation));
        lead.findViewById(R.id.txtCall).performClick();
        // Call dials the contact number from the seller's business profile.
        assertEquals("tel:" + sellerMobile, started(leads).getDataString());
        lead.findViewById(R.id.txtShare).performClick();
        // Share wraps its intent in a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, started(leads).getAction());
        lead.findViewById(R.id.txtChat).performClick();
        Intent chat = nextScreen(leads);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the seller's mobile as a long extra. The default of 0 would
        // show here if the extra were absent.
        assertEquals(Long.parseLong(sellerMobile), chat.getLongExtra("sender_mobile", 0));
        lead.performClick();
        // Tapping the row itself, rather than one of its three action views, opens the lead
        // details.
        assertEquals(LeadDetailsActivity.class.getName(), nextScreen(leads).getComponent().getClassName());
    }

    @Test
    public void categoryWithoutLeadsOrOfflineSaysSo() throws Exception {
        LeadCategoryActivity categories = leadCategories();
        // Row 1 has no services posted, so its lead list should hide the list and show the no-lead
        // image.
        row(categories.findViewById(R.id.rcycPlans), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login_dialog).performClick();
        LeadCategoryFroBuyerActivity leads = open(nextScreen(categories));

        waitFor(() -> leads.findViewById(R.id.imgNoLead).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, leads.findViewById(R.id.rcycLead).getVisibility());

        // The same category is chosen again from the earlier categories screen, this time with
        // GetLead faulted.
        fault("GetLead", 0);
        row(categories.findViewById(R.id.rcycPlans), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login_dialog).performClick();
        LeadCategoryFroBuyerActivity offline = open(nextScreen(categories));
        waitFor(() -> !loading(offline));
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leadDetailsShowTheServiceAndCallMeMakesTheBuyerASellerLead() throws Exception {
        String sellerMobile = newNumber();
        String sellerId = sellerWithService(sellerMobile);
        LeadCategoryFroBuyerActivity leads = leadList();
        // The buyer's id and contact number are read back from preferences so the lead that Call
        // me posts can be checked against them.
        String buyerId = PreferenceHelper.getStringPreference(leads, "user_id");
        String buyerMobile = PreferenceHelper.getStringPreference(leads, "ContactNo");
        RecyclerView list = leads.findViewById(R.id.rcycLead);
        row(list, list.getAdapter().getItemCount() - 1).performClick();
        LeadDetailsActivity details = open(nextScreen(leads));

        // personName is awaited along with the company name, so the lead posted on Call me has the
        // person name loaded.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.txtCmpName).equals("Rao Tools") && details.personName != null);
        assertEquals(": Up to 300 mm", text(details.getWindow().getDecorView(), R.id.txtProductSpecific));
        assertEquals(": 7 days", text(details.getWindow().getDecorView(), R.id.txtDeliveryTime));
        // Counting before the tap lets the check below prove that exactly one seller lead is
        // posted.
        int added = count("/addsellerleads.ashx");
        details.findViewById(R.id.txtCallMe).performClick();

        // Call me both dials the seller and posts a seller lead that names the buyer.
        assertEquals("tel:" + sellerMobile, started(details).getDataString());
        String lead = server.log().stream().filter(line -> line.contains("/addsellerleads.ashx")).reduce((a, b) -> b).get();
        assertEquals(added + 1, count("/addsellerleads.ashx"));
        // The spaces around the minimum order make it match the whole value, so a value such as
        // 100 would fail the check.
        assertTrue(lead, lead.contains("Buyeruserid=" + buyerId) && lead.contains("Sellerid=" + sellerId)
                && lead.contains("Product_Services_Name=CNC turning") && lead.contains("PersoneName=Asha Rao")
                && lead.contains("ContactNo=" + buyerMobile) && lead.contains(" Mimumorder=10 "));
    }

    @Test
    public void sellerWeeklyLeadsActAndOpenTheirDetails() throws Exception {
        String buyerMobile = newNumber();
        // A second user serves only as the buyer; its id and mobile go into the posted lead.
        String buyerId = userId(buyerMobile);
        String sellerMobile = newNumber();
        MainCategory platforms = platforms(sellerMobile);
        String sellerId = PreferenceHelper.getStringPreference(platforms, "user_id");
        post("UpdateBusinessProfile", "Userid", sellerId, "CompanyName", "Rao Tools", "ContactNo", sellerMobile);
        // The seller lead is posted straight to the backend, so the weekly list holds one known
        // entry without a buyer walking the app.
        post("addsellerleads", "PersoneName", "Vikram Shah", "email", "vikram@example.com", "Buyeruserid", buyerId,
                "address", "MIDC Road", "City", "Nashik", "State", "Maharashtra", "ContactNo", buyerMobile,
                "Productid", "1", "Product_Services_Name", "CNC turning", "Product_Services__Specifircation", "Up to 300 mm",
                "DelivaryLocation", "Pune", "DelivaryTime", "7 days", "Mimumorder", "10", "Sellerid", sellerId);
        DashboardActivity home = open(choosePlatform(platforms, "seller"));
        // The weekly link on the seller home opens the seller's own lead list.
        home.findViewById(R.id.txtWeekly).performClick();
        LeadCategorySellerActivity leads = open(nextScreen(home));
        RecyclerView list = leads.findViewById(R.id.rcycLead);
        waitFor(() -> list.getAdapter() != null);

        View lead = row(list, 0);
        // Seller rows show the buyer's person name in the spot where buyer rows show the company.
        assertEquals("Vikram Shah", text(lead, R.id.txtDesignation));
        lead.findViewById(R.id.txtCall).performClick();
        // On the seller side, call, share and chat all target the buyer's mobile.
        assertEquals("tel:" + buyerMobile, started(leads).getDataString());
        lead.findViewById(R.id.txtShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started(leads).getAction());
        lead.findViewById(R.id.txtChat).performClick();
        assertEquals(Long.parseLong(buyerMobile), nextScreen(leads).getLongExtra("sender_mobile", 0));
        lead.performClick();
        LeadSellerDetailActivity details = open(nextScreen(leads));
        // The details arrive through GetSellerLeadDetails. The specification text is awaited as
        // the sign that the response has been bound to the views.
        waitFor(() -> count("/GetSellerLeadDetails.ashx") > 0
                && text(details.getWindow().getDecorView(), R.id.txtProductSpecific).equals(": Up to 300 mm"));
        assertEquals(": " + buyerMobile, text(details.getWindow().getDecorView(), R.id.txtMobileNo));
        assertEquals("MIDC Road", text(details.getWindow().getDecorView(), R.id.txtLeaderAddress));
        assertEquals(": 7 days", text(details.getWindow().getDecorView(), R.id.txtDeliveryTime));
        // The details screen's own buttons also dial the buyer and open a chat with the buyer's
        // mobile.
        details.findViewById(R.id.btn_callme).performClick();
        assertEquals("tel:" + buyerMobile, started(details).getDataString());
        details.findViewById(R.id.btn_msg).performClick();
        Intent chat = nextScreen(details);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(Long.parseLong(buyerMobile), chat.getLongExtra("sender_mobile", 0));
    }

    @Test
    public void sellerWithoutLeadsSeesTheEmptyList() throws Exception {
        MainCategory platforms = platforms(newNumber());
        post("UpdateBusinessProfile", "Userid", PreferenceHelper.getStringPreference(platforms, "user_id"), "CompanyName", "Rao Tools");
        DashboardActivity home = open(choosePlatform(platforms, "seller"));
        home.findViewById(R.id.txtWeekly).performClick();
        LeadCategorySellerActivity leads = open(nextScreen(home));

        // A seller with no leads sees the lytLead view while the list stays hidden.
        waitFor(() -> leads.findViewById(R.id.lytLead).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, leads.findViewById(R.id.rcycLead).getVisibility());

        // With GetsellerLead faulted, the weekly link on the same home opens a second lead screen,
        // which must end its loading and show the generic toast.
        fault("GetsellerLead", 0);
        home.findViewById(R.id.txtWeekly).performClick();
        LeadCategorySellerActivity offline = open(nextScreen(home));
        waitFor(() -> !loading(offline));
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
    }
}
