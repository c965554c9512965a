/*
 * Shows one order handed over by the caller. The order arrives as the "data" intent extra, and
 * onCreate writes each of its fields into a label once. The help button opens the support screen,
 * and tapping the toolbar goes back.
 */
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
    Datum order;
    Toolbar toolbar;
    TextView txtPlanName, txtplanLead, txtplanValidity, txtOrderNumber, txtOrderDate, txtOrderStatus, txtDeliveryAddress, txtCity, txtStateDate, txtQty;
    Button btnCancel, btnHelp;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        toolbar = findViewById(R.id.toolbar);
        TextView ActName = findViewById(R.id.act_name);
        ActName.setText("Orders Details");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setProgressbar();
        // setProgressbar followed by hideLoading leaves the loader prepared but hidden, as nothing
        // on this screen loads.
        hideLoading();
        if (getIntent().getExtras() != null) {
            // The extra must be the order object; the setters below use order without a null
            // check, so callers must always supply it.
            order = (Datum) getIntent().getExtras().get("data");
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


        // Product name, total and delivery charge are each prefixed with the rupee sign; the
        // plan-named labels hold these order values.
        txtPlanName.setText("₹ " + order.getProductName());
        txtplanLead.setText("₹ " + order.getTotalAmount());
        txtplanValidity.setText("₹ " + order.getProductDeliverycharges());
        // Concatenating with "" turns numbers into text, and shows a null field as the text
        // "null".
        txtOrderNumber.setText("" + order.getOrderNumber());
        // The raw order date is formatted through Utils.getDateString before display.
        txtOrderDate.setText("" + Utils.getDateString(order.getOrderdate()));
        txtOrderStatus.setText("" + order.getOrderStatus());
        txtDeliveryAddress.setText("" + order.getAddress());
        txtCity.setText("" + order.getCity());
        txtStateDate.setText("" + order.getState());
        txtQty.setText("" + order.getQty());
        // Only the help button gets a click handler here.
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OrderDetailsActivity.this, HelpandSupportActivity.class));
            }
        });

    }
}
