/*
 * Shows sub-category names in a searchable list and hands the tapped one back to the calling
 * activity as its result. The adapter holds the full list given to the constructor and the list
 * currently shown, which starts as the same object and is replaced after each filter pass.
 * getFilter matches names case-insensitively off the UI thread, and publishResults swaps the shown
 * list and refreshes the rows. A row tap returns the shown Datum under "data" with RESULT_OK and
 * finishes the activity, so the context must be an Activity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.modals.subCategory.Datum;

import java.util.ArrayList;

public class CategorySearchAdapter extends RecyclerView.Adapter<CategorySearchAdapter.ViewHolder> implements Filterable {
    /**
     * Full, unfiltered list; filtering reads it but never modifies it.
     */
    ArrayList<Datum> subCategoryListArrayList;
    /**
     * List currently displayed; binding, the item count and row taps all index into it, so
     * positions refer to filtered rows.
     */
    ArrayList<Datum> filtersubCategoryListArrayList;
    Context context;
    public CategorySearchAdapter(Context context,ArrayList<Datum> subCategoryListArrayList){
        this.context = context;
        this.subCategoryListArrayList = subCategoryListArrayList;
        // Both fields point at the same list until the first filter result replaces this one.
        this.filtersubCategoryListArrayList = subCategoryListArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.city_raw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtSubCategoryName.setText(filtersubCategoryListArrayList.get(position).getSubCategory());
    }

    @Override
    public int getItemCount() {
        return filtersubCategoryListArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String Key = charSequence.toString();
                // The shown list changes only in publishResults, on the UI thread.
                ArrayList<Datum> shown;
                // An empty query shows the full list object itself, not a copy.
                if (Key.isEmpty()) {
                    shown = subCategoryListArrayList;
                } else {
                    ArrayList<Datum> lstFiltered = new ArrayList<>();
                    for (Datum row : subCategoryListArrayList) {
                        // Substring match that ignores case: the query "ele" keeps both
                        // "Electronics" and "Televisions".
                        if (row.getSubCategory().toLowerCase().contains(Key.toLowerCase())) {
                            lstFiltered.add(row);
                        }
                    }

                    shown = lstFiltered;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }




            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an
                // ArrayList<Datum> in values.
                filtersubCategoryListArrayList = (ArrayList<Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtSubCategoryName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSubCategoryName = itemView.findViewById(R.id.txtcityName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent has no target; it only carries data back to the activity that
                    // started this one for a result, and setResult comes before finish so the
                    // result is delivered.
                    Intent intent = new Intent();
                    // Reads the filtered list, so the result is the row the user saw, not the
                    // entry at the same index of the full list.
                    intent.putExtra("data", filtersubCategoryListArrayList.get(getAdapterPosition()));
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            });
        }
    }
}
