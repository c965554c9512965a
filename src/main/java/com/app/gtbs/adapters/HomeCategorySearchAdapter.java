/*
 * Shows sub-categories in a searchable list and hands the tapped one back to the screen that
 * opened it. The adapter keeps a full list and a shown list, and both start as the same list. The
 * Filter from getFilter builds a new shown list from the full one off the UI thread, and
 * publishResults swaps it in and redraws. Binding, counting and click lookups all read the shown
 * list, so positions refer to the filtered rows. Tapping a row puts its Datum in the result Intent
 * under "data", sets RESULT_OK and finishes the host Activity.
 */
package com.app.gtbs.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.modals.subCategory.Datum;

import java.util.ArrayList;

public class HomeCategorySearchAdapter extends RecyclerView.Adapter<HomeCategorySearchAdapter.ViewHolder> implements Filterable {
    Context context;
    ArrayList<Datum> subDatumCategoryList;
    /**
     * Starts as the same list object as subDatumCategoryList; only publishResults replaces it, and
     * it never edits the full list.
     */
    ArrayList<Datum> filtersubDatumCategoryList;


    interface OnItemClickListener {
        void onItemClick(Datum item);
    }

    public HomeCategorySearchAdapter(Context context, ArrayList<Datum> subDatumCategoryList) {
        this.context = context;
        this.subDatumCategoryList = subDatumCategoryList;

        this.filtersubDatumCategoryList = subDatumCategoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_search__sub_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.txtCategoryName.setText(filtersubDatumCategoryList.get(position).getSubCategory());


    }


    @Override
    public int getItemCount() {
        return filtersubDatumCategoryList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // The shown list changes only in publishResults, on the UI thread.
                ArrayList<Datum> shown;

                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {

                    shown = subDatumCategoryList;
                } else {
                    ArrayList<Datum> filteredList = new ArrayList<>();
                    for (Datum data : subDatumCategoryList) {

                        // Matching is a case-insensitive substring test because both sides are
                        // lower-cased first: query "pipe" keeps "Steel Pipes".
                        if (data.getSubCategory().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(data);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filtersubDatumCategoryList = (ArrayList<Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be an Activity for the casts below, and Datum must be
                    // Parcelable or Serializable for this putExtra overload to compile.
                    Intent i = new Intent();
                    i.putExtra("data", filtersubDatumCategoryList.get(getAdapterPosition()));
                    ((Activity) context).setResult(Activity.RESULT_OK, i);
                    ((Activity) context).finish();

                }
            });


        }
    }
}
