/*
 * Shows the signed-in user's subscription plans for the current main category as a single-column
 * list, after dropping any plan whose invoice status is "False". onCreateView inflates the layout
 * once and keeps it. onActivityCreated then reads the stored user id, sets up the list and starts
 * the request. The asynchronous callback filters the returned plans and attaches an adapter. The
 * request starts only after the RecyclerView exists, because the callback writes into it.
 */
package com.app.gtbs.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.CheckSubscriptionAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.checksubscriptionModal.CheckSubscriptionModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivePlanFragment extends Fragment {
    private static final String TAG = "ActivePlanFragment";
/**
 * Cached root view, kept across onCreateView calls so the layout is inflated only once per
 * fragment instance.
 */
View view;
    RecyclerView rvActivePlan;
    /**
     * Read in onActivityCreated, but checkSubscriptionPlan reads the preference again instead of
     * using this field.
     */
    String userId;

    public ActivePlanFragment() {
        // Required empty public constructor
    }

    public static ActivePlanFragment newInstance() {
        return new ActivePlanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       // On a later onCreateView, such as when the fragment comes back from the back stack, the
       // same view and rvActivePlan are reused rather than inflated again.
       if (view==null){
           view=inflater.inflate(R.layout.fragment_active_plan, container, false);
           rvActivePlan=view.findViewById(R.id.rvActivePlan);
       }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId = PreferenceHelper.getStringPreference(getContext(), "user_id");
        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1);
        rvActivePlan.setLayoutManager(gridLayoutManager);
        checkSubscriptionPlan();
    }


    /**
     * Asks the server for the user's subscriptions in Utils.mainCategoryId and shows the plans
     * that survive the filter. Failures and unsuccessful responses leave the list without an
     * adapter.
     */
    private void checkSubscriptionPlan() {

            RetrofitClient.getInstance().getApi().getCheckSubscriptionWithMAinCategory("GTBS57101INDIA",
                    PreferenceHelper.getStringPreference(getActivity(), "user_id"), Utils.mainCategoryId).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.i(TAG, "onResponse: "+response.body());
                    // A non-2xx response ends here without touching the list.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    CheckSubscriptionModal checkSubscriptionModal = new Gson().fromJson(response.body(),CheckSubscriptionModal.class);
                    // keep only plans whose invoice is paid
                    for (int i=0;i<checkSubscriptionModal.getData().size();i++){
                        if (checkSubscriptionModal.getData().get(i).getInvoiceStatus().equalsIgnoreCase("False")){
                            checkSubscriptionModal.getData().remove(i);
                            // The index steps back after a removal so the element that shifted
                            // into position i is checked too. For example, statuses [False, False,
                            // True] lose both Falses and keep only True.
                            i--;
                        }
                    }
                        CheckSubscriptionAdapter checkSubscriptionAdapter = new CheckSubscriptionAdapter(getContext(), checkSubscriptionModal.getData());
                        // Marks every item handed to the adapter as a plan with a paid invoice.
                        checkSubscriptionAdapter.setInvoiceStatus("True");
                        rvActivePlan.setAdapter(checkSubscriptionAdapter);


                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                }
            });



    }

}
