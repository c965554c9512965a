/*
 * Fills the views of one feed row from a Datum. The description is rendered from HTML, the like
 * box is ticked from a text status, the two counts become labels, and the picture is loaded
 * through the Glide RequestManager the caller passes in.
 */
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

    public TextView txtTitle, txtDescription, txtShare, txtComment;
    public RoundedImageView imgNews;
    public CheckBox chkLike;
    /**
     * ExoPlayerRecyclerView looks for this slot before adding its player view, so a row whose
     * layout lacks it never plays.
     */
    public FrameLayout mediaContainer;

    public PlayerViewHolder(View itemView) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.txtTitleFood);
        txtDescription = itemView.findViewById(R.id.txtFoodPrice);
        imgNews = itemView.findViewById(R.id.imgFood);
        chkLike = itemView.findViewById(R.id.chkLike);
        txtShare = itemView.findViewById(R.id.txtShare);
        txtComment = itemView.findViewById(R.id.txtComment);
        mediaContainer = itemView.findViewById(R.id.mediaContainer);
    }

    /**
     * Overwrites the title, description, like box, counts and picture on each call, so a recycled
     * row shows nothing of its previous item. A null description becomes empty text, and a null
     * like status leaves the box unticked.
     */
    public void onBind(Datum mediaObject, RequestManager requestManager) {
        txtTitle.setText(mediaObject.getTitle());
        txtDescription.setText(mediaObject.getDescriptions() != null ? Html.fromHtml(mediaObject.getDescriptions()) : "");
        // Any letter case matches, so "true" and "TRUE" both tick the box.
        chkLike.setChecked(mediaObject.getLikesstatus() != null && mediaObject.getLikesstatus().equalsIgnoreCase("True"));
        // The like box carries its own label; a count of 12 reads "12 Likes".
        chkLike.setText(mediaObject.getTotalLike() + " Likes");
        txtComment.setText(mediaObject.getTotalComments() + " Comments");
        // The logo shows while the picture loads and stays in place when the load fails.
        requestManager.load(mediaObject.getImagesurl())
                .placeholder(R.drawable.logo_for_placeholder)
                .error(R.drawable.logo_for_placeholder)
                .into(imgNews);
    }
}
