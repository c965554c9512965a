package com.app.gtbs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.modals.directPayHistoryModal.Datum;

import java.util.List;

public class DirectPayHistoryAdapter extends RecyclerView.Adapter<DirectPayHistoryAdapter.ViewHolder> {

    public Context context;
    private List<Datum> datumList;
    /**
     * Number of rows to show. It must not exceed datumList's length, or binding a row past the end
     * throws IndexOutOfBoundsException, e.g. size 5 with a 3-item list fails when row 3 binds.
     */
    private int size;

    public DirectPayHistoryAdapter(Context context, List<Datum> datum,int size) {
        this.context = context;
        this.datumList = datum;
        this.size = size;
    }

    @Override
    public DirectPayHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_direct_pay, parent, false);
        return new DirectPayHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DirectPayHistoryAdapter.ViewHolder holder, int position) {
        // Only the order number gets a text label. The other values get two leading spaces instead
        // of a label.
        holder.txtOrderNumber.setText("Transaction No: "+datumList.get(position).getOrdernumber());
        holder.txtOrderDate.setText(datumList.get(position).getOrderdate());
        // String concatenation turns a null value into the text null rather than failing.
        holder.txtAmount.setText("  "+datumList.get(position).getAmount());
        holder.txtContact.setText("  "+datumList.get(position).getOrdContact());
        holder.txtEmail.setText("  "+datumList.get(position).getOrdEmail());
        holder.txtContractorName.setText("  "+datumList.get(position).getCONTACTMOBILENAME());
    }

    @Override
    public int getItemCount() {
        // Returns the constructor's size, so later additions to the list do not change the row
        // count.
        return size;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtOrderNumber, txtOrderDate,txtAmount,txtContact,txtEmail,txtContractorName;

        private ViewHolder(View itemView) {
            super(itemView);

            txtOrderNumber = itemView.findViewById(R.id.txtOrderNumber);
            txtOrderDate = itemView.findViewById(R.id.txtOrderDate);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtContact = itemView.findViewById(R.id.txtContact);
            txtEmail = itemView.findViewById(R.id.txtEmail);
            txtContractorName = itemView.findViewById(R.id.txtContractorName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

}
