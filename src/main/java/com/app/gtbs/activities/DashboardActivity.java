/*
 * Hosts the app's main screen: a drawer menu, a bottom navigation bar and a frame that shows one
 * fragment at a time. onCreate resolves the main category id and the entry mode (comeFrom) from
 * preferences or the launching intent, builds the views, then picks the first fragment from that
 * mode. Taps on the drawer and the bottom bar go through one listener to two switch dispatchers,
 * which either start another activity or replace the fragment in the frame; drawer screens go on
 * the back stack, bottom tabs do not. The stored "UserType" preference decides which drawer
 * entries show, and the switch-mode dialog flips it after a server call.
 */
package com.app.gtbs.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.app.gtbs.modals.mainCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to both the drawer and the bottom bar through the single onNavigationItemSelected below.
 */
public class DashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener {
    String TAG = "MainActivity";
    TextView mTextMessage;
    NavigationView navigationView;
    ImageView img_profile_navigation;
    Toolbar toolbar;
    ActionBarDrawerToggle mDrawerToggle;
    private BottomNavigationView mBottomNavigationView;
    DrawerLayout drawerLayout;
    TextView txtPlatform, txtUserName, txtUsername;
    /**
     * fragment holds the last bottom tab other than Home; fragmentHome holds the Home screen
     * instance, built once and reused on each Home tap until the seller hub replaces it.
     */
    Fragment fragment;
    Fragment fragmentHome;
    Datum datum;
    /**
     * comeFrom keeps "buyer_subscription" when no intent extras are read, which selects
     * HomeFragment in onCreate; a launch with extras but no "come_from" sets it to null, and every
     * check below tests for null first, so that case also ends on HomeFragment.
     */
    String mainCategoryid, comeFrom = "buyer_subscription";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Compared case-insensitively against the last URL seen; the new URL is stored before the
        // dialog opens, so a recreate of this activity does not show the same image again.
        if (!PreferenceHelper.getStringPreference(this, "festivalImgUrl").equalsIgnoreCase(MainCategory.imgFestivalUrl)) {
            PreferenceHelper.setStringPreference(this, "festivalImgUrl", MainCategory.imgFestivalUrl);
            // A new offer image is shown once; "" is no offer.
            if (!MainCategory.imgFestivalUrl.isEmpty())
                openFestivalDialog(this, MainCategory.imgFestivalUrl);
        }

        // An empty "UserType" takes the category id from preferences and leaves datum null and
        // comeFrom at its default; otherwise the launching intent is expected to carry a Datum
        // under "data" and the mode under "come_from".
        if (PreferenceHelper.getStringPreference(this, "UserType").equalsIgnoreCase("")) {
            mainCategoryid = PreferenceHelper.getStringPreference(this, "UserTypeId");
        } else if (getIntent().getExtras() != null) {
            datum = (Datum) getIntent().getExtras().get("data");
            mainCategoryid = datum.getId();
            comeFrom = (String) getIntent().getExtras().get("come_from");
        }

        // Must run before the branches below, since hideItem reads navigationView, which initView
        // assigns, and the platform label reads comeFrom.
        initView();

