/*
 * Feeds a list of lead-category Datum items to a RecyclerView, inflating one raw_lead_list row per
 * item and writing the item's sub-category in upper case into its text view. The adapter holds the
 * caller's list by reference, so the item count and the bound text follow that list as it stands
 * whenever RecyclerView asks.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.modals.leadCategory.Datum;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.ViewHolder> {
    public Context context;
    private List<com.app.gtbs.modals.leadCategory.Datum> datumList;

    public SubscribeAdapter(Context context,List<com.app.gtbs.modals.leadCategory.Datum> data) {
        this.context = context;
        this.datumList = data;
    }

    @NonNull
    @Override
    public SubscribeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_lead_list, parent, false);
        return new SubscribeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscribeAdapter.ViewHolder holder, int position) {

        // toUpperCase without a locale uses the device's default locale, so the result can differ
        // with the language setting; a null sub-category throws here.
        holder.txtCategoryName.setText(datumList.get(position).getSubCategory().toUpperCase());

    }

    @Override
    public int getItemCount() {
        // Reads the live list size on every call, so the caller must notify the adapter after
        // changing the list.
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
                public void onClick(View v) {
                }
            });
        }
    }
}
