/*
 * Binds a list of intro slides into RecyclerView items, each holding an image view and a video
 * player view, and shows one of the two per slide. A slide with a non-empty image link gets the
 * image. Any other slide gets a new ExoPlayer built for its video link, prepared but paused. A
 * holder keeps its player until that holder is bound again, when the player is released. Attaching
 * and detaching only pause playback, so none of this code starts a video playing.
 */
package com.zaldeto.arccustomerapp.view.signin.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.authentication.IntroSlidersDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.List;

public class IntroSliderAdapter extends RecyclerView.Adapter<IntroSliderAdapter.IntroSliderViewHolder> {

    public Context context;
    /**
     * Held by reference, not copied, and getItemCount reads its size on every call, so a change to
     * this list reaches the view only after the adapter is notified.
     */
    public List<IntroSlidersDO> slides;

    public IntroSliderAdapter(Context context, List<IntroSlidersDO> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    @Override
    public void onBindViewHolder(IntroSliderViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed. For example, a slide with no image
        // and a null video link fails at the trim after the player view is shown, which leaves
        // that view visible with a player that has no media.
        try {
            IntroSlidersDO slide = slides.get(position);

            // Both views start hidden so a recycled holder never keeps showing the previous
            // slide's view; the branch below reveals exactly one.
            AppUtils.hideViews(holder.imageView, holder.playerView);
            // Releases any player that an earlier video slide left on this recycled holder.
            if (holder.playerView.getPlayer() != null) {
                ((SimpleExoPlayer) holder.playerView.getPlayer()).release();
                holder.playerView.setPlayer(null);
            }
            // A null or empty image link marks the slide as a video. A link made only of spaces
            // still counts as an image, because trimming happens only when it is loaded.
            if (slide.getImageLink() != null && !slide.getImageLink().equals("")) {
                AppUtils.loadImage(context, holder.imageView, slide.getImageLink().trim());
                holder.playerView.setPlayer(null);
                AppUtils.showViews(holder.imageView);
            } else {
                // Video Playing
                AppUtils.showViews(holder.playerView);
                DefaultTrackSelector trackSelector;
                DefaultLoadControl renderersFactory;
                SimpleExoPlayer player;
                trackSelector = new DefaultTrackSelector(context);
                renderersFactory = new DefaultLoadControl();
                player = new SimpleExoPlayer.Builder(context)
                        .setTrackSelector(trackSelector)
                        .setLoadControl(renderersFactory)
                        .build();

                holder.playerView.setPlayer(player);
                // Paused from the start: prepare() below buffers the video, but nothing in this
                // adapter sets it playing.
                player.setPlayWhenReady(false);
                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(context, Util.getUserAgent(context, "VideoPlayer"));
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
                // The true flag resets the player's position, so each bind starts the video from
                // its beginning.
                player.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(slide.getVideoLink().trim()))), true);
                player.prepare();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public IntroSliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_in_slider_item, parent, false);
        return new IntroSliderViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(IntroSliderViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        try {
            SimpleExoPlayer player = (SimpleExoPlayer) holder.playerView.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewDetachedFromWindow(IntroSliderViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            SimpleExoPlayer player = (SimpleExoPlayer) holder.playerView.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {

        }
    }

    public class IntroSliderViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public PlayerView playerView;

        public IntroSliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            playerView = itemView.findViewById(R.id.videoView);
        }
    }
}
