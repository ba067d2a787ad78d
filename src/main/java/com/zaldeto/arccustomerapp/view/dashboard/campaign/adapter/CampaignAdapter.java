/*
 * RecyclerView adapter that shows one campaign per row: a video, a GIF, a still image or no media,
 * plus an optional label. Tapping a row opens the campaign's deep link. Each video row gets its
 * own ExoPlayer, built during binding and released when the holder is rebound. Playback starts
 * when the row is attached to the window and pauses when it is detached. CampaignLinkClickListener
 * reads the shared context and campaigns list, so the list order must match adapter positions.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.campaign.CampaignDetail;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.CampaignViewHolder> {
    public Context context;
    /**
     * Stored by reference; edits to the caller's list appear once this adapter is notified.
     */
    public List<CampaignDetail> campaigns;

    public CampaignAdapter(Context c, List<CampaignDetail> campaigns) {
        this.context = c;
        this.campaigns = campaigns;
    }

    @NonNull
    @Override
    public CampaignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.campaign_details_list_raw, parent, false);
        return new CampaignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignViewHolder holder, final int position) {
        // Any exception during binding is logged, and the row keeps whatever its holder showed
        // before.
        try {
            CampaignDetail campaign = campaigns.get(position);
            // Holders are recycled, so a player left from an earlier row is released and detached
            // first. Otherwise the old player would stay alive while a new one replaces it.
            if (holder.videoView.getPlayer() != null) {
                holder.videoView.getPlayer().release();
                holder.videoView.setPlayer(null);
            }
            // Media order: a non-blank video URL wins, then a non-empty GIF, then a non-empty
            // image. Only the video URL is trimmed before the emptiness test.
            if (campaign.getVideoUrl() != null && !campaign.getVideoUrl().trim().equalsIgnoreCase("")) {
                AppUtils.hideViews(holder.image);
                AppUtils.showViews(holder.videoView);
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
                DefaultLoadControl loadControl = new DefaultLoadControl();
                // Player builder: track selector and load control may only be set before build
                ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
                builder.setTrackSelector(trackSelector);
                builder.setLoadControl(loadControl);
                ExoPlayer player = builder.build();
                holder.videoView.setPlayer(player);
                // Created paused; onViewAttachedToWindow turns playback on when the row appears.
                player.setPlayWhenReady(false);

                // "VideoPlayer" is the application name placed in the HTTP user-agent string.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "VideoPlayer"));
                ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
                // The trimmed URL is loaded as progressive media; the true argument resets the
                // player's position and state before prepare.
                player.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(campaign.getVideoUrl().trim()))), true);
                player.prepare();
            } else if (campaign.getCampaignGif() != null && !campaign.getCampaignGif().equalsIgnoreCase("")) {
                AppUtils.hideViews(holder.videoView);
                AppUtils.showViews(holder.image);
                AppUtils.loadProfileBitmap(context, holder.image, campaign.getCampaignGif());
            } else if (campaign.getCampaignImg() != null && !campaign.getCampaignImg().equalsIgnoreCase("")) {
                AppUtils.hideViews(holder.videoView);
                AppUtils.showViews(holder.image);
                AppUtils.loadImage(context, holder.image, campaign.getCampaignImg());
            } else {
                // Neither media view is shown when a campaign has no video, GIF or image.
                AppUtils.hideViews(holder.videoView, holder.image);
            }

            // The label is shown only when there is button text; otherwise it is hidden.
            if (campaign.getButtonText() != null && !campaign.getButtonText().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.messageText);
                holder.messageText.setText(campaign.getButtonText());
            } else {
                AppUtils.hideViews(holder.messageText);
            }

            // The tag carries the bind-time position, so the click listener can look up the
            // campaign.
            holder.container.setTag(Integer.valueOf(position));
            holder.container.setOnClickListener(new CampaignLinkClickListener(this));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CampaignViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // Only holders bound to a video have a player; the others return null and are skipped.
            ExoPlayer player = (ExoPlayer) holder.videoView.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CampaignViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            ExoPlayer player = (ExoPlayer) holder.videoView.getPlayer();
            if (player != null) {
                // Pauses without releasing, so the prepared media is kept if the row comes back;
                // the player is released only on the holder's next bind.
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
        }
    }

    public class CampaignViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public PlayerView videoView;
        public TextView messageText;

        public CampaignViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(R.id.container);
            image = (ImageView) v.findViewById(R.id.campaignImg);
            videoView = (PlayerView) v.findViewById(R.id.videoView);
            messageText = (TextView) v.findViewById(R.id.messageLbl);
            // Runs once per created holder, so the font is not applied again on each bind.
            AppUtils.setSemiBoldFont(context, messageText);
        }
    }
}
