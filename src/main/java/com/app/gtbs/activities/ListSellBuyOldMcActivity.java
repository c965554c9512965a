/*
 * Lists the old products the current user has posted for sale and handles deleting them. onResume
 * fetches the list each time the screen is shown and hands it to PostOldMcAdapter, together with
 * this activity as its ListnerDeleteOldSellMachine. When sendDeleteItem is called,
 * getDeletedOldMachine calls the delete endpoint and, on success, runs the same fetch again so the
 * list reflects the removal. Tapping the add row opens PostOldMachActivity, and the onResume fetch
 * refreshes the list on return.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.PostOldMcAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.listener.ListnerDeleteOldSellMachine;
import com.app.gtbs.modals.oldNewMachineModal.OldNewMachineModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListSellBuyOldMcActivity extends BaseActivity implements View.OnClickListener, ListnerDeleteOldSellMachine {
    private static final String TAG = "ListSellBuyOldMcActivit";
    Toolbar toolbar;
    RecyclerView rvAddService;
    LinearLayout lytAddServiceOne;
    LinearLayout lytNoData;
    Button btn_subscribe_plan;
    String userId;
    /**
     * Set to this activity in onCreate and passed to the adapter, so delete requests come back to
     * sendDeleteItem here.
     */
    ListnerDeleteOldSellMachine listnerDeleteOldSellMachine;
    RelativeLayout rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_sell_buy_old_mc);
        toolbar=findViewById(R.id.toolbar);
        TextView txtTitle=findViewById(R.id.act_name);
        txtTitle.setText("Sell Old Products");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userId= PreferenceHelper.getStringPreference(this,"user_id");
        rootView=findViewById(R.id.rootView);
        setProgressbar();
        // Shown before the first fetch and hidden when the list fetch answers or fails.
        showLoading();
        rvAddService=findViewById(R.id.rvAddService);
        btn_subscribe_plan=findViewById(R.id.btn_subscribe_plan);
        lytNoData=findViewById(R.id.lytNoData);
        lytAddServiceOne=findViewById(R.id.lytAddServiceOne);
        listnerDeleteOldSellMachine=this;

        // A single-column grid, which gives a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rvAddService.setLayoutManager(gridLayoutManager);
        lytAddServiceOne.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lytAddServiceOne) {
            Intent i=new Intent(ListSellBuyOldMcActivity.this,PostOldMachActivity.class);
            startActivity(i);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        getSellBuyOldMc();
    }

    private void getSellBuyOldMc() {
        RetrofitClient.getInstance().getApi().getOldNewMachineid("YOUR_API_KEY", PreferenceHelper.getStringPreference(this,"user_id")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()){
                    hideLoading();
                    try {
                        OldNewMachineModal mcPageModal = new Gson().fromJson(response.body(), OldNewMachineModal.class);
                        // A null data list and an empty one both go to the no-data branch, which
                        // also turns the background white; a non-empty list gets the gray
                        // background.
                        if(mcPageModal.getData()!=null&&mcPageModal.getData().size()!=0) {
                            PostOldMcAdapter addPostAdapter = new PostOldMcAdapter(ListSellBuyOldMcActivity.this, mcPageModal.getData(), listnerDeleteOldSellMachine, true);
                            rvAddService.setAdapter(addPostAdapter);
                            addPostAdapter.notifyDataSetChanged();
                            rvAddService.setVisibility(View.VISIBLE);
                            lytNoData.setVisibility(View.GONE);
                            rootView.setBackgroundColor(getResources().getColor(R.color.gray_400));
                        }else{
                            rvAddService.setVisibility(View.GONE);
                            lytNoData.setVisibility(View.VISIBLE);
                            rootView.setBackgroundColor(getResources().getColor(R.color.white));

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // A non-success HTTP status shows the no-data layout in place of the list.
                    hideLoading();
                    rvAddService.setVisibility(View.GONE);
                    lytNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "onFailure: "+call);
                hideLoading();
                Toast.makeText(ListSellBuyOldMcActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void sendDeleteItem(String id) {
        getDeletedOldMachine(id);
    }

    /**
     * Shows the indicator, then deletes the item for the current user. On success the reload it
     * starts hides the indicator again; a failed status or a network failure hides it directly.
     */
    public void getDeletedOldMachine(String id) {
        showLoading();
        RetrofitClient.getInstance().getApi().getDeleteOLDNewmachine("YOUR_API_KEY", id, userId).enqueue(new Callback<JsonObject>() {
            @Override
             public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()){
                    getSellBuyOldMc();
                }else{
                    Toast.makeText(ListSellBuyOldMcActivity.this, "Response CodeResponse code", Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
            }
        });
    }

}
