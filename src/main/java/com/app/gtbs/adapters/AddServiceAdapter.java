/*
 * Lists the services a user has added, one row per Datum, in the raw_add_service layout that the
 * job-post list also uses. A row shows the product or service name in upper case, its description
 * and, when present, its delivery location. The close icon opens a YES/NO dialog whose YES sends
 * the service id to the hosting AddThreeServiceActivity through getDeletedServices. The caller's
 * list is read by reference and nothing in it is changed here.
 */
package com.app.gtbs.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.AddThreeServiceActivity;
import com.app.gtbs.modals.addserviceModal.Datum;

import java.util.List;

public class AddServiceAdapter extends RecyclerView.Adapter<AddServiceAdapter.ViewHolder> {
    private static final String TAG = "CategoryAdapter";
    public Context context;
    private List<Datum> datumList;

    public AddServiceAdapter(Context context, List<Datum> datumList) {
        this.context = context;
        this.datumList = datumList;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_add_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null name becomes an empty title instead of throwing on toUpperCase; for example "pipe
        // fitting" is shown as "PIPE FITTING".
        holder.txtServiceName.setText(datumList.get(position).getProductServicesName() != null ? datumList.get(position).getProductServicesName().toUpperCase() : "");
        holder.txtServiceSpecification.setText(datumList.get(position).getProductServicesDescription());


        // The location is set only when it is non-null and non-empty; otherwise the view keeps
        // whatever text it already holds.
        if (datumList.get(position).getDelivaryLocation() != null && !datumList.get(position).getDelivaryLocation().equalsIgnoreCase("")) {
            holder.txtServiceLocation.setText(datumList.get(position).getDelivaryLocation());

        }

        // The position captured at bind time later picks the item whose id is sent for deletion.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(context, "Are you sure", "Delete this service", position);

            }
        });


    }


    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so neither binding nor the dialog runs.
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtServiceName, txtServiceSpecification, txtServiceLocation;
        ImageView imgClose;


        private ViewHolder(View view) {
            super(view);

            txtServiceName = view.findViewById(R.id.txtServiceName);
            txtServiceSpecification = view.findViewById(R.id.txtServiceSpecification);
            txtServiceLocation = view.findViewById(R.id.txtServiceLocation);
            imgClose = view.findViewById(R.id.imgClose);


        }
    }


    /**
     * context must be an AddThreeServiceActivity, since the YES handler casts it. The NO button
     * only dismisses.
     */
    public void showAlertDialog(Context context, String title, String description,int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

        // Setting Dialog Title
        alertDialogBuilder.setTitle(title);

        // Setting Dialog Message
        alertDialogBuilder.setMessage(description);


        // Setting Positive "Yes" Button
        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    // Sends the id of the item at the captured position, then dismisses the
                    // dialog.
                    public void onClick(DialogInterface dialog, int which) {
                   ((AddThreeServiceActivity)context).getDeletedServices(datumList.get(position).getId());

                        dialog.dismiss();

                    }
                });

        // Setting Negative "NO" Button
        alertDialogBuilder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

        // Showing Alert Message
        alertDialogBuilder.create().show();
    }

}
