package com.app.gtbs.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.HelpandSupportActivity;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.checksubscriptionModal.Datum;

import java.util.List;

public class CheckSubscriptionAdapter extends RecyclerView.Adapter<CheckSubscriptionAdapter.ViewHolder> {

    public Context context;
    private List<Datum> datumList;
    /**
     * Invoice status set by the caller. It may be null, which sends every row to the else branch
     * of onBindViewHolder.
     */
    private String InvoiceStatus;

    public String getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        InvoiceStatus = invoiceStatus;
    }

    public CheckSubscriptionAdapter(Context context, List<Datum> datum) {
        this.context = context;
        this.datumList = datum;
    }

    @Override
    public CheckSubscriptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_checksubscription, parent, false);
        return new CheckSubscriptionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckSubscriptionAdapter.ViewHolder holder, int position) {
        // The comparison ignores case, so a set status of paid matches a row status of PAID. Both
        // branches fill the same five views with the same values.
        if (getInvoiceStatus() != null && getInvoiceStatus().equalsIgnoreCase(datumList.get(position).getInvoiceStatus())) {
            holder.txtPlanName.setText(datumList.get(position).getPlanName());
            // The price is the grand total after a rupee sign and a space, e.g. a total of 499
            // shows as ₹ 499.
            holder.txtPlanPrice.setText("₹ " + datumList.get(position).getGrandTotal());
            holder.txtDescription.setText(Utils.getCurrentByNameDateOfPlanDate(datumList.get(position).getPLANEXPIREDON()));
            holder.txtPlanType.setText(datumList.get(position).getPlanfor());
            // A newline splits the label from the order number, so order 1021 shows Subscription
            // No on one line and 1021 below it.
            holder.txtSubscriptionNumber.setText("" + "Subscription No " + "\n" + datumList.get(position).getOrdernumber());
        } else {
            holder.txtPlanName.setText(datumList.get(position).getPlanName());
            holder.txtPlanPrice.setText("₹ " + datumList.get(position).getGrandTotal());
            holder.txtDescription.setText(Utils.getCurrentByNameDateOfPlanDate(datumList.get(position).getPLANEXPIREDON()));
            holder.txtPlanType.setText(datumList.get(position).getPlanfor());
            holder.txtSubscriptionNumber.setText("" + "Subscription No " + "\n" + datumList.get(position).getOrdernumber());
        }

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPlanName, txtPlanPrice, txtDescription, txtPlanType, txtSubscriptionNumber;

        private ViewHolder(View itemView) {
            super(itemView);

            txtPlanName = itemView.findViewById(R.id.txtPlanName);
            txtPlanPrice = itemView.findViewById(R.id.txtPlanPrice);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtPlanType = itemView.findViewById(R.id.txtPlanType);
            txtSubscriptionNumber = itemView.findViewById(R.id.txtSubscriptionNumber);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // getAdapterPosition gives the row's position at click time, so the dialog
                   // shows the record this holder currently displays.
                   showDialogForMsg(context,datumList.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Builds and shows a modal dialog for one record. The context parameter is used to create the
     * dialog, while the help link starts its activity from the adapter's own context field.
     */
    public void showDialogForMsg(final Context context, Datum datum) {

        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // A transparent window background lets the custom layout's own background be what shows
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_plan_detail_dialoge);
        // Touching outside does not close the dialog, so it closes through the cross icon, the
        // help link or the back key.
        dialog.setCanceledOnTouchOutside(false);

        TextView txtSubscriptionNumber = dialog.findViewById(R.id.txtSubscriptionNumber);
        TextView txtPlanPrice = dialog.findViewById(R.id.txtPlanPrice);
        TextView txtPlanName = dialog.findViewById(R.id.txtPlanName);
        TextView txtPlanType = dialog.findViewById(R.id.txtPlanType);
        TextView txtPlanExp = dialog.findViewById(R.id.txtPlanExp);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);
        LinearLayout lythelp = dialog.findViewById(R.id.lythelp);

        // Unlike the list row, the dialog shows the order number alone and puts labels on the
        // type, expiry and creation date.
        txtSubscriptionNumber.setText(datum.getOrdernumber());
        txtPlanPrice.setText("₹ " + datum.getGrandTotal());
        txtPlanName.setText(datum.getPlanName());
        txtPlanType.setText("Plan Type: " + datum.getPlanfor());
        txtPlanExp.setText("Plan Expiration on: " +Utils.getCurrentByNameDateOfPlanDate(datum.getPLANEXPIREDON()));
        txtDescription.setText("Plan created date: " + Utils.getCurrentByNameDateOfPlanDate(datum.getCreateddate()));

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        lythelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help screen is started first and the dialog is dismissed after it, so one
                // tap does both.
                CheckSubscriptionAdapter.this.context.startActivity(new Intent(CheckSubscriptionAdapter.this.context,HelpandSupportActivity.class));
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
