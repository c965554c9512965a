/*
 * Lists the current user's buyer job posts and lets the user add new ones, up to a limit. onCreate
 * reads where the screen was opened from. For "buyer", the "data" extra is a main category id
 * string; otherwise it is a subcategory Datum, and its main category id is taken. onResume reloads
 * the list each time the screen comes back, so a post added in AddJobBuyerActivity appears on
 * return. getServices stores the post count in serviceSize, which onClick checks before opening
 * the add screen, and getDeletedJobPost reloads the list after a successful delete.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.AddPostJobAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.addedjobbuyerModal.AddedJobBuyerModal;
import com.app.gtbs.modals.subCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListBuyerJobPostActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "ListBuyerJobPostActivit";
    Toolbar toolbar;
    RecyclerView rvAddService;
    LinearLayout lytAddServiceOne;
    LinearLayout lytNoData;
    LinearLayout lytAddServiceThree;
    LinearLayout lytAddServiceTwo;
    TextView txtAddServiceOne;
    TextView txtAddServiceThree;
    TextView txtAddServiceTwo;
    ImageView imgOne;
    ImageView imgThree;
    ImageView imgTwo;
    RelativeLayout rootView;


    /**
     * Set only when the screen was not opened with come_from "buyer"; it is passed on again when
     * adding a post.
     */
    Datum  subdatum;
    /**
     * comeFrom starts out empty but becomes null if the intent has extras without "come_from",
     * hence the null checks before comparing it.
     */
    String mainCategoryId,comeFrom="";
    String userId;
    /**
     * Count of posts from the last successful load; it stays 0 until the first response arrives.
     */
    int serviceSize=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_buyer_job_post);
        toolbar=findViewById(R.id.toolbar);
        TextView txtTitle=findViewById(R.id.act_name);
        txtTitle.setText("Post job for company");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // The "data" extra has two types depending on come_from, so the cast or string read must
        // match what the caller put in. LeadCategoryAdapter sends its lead category, which stands
        // here for the sub-category it belongs to.
        if(getIntent().getExtras() != null) {
            comeFrom = getIntent().getExtras().getString("come_from");
            if (comeFrom!=null && comeFrom.equalsIgnoreCase("buyer")) {
                mainCategoryId =  getIntent().getExtras().getString("data");
            }else if (getIntent().getExtras().getSerializable("data") instanceof com.app.gtbs.modals.leadCategory.Datum) {
                com.app.gtbs.modals.leadCategory.Datum lead = (com.app.gtbs.modals.leadCategory.Datum) getIntent().getExtras().getSerializable("data");
                subdatum = new Datum();
                subdatum.setId(lead.getSubCategoryid());
                subdatum.setMainCategoryid(lead.getMainCategoryid());
                subdatum.setMainCategory(lead.getMainCategory());
                subdatum.setSubCategory(lead.getSubCategory());
                mainCategoryId = subdatum.getMainCategoryid();
            }else{
                subdatum =(Datum) getIntent().getExtras().getSerializable("data");
                mainCategoryId = subdatum.getMainCategoryid();
            }

        }

        rvAddService=findViewById(R.id.rvAddService);
        lytAddServiceOne=findViewById(R.id.lytAddServiceOne);
        txtAddServiceOne=findViewById(R.id.txtAddServiceOne);
        lytNoData=findViewById(R.id.lytNoData);
        imgOne=findViewById(R.id.imgOne);
        rootView=findViewById(R.id.rootView);
        setProgressbar();
        // The indicator shown here is dismissed when the first list fetch answers or fails.
        showLoading();
        userId= PreferenceHelper.getStringPreference(this,"user_id");
        // A one-column grid, which lays the posts out as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvAddService.setLayoutManager(gridLayoutManager);

        lytAddServiceOne.setOnClickListener(this);
    }

    /**
     * Loading in onResume rather than onCreate means the list is fetched again after returning
     * from the add screen and on every other resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getServices();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lytAddServiceOne) {
            // With serviceSize below 5 the add screen opens; for example, 4 existing posts allow
            // one more, while 5 show the snackbar instead.
            if(serviceSize<5) {
                Intent intent = new Intent(ListBuyerJobPostActivity.this, AddJobBuyerActivity.class);
                // Passes the same origin on to the add screen: a "buyer" caller gets the id string
                // back, and any other caller gets the subcategory Datum marked
                // "buyer_subscription".
                if (comeFrom!=null && comeFrom.equalsIgnoreCase("buyer")) {
                    intent.putExtra("data", mainCategoryId);
                    intent.putExtra("come_from", "buyer");

                }else{
                    intent.putExtra("data", subdatum);
                    intent.putExtra("come_from", "buyer_subscription");

                }
                startActivity(intent);
            }else{
                Utils.showSnackbar(rootView,"You can post maximum five post.");
            }
        }

    }

    /**
     * Fetches the user's job posts with the user id read fresh from preferences rather than from
     * the userId field.
     */
    private void getServices() {
         RetrofitClient.getInstance().getApi().getJobBuyerForm("YOUR_API_KEY", PreferenceHelper.getStringPreference(this,"user_id")).enqueue(new Callback<JsonObject>() {
             @Override
             public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                 if(response.isSuccessful()){
                     hideLoading();
                     try {
                         AddedJobBuyerModal addedJobBuyerModal = new Gson().fromJson(response.body(), AddedJobBuyerModal.class);
                         Log.i(TAG, "onResponse: "+addedJobBuyerModal.getData().get(0).isStatus());
                         // The first entry's status flag decides between the list and the no-data
                         // layout. An empty data list throws at get(0); the catch below swallows
                         // it and leaves the views as they were.
                         if(addedJobBuyerModal.getData().get(0).isStatus()){
                             serviceSize=addedJobBuyerModal.getData().size();
                             if(serviceSize>5){
                                 lytAddServiceOne.setVisibility(View.GONE);
                             }else{
                                 lytAddServiceOne.setVisibility(View.VISIBLE);
                             }
                             lytAddServiceOne.setVisibility(View.VISIBLE);
                             lytNoData.setVisibility(View.GONE);
                             rvAddService.setVisibility(View.VISIBLE);
                             // A new adapter is built on every load, replacing the previous one
                             // with the fresh data.
                             AddPostJobAdapter addPostAdapter = new AddPostJobAdapter(ListBuyerJobPostActivity.this, addedJobBuyerModal.getData());
                             rvAddService.setAdapter(addPostAdapter);
                             addPostAdapter.notifyDataSetChanged();
                         }else{
                             lytNoData.setVisibility(View.VISIBLE);
                             rvAddService.setVisibility(View.GONE);
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }else{
                     hideLoading();
                     rvAddService.setVisibility(View.GONE);

                 }

             }

             @Override
             public void onFailure(Call<JsonObject> call, Throwable t) {
                 hideLoading();
                 Toast.makeText(ListBuyerJobPostActivity.this, "Something wrong", Toast.LENGTH_SHORT).show();
             }
         });
    }

    /**
     * Deletes one job post by id for the current user and, on success, reloads the list so the
     * adapter reflects the removal.
     */
    public void getDeletedJobPost(String id) {
        hideLoading();
        RetrofitClient.getInstance().getApi().getDeleteJobBuyer("YOUR_API_KEY", id, userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()){
                   ListBuyerJobPostActivity.this.getServices();
                }else{
                    // A failed HTTP status only shows a toast; the list is left unchanged.
                    Toast.makeText(ListBuyerJobPostActivity.this, "Response CodeResponse code", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }


}
