/*
 * Shows a buyer's posted jobs in a RecyclerView, one row per Datum from the list given to the
 * constructor, using the shared raw_add_service row layout. Each row shows the requirement title
 * in upper case, its description and the company city. Tapping the close icon opens a YES/NO
 * dialog, and YES hands that post's id to the hosting ListBuyerJobPostActivity through
 * getDeletedJobPost. The adapter keeps the caller's list by reference and removes nothing from it
 * itself.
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
import com.app.gtbs.activities.ListBuyerJobPostActivity;
import com.app.gtbs.modals.addedjobbuyerModal.Datum;

import java.util.List;

public class AddPostJobAdapter extends RecyclerView.Adapter<AddPostJobAdapter.ViewHolder> {
    private static final String TAG = "CategoryAdapter";
    public Context context;
    /**
     * Held by reference, not copied; the item count and every bind read it directly, so changes
     * the caller makes appear only after a RecyclerView notify call.
     */
    private List<Datum> datumList;

    public AddPostJobAdapter(Context context, List<Datum> datumList) {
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

        // A post without a requirement name shows an empty title.
        holder.txtServiceName.setText(datumList.get(position).getPostOfRequirment() == null ? ""
                : datumList.get(position).getPostOfRequirment().toUpperCase());
        // The description and city go in as returned; only the title gets the null check and
        // upper-casing above.
        holder.txtServiceSpecification.setText(datumList.get(position).getPostOfRequirmentDescription());

        holder.txtServiceLocation.setText(datumList.get(position).getLocationOfYourCompanyCity());

        // The listener captures the position from bind time, and the dialog's YES handler later
        // looks up the item at that index.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(context, "Are you sure", "Delete this job post.", position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return datumList.size();
    }

    /**
     * Caches the three text views and the close icon of one row, so binding does no repeated
     * findViewById lookups.
     */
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
     * Builds and shows a confirmation dialog in AlertDialogTheme. position is the index in
     * datumList whose id is sent on YES, and context must be a ListBuyerJobPostActivity or the
     * cast in the YES handler throws ClassCastException.
     */
    public void showAlertDialog(Context context, String title, String description, int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

        // Setting Dialog Title
        alertDialogBuilder.setTitle(title);

        // Setting Dialog Message
        alertDialogBuilder.setMessage(description);


        // Setting Positive "Yes" Button
        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    // Reads the id at the stored position and passes it to the activity before the
                    // dialog is dismissed; NO only dismisses.
                    public void onClick(DialogInterface dialog, int which) {
                        ((ListBuyerJobPostActivity) context).getDeletedJobPost(datumList.get(position).getId());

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
