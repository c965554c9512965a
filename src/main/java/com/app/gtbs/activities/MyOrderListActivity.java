package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.MyOrderLIstAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.orderListModal.OrderItemModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderListActivity extends BaseActivity {
    RecyclerView rcAddCart;
    ImageView  noOrder;
    String userId;
    Toolbar toolbar;

    private static final String TAG="MyOrderListActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);


        toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.act_name);
        title.setText("My Orders");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userId=PreferenceHelper.getStringPreference(MyOrderListActivity.this,"user_id");

        setProgressbar();
        // The spinner is set up but hidden straight away, so no loading indicator shows while the
        // orders load.
        hideLoading();
        rcAddCart = findViewById(R.id.rcAddCart);
        noOrder = findViewById(R.id.noOrder);
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this,1);
        rcAddCart.setLayoutManager(gridLayoutManager);

        // Called only from onCreate, so the list is not refreshed when the user comes back to this
        // screen.
        getOrderList();
    }

    private  void getOrderList() {

        Call<JsonObject> call= RetrofitClient
                .getInstance()
                .getApi().getSellOrderDetails("YOUR_API_KEY",
                        userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // isSuccessful accepts any code from 200 to 299, not only 200.
                if (response.isSuccessful())
                {
                    hideLoading();
                    // Catches any exception from Gson mapping or from the view updates below. The
                    // stack trace is printed and the current views stay unchanged.
                    try {
                        Log.i(TAG, "onResponse: "+ String.valueOf(response.body()));

                        OrderItemModal orderItemModal = new Gson().fromJson(response.body(), OrderItemModal.class);

                        // An empty list goes to the no-order branch before the first element's
                        // Status is read.
                        if(!orderItemModal.getData().isEmpty() && orderItemModal.getData().get(0).getStatus()){

                            if (orderItemModal.getData() != null && orderItemModal.getData().size() != 0) {

                                MyOrderLIstAdapter adapter = new MyOrderLIstAdapter(MyOrderListActivity.this, orderItemModal.getData());
                                rcAddCart.setAdapter(adapter);
                                noOrder.setVisibility(View.GONE);
                                rcAddCart.setVisibility(View.VISIBLE);

                            }
                            else {
                                rcAddCart.setVisibility(View.GONE);
                                noOrder.setVisibility(View.VISIBLE);

                            }

                        }else{
                            // Reached for a false Status as well as an empty list. For example,
                            // data [] shows only the no-order image.
                            rcAddCart.setVisibility(View.GONE);
                            noOrder.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else{
                    // Only the list is hidden here. The no-order image keeps whatever visibility
                    // it had from the layout.
                    rcAddCart.setVisibility(View.GONE);

                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failures are only logged. No message is shown and the views stay as laid out.
                Log.i(TAG, "onFailure: "+call);
            }
        });


    }
}
