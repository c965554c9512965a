/*
 * Home screen shown after login, which fires several independent asynchronous Retrofit requests
 * from onCreate and onResume. onCreate prefetches the festival offer image, runs the version check
 * (behind a biometric prompt when "isfingerprintenable" is set), and fills a category grid. It
 * also creates the user's record under users/<ContactNo> in Firebase Realtime Database if none
 * exists. onResume refreshes the stored subscription expiry dates on every return to the screen
 * when online. The loading indicator shown in onCreate is cleared only by the category request's
 * callbacks or by the offline branch.
 */
package com.app.gtbs.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.CategoryAdapter;
import com.app.gtbs.assests.BiometricUtils;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.mainCategory.MainCategoryModal;
import com.app.gtbs.modals.subscriptionPlan.PlanSubscriptionModal;
import com.app.gtbs.modals.versionModal.VersionModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainCategory extends BaseActivity {
    private static final String TAG = "MainCategory";
    RecyclerView rylMainCategory;
    private ImageView imgHelpLine;
    RelativeLayout rootView;

    /**
     * Empty until getFestivalOffers gets a Status of true; being static, the last value stays for
     * the life of the process, across new instances of this activity.
     */
    public static String imgFestivalUrl = "";


    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * databaseReference points at users/<mobile> and is only read to test existence;
     * userRegisterdatabaseReference is the database root used for the write.
     */
    private DatabaseReference databaseReference, userRegisterdatabaseReference;

    /**
     * Filled from preferences in onCreate before the Firebase check, which uses the mobile number
     * as the record key.
     */
    private String userMobileNumber, userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        rootView = findViewById(R.id.rootView);

        setProgressbar();
        // Hidden later by getMainCategory's callbacks, or at once in the offline branch below.
        showLoading();

        // Runs independently of everything else; failures are ignored, so the screen works without
        // an offer image.
        getFestivalOffers();

        Log.i(TAG, "onCreate: " + Locale.getDefault().getLanguage());

        // With biometrics enabled the version check waits for a successful authentication; an
        // authentication error closes this screen instead.
        boolean isFingerPrintEnable = PreferenceHelper.isGetSession(MainCategory.this, "isfingerprintenable");
        if (isFingerPrintEnable) {
            bioMataricPassword();
        } else {
            getVersionCheck();
        }

        userMobileNumber = PreferenceHelper.getStringPreference(this, "ContactNo");
        userName = PreferenceHelper.getStringPreference(this, "Fullname");
        rylMainCategory = findViewById(R.id.rylMainCategory);
        imgHelpLine = findViewById(R.id.imgHelpLine);
        imgHelpLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.callPhoneNumber(MainCategory.this, "+915550100000");
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        // With two columns, positions 0 to 5 fill three rows of two, and every later item takes a
        // full row, so 8 items give 5 rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i < 6) {
                    return 1; // first six items take one column each
                } else {
                    return 2; // remaining items span the entire width
                }
            }
        });

        rylMainCategory.setLayoutManager(layoutManager);

        // Offline, no category request is made and it is not retried later; the grid stays empty
        // until the activity is recreated.
        if (Utils.isNetworkAvailable(MainCategory.this)) {
            getMainCategory();
        } else {
            hideLoading();
            Utils.displayAlert(MainCategory.this);
        }

        //Register user on firebase
        userRegisterdatabaseReference = FirebaseDatabase.getInstance().getReference();
        databaseReference = FirebaseDatabase.getInstance().getReference("users" + "/" + userMobileNumber);
        // The mobile number is passed both as the record key and as the stored "mobile" value, so
        // the write path matches databaseReference.
        checkUserRegisteredOnFB(userMobileNumber, userName, userMobileNumber);
    }


    /**
     * Gson maps the body onto MainCategoryModal, and its data list becomes the grid's adapter;
     * each successful response replaces the whole adapter.
     */
    private void getMainCategory() {

        RetrofitClient.getInstance().getApi().getMaincategory("YOUR_APP_ID").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Cleared first so every response, successful or not, removes the indicator shown
                // in onCreate.
                hideLoading();
                Log.i(TAG, "onResponse: " + response.code());

                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    MainCategoryModal modal = new Gson().fromJson(response.body(), MainCategoryModal.class);
                    CategoryAdapter categoryAdapter = new CategoryAdapter(MainCategory.this, modal.getData());

                    rylMainCategory.setAdapter(categoryAdapter);
                } else {
                    Toast.makeText(MainCategory.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Log.i(TAG, "onResponse: " + t.getMessage());
                Toast.makeText(MainCategory.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Utils.isNetworkAvailable(MainCategory.this)) {
            Utils.showSnackbar(rootView, "Check your internet connection !");
        } else {
            checkSubscriptionPlan();
        }
    }

    private void checkSubscriptionPlan() {
        // Looks up plans by the "user_id" preference; the response is handled only when the HTTP
        // call succeeds.
        RetrofitClient.getInstance().getApi().getCheckSubscription("YOUR_APP_ID", PreferenceHelper.getStringPreference(this, "user_id")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: checkPlan " + response.body());
                if (response.isSuccessful()) {
                    PlanSubscriptionModal modal = new Gson().fromJson(response.body(), PlanSubscriptionModal.class);
                    // Entries are applied in order: an active entry stores its expiry under the
                    // key for its planfor, and any inactive entry clears all five keys. With
                    // [Buyer active, Seller inactive], buyer_subscription ends up empty. planfor
                    // values outside the five cases are ignored.
                    for (int i = 0; i < modal.getData().size(); i++) {
                        if (modal.getData().get(i).isStatus()) {
                            String planfor = modal.getData().get(i).getPlanfor();
                            Log.i(TAG, "onResponse: " + planfor);
                            switch (planfor) {
                                case "Buyer":
                                    PreferenceHelper.setStringPreference(MainCategory.this, "buyer_subscription", modal.getData().get(i).getPLANEXPIREDON());
                                    break;
                                case "Seller":
                                    PreferenceHelper.setStringPreference(MainCategory.this, "seller_subscription", modal.getData().get(i).getPLANEXPIREDON());
                                    break;
                                case "Buyer & Seller":
                                    PreferenceHelper.setStringPreference(MainCategory.this, "sellerbuyer_subscription", modal.getData().get(i).getPLANEXPIREDON());
                                    break;
                                case "Shop with GTBS":
                                    PreferenceHelper.setStringPreference(MainCategory.this, "shop_subscription", modal.getData().get(i).getPLANEXPIREDON());
                                    break;
                                case "JobSeeker":
                                    PreferenceHelper.setStringPreference(MainCategory.this, "employee_subscription", modal.getData().get(i).getPLANEXPIREDON());
                                    break;
                            }
                        } else {
                            PreferenceHelper.setStringPreference(MainCategory.this, "buyer_subscription", "");
                            PreferenceHelper.setStringPreference(MainCategory.this, "seller_subscription", "");
                            PreferenceHelper.setStringPreference(MainCategory.this, "sellerbuyer_subscription", "");
                            PreferenceHelper.setStringPreference(MainCategory.this, "shop_subscription", "");
                            PreferenceHelper.setStringPreference(MainCategory.this, "employee_subscription", "");
                        }
                    }
                }
            }

            // Failures are ignored, leaving the subscription preferences as they were.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }


    /**
     * Only the first data entry is used, and only when its status is true; any case-insensitive
     * mismatch with the installed version name, older or newer, opens the update dialog.
     */
    private void getVersionCheck() {
        RetrofitClient.getInstance().getApi().getCheckVersion("YOUR_APP_ID").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    VersionModal modal = new Gson().fromJson(response.body(), VersionModal.class);
                    if (modal.getData().get(0).isStatus()) {
                        String versionName = Utils.versionNameCode(MainCategory.this);
                        Log.i(TAG, "onResponse: " + versionName + " Server " + modal.getData().get(0).getVersionName());

                        if (!modal.getData().get(0).getVersionName().equalsIgnoreCase(versionName)) {
                            // The installed version name, not the server's, is what the dialog
                            // message shows.
                            showDialogForVersionCheck(MainCategory.this, versionName);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the update dialog; with both cancel flags off neither back nor an outside tap closes
     * it, and tapping update opens the store while leaving the dialog up.
     */
    public void showDialogForVersionCheck(Context context, String versionName) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // A transparent window background lets the custom layout's own shape show instead of the
        // theme's default box.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_version_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView btnUpdate = dialog.findViewById(R.id.btn_login_dialog);
        TextView txt_versionMgs = dialog.findViewById(R.id.txt_versionMsg);

        String versionUpdateMsg = context.getResources().getString(R.string.update_req_msg);
        txt_versionMgs.setText(versionUpdateMsg + " version " + versionName);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // Tries the Play Store app through the market scheme first, and falls back to the
                // web store page when no app handles that scheme.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.show();
    }

    /**
     * Callbacks run on the main executor, so they can touch views and call getVersionCheck
     * directly.
     */
    private void bioMataricPassword() {
        Executor executor = ContextCompat.getMainExecutor(MainCategory.this);

        BiometricPrompt.PromptInfo promptInfo = BiometricUtils.biomatricDialog(MainCategory.this);

        BiometricPrompt biometricPrompt = new BiometricPrompt(MainCategory.this,
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                // Any error, including the user cancelling the prompt, finishes the activity, so
                // the home screen cannot be used without authenticating.
                Utils.showSnackbar(rootView, "Authentication error: " + errString);
                MainCategory.this.finish();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // The version check runs only after success, never while the prompt is still
                // pending.
                getVersionCheck();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A non-matching attempt only shows a message; the prompt stays open for another
                // try.
                Utils.showSnackbar(rootView, "Authentication failed");
            }
        });
        // Displays the "Log in" prompt.
        biometricPrompt.authenticate(promptInfo);

    }

    /**
     * Does one read of users/<userID>; only when nothing is stored there are fullname and mobile
     * written, so an existing record is never overwritten.
     */
    private void checkUserRegisteredOnFB(String userID, String userName, String userMobile) {

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.i(TAG, "onDataChange: " + dataSnapshot.getValue() + " " + dataSnapshot.exists());
                if (!dataSnapshot.exists()) {
                    //  it doesn't exist, so create it
                    Map<String, String> usersMap = new HashMap<>();
                    usersMap.put("fullname", userName);
                    usersMap.put("mobile", userMobile);
                    userRegisterdatabaseReference.child("users").child(userID).setValue(usersMap);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) { }
        });
    }

    /**
     * Expects the same data/Status layout as the login response; on success it stores "imgURL" and
     * warms Picasso's cache, and failures are ignored.
     */
    private void getFestivalOffers() {
        RetrofitClient.getInstance().getApi().getFestivalOffers("YOUR_APP_ID").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response);
                if (response.isSuccessful()) {
                    JsonObject responseSend = response.body();
                    JsonArray dataArr = responseSend.get("data").getAsJsonArray();
                    JsonObject jsonObject = (JsonObject) dataArr.get(0);
                    Log.i(TAG, "onResponse: " + jsonObject);

                    Boolean status = jsonObject.get("Status").getAsBoolean();
                    if (status) {
                        Log.i(TAG, "onResponse: " + jsonObject);
                        // Overwrites the static URL only on a true Status; otherwise the earlier
                        // value is kept.
                        imgFestivalUrl = jsonObject.get("imgURL").getAsString();
                        // Into Picasso's cache, from which the dashboard's offer dialog loads it.
                        Picasso.get().load(imgFestivalUrl).fetch();

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

}
