/*
 * Collects payer, contractor and invoice details for a direct payment and lists the user's most
 * recent payments under the form. onCreate fills name, contact and email from stored preferences,
 * registers the fields to check in editTextsList and loads the history. onResume loads it again
 * each time the screen comes to the front, which also means two requests at startup. Pressing pay
 * runs validation on the registered fields, parses the amount, copies every field into a
 * PayDirectModal and hands it to PayDIrectGateWayActivity as the "data" extra. The "view all" link
 * opens the full history screen.
 */
package com.app.gtbs.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.adapters.DirectPayHistoryAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.directPayHistoryModal.DirectPayHistoryModal;
import com.app.gtbs.modals.payDirectModal.PayDirectModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayToGtbs extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    EditText edtName,edtContactNo,edtEmailId
            ,edtAmount,edtRemark,edtNumber,edtAddress
            ,edtInvoiceDate,edtContractorName,edtContractorNo,edtContarctorEmailId;
    ImageView imgDirectPay;
    LinearLayout lyPaytogtbs;
    RecyclerView rvRecentTransaction;
    Button btnPayNow;
    String userId;
    TextView noTransection;
    LinearLayout txtImgOne;
    TextView txtDocument;
    private static final int PICK_IMAGE_CAMERA_ONE = 1880;

    /**
     * Holds the parsed amount and is set only when the pay button passes validation.
     */
    Double grandTotal;

    String orderId;
    private static final int PICK_IMAGE_GALLERY_ONE = 1881;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    Bitmap bitmapImgOne;
    /**
     * These are the fields checked by validation. Both email fields are left out, so they may be
     * empty when paying.
     */
    ArrayList<EditText> editTextsList = new ArrayList<>();
    TextView txtViewAll;
    /**
     * This is the row count given to the adapter, capped at five by getDirectPayHistory.
     */
    int size = 5;

    String pdfname="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_to_gtbs);

        toolbar = findViewById(R.id.toolbar);

        TextView mTitle = findViewById(R.id.act_name);
        mTitle.setText("Pay to GTBS");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setProgressbar();
        // The loader is created but starts hidden because the form is usable at once. It is shown
        // only while a payment is being prepared.
        hideLoading();

        edtName = findViewById(R.id.edtName);
        edtContactNo = findViewById(R.id.edtContactNo);
        edtEmailId = findViewById(R.id.edtEmailId);
        edtAmount = findViewById(R.id.edtAmount);
        edtRemark = findViewById(R.id.edtRemark);

        edtNumber = findViewById(R.id.edtNumber);
        edtAddress = findViewById(R.id.edtAddress);
        edtInvoiceDate = findViewById(R.id.edtInvoiceDate);
        edtContractorName = findViewById(R.id.edtContractorName);
        edtContractorNo = findViewById(R.id.edtContractorNo);
        edtContarctorEmailId = findViewById(R.id.edtContarctorEmailId);

        txtImgOne = findViewById(R.id.txtImgOne);
        txtDocument = findViewById(R.id.txtDocument);

        // Payer details are pre-filled from stored preferences, and the user can still edit them.
        edtName.setText(PreferenceHelper.getStringPreference(PayToGtbs.this,"Fullname"));
        edtContactNo.setText(PreferenceHelper.getStringPreference(PayToGtbs.this,"ContactNo"));
        edtEmailId.setText(PreferenceHelper.getStringPreference(PayToGtbs.this,"Email"));

        editTextsList.add(edtName);
        editTextsList.add(edtContactNo);
        editTextsList.add(edtContractorName);
        editTextsList.add(edtContractorNo);
        editTextsList.add(edtAddress);

        editTextsList.add(edtAmount);
        editTextsList.add(edtNumber);
        editTextsList.add(edtInvoiceDate);
        editTextsList.add(edtRemark);
        imgDirectPay = findViewById(R.id.imgDirectPay);
        btnPayNow = findViewById(R.id.btnPayNow);
        lyPaytogtbs = findViewById(R.id.lyPaytogtbs);
        noTransection = findViewById(R.id.noTransection);
        rvRecentTransaction = findViewById(R.id.rvRecentTransaction);
        txtViewAll = findViewById(R.id.txtViewAll);

        // userId must be set before the history request in onCreate and onResume, since it is sent
        // with the request.
        userId = PreferenceHelper.getStringPreference(PayToGtbs.this,"user_id");

        btnPayNow.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(PayToGtbs.this, 1);
        rvRecentTransaction.setLayoutManager(gridLayoutManager);

        txtViewAll.setOnClickListener(this);

        getDirectPayHistory();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnPayNow:
                // validation marks every failing field rather than stopping at the first one.
                if(validation(editTextsList))
                {
                    showLoading();
                    // Each press takes a fresh id from Utils.generateUniqueID, so repeated taps
                    // build different orders.
                    orderId = Utils.generateUniqueID();

                    // Amount is only checked for being non-empty, so text that is not a number
                    // (a lone decimal point) is marked on the field here.
                    try {
                        grandTotal = Double.valueOf(edtAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        edtAmount.setError(edtAmount.getHint());
                        hideLoading();
                        // This break leaves the switch, so no model is built and the gateway
                        // screen is not started.
                        break;
                    }

                    // The pattern keeps at most two decimals, rounds up and drops trailing zeros;
                    // an amount of 2.5 gives 250.0, which formats as 250.
                    DecimalFormat dcf = new DecimalFormat("#.##");
                    dcf.setRoundingMode(RoundingMode.CEILING);
                    dcf.format(grandTotal * 100);

                    PayDirectModal payDirectModal = new PayDirectModal();
                    payDirectModal.setOrderId(orderId);
                    payDirectModal.setFullName(edtName.getText().toString());
                    payDirectModal.setMobileNumber(edtContactNo.getText().toString());
                    payDirectModal.setEmailId(edtEmailId.getText().toString());
                    payDirectModal.setRemark(edtRemark.getText().toString());
                    // The amount is sent as the text the user typed, not the parsed Double; for
                    // example, "05" stays "05".
                    payDirectModal.setAmout(edtAmount.getText().toString());
                    payDirectModal.setInvoiceDate(edtInvoiceDate.getText().toString());
                    payDirectModal.setInvoiceNumber(edtNumber.getText().toString());
                    payDirectModal.setContractorFullName(edtContractorName.getText().toString());
                    payDirectModal.setContractorNumber(edtContractorNo.getText().toString());
                    payDirectModal.setContractorAddress(edtAddress.getText().toString());
                    payDirectModal.setContractorEmailid(edtContarctorEmailId.getText().toString());

                    hideLoading();
                    Intent intent = new Intent(PayToGtbs.this, PayDIrectGateWayActivity.class);
                    // Putting an object into an Intent extra requires PayDirectModal to be
                    // Parcelable or Serializable.
                    intent.putExtra("data", payDirectModal);
                    startActivity(intent);
                }
                break;

            case R.id.txtViewAll:
                startActivity(new Intent(PayToGtbs.this,PayNowAllTransactionActivity.class));
                break;
        }
    }

    /**
     * A field whose hint equals "Contact No" (ignoring case) must pass Utils.isValidMobile, and
     * every other field only needs non-empty text. The hint doubles as the error message, so every
     * registered field needs a hint.
     */
    private boolean validation(ArrayList<EditText> list) {
        boolean validation = true;

        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getHint().toString().equalsIgnoreCase("Contact No"))
            {
                if (!Utils.isValidMobile(list.get(i).getText().toString())) {
                    list.get(i).setError(list.get(i).getHint());
                    list.get(i).setFocusable(true);
                    validation = false;
                }
            }
            else
            {
                if (list.get(i).getText().toString().isEmpty() || list.get(i).getText().toString().equalsIgnoreCase("")) {
                    list.get(i).setError(list.get(i).getHint());
                    list.get(i).setFocusable(true);
                    validation = false;
                }
            }

        }

        return validation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up payments made in the gateway screen when the user comes back.
        getDirectPayHistory();
    }

    private void getDirectPayHistory() {
        RetrofitClient.getInstance().getApi().getDirectPayToGTBS("YOUR_API_KEY",userId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            // This callback never touches the loader, because the form does not
                            // wait on the history.
                            DirectPayHistoryModal directPayHistoryModal = new Gson().fromJson(response.body(), DirectPayHistoryModal.class);
                            // The first entry's status tells whether any history exists
                            if(directPayHistoryModal.getData().get(0).getStatus())
                            {
                                // Show at most five recent transactions
                                if(directPayHistoryModal.getData().size()<5)
                                {
                                    // The count is capped for the recent-payments panel: 3 entries
                                    // give 3 rows, and 8 entries give 5.
                                    size = directPayHistoryModal.getData().size();
                                }else{
                                    size=5;
                                }
                                DirectPayHistoryAdapter directPayHistoryAdapter = new DirectPayHistoryAdapter(PayToGtbs.this,directPayHistoryModal.getData(),size);
                                rvRecentTransaction.setAdapter(directPayHistoryAdapter);
                                // Each response builds a new adapter, so the rows from any earlier
                                // request are replaced.
                                directPayHistoryAdapter.notifyDataSetChanged();
                                rvRecentTransaction.setVisibility(View.VISIBLE);
                                noTransection.setVisibility(View.GONE);
                            }
                            else
                            {
                                rvRecentTransaction.setVisibility(View.GONE);
                                // An empty result hides the list and shows the no-transactions
                                // text.
                                noTransection.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // A non-2xx response is treated the same as an empty history.
                            rvRecentTransaction.setVisibility(View.GONE);
                            noTransection.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }
}
