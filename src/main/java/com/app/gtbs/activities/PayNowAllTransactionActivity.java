/*
 * Shows the user's full direct-payment history as a single-column list. onCreate sets up the
 * toolbar, shows the loader, reads the stored user id, prepares the list and then starts the
 * history request. The asynchronous callback parses the JSON body, hides the loader and chooses
 * whether the list or the placeholder image is visible. Unlike the recent-payments panel on the
 * payment form, the adapter here gets the full list size, so every returned entry becomes a row.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.DirectPayHistoryAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.directPayHistoryModal.DirectPayHistoryModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayNowAllTransactionActivity extends BaseActivity {
    Toolbar toolbar;

    String userId;

    RecyclerView rvRecentTransaction;
    ImageView imgDirectPay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now_all_transaction);

        toolbar = findViewById(R.id.toolbar);

        TextView mTitle = findViewById(R.id.act_name);
        mTitle.setText("All Transaction");
        // Tapping anywhere on the toolbar acts as the back action.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The loader is hidden only in the successful-response branch, so it stays up for any
        // other outcome.
        setProgressbar();
        showLoading();

        // userId must be read before getDirectPayHistory runs, because the request sends it.
        userId = PreferenceHelper.getStringPreference(PayNowAllTransactionActivity.this,"user_id");

        rvRecentTransaction = findViewById(R.id.rvRecentTransaction);
        imgDirectPay = findViewById(R.id.imgDirectPay);

        // A grid with a span count of one lays the items out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rvRecentTransaction.setLayoutManager(gridLayoutManager);

        getDirectPayHistory();
    }

    private void getDirectPayHistory() {
        RetrofitClient.getInstance().getApi().getDirectPayToGTBS("YOUR_API_KEY",userId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            hideLoading();
                            // Gson maps the raw JsonObject straight onto the history model.
                            DirectPayHistoryModal directPayHistoryModal = new Gson().fromJson(response.body(), DirectPayHistoryModal.class);
                            // The first entry's status tells whether any history exists
                            if(directPayHistoryModal.getData().get(0).getStatus())
                            {
                                // Passing the list's own size as the item count shows every entry;
                                // for example, 12 returned items give 12 rows.
                                DirectPayHistoryAdapter directPayHistoryAdapter = new DirectPayHistoryAdapter(PayNowAllTransactionActivity.this,directPayHistoryModal.getData(),directPayHistoryModal.getData().size());
                                rvRecentTransaction.setAdapter(directPayHistoryAdapter);
                                directPayHistoryAdapter.notifyDataSetChanged();
                                imgDirectPay.setVisibility(View.GONE);
                                rvRecentTransaction.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                // Only the list is hidden here, and the placeholder image keeps
                                // whatever visibility the layout gave it.
                                rvRecentTransaction.setVisibility(View.GONE);
                            }
                        }else{
                            // A non-2xx response shows the placeholder image in place of the list.
                            imgDirectPay.setVisibility(View.VISIBLE);
                            rvRecentTransaction.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }
}
