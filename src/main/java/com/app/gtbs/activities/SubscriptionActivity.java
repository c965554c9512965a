/*
 * Shows the subscription plans for one main category. onCreate reads the "data" extra, whose type
 * depends on the "come_from" extra, takes a main category id from it and starts getPlans. The
 * asynchronous reply is parsed with Gson into GTBSPlansModal, and its data list goes to
 * ChoosePlanAdapter on the one-column rcycPlans grid. Both callbacks hide the loading indicator
 * shown in onCreate.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.ChoosePlanAdapter;
import com.app.gtbs.modals.gtbsPlansModal.GTBSPlansModal;
import com.app.gtbs.modals.leadCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionActivity extends BaseActivity {

    private static final String TAG = "SubscriptionActivity";
    Toolbar toolbar;
    RecyclerView rcycPlans;
    /**
     * mainCategoryid is the category id sent with the plans request.
     */
    String mainCategoryid,subCategoryid;
    /**
     * Filled only when come_from matches none of the three main-category callers; mainDatum is
     * filled in the other cases.
     */
    Datum datum;
    com.app.gtbs.modals.mainCategory.Datum mainDatum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        //Method For Set Toolbar

        toolbar = findViewById(R.id.toolbar);
        TextView actTitle = findViewById(R.id.act_name);
        actTitle.setText("Choose Your Plans");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
       //Method For Set Progressbar
        setProgressbar();
        showLoading();
        // The three named come_from values, compared ignoring case, deliver a main-category Datum
        // whose id is used directly. Any other value delivers a lead-category Datum, and
        // getMainCategoryid is taken from it. Without extras no request is made.
        if(getIntent()!=null&&getIntent().getExtras()!=null) {
            String comeFrom = getIntent().getExtras().getString("come_from");
            if (comeFrom.equalsIgnoreCase("seller")) {
                mainDatum = (com.app.gtbs.modals.mainCategory.Datum) getIntent().getExtras().get("data");
                mainCategoryid = mainDatum.getId();
            }else if (comeFrom.equalsIgnoreCase("employee")) {
                mainDatum = (com.app.gtbs.modals.mainCategory.Datum) getIntent().getExtras().get("data");
                mainCategoryid = mainDatum.getId();
            }else if (comeFrom.equalsIgnoreCase("SHOP WITH GTBS")) {
                mainDatum = (com.app.gtbs.modals.mainCategory.Datum) getIntent().getExtras().get("data");
                mainCategoryid = mainDatum.getId();
            } else {
                datum = (Datum) getIntent().getExtras().get("data");
                mainCategoryid = datum.getMainCategoryid();
            }
            getPlans(mainCategoryid);
        }
        // The request above is asynchronous, and Retrofit on Android delivers its callback on the
        // main thread after onCreate returns, so rcycPlans is assigned before onResponse uses it.
        rcycPlans = findViewById(R.id.rcycPlans);
        // A span count of 1 lays the plan cards out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        rcycPlans.setLayoutManager(gridLayoutManager);
    }

    private void getPlans(String mainCategoryid) {
        String apiKey = "YOUR_API_KEY";
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getGTBSPlans(apiKey,mainCategoryid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                // A non-2xx reply only shows a toast with the HTTP status code and leaves the list
                // empty; a network or conversion failure reaches onFailure and shows a generic
                // toast.
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: "+response.body());
                    GTBSPlansModal plansModal = new Gson().fromJson(response.body(),GTBSPlansModal.class);
                    ChoosePlanAdapter planAdapter = new ChoosePlanAdapter(SubscriptionActivity.this,plansModal.getData());
                    rcycPlans.setAdapter(planAdapter);
                } else {
                    Toast.makeText(SubscriptionActivity.this,"Response code"+response.code(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(SubscriptionActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
