/*
 * Seller dashboard: shows how many days remain on a stored subscription and routes taps to plan,
 * support, lead, feedback and service screens. The view is inflated once and cached, and on that
 * first inflation a mainCategory Datum is read from the "data" argument. onActivityCreated chooses
 * between the remaining-days texts and the subscribe layout from two preferences, then registers
 * this fragment as click listener. onClick switches on the view id and forwards datum to the
 * screens that take it; with no arguments datum stays null and is passed on as null.
 */
package com.app.gtbs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.gtbs.R;
import com.app.gtbs.activities.ActiveInActivePlanActvity;
import com.app.gtbs.activities.AddThreeServiceActivity;
import com.app.gtbs.activities.HelpandSupportActivity;
import com.app.gtbs.activities.LeadCategorySellerActivity;
import com.app.gtbs.activities.SubscribedPlanActivity;
import com.app.gtbs.activities.SubscriptionActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.mainCategory.Datum;

public class SellerFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "SellerFragment";

    public static SellerFragment newInstance() {
        return new SellerFragment();
    }

    TextView txtCheckService;
    LinearLayout lytSubscription;
    TextView txtSupport;
    TextView txtNoDays;
    TextView txtWeekly;
    TextView txtHurrySubscribe;
    TextView txtFeedback;
    TextView txtlocation;
    TextView txtCheckSubscription;
    View view;
    String userId;
    /**
     * Read from the arguments only when the view is first inflated, so later argument changes are
     * not picked up.
     */
    Datum datum;
    public SellerFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_seller, container, false);
            txtCheckService = view.findViewById(R.id.txtCheckService);
            lytSubscription = view.findViewById(R.id.lytSubscription);
            txtSupport = view.findViewById(R.id.txtSupport);
            txtNoDays = view.findViewById(R.id.txtNoDays);
            txtWeekly = view.findViewById(R.id.txtWeekly);
            txtHurrySubscribe = view.findViewById(R.id.txtHurrySubscribe);
            txtFeedback = view.findViewById(R.id.txtFeedback);
            txtCheckSubscription = view.findViewById(R.id.txtCheckSubscription);
            txtlocation = view.findViewById(R.id.txtlocation);
            // The location label is fixed text, not read from datum.
            txtlocation.setText(" India");
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                datum = (Datum) bundle.getSerializable("data");
            }

        }

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId = PreferenceHelper.getStringPreference(getContext(), "user_id");
        txtCheckService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), AddThreeServiceActivity.class);
                intent.putExtra("data", datum);
                startActivity(intent);
            }
        });
        // The seller plan is checked first, so if both "seller_subscription" and
        // "sellerbuyer_subscription" are set, only the seller value is used. Each stored value
        // goes with today's date from Utils.getCurrentdateForGTBS into Utils.getDaysBetweenDates,
        // and the result fills both the day count and the hurry text.
        if(!PreferenceHelper.getStringPreference(getActivity(),"seller_subscription").equalsIgnoreCase("")){
            // With a plan stored, the subscribe layout is hidden; when both preferences are empty
            // it stays visible and the two texts keep their layout text.
            lytSubscription.setVisibility(View.GONE);
            // For example, a result of 12 shows "12 Day(s) " here and "  12 Day(s) remaining to
            // expired plan." below.
            txtNoDays.setText(Utils.getDaysBetweenDates(Utils.getCurrentdateForGTBS(),PreferenceHelper.getStringPreference(getActivity(),"seller_subscription"))+" Day(s) ");
            txtHurrySubscribe.setText("  "+Utils.getDaysBetweenDates(Utils.getCurrentdateForGTBS(),PreferenceHelper.getStringPreference(getActivity(),"seller_subscription")) +" Day(s) remaining to expired plan.");
        }else if(!PreferenceHelper.getStringPreference(getActivity(),"sellerbuyer_subscription").equalsIgnoreCase("")){
            lytSubscription.setVisibility(View.GONE);
            txtNoDays.setText(Utils.getDaysBetweenDates(Utils.getCurrentdateForGTBS(),PreferenceHelper.getStringPreference(getActivity(),"sellerbuyer_subscription"))+" Day(s) ");
            txtHurrySubscribe.setText("  "+Utils.getDaysBetweenDates(Utils.getCurrentdateForGTBS(),PreferenceHelper.getStringPreference(getActivity(),"sellerbuyer_subscription")) +" Day(s) remaining to expired plan.");

        }
        // Listeners are added after the subscription check, so lytSubscription gets one even when
        // it has just been hidden.
        lytSubscription.setOnClickListener(this);
        txtCheckSubscription.setOnClickListener(this);
        txtSupport.setOnClickListener(this);
        txtWeekly.setOnClickListener(this);
        txtFeedback.setOnClickListener(this);
        txtHurrySubscribe.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        // Every branch only starts another screen or opens a dialog; this fragment keeps no state
        // about the tap.
        switch (view.getId()) {
            case R.id.lytSubscription:
                Intent intent = new Intent(getActivity(), SubscribedPlanActivity.class);
                // Each "come_from" value is a fixed string per entry point: "seller" here and for
                // txtHurrySubscribe, "seller_subscription" for the weekly leads screen.
                intent.putExtra("come_from", "seller");
                startActivity(intent);
                break;
            case R.id.txtCheckSubscription:
                startActivity(new Intent(getActivity(), ActiveInActivePlanActvity.class));
                break;
            case R.id.txtSupport:
                startActivity(new Intent(getActivity(), HelpandSupportActivity.class));
                break;
            case R.id.txtWeekly:
                Intent intentWeekly = new Intent(getActivity(), LeadCategorySellerActivity.class);
                intentWeekly.putExtra("data", datum);
                intentWeekly.putExtra("come_from", "seller_subscription");
                startActivity(intentWeekly);
                break;
            case R.id.txtFeedback:
                // Opens a dialog through Utils with this fragment's context; no screen is started.
                Utils.openFeedbackDialog(getContext());
                break;
            case R.id.txtHurrySubscribe:
                startActivity(new Intent(getActivity(), SubscriptionActivity.class).putExtra("come_from", "seller").putExtra("data", datum));
                break;
        }
    }
}
