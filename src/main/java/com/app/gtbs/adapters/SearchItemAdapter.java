/*
 * Shows shop products, one row each with a brand, a price or a quote prompt and an image, and
 * opens the product's detail screen on tap. Two lists are kept: datumList, the full set given at
 * construction, and datumListFilter, which is what is displayed. Binding, counting and clicks all
 * read datumListFilter. The Filter from getFilter builds a new list in performFiltering, swaps it
 * in only in publishResults, and then redraws.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.ShopItemDetailsActivity;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.shopModal.Datum;

import java.util.ArrayList;
import java.util.List;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ViewHolder> implements Filterable {
    Context context;
    List<Datum> datumList;
    /**
     * Starts as the same list object as datumList, so before any filtering both fields refer to
     * one list.
     */
    List<Datum> datumListFilter;
    public SearchItemAdapter(Context c, List<Datum> data) {
        context = c;
        datumList = data;
        datumListFilter = datumList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_shoping_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The name line shows the product brand, the same field the filter matches on.
        holder.txtItemName.setText(datumListFilter.get(position).getProductBrand());
        // A best price of "0", a single space or an empty string shows "Request a quote"; any
        // other value, e.g. "250", shows "₹ 250".
        if (datumListFilter.get(position).getProductBestPrice().equalsIgnoreCase("0") || datumListFilter.get(position).getProductBestPrice().equalsIgnoreCase(" ") || datumListFilter.get(position).getProductBestPrice().equalsIgnoreCase(""))
            holder.txtItemRate.setText("Request a quote");
            else holder.txtItemRate.setText("\u20B9 " + datumListFilter.get(position).getProductBestPrice());
        Utils.photoLoading(datumListFilter.get(position).getProductImages1(), holder.itemImg);
    }

    @Override
    public int getItemCount() {
        return datumListFilter.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;
        TextView txtItemName;
        TextView txtItemRate;
        TextView txtBrandName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImg = itemView.findViewById(R.id.itemImg);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemRate = itemView.findViewById(R.id.txtItemRate);
            txtBrandName = itemView.findViewById(R.id.txtBrandName);
            // The layout's separate brand line is hidden on every row, because the brand already
            // appears in txtItemName.
            txtBrandName.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's position in datumListFilter at tap time,
                    // so the tapped product is the one passed even after a filter redraws the
                    // list. Sending it as the "data" extra requires Datum to be Serializable or
                    // Parcelable.
                    context.startActivity(new Intent(context, ShopItemDetailsActivity.class).putExtra("data", datumListFilter.get(getAdapterPosition())));
                }
            });

        }
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on the product brand; e.g. the
                // query "bos" keeps the brands "Bosch" and "BOSS". An empty query restores the
                // full list.
                String charString = charSequence.toString();
                // The shown list changes only in publishResults, on the UI thread.
                List<Datum> shown;
                if (charString.isEmpty()) {
                    shown = datumList;
                } else {
                    List<Datum> filteredList = new ArrayList<>();
                    for (Datum dataModel : datumList) {
                        if (dataModel.getProductBrand().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(dataModel);
                        }
                    }
                    shown = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces only the displayed list. datumList itself is never modified, so every
                // later query searches all items again.
                datumListFilter = (ArrayList<Datum>) results.values;
                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };

    }
}
