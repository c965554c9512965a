/*
 * Manages a user's brands: it lists them in a single-column grid, adds a new one typed into a text
 * field, and deletes one by id. onCreate reads the stored user_id, which the list and add requests
 * send, and then loads the list. Every request runs asynchronously through RetrofitClient, and its
 * reply is read as a JSON object whose data array's first entry carries Status and APIMessage.
 * After a successful add or delete the list is fetched again, so the grid follows the server's
 * current state.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.BrandAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.brandModal.BrandModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBrandActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddBrandActivity";
    Button btn_submit;
    EditText edtBrandName;
    RecyclerView ryBrandList;
    /**
     * Read once in onCreate from preferences; sent with the list and add requests but not with
     * delete.
     */
    String userId;
    Toolbar toolbar;
    /**
     * Anchor view for every snackbar this screen shows.
     */
    RelativeLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_brand);
        rootView = findViewById(R.id.rootView);
        toolbar = findViewById(R.id.toolbar);
        TextView actName = findViewById(R.id.act_name);
        actName.setText("Brand Management");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must be read before getBrandList runs below, because that request sends it.
        userId = PreferenceHelper.getStringPreference(AddBrandActivity.this, "user_id");
        // Prepared before any request starts, because every response callback here may call
        // hideLoading.
        setProgressbar();
        ryBrandList = findViewById(R.id.ryBrandList);
        edtBrandName = findViewById(R.id.edtBrandName);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        // A grid with a span count of 1 lays the brands out as one vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AddBrandActivity.this, 1);
        ryBrandList.setLayoutManager(gridLayoutManager);
        getBrandList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Only an empty field is rejected; a name made only of spaces is sent as typed.
            if (edtBrandName.getText().toString().isEmpty()) {
                edtBrandName.setFocusable(true);
                edtBrandName.setError("Brand Name");
            } else {
                // The loading indicator shown here is hidden again by the add response or failure.
                showLoading();
                addBrandName(edtBrandName.getText().toString());
            }
        }
    }

    /**
     * Adds the brand for the stored user. Only HTTP 200 is read: the Status of the first data
     * entry decides whether the field is cleared and the list reloaded, and its APIMessage is
     * shown either way. Any other code shows the bare number, e.g. 500 gives "Response code500".
     */
    private void addBrandName(String brandName) {

        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getAddBrand("YOUR_API_KEY", userId, brandName);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                int responseCode = response.code();
                if (responseCode == 200) {
                    hideLoading();
                    // Only the first element of the data array is examined; any further entries
                    // are ignored.
                    JsonArray jsonArray = response.body().get("data").getAsJsonArray();
                    JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                    if (jsonObject.get("Status").getAsBoolean()) {
                        edtBrandName.setText("");
                        String message = jsonObject.get("APIMessage").getAsString();
                        Utils.showSnackbar(rootView, "" + message);
                        // Reloading builds a new adapter from the server's list, so the added
                        // brand appears without editing the old adapter.
                        getBrandList();
                    } else {
                        String message = jsonObject.get("APIMessage").getAsString();
                        Utils.showSnackbar(rootView, "" + message);
                    }
                } else {
                    hideLoading();
                    Utils.showSnackbar(rootView, "Response code" + responseCode);
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call.toString());
                // A network or conversion failure still hides the indicator that onClick showed.
                hideLoading();
                Utils.showSnackbar(rootView, "Something wrong");
            }
        });
    }

    /**
     * Fetches the user's brands and replaces the grid's adapter. Every response hides the loading
     * indicator, but a non-200 code leaves the current adapter and shows nothing. A failure is
     * only logged, so the grid keeps whatever it showed before.
     */
    private void getBrandList() {
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getBrandGet("YOUR_API_KEY", userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onRespo4nse: " + response.body());
                hideLoading();

                int responseCode = response.code();
                if (responseCode == 200) {
                    // Gson maps the JSON object onto BrandModal, whose data list holds one entry
                    // per brand.
                    BrandModal brandModal = new Gson().fromJson(response.body(), BrandModal.class);
                    // The first entry's Status flags the whole response: false means no list is
                    // shown and its APIMessage is displayed instead; an empty list is shown empty.
                    if (brandModal.getData().isEmpty() || brandModal.getData().get(0).getStatus()) {
                        BrandAdapter brandAdapter = new BrandAdapter(AddBrandActivity.this, brandModal.getData());
                        ryBrandList.setAdapter(brandAdapter);

                    } else {
                        // Removing the adapter empties the grid when the server reports a false
                        // status.
                        ryBrandList.setAdapter(null);
                        String message = brandModal.getData().get(0).getAPIMessage();
                        Utils.showSnackbar(rootView, "" + message);

                    }
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call.toString());
            }
        });

    }


    /**
     * Deletes a brand by id alone, with no user id sent. On a true status the entries in the
     * delete response are shown at once, then a fresh getBrandList call replaces them; on false
     * only the message appears. Non-200 codes and failures show nothing beyond a log line.
     */
    public void getBrandDelete(String brandId) {

        Call<JsonObject> call = RetrofitClient.getInstance().getApi().DeleteBrand("YOUR_API_KEY", brandId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onRespo4nse: " + response.body());
                hideLoading();
                int responseCode = response.code();
                if (responseCode == 200) {
                    BrandModal brandModal = new Gson().fromJson(response.body(), BrandModal.class);
                    // Unlike getBrandList, this reads the first entry with no empty check, so the
                    // data array must hold at least one entry.
                    if (brandModal.getData().get(0).getStatus()) {
                        BrandAdapter brandAdapter = new BrandAdapter(AddBrandActivity.this, brandModal.getData());
                        ryBrandList.setAdapter(brandAdapter);
                        // The delete response's entries stay visible until this list request
                        // answers and swaps in its own adapter.
                        getBrandList();
                        String message = brandModal.getData().get(0).getAPIMessage();
                        Utils.showSnackbar(rootView, "" + message);

                    } else {
                        String message = brandModal.getData().get(0).getAPIMessage();
                        Utils.showSnackbar(rootView, "" + message);
                    }
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: " + call.toString());
            }
        });
    }
}
