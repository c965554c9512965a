/*
 * Loads the lead categories for one main category and one sub-category and shows them in a
 * single-column list. The "come_from" extra picks the path. "buyer_subscription" brings a
 * sub-category Datum whose ids go straight to getLeadCategory. Any other value brings a plans
 * Datum whose main category goes first to getSubCategory, and that call's first result then feeds
 * getLeadCategory. The loading indicator turned on in onCreate is turned off by whichever callback
 * ends the chain. A toolbar tap reopens MainCategory with the same datum.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.LeadCategoryAdapter;
import com.app.gtbs.modals.gtbsPlansModal.Datum;
import com.app.gtbs.modals.leadCategory.LeadcategoryModal;
import com.app.gtbs.modals.subCategory.SubCategoryModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadCategoryActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView rcycPlans;
    ImageView imgNoLead;
    /**
     * comeFrom starts as "" so the toolbar click's equalsIgnoreCase has a value to compare even
     * when no extras arrived.
     */
    String subCategoryId = "", mainCategoryId = "", comeFrom = "";
    /**
     * Only one of subDatum and datum is set, depending on comeFrom, and the toolbar click sends
     * that same one on.
     */
    com.app.gtbs.modals.subCategory.Datum subDatum;
    Datum datum;
    private static final String TAG = "LeadCategoryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_category);
        toolbar = findViewById(R.id.toolbar);

        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Choose Lead Category");

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LeadCategoryActivity.this, MainCategory.class);
                // The buyer path finishes only this screen; the other path calls finishAffinity,
                // which also closes the activities below it that share this task's affinity.
                if (comeFrom.equalsIgnoreCase("buyer_subscription")) {
                    intent.putExtra("data", subDatum);
                    startActivity(intent);
                    finish();
                } else {
                    intent.putExtra("data", datum);
                    startActivity(intent);
                    finishAffinity();
                }
            }
        });
        setProgressbar();

        if (getIntent().getExtras() != null) {
            comeFrom = getIntent().getExtras().getString("come_from");
            if (comeFrom.equalsIgnoreCase("buyer_subscription")) {
                subDatum = (com.app.gtbs.modals.subCategory.Datum) getIntent().getExtras().getSerializable("data");
                mainCategoryId = subDatum.getMainCategoryid();
                // A sub-category Datum already has both ids, so no sub-category lookup is needed.
                getLeadCategory(mainCategoryId, subDatum.getId());
            } else {
                datum = (Datum) getIntent().getExtras().getSerializable("data");
                mainCategoryId = datum.getMainCategory();
                // A plans Datum has only a main category, so a sub-category id must be fetched
                // first.
                getSubCategory(mainCategoryId);
            }
            Log.i(TAG, "onCreate: " + mainCategoryId);
        }
        // Retrofit delivers callbacks on the main thread after onCreate returns, so showing the
        // loader and finding the views after enqueueing still comes before any callback uses them.
        showLoading();
        rcycPlans = findViewById(R.id.rcycPlans);
        imgNoLead = findViewById(R.id.imgNoLead);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rcycPlans.setLayoutManager(layoutManager);
        Log.i(TAG, "onCreate: ");
    }

    private void getSubCategory(String mainCategory) {
        RetrofitClient.getInstance()
                .getApi()
                .getSubcategory("YOUR_AUTHORIZATION_KEY", mainCategory).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The request is asynchronous; on success this callback either shows the empty
                // state or starts the second request, and the loader stays visible while it does.
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                    Gson gson = new Gson();
                    SubCategoryModal subCategoryModal = gson.fromJson(response.body(), SubCategoryModal.class);
                    // Only the first sub-category is used; without one there are no lead
                    // categories to show.
                    if (subCategoryModal.getData().isEmpty()) {
                        hideLoading();
                        imgNoLead.setVisibility(View.VISIBLE);
                        rcycPlans.setVisibility(View.GONE);
                    } else {
                        // mainCategoryId is the field set in onCreate and holds the same value as
                        // the mainCategory argument.
                        getLeadCategory(mainCategoryId, subCategoryModal.getData().get(0).getId());
                    }

                } else {
                    // On an error status or failure the chain stops here.
                    hideLoading();
                    Toast.makeText(LeadCategoryActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(LeadCategoryActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getLeadCategory(String maincatId, String subcatId) {
        RetrofitClient.getInstance()
                .getApi()
                .getCategory("YOUR_AUTHORIZATION_KEY", maincatId, subcatId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The loader is hidden before branching, so every response, successful or not,
                // clears it.
                hideLoading();
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + String.valueOf(response.body()));
                    Gson gson = new Gson();
                    LeadcategoryModal leadcategoryModal = gson.fromJson(response.body(), LeadcategoryModal.class);
                    // A new adapter is built from the parsed data on each response and replaces
                    // any earlier one.
                    LeadCategoryAdapter leadCategoryAdapter = new LeadCategoryAdapter(LeadCategoryActivity.this, leadcategoryModal.getData());
                    rcycPlans.setAdapter(leadCategoryAdapter);
                    imgNoLead.setVisibility(View.GONE);
                    rcycPlans.setVisibility(View.VISIBLE);
                } else {
                    // On an error status such as 404 the toast reads "Response code404", with no
                    // space, and the empty-state image replaces the list.
                    Toast.makeText(LeadCategoryActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                    imgNoLead.setVisibility(View.VISIBLE);
                    rcycPlans.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                imgNoLead.setVisibility(View.VISIBLE);
                rcycPlans.setVisibility(View.GONE);
                Toast.makeText(LeadCategoryActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
