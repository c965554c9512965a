package com.app.gtbs.exoplayer.adapter;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.modals.whatsnewModal.Datum;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * One feed row of raw_whatsnew: title, description, like box with the count, comments count, and
 * the picture (for a video, a frame of it) in mediaContainer, where ExoPlayerRecyclerView puts its
 * player while the row's video plays.
 */
public class PlayerViewHolder extends RecyclerView.ViewHolder {

    public TextView txtTitleFood, txtFoodPrice, txtShare, txtComment;
    public RoundedImageView imgFood;
    public CheckBox chkLike;
    public FrameLayout mediaContainer;

    public PlayerViewHolder(View itemView) {
        super(itemView);
        txtTitleFood = itemView.findViewById(R.id.txtTitleFood);
        txtFoodPrice = itemView.findViewById(R.id.txtFoodPrice);
        imgFood = itemView.findViewById(R.id.imgFood);
        chkLike = itemView.findViewById(R.id.chkLike);
        txtShare = itemView.findViewById(R.id.txtShare);
        txtComment = itemView.findViewById(R.id.txtComment);
        mediaContainer = itemView.findViewById(R.id.mediaContainer);
    }

    public void onBind(Datum mediaObject, RequestManager requestManager) {
        txtTitleFood.setText(mediaObject.getTitle());
        txtFoodPrice.setText(mediaObject.getDescriptions() != null ? Html.fromHtml(mediaObject.getDescriptions()) : "");
        chkLike.setChecked(mediaObject.getLikesstatus() != null && mediaObject.getLikesstatus().equalsIgnoreCase("True"));
        chkLike.setText(mediaObject.getTotalLike() + " Likes");
        txtComment.setText(mediaObject.getTotalComments() + " Comments");
        requestManager.load(mediaObject.getImagesurl())
                .placeholder(R.drawable.logo_for_placeholder)
                .error(R.drawable.logo_for_placeholder)
                .into(imgFood);
    }
}
