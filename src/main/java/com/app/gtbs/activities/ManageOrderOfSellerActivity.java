/*
 * Shows the orders placed with the signed-in seller. onCreate reads the user id from preferences,
 * sets up a one-column list and a loading spinner, and then starts the request. The request runs
 * in the background. On HTTP 200, Gson maps the body into SellerOrderModal. The Status of the
 * first data element then decides whether the whole list goes to SellerOrderLIstAdapter or that
 * element's APIMessage is shown as a toast. The user id must be stored in the field before the
 * request, because the request reads it from there.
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
import com.app.gtbs.adapters.SellerOrderLIstAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.sellerModal.SellerOrderModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageOrderOfSellerActivity extends BaseActivity {
Toolbar toolbar;
     RecyclerView rcManageOrderSeller;
    String userId;

    private static final String TAG="ManageOrderOfSellerActi";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_order_of_seller);

        toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.act_name);
        title.setText("Manage of Seller Order");
        // The listener is on the whole toolbar, not only a navigation icon, so a tap anywhere on
        // it acts as back.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before getManageOrderofSeller at the end of onCreate, which sends this field as
        // the seller id.
        userId= PreferenceHelper.getStringPreference(ManageOrderOfSellerActivity.this,"user_id");

        rcManageOrderSeller = findViewById(R.id.rcManageOrderSeller);
        // A span count of 1 gives a single-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),1);
        rcManageOrderSeller.setLayoutManager(gridLayoutManager);
        setProgressbar();
        // The spinner is hidden again in the 200 branch of onResponse or in onFailure.
        showLoading();
        getManageOrderofSeller();
    }

    private void getManageOrderofSeller(){
        Call<JsonObject> call= RetrofitClient
                .getInstance()
                .getApi().getSellerHubSellOrderDetails("YOUR_API_KEY",
                        userId);

        // Retrofit's enqueue sends the request off the main thread and delivers both callbacks on
        // the Android main thread, so views can be touched there.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code()==200){
                    Log.i(TAG, "onResponse: "+response);
                    hideLoading();
                    SellerOrderModal sellerOrderModal =  new Gson().fromJson(response.body(), SellerOrderModal.class);
                    // The server marks success on each element, and only the first is checked. For
                    // example, data [{Status:true,…},{…}] shows both rows.
                    if (sellerOrderModal.getData().get(0).getStatus()){
                        SellerOrderLIstAdapter sellerOrderLIstAdapter=new SellerOrderLIstAdapter(ManageOrderOfSellerActivity.this,
                                sellerOrderModal.getData());
                        rcManageOrderSeller.setAdapter(sellerOrderLIstAdapter);

                    }else{
                        Toast.makeText(ManageOrderOfSellerActivity.this, ""+ sellerOrderModal.getData().get(0).getAPIMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Log.i(TAG, "onFailure: "+call);
            }
        });

        }
}
