/*
 * Binds each Datum to a raw_whatsnew row through PlayerViewHolder and wires the row's actions.
 * Tapping a row opens a zoomable image dialog, but only for "News" items with an image URL. The
 * like checkbox sends a like or unlike request and, once the server answers, updates the item's
 * status and count in place. The comment link opens CommentActivity with the item, and share sends
 * its text. The list is kept by reference, so changes made here are visible to whoever passed it
 * in.
 */
package com.app.gtbs.exoplayer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.CommentActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.modals.whatsnewModal.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MediaRecyclerAdapter";

    private Context context;
    private RequestManager requestManager;
    /**
     * Read once from preferences in the constructor and sent with every like or unlike request.
     */
    private String userId;

    private ArrayList<Datum> mediaObjects;

    public MediaRecyclerAdapter(Context context, ArrayList<Datum> mediaObjects, RequestManager requestManager) {
        this.context = context;
        this.mediaObjects = mediaObjects;
        this.requestManager = requestManager;
        this.userId = PreferenceHelper.getStringPreference(context, "user_id");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlayerViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_whatsnew, viewGroup, false)
        );
    }

    /**
     * Display is delegated to the holder's onBind; each listener below captures the position the
     * row had at bind time.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((PlayerViewHolder) viewHolder).onBind(mediaObjects.get(position), requestManager);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Case-insensitive type check plus a null-and-empty URL check; for example, a
                // "news" item whose URL is "" does nothing on tap.
                if (mediaObjects.get(position).getActivityType().equalsIgnoreCase("News") && mediaObjects.get(position).getImagesurl() != null && !mediaObjects.get(position).getImagesurl().equalsIgnoreCase("")) {
                    showImageDialog(context, mediaObjects.get(position).getImagesurl());
                }
            }
        });

        ((PlayerViewHolder) viewHolder).chkLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so checked here means the
                // user has just liked the post.
                if (((PlayerViewHolder) viewHolder).chkLike.isChecked()) {
                    postLikUnLike(position, mediaObjects.get(position).getId(), "LIKE");
                } else {
                    postLikUnLike(position, mediaObjects.get(position).getId(), "UNLIKE");
                }
            }
        });

        ((PlayerViewHolder) viewHolder).txtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentActivity.class);
                // The whole Datum is sent as an extra, which requires it to be Serializable or
                // Parcelable.
                intent.putExtra("data", mediaObjects.get(position));
                context.startActivity(intent);
            }
        });

        ((PlayerViewHolder) viewHolder).txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shared text is the title, a space, the description, a newline and space, then
                // the image URL.
                Utils.appShareLink(context, mediaObjects.get(position).getTitle() + " " + mediaObjects.get(position).getDescriptions() + "\n " + mediaObjects.get(position).getImagesurl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaObjects.size();
    }

    /**
     * onResponse also fires for non-2xx answers, so the local state changes whenever any HTTP
     * reply arrives. Example: totalLike "5" with LIKE becomes "6" and likesstatus "true"; with
     * UNLIKE it becomes "4" and "false".
     */
    private void postLikUnLike(int pos, String postId, String liketype) {
        RetrofitClient.getInstance().getApi().getAddLike("GTBS57101INDIA", userId, postId, liketype).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.i(TAG, "onResponse: "+response);
                Datum mediaObject = mediaObjects.get(pos);
                mediaObject.setLikesstatus(liketype.equalsIgnoreCase("LIKE") ? "true" : "false");

                if (liketype.equalsIgnoreCase("LIKE")) {
                    mediaObject.setTotalLike(String.valueOf(Integer.parseInt(mediaObject.getTotalLike()) + 1));
                } else {
                    mediaObject.setTotalLike(String.valueOf(Integer.parseInt(mediaObject.getTotalLike()) - 1));
                }


                // Writes the same object back into its slot, keeping the list and the item in
                // step.
                mediaObjects.set(pos,mediaObject);
                // The payload goes to the default payload-taking onBindViewHolder, which calls the
                // two-argument version, so the whole row is rebound with the new count.
                notifyItemChanged(pos, mediaObject);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Opens a transparent-background dialog with a zoomable ImageViewTouch, loads the URL into it
     * with Picasso, and closes when the cross image is tapped.
     */
    public static void showImageDialog(Context context, String url) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_image_view_dialoge);

        ImageView closeImage = dialog.findViewById(R.id.imgCross);
        ImageViewTouch zoomImage = dialog.findViewById(R.id.mp3Image);
        Picasso.get().load(url).into(zoomImage);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
