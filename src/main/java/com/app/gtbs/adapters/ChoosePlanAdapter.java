package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.PlanReviewActivity;
import com.app.gtbs.modals.gtbsPlansModal.Datum;

import java.util.List;

public class ChoosePlanAdapter extends RecyclerView.Adapter<ChoosePlanAdapter.ViewHolder> {
    public Context context;
    private List<Datum> datumList;

    public ChoosePlanAdapter(Context context, List<Datum> datum) {
        this.context = context;
        this.datumList = datum;
    }

    @Override
    public ChoosePlanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_plans, parent, false);
        return new ChoosePlanAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoosePlanAdapter.ViewHolder holder, int position) {

        // A null plan name shows as empty text. Otherwise the name is upper-cased, e.g. gold
        // becomes GOLD.
        holder.txtPlanName.setText(datumList.get(position).getPlanName()!=null?datumList.get(position).getPlanName().toUpperCase():"");

        // Only a cost string equal to 0 gives the free label. Values such as 0.00 or 199 are shown
        // as a price, e.g. ₹ 199.
        if(datumList.get(position).getPlanNameCost().equalsIgnoreCase("0")){
            holder.txtPlanPrice.setText("Free Subscription");
        }else {
            holder.txtPlanPrice.setText("₹ " + datumList.get(position).getPlanNameCost());
        }
        // The validity in days, e.g. "30 day(s)".
        holder.txtPlanValidity.setText(datumList.get(position).getPlanvalidity() + " day(s)");
        // The plan-for and lead strings are shown as they come, with no label or formatting.
        holder.txtPlanValidFor.setText(datumList.get(position).getPlanFor());
        holder.txtplanLead.setText(datumList.get(position).getPlanLead());

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPlanName, txtPlanPrice, txtPlanValidity,txtplanLead,txtBuyLead,txtPlanValidFor;

        private ViewHolder(View itemView) {
            super(itemView);

            txtPlanName = itemView.findViewById(R.id.txtPlanName);
            txtPlanPrice = itemView.findViewById(R.id.txtPlanPrice);
            // The validity text goes to the view with id txtPaymentAmt in this layout.
            txtPlanValidity = itemView.findViewById(R.id.txtPaymentAmt);
            txtplanLead = itemView.findViewById(R.id.txtplanLead);
            txtBuyLead = itemView.findViewById(R.id.txtBuyLead);
            txtPlanValidFor = itemView.findViewById(R.id.txtPlanValidFor);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlanReviewActivity.class);
                    // The whole Datum is handed over as one object extra under the key data.
                    // getAdapterPosition picks the row shown at click time, not the one at bind
                    // time.
                    intent.putExtra("data", datumList.get(getAdapterPosition()));
                    context.startActivity(intent);

                }
            });
        }
    }



}
