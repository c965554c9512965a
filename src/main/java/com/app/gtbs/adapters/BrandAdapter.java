/*
 * Lists a user's brands in the raw_brand layout, one row per Datum with the brand name and a
 * delete icon. Tapping the icon passes that brand's id straight to the hosting AddBrandActivity's
 * getBrandDelete, with no confirmation step in this adapter. The list is held by reference and is
 * not changed here.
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
import com.app.gtbs.activities.AddBrandActivity;
import com.app.gtbs.modals.brandModal.Datum;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
  Context context;
  List<Datum> data;

    public BrandAdapter(Context context, List<Datum> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_brand,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

      holder.brandName.setText(data.get(position).getBrandName());

      // The position captured at bind time picks the brand. context must be an AddBrandActivity,
      // or the cast throws ClassCastException on the first tap.
      holder.brandDelete.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              ((AddBrandActivity)context).getBrandDelete(data.get(position).getBrandId());

          }
      });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows nothing.
        return data.size();
    }

    /**
     * Holds the name text and delete icon that each bind fills and wires.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView brandName;
        ImageView brandDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            brandName=itemView.findViewById(R.id.txtBrandName);
            brandDelete=itemView.findViewById(R.id.brandDelete);



        }
    }
}
