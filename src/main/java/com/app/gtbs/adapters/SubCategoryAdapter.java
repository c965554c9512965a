/*
 * Shows subcategories as rows with an upper-cased name and a round image, and sends a tap to one
 * of two screens. RecyclerView inflates the row and caches its views in ViewHolder, and
 * onBindViewHolder fills in the name and image. The ViewHolder's click listener picks the next
 * activity from the tapped item's subcategory name and passes the item and a come_from tag.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.LeadCategoryActivity;
import com.app.gtbs.activities.ListBuyerJobPostActivity;
import com.app.gtbs.modals.subCategory.Datum;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {


    public Context context;
    private List<Datum> datumList;

    public SubCategoryAdapter(Context context, List<Datum> datumList) {
        this.context = context;
        this.datumList = datumList;
    }

    @Override
    public SubCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                            int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.raw_maincategory, viewGroup, false);
        return new SubCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubCategoryAdapter.ViewHolder viewHolder, final int pos) {
        // A null subcategory shows as empty text instead of being upper-cased, so a missing name
        // does not stop the bind.
        viewHolder.txtCategoryName.setText(datumList.get(pos).getSubCategory() == null ? "" : datumList.get(pos).getSubCategory().toUpperCase());

        // A null or empty image URL loads the placeholder drawable directly. A URL that fails to
        // load falls back to the same placeholder through error().
        if (datumList.get(pos).getImagesurl () != null && !datumList.get(pos).getImagesurl ().equalsIgnoreCase ("")){
            Picasso.get ()
                    .load(datumList.get(pos).getImagesurl ())
                    .placeholder (R.drawable.logo_for_placeholder)
                    .error (R.drawable.logo_for_placeholder)
                    .into(viewHolder.imgCategory);
        }else {
            Picasso.get ()
                    .load(R.drawable.logo_for_placeholder)
                    .placeholder (R.drawable.logo_for_placeholder)
                    .error (R.drawable.logo_for_placeholder)
                    .into(viewHolder.imgCategory);

        }


    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryName;
        CircleImageView imgCategory;

        private ViewHolder(View view) {
            super(view);
            txtCategoryName = view.findViewById(R.id.txtCategoryName);
            imgCategory = view.findViewById(R.id.imgCategory);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // equalsIgnoreCase called on the constant is false for a null name, so a null
                    // subcategory goes to LeadCategoryActivity. Only "Search Employee" in any
                    // letter case, e.g. "search employee", opens the job post list with come_from
                    // "employee".
                    if ("Search Employee".equalsIgnoreCase (datumList.get(getAdapterPosition()).getSubCategory())) {
                        context.startActivity(new Intent(context, ListBuyerJobPostActivity.class).
                                putExtra("data", datumList.get(getAdapterPosition())).
                                putExtra("come_from", "employee"));
                    } else {
                        // Every other subcategory opens the lead categories screen with come_from
                        // "buyer_subscription", and the tapped Datum goes along as "data".
                        context.startActivity(new Intent(context, LeadCategoryActivity.class).
                                putExtra("data", datumList.get(getAdapterPosition())).
                                putExtra("come_from", "buyer_subscription"));
                    }


                }
            });
        }
    }
}
