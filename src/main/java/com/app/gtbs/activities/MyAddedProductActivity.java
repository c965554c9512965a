package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.MyAddedProductAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.shopModal.Datum;
import com.app.gtbs.modals.shopModal.ShopProductModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAddedProductActivity extends BaseActivity {
    RecyclerView rvAddService;
    Button btnAddedService;
    LinearLayout lytNoData;
    RelativeLayout rootView;
    String userId;
    Toolbar toolbar;
    private static final String TAG="MyAddedProductActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_added_product);
        rootView=findViewById(R.id.rootView);
        toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.act_name);
        title.setText("Products Management");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setProgressbar();
        // Shown here because the first fetch starts in onResume, just after onCreate.
        // getAddedProducts hides it in each of its callback paths.
        showLoading();


        // onResume, which sends this id, runs after onCreate, so the field is set before the first
        // request.
        userId = PreferenceHelper.getStringPreference(MyAddedProductActivity.this,"user_id");
        btnAddedService = findViewById(R.id.btnAddedService);
        rvAddService = findViewById(R.id.rvAddService);
        lytNoData = findViewById(R.id.lytNoData);
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getApplicationContext(),1);
        rvAddService.setLayoutManager(gridLayoutManager);


        // Opens the add screen without a "data" extra, unlike updateProduct, which passes the
        // product to edit.
        btnAddedService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAddedProductActivity.this,AddProductActivity.class));
            }
        });

    }


    /**
     * Fetches every product for userId and ends in one of three states. Status true or an empty
     * list fills the adapter. Status false clears the list and shows a message. A non-200 code
     * shows the code in a snackbar.
     */
    private void getAddedProducts() {

        Call<JsonObject> call = RetrofitClient
                .getInstance()
                .getApi().getAllProductByUserid("YOUR_API_KEY",
                        userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: "+String.valueOf(response.body()));
                if (response.code()==200){
                    hideLoading();
                    // Gson maps the JsonObject body straight onto ShopProductModal, so field names
                    // follow the server's JSON keys.
                    ShopProductModal addProductModal =  new Gson().fromJson(response.body(), ShopProductModal.class);

                    // Status is read from the first data element; an empty data list is shown as
                    // an empty list.
                    if (addProductModal.getData().isEmpty() || addProductModal.getData().get(0).getStatus()) {
                        MyAddedProductAdapter myAddedProductAdapter = new MyAddedProductAdapter(MyAddedProductActivity.this, addProductModal.getData());
                        rvAddService.setAdapter(myAddedProductAdapter);
                    }else{
                        // On a false status the old rows, if any, are dropped, so a list emptied
                        // by a delete shows no stale rows.
                        rvAddService.setAdapter(null);
                        Utils.showSnackbar(rootView,
                                "" + addProductModal.getData().get(0).getAPIMessage());

                    }
                } else {
                    hideLoading();
                    // No space is inserted, so a 500 reply shows "Response code500".
                    Utils.showSnackbar(rootView, "Response code" + response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                Utils.showSnackbar(rootView, "Something wrong");
            }
        });
    }


    /**
     * Sends a delete request for the product with this id. The outcome message comes from the
     * first object of the response's "data" array.
     */
    public  void getDeleteAddedProducts(String id) {

        Call<JsonObject> call = RetrofitClient
                .getInstance()
                .getApi().deleteProduct("YOUR_API_KEY",
                        id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onRespo4nse: "+String.valueOf(response.body()));

                // Called before the code check, so the spinner is hidden for any HTTP response.
                hideLoading();
                if (response.code() == 200) {
                    JsonArray jsonArray = response.body().getAsJsonArray("data");
                    // Reads the "Status" boolean of the first element of "data". Both branches
                    // then show that element's "APIMessage".
                    if (jsonArray.get(0).getAsJsonObject().get("Status").getAsBoolean()) {
                        Utils.showSnackbar(rootView,
                                "" + jsonArray.get(0).getAsJsonObject().get("APIMessage"));

                    } else
                        Utils.showSnackbar(rootView,
                                "" + jsonArray.get(0).getAsJsonObject().get("APIMessage"));
                } else {
                    Utils.showSnackbar(rootView,
                            "Response code" + response.code());
                }
// Runs after any HTTP response, success or not, so the list reflects the server's state. It is not
// reached from onFailure.
getAddedProducts();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: "+call.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate on first start and also runs on every return to this screen,
        // so the list is refreshed each time.
        getAddedProducts();
    }


    public void updateProduct(Datum data) {
        Intent i= new Intent(MyAddedProductActivity.this,AddProductActivity.class);
        // putExtra with a custom type needs Datum to be Serializable or Parcelable.
        // AddProductActivity receives it under the key "data".
        i.putExtra("data", data);
        startActivity(i);

    }
}
