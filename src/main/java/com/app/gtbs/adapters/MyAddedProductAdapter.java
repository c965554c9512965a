/*
 * Lists the user's added products by name, each with a delete icon, and passes both actions back
 * to the hosting MyAddedProductActivity. Delete sends the product id to getDeleteAddedProducts,
 * and a row tap sends the whole Datum to updateProduct. The context must be that activity, or the
 * casts throw ClassCastException.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.MyAddedProductActivity;
import com.app.gtbs.modals.shopModal.Datum;

import java.util.List;

public class MyAddedProductAdapter   extends RecyclerView.Adapter<MyAddedProductAdapter.ViewHolder>{

    Context context;
    List<Datum> data;
    public MyAddedProductAdapter(Context context, List<Datum> data) {
        this.context=context;
        this.data=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_myproduct, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.productName.setText(data.get(position).getProductName());

        // This listener is set on every bind and uses the position captured at that bind, while
        // the row listener below reads getAdapterPosition at tap time.
        holder.productDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyAddedProductActivity)context).getDeleteAddedProducts(data.get(position).getProductId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView productName;
        ImageView productDelete;
        public ViewHolder(View itemView) {


            super(itemView);
            // The product name and delete icon use the ids txtBrandName and brandDelete from the
            // raw_myproduct layout.
            productName=itemView.findViewById(R.id.txtBrandName);
            productDelete=itemView.findViewById(R.id.brandDelete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MyAddedProductActivity)context).updateProduct(data.get(getAdapterPosition()));
                }
            });
        }
    }
}
