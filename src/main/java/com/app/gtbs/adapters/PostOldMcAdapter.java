/*
 * Lists used machines offered for sale, one row each with a title, a multi-line details block, a
 * picture, call, share and chat actions, and an optional delete icon. RecyclerView inflates the
 * row and caches its views in ViewHolder, then onBindViewHolder fills them and wires each button
 * to the item at that position. Delete goes through showAlertDialog, which on YES hands the item's
 * id to the ListnerDeleteOldSellMachine supplied by the caller. The adapter itself never removes
 * the item from datumList, so the caller must update the list and notify the adapter.
 */
package com.app.gtbs.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.ChatActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.listener.ListnerDeleteOldSellMachine;
import com.app.gtbs.modals.oldNewMachineModal.Datum;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PostOldMcAdapter extends RecyclerView.Adapter<PostOldMcAdapter.ViewHolder> {


    public Context context;
    /**
     * Receives the id of a post confirmed for deletion; the only call to it is the dialog's YES
     * button.
     */
    ListnerDeleteOldSellMachine listnerDeleteOldSellMachine;
    private List<Datum> datumList;
    /**
     * Fixed at construction; when false the close icon is GONE, so no delete dialog can be opened
     * from any row.
     */
    private boolean isDeletable;
    private static final String TAG = "CategoryAdapter";

    public PostOldMcAdapter(Context context, List<Datum> datumList, ListnerDeleteOldSellMachine listnerDeleteOldSellMachine, boolean isDeletable) {
        this.context = context;
        this.datumList = datumList;
        this.listnerDeleteOldSellMachine = listnerDeleteOldSellMachine;
        this.isDeletable = isDeletable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                         int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.raw_old_sell_machine, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        // The title is shown upper-cased, so getTitle must not return null for any item.
        viewHolder.txtTitle.setText(datumList.get(pos).getTitle().toUpperCase());
        // All other fields are joined into one text block with one labeled line each, and the
        // price gets the rupee sign; e.g. price 5000 and qty 2 give the lines "Price : ₹ 5000" and
        // "Quantity : 2".
        viewHolder.txtDetails.setText("Description : " + datumList.get(pos).getDescriptions()
                + "\n" +
                "Price : \u20B9 " + datumList.get(pos).getPrice()
                + "\n" +
                "Quantity : " + datumList.get(pos).getQty()
                + "\n" +
                "Contact Person : " + datumList.get(pos).getContactPerson()
                + "\n" +
                "Email : " + datumList.get(pos).getEmail()
                + "\n" +
                "Location : " + datumList.get(pos).getAddress() + ", " + datumList.get(pos).getState()
        );
        // Visibility is set on every bind because rows are reused, so a recycled row never keeps
        // another row's state.
        viewHolder.imgClose.setVisibility(isDeletable ? View.VISIBLE : View.GONE);
        viewHolder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures pos from this bind, so the dialog targets the position the
                // row had when it was bound.
                showAlertDialog(context, "Are you sure", "Delete this Post", pos);

            }
        });
        // A null or empty URL loads the placeholder drawable directly. A URL that fails to load
        // falls back to the same placeholder through error().
        if (datumList.get(pos).getImagesurl() != null && !datumList.get(pos).getImagesurl().equalsIgnoreCase("")) {
            Picasso.get().load(datumList.get(pos).getImagesurl())
                    .placeholder(R.drawable.logo_for_placeholder)
                    .error(R.drawable.logo_for_placeholder)
                    .into(viewHolder.imgMachine);
        } else {
            Picasso.get().load(R.drawable.logo_for_placeholder)
                    .placeholder(R.drawable.logo_for_placeholder)
                    .error(R.drawable.logo_for_placeholder)
                    .into(viewHolder.imgMachine);
        }
        viewHolder.txtCallMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the listing's contact number, passed to Utils unchanged.
                Utils.callPhoneNumber(context, datumList.get(pos).getContactNo());
            }
        });
        viewHolder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.appShareOldSellMachine(context, datumList.get(pos));
            }
        });
        viewHolder.txtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the stored ContactNo preference with the listing's number, ignoring
                // case. A match means the post is the user's own, and a toast is shown instead of
                // opening a chat. The comparison uses the unstripped strings.
                if (!PreferenceHelper.getStringPreference(context, "ContactNo").equalsIgnoreCase(datumList.get(pos).getContactNo())) {
                    // The chat is keyed by the number's digits, so spaces, dashes or a plus sign
                    // typed into the listing's contact number are left out.
                    context.startActivity(new Intent(context, ChatActivity.class).putExtra("sender_mobile",
                            Long.parseLong(datumList.get(pos).getContactNo().replaceAll("[^0-9]", ""))).
                            putExtra("sender_name", datumList.get(pos).getContactPerson()));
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


    /**
     * Builds and shows a YES/NO confirmation with the given title and message. YES passes the id
     * of datumList's item at pos to the listener and closes the dialog; NO only closes it. con
     * must be a context that can show a dialog, such as an activity.
     */
    public void showAlertDialog(Context con, String title, String description, final int pos) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(con, R.style.AlertDialogTheme);

        // Setting Dialog Message
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(description);

        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listnerDeleteOldSellMachine.sendDeleteItem(datumList.get(pos).getId());
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        alertDialogBuilder.create().show();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtDetails, txtCallMe, txtChat;
        TextView txtShare;
        RoundedImageView imgMachine;
        ImageView imgClose;


        private ViewHolder(View view) {
            super(view);
            // Layout ids differ from the field names: imgFood holds the machine picture,
            // txtTitleFood the title and txtFoodPrice the whole details block.
            imgMachine = view.findViewById(R.id.imgFood);

            txtTitle = view.findViewById(R.id.txtTitleFood);
            txtDetails = view.findViewById(R.id.txtFoodPrice);
            imgClose = view.findViewById(R.id.imgClose);

            txtCallMe = view.findViewById(R.id.txtCallMe);
            txtChat = view.findViewById(R.id.txtChat);
            txtShare = view.findViewById(R.id.txtShare);
        }
    }
}
