/*
 * Shows shop brands as a list of names in the raw_brand_items layout. Tapping a row opens
 * BrandByCategoryActivity with that brand's name and id as the extras "brand" and "brandId". The
 * click handler is attached once per ViewHolder and finds its item by getAdapterPosition when
 * tapped.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.BrandByCategoryActivity;
import com.app.gtbs.modals.shopBrandModal.Datum;

import java.util.List;

public class BrandItemAdapter extends RecyclerView.Adapter<BrandItemAdapter.ViewHolder> {
  Context context;
  List<Datum> data;

  public BrandItemAdapter(Context context, List<Datum> data) {
    this.context = context;
    this.data = data;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_brand_items, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

      // Concatenating with "" turns any value into text, so a null brand name shows as "null".
      holder.textTitle.setText(""+data.get(position).getBrandName());

  }

  @Override
  public int getItemCount() {
    // Size of the caller's list, read on every layout pass; an empty list shows no rows.
    return data.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder
  {
    TextView textTitle;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      textTitle=itemView.findViewById(R.id.textTitle);

      // Uses the row's current adapter position rather than a bind-time index, so the brand opened
      // is the one the row shows when tapped.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent=new Intent(context, BrandByCategoryActivity.class);
          intent.putExtra("brand",data.get(getAdapterPosition()).getBrandName());
          intent.putExtra("brandId",data.get(getAdapterPosition()).getBrandId());
          context.startActivity(intent);
        }
      });

    }
  }
}
