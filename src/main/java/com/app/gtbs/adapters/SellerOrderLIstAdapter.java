/*
 * Lists a seller's orders, one row each with the product name, the total amount in rupees, the
 * order number and the quantity, and opens the order details screen with the tapped order.
 * RecyclerView inflates the row and caches its views in ViewHolder, and onBindViewHolder fills
 * them from products. The row click reads products at the row's current adapter position, so it
 * follows the list as it stands when tapped.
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
import com.app.gtbs.activities.SellerOrderDetailsActivity;
import com.app.gtbs.modals.sellerModal.Datum;

import java.util.List;

public class SellerOrderLIstAdapter extends RecyclerView.Adapter<SellerOrderLIstAdapter.ViewHolder> {

    List<Datum> products;
    Context context;

    public SellerOrderLIstAdapter(Context c, List<Datum> products) {
        context = c;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_seller_order_items, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtTitle.setText(products.get(position).getProductName());
        // Shows the order's total amount with the rupee sign, e.g. "₹ 1200", not a unit price.
        holder.itemPrice.setText("\u20B9 " + products.get(position).getTotalAmount());

        holder.txtOrderNumber.setText(products.get(position).getOrderNumber());
        // Quantity is labeled, e.g. "Qty: 3".
        holder.itemQty.setText("Qty: " + products.get(position).getQty());



    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;

        TextView itemPrice;
        /**
         * txtSubTitle and subitemPrice are looked up but never filled by onBindViewHolder, so they
         * show whatever the layout gives them.
         */
        TextView txtSubTitle;
        TextView subitemPrice;
        TextView txtOrderNumber;
        TextView itemQty;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);

            itemPrice = itemView.findViewById(R.id.itemPrice);

            txtSubTitle = itemView.findViewById(R.id.txtSubTitle);
            subitemPrice = itemView.findViewById(R.id.subitemPrice);
            // The order number goes into the view with the id txtRemove.
            txtOrderNumber = itemView.findViewById(R.id.txtRemove);
            itemQty = itemView.findViewById(R.id.itemQty);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, SellerOrderDetailsActivity.class).putExtra("data", products.get(getAdapterPosition())));
                }
            });

        }
    }
}
