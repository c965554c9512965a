/*
 * Buyer home screen for one main category. It shows that category's sub-categories in a two-column
 * grid, along with a search entry, the days left on a stored plan, and links to the old-machine
 * listing, job posts, support, feedback and plan screens. onCreateView inflates the layout once,
 * reads "main_category_id" and a Datum from the arguments, and calls intiView. intiView binds the
 * views, starts the sub-category request and fills the days-remaining texts from stored
 * preferences. On each onResume, checkSubscriptionPlan refreshes the stored "buyer_subscription"
 * expiry date from the server. A sub-category picked on the search screen comes back through
 * onActivityResult under SEARCH_CATEGORY.
 */
package com.app.gtbs.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.ActiveInActivePlanActvity;
import com.app.gtbs.activities.HelpandSupportActivity;
import com.app.gtbs.activities.HomeCategorySearchActivity;
import com.app.gtbs.activities.LeadCategoryActivity;
import com.app.gtbs.activities.ListBuyerJobPostActivity;
import com.app.gtbs.activities.ListSellBuyOldMcActivity;
import com.app.gtbs.activities.SubscribedPlanActivity;
import com.app.gtbs.adapters.SubCategoryAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.mainCategory.Datum;
import com.app.gtbs.modals.subCategory.SubCategoryModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached root view; once it is set, later onCreateView calls return it and skip both argument
     * reading and intiView.
     */
    View view;

    TextView txtFeedback, txtlocation, txtNoDays, txtDoYouWantEmp, txtWantSellBuyOldMachine, txtCheckSubscription, txtSupport, txtHurrySubscribe, edt_search;
    RecyclerView ryCategory, ryLeadCategory;
    LinearLayout lytSubscription;
    RelativeLayout swipTask;
    String mainCategory_id;
    Datum mainDatum;
    /**
     * Filled by getSubCategory and passed as an extra to the search and plan screens, so it is
     * null until that request succeeds.
     */
    SubCategoryModal subCategoryModal;
    private static final String TAG = "HomeFragment";
    /**
     * Request code that links the startActivityForResult call in onClick to the check in
     * onActivityResult.
     */
    private static final int SEARCH_CATEGORY = 101;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read only on first inflation; getArguments() must hold "main_category_id"
        // and a Serializable "data".
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            Bundle bundle = getArguments();
            mainCategory_id = bundle.getString("main_category_id");
            mainDatum = (Datum) bundle.getSerializable("data");
            intiView(view);

        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Binds the views, sets listeners and layout managers, requests the sub-categories and shows
     * the remaining plan days. A stored buyer expiry takes precedence over a seller-buyer one.
     * With neither stored, the subscription prompt stays visible.
     */
    private void intiView(View view) {
        swipTask=view.findViewById(R.id.swipTask);
        txtlocation = view.findViewById(R.id.txtlocation);
        ryCategory = view.findViewById(R.id.ryCategory);
        ryLeadCategory = view.findViewById(R.id.ryLeadCategory);
        txtNoDays = view.findViewById(R.id.txtNoDays);
        lytSubscription = view.findViewById(R.id.lytSubscription);
        edt_search = view.findViewById(R.id.edt_search);
        txtCheckSubscription = view.findViewById(R.id.txtCheckSubscription);
        txtDoYouWantEmp = view.findViewById(R.id.txtDoYouWantEmp);
        txtSupport = view.findViewById(R.id.txtSupport);
        txtHurrySubscribe = view.findViewById(R.id.txtHurrySubscribe);
        txtFeedback = view.findViewById(R.id.txtFeedback);
        txtWantSellBuyOldMachine = view.findViewById(R.id.txtWantSellBuyOldMachine);
        txtWantSellBuyOldMachine.setOnClickListener(this);
        txtFeedback.setOnClickListener(this);
        txtDoYouWantEmp.setOnClickListener(this);
        lytSubscription.setOnClickListener(this);
        txtDoYouWantEmp.setOnClickListener(this);
        txtSupport.setOnClickListener(this);
        txtCheckSubscription.setOnClickListener(this);
        // Sub-categories show two per row; the lead list below uses a single column.
        GridLayoutManager categoryManager = new GridLayoutManager(getContext(), 2);
        ryCategory.setLayoutManager(categoryManager);

        GridLayoutManager leadManager = new GridLayoutManager(getContext(), 1);
        ryLeadCategory.setLayoutManager(leadManager);

        txtlocation.setText(" India");

        // Asynchronous; ryCategory gets its adapter only when the response arrives.
        getSubCategory(mainCategory_id);

        // The stored expiry is read only when the view is first built. checkSubscriptionPlan later
        // writes the preference but does not update these texts.
        if (!PreferenceHelper.getStringPreference(getActivity(), "buyer_subscription").equalsIgnoreCase("")) {

            lytSubscription.setVisibility(View.GONE);
            // Utils.getDaysBetweenDates receives today's date from Utils.getCurrentdateForGTBS and
            // the stored expiry date as the two ends of the count.
            txtNoDays.setText(Utils.getDaysBetweenDates(Utils.getCurrentdateForGTBS(), PreferenceHelper.getStringPreference(getActivity(), "buyer_subscription")) + " Day(s) ");
            txtHurrySubscribe.setText(Utils.getDaysBetweenDates(Utils.getCurrentdateForGTBS(), PreferenceHelper.getStringPreference(getActivity(), "buyer_subscription")) + " Day(s) remaining to expired plan.");

        } else if (!PreferenceHelper.getStringPreference(getActivity(), "sellerbuyer_subscription").equalsIgnoreCase("")) {
            lytSubscription.setVisibility(View.GONE);

            txtHurrySubscribe.setText(" " + Utils.getDaysBetweenDates(Utils.getCurrentdateForGTBS(), PreferenceHelper.getStringPreference(getActivity(), "sellerbuyer_subscription")) + " Day(s) remaining to expired plan.");
            txtNoDays.setText(Utils.getDaysBetweenDates(Utils.getCurrentdateForGTBS(), PreferenceHelper.getStringPreference(getActivity(), "sellerbuyer_subscription")) + " Day(s) ");
        }
        edt_search.setOnClickListener(this);
    }

    /**
     * Loads the sub-categories of the given main category into ryCategory. An HTTP error shows the
     * status code in a toast and a network failure shows a generic toast. Both callbacks stop if
     * the fragment has been detached.
     */
    private void getSubCategory(String mainCategory_id) {
        RetrofitClient.getInstance().getApi().getSubcategory("GTBS57101INDIA", mainCategory_id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body());
                    subCategoryModal = new Gson().fromJson(response.body(), SubCategoryModal.class);
                    SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(getContext(), subCategoryModal.getData());
                    ryCategory.setAdapter(subCategoryAdapter);


                } else {
                    Toast.makeText(getContext(), "Response code" + response.code(), Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), "Something wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtWantSellBuyOldMachine:
                startActivity(new Intent(getActivity(), ListSellBuyOldMcActivity.class));
                break;
            case R.id.txtFeedback:
                Utils.openFeedbackDialog(getContext());
                break;
            case R.id.txtSupport:
                startActivity(new Intent(getActivity(), HelpandSupportActivity.class));
                break;
            case R.id.txtDoYouWantEmp:
                // Unlike the search result path, this passes the main category id string as
                // "data", with "come_from" set to "buyer".
                startActivity(new Intent(getActivity(), ListBuyerJobPostActivity.class).putExtra("data", mainCategory_id).putExtra("come_from", "buyer"));
                break;
            case R.id.edt_search:
                // subCategoryModal stays null until getSubCategory succeeds, so a tap before then
                // passes a null extra. The picked sub-category comes back in onActivityResult.
                startActivityForResult(new Intent(getActivity(), HomeCategorySearchActivity.class).putExtra("data", subCategoryModal), SEARCH_CATEGORY);
                break;
            case R.id.txtCheckSubscription:
                // The plan screen opens only when a buyer or seller-buyer expiry is stored; with
                // both empty, a snackbar asks the user to choose a category first.
                if (PreferenceHelper.getStringPreference(getContext(), "buyer_subscription").equalsIgnoreCase("") && PreferenceHelper.getStringPreference(getContext(), "sellerbuyer_subscription").equalsIgnoreCase("")) {
                    Utils.showSnackbar(swipTask,"Please select category & proceed to plan.");
                }else{
                    startActivity(new Intent(getActivity(), ActiveInActivePlanActvity.class).putExtra("data", subCategoryModal));

                }


                break;
            case R.id.lytSubscription:
                startActivity(new Intent(getActivity(), SubscribedPlanActivity.class).putExtra("come_from", "buyer"));
                break;
        }

    }

    /**
     * A sub-category picked on the search screen opens as a tap on it in the grid does
     * (SubCategoryAdapter).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (requestCode == SEARCH_CATEGORY && resultCode == Activity.RESULT_OK) {
            com.app.gtbs.modals.subCategory.Datum subDatum = (com.app.gtbs.modals.subCategory.Datum) data.getSerializableExtra("data");
            // A sub-category named "Search Employee", in any letter case, opens the job post list
            // in employee mode; any other name opens LeadCategoryActivity under the buyer
            // subscription.
            if ("Search Employee".equalsIgnoreCase(subDatum.getSubCategory())) {
                startActivity(new Intent(getActivity(), ListBuyerJobPostActivity.class).putExtra("data", subDatum).putExtra("come_from", "employee"));
            } else {
                startActivity(new Intent(getActivity(), LeadCategoryActivity.class).putExtra("data", subDatum).putExtra("come_from", "buyer_subscription"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a plan bought on another screen is stored on return.
        checkSubscriptionPlan();
    }

    /**
     * Fetches the user's plans and stores the PLANEXPIREDON of each matching entry as
     * "buyer_subscription". A JSON error is printed and keeps any values written before it, and a
     * network failure does nothing.
     */
    private void checkSubscriptionPlan() {
        RetrofitClient.getInstance().getApi().getCheckSubscription("GTBS57101INDIA",
                PreferenceHelper.getStringPreference(getActivity(), "user_id")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: " + response.body());
                try {
                    // The Gson body is parsed again as an org.json object through its string form.
                    // A null body becomes the string "null", which JSONObject rejects with a
                    // JSONException that is caught below.
                    JSONObject jsonObject1 = new JSONObject(String.valueOf(response.body()));
                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // All three plan types write the same "buyer_subscription" key, so the
                            // last matching entry in the array wins. Other Planfor values, and the
                            // "No plan" entry that has none, are skipped, and
                            // "sellerbuyer_subscription" is never written here. The value is the
                            // expiry date that the days left are counted to.
                            switch (jsonArray.getJSONObject(i).optString("Planfor")) {
                                case "Buyer":
                                    PreferenceHelper.setStringPreference(getContext(), "buyer_subscription", jsonArray.getJSONObject(i).getString("PLANEXPIREDON"));
                                    break;
                                case "Seller":
                                    PreferenceHelper.setStringPreference(getContext(), "buyer_subscription", jsonArray.getJSONObject(i).getString("PLANEXPIREDON"));
                                    break;
                                case "Buyer&Seller":
                                    PreferenceHelper.setStringPreference(getContext(), "buyer_subscription", jsonArray.getJSONObject(i).getString("PLANEXPIREDON"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
