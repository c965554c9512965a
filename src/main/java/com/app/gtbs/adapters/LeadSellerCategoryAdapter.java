/*
 * Shows seller leads as cards with the company name in upper case, the state, and a "State, City"
 * line, each read from the Datum at the bound position.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.modals.leadSellerModal.Datum;

import java.util.List;

public class LeadSellerCategoryAdapter extends RecyclerView.Adapter<LeadSellerCategoryAdapter.ViewHolder> {
    public Context context;
    private List<Datum> datumList;

    public LeadSellerCategoryAdapter(Context context, List<Datum> datumList) {
        this.context = context;
        this.datumList = datumList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_lead_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // toUpperCase uses the default locale, so the shown name depends on the device language
        // setting; a company name "Acme Tools" appears as "ACME TOOLS".
        holder.txtCompanyName.setText(datumList.get(position).getCompanyName().toUpperCase());
        holder.txtState.setText(datumList.get(position).getState());
        // Two leading spaces pad this line, unlike the three used in the buyer card.
        holder.txtStateCity.setText("  " + datumList.get(position).getState() + ", " + datumList.get(position).getCity());


    }


    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCompanyName, txtState, txtExperince, txtLocation, txtStateCity, txtShare, txtChat, txtCall;

        private ViewHolder(View itemView) {
            super(itemView);
            // Holder field names differ from the layout ids: txtCompanyName is
            // R.id.txtDesignation, txtState is R.id.txtCmpName and txtStateCity is R.id.txtSkill.
            txtCompanyName = itemView.findViewById(R.id.txtDesignation);
            txtState = itemView.findViewById(R.id.txtCmpName);
            txtExperince = itemView.findViewById(R.id.txtExperince);
            txtLocation = itemView.findViewById(R.id.txtLocation);
            txtStateCity = itemView.findViewById(R.id.txtSkill);
            txtShare = itemView.findViewById(R.id.txtShare);
            txtChat = itemView.findViewById(R.id.txtChat);
            txtCall = itemView.findViewById(R.id.txtCall);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }
}
