/*
 * Shows one row per subscribed plan from a list of plan-expiration records, filling in whom the
 * plan is for, its name, its expiry date and the days left from today to that expiry. RecyclerView
 * calls onCreateViewHolder to inflate the row layout and cache its views in a ViewHolder, then
 * onBindViewHolder to fill them for a position. getItemCount limits those positions to the list's
 * size. The list is held by reference, so changes to it appear only after the caller notifies the
 * adapter.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.planExpirationModal.Datum;

import java.util.List;

public class PlanSubscribedAdapter extends RecyclerView.Adapter<PlanSubscribedAdapter.ViewHolder> {


    public Context context;
    private List<Datum> datumList;

    public PlanSubscribedAdapter(Context context, List<Datum> datumList) {
        this.context = context;
        this.datumList = datumList;
    }

    @Override
    public PlanSubscribedAdapter.ViewHolder onCreateViewHolder (ViewGroup viewGroup,
                                                                int viewType) {
        View view = LayoutInflater.from (viewGroup.getContext ())
                .inflate (R.layout.raw_subscribed, viewGroup, false);
        return new PlanSubscribedAdapter.ViewHolder (view);
    }

    @Override
    public void onBindViewHolder(PlanSubscribedAdapter.ViewHolder viewHolder, final int pos) {
        viewHolder.txtPlanFor.setText (datumList.get (pos).getPlanfor ());
        // The day count comes from Utils.getDaysBetweenDates, given today's date from
        // Utils.getCurrentdateForGTBS and the raw expiry string, and " Day(s) " is appended. The
        // same expiry string is also shown unchanged in txtValidity.
        viewHolder.txtNoDays.setText (Utils.getDaysBetweenDates (Utils.getCurrentdateForGTBS (),
                datumList.get (pos).getPLANEXPIREDON ())+" Day(s) ");
        viewHolder.txtSubscriptionName.setText (datumList.get (pos).getPlanName ());
        viewHolder.txtValidity.setText (datumList.get (pos).getPLANEXPIREDON ());


    }

    @Override
    public int getItemCount () {
        return datumList.size ();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSubscriptionName,txtPlanFor,txtNoDays,txtValidity;
        ImageView imgCategory;

        /**
         * Looks up the row's views once per inflated row so later binds can reuse them.
         * imgCategory is looked up but never set in onBindViewHolder.
         */
        private ViewHolder (View view) {
            super (view);
            txtPlanFor = view.findViewById (R.id.txtPlanFor);
            imgCategory = view.findViewById (R.id.imgCategory);
            txtNoDays = view.findViewById (R.id.txtNoDays);
            txtSubscriptionName = view.findViewById (R.id.txtSubscriptionName);
            txtValidity = view.findViewById (R.id.txtValidity);
            view.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
