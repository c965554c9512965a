/*
 * Order-management screen with a back toolbar titled "Manage Order" and a single-column list. On
 * creation it shows the loading indicator and requests all products through Retrofit's
 * getAllProduct. The callback hides the indicator on every outcome, logs when the HTTP code is
 * exactly 200, and shows a toast on network failure.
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
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageOrderActivity extends BaseActivity {
    private static final String TAG = "ManageOrderActivity";
    RecyclerView rcManageOrder;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_order);

        toolbar = findViewById(R.id.toolbar);
        TextView txt_name = findViewById(R.id.act_name);
        txt_name.setText("Manage Order");
        // A tap anywhere on the toolbar acts as the back button.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rcManageOrder = findViewById(R.id.rcManageOrder);
        // A span count of 1 gives one full-width column, laid out like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);

        rcManageOrder.setLayoutManager(layoutManager);

        // The progress bar must be set up before showLoading can display it.
        setProgressbar();
        showLoading();

        getManageOrder();
    }


    private void getManageOrder() {
        RetrofitClient.getInstance().getApi().getAllProduct("YOUR_APP_ID").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                // Unlike isSuccessful, which accepts any 2xx code, this test passes only for
                // exactly 200.
                if (response.code() == 200) {
                    Log.i(TAG, "onResponse: ");
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Toast.makeText(ManageOrderActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
