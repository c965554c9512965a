/*
 * Shows the signed-in user's cart as a one-column list, fetches the cart total, and passes both to
 * the review screen. onCreate sets up the views and calls getAddCartItems. A 200 response to that
 * call fills the list and then chains getTotalAddToCart, so the total request is sent only after
 * the items are parsed. getUpdateCartItems and removeCartItem are public; when they succeed, they
 * rerun getAddCartItems so the list and total reload. sizeCart and the two modal fields are shared
 * state that the checkout button reads.
 */
package com.app.gtbs.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.CartItemsAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.cartItemsModal.CartItemsModal;
import com.app.gtbs.modals.cartTotalAmount.CartTotalAmountModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends BaseActivity  {
    Toolbar toolbar;
    private static final String TAG = "CartActivity";
    String uerid;
    RecyclerView rcAddCart;
    ImageView empCartImg;
    /**
     * Holds the last parsed items response; the review screen gets it as an extra.
     */
    CartItemsModal cartItemsModal;
    /**
     * Stays null from the moment items are parsed until the matching total response arrives.
     */
    CartTotalAmountModal cartTotalAmountModal;
    Button btnAddCart, btnCheck;
    /**
     * Counts the items shown; it is set to 0 when the server reports no items, and the checkout
     * button checks it.
     */
    int sizeCart = 0;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.act_name)).setText("My Cart");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setProgressbar();
        // The indicator is hidden only when the items request returns 200, so it stays visible on
        // failure or on any other status.
        showLoading();

        // The stored user id is sent with every cart request from this screen.
        uerid = PreferenceHelper.getStringPreference(this, "user_id");
        empCartImg = findViewById(R.id.empCartImg);
        rcAddCart = findViewById(R.id.rcAddCart);
        btnAddCart = findViewById(R.id.btnAddCart);
        btnCheck = findViewById(R.id.btnCheck);
        // A span count of 1 gives a plain single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rcAddCart.setLayoutManager(layoutManager);


        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs both items and a loaded total. With sizeCart 3 and the total
                // still pending, a tap does nothing and shows no toast.
                if (sizeCart > 0 && cartTotalAmountModal != null) {
                    Intent intent = new Intent(CartActivity.this, CartReviewActivity.class);
                    // The review screen reads these extras under the same keys and casts them back
                    // to the modal types.
                    intent.putExtra("data", cartTotalAmountModal);
                    intent.putExtra("datat_cartItemsModal", cartItemsModal);
                    startActivity(intent);

                } else if (sizeCart == 0) {
                    Toast.makeText(CartActivity.this, "Your cart is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });

        getAddCartItems();
    }

    private void getAddCartItems() {
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getDataAddToCart("YOUR_API_KEY",
                uerid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                // Only an exact 200 updates the screen; any other status leaves the previous list
                // and state in place.
                if (response.code() == 200) {

                    hideLoading();
                    cartItemsModal = new Gson().fromJson(response.body(), CartItemsModal.class);
                    // The total of these items comes with the next request; until then there is none.
                    cartTotalAmountModal = null;

                    // The Status flag of the first entry decides whether the cart has items. When
                    // it is false, the empty image is shown and sizeCart is reset to 0.
                    if (cartItemsModal.getData().get(0).getStatus()) {
                        CartItemsAdapter adapter = new CartItemsAdapter(CartActivity.this, cartItemsModal.getData());
                        rcAddCart.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        empCartImg.setVisibility(View.GONE);
                        rcAddCart.setVisibility(View.VISIBLE);
                        // For example, three entries in data give sizeCart 3, which enables
                        // checkout once the total arrives.
                        sizeCart = cartItemsModal.getData().size();
                    } else {
                        empCartImg.setVisibility(View.VISIBLE);
                        rcAddCart.setVisibility(View.INVISIBLE);
                        sizeCart = 0;
                    }
                    // Runs in both branches, so the payable label is refreshed even when the cart
                    // is empty.
                    getTotalAddToCart();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call);
            }
        });
    }

    /**
     * pID, qty and action go to the server unchanged. On a 200 response the whole cart reloads,
     * and that reload hides the indicator shown here.
     */
    public void getUpdateCartItems(String pID, String qty, String action) {
        showLoading();

        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getAddToCart("YOUR_API_KEY",
                uerid, pID, qty, action);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                if (response.code() == 200) {
                    getAddCartItems();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    private void getTotalAddToCart() {
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getTotalAddToCart("YOUR_API_KEY", uerid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                Log.i(TAG, "onResponse: " + response.body());
                if (response.code() == 200) {
                    cartTotalAmountModal = new Gson().fromJson(response.body(), CartTotalAmountModal.class);
                    // Builds a two-line label; a total of 250 shows as "Payable Amount" followed
                    // by " ₹ 250".
                    btnAddCart.setText("Payable Amount" + "\n" + " ₹ " + cartTotalAmountModal.getData().get(0).getTotalamount());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call);
            }
        });
    }

    /**
     * Expects a body shaped as data[0] with Status and APIMessage. The message is toasted either
     * way, but the cart reloads only when Status is true.
     */
    public void removeCartItem(String id) {
        showLoading();
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getRemoveCartItem("YOUR_API_KEY", uerid, id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                if (response.code() == 200) {

                    JsonObject data = response.body();
                    JsonArray data1 = data.get("data").getAsJsonArray();
                    JsonObject obj = data1.get(0).getAsJsonObject();
                    Boolean stateus = obj.get("Status").getAsBoolean();
                    if (stateus) {
                        getAddCartItems();
                        Toast.makeText(CartActivity.this, "" + obj.get("APIMessage"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CartActivity.this, "" + obj.get("APIMessage"), Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

}
