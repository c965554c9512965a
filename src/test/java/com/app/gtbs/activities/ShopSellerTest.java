/*
 * Exercises the seller hub: managing brands, adding, editing and deleting products, viewing orders
 * received, and how each form behaves when its backend call fails. The shared helpers work
 * together: pause lets the looper run for wall-clock time, pick selects a spinner entry once it
 * appears, submitFailing makes an endpoint fail and checks that the loader shows and then hides,
 * and addProduct fills a complete product form. Tests seed data with post before opening screens,
 * then check the results through list sizes, rows found by text, toasts, request counts and
 * server.log. Names carry the mobile number as a suffix so that each run's records differ.
 */
package com.app.gtbs.activities;

import static com.app.gtbs.activities.ShopTest.size;
import static com.app.gtbs.activities.ShopTest.drawer;
import static com.app.gtbs.activities.ShopTest.row;
import static com.app.gtbs.activities.ShopTest.shop;
import static com.app.gtbs.activities.ShopTest.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.modals.shopModal.Datum;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopSellerTest extends BackendTestCase {

    /** Runs the main looper for a while, as a user looks at the screen. */
    static void pause(long millis) {
        // The deadline is fixed here; the condition ignores the screen, so the wait lasts only as
        // long as the clock says, and 0 returns almost at once.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Picks the spinner's entry of that text, once the spinner holds it. */
    static void pick(Spinner spinner, String value) {
        // Entries can arrive after the call, so the scan repeats until a match appears.
        // String.valueOf compares items that are not strings through toString and handles null
        // items.
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (String.valueOf(spinner.getItemAtPosition(i)).equals(value)) {
                    // The first matching position wins when two entries have the same text.
                    spinner.setSelection(i);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Sends the screen's form while the stand-in fails the endpoint (an HTTP status, or 0 for a
     * network failure): the loader shows, then hides again.
     */
    private static void submitFailing(Activity screen, String endpoint, int status) {
        fault(endpoint, status);
        screen.findViewById(R.id.btn_submit).performClick();
        // The loader must be visible right after the click, before the failure is handled, and
        // hidden once it is.
        assertTrue(loading(screen));
        waitFor(() -> !loading(screen));
    }

    /**
     * Opens the seller hub's add-product form and fills it with the seller's whole "Anvil"
     * product, as a seller does, once its category, sub-category and measurement are taken.
     */
    private static AddProductActivity addProduct(DashboardActivity dashboard, String mobile) throws Exception {
        drawer(dashboard, R.id.action_seller_hub);
        waitFor(() -> dashboard.findViewById(R.id.btnAddProduct) != null);
        dashboard.findViewById(R.id.btnAddProduct).performClick();
        AddProductActivity add = open(nextScreen(dashboard));
        // A non-null strCategory marks the categories as loaded. The one-second pause that follows
        // gives the form looper time before the first pick.
        waitFor(() -> add.strCategory != null);
        pause(1000);
        pick(add.findViewById(R.id.spCategory), "Tools");
        pick(add.findViewById(R.id.spsubCategory), "Hand Tools");
        // This brand exists only if the caller posted "Maker" plus the mobile before calling.
        pick(add.findViewById(R.id.spBrand), "Maker" + mobile);
        pick(add.findViewById(R.id.spMeasurementModal), "Kg");
        type(add, R.id.edt_productCode, "P" + mobile);
        type(add, R.id.edt_productName, "Anvil " + mobile);
        type(add, R.id.edt_BestPrice, "500");
        type(add, R.id.edt_OfferPrice, "450");
        type(add, R.id.edt_PercentageOff, "10");
        type(add, R.id.edt_ProductDeliveryCharges, "25");
        type(add, R.id.edtServieDescription, "Cast iron");
        ((CheckBox) add.findViewById(R.id.chkTermCondition)).setChecked(true);
        // The picks take effect through the form's listeners. Waiting for the stored sub-category
        // and measurement makes sure both have landed before the form is returned.
        waitFor(() -> "Hand Tools".equals(add.strSubCategory) && "Kg".equals(add.strMeasuremnt));
        return add;
    }

    @Test
    public void manageBrandsListsAddsAndDeletesAndAnEmptyNameOrAFailedAddShowsItsError() throws Exception {
        String mobile = newNumber();
        DashboardActivity dashboard = shop(mobile);
        drawer(dashboard, R.id.action_add_brand);
        AddBrandActivity brands = open(nextScreen(dashboard));
        RecyclerView list = brands.findViewById(R.id.ryBrandList);
        EditText name = brands.findViewById(R.id.edtBrandName);
        // This count is the baseline for proving that an empty name sends no brand request.
        int sent = count("/CRMApps/Brand.ashx");

        brands.findViewById(R.id.btn_submit).performClick();
        assertEquals("Brand Name", String.valueOf(name.getError()));
        assertEquals(sent, count("/CRMApps/Brand.ashx"));

        name.setText("Acme" + mobile);
        brands.findViewById(R.id.btn_submit).performClick();
        // Each successful add shows up as one more row, so the list size confirms the round trip.
        waitFor(() -> size(list) == 1);
        name.setText("Bolt" + mobile);
        brands.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> size(list) == 2);

        // row finds the view holder whose brand-name text matches, so the delete hits this brand
        // and not whichever row comes first.
        row(list, R.id.txtBrandName, "Acme" + mobile).itemView.findViewById(R.id.brandDelete).performClick();
        waitFor(() -> size(list) == 1 && row(list, R.id.txtBrandName, "Bolt" + mobile) != null);
        assertNull(row(list, R.id.txtBrandName, "Acme" + mobile));
        row(list, R.id.txtBrandName, "Bolt" + mobile).itemView.findViewById(R.id.brandDelete).performClick();
        waitFor(() -> size(list) == 0);

        name.setText("Cord" + mobile);
        // The same name is sent twice, first failing with status 500 and then as a network
        // failure; both must leave the loader hidden.
        submitFailing(brands, "Brand", 500);
        submitFailing(brands, "Brand", 0);
    }

    @Test
    public void sellerHubAddsEditsAndDeletesProductsAndShowsOrdersReceived() throws Exception {
        String mobile = newNumber();
        DashboardActivity dashboard = shop(mobile);
        String me = userId();
        // A brand, a second product and a confirmed sale of quantity 3 are seeded for this seller,
        // so the product list and the orders screen have data.
        post("Brand", "UserId", me, "BrandName", "Maker" + mobile);
        ShopTest.sellerProduct(me, "Spare " + mobile, "Maker" + mobile, "Tools", "50", "40", "5");
        post("SellPaymentsConfirmed", "loginid", "buyer" + mobile, "Product_Id", "1", "ProductName", "Spare " + mobile,
                "TotalAmount", "45.0", "ProductPrice", "40", "ProductDeliverycharges", "5", "OrderNumber", "ORD" + mobile,
                "Address", "3 Dock Lane", "City", "Surat", "State", "Gujarat", "PinCode", "395003", "SellerId", me, "qty", "3");
        AddProductActivity add = addProduct(dashboard, mobile);
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(add::isFinishing);
        // The request log proves that the form's fields reached AddProduct2.ashx, including the
        // measurement sent as psize.
        assertTrue(server.log().stream().anyMatch(line -> line.contains("AddProduct2.ashx")
                && line.contains("Product_Name=Anvil " + mobile) && line.contains("psize=Kg")
                && line.contains("SubProduct_Category=Hand Tools")));

        dashboard.findViewById(R.id.btnMyProducts).performClick();
        MyAddedProductActivity mine = open(nextScreen(dashboard));
        RecyclerView products = mine.findViewById(R.id.rvAddService);
        // Two rows are expected: the seeded spare and the new anvil.
        waitFor(() -> size(products) == 2);
        row(products, R.id.txtBrandName, "Anvil " + mobile).itemView.performClick();
        AddProductActivity edit = open(nextScreen(mine));
        assertEquals("Anvil " + mobile, ((EditText) edit.findViewById(R.id.edt_productName)).getText().toString());
        // The edit form fills its spinners from the product it was given; editing before they are
        // set could submit empty choices.
        waitFor(() -> "Hand Tools".equals(edit.strSubCategory) && edit.strMeasuremnt != null && edit.strBrand != null);
        type(edit, R.id.edt_productName, "Big Anvil " + mobile);
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);

        row(products, R.id.txtBrandName, "Spare " + mobile).itemView.findViewById(R.id.brandDelete).performClick();
        // After the delete, only the renamed anvil remains, which confirms that the edit was
        // saved.
        waitFor(() -> size(products) == 1 && row(products, R.id.txtBrandName, "Big Anvil " + mobile) != null);

        dashboard.findViewById(R.id.btnSellerOrders).performClick();
        ManageOrderOfSellerActivity orders = open(nextScreen(dashboard));
        RecyclerView received = orders.findViewById(R.id.rcManageOrderSeller);
        waitFor(() -> size(received) == 1);
        // The quantity comes from the seeded sale's qty of 3.
        assertEquals("Qty: 3", ((TextView) received.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemQty)).getText().toString());
        received.findViewHolderForAdapterPosition(0).itemView.performClick();
        SellerOrderDetailsActivity order = open(nextScreen(orders));
        assertEquals("ORD" + mobile, text(order, R.id.txtOrderNumber));
        assertEquals("Surat", text(order, R.id.txtCity));
        assertNotNull(text(order, R.id.txtOrderStatus));
        // The order date is today, formatted as a two-digit day, a short English month and a
        // four-digit year; Locale.US keeps the month name in English.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)), text(order, R.id.txtOrderDate));
        order.findViewById(R.id.btnHelp).performClick();
        assertEquals(HelpandSupportActivity.class.getName(), nextScreen(order).getComponent().getClassName());
    }

    /** A 1x1 PNG, as the camera or gallery gives it, Base64 encoded. */
    private static final String PICTURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void productFormRefusesPlaceholdersShowsEachImageAndRecoversFromFailedSends() throws Exception {
        String mobile = newNumber();
        DashboardActivity dashboard = shop(mobile);
        String me = userId();
        post("Brand", "UserId", me, "BrandName", "Maker" + mobile);
        // A product with two images is posted directly, so the edit and delete paths later in this
        // test have a product to work on.
        post("AddProduct2", "Userid", me, "Product_Code", "V" + mobile, "Product_Name", "Vise " + mobile,
                "Product_Brand", "Maker" + mobile, "Product_Category", "Tools", "SubProduct_Category", "Hand Tools",
                "Product_Best_Price", "90", "Product_Offer_Price", "80", "Product_Percentage_Off", "10",
                "Product_Dileverycharges", "5", "Product_Details", "Steel", "psize", "Kg",
                "Product_Images1", PICTURE, "Product_Images2", PICTURE);
        AddProductActivity add = addProduct(dashboard, mobile);
        Spinner category = add.findViewById(R.id.spCategory);
        Spinner subCategory = add.findViewById(R.id.spsubCategory);
        int sent = count("AddProduct2.ashx");
        // An offer price of just "." cannot be used, so touching the percentage field shows the
        // toast and the field keeps its "10".
        type(add, R.id.edt_OfferPrice, ".");
        // A bare ACTION_DOWN is dispatched to the field, since the check runs on touch rather than
        // on click.
        add.findViewById(R.id.edt_PercentageOff).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("First enter Rake Price and Selling Price", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(add, R.id.edt_PercentageOff));
        type(add, R.id.edt_OfferPrice, "450");

        // Choosing the placeholder category empties the sub-category spinner.
        pick(category, "Select");
        waitFor(() -> subCategory.getCount() == 0);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Select Category", ShadowToast.getTextOfLatestToast());
        pause(1000);
        pick(category, "Tools");
        // Picking Tools again refills three entries and resets the sub-category to the
        // placeholder, which the next submit must refuse.
        waitFor(() -> subCategory.getCount() == 3 && "Select".equals(add.strSubCategory));
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Select SubCategory", ShadowToast.getTextOfLatestToast());
        // Neither placeholder submit sent a request.
        assertEquals(sent, count("AddProduct2.ashx"));

        pause(1000);
        pick(subCategory, "Hand Tools");
        waitFor(() -> "Hand Tools".equals(add.strSubCategory));
        // Both failures leave the submit button visible, so the user can send again.
        submitFailing(add, "AddProduct2", 500);
        submitFailing(add, "AddProduct2", 0);
        assertEquals(View.VISIBLE, add.findViewById(R.id.btn_submit).getVisibility());

        dashboard.findViewById(R.id.btnMyProducts).performClick();
        MyAddedProductActivity mine = open(nextScreen(dashboard));
        RecyclerView products = mine.findViewById(R.id.rvAddService);
        waitFor(() -> size(products) == 1);
        row(products, R.id.txtBrandName, "Vise " + mobile).itemView.performClick();
        Intent editing = nextScreen(mine);
        AddProductActivity edit = open(editing);
        String second = ((Datum) editing.getSerializableExtra("data")).getProductImages2();
        waitFor(() -> count("GET " + second.substring(second.indexOf("/files/"))) > 0);
        waitFor(() -> "Hand Tools".equals(edit.strSubCategory) && edit.strMeasuremnt != null && edit.strBrand != null);
        submitFailing(edit, "UpdateProduct", 500);
        // A 500 on update shows the status in the toast; a network failure shows the generic text.
        assertEquals("Response code500", ShadowToast.getTextOfLatestToast());
        submitFailing(edit, "UpdateProduct", 0);
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_submit).getVisibility());

        row(products, R.id.txtBrandName, "Vise " + mobile).itemView.findViewById(R.id.brandDelete).performClick();
        waitFor(() -> size(products) == 0);
        // With ProductGet failing, first with status 500 and then as a network failure, the
        // product list screen must still hide its loader.
        fault("ProductGet", 500);
        dashboard.findViewById(R.id.btnMyProducts).performClick();
        MyAddedProductActivity refused = open(nextScreen(dashboard));
        waitFor(() -> !loading(refused));
        fault("ProductGet", 0);
        dashboard.findViewById(R.id.btnMyProducts).performClick();
        MyAddedProductActivity offline = open(nextScreen(dashboard));
        waitFor(() -> !loading(offline));
    }
}
