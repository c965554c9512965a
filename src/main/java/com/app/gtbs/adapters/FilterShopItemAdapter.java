package com.app.gtbs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.listener.GetAllProductByCatListener;
import com.app.gtbs.modals.shopCatModal.Datum;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FilterShopItemAdapter extends RecyclerView.Adapter<FilterShopItemAdapter.ViewHolder> {

    Context context;
    List<Datum> data;
    /**
     * onCreateViewHolder, onBindViewHolder and the ViewHolder constructor all branch on this
     * value. Changing it after rows exist would pair layouts with the wrong view fields.
     */
    int layoutId = 0;
    GetAllProductByCatListener getAllProductByCatListener;


    public FilterShopItemAdapter(Context context, List<Datum> datumList, int id, GetAllProductByCatListener getAllProductByCatListener) {
        this.context = context;
        this.data = datumList;
        this.layoutId = id;
        this.getAllProductByCatListener = getAllProductByCatListener;
    }

    @NonNull
    @Override
    public FilterShopItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (layoutId == 0)
            view = inflater.inflate(R.layout.raw_filter_item, parent, false);
        else view = inflater.inflate(R.layout.raw_choose_category, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterShopItemAdapter.ViewHolder holder, final int position) {
        if (layoutId == 0) {
            holder.categoryName.setText(data.get(position).getCatName());
            // The checkbox is set from the model on every bind, so a recycled checkbox shows its
            // new row's selection rather than the old one's.
            holder.chkFilter.setChecked(data.get(position).getSelected());
            holder.chkFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the clicked state to the model. Without this, the tick would be lost
                    // when the row scrolls off and is rebound.
                    data.get(position).setSelected(holder.chkFilter.isChecked());
                }
            });
        } else {
            holder.txtCategoryName.setText(data.get(position).getCatName());
            // A null image URL skips loading. A URL that fails to load shows
            // R.drawable.placeholder instead.
            if (data.get(position).getCat_img() != null) {
                Picasso.get().load(data.get(position).getCat_img()).error(R.drawable.placeholder).into(holder.imgCategory);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        CheckBox chkFilter;
        TextView txtCategoryName;
        CircleImageView imgCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the views of the active layout are looked up, so the other pair of fields stays
            // null.
            if (layoutId == 0) {
                categoryName = itemView.findViewById(R.id.txtBrandName);
                chkFilter = itemView.findViewById(R.id.chkFilter);
            } else {
                txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
                imgCategory = itemView.findViewById(R.id.imgCategory);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the category name, not an id, read at click time via
                    // getAdapterPosition.
                    getAllProductByCatListener.getProductByCategory(data.get(getAdapterPosition()).getCatName());

                }
            });
        }
    }
}
