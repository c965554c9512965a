/*
 * Exercises the paid flows: subscribing from the seller home through plan review, Razorpay
 * Checkout, booking and the thanks screen; the tabs for managing plans; and direct payment through
 * the drawer's pay form and the Bill 2 EMI tile. Payment success is driven by calling
 * onPaymentSuccess on the paying screen after razorpay has drained the Checkout start. Amounts are
 * checked in three places: the shown totals, which include GST at 18 percent, the whole-paise
 * amount inside the Checkout OPTIONS extra, and the fields of the confirming request in the server
 * log. LeadsTest imports the static row helper.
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
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.fragments.ActivePlanFragment;
import com.app.gtbs.fragments.InActivePlanFragment;
import com.app.gtbs.kotlinactivity.BillTwoEmi;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class PlansPaymentsTest extends BackendTestCase {

    /** A new seller (business profile sent first) reaches the seller home of the dashboard. */
    private static DashboardActivity sellerHome(String mobile) throws Exception {
        MainCategory platforms = platforms(mobile);
        post("UpdateBusinessProfile", "Userid", PreferenceHelper.getStringPreference(platforms, "user_id"),
                "CompanyName", "Rao Tools", "ContactNo", mobile);
        DashboardActivity home = open(choosePlatform(platforms, "seller"));
        // The subscribe link is awaited because payForFirstPlan clicks it next.
        waitFor(() -> home.findViewById(R.id.txtHurrySubscribe) != null);
        return home;
    }

    /** The n-th row of a list once it is laid out. */
    static View row(RecyclerView list, int n) {
        // A RecyclerView creates view holders only for children it has laid out, so without the
        // measure and layout, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        // The 1080 by 4000 box must be tall enough to hold row n. A row beyond what fits has no
        // holder, and reading its itemView would throw.
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Seller home, "Hurry! Subscribe", the first plan ("Seller Basic"), its review, and Pay Now. */
    private static PlanReviewActivity payForFirstPlan(DashboardActivity home) throws Exception {
        home.findViewById(R.id.txtHurrySubscribe).performClick();
        Intent choose = nextScreen(home);
        assertEquals(SubscriptionActivity.class.getName(), choose.getComponent().getClassName());
        SubscriptionActivity plans = open(choose);
        RecyclerView list = plans.findViewById(R.id.rcycPlans);
        waitFor(() -> list.getAdapter() != null);
        // Two seller plans are expected, with Seller Basic first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("SELLER BASIC", text(row(list, 0), R.id.txtPlanName));
        row(list, 0).performClick();
        PlanReviewActivity review = open(nextScreen(plans));
        // Worked example: 1499 plus GST of 18 percent, which is 269.82, gives the total of
        // 1768.82. The total is awaited together with a logged GetProfile request.
        waitFor(() -> count("/GetProfile.ashx") > 0 && text(review, R.id.txtGrandTotal).equals("₹ 1768.82"));
        assertEquals("₹ 269.82", text(review, R.id.txtGSTFare));
        ((EditText) review.findViewById(R.id.edt_city)).setText("Pune");
        ((EditText) review.findViewById(R.id.edt_pin)).setText("411001");
        // City and pin are filled before Pay Now because the booking request later carries them as
        // City and PinCode.
        review.findViewById(R.id.btn_paynow).performClick();
        return review;
    }

    /** The screen Razorpay's Checkout starts (from a fragment it adds to the paying screen). */
    static Intent razorpay(Activity paying) {
        // A one-slot array lets the lambda hand the intent out. Reading it removes it from the
        // shadow's queue, which is why a later null check means no further screen was started.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(paying).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void sellerHomeWithoutPlanSaysSoAndOpensItsLinks() throws Exception {
        DashboardActivity home = sellerHome(newNumber());

        assertEquals(View.VISIBLE, home.findViewById(R.id.lytSubscription).getVisibility());
        // Without a plan, the days-left text stays empty.
        assertEquals("", text(home, R.id.txtNoDays));
        // links and opens are parallel arrays: the link at each index must start the class at the
        // same index.
        int[][] links = {{R.id.lytSubscription}, {R.id.txtCheckSubscription}, {R.id.txtSupport}, {R.id.txtWeekly},
                {R.id.txtCheckService}};
        Class<?>[] opens = {SubscribedPlanActivity.class, ActiveInActivePlanActvity.class, HelpandSupportActivity.class,
                LeadCategorySellerActivity.class, AddThreeServiceActivity.class};
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i][0]).performClick();
            assertEquals(opens[i].getName(), nextScreen(home).getComponent().getClassName());
        }
        home.findViewById(R.id.lytSubscription).performClick();
        SubscribedPlanActivity subscribed = open(nextScreen(home));
        RecyclerView plans = subscribed.findViewById(R.id.recyclerPlan);
        waitFor(() -> plans.getAdapter() != null);
        // A new seller has no subscribed plans, so the list is adapted but empty.
        assertEquals(0, plans.getAdapter().getItemCount());
    }

    @Test
    public void unpaidPlanOpensRazorpayAndBooksNothing() throws Exception {
        DashboardActivity home = sellerHome(newNumber());
        // The count before paying lets the check below prove that no booking was sent.
        int bookings = count("/BookingConfirmed.ashx");
        PlanReviewActivity review = payForFirstPlan(home);

        // Checkout is started without payment being confirmed, so no BookingConfirmed request may
        // appear and no further screen may follow.
        assertEquals("com.razorpay.CheckoutActivity", razorpay(review).getComponent().getClassName());
        assertEquals(bookings, count("/BookingConfirmed.ashx"));
        assertNull(shadowOf(review).getNextStartedActivity());
    }

    @Test
    public void shopSellerPlanOf1999PaysWholePaise() throws Exception {
        MainCategory platforms = platforms(newNumber());
        // A hand-built shop platform entry is passed as the data extra, which opens the plan list
        // directly rather than through the platform tiles.
        com.app.gtbs.modals.mainCategory.Datum shop = new com.app.gtbs.modals.mainCategory.Datum();
        shop.setId("3");
        shop.setMainCategory("SHOP WITH GTBS");
        SubscriptionActivity plans = open(new Intent(platforms, SubscriptionActivity.class)
                .putExtra("come_from", "SHOP WITH GTBS").putExtra("data", shop));
        RecyclerView list = plans.findViewById(R.id.rcycPlans);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("SHOP SELLER", text(row(list, 0), R.id.txtPlanName));
        row(list, 0).performClick();
        PlanReviewActivity review = open(nextScreen(plans));
        // Worked example: 1999 plus GST of 18 percent, which is 359.82, gives the total of
        // 2358.82.
        waitFor(() -> count("/GetProfile.ashx") > 0 && text(review, R.id.txtGrandTotal).equals("₹ 2358.82"));
        ((EditText) review.findViewById(R.id.edt_city)).setText("Pune");
        ((EditText) review.findViewById(R.id.edt_pin)).setText("411001");
        review.findViewById(R.id.btn_paynow).performClick();

        String options = razorpay(review).getStringExtra("OPTIONS");
        // The total of 2358.82 reaches Checkout as the whole-paise string 235882.
        assertTrue(options, options.contains("\"amount\":\"235882\""));
    }

    @Test
    public void paidPlanIsBookedAndThanksRefreshesPlanDates() throws Exception {
        PlanReviewActivity review = payForFirstPlan(sellerHome(newNumber()));

        // The test calls the Checkout success callback itself, with a made-up payment id.
        review.onPaymentSuccess("pay_test_1");

        Intent thanksIntent = nextScreen(review);
        assertEquals(ThanksActivity.class.getName(), thanksIntent.getComponent().getClassName());
        // The booking line is found by the review's orderId. It must repeat the GST and total
        // shown on review, along with the city and pin entered there.
        String booking = server.log().stream().filter(line -> line.contains("/BookingConfirmed.ashx") && line.contains(review.orderId)).findFirst().get();
        assertTrue(booking, booking.contains("GSTAmount=269.82") && booking.contains("GrandTotal=1768.82")
                && booking.contains("PinCode=411001") && booking.contains("City=Pune"));
        ThanksActivity thanks = open(thanksIntent);
        // Seller Basic is expected to run 90 days from today. The expiry is stored as an ISO date
        // string under seller_subscription.
        String expiry = LocalDate.now().plusDays(90).toString();
        waitFor(() -> PreferenceHelper.getStringPreference(thanks, "seller_subscription").equals(expiry));
        assertEquals("₹ 1768.82", text(thanks, R.id.txtPaymentAmt));
        // The thanks screen shows the review's orderId as the payment confirmation.
        assertEquals(review.orderId, text(thanks, R.id.txtPaymentConfirmation));
    }

    @Test
    public void bookedPlanShowsDaysLeftAndIsActive() throws Exception {
        PlanReviewActivity review = payForFirstPlan(sellerHome(newNumber()));
        review.onPaymentSuccess("pay_test_2");
        ThanksActivity thanks = open(nextScreen(review));
        // The stored expiry is awaited before navigating, so the dashboard opened later reads the
        // booked plan.
        waitFor(() -> !PreferenceHelper.getStringPreference(thanks, "seller_subscription").isEmpty());
        // The path back runs from thanks to the seller's lead list, and then through the toolbar
        // to the platforms screen.
        thanks.findViewById(R.id.btn_login).performClick();
        LeadCategorySellerActivity leads = open(nextScreen(thanks));
        leads.findViewById(R.id.toolbar).performClick();
        MainCategory platforms = open(nextScreen(leads));
        RecyclerView tiles = platforms.findViewById(R.id.rylMainCategory);
        waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        row(tiles, 0);

        DashboardActivity home = open(choosePlatform(platforms, "seller"));
        assertEquals(View.GONE, home.findViewById(R.id.lytSubscription).getVisibility());
        // A plan booked today shows its full 90 days, and the text keeps its trailing space.
        assertEquals("90 Day(s) ", text(home, R.id.txtNoDays));

        home.findViewById(R.id.txtCheckSubscription).performClick();
        ActiveInActivePlanActvity manage = open(nextScreen(home));
        RecyclerView active = tab(manage, ActivePlanFragment.class);
        RecyclerView inactive = tab(manage, InActivePlanFragment.class);
        waitFor(() -> active.getAdapter() != null && inactive.getAdapter() != null);
        // The booked plan is the only active plan, and nothing is inactive yet.
        assertEquals(1, active.getAdapter().getItemCount());
        assertEquals("SELLER BASIC", text(row(active, 0), R.id.txtPlanName).toUpperCase());
        assertEquals(0, inactive.getAdapter().getItemCount());
    }

    @Test
    public void managePlansAfterAServerErrorShowsNoPlans() throws Exception {
        DashboardActivity home = sellerHome(newNumber());
        home.findViewById(R.id.txtCheckSubscription).performClick();
        Intent manageIntent = nextScreen(home);
        // The fault is set after taking the intent and before opening it, so it hits the requests
        // the tab fragments make.
        fault("CheckSubscriptions2", 500);
        ActiveInActivePlanActvity manage = open(manageIntent);

        // Both fragments logging under their own tags marks their failed requests as finished,
        // after which neither list has an adapter.
        waitFor(() -> !ShadowLog.getLogsForTag("ActivePlanFragment").isEmpty()
                && !ShadowLog.getLogsForTag("InActivePlanFragment").isEmpty());
        assertNull(tab(manage, ActivePlanFragment.class).getAdapter());
        assertNull(tab(manage, InActivePlanFragment.class).getAdapter());
    }

    /** The plan list of one tab of the manage-subscription screen. */
    private static RecyclerView tab(ActiveInActivePlanActvity manage, Class<? extends Fragment> type) {
        // The manage screen holds one fragment per tab. Waiting for both keeps the lookup from
        // missing one that is still being added.
        waitFor(() -> manage.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment fragment : manage.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rvActivePlan);
            }
        }
        // The lookup fails the test if no fragment of the asked type is present.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static void fill(Activity screen, Object... idsAndTexts) {
        // Arguments come in pairs of view id and text. An odd count would throw on the missing
        // last text, and an id or text of another type would throw on the cast.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** The seller dashboard's drawer entry "Pay to GTBS", its form filled in (name and number come prefilled). */
    private static PayToGtbs payForm(String mobile) throws Exception {
        DashboardActivity home = sellerHome(mobile);
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.pay_with_gtbs, 0);
        PayToGtbs pay = open(nextScreen(home));
        // A new seller has no direct payments, so the no-transactions view shows once
        // GetDirectPayment has been logged.
        waitFor(() -> count("/GetDirectPayment.ashx") > 0 && pay.findViewById(R.id.noTransection).getVisibility() == View.VISIBLE);
        // The contact number is prefilled with the signed-in mobile.
        assertEquals(mobile, ((EditText) pay.findViewById(R.id.edtContactNo)).getText().toString());
        // The amount of 1500 later appears as 150000 paise in the Checkout options and as 1500.0
        // in the confirmation.
        fill(pay, R.id.edtAmount, "1500", R.id.edtRemark, "March invoice", R.id.edtNumber, "INV-7",
                R.id.edtInvoiceDate, "2024-03-01", R.id.edtContractorName, "Kiran Patil", R.id.edtContractorNo,
                "9876543210", R.id.edtContarctorEmailId, "kiran@example.com", R.id.edtAddress, "Pune");
        return pay;
    }

    @Test
    public void directPayNeedsItsFieldsAndUnpaidOpensRazorpayOnly() throws Exception {
        PayToGtbs pay = payForm(newNumber());
        int payments = count("/PaymentsConfirmed.ashx");
        EditText amount = pay.findViewById(R.id.edtAmount);
        amount.setText("");
        pay.findViewById(R.id.btnPayNow).performClick();
        // An empty amount sets the error Amount, starts no screen and shows no loading.
        assertEquals("Amount", String.valueOf(amount.getError()));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertFalse(loading(pay));

        // A lone decimal point is rejected in the same way as an empty amount.
        amount.setText(".");
        pay.findViewById(R.id.btnPayNow).performClick();
        assertEquals("Amount", String.valueOf(amount.getError()));
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertFalse(loading(pay));

        amount.setText("16.19");
        pay.findViewById(R.id.btnPayNow).performClick();
        // Worked example: 16.19 rupees reaches Checkout as exactly 1619 paise, with no fractional
        // part left by the decimal input.
        String paise = razorpay(open(nextScreen(pay))).getStringExtra("OPTIONS");
        assertTrue(paise, paise.contains("\"amount\":\"1619\""));

        amount.setText("1500");
        pay.findViewById(R.id.btnPayNow).performClick();
        PayDIrectGateWayActivity gateway = open(nextScreen(pay));

        String options = razorpay(gateway).getStringExtra("OPTIONS");
        assertTrue(options, options.contains("\"amount\":\"150000\""));
        // Opening Checkout alone sends no PaymentsConfirmed request.
        assertEquals(payments, count("/PaymentsConfirmed.ashx"));
    }

    @Test
    public void paidDirectPayIsConfirmedAndListed() throws Exception {
        PayToGtbs pay = payForm(newNumber());
        pay.findViewById(R.id.btnPayNow).performClick();
        PayDIrectGateWayActivity gateway = open(nextScreen(pay));
        razorpay(gateway);

        gateway.onPaymentSuccess("pay_test_3");

        // Success ends in a dialog, which is awaited before reading the log.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirmation is found by the gateway's order id. The amount is logged in decimal
        // form as 1500.0.
        String confirmed = server.log().stream().filter(line -> line.contains("/PaymentsConfirmed.ashx") && line.contains(gateway.payDirectModal.getOrderId())).findFirst().get();
        assertTrue(confirmed, confirmed.contains("Amount=1500.0") && confirmed.contains("CONTRACT_NAME=Kiran Patil")
                && confirmed.contains("Invoice_number=INV-7"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login_dialog).performClick();
        // The dialog's button leads back to the platforms screen.
        assertEquals(MainCategory.class.getName(), nextScreen(gateway).getComponent().getClassName());

        // Reopening the form with its first intent reloads the history, which now holds the one
        // confirmed payment.
        PayToGtbs again = open(pay.getIntent());
        RecyclerView recent = again.findViewById(R.id.rvRecentTransaction);
        waitFor(() -> recent.getAdapter() != null);
        assertEquals(1, recent.getAdapter().getItemCount());
        // The amount text keeps two leading spaces.
        assertEquals("  1500.0", text(row(recent, 0), R.id.txtAmount));
        // The order date begins with today's ISO date.
        assertTrue(text(row(recent, 0), R.id.txtOrderDate).startsWith(LocalDate.now().toString()));
        again.findViewById(R.id.txtViewAll).performClick();
        PayNowAllTransactionActivity all = open(nextScreen(again));
        RecyclerView list = all.findViewById(R.id.rvRecentTransaction);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Transaction No: " + gateway.payDirectModal.getOrderId(), text(row(list, 0), R.id.txtOrderNumber));

        // With PaymentsConfirmed faulted, a second successful payment must end with the generic
        // toast and with loading cleared.
        fault("PaymentsConfirmed", 0);
        pay.findViewById(R.id.btnPayNow).performClick();
        PayDIrectGateWayActivity unrecorded = open(nextScreen(pay));
        razorpay(unrecorded);
        unrecorded.onPaymentSuccess("pay_test_4");
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(unrecorded));
    }

    @Test
    public void bill2EmiTileOpensShortPayFormWithItsHistory() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = platforms(mobile);
        // A payment is posted ahead so the EMI history has exactly one row.
        post("PaymentsConfirmed", "loginid", PreferenceHelper.getStringPreference(platforms, "user_id"),
                "FullName", "Asha Rao", "ContactNo", mobile, "Purpose", "EMI", "Amount", "2500.0", "OrderNumber", "ORD1");
        // The count is taken after the seeded post, so only a request from Pay Now would raise it.
        int payments = count("/PaymentsConfirmed.ashx");

        BillTwoEmi emi = open(choosePlatform(platforms, "BILL 2 EMI"));
        RecyclerView recent = emi.findViewById(R.id.rvRecentTransaction);
        waitFor(() -> recent.getAdapter() != null);
        assertEquals(1, recent.getAdapter().getItemCount());
        fill(emi, R.id.edtName, "Asha Rao", R.id.edtContactNo, mobile, R.id.edtEmailId, "asha@example.com",
                R.id.edtAmount, "1500", R.id.edtRemark, "EMI");
        emi.findViewById(R.id.btnPayNow).performClick();
        PayDIrectGateWayActivity gateway = open(nextScreen(emi));

        String options = razorpay(gateway).getStringExtra("OPTIONS");
        // 1500 rupees reaches Checkout as 150000 paise, and opening Checkout records no payment.
        assertTrue(options, options.contains("\"amount\":\"150000\""));
        assertEquals(payments, count("/PaymentsConfirmed.ashx"));
    }

    @Test
    public void bill2EmiHistoryErrorEndsTheWaitAndPayNowPassesWholePaise() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = platforms(mobile);
        // The history request fails with 500 from the start. The wait dialog taken just after
        // opening must close and the no-transactions view must show.
        fault("GetDirectPayment", 500);
        BillTwoEmi emi = open(choosePlatform(platforms, "BILL 2 EMI"));
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> emi.findViewById(R.id.noTransection).getVisibility() == View.VISIBLE);
        assertFalse(wait.isShowing());

        fill(emi, R.id.edtName, "Asha Rao", R.id.edtContactNo, mobile, R.id.edtEmailId, "asha@example.com",
                R.id.edtAmount, ".", R.id.edtRemark, "EMI");
        emi.findViewById(R.id.btnPayNow).performClick();
        // A lone decimal point is rejected here too, and no screen starts.
        assertEquals("Amount", String.valueOf(((EditText) emi.findViewById(R.id.edtAmount)).getError()));
        assertNull(shadowOf(emi).peekNextStartedActivity());
        fill(emi, R.id.edtAmount, "1.10");
        emi.findViewById(R.id.btnPayNow).performClick();
        PayDIrectGateWayActivity gateway = open(nextScreen(emi));
        String options = razorpay(gateway).getStringExtra("OPTIONS");
        // Worked example: 1.10 rupees reaches Checkout as 110 paise.
        assertTrue(options, options.contains("\"amount\":\"110\""));

        // With a code-0 fault on reopening, the wait dialog must close as well.
        fault("GetDirectPayment", 0);
        open(emi.getIntent());
        Dialog waitAgain = ShadowDialog.getLatestDialog();
        waitFor(() -> !waitAgain.isShowing());
    }
}
