/*
 * Lists lead categories and routes a tap either to a job-post list or to a confirmation dialog
 * that leads into the buyer lead screen. A tap reads two subscription strings from preferences and
 * passes each to Utils.getCurrentDateTimeForPlan, and the sub-category then picks the target.
 * "Search Employee" opens ListBuyerJobPostActivity with come_from "employee". Any other
 * sub-category shows showDialogForMsg, whose positive button opens LeadCategoryFroBuyerActivity
 * with come_from "buyer_subscription". Both targets receive the tapped Datum under "data".
 */
package com.app.gtbs.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.LeadCategoryFroBuyerActivity;
import com.app.gtbs.activities.ListBuyerJobPostActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.leadCategory.Datum;

import java.io.Serializable;
import java.util.List;

public class LeadCategoryAdapter extends RecyclerView.Adapter<LeadCategoryAdapter.ViewHolder> {
    public Context context;
    private List<Datum> datumList;

    public LeadCategoryAdapter(Context context, List<Datum> datumList) {
        this.context = context;
        this.datumList = datumList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_lead_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtCategoryName.setText(datumList.get(position).getCategory());


    }


    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryName;
        ImageView imgCategory;

        private ViewHolder(View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            imgCategory = itemView.findViewById(R.id.imgCategory);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Neither result is stored. They only choose between the two branches below,
                    // and each branch makes the same sub-category test.
                    long result = Utils.getCurrentDateTimeForPlan(PreferenceHelper.getStringPreference(context, "buyer_subscription"));

                    long result1 = Utils.getCurrentDateTimeForPlan(PreferenceHelper.getStringPreference(context, "sellerbuyer_subscription"));

                    if (result == 1L || result1 == 1L) {

                        // The comparison ignores case, so "search employee" also opens the
                        // job-post list. The cast to Serializable selects that putExtra overload
                        // and throws ClassCastException at run time if Datum is not Serializable.
                        if (datumList.get(getAdapterPosition()).getSubCategory().equalsIgnoreCase("Search Employee")) {
                            Intent intent = new Intent(context, ListBuyerJobPostActivity.class);
                            intent.putExtra("data", (Serializable) datumList.get(getAdapterPosition()));
                            intent.putExtra("come_from", "employee");
                            context.startActivity(intent);
                        } else {

                            // The category is upper-cased before display: category "Steel" gives
                            // the title "STEEL" and the message "You have selected STEEL".
                            showDialogForMsg(context, datumList.get(getAdapterPosition()).getCategory().toUpperCase(), "ok");
                        }

                    } else {
                        if (datumList.get(getAdapterPosition()).getSubCategory().equalsIgnoreCase("Search Employee")) {
                            Intent intent = new Intent(context, ListBuyerJobPostActivity.class);
                            intent.putExtra("data", (Serializable) datumList.get(getAdapterPosition()));
                            intent.putExtra("come_from", "employee");
                            context.startActivity(intent);
                        } else {
                            showDialogForMsg(context, datumList.get(getAdapterPosition()).getCategory().toUpperCase(), "ok");
                        }
                    }

                }
            });

        }

        public void showDialogForMsg(Context getActivity, String message, String positive) {
            TextView btn_login_dialog, txt_msg, txt_title;
            ImageView imgCross;
            // The Dialog is built on the passed context, while the Intent in the positive button
            // uses the adapter's context field.
            Dialog dialog = new Dialog(getActivity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            // A transparent window background lets the custom_alert_dialog layout draw its own
            // shape instead of the theme's frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.custom_alert_dialog);
            btn_login_dialog = dialog.findViewById(R.id.btn_login_dialog);
            txt_msg = dialog.findViewById(R.id.txt_msg);
            txt_title = dialog.findViewById(R.id.txt_title);
            imgCross = dialog.findViewById(R.id.imgCross);
            txt_msg.setText("You have selected "+ message);
            btn_login_dialog.setText(positive);
            txt_title.setText(message);
            // The cross only dismisses the dialog and starts nothing.
            imgCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The position is read when the button is tapped, not when the dialog was opened, so
            // the Datum sent belongs to whatever row the holder is bound to at that moment.
            btn_login_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LeadCategoryFroBuyerActivity.class);
                    intent.putExtra("come_from", "buyer_subscription");
                    intent.putExtra("data", (Serializable) datumList.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
            dialog.show();
        }
    }

}
