/*
 * Decides which row of the feed gets the single shared player, and moves the player there. Both a
 * scroll coming to rest and the first layout after setMediaObjects call playVideo. playVideo picks
 * a target row and returns early if that row already plays; otherwise it ends the previous
 * playback through resetVideoView. It attaches the player view only when the row is a
 * PlayerViewHolder whose item looks like a video. playingRow and playPosition record the current
 * playback and are cleared whenever the player view leaves its row. onPausePlayer and
 * releasePlayer are left for the host; after releasePlayer, the next playVideo builds a fresh
 * player.
 */
package com.app.gtbs.exoplayer.exoui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.gtbs.exoplayer.adapter.PlayerViewHolder;
import com.app.gtbs.modals.whatsnewModal.Datum;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A feed list that plays the video of the row that shows most on screen (or of the last row, when
 * the list is scrolled to its end). One ExoPlayer and one player view serve the whole list: when
 * scrolling stops, the player view moves into that row's mediaContainer and plays the row's
 * imagesurl, in a loop. Rows of pictures only show their picture.
 */
public class ExoPlayerRecyclerView extends RecyclerView {

    private static final String TAG = "ExoPlayerRecyclerView";

    private ArrayList<Datum> mediaObjects = new ArrayList<>();
    private ExoPlayer videoPlayer;
    private StyledPlayerView videoSurfaceView;
    /**
     * playingRow and playPosition are set together in playVideo and cleared together in
     * resetVideoView; NO_POSITION means nothing plays.
     */
    private View playingRow;
    private int playPosition = NO_POSITION;

    public ExoPlayerRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ExoPlayerRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExoPlayerRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling stops. A list that can no longer scroll down counts as
                // being at its end, so the last row plays even if an earlier row shows more of
                // itself.
                if (newState == SCROLL_STATE_IDLE) {
                    playVideo(!recyclerView.canScrollVertically(1));
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Without this, a row scrolled off and recycled would keep the player view and its
                // sound, and could be rebound to another item while still holding it.
                if (view == playingRow) {
                    resetVideoView();
                }
            }
        });
    }

    /**
     * The items the adapter shows, in the same order. Once the rows for them are laid out, the
     * video of the row on screen starts.
     */
    public void setMediaObjects(ArrayList<Datum> mediaObjects) {
        this.mediaObjects = mediaObjects;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this a one-time start, so later layouts such
                // as rebinds don't restart playback.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                playVideo(!canScrollVertically(1));
            }
        });
    }

    public void playVideo(boolean isEndOfList) {
        if (mediaObjects == null || mediaObjects.isEmpty() || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int targetPosition;
        if (isEndOfList) {
            targetPosition = mediaObjects.size() - 1;
        } else {
            targetPosition = mostVisiblePosition((LinearLayoutManager) getLayoutManager());
        }
        // mostVisiblePosition counts adapter rows, which need not match the size of mediaObjects;
        // an index beyond the list is ignored.
        if (targetPosition == NO_POSITION || targetPosition >= mediaObjects.size()) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(targetPosition);
        // If the same row still holds the player, it keeps playing instead of starting over. The
        // itemView check catches a position now bound to a different view.
        if (targetPosition == playPosition && holder != null && holder.itemView == playingRow) {
            return;
        }
        // The old video stops before the early returns below, so landing on a picture row or an
        // unbound position leaves nothing playing.
        resetVideoView();
        if (!(holder instanceof PlayerViewHolder) || ((PlayerViewHolder) holder).mediaContainer == null) {
            return;
        }
        Datum mediaObject = mediaObjects.get(targetPosition);
        if (!isVideo(mediaObject)) {
            return;
        }
        Log.i(TAG, "playVideo: " + targetPosition + " " + mediaObject.getImagesurl());
        // Builds only what is missing, so one player and one view are reused across rows.
        createPlayer();
        playPosition = targetPosition;
        playingRow = holder.itemView;
        ((PlayerViewHolder) holder).mediaContainer.addView(videoSurfaceView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The row's URL is the stream itself; REPEAT_MODE_ONE, set in createPlayer, loops it.
        videoPlayer.setMediaItem(MediaItem.fromUri(mediaObject.getImagesurl()));
        videoPlayer.prepare();
        videoPlayer.setPlayWhenReady(true);
    }

    public void onPausePlayer() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public void releasePlayer() {
        resetVideoView();
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        videoSurfaceView = null;
    }

    /**
     * Returns the laid-out row with the most pixels inside this list. A list 1000 high with one
     * row at -300..500 and the next at 500..1300 shows 500 of each and keeps the first, since only
     * a strictly larger height replaces the best. When nothing is laid out, first is NO_POSITION,
     * the loop never runs, and NO_POSITION is returned.
     */
    private int mostVisiblePosition(LinearLayoutManager layoutManager) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int best = first;
        int bestHeight = -1;
        for (int i = first; first != NO_POSITION && i <= last; i++) {
            View child = layoutManager.findViewByPosition(i);
            if (child == null) {
                continue;
            }
            // Each row is clipped to 0..getHeight(); a row at 900..1500 in a list 1000 high counts
            // as 100.
            int visibleHeight = Math.min(child.getBottom(), getHeight()) - Math.max(child.getTop(), 0);
            if (visibleHeight > bestHeight) {
                bestHeight = visibleHeight;
                best = i;
            }
        }
        return best;
    }

    /**
     * A non-empty URL counts as video when the activity type contains "video" in any case, as in
     * "Videos". Otherwise it counts only when the lowercased URL ends in one of the listed
     * extensions.
     */
    private boolean isVideo(Datum mediaObject) {
        String url = mediaObject.getImagesurl();
        if (url == null || url.isEmpty()) {
            return false;
        }
        if (mediaObject.getActivityType() != null && mediaObject.getActivityType().toLowerCase(Locale.US).contains("video")) {
            return true;
        }
        String path = url.toLowerCase(Locale.US);
        return path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".webm")
                || path.endsWith(".mkv") || path.endsWith(".mov") || path.endsWith(".m3u8");
    }

    private void createPlayer() {
        if (videoPlayer == null) {
            videoPlayer = new ExoPlayer.Builder(getContext()).build();
            videoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
        if (videoSurfaceView == null) {
            videoSurfaceView = new StyledPlayerView(getContext());
            // No playback controls. RESIZE_MODE_ZOOM fills the container, cropping the video
            // instead of leaving bars.
            videoSurfaceView.setUseController(false);
            videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            videoSurfaceView.setPlayer(videoPlayer);
        }
    }

    /**
     * Stops the video and takes the player view out of the row it was in.
     */
    private void resetVideoView() {
        if (videoPlayer != null) {
            // stop() keeps the player for the next row; only releasePlayer frees it.
            videoPlayer.stop();
        }
        // A view can have just one parent, so it must leave the old row before addView can put it
        // into another one.
        if (videoSurfaceView != null && videoSurfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoSurfaceView.getParent()).removeView(videoSurfaceView);
        }
        playingRow = null;
        playPosition = NO_POSITION;
    }
}
