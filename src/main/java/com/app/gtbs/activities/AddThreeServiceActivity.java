/*
 * Lists the services a seller has added and lets them add more or go on to their leads. Each
 * onResume reloads the list through getServices, which sets serviceSize, shows or hides the add
 * tile and fills the RecyclerView. onClick reads serviceSize to cap additions and to require at
 * least one service before the lead screen, passing on the Datum received from the launching
 * intent. getDeletedServices removes one service and then runs the same reload.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.AddServiceAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.addserviceModal.AddServiceModal;
import com.app.gtbs.modals.mainCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddThreeServiceActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView rvAddService;
    Button btn_subscribe_plan;
    private static final String TAG = "AddThreeServiceActivity";
    LinearLayout lytAddServiceOne, lytAddServiceTwo, lytAddServiceThree, lytNoData;
    TextView txtAddServiceOne, txtAddServiceTwo, txtAddServiceThree;
    ImageView imgOne, imgTwo, imgThree;
    RelativeLayout rootView;
    String userId;
    /**
     * Category received under "data"; it stays null when the intent has no extras and is forwarded
     * as is to the next screens.
     */
    Datum datum;
    /**
     * Number of entries from the last load whose first entry had status true; it stays 0 until
     * such a load arrives.
     */
    int serviceSize = 0;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_three_service);

        toolbar = findViewById(R.id.toolbar);
        TextView act_name = findViewById(R.id.act_name);
        act_name.setText("Add Services");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rvAddService = findViewById(R.id.rvAddService);
        btn_subscribe_plan = findViewById(R.id.btn_subscribe_plan);
        lytAddServiceOne = findViewById(R.id.lytAddServiceOne);
        txtAddServiceOne = findViewById(R.id.txtAddServiceOne);
        lytNoData = findViewById(R.id.lytNoData);
        imgOne = findViewById(R.id.imgOne);
        rootView = findViewById(R.id.rootView);

        setProgressbar();
        hideLoading();

        userId = PreferenceHelper.getStringPreference(AddThreeServiceActivity.this, "user_id");

        if (getIntent().getExtras() != null)
            datum = (Datum) getIntent().getExtras().getSerializable("data");

        btn_subscribe_plan.setOnClickListener(this);
        lytAddServiceOne.setOnClickListener(this);

        GridLayoutManager mLayoutManager;
        // A grid with a span of 1 lays the items out as a single column.
        mLayoutManager = new GridLayoutManager(AddThreeServiceActivity.this, 1);
        rvAddService.setLayoutManager(mLayoutManager);

    }

    @Override
    protected void onResume() {
        // Reloading here also refreshes the list when the user comes back from AddServiceActivity,
        // not only on first start.
        super.onResume();
        getServices();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lytAddServiceOne:
                // New services are allowed while fewer than five are loaded; at exactly five,
                // getServices has already hidden this tile.
                if (serviceSize < 5) {
                    Intent intent = new Intent(AddThreeServiceActivity.this, AddServiceActivity.class);
                    intent.putExtra("data", datum);
                    startActivity(intent);
                } else
                    Utils.showSnackbar(rootView, "You have added three service.");
                break;

            case R.id.btn_subscribe_plan:
                // The label decides the route: "Check Your Lead" goes straight to the lead screen,
                // and any other label first needs at least one loaded service. getServices sets
                // this label whenever fewer than five services load with status true.
                if (btn_subscribe_plan.getText().toString().equalsIgnoreCase("Check Your Lead")) {
                    Intent intent = new Intent(AddThreeServiceActivity.this, LeadCategorySellerActivity.class);
                    intent.putExtra("data", datum);
                    intent.putExtra("come_from", "seller_subscription");
                    startActivity(intent);
                } else {
                    if (serviceSize > 0) {
                        Intent intent = new Intent(AddThreeServiceActivity.this, LeadCategorySellerActivity.class);
                        intent.putExtra("data", datum);
                        intent.putExtra("come_from", "seller_subscription");
                        startActivity(intent);
                    } else
                        Utils.showSnackbar(rootView, "Add atleast one Service");

                }
                break;
        }
    }

    private void getServices() {
        Call<JsonObject> data = RetrofitClient.getInstance().getApi().getAddedServicesCheck("YOUR_MAIN_ID", PreferenceHelper.getStringPreference(AddThreeServiceActivity.this, "user_id"));
        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    hideLoading();
                    try {
                        // The first entry's status flag decides the whole result. An empty data
                        // list makes get(0) throw, which the catch below absorbs, leaving the
                        // views and serviceSize as they were.
                        AddServiceModal modal = new Gson().fromJson(response.body(), AddServiceModal.class);
                        Log.i(TAG, "onResponse: " + modal.getData().get(0).isStatus());
                        if (modal.getData().get(0).isStatus()) {
                            // serviceSize counts every returned entry; for example three entries
                            // give 3, which keeps the add tile visible.
                            serviceSize = modal.getData().size();
                            if (serviceSize == 5)
                                lytAddServiceOne.setVisibility(View.GONE);
                            else {
                                lytAddServiceOne.setVisibility(View.VISIBLE);
                                // Both branches set the same label, so the subscription values
                                // read from preferences do not change the outcome.
                                if (Utils.getCurrentDateTimeForPlan(PreferenceHelper.getStringPreference(AddThreeServiceActivity.this, "seller_subscription")) == 1 || Utils.getCurrentDateTimeForPlan(PreferenceHelper.getStringPreference(AddThreeServiceActivity.this, "sellerbuyer_subscription")) == 1) {
                                    btn_subscribe_plan.setText("Check Your Lead");
                                } else {
                                    btn_subscribe_plan.setText("Check Your Lead");
                                }
                            }
                            rvAddService.setVisibility(View.VISIBLE);
                            lytNoData.setVisibility(View.GONE);
                            AddServiceAdapter serviceAdapter = new AddServiceAdapter(AddThreeServiceActivity.this, modal.getData());
                            rvAddService.setAdapter(serviceAdapter);
                            serviceAdapter.notifyDataSetChanged();
                        } else {
                            // With a false status, serviceSize keeps its previous value.
                            rvAddService.setVisibility(View.GONE);
                            lytNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    rvAddService.setVisibility(View.GONE);
                }
            }

            // A network failure changes nothing on screen, including any loading view still shown.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    /**
     * After a successful delete, the list and serviceSize are reloaded through getServices. That
     * reload also hides the loading view shown here; a failed delete hides it directly.
     */
    public void getDeletedServices(String serviceId) {
        showLoading();
        Call<JsonObject> data = RetrofitClient.getInstance().getApi().getDeletedServices("YOUR_MAIN_ID", serviceId, userId);
        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    getServices();
                } else {
                    hideLoading();
                    Toast.makeText(AddThreeServiceActivity.this, "Response CodeResponse code", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(AddThreeServiceActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
