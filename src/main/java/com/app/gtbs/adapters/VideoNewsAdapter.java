/*
 * Shows news items as rows with a title, an HTML-rendered description and an inline VideoView that
 * plays the item's getImagesurl address. onBindViewHolder points the recycled row's VideoView at
 * the new address and starts it. A prepared listener then turns on looping and, once the player
 * reports the video size, starts playback again and hides the loading spinner. Tapping a row opens
 * SocialDetailActivity with the whole Datum when the item has a link, and ExoRecyclerActivity
 * otherwise. Each listener reads the list and holder state at the moment it fires, not at bind
 * time.
 */
package com.app.gtbs.adapters;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.R;
import com.app.gtbs.activities.SocialDetailActivity;
import com.app.gtbs.exoplayer.ExoRecyclerActivity;
import com.app.gtbs.modals.whatsnewModal.Datum;

import java.util.List;

public class VideoNewsAdapter extends RecyclerView.Adapter<VideoNewsAdapter.ViewHolder> {
    public Context context;
    private List<Datum> datumList;

    public VideoNewsAdapter(Context context,List<Datum> data) {
        this.context = context;
        this.datumList = data;
    }

    @NonNull
    @Override
    public VideoNewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_whatsnew_video, parent, false);
        return new VideoNewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoNewsAdapter.ViewHolder holder, int position) {

        holder.txtTitle.setText(datumList.get(position).getTitle());
        // Html.fromHtml turns the description's markup into styled text; this one-argument form is
        // the older overload.
        holder.txtDescription.setText(Html.fromHtml(datumList.get(position).getDescriptions()));

        // A null or empty URL stops whatever video a recycled row was playing before.
        if (datumList.get(position).getImagesurl() !=null && !datumList.get(position).getImagesurl().equalsIgnoreCase("")) {

            // setVideoPath replaces whatever source the recycled row held, so each bind loads the
            // current item's video.
            holder.newsVideo.setVideoPath(datumList.get(position).getImagesurl());

            if (holder.newsVideo.isPlaying()) {
                // The spinner is shown in both branches; only the size-changed callback or the
                // no-video branch hides it again.
                holder.videoloadProgress .setVisibility(View.VISIBLE);
                holder.newsVideo.resume();
            }
            else {
                holder.videoloadProgress .setVisibility(View.VISIBLE);
                holder.newsVideo.start();
                // loop the video once it is prepared
                holder.newsVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override

                    public void onPrepared(MediaPlayer mp) {
                        // The size callback is where the video's dimensions become known, so it
                        // serves as the signal that frames are ready to show.
                        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                            @Override
                            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {

                                holder.newsVideo.start();
                                holder.videoloadProgress .setVisibility(View.GONE);


                            }
                        });

                        // Looping stops the completion callback from firing on a video that plays.
                        mp.setLooping(true);

                    }
                });

                /**
                 * end of video listener
                 */
                holder.newsVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The VideoView owns the player (after an error, its dialog calls this):
                        // it releases the player itself.
                        holder.newsVideo.stopPlayback();
                    }
                });
            }


        } else {
            holder.newsVideo.stopPlayback();
            holder.videoloadProgress.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle,txtDescription;
        VideoView newsVideo;
        ProgressBar videoloadProgress;

        private ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitleFood);
            txtDescription = itemView.findViewById(R.id.txtFoodPrice);
            newsVideo=itemView.findViewById(R.id.newsVideo);
            videoloadProgress=itemView.findViewById(R.id.videoloadProgress);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition is read at tap time, so the tap resolves to whatever item
                    // the holder is bound to now rather than the one it was created for.
                    if (datumList.get(getAdapterPosition()).getLink() !=null && !datumList.get(getAdapterPosition()).getLink().equalsIgnoreCase(""))
                    {
                        // The Datum itself goes into the extra under the key data, which requires
                        // it to be Serializable or Parcelable.
                        context.startActivity(new Intent(context, SocialDetailActivity.class).putExtra("data", datumList.get(getAdapterPosition())));
                    }
                    else
                        context.startActivity(new Intent(context, ExoRecyclerActivity.class));
                }
            });
        }
    }
}
