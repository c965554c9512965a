/*
 * Shows each cart entry as a RecyclerView row and turns taps on its minus, plus and remove
 * controls into calls on the hosting CartActivity. onBindViewHolder fills a row from the Datum at
 * its position and attaches listeners that read that same list entry when clicked, so the products
 * list is shared by binding and the click handlers. The adapter never changes quantities itself:
 * the activity's getUpdateCartItems and removeCartItem do that work, so the context passed in must
 * be a CartActivity or the casts in the listeners throw ClassCastException.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.CartActivity;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.cartItemsModal.Datum;

import java.util.List;

public class CartItemsAdapter extends RecyclerView.Adapter<CartItemsAdapter.ViewHolder> {
    /**
     * Must be a CartActivity instance, since every row listener casts it to that class.
     */
    Context context;
    /**
     * Backing list for getItemCount and every click handler; entries are looked up by index, so
     * positions must match what the RecyclerView was last told.
     */
    List<Datum> products;
    public CartItemsAdapter(Context context, List<Datum> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public CartItemsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.raw_cart_items, parent, false);
        return new CartItemsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartItemsAdapter.ViewHolder holder, int position) {
        holder.txtTitle.setText(products.get(position).getProductName());
        // Price text is the rupee sign, a space and the offer price string as the model returns
        // it, e.g. an offer price of "499" shows as "₹ 499".
        holder.itemPrice.setText("\u20B9 " + products.get(position).getProductOfferPrice());
        holder.subitemPrice.setText("\u20B9 " + products.get(position).getProductDileverycharges());
        // Prefixing an empty string turns the quantity into text for setText; the same String is
        // parsed as an int in the minus handler.
        holder.itemQty.setText(""+products.get(position).getTotalqty());
        holder.itemDiscountPrice.setText("% " + products.get(position).getProductOfferPrice());
        // Image loading is handed to Utils.photoLoading with the product's first image.
        Utils.photoLoading(products.get(position).getProductImages1(),holder.itemImg);

        // The handler keeps the position from this bind and reads products at that index when
        // tapped.
        holder.imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive quantity sends a "Remove" request, so at "0" the tap does
                // nothing; a quantity that is not an integer string makes parseInt throw
                // NumberFormatException.
                if(Integer.parseInt(products.get(position).getTotalqty()) > 0){
                    // The update call needs a seller id; a null or empty one shows a toast instead
                    // of calling the activity.
                    if(products.get(position).getSellerId() != null && !products.get(position).getSellerId().equalsIgnoreCase("")){
                        ((CartActivity)context).getUpdateCartItems(products.get(position).getProductId()
                                ,"Remove", products.get(position).getSellerId());
                    }else{
                        Toast.makeText(context, "Product id missing!", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        holder.imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding has no quantity check: any tap with a non-empty seller id sends an "ADD"
                // request, with the action string passed exactly as written.
                if(products.get(position).getSellerId() != null && !products.get(position).getSellerId().equalsIgnoreCase("")){
                    ((CartActivity)context).getUpdateCartItems(products.get(position).getProductId(),
                            "ADD",products.get(position).getSellerId());
                }else{
                    Toast.makeText(context, "Product id missing!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Removal sends only the product id, with no seller id or quantity check.
        holder.txtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CartActivity)context).removeCartItem(products.get(position).getProductId());
            }
        });
    }



    @Override
    public int getItemCount() {
        // Row count follows the list size directly; an empty list shows no rows.
        return products.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtTitle;
        TextView txtSubTitle;
        TextView itemPrice;
        TextView subitemPrice;
        TextView txtRemove;
        TextView itemQty;
        TextView itemDiscountPrice;
        ImageView imgMinus,itemImg;
        ImageView imgPlus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgMinus = itemView.findViewById(R.id.imgMinus);
            imgPlus = itemView.findViewById(R.id.imgPlus);
            itemPrice = itemView.findViewById(R.id.itemPrice);
            txtSubTitle = itemView.findViewById(R.id.txtSubTitle);
            subitemPrice = itemView.findViewById(R.id.subitemPrice);
            txtRemove = itemView.findViewById(R.id.txtRemove);
            itemQty = itemView.findViewById(R.id.itemQty);
            itemImg = itemView.findViewById(R.id.itemImg);
            itemDiscountPrice = itemView.findViewById(R.id.itemDiscountPrice);
            // A tap on the row itself does nothing; only the minus, plus and remove controls act.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
