/*
 * Collects a payer's name, contact number, email, amount and remark, validates them, and hands a
 * PayDirectModal to PayDIrectGateWayActivity for payment. Below the form it lists recent direct
 * payments for the stored user id, fetched in getDirectPayHistory. onCreateView gathers the five
 * fields into editTextsList, and onActivityCreated reads the user id and builds the progress
 * dialog. onResume uses that dialog, which works because onActivityCreated runs before onResume in
 * the fragment lifecycle.
 */
package com.app.gtbs.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.PayDIrectGateWayActivity;
import com.app.gtbs.adapters.DirectPayHistoryAdapter;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.directPayHistoryModal.DirectPayHistoryModal;
import com.app.gtbs.modals.payDirectModal.PayDirectModal;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayToGtbsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "PayToGtbsFragment";

    public static PayToGtbsFragment newInstance() {
        return new PayToGtbsFragment();
    }

    EditText edtName;
    EditText edtContactNo;
    EditText edtEmailId;
    EditText edtAmount;
    EditText edtRemark;
    /**
     * Order only sets the order in which errors are applied; validation picks each field's check
     * by its hint text, not by position.
     */
    ArrayList<EditText> editTextsList = new ArrayList<>();
    ImageView imgDirectPay;
    Button btnPayNow;
    LinearLayout lyPaytogtbs;
    TextView noTransection;
    RecyclerView rvRecentTransaction;
    Checkout checkout;
    String orderId;
    Double grandTotal;
    String userId;
    View view;
    ProgressDialog progressDialog;

    public PayToGtbsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pay_to_gtbs, container, false);
        edtName = view.findViewById(R.id.edtName);
        edtContactNo = view.findViewById(R.id.edtContactNo);
        edtEmailId = view.findViewById(R.id.edtEmailId);
        edtAmount = view.findViewById(R.id.edtAmount);
        edtRemark = view.findViewById(R.id.edtRemark);
        // Cleared first because a recreated view would otherwise add a second set of EditTexts,
        // and validation would also check the stale ones.
        editTextsList.clear();
        editTextsList.add(edtName);
        editTextsList.add(edtContactNo);
        editTextsList.add(edtEmailId);
        editTextsList.add(edtAmount);
        editTextsList.add(edtRemark);
        imgDirectPay = view.findViewById(R.id.imgDirectPay);
        btnPayNow = view.findViewById(R.id.btnPayNow);
        lyPaytogtbs = view.findViewById(R.id.lyPaytogtbs);
        noTransection = view.findViewById(R.id.noTransection);
        rvRecentTransaction = view.findViewById(R.id.rvRecentTransaction);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Checkout.preload warms up the Razorpay checkout ahead of the gateway screen.
        Checkout.preload(getContext());
        // Read here, before the first history request, because getDirectPayHistory sends this
        // value.
        userId = PreferenceHelper.getStringPreference(getContext(), "user_id");
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");
        btnPayNow.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rvRecentTransaction.setLayoutManager(gridLayoutManager);
        getDirectPayHistory();
    }


    @Override
    public void onClick(View view) {
        // Only btnPayNow is registered with this listener.
        switch (view.getId()) {
            case R.id.btnPayNow:
                if (validation(editTextsList)) {
                    // A new order id is made on each valid tap, so paying again after returning
                    // uses a different id.
                    orderId = Utils.generateUniqueID();
                    // Amount is only checked for being non-empty, so text that is not a number
                    // (a lone decimal point) is marked on the field here.
                    try {
                        grandTotal = Double.valueOf(edtAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        edtAmount.setError(edtAmount.getHint());
                        break;
                    }
                    // Amount in rupees, rounded up to the paisa; the gateway turns it into paise
                    DecimalFormat df = new DecimalFormat("#.##");
                    df.setRoundingMode(RoundingMode.CEILING);
                    // With CEILING and at most two decimals, 100.001 becomes "100.01", 99.5 stays
                    // "99.5" and 250 prints as "250".
                    String amount = df.format(grandTotal);

                    PayDirectModal payDirectModal = new PayDirectModal();
                    payDirectModal.setOrderId(orderId);
                    payDirectModal.setFullName(edtName.getText().toString());
                    payDirectModal.setMobileNumber(edtContactNo.getText().toString());
                    payDirectModal.setEmailId(edtEmailId.getText().toString());
                    payDirectModal.setRemark(edtRemark.getText().toString());
                    payDirectModal.setAmout(amount);


                    Intent intent = new Intent(getActivity(), PayDIrectGateWayActivity.class);
                    // This putExtra overload compiles only because PayDirectModal is Serializable
                    // or Parcelable; it is stored under the key "data".
                    intent.putExtra("data", payDirectModal);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Checks every field instead of stopping at the first failure, so all bad fields show their
     * error at once. A field whose hint equals "Contact No" or "Email id", ignoring case, goes
     * through the phone or mail check. Every other field, the remark included, just has to be
     * non-empty. Renaming a hint in the layout therefore changes which check applies. Returns true
     * only when no field failed.
     */
    private boolean validation(ArrayList<EditText> editTextsList) {
        boolean temp = true;
        for (int i = 0; i < editTextsList.size(); i++) {
            if ((editTextsList.get(i).getHint().toString().equalsIgnoreCase("Contact No") && !Utils.isValidMobile(editTextsList.get(i).getText().toString()))) {
                // The hint doubles as the error text, so the message a user sees is the field's
                // own label.
                editTextsList.get(i).setError(editTextsList.get(i).getHint());
                editTextsList.get(i).setFocusable(true);
                temp = false;
            } else if (editTextsList.get(i).getHint().toString().equalsIgnoreCase("Email id") && !Utils.isValidMail(editTextsList.get(i).getText().toString())) {
                editTextsList.get(i).setError(editTextsList.get(i).getHint());
                editTextsList.get(i).setFocusable(true);
                temp = false;
            } else if (editTextsList.get(i).getText().toString().isEmpty() || editTextsList.get(i).getText().toString().equalsIgnoreCase("")) {
                editTextsList.get(i).setError(editTextsList.get(i).getHint());
                editTextsList.get(i).setFocusable(true);
                temp = false;
            }
        }
        return temp;
    }

    @Override
    public void onResume() {
        // History reloads on every resume, for example after returning from the gateway, with the
        // dialog shown until the answer or the failure arrives.
        super.onResume();
        progressDialog.show();
        getDirectPayHistory();
    }


    private void getDirectPayHistory() {
        // The answer is parsed into DirectPayHistoryModal, and the status of its first entry
        // decides whether the list is shown.
        RetrofitClient.getInstance().getApi().getDirectPayToGTBS("GTBS57101INDIA", userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Dismissed before anything else so the dialog closes on both successful and error
                // responses.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    DirectPayHistoryModal directPayHistoryModal = new Gson().fromJson(response.body(), DirectPayHistoryModal.class);
                    // Needs data to hold at least one entry; the first entry's status stands for
                    // the whole result.
                    if (directPayHistoryModal.getData().get(0).getStatus()) {

                        // The third argument is the smaller of 5 and the record count, so 8
                        // records pass 5 and 3 records pass 3.
                        DirectPayHistoryAdapter adapter = new DirectPayHistoryAdapter(getContext(), directPayHistoryModal.getData(), Math.min(5, directPayHistoryModal.getData().size()));
                        rvRecentTransaction.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        rvRecentTransaction.setVisibility(View.VISIBLE);
                        noTransection.setVisibility(View.GONE);
                    } else {
                        // A false status and an unsuccessful response both end with the
                        // no-transaction text instead of the list.
                        rvRecentTransaction.setVisibility(View.GONE);
                        noTransection.setVisibility(View.VISIBLE);
                    }
                } else {
                    rvRecentTransaction.setVisibility(View.GONE);
                    noTransection.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure only the dialog goes away; the list and the empty-state
                // text keep whatever visibility they had.
                progressDialog.dismiss();
            }
        });
    }

}
