/*
 * Shows seller leads, one row each with a person name, state and city, contact number and website,
 * plus call, share and chat actions. Tapping a row opens the lead's detail screen. RecyclerView
 * inflates the row and caches its views in ViewHolder, and onBindViewHolder fills them and
 * attaches per-row listeners that capture the bound position. Two numbers are used: tapping the
 * shown contact number works with getContactNo, while the call button dials getDefaultContactNo.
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
import com.app.gtbs.activities.LeadCategorySellerActivity;
import com.app.gtbs.activities.LeadSellerDetailActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.getSellerLeadModal.Datum;

import java.util.List;

/**
 * Lists seller leads; the context must be a LeadCategorySellerActivity, because the number click
 * casts it to that type.
 */
public class SellerLeadAdapter extends RecyclerView.Adapter<SellerLeadAdapter.ViewHolder> {


    public Context context;
    private List<Datum> datumList;

    public SellerLeadAdapter(Context context, List<Datum> datumList) {
        this.context = context;
        this.datumList = datumList;
    }

    @Override
    public SellerLeadAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                           int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.raw_lead_list, viewGroup, false);
        return new SellerLeadAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SellerLeadAdapter.ViewHolder viewHolder, final int pos) {
        viewHolder.txtPersonName.setText(datumList.get(pos).getPersoneName());
        // State and city are joined after two leading spaces, e.g. "  Gujarat, Surat"; the contact
        // number gets the same two-space prefix.
        viewHolder.txtStateCity.setText("  " + datumList.get(pos).getState() + ", " + datumList.get(pos).getCity());
        viewHolder.txtContactNo.setText("  " + datumList.get(pos).getContactNo());
        viewHolder.txtWebsite.setText(datumList.get(pos).getWebsite());

        viewHolder.txtContactNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((LeadCategorySellerActivity) context).callPermission()) {
                    ((LeadCategorySellerActivity) context).callPermission();
                } else {
                    Utils.callPhoneNumber(context, datumList.get(pos).getContactNo());

                }
            }
        });

        viewHolder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the whole lead to Utils to build the shared content.
                Utils.appShareSellerLead(context, datumList.get(pos));
            }
        });

        viewHolder.txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the tap on the shown number, this dials the lead's default contact number
                // and makes no permission check here.
                Utils.callPhoneNumber(context, datumList.get(pos).getDefaultContactNo());

            }
        });
        viewHolder.txtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat opens only when the lead's number differs, ignoring case, from the
                // user's stored ContactNo; otherwise a toast marks the lead as the user's own. The
                // number is parsed to a long exactly as given, so it must consist of digits only.
                if (!PreferenceHelper.getStringPreference(context, "ContactNo").equalsIgnoreCase(datumList.get(pos).getContactNo())) {
                    context.startActivity(new Intent(context, ChatActivity.class).putExtra("sender_mobile",
                            Long.parseLong(datumList.get(pos).getContactNo())).
                            putExtra("sender_name", datumList.get(pos).getPersoneName()));
                } else {
                    Toast.makeText(context, "Your Posted.", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPersonName, txtCall;
        TextView txtWebsite, txtContactNo, txtLocation, txtStateCity, txtChat, txtShare;


        private ViewHolder(View view) {
            super(view);
            // Layout ids differ from the field names: txtDesignation holds the person name,
            // txtCmpName the website, txtExperince the contact number and txtSkill the state and
            // city.
            txtPersonName = view.findViewById(R.id.txtDesignation);
            txtWebsite = view.findViewById(R.id.txtCmpName);
            txtContactNo = view.findViewById(R.id.txtExperince);
            // txtLocation is looked up but not filled by onBindViewHolder.
            txtLocation = view.findViewById(R.id.txtLocation);
            txtStateCity = view.findViewById(R.id.txtSkill);
            txtShare = view.findViewById(R.id.txtShare);
            txtChat = view.findViewById(R.id.txtChat);
            txtCall = view.findViewById(R.id.txtCall);

            // Reads the lead at the row's current adapter position when tapped. Sending the Datum
            // as the "data" extra requires it to be Serializable or Parcelable.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the lead to the detail screen.
                    context.startActivity(new Intent(context, LeadSellerDetailActivity.class).
                            putExtra("data", datumList.get(getAdapterPosition())));


                }
            });
        }
    }
}
