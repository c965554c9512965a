/*
 * Loads the shop categories from the server, shows them as a one-column checklist through
 * FilterShopItemAdapter, and builds the result from the ticked entries. onCreate shows the loading
 * indicator, wires Apply and calls getFilterCategory. Its response replaces each entry with a copy
 * whose selected flag is false, so every category starts unticked, and passes the list to the
 * adapter. The Apply handler reads getSelected() from that same list, so a tick reaches the result
 * only if it is stored on those Datum objects.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.FilterShopItemAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.listener.GetAllProductByCatListener;
import com.app.gtbs.modals.shopCatModal.Datum;
import com.app.gtbs.modals.shopCatModal.ShopCatModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user tick shop categories and returns the ticked ones, joined with commas under
 * "category", when Apply is pressed.
 */
public class FilterActivity extends BaseActivity implements  GetAllProductByCatListener {

    private static final String TAG = "FilterActivity";
    Toolbar toolbar;
    String uerid;
    RecyclerView itemSearchRecyclerView;
    /**
     * Set only on a 200 response; the adapter and the Apply handler both work on its data list.
     */
    ShopCatModal shopCatModal;
    /**
     * Points at this activity and is handed to the adapter as its callback.
     */
    GetAllProductByCatListener getAllProductByCatListener;
    Button btnApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = findViewById(R.id.act_name);
        mTitle.setText("Filter");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getAllProductByCatListener=this;

        setProgressbar();
        showLoading();
        uerid = PreferenceHelper.getStringPreference(this, "user_id");
        itemSearchRecyclerView = findViewById(R.id.itemSearchRecyclerView);
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
        itemSearchRecyclerView.setLayoutManager(manager);
        btnApply=findViewById(R.id.btnApply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopCatModal is set only after the category call succeeds; before that nothing is
                // ticked, so Apply returns no category.
                StringBuilder categories = new StringBuilder();
                // With categories A, B and C, of which A and C are ticked, the result is "A,C";
                // with none ticked it is an empty string.
                for (int i=0;shopCatModal != null && i<shopCatModal.getData().size();i++)
                {
                    if (shopCatModal.getData().get(i).getSelected()){
                        Log.i(TAG, "onClick: "+shopCatModal.getData().get(i).getCatName());
                        // A comma is added only when the builder already holds a name, so the
                        // joined text has no leading or trailing comma.
                        categories.append(categories.length() == 0 ? "" : ",").append(shopCatModal.getData().get(i).getCatName());
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("category", categories.toString()));
               finish();
            }
        });
        getFilterCategory();
    }

    private void getFilterCategory() {
        String authorization = "API_AUTH_KEY_PLACEHOLDER";
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getShopCatGet(authorization);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the toast branch.
                if (response.code() == 200) {
                    hideLoading();
                    shopCatModal = new Gson().fromJson(response.body(), ShopCatModal.class);
                    for (int i=0 ;i< shopCatModal.getData().size();i++)
                    {
                        // Each entry is rebuilt with its name, id and status copied and selected
                        // forced to false, and is stored back at the same index.
                        Datum datum=new Datum();
                        datum.setCatName(shopCatModal.getData().get(i).getCatName());
                        datum.setCatId(shopCatModal.getData().get(i).getCatId());
                        datum.setSelected(false);
                        datum.setStatus(shopCatModal.getData().get(i).getStatus());
                        shopCatModal.getData().set(i,datum);
                    }
                    // The adapter gets the same list object that Apply later reads.
                    FilterShopItemAdapter searchAdapter = new FilterShopItemAdapter(FilterActivity.this, shopCatModal.getData(),0,getAllProductByCatListener);

                    itemSearchRecyclerView.setAdapter(searchAdapter);

                } else {
                    hideLoading();
                    Toast.makeText(FilterActivity.this, "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Logs the call's description to help trace which request failed.
                Log.i(TAG, "onFailure: " + call.toString());
                hideLoading();
                Toast.makeText(FilterActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void getFilterCategoryData(String ProductId) {
        Log.i(TAG, "getFilterCategoryData: "+ProductId);

    }

    @Override
    public void getProductByCategory(String proId) {

    }
}
