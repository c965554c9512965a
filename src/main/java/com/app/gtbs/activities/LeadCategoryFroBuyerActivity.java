/*
 * Lists the leads for one lead category, fetched from the getLead endpoint, and asks for the
 * CALL_PHONE permission when the screen opens. When "come_from" is "buyer_subscription", a
 * lead-category Datum supplies the category id and its sub-category id. Otherwise both ids stay ""
 * and are sent empty. The region sent with the request is always "Delhi NCR". The response shows
 * either an adapter-backed list or an empty-state image.
 */
package com.app.gtbs.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.LeadBuyerCategoryAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.leadBuyerModals.LeadBuyerModal;
import com.app.gtbs.modals.leadCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadCategoryFroBuyerActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView rcycLead;
    ImageView imgNoLead;
    String subCategoryId = "", categoryId = "", state = "Delhi";
    Datum datum;
    private static final String TAG = "LeadCategorySellerActiv";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_category_fro_buyer);
        toolbar = findViewById(R.id.toolbar);

        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Lead List");

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rcycLead = findViewById(R.id.rcycLead);
        imgNoLead = findViewById(R.id.imgNoLead);
        setProgressbar();
        showLoading();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rcycLead.setLayoutManager(gridLayoutManager);
        if (getIntent().getExtras() != null) {
            // The null check comes first, so a missing "come_from" extra leaves both ids as ""
            // rather than failing.
            if (getIntent().getExtras().getString("come_from") != null && getIntent().getExtras().getString("come_from").equalsIgnoreCase("buyer_subscription")) {
                datum = (Datum) getIntent().getExtras().getSerializable("data");
                // The Datum's getId is the lead category id, and getSubCategoryid is its parent
                // sub-category.
                subCategoryId = datum.getSubCategoryid();
                categoryId = datum.getId();
            }


        }
        state = PreferenceHelper.getStringPreference(LeadCategoryFroBuyerActivity.this, "city_gps");
        getLeadCategory(categoryId, subCategoryId, "Delhi NCR");
        callPermission();
    }

    public boolean callPermission() {
        // Runtime permission checks apply only above LOLLIPOP_MR1 (API 22), meaning API 23 and
        // later; older devices grant it at install, so the method returns false there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ActivityCompat.checkSelfPermission(LeadCategoryFroBuyerActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 101 must match the case in onRequestPermissionsResult. Returning true
            // means a request dialog was started.
            ActivityCompat.requestPermissions(LeadCategoryFroBuyerActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
            return true;
        }

        return false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101, the one callPermission sends, is recognised here.
        switch (requestCode) {

            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }

            }
        }
    }

    private void getLeadCategory(String categoryId, String subCategoryId, String state) {
        RetrofitClient.getInstance()
                .getApi()
                .getLead("YOUR_AUTHORIZATION_KEY", subCategoryId, categoryId, state).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hiding the loader before branching clears it on success and on error statuses
                // alike.
                hideLoading();
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                    Gson gson = new Gson();
                    LeadBuyerModal leadBuyerModal = gson.fromJson(response.body(), LeadBuyerModal.class);
                    // The list is shown only when the first item's status is true; an empty data
                    // list shows the empty-state image too.
                    if (!leadBuyerModal.getData().isEmpty() && leadBuyerModal.getData().get(0).isStatus()) {
                        imgNoLead.setVisibility(View.GONE);
                        LeadBuyerCategoryAdapter leadCategoryAdapter = new LeadBuyerCategoryAdapter(LeadCategoryFroBuyerActivity.this, leadBuyerModal.getData());
                        rcycLead.setAdapter(leadCategoryAdapter);
                    } else {
                        imgNoLead.setVisibility(View.VISIBLE);
                        rcycLead.setVisibility(View.GONE);
                    }

                } else {
                    // An error status only shows its code; the list and the empty image keep
                    // whatever visibility they had.
                    Toast.makeText(LeadCategoryFroBuyerActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(LeadCategoryFroBuyerActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
