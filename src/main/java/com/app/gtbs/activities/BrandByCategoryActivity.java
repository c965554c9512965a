/*
 * Fetches and lists one brand's products in a two-column grid. onCreate reads the brand name from
 * the intent, sets it as the title, shows the spinner and starts getBrandProducts. The Retrofit
 * callback hides the spinner and then either attaches a ShopingItemsAdapter with the returned rows
 * or shows a message in txtNoProduct.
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
import com.app.gtbs.modals.shopModal.ShopProductModal;
import com.app.gtbs.network.RetrofitClient;
import com.app.gtbs.shopping.shopingAdapter.ShopingItemsAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the shop's products of one brand, whose name comes in the "brand" extra (BrandItemAdapter).
 */
public class BrandByCategoryActivity extends BaseActivity {
    private static final String TAG = "BrandByCategoryActivity";
    Toolbar toolbar;
    RecyclerView rcBrandProducts;
    TextView txtNoProduct;
    String brand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_by_category);
        toolbar = findViewById(R.id.toolbar);
        TextView actName = findViewById(R.id.act_name);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The spinner is added to android.R.id.content, so this call has to follow setContentView.
        // It is shown at once because the request starts at the end of onCreate.
        setProgressbar();
        showLoading();

        // Without extras, brand stays null, so the title is empty and the request is sent with a
        // null brand.
        if (getIntent().getExtras() != null) {
            brand = getIntent().getExtras().getString("brand");
        }
        actName.setText(brand);

        txtNoProduct = findViewById(R.id.txtNoProduct);
        rcBrandProducts = findViewById(R.id.rcBrandProducts);
        rcBrandProducts.setLayoutManager(new GridLayoutManager(this, 2));

        getBrandProducts();
    }

    private void getBrandProducts() {
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getProductViaBrandList("GTBS57101INDIA", brand);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                hideLoading();
                // Only status 200 is handled; any other code hides the spinner and leaves the grid
                // empty with no message.
                if (response.code() == 200) {
                    ShopProductModal shopProductModal = new Gson().fromJson(response.body(), ShopProductModal.class);
                    // The first row's Status decides for the whole list: when it is true, every
                    // row is shown, otherwise no row is displayed.
                    if (shopProductModal.getData() != null && !shopProductModal.getData().isEmpty()
                            && Boolean.TRUE.equals(shopProductModal.getData().get(0).getStatus())) {
                        rcBrandProducts.setAdapter(new ShopingItemsAdapter(BrandByCategoryActivity.this, shopProductModal.getData()));
                        txtNoProduct.setVisibility(View.GONE);
                    } else {
                        // The first row's APIMessage is the message when there is one; an empty or
                        // null list, or a null message, falls back to the fixed text.
                        String message = shopProductModal.getData() != null && !shopProductModal.getData().isEmpty()
                                ? shopProductModal.getData().get(0).getAPIMessage() : null;
                        txtNoProduct.setText(message != null ? message : "No products of this brand yet");
                        txtNoProduct.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only hides the spinner and logs, so the screen stays blank.
                hideLoading();
                Log.i(TAG, "onFailure: " + call);
            }
        });
    }
}
