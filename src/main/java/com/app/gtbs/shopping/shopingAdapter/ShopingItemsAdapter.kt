/*
 * Shows a list of Datum shop products as raw_shoping_item rows in a RecyclerView and opens
 * ShopItemDetailsActivity for a tapped row. onCreateViewHolder inflates a row, and ViewHolder
 * looks up its views once. onBindViewHolder then fills those views for each position, choosing a
 * priced layout or a request-a-quote layout from productBestPrice. Binding and the click handler
 * both read the same data list by index, so the rows and the list must stay in step.
 */
package com.app.gtbs.shopping.shopingAdapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.gtbs.R
import com.app.gtbs.activities.ShopItemDetailsActivity
import com.app.gtbs.assests.Utils
import com.app.gtbs.modals.shopModal.Datum

class ShopingItemsAdapter(var context: Context,var data: List<Datum>) : RecyclerView.Adapter<ShopingItemsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.raw_shoping_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.txtItemName.text = data[position].productName
        holder.txtBrandName.text = data[position].productBrand
      Log.d("TAG",data[position].productName+" "+data[position].productBestPrice)
        // A best price of "0", a single space or an empty string counts as no price. For example,
        // "499" shows "₹ 499" with the offer price and percentage, while "0" falls through to the
        // quote branch.
        if (!data[position].productBestPrice.equals("0") && !data[position].productBestPrice.equals(" ") && !data[position].productBestPrice.equals("")) {
            holder.txtItemRate.text = "\u20B9 " + data[position].productBestPrice
            holder.txtPercentageDiscount.text =data[position].productPercentageOff + "% Off"
            holder.txtDiscount.text = "\u20B9 " + data[position].productOfferPrice
            holder.txtpsize.text = " " +data[position].psize
            // Recycled holders may have these hidden by the quote branch
            holder.txtPercentageDiscount.visibility=View.VISIBLE
            holder.txtDiscount.visibility=View.VISIBLE
            holder.viewPro.visibility=View.VISIBLE
            holder.lytoff.visibility=View.VISIBLE
            holder.txtpsize.visibility=View.VISIBLE
        }else{
            holder.txtItemRate.gravity=4
            holder.txtItemRate.text = "Request a quote"
            // The discount, offer price, divider, offer layout and size are hidden so that only
            // the quote text remains in the row.
            holder.txtPercentageDiscount.visibility=View.GONE
            holder.txtDiscount.visibility=View.GONE
            holder.viewPro.visibility=View.GONE
            holder.lytoff.visibility=View.GONE
            holder.txtpsize.visibility=View.GONE
        }
        Log.i("Image:", " " + data[position].productImages1)
        // Image loading is handed to Utils.photoLoading with the product's first image field and
        // the row's ImageView.
        Utils.photoLoading(data[position].productImages1, holder.itemImg)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * It is declared inner so the click listener can reach the adapter's context and data.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtItemRate: TextView = itemView.findViewById(R.id.txtItemRate)
        var txtItemName: TextView = itemView.findViewById(R.id.txtItemName)
        var itemImg: ImageView = itemView.findViewById(R.id.itemImg)
        var wish: CheckBox = itemView.findViewById(R.id.wish)
        var txtDiscount: TextView = itemView.findViewById(R.id.txtDiscount)
        var txtBrandName: TextView = itemView.findViewById(R.id.txtBrandName)
        var txtPercentageDiscount: TextView = itemView.findViewById(R.id.txtPercentageDiscount)
        var viewPro:View=itemView.findViewById(R.id.viewPro)
        var lytoff:RelativeLayout=itemView.findViewById(R.id.lytoff)
        var txtpsize:TextView=itemView.findViewById(R.id.txtpsize)

        init {
            itemView.setOnClickListener {
                val intent = Intent(context, ShopItemDetailsActivity::class.java)
                // adapterPosition is read when the tap happens rather than captured at bind time,
                // so the extra matches the row's current item. Passing an object to putExtra
                // requires Datum to be Parcelable or Serializable.
                intent.putExtra("data", data[adapterPosition])
                context.startActivity(intent)
            }
        }
    }
}
