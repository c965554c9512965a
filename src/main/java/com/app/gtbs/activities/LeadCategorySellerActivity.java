/*
 * Shows the weekly seller leads for the user whose "user_id" is stored in PreferenceHelper and
 * asks for the CALL_PHONE permission when the screen opens. onCreate reads the id, enqueues
 * getSellerLeadCategory and then requests the permission. The response switches between the list
 * and the lytLead empty layout. A toolbar tap opens MainCategory and calls finishAffinity, which
 * closes this screen and the activities below it in the task.
 */
package com.app.gtbs.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.SellerLeadAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.getSellerLeadModal.GetSellerLeadModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadCategorySellerActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView rcycLead;
    LinearLayout lytLead;
    String userID;
    private static final String TAG = "LeadCategorySellerActiv";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_category_seller);
        toolbar = findViewById(R.id.toolbar);

        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Weekly Lead");
        rcycLead = findViewById(R.id.rcycLead);
        lytLead = findViewById(R.id.lytLead);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LeadCategorySellerActivity.this, MainCategory.class);
                startActivity(intent);
                finishAffinity();
            }
        });
        setProgressbar();
        // The loader shown here is hidden by whichever callback answers the request.
        showLoading();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rcycLead.setLayoutManager(gridLayoutManager);
        PreferenceHelper.getStringPreference(LeadCategorySellerActivity.this, "city_gps");
        // The user id comes from shared preferences, so the lead list always belongs to whoever
        // last stored "user_id".
        userID = PreferenceHelper.getStringPreference(LeadCategorySellerActivity.this, "user_id");

        // The request is enqueued before the permission prompt; the two do not depend on each
        // other.
        getSellerLeadCategory(userID);
        callPermission();
    }

    public boolean callPermission() {
        // Applies only on API 23 and later, where CALL_PHONE must be granted at runtime; the
        // method returns true only when it starts a request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(LeadCategorySellerActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Code 101 pairs this request with the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(LeadCategorySellerActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
            return true;
        }

        return false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101, sent by callPermission, is recognised.
        switch (requestCode) {

            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }

            }
        }
    }

    private void getSellerLeadCategory(String userid) {
        RetrofitClient.getInstance()
                .getApi()
                .getSellerLead("YOUR_AUTHORIZATION_KEY", userid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The loader is hidden first, so it is cleared for both successful and error
                // responses.
                hideLoading();
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                    Gson gson = new Gson();
                    GetSellerLeadModal getSellerLeadModal = gson.fromJson(response.body(), GetSellerLeadModal.class);
                    // The first item's status decides between the list and the empty layout; an
                    // empty data list shows the empty layout too.
                    if (!getSellerLeadModal.getData().isEmpty() && getSellerLeadModal.getData().get(0).isStatus()) {
                        // Both views are set explicitly in each branch, so exactly one of the list
                        // and the empty layout is visible.
                        lytLead.setVisibility(View.GONE);
                        rcycLead.setVisibility(View.VISIBLE);
                        // The adapter gets the whole data list, including the first item whose
                        // status was checked.
                        SellerLeadAdapter sellerLeadAdapter = new SellerLeadAdapter(LeadCategorySellerActivity.this, getSellerLeadModal.getData());
                        rcycLead.setAdapter(sellerLeadAdapter);
                    } else {
                        lytLead.setVisibility(View.VISIBLE);
                        rcycLead.setVisibility(View.GONE);
                    }

                } else {
                    // An error status, for example 500, shows "Response code500" and leaves the
                    // views as they were.
                    Toast.makeText(LeadCategorySellerActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network or parsing failure the loader is cleared and a toast is shown; the
                // views keep their current visibility.
                hideLoading();
                Toast.makeText(LeadCategorySellerActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
