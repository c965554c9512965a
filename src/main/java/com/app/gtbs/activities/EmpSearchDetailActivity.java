/*
 * Shows the details of one job-search result. onCreate sets up the toolbar and loading indicator,
 * reads the stored "user_id" and calls initView. initView binds every text view and, when the
 * starting Intent has extras, reads the Datum stored under "data" and hands it to setDataInViews.
 * That method writes the record's fields into the views with ": " or space prefixes and then hides
 * the loading indicator.
 */
package com.app.gtbs.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.modals.searchedEmpModal.Datum;

public class EmpSearchDetailActivity extends BaseActivity {
    Toolbar toolbar;
    Datum datum;
    TextView txtCallMe, txtMessage, txtTitle, txtViewmore, txtEast, txtNoEmp, txtProductSpecific, txtDeliveryTime,
            txtMinimumOrder, txtLeadDescription, txtMobileNo, txtOtherMobileNo, txtCmpName, txtLeaderAddress, txtWebsite, txtDelivery,txtDesShare,txtHighestQualification;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_search_detail);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = findViewById(R.id.act_name);
        mTitle.setText("Employee Detail");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setProgressbar();
        // Read from preferences under the key "user_id".
        userId= PreferenceHelper.getStringPreference(this,"user_id");
        initView();
    }

    private void initView() {
        txtCallMe = findViewById(R.id.txtCallMe);
        txtMessage = findViewById(R.id.txtMessage);
        txtTitle = findViewById(R.id.txtTitle);
        txtViewmore = findViewById(R.id.txtViewmore);
        txtEast = findViewById(R.id.txtEast);
        txtNoEmp = findViewById(R.id.txtNoEmp);
        txtProductSpecific = findViewById(R.id.txtProductSpecific);
        txtDeliveryTime = findViewById(R.id.txtDeliveryTime);
        txtMinimumOrder = findViewById(R.id.txtMinimumOrder);
        txtLeadDescription = findViewById(R.id.txtLeadDescription);
        txtMobileNo = findViewById(R.id.txtMobileNo);
        txtOtherMobileNo = findViewById(R.id.txtOtherMobileNo);
        txtCmpName = findViewById(R.id.txtCmpName);
        txtLeaderAddress = findViewById(R.id.txtLeaderAddress);
        txtWebsite = findViewById(R.id.txtWebsite);
        txtDelivery = findViewById(R.id.txtDelivery);
        txtDesShare = findViewById(R.id.txtDesShare);
        txtHighestQualification = findViewById(R.id.txtHighestQualification);

        // Without extras the views keep their layout text and setDataInViews is not called.
        if (getIntent().getExtras() != null) {
            // The cast expects the sender to have put a searchedEmpModal Datum under "data"; a
            // value of another type throws ClassCastException here.
            datum=(Datum)getIntent().getExtras().getSerializable("data");
            setDataInViews(datum);
        }


    }

    private void setDataInViews(Datum datum) {
        txtCmpName.setText(datum.getCompanyName());
        txtCmpName.setText(datum.getCompanyName());
        // An experience value of "3" is shown as ": 3 Year".
        txtEast.setText(": "+datum.getExprience()+" Year");
        txtNoEmp.setText(": "+datum.getPostOfRequirment());
        txtProductSpecific.setText(": "+datum.getEmail());
        txtDeliveryTime.setText(": "+datum.getProductServicesPrice());
        // State and city are joined with a comma, so state "X" and city "Y" show as ": X, Y".
        txtDelivery.setText(": "+datum.getLocationOfYourCompanyState()+", "+datum.getLocationOfYourCompanyCity());
        txtLeaderAddress.setText("  "+ datum.getLocationOfYourCompanyState());
        txtMobileNo.setText(": "+datum.getMobileNo());
        txtWebsite.setText("   "+datum.getEmail());
        txtHighestQualification.setText("  "+datum.getHighest_qualification());
        txtLeadDescription.setText(datum.getPostOfRequirmentDescription());

        // The indicator is hidden only after every view has been filled.
        hideLoading();
    }
}
