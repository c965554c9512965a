/*
 * Robolectric tests of the used-machine listings that open from the "SELL OLD PRODUCTS" platform.
 * They cover other sellers' listings with call, chat and share, a seller posting a machine with an
 * image and then deleting it, the loader on failed list requests, and form checks that block
 * sending. Listings are seeded straight into the server with post before the screen opens, and
 * rows are found by title through the row helper, which lays the list out first. Answers are
 * awaited with waitFor and with settle, which is shared with JobsTest.
 */
package com.app.gtbs.activities;

import static com.app.gtbs.activities.JobsTest.answer;
import static com.app.gtbs.activities.JobsTest.pick;
import static com.app.gtbs.activities.JobsTest.served;
import static com.app.gtbs.activities.JobsTest.settle;
import static com.app.gtbs.activities.JobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UsedMachinesTest extends BackendTestCase {

    /** A new user taps the "SELL OLD PRODUCTS" platform: the dashboard opens on all listings. */
    private static DashboardActivity oldProducts() throws Exception {
        DashboardActivity dashboard = open(choosePlatform(platforms(newNumber()), "SELL OLD PRODUCTS"));
        // The dashboard's layout is checked only after the platform choice has been handled;
        // settle then lets the first list answer arrive.
        waitFor(() -> dashboard.findViewById(R.id.lytBuySeller) != null);
        settle();
        return dashboard;
    }

    /** The row of the list whose title is the text. */
    private static View row(RecyclerView list, String title) {
        // A tall layout gives every row a holder; otherwise findViewHolderForAdapterPosition gives
        // null for rows off screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.txtTitleFood).equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no listing " + title);
    }

    @Test
    public void allListingsShowAndEachCanBeCalledChattedAndShared() throws Exception {
        post("OLDNewMachine", "Userid", "machine-seller-1", "Title", "Used surface grinder", "Descriptions",
                "Runs well", "Price", "85000", "qty", "1", "ContactPerson", "Ravi Shah", "ContactNo", "5550100600",
                "Email", "ravi@example.com", "Address", "GIDC Vatva", "State", "Gujarat", "imagesurl", "");
        post("OLDNewMachine", "Userid", "machine-seller-2", "Title", "Used drill press", "Descriptions", "Bench type",
                "Price", "9000", "qty", "1", "ContactPerson", "Mira Shah", "ContactNo", "55501 00601", "Email", "mira@example.com",
                "Address", "Naroda", "State", "Gujarat", "imagesurl", "");
        DashboardActivity dashboard = oldProducts();
        RecyclerView list = dashboard.findViewById(R.id.recyclerNews);
        waitFor(() -> list.getAdapter() != null);

        // Titles are shown in upper case, so "Used surface grinder" is found as "USED SURFACE
        // GRINDER".
        View row = row(list, "USED SURFACE GRINDER");
        assertTrue(text(row, R.id.txtFoodPrice).contains("Price : \u20B9 85000"));
        // These listings belong to other user ids, so their delete icon is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.imgClose).getVisibility());
        row.findViewById(R.id.txtCallMe).performClick();
        assertEquals("tel:5550100600", shadowOf(dashboard).getNextStartedActivity().getDataString());
        row.findViewById(R.id.txtChat).performClick();
        Intent chat = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the seller's number as a long extra, not as text.
        assertEquals(5550100600L, chat.getLongExtra("sender_mobile", 0));
        // A number typed with a space opens the chat with its digits.
        row(list, "USED DRILL PRESS").findViewById(R.id.txtChat).performClick();
        // "55501 00601" has its space dropped and reaches chat as 5550100601.
        assertEquals(5550100601L, shadowOf(dashboard).getNextStartedActivity().getLongExtra("sender_mobile", 0));
        row.findViewById(R.id.txtShare).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        // The share intent is a chooser; the text is read from the intent it wraps, in the title's
        // original case.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Used surface grinder"));

        dashboard.findViewById(R.id.fbAddSocial).performClick();
        assertEquals(PostOldMachActivity.class.getName(), nextScreen(dashboard).getComponent().getClassName());
    }

    @Test
    public void sellerPostsAMachineWithItsImageSeesItInMyListingsAndDeletesIt() throws Exception {
        DashboardActivity dashboard = oldProducts();
        dashboard.findViewById(R.id.lytBuySeller).performClick();
        // The controller is kept so that the screen can be paused and resumed later to reload the
        // list.
        ActivityController<ListSellBuyOldMcActivity> screen =
                Robolectric.buildActivity(ListSellBuyOldMcActivity.class, nextScreen(dashboard)).setup();
        ListSellBuyOldMcActivity mine = screen.get();
        // A new user has no listings yet, so the empty view comes first.
        waitFor(() -> mine.findViewById(R.id.lytNoData).getVisibility() == View.VISIBLE);

        mine.findViewById(R.id.lytAddServiceOne).performClick();
        PostOldMachActivity form = open(nextScreen(mine));
        type(form, R.id.edtTitle, "Old lathe");
        type(form, R.id.edtDescription, "Six feet bed, serviced");
        type(form, R.id.edPrice, "120000");
        type(form, R.id.edtQty, "1");
        photo(form, R.id.txtImgOne, Color.GRAY);
        type(form, R.id.edtContactPersonName, "Asha Rao");
        type(form, R.id.edtContactNo, "5550100700");
        type(form, R.id.edtEmail, "asha@example.com");
        type(form, R.id.edtAddress, "Bhosari MIDC");
        pick(form.findViewById(R.id.spownerState), "Maharashtra");

        form.findViewById(R.id.btn_submit).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog(), "Your data has been posted successfully"));
        ShadowDialog.getLatestDialog().dismiss();

        // The list loads again on resume, which brings in the posted machine.
        screen.pause().resume();
        RecyclerView list = mine.findViewById(R.id.rvAddService);
        waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        View row = row(list, "OLD LATHE");
        // The location line joins the address and the chosen state with a comma.
        assertTrue(text(row, R.id.txtFoodPrice).contains("Location : Bhosari MIDC, Maharashtra"));
        String image = answer("GetOLDNewmachineid", "Userid", PreferenceHelper.getStringPreference(mine, "user_id"))
                .get("imagesurl").getAsString().replaceFirst("^http://[^/]+(?=/files/)", "");
        assertTrue("the image is answered as a URL of the stand-in", image.startsWith("/files/"));
        assertTrue(served(image).length > 0);

        row.findViewById(R.id.imgClose).performClick();
        // Deleting needs the confirm dialog's positive button; afterwards the list is empty again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> mine.findViewById(R.id.lytNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myListingsHideTheLoaderWhenTheListFails() throws Exception {
        DashboardActivity dashboard = oldProducts();
        // With the list request faulted with code 500, the loader has to hide and the empty view
        // has to show.
        fault("GetOLDNewmachineid", 500);
        dashboard.findViewById(R.id.lytBuySeller).performClick();
        Intent mine = nextScreen(dashboard);
        ListSellBuyOldMcActivity refused = open(mine);
        waitFor(() -> !loading(refused));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.lytNoData).getVisibility());

        // Faulting with code 0 fails the request another way; the screen is expected to show a
        // toast and hide the loader as well.
        fault("GetOLDNewmachineid", 0);
        // The same intent is opened again, so this second screen makes a new list request under
        // the new fault.
        ListSellBuyOldMcActivity offline = open(mine);
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(offline));
    }

    @Test
    public void machineWithAMissingFieldShowsItsErrorAndSendsNothing() throws Exception {
        DashboardActivity dashboard = oldProducts();
        dashboard.findViewById(R.id.fbAddSocial).performClick();
        PostOldMachActivity form = open(nextScreen(dashboard));
        int sent = count("OLDNewMachine.ashx");

        form.findViewById(R.id.btn_submit).performClick();
        // The first empty field checked is the title, and its error text is "Title".
        assertEquals("Title", String.valueOf(((EditText) form.findViewById(R.id.edtTitle)).getError()));
        type(form, R.id.edtTitle, "Old drill press");
        type(form, R.id.edtDescription, "Bench model");
        type(form, R.id.edPrice, "15000");
        type(form, R.id.edtQty, "2");
        form.findViewById(R.id.btn_submit).performClick();
        // With the text fields filled but no image chosen, the form asks for an image.
        waitFor(() -> shows(form, "Upload Image"));

        settle();
        // After settle, the count of OLDNewMachine requests is still what it was before the form
        // opened, so neither tap sent anything.
        assertEquals(sent, count("OLDNewMachine.ashx"));
    }
}
