/*
 * Lists the main categories as circular images with upper-cased names and routes a tap to the
 * screen for that category. Each row tap stores the chosen id in Utils.mainCategoryId and, for
 * every category except "BILL 2 EMI", the category name and id as the "UserType" and "UserTypeId"
 * preferences, then starts an activity with the Datum under "data" and usually a "come_from"
 * marker. The "seller" category first asks the server for the user's business profile status
 * through checkBusinessUpdateProfile and picks the next screen from the reply. getJobSeekerFrom
 * follows the same request pattern for the job-seeker form and can fall back to showDialogForMsg,
 * whose button opens EmpJobActivity.
 */
package com.app.gtbs.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.BusinessProfileActivity;
import com.app.gtbs.activities.DashboardActivity;
import com.app.gtbs.activities.EmpJobActivity;
import com.app.gtbs.kotlinactivity.BillTwoEmi;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.mainCategory.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private static final String TAG = "CategoryAdapter";
    /**
     * Used to start activities, read and write preferences and build dialogs; it is public, unlike
     * the list.
     */
    public Context context;
    /**
     * Shared by binding, getItemCount and the row click handler, which indexes it with
     * getAdapterPosition.
     */
    private List<Datum> datumList;

    public CategoryAdapter(Context context, List<Datum> datumList) {
        this.context = context;
        this.datumList = datumList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.raw_subcategory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The category name is upper-cased with no null check, so getMainCategory must be non-null
        // for every entry.
        holder.txtCategoryName.setText(datumList.get(position).getMainCategory().toUpperCase());
        Log.i(TAG, "onBindViewHolder: " + datumList.get(position).getImagesurl());
        // A null or empty URL skips the network load and shows the placeholder drawable directly;
        // a URL that fails to load falls back to the same drawable through error().
        if (datumList.get(position).getImagesurl() != null && !datumList.get(position).getImagesurl().equalsIgnoreCase("")) {
            Picasso.get().load(datumList.get(position).getImagesurl())
                    .placeholder(R.drawable.logo_for_placeholder)
                    .error(R.drawable.logo_for_placeholder)
                    .into(holder.imgCategory);
        } else {
            Picasso.get().load(R.drawable.logo_for_placeholder)
                    .placeholder(R.drawable.logo_for_placeholder)
                    .error(R.drawable.logo_for_placeholder)
                    .into(holder.imgCategory);
        }


    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryName;
        CircleImageView imgCategory;
        RelativeLayout rlMainLayout;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            imgCategory = itemView.findViewById(R.id.imgCategory);
            rlMainLayout = itemView.findViewById(R.id.rlMainLayout);
            // Set once per holder; getAdapterPosition gives the row's index at click time rather
            // than the index from the last bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored on every tap, whichever branch runs below, including the seller
                    // branch that waits on a network reply.
                    Utils.mainCategoryId = datumList.get(getAdapterPosition()).getId();
                    // Category names are compared case-insensitively against fixed labels in
                    // order; the first match wins, and a name that matches none falls to the final
                    // else, which opens the dashboard as "employee_subscription".
                    if (datumList.get(getAdapterPosition()).getMainCategory().equalsIgnoreCase("seller")) {
                        PreferenceHelper.setStringPreference(context, "UserType", datumList.get(getAdapterPosition()).getMainCategory());
                        PreferenceHelper.setStringPreference(context, "UserTypeId", datumList.get(getAdapterPosition()).getId());
                        // The seller branch starts nothing itself; the next screen is chosen when
                        // checkBusinessUpdateProfile's reply arrives.
                        checkBusinessUpdateProfile(datumList.get(getAdapterPosition()));
                    } else if (datumList.get(getAdapterPosition()).getMainCategory().equalsIgnoreCase("buyer")) {
                        PreferenceHelper.setStringPreference(context, "UserType", datumList.get(getAdapterPosition()).getMainCategory());
                        PreferenceHelper.setStringPreference(context, "UserTypeId", datumList.get(getAdapterPosition()).getId());
                        Intent intent = new Intent(context, DashboardActivity.class);
                        // "come_from" tells DashboardActivity which flow opened it, and the Datum
                        // travels under "data", so Datum must be storable as an Intent extra
                        // (Serializable or Parcelable).
                        intent.putExtra("come_from", "buyer_subscription");
                        intent.putExtra("data", datumList.get(getAdapterPosition()));
                        context.startActivity(intent);
                    }

                    else if (datumList.get(getAdapterPosition()).getMainCategory().equalsIgnoreCase("SHOP WITH GTBS")){
                        PreferenceHelper.setStringPreference(context, "UserType", datumList.get(getAdapterPosition()).getMainCategory());
                        PreferenceHelper.setStringPreference(context, "UserTypeId", datumList.get(getAdapterPosition()).getId());
                        Intent intent = new Intent(context, DashboardActivity.class);
                        intent.putExtra("data", datumList.get(getAdapterPosition()));
                        intent.putExtra("come_from", "SHOP WITH GTBS");
                        context.startActivity(intent);
                    }
                    else if (datumList.get(getAdapterPosition()).getMainCategory().equalsIgnoreCase("SELL OLD PRODUCTS")){
                        PreferenceHelper.setStringPreference(context, "UserType", datumList.get(getAdapterPosition()).getMainCategory());
                        PreferenceHelper.setStringPreference(context, "UserTypeId", datumList.get(getAdapterPosition()).getId());
                        Intent intent = new Intent(context, DashboardActivity.class);
                        intent.putExtra("data", datumList.get(getAdapterPosition()));
                        intent.putExtra("come_from", "SELL OLD PRODUCTS");
                        context.startActivity(intent);
                    }

                    else if (datumList.get(getAdapterPosition()).getMainCategory().equalsIgnoreCase("BILL 2 EMI")){
                        // The one branch that leaves the UserType preferences untouched and opens
                        // BillTwoEmi with no "come_from" marker.
                        Intent intent = new Intent(context, BillTwoEmi.class);
                        intent.putExtra("data", datumList.get(getAdapterPosition()));
                        context.startActivity(intent);
                    }

                    else if (datumList.get(getAdapterPosition()).getMainCategory().equalsIgnoreCase("News on gtbs")){
                        PreferenceHelper.setStringPreference(context, "UserType", datumList.get(getAdapterPosition()).getMainCategory());
                        PreferenceHelper.setStringPreference(context, "UserTypeId", datumList.get(getAdapterPosition()).getId());
                        Intent intent = new Intent(context, DashboardActivity.class);
                        intent.putExtra("data", datumList.get(getAdapterPosition()));
                        intent.putExtra("come_from", "News on gtbs");
                        context.startActivity(intent);
                    }

                    else {
                        PreferenceHelper.setStringPreference(context, "UserType", datumList.get(getAdapterPosition()).getMainCategory());
                        PreferenceHelper.setStringPreference(context, "UserTypeId", datumList.get(getAdapterPosition()).getId());
                        Intent intent = new Intent(context, DashboardActivity.class);
                        intent.putExtra("data", datumList.get(getAdapterPosition()));
                        intent.putExtra("come_from", "employee_subscription");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Shows an alert dialog with msg as both the title and the message text and btnTxt on its
     * action button. The cross icon only dismisses; the action button dismisses and then opens
     * EmpJobActivity with "come_from" set to "buyer" and the given datum. The context parameter
     * builds the dialog, while the activity is started from the adapter's own context field.
     */
    public void showDialogForMsg(Context context, String msg, String btnTxt, Datum datum) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        // Clears the default window background so only the custom layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_alert_dialog_employee);
        TextView btnAction = dialog.findViewById(R.id.btn_login_dialog);
        TextView txtMsg = dialog.findViewById(R.id.txt_msg);
        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        ImageView imgCross = dialog.findViewById(R.id.imgCross);
        txtMsg.setText(msg);
        btnAction.setText(btnTxt);
        txtTitle.setText(msg);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // CategoryAdapter.this.context names the adapter field, which the method's context
                // parameter otherwise shadows.
                Intent intent = new Intent(CategoryAdapter.this.context, EmpJobActivity.class);
                intent.putExtra("come_from", "buyer");
                intent.putExtra("data", datum);
                CategoryAdapter.this.context.startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Asks the server whether the user in the "user_id" preference has a business profile and
     * chooses the next screen from the first element of the reply's "data" array. A true "Status"
     * opens DashboardActivity as "seller_subscription"; a false Status or an empty array opens
     * BusinessProfileActivity. The call runs asynchronously through Retrofit's enqueue, so the
     * activity starts after the click handler has returned.
     */
    private void checkBusinessUpdateProfile(Datum datum) {
        RetrofitClient.getInstance().getApi().getStatusUpdateBusinessProfile
                ("GTBS57101INDIA", PreferenceHelper.getStringPreference(context, "user_id")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: ");
                // An error code has no body to read. An empty "data" array means no business
                // profile yet, as a false Status does.
                if (!response.isSuccessful()) {
                    return;
                }
                JsonObject body = response.body();
                // Only the first element of the "data" array is read; any later elements are
                // ignored.
                JsonArray dataArray = body.get("data").getAsJsonArray();
                JsonObject dataObj = dataArray.size() > 0 ? dataArray.get(0).getAsJsonObject() : null;
                if (dataObj != null && dataObj.get("Status").getAsBoolean()) {
                    // Both outcomes of this check start the same DashboardActivity intent, so the
                    // "seller_subscription" preference does not change where the user goes.
                    if (PreferenceHelper.getStringPreference(context, "seller_subscription").
                            equalsIgnoreCase("")) {
                        Intent intent = new Intent(context, DashboardActivity.class);
                        intent.putExtra("data", datum);
                        intent.putExtra("come_from", "seller_subscription");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, DashboardActivity.class);
                        intent.putExtra("data", datum);
                        intent.putExtra("come_from", "seller_subscription");
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, BusinessProfileActivity.class);
                    intent.putExtra("data", datum);
                    context.startActivity(intent);
                }
            }

            // A network failure ends the flow with no activity started and nothing shown.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the job-seeker form for the current user in the same way. A true "Status" on the
     * first "data" element stores the category as UserType and opens the dashboard as
     * "employee_subscription", and a false Status shows the posting dialog. An empty "data" array
     * makes get(0) throw IndexOutOfBoundsException.
     */
    private void getJobSeekerFrom(Datum datum) {
        RetrofitClient.getInstance().getApi().getJobSeekerForm
                ("GTBS57101INDIA", PreferenceHelper.getStringPreference(context, "user_id")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    JsonArray dataArray = body.get("data").getAsJsonArray();
                    JsonObject jobSeekerPost = dataArray.get(0).getAsJsonObject();
                    if (jobSeekerPost.get("Status").getAsBoolean()) {
                        if (!jobSeekerPost.get("Post_Of_Desination").getAsString().equalsIgnoreCase("")||
                                jobSeekerPost.get("Post_Of_Desination") != null){
                            PreferenceHelper.setStringPreference(context, "UserType", datum.getMainCategory());
                            PreferenceHelper.setStringPreference(context, "UserTypeId", datum.getId());
                            Intent intent = new Intent(context, DashboardActivity.class);
                            intent.putExtra("come_from", "employee_subscription");
                            intent.putExtra("data", datum);
                            context.startActivity(intent);
                        }
                    } else {
                        // Message and button label come from string resources; the dialog's button
                        // later opens EmpJobActivity with this datum.
                        showDialogForMsg(context,context.getString(R.string.emp_job_posting_msg), context.getString(R.string.post), datum);
                    }
                }
            }

            // A failed request is ignored, as in checkBusinessUpdateProfile.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
}
