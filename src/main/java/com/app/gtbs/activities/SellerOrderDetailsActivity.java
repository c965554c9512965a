/*
 * Shows one seller order that arrives in the launching intent's "data" extra, copying its fields
 * into text views. The toolbar works as a back button. The base class's progress bar is created
 * and hidden at once, because nothing is loaded from the network on this screen. The order object
 * is read from the intent before the views are looked up and filled, so every setText below
 * depends on that earlier read.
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
import com.app.gtbs.modals.sellerModal.Datum;

public class SellerOrderDetailsActivity extends BaseActivity {
    Toolbar toolbar;

    Datum sellerOrder;

    TextView txtPlanName, txtplanLead, txtplanValidity, txtOrderNumber, txtOrderDate,
            txtOrderStatus, txtDeliveryAddress, txtCity, txtStateDate, txtQty;
    Button btnCancel, btnHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_seller_order_details);
        toolbar = findViewById(R.id.toolbar);
        TextView name = findViewById(R.id.act_name);
        name.setText("Seller Orders Details");

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setProgressbar();
        hideLoading();

        if (getIntent().getExtras() != null) {


            // Uses a plain get on the extras bundle, which returns whatever object was stored
            // under "data"; it is then cast to the seller Datum type.
            sellerOrder = (Datum) getIntent().getExtras().get("data");

        }
        txtPlanName=findViewById(R.id.txtPlanName);
        txtplanLead=findViewById(R.id.txtplanLead);
        txtplanValidity=findViewById(R.id.txtplanValidity);
        txtOrderNumber=findViewById(R.id.txtOrderNumber);
        txtOrderDate=findViewById(R.id.txtOrderDate);
        txtOrderStatus=findViewById(R.id.txtOrderStatus);
        txtDeliveryAddress=findViewById(R.id.txtDeliveryAddress);
        txtCity=findViewById(R.id.txtCity);
        txtStateDate=findViewById(R.id.txtStateDate);
        txtQty=findViewById(R.id.txtQty);
        btnCancel=findViewById(R.id.btnCancel);
        btnHelp=findViewById(R.id.btnHelp);





        // The first three views get a rupee-sign prefix. The rest are prefixed with an empty
        // string so that non-string values become text through concatenation, e.g. a quantity of 3
        // becomes "3".
        txtPlanName.setText("₹ "+sellerOrder.getProductName());
        txtplanLead.setText("₹ "+sellerOrder.getTotalAmount());
        txtplanValidity.setText("₹ "+sellerOrder.getProductDeliverycharges());
        txtOrderNumber.setText(""+sellerOrder.getOrderNumber());
        txtOrderDate.setText(""+Utils.getDateString(sellerOrder.getOrderdate()));
        txtOrderStatus.setText(""+sellerOrder.getOrderStatus());
        txtDeliveryAddress.setText(""+sellerOrder.getAddress());
        txtCity.setText(""+sellerOrder.getCity());
        txtStateDate.setText(""+sellerOrder.getState());
        txtQty.setText(""+sellerOrder.getQty());

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SellerOrderDetailsActivity.this, HelpandSupportActivity.class));
            }
        });
    }
}
