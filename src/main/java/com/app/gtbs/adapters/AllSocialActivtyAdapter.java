/*
 * Feeds a news-and-activity feed into a RecyclerView. Each Datum becomes a row with a title, an
 * HTML description, comment and like counts, and either an image or an inline looping video,
 * depending on its activity type. Taps on a row, its share text, comment label and like box are
 * wired once per ViewHolder and find their item through getAdapterPosition when clicked. A like
 * toggle posts LIKE or UNLIKE through the Retrofit API, and the response callback updates that
 * item's status and count and rebinds the row. The user id sent with every like request is read
 * from preferences once, in the constructor.
 */
package com.app.gtbs.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.CommentActivity;
import com.app.gtbs.assests.PreferenceHelper;
import com.app.gtbs.assests.Utils;
import com.app.gtbs.fragments.NewsFragment;
import com.app.gtbs.modals.whatsnewModal.Datum;
import com.app.gtbs.network.RetrofitClient;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllSocialActivtyAdapter extends RecyclerView.Adapter<AllSocialActivtyAdapter.ViewHolder> {
    private static final String TAG = "AllSocialActivtyAdapter";
    public Context context;
    private List<Datum> datumList;
    private String userId;
    NewsFragment newsFragment;

    public AllSocialActivtyAdapter(Context context, List<Datum> datumList, NewsFragment newsFragment) {
        this.context = context;
        this.datumList = datumList;
        this.newsFragment = newsFragment;
        // Read once from the "user_id" preference, so this adapter instance keeps that value for
        // its whole life.
        userId = PreferenceHelper.getStringPreference(context, "user_id");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_all_scocialnews, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtTitle.setText(datumList.get(position).getTitle());
        // Descriptions hold HTML, which fromHtml turns into styled text. The comment label appends
        // " Comments" to the raw count, so 3 becomes "3 Comments".
        holder.txtDescription.setText(Html.fromHtml(datumList.get(position).getDescriptions()));
        holder.txtComment.setText(datumList.get(position).getTotalComments() + " Comments");
        // Any case of "true" counts as liked, which matches the "true"/"false" values that
        // postLikUnLike writes. Both branches show the same count text, e.g. "12 Likes", and
        // differ only in the checked state.
        if (datumList.get(position).getLikesstatus() != null && datumList.get(position).getLikesstatus().equalsIgnoreCase("True")) {
            holder.chkLike.setChecked(true);
            holder.chkLike.setText(datumList.get(position).getTotalLike() + " Likes");
        } else {
            holder.chkLike.setChecked(false);
            holder.chkLike.setText(datumList.get(position).getTotalLike() + " Likes");
        }

        // The activity type must be non-null. "News", in any case, shows the image view; every
        // other type shows the video area instead.
        if (datumList.get(position).getActivityType().equalsIgnoreCase("News")) {
            holder.rlayoutVideo.setVisibility(View.GONE);
            holder.imgNews.setVisibility(View.VISIBLE);

            // A missing or empty URL still loads the placeholder drawable, so the image view is
            // always given a new image on bind.
            if (datumList.get(position).getImagesurl() != null && !datumList.get(position).getImagesurl().equalsIgnoreCase("")) {
                Picasso.get().load(datumList.get(position).getImagesurl()).placeholder(R.drawable.logo_for_placeholder).error(R.drawable.logo_for_placeholder).into(holder.imgNews);
            } else {
                Picasso.get().load(R.drawable.logo_for_placeholder).placeholder(R.drawable.logo_for_placeholder).error(R.drawable.logo_for_placeholder).into(holder.imgNews);
            }

        } else {
            holder.rlayoutVideo.setVisibility(View.VISIBLE);
            holder.imgNews.setVisibility(View.GONE);

            if (datumList.get(position).getImagesurl() != null && !datumList.get(position).getImagesurl().equalsIgnoreCase("")) {
                // For non-news items the image URL field carries the video source.
                holder.newsVideo.setVideoPath(datumList.get(position).getImagesurl());


                // If the view is already playing it is paused; otherwise playback starts and the
                // listeners below are attached. Either way the progress spinner is shown.
                if (holder.newsVideo.isPlaying()) {
                    holder.videoloadProgress.setVisibility(View.VISIBLE);
                    holder.newsVideo.pause();
                } else {
                    holder.videoloadProgress.setVisibility(View.VISIBLE);

                    //start the video
                    holder.newsVideo.start();

                    // VideoView prepares the path asynchronously, so a listener attached right
                    // after start() is still in place when preparation finishes.
                    holder.newsVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // hide the progress once the video has a size, and play in a loop
                            mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                                @Override
                                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                                    holder.videoloadProgress.setVisibility(View.GONE);
                                }
                            });
                            mp.setLooping(true);
                        }
                    });
                    holder.newsVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // With setLooping(true) completion comes only after an error, from the
                            // VideoView's dialog; the VideoView owns the player and releases it.
                            holder.newsVideo.stopPlayback();
                        }
                    });

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    /**
     * Click handlers are set once here rather than in onBindViewHolder, so they look up the
     * current item with getAdapterPosition whenever they fire.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtDescription, txtShare, txtComment;
        RelativeLayout rlayoutVideo;
        RoundedImageView imgNews;
        CheckBox chkLike;
        VideoView newsVideo;
        ProgressBar videoloadProgress;

        private ViewHolder(View view) {
            super(view);

            rlayoutVideo = view.findViewById(R.id.rlayoutVideo);
            txtTitle = view.findViewById(R.id.txtTitleFood);
            txtDescription = view.findViewById(R.id.txtFoodPrice);
            imgNews = view.findViewById(R.id.imgFood);
            chkLike = view.findViewById(R.id.chkLike);
            txtShare = view.findViewById(R.id.txtShare);
            txtComment = view.findViewById(R.id.txtComment);
            newsVideo = view.findViewById(R.id.newsVideo);
            videoloadProgress = view.findViewById(R.id.videoloadProgress);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only news items with a non-empty image URL open the zoom dialog; taps on
                    // video rows do nothing.
                    if (datumList.get(getAdapterPosition()).getActivityType().equalsIgnoreCase("News")) {

                        if (datumList.get(getAdapterPosition()).getImagesurl() != null && !datumList.get(getAdapterPosition()).getImagesurl().equalsIgnoreCase("")) {
                            showImageDialog(context, datumList.get(getAdapterPosition()).getImagesurl());
                        }

                    }

                }
            });
            txtShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared text is the title, a space, the raw HTML description, a newline
                    // plus space, and the URL. For title T, description D and URL U it reads "T
                    // D\n U".
                    Utils.appShareLink(context, datumList.get(getAdapterPosition()).getTitle() + " " + datumList.get(getAdapterPosition()).getDescriptions() + "\n " + datumList.get(getAdapterPosition()).getImagesurl());

                }
            });
            txtComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    // Passes the whole Datum under the key "data"; putExtra only accepts it as a
                    // Serializable or Parcelable.
                    intent.putExtra("data", datumList.get((getAdapterPosition())));
                    context.startActivity(intent);
                }
            });
            chkLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CompoundButton toggles before it calls the click listener, so isChecked
                    // already holds the new state: checked sends LIKE and unchecked sends UNLIKE.
                    if (chkLike.isChecked()) {
                        postLikUnLike(getAdapterPosition(), datumList.get(getAdapterPosition()).getId(), "LIKE");

                    } else {
                        postLikUnLike(getAdapterPosition(), datumList.get(getAdapterPosition()).getId(), "UNLIKE");

                    }

                }
            });
        }
    }

    /**
     * pos is the adapter position at click time. The response later updates datumList at that same
     * index, so the list must keep its order while the call is in flight.
     */
    private void postLikUnLike(final int pos, String activityID, final String liketype) {


        // Enqueued asynchronously; on Android, Retrofit delivers the callbacks on the main thread,
        // so they may touch the adapter.
        Call<JsonObject> call = RetrofitClient.getInstance().getApi().getAddLike("YOUR_API_KEY", userId, activityID, liketype);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Retrofit calls onResponse for any HTTP status, so the local update below runs
                // whenever a response arrives, without reading its body.
                Log.i(TAG, "onResponse: " + response);

                Datum datum = datumList.get(pos);

                if (liketype.equalsIgnoreCase("LIKE"))
                    datum.setLikesstatus("true");
                else
                    datum.setLikesstatus("false");

                // The count is parsed as an int and moved by one: "4" becomes "5" on LIKE and "3"
                // on UNLIKE. A non-numeric count throws NumberFormatException.
                if (liketype.equalsIgnoreCase("LIKE"))
                    datum.setTotalLike(String.valueOf(Integer.parseInt(datum.getTotalLike()) + 1));
                else
                    datum.setTotalLike(String.valueOf(Integer.parseInt(datum.getTotalLike()) - 1));


                datumList.set(pos, datum);

                // The payload overload of onBindViewHolder is not overridden, so the datum passed
                // here still leads to a full rebind with the new status and count.
                notifyItemChanged(pos, datum);

            }

            // A failed call leaves the item's stored status and count as they were.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    /**
     * Opens a dialog with a transparent window background that shows the URL's image in a zoomable
     * ImageViewTouch; the cross icon dismisses it.
     */
    public static void showImageDialog(Context context, String imgUrl) {
        final Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_image_view_dialoge);


        ImageView imgCross = dialog.findViewById(R.id.imgCross);

        ImageViewTouch zoomImage = dialog.findViewById(R.id.mp3Image);
        Picasso.get().load(imgUrl).into(zoomImage);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }


}
