/*
 * Shows the current user's subscription entries that are not yet invoiced, in a single-column
 * list. onCreateView inflates the layout and finds the list, and onActivityCreated sets the list's
 * layout manager and starts the request. The request sends the stored "user_id" and
 * Utils.mainCategoryId. The callback parses the JSON with Gson, drops invoiced entries in place
 * and hands what remains to CheckSubscriptionAdapter.
 */
package com.app.gtbs.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class InActivePlanFragment extends Fragment {
    RecyclerView rvActivePlan;
    String userId;
    private static final String TAG = "InActivePlanFragment";
    public static InActivePlanFragment newInstance() {
        return new InActivePlanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_in_active_plan, container, false);

        rvActivePlan = root.findViewById(R.id.rvActivePlan);

        return root;

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId= PreferenceHelper.getStringPreference(getContext(),"user_id");

        // A grid with a span count of 1 lays the items out as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        rvActivePlan.setLayoutManager(mLayoutManager);
        checkSubscriptionPlan();

    }

    /**
     * Sends the request asynchronously with the stored "user_id" and the current main category id;
     * the list shows nothing until onResponse sets an adapter.
     */
    private void checkSubscriptionPlan() {

        Call<JsonObject> call = RetrofitClient
                .getInstance()
                .getApi()
                .getCheckSubscriptionWithMAinCategory(
                        "GTBS57101INDIA",
                        PreferenceHelper.getStringPreference(getActivity(), "user_id"),
                        Utils.mainCategoryId
                );
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                // A non-2xx response returns here, so no adapter is set and the list stays empty.
                if (!response.isSuccessful()) {
                    return;
                }
                Gson gson = new Gson();
                CheckSubscriptionModal checkSubscriptionModal = gson.fromJson(response.body(), CheckSubscriptionModal.class);

                // Keep only entries whose invoice status isn't "True"
                for(int i=0; i<checkSubscriptionModal.getData().size(); i++) {
                    // Removing at i shifts the later entries left, so i-- makes the next pass look
                    // at the same index again. For statuses [True, true, False], index 0 is
                    // removed twice and only the False entry stays. The match ignores case.
                    if(checkSubscriptionModal.getData().get(i).getInvoiceStatus().equalsIgnoreCase("True")) {
                        checkSubscriptionModal.getData().remove(i);
                        i--;
                    }
                }

                // The adapter is given the filtered list, so the removed invoiced entries are not
                // shown.
                CheckSubscriptionAdapter checkSubscriptionAdapter = new CheckSubscriptionAdapter(getContext(),checkSubscriptionModal.getData());
                rvActivePlan.setAdapter(checkSubscriptionAdapter);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }
}
