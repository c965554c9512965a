/*
 * Lists posted old machines and lets the user delete one, add one or open the buy/sell screen.
 * onCreateView binds the views, and onActivityCreated wires the two click targets, shows the
 * progress bar and loads the list. The fragment passes itself to PostOldMcAdapter as the delete
 * listener. sendDeleteItem sends the delete request and, on success, reloads the whole list. The
 * progress bar stays visible from the delete call through the reload, and the callback that ends
 * the chain hides it.
 */
package com.app.gtbs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.ListSellBuyOldMcActivity;
import com.app.gtbs.activities.PostOldMachActivity;
import com.app.gtbs.adapters.PostOldMcAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.listener.ListnerDeleteOldSellMachine;
import com.app.gtbs.modals.oldNewMachineModal.OldNewMachineModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListOldMcFragment extends Fragment implements ListnerDeleteOldSellMachine {

    View view;
    RecyclerView recyclerNews;
    /**
     * Holds this fragment itself, set in onActivityCreated, so the adapter built in getOldMcList
     * receives it as its delete callback.
     */
    ListnerDeleteOldSellMachine listnerDeleteOldSellMachine;
    ProgressBar progressBar;
    LinearLayout lytNoData;
    RelativeLayout lytBuySeller;
    /**
     * Read from preferences in onActivityCreated and sent with each delete request.
     */
    String userid;

    FloatingActionButton fbAddSocial;
    private static final String TAG = "ListOldMcFragment";

    public static ListOldMcFragment newInstance() {
        return new ListOldMcFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pay_now, container, false);
        fbAddSocial = view.findViewById(R.id.fbAddSocial);
        recyclerNews = view.findViewById(R.id.recyclerNews);
        progressBar = view.findViewById(R.id.progressBar);
        lytNoData = view.findViewById(R.id.lytNoData);
        lytBuySeller = view.findViewById(R.id.lytBuySeller);

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listnerDeleteOldSellMachine = this;
        userid = PreferenceHelper.getStringPreference(getActivity(),"user_id");
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerNews.setLayoutManager(mLayoutManager);

        fbAddSocial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PostOldMachActivity.class);
                startActivity(i);
            }
        });

        lytBuySeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ListSellBuyOldMcActivity.class);
                startActivity(intent);
            }
        });
        // The bar is shown before the request and hidden in both list callbacks.
        progressBar.setVisibility(View.VISIBLE);
        getOldMcList();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getOldMcList() {
        Call<JsonObject> call = RetrofitClient
                .getInstance()
                .getApi()
                .getOldNewMachine("GTBS57101INDIA");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                // Hidden before any branch, so success, empty data and error responses all end
                // with the bar gone.
                progressBar.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    OldNewMachineModal modal = gson.fromJson(response.body(), OldNewMachineModal.class);
                    // A null or empty data list leads to the same no-data state as an error
                    // response.
                    if (modal.getData() != null && modal.getData().size() != 0) {
                        recyclerNews.setVisibility(View.VISIBLE);
                        lytNoData.setVisibility(View.GONE);
                        // A new adapter is created on every load, including the reload after a
                        // delete, so the list shows the data of the latest response.
                        PostOldMcAdapter adapter = new PostOldMcAdapter(getActivity(), modal.getData(),listnerDeleteOldSellMachine,false);
                        recyclerNews.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    } else {
                        recyclerNews.setVisibility(View.GONE);
                        lytNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    recyclerNews.setVisibility(View.GONE);
                    lytNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure only the bar is hidden; the list and no-data views keep
                // their previous visibility.
                Log.i(TAG, "onResponse: " + call);
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Shows the progress bar and leaves it up on success, because getOldMcList hides it when the
     * reloaded list arrives.
     */
    public void getDeletedOldMachine(String machineId) {
        progressBar.setVisibility(View.VISIBLE);
        Call<JsonObject> call = RetrofitClient
                .getInstance()
                .getApi()
                .getDeleteOLDNewmachine("GTBS57101INDIA",machineId, userid);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Stops when the fragment is no longer attached, so getActivity() and the views
                // are not used after detach.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // After a successful delete the list is fetched again, instead of the row
                    // being removed locally.
                    getOldMcList();
                } else {
                    Toast.makeText(getActivity(), "Response CodeResponse code", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void sendDeleteItem(String machineId) {
        getDeletedOldMachine(machineId);
    }
}
