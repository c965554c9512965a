/*
 * Tests the dashboard for each platform: its first fragment, the bottom tabs, the drawer entries,
 * switching between buyer and seller mode, the buyer home grid with its search, and the festival
 * offer dialog. shown polls the fragment manager until a fragment of the wanted class is resumed
 * in fragment_frame. settle waits 800 ms of wall time so a screen's requests return before the
 * next tap. drawer checks that an entry is visible, fires it, opens the started screen and
 * settles. sellerPlatforms saves a business profile first so the seller tile opens the dashboard.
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
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.BackendTestCase;
import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.fragments.EmpJobFragment;
import com.app.gtbs.fragments.HomeFragment;
import com.app.gtbs.fragments.ListOldMcFragment;
import com.app.gtbs.fragments.MessageFragment;
import com.app.gtbs.fragments.MoreFragment;
import com.app.gtbs.fragments.NewsFragment;
import com.app.gtbs.fragments.PostFragment;
import com.app.gtbs.fragments.SellerFragment;
import com.app.gtbs.fragments.ShopWithFragment;
import com.app.gtbs.fragments.ShopingJavaFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends BackendTestCase {

    /** The screen in the dashboard's frame once it is of the given kind and running. */
    private static Fragment shown(DashboardActivity dashboard, Class<? extends Fragment> kind) {
        // A one-element array lets the lambda store the fragment it finds, since a captured local
        // must be effectively final.
        Fragment[] f = new Fragment[1];
        // Requiring isResumed, not only the class, ensures the transaction is committed and the
        // fragment has finished starting.
        waitFor(() -> kind.isInstance(f[0] = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_frame))
                && f[0].isResumed());
        return f[0];
    }

    /** Lets the screen's requests come back before the next tap, as a user waits for it. */
    private static void settle() {
        long until = System.currentTimeMillis() + 800;
        // Polls until 800 ms of wall time have passed; a request still unanswered after that is
        // not waited for.
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** A new user on the platforms screen who has a business profile (the seller tile's gate). */
    private static MainCategory sellerPlatforms() throws Exception {
        String mobile = newNumber();
        MainCategory platforms = platforms(mobile);
        // Posting the profile directly avoids walking through the form, which AccountTest covers.
        post("UpdateBusinessProfile", "Userid", PreferenceHelper.getStringPreference(platforms, "user_id"),
                "CompanyName", "Rao Tools", "ContactNo", mobile);
        return platforms;
    }

    /** Taps the drawer entry; returns the screen it starts, opened. */
    private static Activity drawer(DashboardActivity dashboard, int id) throws Exception {
        NavigationView navigation = dashboard.findViewById(R.id.navigation_view);
        // The entry's resource name is the failure message, so a hidden entry fails with a
        // readable name.
        assertTrue(dashboard.getResources().getResourceEntryName(id), navigation.getMenu().findItem(id).isVisible());
        // The entry is fired even though the drawer is closed; only its visibility in the menu is
        // checked.
        navigation.getMenu().performIdentifierAction(id, 0);
        Activity opened = open(nextScreen(dashboard));
        settle();
        return opened;
    }

    @Test
    public void eachPlatformOpensItsFirstScreen() throws Exception {
        MainCategory platforms = sellerPlatforms();
        // Each row pairs a platform label on the platforms screen with the fragment it must open
        // first.
        Object[][] firstScreens = {
                {"buyer", HomeFragment.class},
                {"seller", SellerFragment.class},
                {"SHOP WITH GTBS", ShopingJavaFragment.class},
                {"SELL OLD PRODUCTS", ListOldMcFragment.class},
                {"News on gtbs", NewsFragment.class},
                {"Jobs", EmpJobFragment.class},
        };
        for (Object[] platform : firstScreens) {
            DashboardActivity dashboard = open(choosePlatform(platforms, (String) platform[0]));
            shown(dashboard, (Class<? extends Fragment>) platform[1]);
            settle();
            String label = ((TextView) dashboard.findViewById(R.id.txtPlatform)).getText().toString();
            // The label text after its first space must equal the come_from extra; for example "X
            // seller" gives "seller". With no space, indexOf gives -1 and the whole label is
            // compared.
            assertEquals(dashboard.getIntent().getStringExtra("come_from"), label.substring(label.indexOf(' ') + 1));
        }
    }

    @Test
    public void bottomBarOpensEachTab() throws Exception {
        DashboardActivity dashboard = open(choosePlatform(platforms(newNumber()), "buyer"));
        shown(dashboard, HomeFragment.class);
        BottomNavigationView bottom = dashboard.findViewById(R.id.bottom_navigation);
        // The last tab is home, so the loop ends on the tab it started from.
        Object[][] tabs = {
                {R.id.action_buy_sell, ListOldMcFragment.class},
                {R.id.action_social, NewsFragment.class},
                {R.id.action_message, MessageFragment.class},
                {R.id.moreaction, MoreFragment.class},
                {R.id.action_home, HomeFragment.class},
        };
        for (Object[] tab : tabs) {
            // setSelectedItemId runs the selection listener just as tapping the item does.
            bottom.setSelectedItemId((Integer) tab[0]);
            shown(dashboard, (Class<? extends Fragment>) tab[1]);
            settle();
        }
    }

    @Test
    public void tabsLeftBeforeTheirAnswersComeBackDoNotCrash() throws Exception {
        DashboardActivity dashboard = open(choosePlatform(platforms(newNumber()), "News on gtbs"));
        shown(dashboard, NewsFragment.class);
        settle();
        BottomNavigationView bottom = dashboard.findViewById(R.id.bottom_navigation);
        FragmentManager fragments = dashboard.getSupportFragmentManager();
        bottom.setSelectedItemId(R.id.moreaction);
        shown(dashboard, MoreFragment.class);
        settle();
        // The SocialActivity request count taken before a quick visit to the social tab.
        int feeds = count("/SocialActivity.ashx");
        bottom.setSelectedItemId(R.id.action_social);
        // executePendingTransactions commits each tab swap at once, so the social tab is left
        // before any of its answers can arrive.
        fragments.executePendingTransactions();
        bottom.setSelectedItemId(R.id.moreaction);
        fragments.executePendingTransactions();
        // Even a visit that is left at once must still send its requests: two more than before.
        waitFor(() -> count("/SocialActivity.ashx") == feeds + 2);
        settle();

        // The same quick visit is repeated after fault is called for SocialActivity.
        fault("SocialActivity", 0);
        bottom.setSelectedItemId(R.id.action_social);
        fragments.executePendingTransactions();
        bottom.setSelectedItemId(R.id.moreaction);
        fragments.executePendingTransactions();
        settle();

        // The same pattern follows with SubCategory and the home tab.
        fault("SubCategory", 0);
        bottom.setSelectedItemId(R.id.action_home);
        fragments.executePendingTransactions();
        // Home must be in the frame right after the commit, before any answer comes back.
        assertTrue(fragments.findFragmentById(R.id.fragment_frame) instanceof HomeFragment);
        bottom.setSelectedItemId(R.id.moreaction);
        fragments.executePendingTransactions();
        settle();
        // The test passes if nothing threw along the way and the More tab ends up resumed.
        shown(dashboard, MoreFragment.class);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        MainCategory platforms = sellerPlatforms();
        DashboardActivity buyer = open(choosePlatform(platforms, "buyer"));
        shown(buyer, HomeFragment.class);
        Object[][] entries = {
                {R.id.action_update_profile, CompleteUpdateProfileActivity.class},
                {R.id.action_your_lead, LeadCategoryFroBuyerActivity.class},
                {R.id.action_add_brand, AddBrandActivity.class},
                {R.id.pay_with_gtbs, PayToGtbs.class},
                {R.id.action_share, ShareActivity.class},
                {R.id.action_about, AboutUsActivity.class},
                {R.id.action_feedback, HelpandSupportActivity.class},
                {R.id.action_setting, SettingActivity.class},
        };
        for (Object[] entry : entries) {
            // drawer also asserts that each of these entries is visible to a buyer.
            assertTrue(((Class<?>) entry[1]).isInstance(drawer(buyer, (Integer) entry[0])));
        }
        // The header image is a second route to the profile screen.
        buyer.findViewById(R.id.img_profile_navigation).performClick();
        assertTrue(open(nextScreen(buyer)) instanceof CompleteUpdateProfileActivity);

        DashboardActivity seller = open(choosePlatform(platforms, "seller"));
        shown(seller, SellerFragment.class);
        // In seller mode the profile entry opens the business form instead.
        assertTrue(drawer(seller, R.id.action_update_profile) instanceof BusinessProfileActivity);
        // SubCategory requests for main category 2, counted so the lead screen's own request can
        // be detected.
        int subCategories = count("SubCategory.ashx AuthKey=YOUR_AUTHORIZATION_KEY MainCategoryid=2");
        LeadCategoryActivity leads = (LeadCategoryActivity) drawer(seller, R.id.action_your_lead);
        // The seller's lead entry opens LeadCategoryActivity marked as seller_subscription, not
        // the buyer's lead screen.
        assertEquals("seller_subscription", leads.getIntent().getStringExtra("come_from"));
        waitFor(() -> count("SubCategory.ashx AuthKey=YOUR_AUTHORIZATION_KEY MainCategoryid=2") > subCategories);
        NavigationView navigation = seller.findViewById(R.id.navigation_view);
        int feeds = count("ActivityType=Deal with us");
        // action_post swaps in PostFragment inside the dashboard rather than starting a new
        // screen.
        navigation.getMenu().performIdentifierAction(R.id.action_post, 0);
        shown(seller, PostFragment.class);
        ((ViewPager) seller.findViewById(R.id.pager)).setCurrentItem(3);
        // Page 3 of the pager loads the "Deal with us" feed, seen as a new request line.
        waitFor(() -> count("ActivityType=Deal with us") > feeds);

        DashboardActivity shop = open(choosePlatform(platforms, "SHOP WITH GTBS"));
        shown(shop, ShopingJavaFragment.class);
        assertTrue(drawer(shop, R.id.action_my_orders) instanceof MyOrderListActivity);
        navigation = shop.findViewById(R.id.navigation_view);
        // Seller hub is another fragment in the same frame, not a new activity.
        navigation.getMenu().performIdentifierAction(R.id.action_seller_hub, 0);
        shown(shop, ShopWithFragment.class);
        // Back returns to the shop's first fragment instead of leaving the dashboard.
        shop.onBackPressed();
        shown(shop, ShopingJavaFragment.class);
    }

    @Test
    public void switchBetweenBuyerAndSellerMode() throws Exception {
        String mobile = newNumber();
        DashboardActivity dashboard = open(choosePlatform(platforms(mobile), "buyer"));
        shown(dashboard, HomeFragment.class);
        Menu menu = ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu();
        // In buyer mode only the entry for switching to seller is shown.
        assertFalse(menu.findItem(R.id.action_buy_on_gtbs).isVisible());

        menu.performIdentifierAction(R.id.action_sell_on_gtbs, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message is the seller-switch text, confirming which way the switch goes.
        assertEquals(dashboard.getString(R.string.swt_mode_msg_for_seller),
                ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        dialog.findViewById(R.id.btn_login_dialog).performClick();
        waitFor(() -> !dialog.isShowing());

        // Exactly one UpadteUsertype request for this number, carrying UserType=buyer, the mode
        // being left, while the stored UserType becomes seller.
        assertEquals(1, count("UpadteUsertype.ashx AuthKey=API_KEY_PLACEHOLDER ContactNo=" + mobile + " UserType=buyer"));
        assertEquals("seller", PreferenceHelper.getStringPreference(dashboard, "UserType"));
        // The profile entry now opens the business form, showing the drawer follows the stored
        // mode.
        assertTrue(drawer(dashboard, R.id.action_update_profile) instanceof BusinessProfileActivity);
        assertTrue(menu.findItem(R.id.action_buy_on_gtbs).isVisible());
        assertFalse(menu.findItem(R.id.action_sell_on_gtbs).isVisible());

        menu.performIdentifierAction(R.id.action_buy_on_gtbs, 0);
        Dialog back = ShadowDialog.getLatestDialog();
        back.findViewById(R.id.btn_login_dialog).performClick();
        waitFor(() -> !back.isShowing());
        // Switching back sends UserType=seller, again the mode being left, and stores buyer.
        assertEquals(1, count("ContactNo=" + mobile + " UserType=seller"));
        assertEquals("buyer", PreferenceHelper.getStringPreference(dashboard, "UserType"));
        assertTrue(menu.findItem(R.id.action_sell_on_gtbs).isVisible());
    }

    @Test
    public void buyerHomeListsSubCategoriesAndItsShortcuts() throws Exception {
        DashboardActivity dashboard = open(choosePlatform(platforms(newNumber()), "buyer"));
        shown(dashboard, HomeFragment.class);
        RecyclerView grid = dashboard.findViewById(R.id.ryCategory);
        // The grid is read only once all 5 sub categories have loaded.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        // The subscription check must have been requested before the banner and the days text are
        // judged.
        waitFor(() -> count("CheckSubscriptions.ashx AuthKey=GTBS57101INDIA") > 0);
        settle();
        grid.measure(0, 0);
        // A layout binds the view holders, which stay null otherwise.
        grid.layout(0, 0, 1080, 4000);
        assertEquals("INDUSTRIAL MACHINERY", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.txtCategoryName)).getText().toString());

        // No plan: the subscribe banner, no days left, and "check subscription" says so.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.lytSubscription).getVisibility());
        assertEquals("", ((TextView) dashboard.findViewById(R.id.txtNoDays)).getText().toString());
        assertEquals("", PreferenceHelper.getStringPreference(dashboard, "buyer_subscription"));
        dashboard.findViewById(R.id.txtCheckSubscription).performClick();
        assertTrue(shownText(dashboard, "Please select category & proceed to plan."));
        // With no plan, the check shows a message and starts no screen.
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());

        // A grid item opens the lead screen as buyer_subscription, while position 4 opens with
        // come_from "employee".
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent leads = nextScreen(dashboard);
        assertEquals(LeadCategoryActivity.class.getName(), leads.getComponent().getClassName());
        assertEquals("buyer_subscription", leads.getStringExtra("come_from"));
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("employee", nextScreen(dashboard).getStringExtra("come_from"));

        Object[][] shortcuts = {
                {R.id.txtWantSellBuyOldMachine, ListSellBuyOldMcActivity.class},
                {R.id.txtSupport, HelpandSupportActivity.class},
                {R.id.txtDoYouWantEmp, ListBuyerJobPostActivity.class},
                {R.id.lytSubscription, SubscribedPlanActivity.class},
                {R.id.edt_search, HomeCategorySearchActivity.class},
        };
        for (Object[] shortcut : shortcuts) {
            dashboard.findViewById((Integer) shortcut[0]).performClick();
            // Each shortcut must start its screen; reading the next started intent also clears it
            // before the next tap.
            assertEquals(((Class<?>) shortcut[1]).getName(), nextScreen(dashboard).getComponent().getClassName());
        }
        dashboard.findViewById(R.id.txtFeedback).performClick();
        // Feedback opens a dialog rather than a new screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeSearchFiltersSubCategoriesAndOpensThePickedOne() throws Exception {
        DashboardActivity dashboard = open(choosePlatform(platforms(newNumber()), "buyer"));
        shown(dashboard, HomeFragment.class);
        RecyclerView grid = dashboard.findViewById(R.id.ryCategory);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);

        dashboard.findViewById(R.id.edt_search).performClick();
        // The request Intent is kept so the search result can be handed back against it.
        Intent request = nextScreen(dashboard);
        HomeCategorySearchActivity search = open(request);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        androidx.appcompat.widget.SearchView box = (androidx.appcompat.widget.SearchView)
                ((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.toolbar)).getMenu()
                        .findItem(R.id.action_search).getActionView();
        // Filtering runs on text change (submit is false): of the 5 items only one matches "pack".
        box.setQuery("pack", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Robolectric does not pass a finished screen's result back by itself; receiveResult hands
        // the search's result code and intent to the dashboard.
        shadowOf(dashboard).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Intent leads = nextScreen(dashboard);
        assertEquals(LeadCategoryActivity.class.getName(), leads.getComponent().getClassName());
        // The picked sub category travels as a Serializable Datum under "data".
        assertEquals("Packaging Material", ((com.app.gtbs.modals.subCategory.Datum) leads.getSerializableExtra("data")).getSubCategory());
    }

    @Test
    public void newFestivalOfferImageIsShownOnce() throws Exception {
        MainCategory platforms = platforms(newNumber());
        shown(open(choosePlatform(platforms, "buyer")), HomeFragment.class);
        // Without an offer image, opening a platform shows no dialog at all.
        assertNull("no offer is active on the stand-in", ShadowDialog.getLatestDialog());
        try {
            // The image of an active offer, as the platforms screen keeps it from CheckHomeOffer.
            MainCategory.imgFestivalUrl = "http://127.0.0.1:" + server.port() + "/files/offer.png";
            shown(open(choosePlatform(platforms, "SELL OLD PRODUCTS")), ListOldMcFragment.class);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertTrue(offer.findViewById(R.id.imgFood) != null);
            // imgCross closes the offer dialog.
            offer.findViewById(R.id.imgCross).performClick();
            assertFalse(offer.isShowing());

            shown(open(choosePlatform(platforms, "buyer")), HomeFragment.class);
            // Opening another dashboard shows no new dialog: the latest one is still the closed
            // offer.
            assertEquals(offer, ShadowDialog.getLatestDialog());
        } finally {
            // Reset in finally so the static image cannot leak into later tests even when an
            // assertion fails.
            MainCategory.imgFestivalUrl = "";
        }
    }

    /** Whether a view of the activity (a snackbar's too) shows the text. */
    private static boolean shownText(Activity activity, String text) {
        // Advances the main looper 200 ms so a shown snackbar and posted view updates are in place
        // before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Searching from the decor view also covers a snackbar, which is not inside the fragment's
        // own views.
        return showsText(activity.getWindow().getDecorView(), text);
    }
}
