package com.app.gtbs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.gtbs.R;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.orderListModal.Datum;

public class OrderDetailsActivity extends BaseActivity {
    Datum cartTotalAmountModal;
    Toolbar toolbar;
    TextView txtPlanName, txtplanLead, txtplanValidity, txtOrderNumber, txtOrderDate, txtOrderStatus, txtDeliveryAddress, txtCity, txtStateDate, txtQty;
    Button btnCancel, btnHelp;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView ActName = findViewById(R.id.act_name);
        ActName.setText("Orders Details");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setProgressbar();
        hideLoading();
        if (getIntent().getExtras() != null) {
            cartTotalAmountModal = (Datum) getIntent().getExtras().get("data");
        }

        txtPlanName = findViewById(R.id.txtPlanName);
        txtplanLead = findViewById(R.id.txtplanLead);
        txtplanValidity = findViewById(R.id.txtplanValidity);
        txtOrderNumber = findViewById(R.id.txtOrderNumber);
        txtOrderDate = findViewById(R.id.txtOrderDate);
        txtOrderStatus = findViewById(R.id.txtOrderStatus);
        txtDeliveryAddress = findViewById(R.id.txtDeliveryAddress);
        txtCity = findViewById(R.id.txtCity);
        txtStateDate = findViewById(R.id.txtStateDate);
        txtQty = findViewById(R.id.txtQty);
        btnCancel = findViewById(R.id.btnCancel);
        btnHelp = findViewById(R.id.btnHelp);


        txtPlanName.setText("₹ " + cartTotalAmountModal.getProductName());
        txtplanLead.setText("₹ " + cartTotalAmountModal.getTotalAmount());
        txtplanValidity.setText("₹ " + cartTotalAmountModal.getProductDeliverycharges());
        txtOrderNumber.setText("" + cartTotalAmountModal.getOrderNumber());
        txtOrderDate.setText("" + Utils.getDateString(cartTotalAmountModal.getOrderdate()));
        txtOrderStatus.setText("" + cartTotalAmountModal.getOrderStatus());
        txtDeliveryAddress.setText("" + cartTotalAmountModal.getAddress());
        txtCity.setText("" + cartTotalAmountModal.getCity());
        txtStateDate.setText("" + cartTotalAmountModal.getState());
        txtQty.setText("" + cartTotalAmountModal.getQty());
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrderDetailsActivity.this, HelpandSupportActivity.class));
            }
        });

    }
}
