/*
 * Employee job home screen. It binds several text actions, labels the subscription action from the
 * stored "employee_subscription" preference, and routes taps to the profile, job search, plan
 * management, support and feedback screens. Opening plan management depends on isProfileUpdate,
 * which getJobSeekerFrom sets from the server's job-seeker form record. That request runs in
 * onActivityCreated and again in every onResume, so coming back from the profile screen refreshes
 * the flag. The fragment needs a "data" argument holding a main-category Datum, which it forwards
 * to the profile, plan and search screens.
 */
package com.app.gtbs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.gtbs.R;
import com.app.gtbs.activities.ActiveInActivePlanActvity;
import com.app.gtbs.activities.EmpJobActivity;
import com.app.gtbs.activities.EmpJobSearchActivity;
import com.app.gtbs.activities.HelpandSupportActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.mainCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpJobFragment extends Fragment implements View.OnClickListener {
    View view;

    TextView txtSearchJob, txtGoProfile, txtlocation, txtHurrySubscribe, txtSupport, txtFeedback, txtCheckSubscribePlan;
    RelativeLayout rootView;
    Datum datum;
    String userId;
    /**
     * False until a job-seeker form response reports the profile as complete; until then a tap on
     * the subscription action only shows a snackbar.
     */
    boolean isProfileUpdate = false;


    public EmpJobFragment() {
        // Required empty public constructor
    }
    public static EmpJobFragment newInstance() {
        return new EmpJobFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_emp_job, container, false);
        txtCheckSubscribePlan = view.findViewById(R.id.txtSubscription);
        txtGoProfile = view.findViewById(R.id.txtGoProfile);
        txtSearchJob = view.findViewById(R.id.txtSearchJob);
        rootView = view.findViewById(R.id.rootView);
        txtSupport = view.findViewById(R.id.txtSupport);
        txtHurrySubscribe = view.findViewById(R.id.txtHurrySubscribe);
        txtFeedback = view.findViewById(R.id.txtFeedback);
        txtlocation = view.findViewById(R.id.txtlocation);
        txtlocation.setText(" India");
        userId = PreferenceHelper.getStringPreference(getActivity(), "user_id");
        // getArguments() must be non-null and carry a Serializable Datum under "data"; a bare
        // newInstance() with no arguments set throws a NullPointerException here.
        datum = (Datum) getArguments().getSerializable("data");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-empty stored value is taken to mean an employee subscription exists, and an empty
        // string to mean none.
        if (!PreferenceHelper.getStringPreference(getContext(), "employee_subscription").equalsIgnoreCase("")) {

            txtCheckSubscribePlan.setText("Manage Subscription");
        } else {

            txtCheckSubscribePlan.setText("Goto subscription");

        }
        txtCheckSubscribePlan.setOnClickListener(this);
        txtGoProfile.setOnClickListener(this);
        txtSearchJob.setOnClickListener(this);
        txtSupport.setOnClickListener(this);
        txtFeedback.setOnClickListener(this);

        getJobSeekerFrom();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSubscription:
                // Both inner branches below set the same label and open ActiveInActivePlanActvity
                // with the same extras, so only the profile check changes the outcome.
                if (isProfileUpdate) {
                    if (!PreferenceHelper.getStringPreference(getContext(), "employee_subscription").equalsIgnoreCase("")) {

                        txtCheckSubscribePlan.setText("Manage Subscription");
                        startActivity(new Intent(getContext(), ActiveInActivePlanActvity.class).putExtra("come_from", "employee_subscription").putExtra("data", datum));

                    } else {
                        txtCheckSubscribePlan.setText("Manage Subscription");
                        startActivity(new Intent(getContext(), ActiveInActivePlanActvity.class).putExtra("come_from", "employee_subscription").putExtra("data", datum));


                    }
                } else {
                    // rootView is the anchor for the snackbar that asks the user to finish the
                    // profile first.
                    Utils.showSnackbar(rootView, "Complete your profile");
                }


                break;
            case R.id.txtGoProfile:
                Intent intent = new Intent(getContext(), EmpJobActivity.class);
                intent.putExtra("data", datum);
                intent.putExtra("come_from", "employee");
                startActivity(intent);
                break;
            case R.id.txtSearchJob:
                // Both branches start EmpJobSearchActivity with the same "come_from" and data,
                // whether or not a subscription is stored.
                if (!PreferenceHelper.getStringPreference(getContext(), "employee_subscription").equalsIgnoreCase("")) {
                     Intent i = new Intent(getContext(), EmpJobSearchActivity.class);
                    i.putExtra("come_from", "employee_subscription");
                    i.putExtra("data", datum);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getContext(), EmpJobSearchActivity.class);
                    i.putExtra("come_from", "employee_subscription");
                    i.putExtra("data", datum);

                    startActivity(i);

                }

                break;
            case R.id.txtSupport:
                startActivity(new Intent(getContext(), HelpandSupportActivity.class));
                break;
            case R.id.txtFeedback:
                Utils.openFeedbackDialog(getContext());
                break;
        }
    }
    /**
     * Loads the user's job-seeker form and sets isProfileUpdate from the "Status" boolean of its
     * first record. Network failures and non-2xx responses leave the flag unchanged.
     */
    private void getJobSeekerFrom() {
        RetrofitClient.getInstance().getApi().getJobSeekerForm("GTBS57101INDIA", userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An empty "data" (no profile record) leaves isProfileUpdate as it is.
                if (response.isSuccessful() && response.body().get("data").getAsJsonArray().size() > 0) {
                    // Only the first record is read; for example, data [{"Status": true},
                    // {"Status": false}] sets the flag to true.
                    JsonObject object = (JsonObject) response.body().get("data").getAsJsonArray().get(0);
                    if (object.get("Status").getAsBoolean()) {
                        isProfileUpdate = true;
                    } else {
                        isProfileUpdate = false;

                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on each resume, so completing the profile in EmpJobActivity unlocks the
        // subscription action on return.
        getJobSeekerFrom();
    }
}
