/*
 * Drives the shop screens under Robolectric against data the tests post themselves. Each test
 * takes a number from newNumber() and puts it into product, brand and seller names, so its rows
 * can be told apart from others in the same lists. The static helpers are meant to be chained:
 * shop() waits for the home grid, details() and addToCart() open a product and add it, cart()
 * waits for the payable total, and review() builds a two-seller cart and opens checkout. row()
 * lays a list out very tall so that every position has a holder before rows are matched by text.
 * Request counts and injected failures show how many calls reach the server and what each screen
 * shows when a call fails.
 */
package com.app.gtbs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.shopping.ShopingActivity;
import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Runs on the JVM through Robolectric; post, count, fault, waitFor, open, nextScreen and text are
 * inherited from BackendTestCase.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends BackendTestCase {

    /** A new user picks the shop's platform tile and waits for the shop home's products. */
    static DashboardActivity shop(String mobile) throws Exception {
        // The tile is chosen by its label, the same text the platform list shows for the shop row,
        // and open() builds the DashboardActivity that its intent starts.
        DashboardActivity dashboard = open(choosePlatform(platforms(mobile), "SHOP WITH GTBS"));
        // Waits until the grid view exists, because waitForProducts calls getAdapter() on it and a
        // null view would throw inside the wait.
        waitFor(() -> dashboard.findViewById(R.id.rcProducts) != null);
        // Either outcome ends the wait: an adapter on the grid, or the no-product text shown for
        // an empty shop.
        waitForProducts(dashboard.findViewById(R.id.rcProducts), dashboard.findViewById(R.id.txtNoProduct));
        return dashboard;
    }

    /**
     * Ends once an adapter is attached, whether or not it holds any items, or once the empty text
     * is visible.
     */
    static void waitForProducts(RecyclerView products, TextView none) {
        waitFor(() -> products.getAdapter() != null || none.getVisibility() == View.VISIBLE);
    }

    /** A product that another user, a seller, puts in the shop. */
    static void sellerProduct(String seller, String name, String brand, String category, String best, String offer,
                              String delivery) throws IOException {
        // Parameters go as alternating key and value strings. The product code is the name
        // prefixed with "C-". Best is the list price and offer is the selling price: the tests'
        // cart totals are offer plus delivery, e.g. offer 100 + delivery 10 = 110.
        post("AddProduct2", "Userid", seller, "Product_Code", "C-" + name, "Product_Name", name, "Product_Brand", brand,
                "Product_Category", category, "SubProduct_Category", "", "Product_Best_Price", best,
                "Product_Offer_Price", offer, "Product_Percentage_Off", "10", "Product_Dileverycharges", delivery,
                "Product_Details", "<b>Strong</b> steel", "psize", "Piece");
    }

    /** The list's row whose view of that id shows the text (the list is laid out in full first). */
    static RecyclerView.ViewHolder row(RecyclerView list, int viewId, String text) {
        // Exact specs of 1080 by 40000 pixels lay out enough rows that every adapter position gets
        // a holder. At a screen-sized height, off-screen rows would return null from
        // findViewHolderForAdapterPosition and look missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        // Precondition: the list already has an adapter, which is why callers wait for one with
        // size() or waitForProducts first.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Positions without a holder are skipped. The view with viewId must be a TextView in
            // every row, and the match is exact and case-sensitive.
            if (holder != null && ((TextView) holder.itemView.findViewById(viewId)).getText().toString().equals(text)) {
                return holder;
            }
        }
        // Null means that no row shows the text; tests use this both to assert presence and, with
        // == null, to assert that a filter removed a product.
        return null;
    }

    /**
     * Zero while no adapter is attached, so waits can poll before the screen has loaded anything.
     */
    static int size(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void shopHomeShowsBannersCategoriesBrandsAndProductsThatACategoryOrBrandNarrows() throws Exception {
        String mobile = newNumber();
        // Both products share one brand but have different categories, so the category tap below
        // keeps one of them and the brand screen lists both.
        sellerProduct("seller" + mobile, "Drill " + mobile, "Brand" + mobile, "Tools", "1200", "1000", "50");
        sellerProduct("seller" + mobile, "Gloves " + mobile, "Brand" + mobile, "Safety", "300", "250", "20");
        post("Brand", "UserId", "seller" + mobile, "BrandName", "Brand" + mobile);

        DashboardActivity dashboard = shop(mobile);

        RecyclerView products = dashboard.findViewById(R.id.rcProducts);
        assertNotNull(row(products, R.id.txtItemName, "Drill " + mobile));
        assertNotNull(row(products, R.id.txtItemName, "Gloves " + mobile));
        ImageSlider slider = dashboard.findViewById(R.id.image_slider);
        // Polls until the banner slider has exactly two child views.
        waitFor(() -> slider.getChildCount() == 2);
        RecyclerView categories = dashboard.findViewById(R.id.rcCategory);
        // Exactly three categories are required, and Safety must be among them because the next
        // step taps its row.
        waitFor(() -> size(categories) == 3);
        RecyclerView brands = dashboard.findViewById(R.id.rcBrands);
        waitFor(() -> size(brands) > 0);

        // A category tap reloads the grid in place. The wait needs both the new title and the
        // Drill row gone, so a title change alone does not end it.
        row(categories, R.id.txtCategoryName, "Safety").itemView.performClick();
        waitFor(() -> ((TextView) dashboard.findViewById(R.id.txtProductTitle)).getText().toString().equals("Products in Safety")
                && row(products, R.id.txtItemName, "Drill " + mobile) == null);
        assertNotNull(row(products, R.id.txtItemName, "Gloves " + mobile));

        // Taken before the brand tap, so the check below proves that exactly one brand search
        // request follows it.
        int asked = count("ProductAllGettSearchbyBrand.ashx");
        row(brands, R.id.textTitle, "Brand" + mobile).itemView.performClick();
        // A brand tap starts a separate BrandByCategoryActivity instead of filtering the home
        // grid.
        BrandByCategoryActivity brand = open(nextScreen(dashboard));
        RecyclerView brandProducts = brand.findViewById(R.id.rcBrandProducts);
        // Both seeded products carry this brand, so the brand screen lists two.
        waitFor(() -> size(brandProducts) == 2);
        assertEquals(asked + 1, count("ProductAllGettSearchbyBrand.ashx"));
    }

    /** The signed-in user's id, as the app keeps it. */
    static String userId() {
        // The orders test posts an order under this id, so that the order belongs to the signed-in
        // buyer.
        return PreferenceHelper.getStringPreference(RuntimeEnvironment.getApplication(), "user_id");
    }

    /** Taps the drawer entry of the dashboard. */
    static void drawer(DashboardActivity dashboard, int itemId) {
        NavigationView navigation = dashboard.findViewById(R.id.navigation_view);
        // Runs the menu item's action directly, without opening the drawer and clicking its view.
        navigation.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Opens the product from the shop home's grid. */
    static ShopItemDetailsActivity details(DashboardActivity dashboard, String name) throws Exception {
        // Throws if the product is not in the grid, since row() then returns null.
        row(dashboard.findViewById(R.id.rcProducts), R.id.txtItemName, name).itemView.performClick();
        return open(nextScreen(dashboard));
    }

    /** Opens the product from the shop home and taps "Add to cart". */
    static void addToCart(DashboardActivity dashboard, String name) throws Exception {
        // The wait needs exactly one new Addtocart request plus some toast. The toast text is not
        // checked, so it may be one left over from an earlier add.
        int added = count("Addtocart.ashx");
        details(dashboard, name).findViewById(R.id.btnAddCart).performClick();
        waitFor(() -> count("Addtocart.ashx") == added + 1 && ShadowToast.getTextOfLatestToast() != null);
    }

    /** The shop home's cart, once its items and payable amount are shown. */
    static CartActivity cart(DashboardActivity dashboard, String payable) throws Exception {
        dashboard.findViewById(R.id.btnCart).performClick();
        CartActivity cart = open(nextScreen(dashboard));
        // The label is two lines with a space before the rupee sign, e.g. "Payable Amount\n ₹ 330"
        // for 110 + 220. It is compared as text, so callers write 256.1 with no trailing zero.
        waitFor(() -> text(cart, R.id.btnAddCart).equals("Payable Amount\n ₹ " + payable));
        return cart;
    }

    /** A new user puts two products of two sellers in the cart (110 and 220 with delivery) and checks out. */
    static CartReviewActivity review(String mobile) throws Exception {
        // Two sellers, so that checkout has one order per seller: 100 + 10 = 110 for A, 200 + 20 =
        // 220 for B, 330 in all.
        sellerProduct("sellerA" + mobile, "Tap A " + mobile, "Flow", "Tools", "120", "100", "10");
        sellerProduct("sellerB" + mobile, "Tap B " + mobile, "Flow", "Tools", "250", "200", "20");
        DashboardActivity dashboard = shop(mobile);
        addToCart(dashboard, "Tap A " + mobile);
        addToCart(dashboard, "Tap B " + mobile);
        CartActivity cart = cart(dashboard, "330");
        // The cart's btnCheck is the checkout button; the intent it starts is opened as the
        // CartReviewActivity.
        cart.findViewById(R.id.btnCheck).performClick();
        return open(nextScreen(cart));
    }

    /** How many orders were sent with both texts. */
    static long orderLines(String text, String other) {
        // Counts server log lines for the order-confirm endpoint that contain both strings, e.g.
        // "SellerId=sellerA…" and "TotalAmount=110.0", so each seller's order is counted on its
        // own.
        return server.log().stream()
                .filter(line -> line.contains("SellPaymentsConfirmed.ashx") && line.contains(text) && line.contains(other)).count();
    }

    static void fillAddress(CartReviewActivity review) {
        ((EditText) review.findViewById(R.id.edt_address)).setText("12 Mill Road");
        ((EditText) review.findViewById(R.id.edt_city)).setText("Pune");
        // Scans the spinner items for the label. If no item matches, nothing is selected and the
        // wait below does not end.
        Spinner state = review.findViewById(R.id.spState);
        for (int i = 0; i < state.getCount(); i++) {
            if (state.getItemAtPosition(i).equals("Maharashtra")) {
                state.setSelection(i);
            }
        }
        ((EditText) review.findViewById(R.id.edt_pin)).setText("411001");
        // The choice reaches the activity's state field through its selection listener, so the
        // test polls that field instead of assuming it is set at once.
        waitFor(() -> review.state != null && review.state.equals("Maharashtra"));
    }

    @Test
    public void kotlinShopShowsProductsAndOpensItsSearchDetailsAndCartScreens() throws Exception {
        String mobile = newNumber();
        sellerProduct("seller" + mobile, "Hammer " + mobile, "Forge", "Tools", "400", "350", "30");
        DashboardActivity dashboard = shop(mobile);

        // This button starts ShopingActivity, which changes screens within itself; the act_name
        // text names the screen currently shown.
        dashboard.findViewById(R.id.btnShopFromGtbs).performClick();
        ShopingActivity shopping = open(nextScreen(dashboard));
        RecyclerView products = shopping.findViewById(R.id.rcProducts);
        waitFor(() -> size(products) > 0);
        assertEquals("Shop From GTBS", text(shopping, R.id.act_name));

        shopping.findViewById(R.id.txtSearch).performClick();
        waitFor(() -> text(shopping, R.id.act_name).equals("Search Items"));
        // Back stays inside the same activity and returns to its product list, as the title check
        // shows.
        shopping.onBackPressed();
        waitFor(() -> text(shopping, R.id.act_name).equals("Shop From GTBS"));
        shopping.findViewById(R.id.imgCart).performClick();
        waitFor(() -> shopping.findViewById(R.id.btnAddCart) != null);
        assertEquals("Item Details", text(shopping, R.id.act_name));
        // Buy now starts CartActivity as a separate screen, while Add to cart below stays inside
        // ShopingActivity under the Cart title.
        shopping.findViewById(R.id.btnBuyNow).performClick();
        assertEquals(CartActivity.class.getName(), nextScreen(shopping).getComponent().getClassName());
        shopping.findViewById(R.id.btnAddCart).performClick();
        waitFor(() -> text(shopping, R.id.act_name).equals("Cart"));
        // The first back leaves Cart and the second leaves Item Details. The product list is then
        // looked up again rather than reused from above.
        shopping.onBackPressed();
        shopping.onBackPressed();
        waitFor(() -> shopping.findViewById(R.id.rcProducts) != null
                && size((RecyclerView) shopping.findViewById(R.id.rcProducts)) > 0);

        // A tap on a real product row starts ShopItemDetailsActivity, unlike the imgCart path
        // above, which stayed inside this activity.
        row(shopping.findViewById(R.id.rcProducts), R.id.txtItemName, "Hammer " + mobile).itemView.performClick();
        ShopItemDetailsActivity details = open(nextScreen(shopping));
        assertEquals("Hammer " + mobile, text(details, R.id.itemTitle));
    }

    @Test
    public void searchFindsByBrandFilterNarrowsByTickedCategoryAndWishListStartsEmpty() throws Exception {
        String mobile = newNumber();
        sellerProduct("seller" + mobile, "Switch " + mobile, "Volt" + mobile, "Electricals", "90", "80", "5");
        sellerProduct("seller" + mobile, "Helmet " + mobile, "Guard" + mobile, "Safety", "500", "450", "25");
        DashboardActivity dashboard = shop(mobile);

        dashboard.findViewById(R.id.txtSearch).performClick();
        SearchItemsActivity search = open(nextScreen(dashboard));
        RecyclerView found = search.findViewById(R.id.itemSearchRecyclerView);
        // Search first lists more than one row, before any query is typed.
        waitFor(() -> size(found) > 1);
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        // The search menu item may not exist right after start, so the test waits for it before
        // setting a query.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("guard" + mobile, false);
        // The query is set without submitting, and the list narrows to one row. The lower-case
        // "guard" still finds the Guard brand, and that row's name text shows the brand, not the
        // product.
        waitFor(() -> size(found) == 1);
        assertNotNull(row(found, R.id.txtItemName, "Guard" + mobile));

        dashboard.findViewById(R.id.btnFilter).performClick();
        // Kept so that the filter's result can be handed back to the dashboard with this same
        // intent.
        Intent filterIntent = nextScreen(dashboard);
        FilterActivity filter = open(filterIntent);
        RecyclerView categories = filter.findViewById(R.id.itemSearchRecyclerView);
        waitFor(() -> size(categories) == 3);
        // Electricals is ticked and then unticked, leaving only Safety; the products title
        // confirms that the second click cleared it.
        View electricals = row(categories, R.id.txtBrandName, "Electricals").itemView.findViewById(R.id.chkFilter);
        electricals.performClick();
        electricals.performClick();
        row(categories, R.id.txtBrandName, "Safety").itemView.findViewById(R.id.chkFilter).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(filter.isFinishing());
        // Robolectric does not deliver the finished screen's result on its own, so receiveResult
        // passes its code and data to the dashboard.
        shadowOf(dashboard).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        RecyclerView products = dashboard.findViewById(R.id.rcProducts);
        waitFor(() -> text(dashboard, R.id.txtProductTitle).equals("Products in Safety")
                && row(products, R.id.txtItemName, "Switch " + mobile) == null);
        assertNotNull(row(products, R.id.txtItemName, "Helmet " + mobile));

        int asked = count("BookmarkGet.ashx");
        dashboard.findViewById(R.id.btnWishList).performClick();
        WishListActivity wishList = open(nextScreen(dashboard));
        // A new user's wish list is empty, so the no-order view shows; the count proves that the
        // list was fetched exactly once.
        waitFor(() -> wishList.findViewById(R.id.noOrder).getVisibility() == View.VISIBLE);
        assertEquals(asked + 1, count("BookmarkGet.ashx"));
    }

    @Test
    public void filterWithoutItsCategoriesStopsLoadingSaysWhyAndAppliesNone() throws Exception {
        DashboardActivity dashboard = shop(newNumber());

        // With status 500 the toast joins "Response code" and the number with no space. With 0,
        // further down, the toast is "Something wrong" instead.
        fault("ShopCatGet", 500);
        dashboard.findViewById(R.id.btnFilter).performClick();
        FilterActivity filter = open(nextScreen(dashboard));
        // Ends only when loading() reports false, so a failed category fetch must still end the
        // loading state.
        waitFor(() -> !loading(filter));
        assertEquals("Response code500", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(filter.isFinishing());
        // With no categories to tick, Apply still returns a result whose category extra is an
        // empty string, not null.
        assertEquals("", shadowOf(filter).getResultIntent().getStringExtra("category"));

        fault("ShopCatGet", 0);
        dashboard.findViewById(R.id.btnFilter).performClick();
        FilterActivity offline = open(nextScreen(dashboard));
        waitFor(() -> !loading(offline));
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productDetailsShareAddToCartQuoteAndBuyNow() throws Exception {
        String mobile = newNumber();
        sellerProduct("seller" + mobile, "Saw " + mobile, "Cut", "Tools", "900", "800", "40");
        // Prices of 0 make this a quote item: Buy now reads "Request a quote", Add to cart is
        // hidden, and the tap opens help and support.
        sellerProduct("seller" + mobile, "Crane " + mobile, "Lift", "Tools", "0", "0", "0");
        DashboardActivity dashboard = shop(mobile);

        ShopItemDetailsActivity saw = details(dashboard, "Saw " + mobile);
        assertEquals("Saw " + mobile, text(saw, R.id.itemTitle));
        // Shows the offer price, 800, with a rupee sign and no decimals.
        assertEquals("₹ 800", text(saw, R.id.txtDiscount));
        saw.findViewById(R.id.txtDesShare).performClick();
        // Share starts a chooser, and the wrapped EXTRA_INTENT holds the text, which begins with
        // the product name and then the brand.
        Intent share = shadowOf(saw).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Saw " + mobile + " Cut"));
        saw.findViewById(R.id.btnAddCart).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Added to cart"));
        saw.findViewById(R.id.btnBuyNow).performClick();
        CartActivity cart = open(nextScreen(saw));
        RecyclerView items = cart.findViewById(R.id.rcAddCart);
        // After Add to cart and then Buy now, the cart holds exactly one row, the saw.
        waitFor(() -> size(items) == 1);
        assertNotNull(row(items, R.id.txtTitle, "Saw " + mobile));

        ShopItemDetailsActivity crane = details(dashboard, "Crane " + mobile);
        Button quote = crane.findViewById(R.id.btnBuyNow);
        assertEquals("Request a quote", quote.getText().toString());
        assertEquals(View.GONE, crane.findViewById(R.id.btnAddCart).getVisibility());
        quote.performClick();
        assertEquals(HelpandSupportActivity.class.getName(), nextScreen(crane).getComponent().getClassName());
    }

    @Test
    public void cartShowsItemsAndPayableAmountAndChangesWithPlusMinusAndRemove() throws Exception {
        String mobile = newNumber();
        sellerProduct("seller" + mobile, "Tap A " + mobile, "Flow", "Tools", "120", "100", "10");
        sellerProduct("seller" + mobile, "Tap B " + mobile, "Flow", "Tools", "250", "200", "20");
        DashboardActivity dashboard = shop(mobile);
        addToCart(dashboard, "Tap A " + mobile);
        addToCart(dashboard, "Tap B " + mobile);

        CartActivity cart = cart(dashboard, "330");
        RecyclerView items = cart.findViewById(R.id.rcAddCart);
        assertEquals(2, size(items));
        // Plus raises Tap A to quantity 2 and the total to 430 = 2 × 100 + 10 + 220, so Tap A's
        // delivery of 10 is counted once, not once per unit.
        row(items, R.id.txtTitle, "Tap A " + mobile).itemView.findViewById(R.id.imgPlus).performClick();
        waitFor(() -> text(cart, R.id.btnAddCart).endsWith("₹ 430"));
        assertEquals("2", ((TextView) row(items, R.id.txtTitle, "Tap A " + mobile).itemView.findViewById(R.id.itemQty)).getText().toString());
        row(items, R.id.txtTitle, "Tap A " + mobile).itemView.findViewById(R.id.imgMinus).performClick();
        waitFor(() -> text(cart, R.id.btnAddCart).endsWith("₹ 330"));
        // Removing Tap B (220) leaves 110 and a single row.
        row(items, R.id.txtTitle, "Tap B " + mobile).itemView.findViewById(R.id.txtRemove).performClick();
        waitFor(() -> text(cart, R.id.btnAddCart).endsWith("₹ 110") && size((RecyclerView) cart.findViewById(R.id.rcAddCart)) == 1);

        // With the total call failing, the item still loads, but the checkout tap starts no
        // screen.
        fault("TotalAddtocart", 500);
        dashboard.findViewById(R.id.btnCart).performClick();
        CartActivity unpriced = open(nextScreen(dashboard));
        waitFor(() -> size((RecyclerView) unpriced.findViewById(R.id.rcAddCart)) == 1);
        unpriced.findViewById(R.id.btnCheck).performClick();
        assertNull(shadowOf(unpriced).getNextStartedActivity());
    }

    @Test
    public void checkoutWithoutPaymentOrdersNothing() throws Exception {
        String mobile = newNumber();
        CartReviewActivity review = review(mobile);
        // The review screen shows the cart total, 330, in txtplanValidity.
        assertEquals("₹ 330", text(review, R.id.txtplanValidity));
        int orders = count("SellPaymentsConfirmed.ashx");

        review.findViewById(R.id.btn_paynow).performClick();
        // An empty address stops payment: the field gets the error "Address" and no screen starts.
        assertEquals("Address", String.valueOf(((EditText) review.findViewById(R.id.edt_address)).getError()));
        assertNull(shadowOf(review).getNextStartedActivity());

        fillAddress(review);
        review.findViewById(R.id.btn_paynow).performClick();
        Intent[] razorpay = new Intent[1];
        // The array holds the intent fetched inside the lambda, because a lambda cannot assign a
        // local variable; getNextStartedActivity consumes the intent, so it is read only once.
        waitFor(() -> (razorpay[0] = shadowOf(review).getNextStartedActivity()) != null);
        assertTrue(razorpay[0].getComponent().getClassName().startsWith("com.razorpay."));
        // A payment error closes the review screen.
        review.onPaymentError(0, "cancelled");
        assertTrue(review.isFinishing());
        waitFor(() -> true);
        // The confirm count is unchanged from before payment, so a cancelled payment orders
        // nothing.
        assertEquals(orders, count("SellPaymentsConfirmed.ashx"));
    }

    @Test
    public void checkoutOfATotalWithPaisePaysWholePaiseAndSaysWhenThePaidOrderIsNotRecorded() throws Exception {
        String mobile = newNumber();
        // Offer 246.10 plus delivery 10 gives 256.1, the amount the cart is expected to show.
        sellerProduct("seller" + mobile, "Valve " + mobile, "Flow", "Tools", "260", "246.10", "10");
        DashboardActivity dashboard = shop(mobile);
        addToCart(dashboard, "Valve " + mobile);
        CartActivity cart = cart(dashboard, "256.1");
        cart.findViewById(R.id.btnCheck).performClick();
        CartReviewActivity review = open(nextScreen(cart));
        fillAddress(review);
        review.findViewById(R.id.btn_paynow).performClick();
        String options = PlansPaymentsTest.razorpay(review).getStringExtra("OPTIONS");
        // The payment amount is sent in whole paise: 256.1 × 100 = 25610. The trailing comma makes
        // sure that the number ends there.
        assertTrue(options, options.contains("\"amount\":25610,"));

        // The payment succeeds but recording it fails: the screen toasts "Something wrong" and
        // must not stay loading.
        fault("SellPaymentsConfirmed", 0);
        review.onPaymentSuccess("pay_test_5");
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading(review));
    }

    @Test
    public void paidCheckoutConfirmsOneOrderPerCartItemForItsSeller() throws Exception {
        String mobile = newNumber();
        CartReviewActivity review = review(mobile);
        fillAddress(review);
        review.findViewById(R.id.btn_paynow).performClick();
        // Counted after the pay tap, so that only confirmations caused by onPaymentSuccess are
        // measured.
        int orders = count("SellPaymentsConfirmed.ashx");

        review.onPaymentSuccess("pay_test");

        // Two cart items give two confirm requests, followed by a dialog titled Thanks.
        waitFor(() -> count("SellPaymentsConfirmed.ashx") == orders + 2 && ShadowDialog.getLatestDialog() != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("Thanks", ((TextView) thanks.findViewById(R.id.txt_title)).getText().toString());
        // Each seller's order carries its own seller id and its own total, written with one
        // decimal, e.g. 110.0.
        assertEquals(1, orderLines("SellerId=sellerA" + mobile, "TotalAmount=110.0"));
        assertEquals(1, orderLines("SellerId=sellerB" + mobile, "TotalAmount=220.0"));
    }

    @Test
    public void myOrdersListTheBuyersOrdersAndOpenOnesDetails() throws Exception {
        String mobile = newNumber();
        DashboardActivity dashboard = shop(mobile);
        // The order is posted straight under the signed-in buyer's id, without going through
        // checkout.
        post("SellPaymentsConfirmed", "loginid", userId(), "Product_Id", "1", "ProductName", "Vice " + mobile,
                "TotalAmount", "640.0", "ProductPrice", "600", "ProductDeliverycharges", "40", "OrderNumber", "ORD" + mobile,
                "Address", "12 Mill Road", "City", "Pune", "State", "Maharashtra", "PinCode", "411001",
                "SellerId", "seller" + mobile, "qty", "1");

        drawer(dashboard, R.id.action_my_orders);
        MyOrderListActivity orders = open(nextScreen(dashboard));
        RecyclerView list = orders.findViewById(R.id.rcAddCart);
        waitFor(() -> size(list) == 1);
        // Rows of the order list show the order number in txtTitle.
        row(list, R.id.txtTitle, "ORD" + mobile).itemView.performClick();
        OrderDetailsActivity order = open(nextScreen(orders));
        assertEquals("ORD" + mobile, text(order, R.id.txtOrderNumber));
        // An order created through this confirm call is expected to show the status Confirmed.
        assertEquals("Confirmed", text(order, R.id.txtOrderStatus));
        assertEquals("Pune", text(order, R.id.txtCity));
    }
}
