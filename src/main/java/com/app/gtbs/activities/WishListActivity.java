/*
 * Fetches the wish list for the stored user id and shows it in a one-column grid through
 * ShopingItemsAdapter, or shows the noOrder image when the first returned entry's status is false.
 * onCreate reads the id, binds the views and then calls getWishListItem, whose asynchronous reply
 * decides between the list and the image.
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
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.shopModal.ShopProductModal;
import com.app.gtbs.network.RetrofitClient;
import com.app.gtbs.shopping.shopingAdapter.ShopingItemsAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's wish list, keyed by the stored "user_id".
 */
public class WishListActivity extends BaseActivity {

    Toolbar toolbar;
    RecyclerView rcWishList;
    /**
     * Image shown in place of the list when the wish list is empty; it is hidden once items
     * arrive.
     */
    ImageView noOrder;
    /**
     * Read once in onCreate before the request, so a change to "user_id" while this screen is open
     * is not picked up.
     */
    String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);
        //Method for setTooBar
        toolbar = findViewById(R.id.toolbar);
        TextView actTitle = findViewById(R.id.act_name);
        actTitle.setText("My Wish List");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        userId = PreferenceHelper.getStringPreference(WishListActivity.this,"user_id");
        setProgressbar();
        // The spinner is hidden straight away, so nothing shows progress while the wish list
        // loads.
        hideLoading();
        rcWishList= findViewById(R.id.rcWishList);
        noOrder = findViewById(R.id.noOrder);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(WishListActivity.this,1);
        rcWishList.setLayoutManager(gridLayoutManager);
     //Method for Calling WishListedItem
        getWishListItem();

    }
    private void getWishListItem() {
        String apiKey = "YOUR_API_KEY";
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getWishListedItem(apiKey,userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only an HTTP 200 reply is handled. Any other code, and any failure reaching
                // onFailure, leaves the screen unchanged, with neither the list nor the image
                // updated.
                if(response.code()==200) {
                    // The wished products come in the shop's product shape; a false status means
                    // the list is empty.
                    ShopProductModal shopProductModal = new Gson().fromJson(response.body(), ShopProductModal.class);
                    // Only the first entry's status is checked; when it is true, the whole data
                    // list, including that entry, goes to the adapter.
                    if (shopProductModal.getData().get(0).getStatus()) {
                        rcWishList.setAdapter(new ShopingItemsAdapter(WishListActivity.this, shopProductModal.getData()));
                        noOrder.setVisibility(View.GONE);
                    } else {
                        noOrder.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                
            }
        });
    }
}
