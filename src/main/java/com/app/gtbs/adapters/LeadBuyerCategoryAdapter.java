/*
 * Lists leads for a buyer, one card per Datum showing company, state, website, location and
 * contact number, with call, share, chat and detail actions. The call and share listeners are set
 * in onBindViewHolder and use the position bound at that time. The row and chat listeners are set
 * once per holder and read getAdapterPosition at tap time. The call action casts the context to
 * LeadCategoryFroBuyerActivity, so the adapter's call button works only inside that screen.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.ChatActivity;
import com.app.gtbs.activities.LeadCategoryFroBuyerActivity;
import com.app.gtbs.activities.LeadDetailsActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.leadBuyerModals.Datum;

import java.util.List;

public class LeadBuyerCategoryAdapter extends RecyclerView.Adapter<LeadBuyerCategoryAdapter.ViewHolder> {
    public Context context;
    private List<Datum> datumList;

    public LeadBuyerCategoryAdapter(Context context, List<Datum> datumList) {
        this.context = context;
        this.datumList = datumList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_lead_list_buyer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtCompanyName.setText(datumList.get(position).getCompanyName());
        holder.txtState.setText(datumList.get(position).getState());
        // The website, location and contact lines are each prefixed with three spaces, and the
        // location line reads "State, City".
        holder.txtWebsite.setText("   " + datumList.get(position).getWebsite());
        holder.txtStateCity.setText("   " + datumList.get(position).getState() + ", " + datumList.get(position).getCity());
        holder.txtContactNo.setText("   " + datumList.get(position).getContactNo());

        holder.txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to LeadCategoryFroBuyerActivity. When its callPermission
                // returns false, the lead's getDefaultContactNo value is dialled, not the
                // getContactNo value shown on the card.
                if (((LeadCategoryFroBuyerActivity) context).callPermission()) {
                    ((LeadCategoryFroBuyerActivity) context).callPermission();
                } else {
                    Utils.callPhoneNumber(context, datumList.get(position).getDefaultContactNo());
                }

            }
        });

        holder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.appShareLead(context, datumList.get(position));
            }
        });


    }


    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field names do not match the layout ids they are bound to: for example, txtCompanyName
         * holds R.id.txtDesignation. Follow the ids in the constructor when changing the layout.
         */
        TextView txtCompanyName, txtState, txtWebsite, txtContactNo, txtStateCity, txtShare, txtChat, txtCall;

        private ViewHolder(View itemView) {
            super(itemView);
            txtCompanyName = itemView.findViewById(R.id.txtDesignation);
            txtState = itemView.findViewById(R.id.txtCmpName);
            txtWebsite = itemView.findViewById(R.id.txtExperince);
            txtContactNo = itemView.findViewById(R.id.txtLocation);
            txtStateCity = itemView.findViewById(R.id.txtSkill);
            txtShare = itemView.findViewById(R.id.txtShare);
            txtChat = itemView.findViewById(R.id.txtChat);
            txtCall = itemView.findViewById(R.id.txtCall);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LeadDetailsActivity.class);
                    intent.putExtra("data", datumList.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
            txtChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat is refused with a toast when the lead's contact number equals, ignoring
                    // case, the number saved under the "ContactNo" preference, so the listing's
                    // own owner cannot open a chat with it.
                    String mobileNo = PreferenceHelper.getStringPreference(context, "ContactNo");
                    if (!mobileNo.equalsIgnoreCase(datumList.get(getAdapterPosition()).getContactNo())) {
                        Intent i = new Intent(context, ChatActivity.class);
                        // ChatActivity receives the number as a long, so the contact number must
                        // be all digits. Long.parseLong throws NumberFormatException for a value
                        // with a space or a plus sign.
                        i.putExtra("sender_mobile", Long.parseLong(datumList.get(getAdapterPosition()).getContactNo()));
                        i.putExtra("sender_name", datumList.get(getAdapterPosition()).getCompanyName());
                        context.startActivity(i);
                    } else {
                        Toast.makeText(context, "This is your Service.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }
}