        // Only on first creation; after a recreate the fragment manager restores whatever was in
        // fragment_frame, so nothing is loaded here.
        if (savedInstanceState == null) {
            // Each mode is matched ignoring case. Example: "Seller_Subscription" still opens
            // SellerFragment with the seller hub and my orders entries hidden.
            if (comeFrom != null && comeFrom.equalsIgnoreCase("seller_subscription")) {
                if (fragmentHome == null) {
                    hideItem(R.id.action_seller_hub);
                    hideItem(R.id.action_my_orders);
                    fragmentHome = SellerFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("main_category_id", mainCategoryid);
                    bundle.putSerializable("data", datum);
                    fragmentHome.setArguments(bundle);
                }

            } else if (comeFrom != null && comeFrom.equalsIgnoreCase("employee_subscription")) {
                hideItem(R.id.action_seller_hub);
                hideItem(R.id.action_my_orders);
                fragmentHome = EmpJobFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("main_category_id", mainCategoryid);
                bundle.putSerializable("data", datum);
                fragmentHome.setArguments(bundle);
            } else if (comeFrom != null && comeFrom.equalsIgnoreCase("SELL OLD PRODUCTS")) {
                hideItem(R.id.action_seller_hub);
                hideItem(R.id.action_my_orders);
                displayBottomSelectedScreen(R.id.action_buy_sell);

            } else if (comeFrom != null && comeFrom.equalsIgnoreCase("News on gtbs")) {
                hideItem(R.id.action_seller_hub);
                hideItem(R.id.action_my_orders);
                displayBottomSelectedScreen(R.id.action_social);
            } else {
                // Only this mode keeps the seller hub and my orders entries visible in the drawer.
                if (comeFrom != null && comeFrom.equalsIgnoreCase("SHOP WITH GTBS")) {
                    if (fragmentHome == null) {
                        fragmentHome = ShopingJavaFragment.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putString("main_category_id", mainCategoryid);
                        bundle.putSerializable("data", datum);
                        fragmentHome.setArguments(bundle);
                    }
                } else {
                    if (fragmentHome == null) {
                        hideItem(R.id.action_seller_hub);
                        hideItem(R.id.action_my_orders);
                        fragmentHome = HomeFragment.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putString("main_category_id", mainCategoryid);
                        bundle.putSerializable("data", datum);
                        fragmentHome.setArguments(bundle);
                    }


                }
            }
            // Null only for the two tab modes handled above.
            if (fragmentHome != null)
                loadFragment(fragmentHome);
        }

    }

    /**
     * Finds the drawer, bottom bar and labels, wires their listeners, and sets drawer entry
     * visibility from the stored user type.
     */
    private void initView() {
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        mBottomNavigationView = findViewById(R.id.bottom_navigation);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        // A null tint list keeps each drawer icon's own colours.
        navigationView.setItemIconTintList(null);
        drawerLayout = findViewById(R.id.drawer_layout);
        txtPlatform = findViewById(R.id.txtPlatform);
        txtUserName = findViewById(R.id.txtUserName);
        // The greeting is written to the activity's label first; the field is then pointed at the
        // drawer header's label of the same id, which gets the same text.
        txtUserName.setText("HI " + PreferenceHelper.getStringPreference(this, "Fullname"));

        txtUserName = navigationView.getHeaderView(0).findViewById(R.id.txtUserName);
        img_profile_navigation = navigationView.getHeaderView(0).findViewById(R.id.img_profile_navigation);
        // user name stored in preferences
        txtUserName.setText("HI " + PreferenceHelper.getStringPreference(this, "Fullname"));
        // The toolbar must exist before setupDrawerToggle passes it to the toggle.
        setupToolbar();
        setupDrawerToggle();
        txtPlatform.setText("Platform\n " + comeFrom);
        txtPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, so back from the category picker does not return here.
                startActivity(new Intent(DashboardActivity.this, MainCategory.class));
                finishAffinity();
            }
        });

        img_profile_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, CompleteUpdateProfileActivity.class));
            }
        });

        Log.i(TAG, "initView: " + PreferenceHelper.getStringPreference(this, "UserType"));
        // A seller sees "buy on" as the switch target; any other value, including empty, sees
        // "sell on" and has the post entry hidden as well.
        if (PreferenceHelper.getStringPreference(this, "UserType").equalsIgnoreCase("seller")) {
            hideItem(R.id.action_sell_on_gtbs);
        } else {
            hideItem(R.id.action_buy_on_gtbs);
            hideItem(R.id.action_post);
        }

        // wallet and privacy policy entries are hidden
        hideItem(R.id.wallet_action);
        hideItem(R.id.action_privacy_policy);

    }

    /**
     * Replaces the frame's content without a back-stack entry, so back leaves the activity rather
     * than returning to the previous tab.
     */
    private void loadFragment(Fragment fragment) {


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_frame, fragment);
        ft.commit();
    }

    /**
     * Adds the replacement to the back stack, so onBackPressed pops it and returns to the previous
     * fragment.
     */
    private void loadFragmentWithAgrument(Fragment fragment, Bundle bundle) {


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        ft.replace(R.id.fragment_frame, fragment);
        ft.commit();
    }


    /**
     * Called for both menus; each dispatcher ignores ids its switch does not list, so a drawer id
     * acts only in displaySelectedScreen and a bottom id only in displayBottomSelectedScreen.
     * Returning true lets the bottom bar mark the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        displaySelectedScreen(item.getItemId());
        displayBottomSelectedScreen(item.getItemId());
        return true;
    }


    /**
     * Handles drawer ids: most start an activity, while the seller hub and post entries load a
     * fragment onto the back stack.
     */
    private void displaySelectedScreen(int itemId) {
        Intent intent;
        switch (itemId) {

            case R.id.action_update_profile:
                // Sellers edit the business profile; every other user type gets the personal
                // profile screen.
                if (PreferenceHelper.getStringPreference(this, "UserType").equalsIgnoreCase("seller")) {
                    intent = new Intent(this, BusinessProfileActivity.class);
                } else {
                    intent = new Intent(this, CompleteUpdateProfileActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.action_my_orders:
                startActivity(new Intent(this, MyOrderListActivity.class));
                break;
            case R.id.action_buy_on_gtbs:
                // The message explains the switch; the mode itself changes only after the dialog's
                // button gets a server reply.
                showDialogSwitchMode(this, getString(R.string.swt_mode_msg_for_buyer), "Switch");

                break;
            case R.id.action_sell_on_gtbs:
                showDialogSwitchMode(this, getString(R.string.swt_mode_msg_for_seller), "Switch");

                break;
            case R.id.action_share:
                intent = new Intent(this, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.action_about:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_add_brand:
                intent = new Intent(this, AddBrandActivity.class);
                startActivity(intent);
                break;
            case R.id.action_setting:
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.action_your_lead:
                if (PreferenceHelper.getStringPreference(this, "UserType").equalsIgnoreCase("seller")) {
                    intent = new Intent(this, LeadCategoryActivity.class);
                    // LeadCategoryActivity's plan path reads a plan Datum holding the main category id.
                    com.app.gtbs.modals.gtbsPlansModal.Datum plan = new com.app.gtbs.modals.gtbsPlansModal.Datum();
                    plan.setMainCategory(mainCategoryid);
                    intent.putExtra("data", plan).putExtra("come_from", "seller_subscription");
                } else {
                    intent = new Intent(this, LeadCategoryFroBuyerActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.action_feedback:
                intent = new Intent(this, HelpandSupportActivity.class);
                startActivity(intent);
                break;

            case R.id.pay_with_gtbs:
                intent = new Intent(this, PayToGtbs.class);
                startActivity(intent);
                break;

            // The new ShopWithFragment also becomes fragmentHome, so a later Home tap in the
            // bottom bar shows this screen instead of building the home fragment.
            case R.id.action_seller_hub:
                if (!PreferenceHelper.getStringPreference(this, "shop_subscription").equalsIgnoreCase("")) {
                    fragmentHome = ShopWithFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("main_category_id", mainCategoryid);
                    bundle.putSerializable("data", datum);
                    fragmentHome.setArguments(bundle);
                    loadFragmentWithAgrument(fragmentHome, bundle);
                } else {
                    fragmentHome = ShopWithFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("main_category_id", mainCategoryid);
                    bundle.putSerializable("data", datum);
                    fragmentHome.setArguments(bundle);
                    loadFragmentWithAgrument(fragmentHome, bundle);

                }
                break;

            case R.id.action_post:
                // The news, video, what's new and deals feeds, as tabs.
                loadFragmentWithAgrument(PostFragment.newInstance(), null);
                break;

            case R.id.action_privacy_policy:
                intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                break;

        }

        // Runs for every id passed in, including bottom-bar ids, so the drawer is closed after any
        // selection.
        drawerLayout.closeDrawer(Gravity.START);
    }



    /**
     * Handles bottom-bar ids, replacing the frame's fragment without a back-stack entry.
     */
    private void displayBottomSelectedScreen(int itemId) {
        switch (itemId) {

            case R.id.action_home:
                // Reuses fragmentHome when it exists, so the Home tab keeps the same instance and
                // arguments; it is built here when still null, for example after onCreate opened a
                // tab mode or after a recreate.
                if (comeFrom != null && comeFrom.equalsIgnoreCase("seller_subscription")) {
                    if (fragmentHome == null) {
                        fragmentHome = SellerFragment.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putString("main_category_id", mainCategoryid);
                        bundle.putSerializable("data", datum);
                        fragmentHome.setArguments(bundle);
                    }
                } else {
                    if (fragmentHome == null) {
                        fragmentHome = HomeFragment.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putString("main_category_id", mainCategoryid);
                        bundle.putSerializable("data", datum);
                        fragmentHome.setArguments(bundle);
                    }
                }
                loadFragment(fragmentHome);
                break;
            case R.id.moreaction:
                fragment = MoreFragment.newInstance();
                loadFragment(fragment);

                break;

            case R.id.action_buy_sell:
                fragment = ListOldMcFragment.newInstance();
                // Menu positions 1, 2 and 3 are taken to be these three tabs; reordering the
                // bottom menu must keep those indexes in step.
                mBottomNavigationView.getMenu().getItem(1).setCheckable(true);
                loadFragment(fragment);
                break;

            case R.id.action_social:
                fragment = NewsFragment.newInstance();
                mBottomNavigationView.getMenu().getItem(2).setCheckable(true);
                loadFragment(fragment);
                break;
            case R.id.action_message:
                fragment = MessageFragment.getInstance();
                mBottomNavigationView.getMenu().getItem(3).setCheckable(true);
                loadFragment(fragment);
                break;

        }

    }

    /**
     * setSupportActionBar makes the toolbar the action bar, which the drawer toggle needs.
     */
    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

    }

    void setupDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.app_name, R.string.app_name);

        // With the built-in indicator off, the toggle shows the custom menu drawable and sends
        // navigation-icon taps to the listener, which opens the drawer from the start edge.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu_circle_white);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance at the item; anything it does not consume goes to the
        // default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's indicator with the drawer state after any restore in onCreate.
        mDrawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Back first pops drawer screens added by loadFragmentWithAgrument; only with an empty
        // back stack does it leave the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the switch-mode dialog; msg fills both the title and the body, and txt_btn labels the
     * action button.
     */
    public void showDialogSwitchMode(Context context, String msg, String txt_btn) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // A transparent window background leaves only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_switch_mode_dialog);
        TextView btnSwitch = dialog.findViewById(R.id.btn_login_dialog);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);
        txt_msg.setText(msg);
        btnSwitch.setText(txt_btn);
        txtTitle.setText(msg);

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                // The current type is read at tap time and sent as is; the flip happens locally
                // once a reply arrives.
                String type = PreferenceHelper.getStringPreference(DashboardActivity.this, "UserType");
                RetrofitClient.getInstance().getApi().getUpdateUserType("API_KEY_PLACEHOLDER", PreferenceHelper.getStringPreference(DashboardActivity.this, "ContactNo"), type).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.i(TAG, "onResponse: " + response);
                        // Example: a stored "seller" becomes "buyer" and the drawer then offers
                        // "sell on"; any other stored value, including empty, becomes "seller" and
                        // the drawer offers "buy on". The progress bar is hidden and the dialog
                        // closed in both cases.
                        if (type.equalsIgnoreCase("seller")) {
                            PreferenceHelper.setStringPreference(DashboardActivity.this, "UserType", "buyer");
                            hideItem(R.id.action_buy_on_gtbs);
                            showItem(R.id.action_sell_on_gtbs);
                            progressBar.setVisibility(View.GONE);
                            dialog.dismiss();

                        } else {
                            PreferenceHelper.setStringPreference(DashboardActivity.this, "UserType", "seller");

                                hideItem(R.id.action_sell_on_gtbs);
                                showItem(R.id.action_buy_on_gtbs);
                                progressBar.setVisibility(View.GONE);
                                dialog.dismiss();

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
            }
        });
        dialog.show();


    }

    /**
     * Does the same server update and preference flip as the dialog button, but without a dialog,
     * and flips relative to the type passed in rather than the stored one.
     */
    private void getSwitchMode(String type) {
        RetrofitClient
                .getInstance()
                .getApi()
                .getUpdateUserType("API_KEY_PLACEHOLDER", PreferenceHelper.getStringPreference(this, "ContactNo"), type)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.i(TAG, "onResponse: " + response);
                        if (type.equalsIgnoreCase("seller")) {
                            PreferenceHelper.setStringPreference(DashboardActivity.this, "UserType", "buyer");
                            hideItem(R.id.action_buy_on_gtbs);
                            showItem(R.id.action_sell_on_gtbs);
                        } else {
                            PreferenceHelper.setStringPreference(DashboardActivity.this, "UserType", "seller");

                            hideItem(R.id.action_sell_on_gtbs);
                            showItem(R.id.action_buy_on_gtbs);

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
    }

    /**
     * The id must belong to the drawer menu; otherwise findItem returns null and setVisible
     * throws.
     */
    private void hideItem(int Id) {
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(Id).setVisible(false);
    }

    private void showItem(int Id) {
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(Id).setVisible(true);
    }

    /**
     * Static, so any screen with a Context can show the offer image.
     */
    public static void openFestivalDialog(Context context, String festivalImgUrl) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.event_dialoge);
        RoundedImageView imgFestival = dialog.findViewById(R.id.imgFood);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);
        // NetworkPolicy.OFFLINE reads only from Picasso's caches and skips the network, so an
        // image not cached yet shows the placeholder logo as the error image.
        Picasso.get().load(festivalImgUrl).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.logo_for_placeholder).error(R.drawable.logo_for_placeholder).into(imgFestival);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
       dialog.show();
    }

}
