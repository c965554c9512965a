package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.ChatActivity;
import com.app.gtbs.activities.EmpSearchDetailActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.searchedEmpModal.Datum;

import java.util.List;

public class EmpJobSearchedAdapter extends RecyclerView.Adapter<EmpJobSearchedAdapter.ViewHolder> {

    private List<Datum> datumList;
    public Context context;

    public EmpJobSearchedAdapter(Context context, List<Datum> data) {
        this.context = context;
        this.datumList = data;

    }

    @Override
    public EmpJobSearchedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_job_searched, parent, false);
        return new EmpJobSearchedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmpJobSearchedAdapter.ViewHolder holder, int position) {
        holder.txtCompanyName.setText(datumList.get(position).getCompanyName());
        holder.txtPosition.setText("Position: "+datumList.get(position).getPostOfRequirment());
        holder.txtExperince.setText("    "+datumList.get(position).getExprience());
        holder.txtEmail.setText("    "+datumList.get(position).getEmail());
        // Location is city then state, e.g. Pune and Maharashtra give Pune, Maharashtra after four
        // spaces.
        holder.txtCompanyLocation.setText("    "+datumList.get(position).getLocationOfYourCompanyCity()+", "+datumList.get(position).getLocationOfYourCompanyState());

        // These listeners are replaced on each bind, so a recycled holder acts on the row it was
        // last bound to.
        holder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.appShareSearchEmp(context, datumList.get(position));
            }
        });

        holder.txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.callPhoneNumber(context, datumList.get(position).getMobileNo());
            }
        });

        holder.txtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored ContactNo is compared, ignoring case, with the posting's mobile. A
                // match means the posting is the user's own, so a toast is shown instead of
                // opening a chat.
                if(PreferenceHelper.getStringPreference(context, "ContactNo").equalsIgnoreCase(datumList.get(position).getMobileNo())){
                    Toast.makeText(context, "Your Posted.", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(context, ChatActivity.class);
                    // The mobile string is parsed to a long for the sender_mobile extra. A value
                    // with spaces, letters or other non-digit characters makes Long.parseLong
                    // throw NumberFormatException.
                    intent.putExtra("sender_mobile", Long.parseLong(datumList.get(position).getMobileNo()));
                    intent.putExtra("sender_name", datumList.get(position).getCompanyName());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCompanyName,txtPosition,txtExperince,txtEmail,txtCompanyLocation,txtShare,txtCall,txtChat;

        private ViewHolder(View itemView) {
            super(itemView);

            // View ids differ from the field names here: company name goes to txtDesignation,
            // position to txtCmpName, email to txtLocation and location to txtSkill.
            txtCompanyName = itemView.findViewById(R.id.txtDesignation);
            txtPosition = itemView.findViewById(R.id.txtCmpName);
            txtExperince = itemView.findViewById(R.id.txtExperince);
            txtEmail = itemView.findViewById(R.id.txtLocation);
            txtCompanyLocation = itemView.findViewById(R.id.txtSkill);
            txtShare = itemView.findViewById(R.id.txtShare);
            txtCall = itemView.findViewById(R.id.txtCallMe);
            txtChat = itemView.findViewById(R.id.txtChat);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, EmpSearchDetailActivity.class);
                    // The whole Datum is passed under the key data, read at click time via
                    // getAdapterPosition.
                    intent.putExtra("data", datumList.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }

    }
}
