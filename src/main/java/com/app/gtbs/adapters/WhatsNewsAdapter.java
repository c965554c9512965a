/*
 * Binds news items into raw_whatsnew rows showing a title, an HTML-rendered description and an
 * image loaded by Picasso, falling back to a placeholder logo. Each row wires three taps. The row
 * opens SocialDetailActivity with the item when it has a link, the share text passes the item's
 * link to Utils.appShareLink, and the comment text opens CommentActivity with the item. All three
 * look up the item by getAdapterPosition at tap time, so they follow the holder's current binding.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.CommentActivity;
import com.app.gtbs.activities.SocialDetailActivity;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.whatsnewModal.Datum;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WhatsNewsAdapter extends RecyclerView.Adapter<WhatsNewsAdapter.ViewHolder> {
    public Context context;
    private List<Datum> datumList;

    public WhatsNewsAdapter(Context context,List<Datum> data) {
        this.context = context;
        this.datumList = data;
    }

    @NonNull
    @Override
    public WhatsNewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_whatsnew, parent, false);
        return new WhatsNewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WhatsNewsAdapter.ViewHolder holder, int position) {

        holder.txtTitle.setText(datumList.get(position).getTitle());
        holder.txtDescription.setText(Html.fromHtml(datumList.get(position).getDescriptions()));

        if (datumList.get(position).getImagesurl() !=null && !datumList.get(position).getImagesurl().equalsIgnoreCase("")) {
            // The same logo serves as placeholder while loading and as error image, so a failed
            // download looks like an item without a picture.
            Picasso.get().load(datumList.get(position).getImagesurl()).placeholder(R.drawable.logo_for_placeholder).error(R.drawable.logo_for_placeholder).into(holder.imgNews);
        }
        else{
            // Loading the logo through Picasso rather than setting it directly lets Picasso cancel
            // any request still pending for this recycled ImageView, so an earlier row's image
            // cannot arrive late and overwrite it.
            Picasso.get().load(R.drawable.logo_for_placeholder).placeholder(R.drawable.logo_for_placeholder).error(R.drawable.logo_for_placeholder).into(holder.imgNews);
        }

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle,txtDescription,txtShare,txtComment;
        RoundedImageView imgNews;
        CheckBox chkLike;
        private ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitleFood);
            txtDescription = itemView.findViewById(R.id.txtFoodPrice);
            imgNews = itemView.findViewById(R.id.imgFood);
            chkLike =itemView. findViewById(R.id.chkLike);
            txtShare = itemView.findViewById(R.id.txtShare);
            txtComment = itemView.findViewById(R.id.txtComment);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Items with a null or empty link do nothing on a row tap; no activity is
                    // started.
                    if (datumList.get(getAdapterPosition()).getLink() !=null && !datumList.get(getAdapterPosition()).getLink().equalsIgnoreCase(""))
                    {
                        Intent it=new Intent(context, SocialDetailActivity.class);
                        it.putExtra("data", datumList.get(getAdapterPosition()));
                        context.startActivity(it);
                    }
                }
            });

            txtShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike the row tap, the link is passed on without a null or empty check.
                    Utils.appShareLink(context,datumList.get(getAdapterPosition()).getLink());
                }
            });

            txtComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it=new Intent(context, CommentActivity.class);
                    // CommentActivity receives the full Datum under the key data, the same key
                    // SocialDetailActivity gets.
                    it.putExtra("data", datumList.get(getAdapterPosition()));
                    context.startActivity(it);
                }
            });
        }
    }
}
