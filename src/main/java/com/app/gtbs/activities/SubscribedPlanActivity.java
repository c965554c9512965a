/*
 * Lists the user's subscribed plans for one platform type. That type is taken from the intent's
 * "come_from" extra and defaults to "buyer". onCreate shows the loading indicator, sets up a
 * single-column grid, then calls getPlanSubscribed. Its Retrofit callback hides the indicator,
 * parses the body with Gson into PlanExpirationModal, keeps only plans whose planfor matches, and
 * attaches a new adapter over the shared data list.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.PlanSubscribedAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.planExpirationModal.Datum;
import com.app.gtbs.modals.planExpirationModal.PlanExpirationModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribedPlanActivity extends BaseActivity {
    private static final String TAG = "SubscribedPlanActivity";
    Toolbar toolbar;

    RecyclerView recyclerPlan;
    List<Datum> data=new ArrayList<>();
    /**
     * comeFrom starts as "buyer" and is overwritten only when the intent carries extras.
     */
    String userId,comeFrom="buyer";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_subscribed_plan);
        toolbar=findViewById(R.id.toolbar);
        TextView name=findViewById(R.id.act_name);
        name.setText("Subscribed Plans");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setProgressbar();
        showLoading();
      recyclerPlan=findViewById(R.id.recyclerPlan);

        userId = PreferenceHelper.getStringPreference(SubscribedPlanActivity.this, "user_id");

        // A GridLayoutManager with a span count of 1 lays the plans out in one vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        recyclerPlan.setLayoutManager(gridLayoutManager);

        // The value read here is later compared, ignoring case, with each plan's planfor text.
        if (getIntent().getExtras() != null) {
            comeFrom=getIntent().getExtras().getString("come_from");
        }

        getPlanSubscribed(comeFrom);
    }


    private void getPlanSubscribed(String platfromType) {
        RetrofitClient.getInstance().getApi()
                .getCheckSubscription("YOUR_API_KEY",userId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.i(TAG, "onResponse: ");
                        // The indicator is hidden first so it disappears on every response,
                        // whether successful or not.
                        hideLoading();
                        if(response.isSuccessful()){
                            // Clearing the list before refilling keeps repeated calls from
                            // duplicating plans.
                            data.clear();
                            recyclerPlan.setVisibility(View.VISIBLE);
                            PlanExpirationModal planExpirationModal=new Gson().fromJson(response.body(), PlanExpirationModal.class);

                            // keep only the plans for the requested platform type
                            for(int j=0;j<planExpirationModal.getData().size();j++){
                                // The match ignores case, e.g. a planfor of "Buyer" passes when
                                // platfromType is "buyer".
                                if(platfromType.equalsIgnoreCase(planExpirationModal.getData().get(j).getPlanfor())){
                                    data.add(planExpirationModal.getData().get(j));
                                }

                            }


                            // Each successful response gets a new adapter over the filtered list.
                            // The notifyDataSetChanged after setAdapter only asks it to redraw.
                            PlanSubscribedAdapter planSubscribedAdapter = new PlanSubscribedAdapter(SubscribedPlanActivity.this, data);
                            recyclerPlan.setAdapter(planSubscribedAdapter);

                            planSubscribedAdapter.notifyDataSetChanged();
                        }else{
                            // A non-success response hides the list instead of leaving old entries
                            // on screen.
                            recyclerPlan.setVisibility(View.GONE);

                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // On failure only the indicator is hidden; the list stays as it was and no
                        // message is shown.
                        hideLoading();
                    }
                });
    }
}
