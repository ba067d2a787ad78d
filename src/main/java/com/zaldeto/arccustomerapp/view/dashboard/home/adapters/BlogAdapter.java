/*
 * Feeds a RecyclerView of blog entries and picks one of three row layouts for the whole list from
 * a string resource: a borderless banner image, a grid image, or a horizontal card with optional
 * text and inline video. onCreateViewHolder and onBindViewHolder both switch on the same view type
 * numbers, so the two switches must stay in step. A horizontal card can hold an ExoPlayer that is
 * built while binding, released when the row is rebound, and started or paused by the attach and
 * detach hooks. Each bound row stores its position as the container tag. The click listener
 * classes read that tag back to find the entry in the shared blogs list and to reach the context
 * and tabListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

public class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Width of the enclosing view in pixels; zero turns off the row-width calculation in the
     * banner and horizontal binders.
     */
    public int parentWidth;
    public boolean autoSize;
    /**
     * Row width is computed only when this is false; the four-argument constructor always sets it
     * to true.
     */
    public boolean useFixedWidth;
    /**
     * Shared with the click listeners, which index it by the position saved in each container tag.
     */
    public List<BlogsDO> blogs;
    public Context context;
    /**
     * Receives tab-type clicks from the blog click listeners; only the six-argument constructor
     * sets it, so lists whose entries use tab types need that constructor.
     */
    public ResultCallback tabListener = null;


    /**
     * Always sets useFixedWidth to true and leaves tabListener null, so rows keep their layout
     * width.
     */
    public BlogAdapter(Context context, List<BlogsDO> blogs, boolean autoSize, int parentWidth) {
        this.blogs = blogs;
        this.context = context;
        this.autoSize = autoSize;
        this.parentWidth = parentWidth;
        this.useFixedWidth = true;
    }

    public BlogAdapter(Context context, List<BlogsDO> blogs, boolean autoSize, int parentWidth, boolean useFixedWidth, ResultCallback tabListener) {
        this.blogs = blogs;
        this.context = context;
        this.autoSize = autoSize;
        this.parentWidth = parentWidth;
        this.useFixedWidth = useFixedWidth;
        this.tabListener = tabListener;
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    @Override
    public int getItemViewType(int position) {
        String showDesign = context.getResources().getString(R.string.SHOW_ECOMMERCE_BOARDERLESS_BANNER);
        switch (showDesign) {
            case "1":
                return 2;
            case "2":
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own type, which matches the holder class made in
        // onCreateViewHolder; each binder catches its own exceptions, and this outer catch only
        // covers anything that escapes them.
        try {
            switch (holder.getItemViewType()) {
                case 2:
                    bindBoarderlessBanner(holder, position);
                    break;
                case 3:
                    bindGridItem(holder, position);
                    break;
                default:
                    bindHorizontalItem(holder, position);
            }
        } catch (Exception ignored) {
            ignored.getLocalizedMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type numbers must match getItemViewType; any value other than 2 or 3 inflates the
        // horizontal card layout.
        switch (viewType) {
            case 2:
                return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.boarderless_secondary_banner_lmages_list_raw, parent, false));
            case 3:
                return new ShowImageViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_screen_grid_view, parent, false));
            default:
                return new HorizontalItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_horizontal_rv_item, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only horizontal card holders carry a player; for banner and grid holders the cast throws
        // and the catch skips them.
        try {
            HorizontalItemViewHolder mHolder = (HorizontalItemViewHolder) holder;
            SimpleExoPlayer player = (SimpleExoPlayer) mHolder.videoView.getPlayer();
            if (player != null) {
                // Attach passes true and detach passes false to the same player.
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Pauses the row's video when it scrolls off screen; the player itself is kept until the
        // row is rebound.
        try {
            HorizontalItemViewHolder mHolder = (HorizontalItemViewHolder) holder;
            SimpleExoPlayer player = (SimpleExoPlayer) mHolder.videoView.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }


    }

    public class HorizontalItemViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public ImageView imageView;
        public TextView infoText, titleText, subtitleText;
        public LinearLayout textLayout;
        public PlayerView videoView;

        public HorizontalItemViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            imageView = v.findViewById(R.id.imageView);
            infoText = v.findViewById(R.id.txtInfo);
            titleText = v.findViewById(R.id.txtTitle);
            subtitleText = v.findViewById(R.id.txtSubtitle);
            textLayout = v.findViewById(R.id.txtLayout);
            videoView = v.findViewById(R.id.videoView);

            AppUtils.setRegularFont(context, infoText, subtitleText);
            AppUtils.setBoldFont(context, titleText);
        }
    }

    /**
     * Binds a borderless banner in this order: optional width, image visibility, image source,
     * then the click tag and listener. Any exception is logged and the remaining steps are
     * skipped.
     */
    public final void bindBoarderlessBanner(RecyclerView.ViewHolder holder, int position) {
        try {
            ImageViewHolder mHolder = (ImageViewHolder) holder;
            // setting up width for view
            if (autoSize && blogs.size() > 1 && parentWidth != 0 && !useFixedWidth) {
                // Takes about 88% of the parent using integer division. For example, parentWidth
                // 1080 gives 1080/100 = 10, 10*12 = 120, width 960, which is slightly more than an
                // exact 88% whenever the width isn't a multiple of 100.
                int width = parentWidth - ((parentWidth / 100) * 12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels: 8 left, 16 top, 8 right, 8 bottom.
                params.setMargins(8, 16, 8, 8);
                mHolder.container.setLayoutParams(params);
            }

            BlogsDO blog = blogs.get(position);


            try {
                // The image is shown if either the GIF or the image field is non-empty, and hidden
                // when both are null or empty; the inner catch keeps a failure here from stopping
                // the load below.
                if (blog.getBlogGif() != null || blog.getBlogImage() != null) {
                    if ((blog.getBlogGif() == null || blog.getBlogGif().equals("")) && (blog.getBlogImage() == null || blog.getBlogImage().equals(""))) {
                        AppUtils.hideViews(mHolder.imageView);
                    } else {
                        AppUtils.showViews(mHolder.imageView);
                    }
                } else {
                    AppUtils.hideViews(mHolder.imageView);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }

            // A non-empty GIF takes priority over the plain image; otherwise the image field is
            // passed on even when it is null or empty.
            if (blog.getBlogGif() != null && !blog.getBlogGif().equals("")) {
                AppUtils.loadResourceImage(context, mHolder.imageView, blog.getBlogGif());
            } else {
                AppUtils.loadImage(context, mHolder.imageView, blog.getBlogImage());
            }


            //click listener on container
            mHolder.container.setTag(position);
            // A new listener is made on each bind, and it reads the tag set just above to find the
            // entry.
            mHolder.container.setOnClickListener(new SecondaryBlogClickListener(this));

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a horizontal card. Holders are recycled, so it first hides every text view and the
     * video view and drops any player left from the earlier entry, then shows only what this entry
     * needs.
     */
    public final void bindHorizontalItem(RecyclerView.ViewHolder holder, int position) {
        try {
            HorizontalItemViewHolder mHolder = (HorizontalItemViewHolder) holder;
            // setting up width for view
            if (autoSize && blogs.size() > 1 && parentWidth != 0 && !useFixedWidth) {
                // Same 88% width rule as the banner rows.
                int width = parentWidth - ((parentWidth / 100) * 12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(8, 16, 8, 8);
                mHolder.container.setLayoutParams(params);

            }

            BlogsDO blog = blogs.get(position);

            AppUtils.hideViews(mHolder.textLayout, mHolder.titleText, mHolder.subtitleText, mHolder.infoText);
            AppUtils.hideViews(mHolder.textLayout);
            AppUtils.hideViews(mHolder.videoView);
            // Releases the old player before a new one may be built below, then clears the view's
            // player so the attach hook finds none unless this entry has a video.
            if (mHolder.videoView.getPlayer() != null) {
                ((SimpleExoPlayer) mHolder.videoView.getPlayer()).release();
                mHolder.videoView.setPlayer(null);
            }

            // The text block is shown only when subtitle, short description and title are all
            // non-empty. If any of them is null, equals throws here and the outer catch skips the
            // rest of the bind, including the click listener.
            if (!blog.getBlogSubTitle().equals("") && !blog.getBlogShortDescription().equals("") && !blog.getBlogTitle().equals("")) {
                AppUtils.showViews(mHolder.textLayout);
            }
            try {
                if (blog.getBlogGif() != null || blog.getBlogImage() != null) {
                    if ((blog.getBlogGif() == null || blog.getBlogGif().equals("")) && (blog.getBlogImage() == null || blog.getBlogImage().equals(""))) {
                        AppUtils.hideViews(mHolder.imageView);
                    } else {
                        AppUtils.showViews(mHolder.imageView);
                    }
                } else {
                    AppUtils.hideViews(mHolder.imageView);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }

            // A non-blank video URL takes over: the player is built and shown and no image is
            // loaded into imageView. Otherwise the GIF or image is loaded by the same rule as the
            // banner binder.
            if (blog.getVideoUrl() != null && !blog.getVideoUrl().trim().equalsIgnoreCase("")) {
                AppUtils.showViews(mHolder.videoView);

                // The track selector and load control use their defaults and go into the builder
                // below.
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
                DefaultLoadControl loadControl = new DefaultLoadControl();

                // build the player; each setting is only allowed before the builder is built
                SimpleExoPlayer player = new SimpleExoPlayer.Builder(context)
                        .setTrackSelector(trackSelector)
                        .setLoadControl(loadControl)
                        .build();

                mHolder.videoView.setPlayer(player);

                // Called right after setPlayer. The attach hook later passes true to this same
                // player.
                player.setPlayWhenReady(false);

                // Requests carry a user agent built from the app context and "VideoPlayer"; the
                // progressive source reads a single file URL with the default extractors.
                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(context, Util.getUserAgent(context, "VideoPlayer"));
                ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
                // The URL is trimmed before parsing, and passing true resets playback to the start
                // of the new source.
                player.setMediaSource(sourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(blog.getVideoUrl().trim()))), true);
                player.prepare();
            } else if (blog.getBlogGif() != null && !blog.getBlogGif().equals("")) {
                AppUtils.loadResourceImage(context, mHolder.imageView, blog.getBlogGif());
            } else {
                AppUtils.loadImage(context, mHolder.imageView, blog.getBlogImage());
            }


            // Text views are filled only when the block was made visible above, and each one is
            // shown only if its field is non-empty.
            if (mHolder.textLayout.getVisibility() == View.VISIBLE) {
                //set image info on views
                if (!blog.getBlogTitle().equals("")) {
                    mHolder.titleText.setText(blog.getBlogTitle());
                    AppUtils.showViews(mHolder.titleText);
                }
                if (!blog.getBlogSubTitle().equals("")) {
                    mHolder.subtitleText.setText(blog.getBlogSubTitle());
                    AppUtils.showViews(mHolder.subtitleText);
                }
                if (!blog.getBlogShortDescription().equals("")) {
                    mHolder.infoText.setText(blog.getBlogShortDescription());
                    AppUtils.showViews(mHolder.infoText);
                }
            }

            //click listener on container
            mHolder.container.setTag(position);
            mHolder.container.setOnClickListener(new BlogClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds a grid cell with no width adjustment. Image visibility and source follow the banner
     * binder's rules, and clicks go to GridBlogClickListener, whose set of tab types differs from
     * BlogClickListener's.
     */
    public final void bindGridItem(RecyclerView.ViewHolder holder, int position) {
        try {
            ShowImageViewHolder mHolder = (ShowImageViewHolder) holder;
            BlogsDO blog = blogs.get(position);


            try {
                if (blog.getBlogGif() != null || blog.getBlogImage() != null) {
                    if ((blog.getBlogGif() == null || blog.getBlogGif().equals("")) && (blog.getBlogImage() == null || blog.getBlogImage().equals(""))) {
                        AppUtils.hideViews(mHolder.showImage);
                    } else {
                        AppUtils.showViews(mHolder.showImage);
                    }
                } else {
                    AppUtils.hideViews(mHolder.showImage);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }


            if (blog.getBlogGif() != null && !blog.getBlogGif().equals("")) {
                AppUtils.loadResourceImage(context, mHolder.showImage, blog.getBlogGif());
            } else {
                AppUtils.loadImage(context, mHolder.showImage, blog.getBlogImage());
            }

            //click listener on container
            mHolder.container.setTag(position);
            mHolder.container.setOnClickListener(new GridBlogClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
