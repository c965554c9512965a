/*
 * Shows products in a two-column grid, loaded once from the search endpoint with an empty title
 * when the screen opens. As the user types, the search view in the action bar narrows that loaded
 * list through the adapter's Filter, without new requests. Until the load succeeds there is no
 * adapter, so typing has no effect.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.SearchItemAdapter;
import com.app.gtbs.modals.shopModal.ShopProductModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Callback;

public class SearchItemsActivity extends BaseActivity {

    RecyclerView itemSearchRecyclerView;
    SearchItemAdapter searchItemAdapter;

    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_items);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Search Products");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setProgressbar();
        hideLoading();
        itemSearchRecyclerView = findViewById(R.id.itemSearchRecyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        itemSearchRecyclerView.setLayoutManager(gridLayoutManager);

        // An empty title is sent so the first response can fill the grid before any query is
        // typed.
        getSearchItem("");
    }
    /**
     * Up closes the screen through onBackPressed before the default handling runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        // The search view is expanded at once so the field is open without a tap; search then
        // attaches the text listener.
        SearchView serch = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        serch.setIconified(false);
        serch.onActionViewExpanded();
        search(serch);
        return true;
    }

    private void getSearchItem(String title){
        retrofit2.Call<JsonObject> call = RetrofitClient.getInstance().getApi().getProductSearchItem("GTBS57101INDIA", title);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // Only HTTP 200 is handled; other codes and onFailure show nothing, and the grid
                // stays empty.
                if (response.code()==200) {

                    hideLoading();
                    // Gson maps the JSON body onto ShopProductModal.
                    ShopProductModal shopProductModal = new Gson().fromJson(response.body(), ShopProductModal.class);
                    if (shopProductModal.getData()!=null) {
                        // The status of the first element is used for the whole list; an empty
                        // data list shows nothing.
                        if (!shopProductModal.getData().isEmpty() && shopProductModal.getData().get(0).getStatus()) {
                            searchItemAdapter = new SearchItemAdapter(SearchItemsActivity.this, shopProductModal.getData());
                            itemSearchRecyclerView.setAdapter(searchItemAdapter);
                        }
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Filtering runs on each text change. Submit returns false so the SearchView keeps its default
     * submit handling.
     */
    private void search(SearchView serch ){
        serch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // The adapter only exists once the product list has loaded
                if (searchItemAdapter != null) {
                    searchItemAdapter.getFilter().filter(query.toString());
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String arg0) {
                return false;
            }
        });
    }
}
