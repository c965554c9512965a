/*
 * Lists the user's orders with number, total, formatted date, quantity and status, and opens
 * OrderDetailsActivity for the tapped order. Every value is read from the Datum at the bound
 * position. The tap passes that Datum under "data", looked up again with getAdapterPosition at tap
 * time.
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
import com.app.gtbs.activities.OrderDetailsActivity;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.orderListModal.Datum;

import java.util.List;

public class MyOrderLIstAdapter extends RecyclerView.Adapter<MyOrderLIstAdapter.ViewHolder> {

    Context context;
    List<Datum> products;
    public MyOrderLIstAdapter(Context context, List<Datum> products) {
        this.context=context;
        this.products=products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_order_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        holder.txtTitle.setText(products.get(position).getOrderNumber());
        // The total is prefixed with the Indian rupee sign and a space, so an amount "250" shows
        // as "₹ 250". The amount is printed as returned, without number formatting.
        holder.itemPrice.setText("\u20b9 "+products.get(position).getTotalAmount());
        // The order date, formatted by Utils.
        holder.txtOrderDate.setText(Utils.getDateAnotherString(products.get(position).getOrderdate()));
        // Quantity gets a "Qty: " label, so 3 becomes "Qty: 3".
        holder.itemQty.setText("Qty: "+products.get(position).getQty());
        holder.status.setText(products.get(position).getOrderStatus());


    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle,itemPrice,txtSubTitle,subitemPrice,txtOrderDate,itemQty,status;
        public ViewHolder(View itemView) {
            super(itemView);

            txtTitle=itemView.findViewById(R.id.txtTitle);
            itemPrice=itemView.findViewById(R.id.itemPrice);
            txtSubTitle=itemView.findViewById(R.id.txtSubTitle);
            subitemPrice=itemView.findViewById(R.id.subitemPrice);
            // The order date is shown in the view with id txtRemove.
            txtOrderDate=itemView.findViewById(R.id.txtRemove);
            itemQty=itemView.findViewById(R.id.itemQty);
            status=itemView.findViewById(R.id.status);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,OrderDetailsActivity.class);
                    // Datum must be Parcelable or Serializable for this putExtra overload to
                    // compile.
                    intent.putExtra("data", products.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }
    }
}
