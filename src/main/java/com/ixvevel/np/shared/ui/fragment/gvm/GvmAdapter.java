/*
 * Binds video feed items (GVMListItem) to rows of four kinds: a native video row, a YouTube row, a
 * scaled image row and a plain fallback row. getItemViewTypeInternal picks the view type,
 * createOtherViewHolder builds the matching holder, and bindOtherItem sends each holder to its
 * bind method. Every bind method runs bindHolder for the shared title, publisher, applaud and
 * share views. One click listener serves the share and play buttons. startPlayback stores the
 * playing holder in the ViewModelHolder, where GvmAutoPlayHelper and
 * GvmAnimationHelper.stopPlayback read it back. An applaud tap updates ApplaudManager and the
 * item's likes, then runs the animation in GvmAnimationHelper.
 */
package com.ixvevel.np.shared.ui.fragment.gvm;

import app.home2.HomeListAdapter;
import app.home2.PageBinder;
import app.home2.VideoActionListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;
import com.ixvevel.np.shared.widget.ManagerControlledDownloadImageView;
import com.sybezo.imageloader.imageview.TOIImageView;

import app.ui.ApplaudEntry;
import app.ui.VideoUrlSink;
import app.ui.ViewModelHolder;

import app.logging2.RemoteLogger;
import app.youtube.YoutubePlayerLog;

import app.feed.AppUtils;
import app.feed.ApplaudManager;
import app.feed.ImageHelper;
import app.feed.TextStyles;

import analytics.AnalyticsEvents;

import app.resources2.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.viewpool.ViewPool;
import app.recycler2.TypedItemAdapter;
import app.listing2.SelectableAdapter;

public class GvmAdapter<T extends GVMListItem> extends HomeListAdapter<T> implements SelectableAdapter {

    private final String sectionName;
    private final VideoActionListener autoPlayManager;
    private final VideoUrlSink youtubeCallback;
    /**
     * One listener instance goes on every share and play button. onActionClick tells the two apart
     * by view id and reads the tag that bindHolder set.
     */
    private final View.OnClickListener clickListener = this::onActionClick;
    /**
     * Receives the holder that starts playing. When it is null, startPlayback does nothing.
     */
    private final ViewModelHolder playbackListener;
    private final PageBinder youtubeHelper;

    public GvmAdapter(String sectionName, PublicationsManager.PubLang language
            , ViewPool viewPool, ViewModelHolder playbackListener,
                      PageBinder youtubeHelper, VideoActionListener autoPlayManager,
                      VideoUrlSink youtubeCallback) {
        // The video view type y2 is passed to the base adapter together with the language and the
        // view pool.
        super(ResourceIds.y2, language, viewPool);
        this.sectionName = sectionName;
        this.playbackListener = playbackListener;
        this.youtubeHelper = youtubeHelper;
        this.autoPlayManager = autoPlayManager;
        this.youtubeCallback = youtubeCallback;
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        // The checks run in order. An item with a caption becomes a YouTube row (B2) even if it is
        // also a special type. Special types become image rows (z2), and types 4 and 39 become
        // video rows (y2). Everything else falls back to the base adapter's type.
        GVMListItem item = getItemAt(position);
        if (item.hasCaption()) {
            return ResourceIds.B2;
        }
        if (item.isSpecialType()) {
            return ResourceIds.z2;
        }
        if (item.getType() == 4 || item.getType() == 39) {
            return ResourceIds.y2;
        }
        return super.getItemViewTypeInternal(position);
    }

    @Override
    protected int resolveViewType(int position, T item) {
        return super.resolveViewType(position, item);
    }

    @Override
    protected String getListName() {
        return "video";
    }

    public void bindHolder(final GvmItemHolder holder, final GVMListItem item) {
        // Nothing is bound when either argument is null. Every bind path passes through here.
        if (holder == null || item == null)
            return;
        setLanguageByItem(holder.titleView, item);
        setLanguageByItem(holder.subtitleView, item);
        setLanguageByItem(holder.applaudLabel, item);
        setLanguageByItem(holder.commentLabel, item);

        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getPublisher());
        // The label texts come from the translation set for the adapter's language id, not the
        // item's.
        TRANSLATIONS translationsById = ManagersHub.getInstance(holder.titleView.getContext()).getTranslationsById(language.languageId);
        holder.applaudLabel.setText(translationsById.getGvmApplaudText());
        holder.commentLabel.setText(translationsById.getStringComments());
        // The count is shown in short form, so 1500 likes reads "1.5 k".
        holder.applaudCountView.setText(formatCountOrZero(item.getLikes()));

        // The share button carries the item and the play button carries the holder. onActionClick
        // needs the item to share but the holder to start playback.
        holder.shareButton.setTag(item);
        holder.shareButton.setOnClickListener(clickListener);
        // The share button is shown only when section2 is non-empty, because shareItem sends
        // section2 as the description.
        holder.setApplaudVisible(!TextUtils.isEmpty(item.getSection2()));
        holder.applaudButton.setTag(item);
        // The lambda captures this holder and item. A later rebind of the row replaces it with the
        // new pair.
        holder.applaudButton.setOnClickListener(v -> onApplaudClick(holder, item, v));
        // Some layouts have no play button. Type 39 and type 4 get different icons, and other
        // types keep whatever icon the view already shows.
        if (holder.playButton != null) {
            holder.playButton.setTag(holder);
            holder.playButton.setOnClickListener(clickListener);
            if (item.getType() == 39)
                holder.playButton.setImageResource(DrawableIds.R);
            else if (item.getType() == 4)
                holder.playButton.setImageResource(DrawableIds.k0);
        }
        // The container can be either image view type, depending on the layout, and any other view
        // gets no thumbnail. Both show placeholder r0 until the image loads.
        final View videoContainer = holder.videoContainer;
        if (videoContainer instanceof TOIImageView) {
            ((TOIImageView) videoContainer).loadImage(ImageHelper.buildImageRequest(item.getImageData()).setResizable(true).setPlaceholderId(DrawableIds.r0).build());
        } else if (videoContainer instanceof ManagerControlledDownloadImageView) {
            ManagerControlledDownloadImageView imageView = ((ManagerControlledDownloadImageView) videoContainer);
            imageView.loadImage(item.getThumbnail(), getRequestManager().getImageCache(), language);
            imageView.setdefaultImage(DrawableIds.r0);
        }
    }

    /**
     * Video rows bind their player first and then the shared views. YouTube and image rows set
     * their own order in bindYoutubeItem and bindImageItem.
     */
    @Override
    public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder, int position, T item) {
        if (holder instanceof GVMVideoHolder) {
            final GVMVideoHolder videoHolder = (GVMVideoHolder) holder;
            videoHolder.bindVideoItem(videoHolder, item);
            bindHolder(videoHolder, item);
        } else if (holder instanceof GvmYoutubeHolder) {
            final GvmYoutubeHolder youtubeHolder = (GvmYoutubeHolder) holder;
            bindYoutubeItem(youtubeHolder, item, position);
        } else if (holder instanceof GvmImageHolder) {
            bindImageItem((GvmImageHolder) holder, item, position);
        }
    }

    /**
     * The share branch (id ha) reads an item from the tag, and the play branch (id Mf) reads a
     * holder.
     */
    private void onActionClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.ha) {
            ImageHelper.addHapticFeedback(v);
            GVMListItem item = (GVMListItem) v.getTag();
            final Context context = v.getContext();
            shareItem(context, item);
            AnalyticsEvents.trackFunnies(v.getContext(), null, "Share", item.getTitle().toString());
        } else if (id == ViewIds.Mf) {
            ImageHelper.addHapticFeedback(v);
            final Context context = v.getContext();
            // When AppUtils.shouldRefreshGeo() returns false, a play tap only shows the translated
            // cannot-play message and nothing starts.
            if (!AppUtils.shouldRefreshGeo()) {
                AppUtils.showToast(language.languageId, context, ManagersHub.getInstance(context).getTranslationsById(language.languageId).getLanguageNotAbleToPlayVideo());
                return;
            }
            Object tag = v.getTag();
            if (tag != null) {
                if (tag instanceof GVMVideoHolder) {
                    startPlayback((GVMVideoHolder) v.getTag());
                } else if (tag instanceof GvmYoutubeHolder) {
                    startPlayback(((GvmYoutubeHolder) v.getTag()));
                }
                // Analytics runs after playback has started. Any failure in it, including a tag
                // that is not a GvmItemHolder, is logged and swallowed so it cannot undo the play.
                // Type 39 items log the Gif event name.
                try {
                    final GVMListItem item = (GVMListItem) ((GvmItemHolder) v.getTag()).getBoundItem();
                    AnalyticsEvents.trackNamedEvent(v.getContext(), null, item.getType() == 39 ? "VideoContent-Portrait-FunniesGif" : "VideoContent-Portrait-Funnies-Play", "Play-" + item.resolvedPublisherId() + "-" + AppUtils.getSelectedLanguageNames(context), item.getPublisher() + "-" + item.getTitle().toString());
                } catch (Exception e) {
                    RemoteLogger.printException(e);
                }
            }
        }
    }

    /**
     * The link is the fixed string "a", the description is section2 and the section name is the
     * title. The hasAds flag comes from WhatsAppShareManager's only-WhatsApp setting.
     */
    private void shareItem(Context context, GVMListItem object) {
        CharSequence title = object.getTitle();
        boolean hasAds = WhatsAppShareManager.getInstance(context).isOnlyWhatsAppShare();
        ShareUtils.shareAfterReset(context, new FeedItemInfo.Builder()
                .setTitle(title).setLink("a").setDescription(object.getSection2()).setPubLang(language)
                .setHasAds(hasAds)
                .setSectionName(title.toString()), language);
    }

    private void onApplaudClick(GvmItemHolder holder, GVMListItem item, View v) {
        ImageHelper.addHapticFeedback(v);
        // Places the burst icon and the floating text over the button before animating. With x
        // 100, width 80 and density 1, the centre is 100 + 40 + 20 = 160. The 55-wide icon goes to
        // 132.5 and the 22-wide text goes to 149.
        float buttonCenter = (holder.applaudButton.getX()) + (holder.applaudButton.getWidth() / 2f)
                + AppUtils.dpToPixels(holder.applaudIcon.getContext(), 40) / 2f;
        holder.applaudIcon.setX(buttonCenter - (AppUtils.dpToPixels(holder.applaudIcon.getContext(), 55) / 2f));
        holder.applaudFloatText.setX(buttonCenter - (AppUtils.dpToPixels(holder.applaudIcon.getContext(), 22) / 2f));
        // Both views are made visible here. The float text is hidden again when its fade ends in
        // GvmAnimationHelper.
        holder.applaudIcon.setVisibility(View.VISIBLE);
        holder.applaudFloatText.setVisibility(View.VISIBLE);
        // Counts update before the animation starts, so the new number is already on screen while
        // it plays.
        recordApplaud(holder, item);
        GvmAnimationHelper.playApplaudAnimation(holder);
        AnalyticsEvents.trackFunnies(v.getContext(), null, "Applaud", AppUtils.getGvmMediaType(item) + "-" + item.getTitle().toString());
    }

    /**
     * Two counters grow by one here: the stored count for the UID (saved with getTypeKey()) and
     * the item's likes. Only likes is displayed.
     */
    private void recordApplaud(GvmItemHolder holder, GVMListItem item) {
        // The new entry overwrites the stored count for this UID. Because likes is changed on the
        // item itself, a later bindHolder for the same item also shows the new count.
        int currentCount = ApplaudManager.fromContext(holder.applaudIcon.getContext()).getApplaudCount(item.getUID());
        final String imageUrl = item.getTypeKey();
        ApplaudManager.fromContext(holder.applaudIcon.getContext()).putCount(item.getUID(), new ApplaudEntry(imageUrl, currentCount + 1));
        item.setLikes(item.getLikes() + 1);
        holder.applaudCountView.setText(formatCountOrZero(item.getLikes()));
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createOtherViewHolder(Context context, ViewGroup parent, int extraType, int viewType) {
        // The extraType values match those returned by getItemViewTypeInternal. Image and video
        // holders get the base adapter's view holder params, while the YouTube holder gets the URL
        // sink instead.
        if (extraType == ResourceIds.B2) {
            return new GvmYoutubeHolder(extraType, context, parent, this.youtubeCallback);
        } else if (extraType == ResourceIds.z2) {
            return new GvmImageHolder(extraType, context, parent, getViewHolderParams());
        } else if (extraType == ResourceIds.y2) {
            return new GVMVideoHolder(extraType, context, parent, getViewHolderParams());
        } else
            return new TypedItemAdapter.TypedViewHolder(extraType, context, parent);
    }

    private String formatCountOrZero(int count) {
        String formattedCount = formatCount(count);
        // An empty formatted string is shown as "0".
        return TextUtils.isEmpty(formattedCount) ? "0" : formattedCount;
    }

    /**
     * Below 1000 the plain number is returned. Otherwise exp is the power of 1000 under the count
     * and picks the suffix: 1500 gives exp 1 and "1.5 k", and 2300000 gives exp 2 and "2.3 M".
     * String.format uses the default locale, so the decimal mark can differ.
     */
    private static String formatCount(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    private void bindYoutubeItem(GvmYoutubeHolder youtubeHolder, GVMListItem item, int position) {
        // The shared views are bound first. autoPlayManager is then notified before the holder's
        // own bind runs.
        bindHolder(youtubeHolder, item);
        autoPlayManager.onAction();
        youtubeHolder.bind(youtubeHolder, item, position);
    }

    /**
     * autoPlayManager is notified before the new player starts. A YouTube holder gets its player
     * page bound into playerContainer with the item's URL and is stored as the UI state. A native
     * video holder starts playing and is stored as the view model. GvmAutoPlayHelper compares
     * against these stored holders so it does not restart the same row.
     */
    public void startPlayback(final GvmItemHolder holder) {
        if (playbackListener != null) {
            autoPlayManager.onAction();
            if (holder instanceof GvmYoutubeHolder) {
                final GvmYoutubeHolder youtubeHolder = (GvmYoutubeHolder) holder;
                RemoteLogger.debug(YoutubePlayerLog.logTag, "YOUTUBE HOLDER " + holder.getLayoutPosition());
                youtubeHelper.bindPage(youtubeHolder.playerContainer, ((GVMListItem) youtubeHolder.getBoundItem()).getYoutubeUrl(), -1, null);
                playbackListener.setUiState(youtubeHolder);
            } else if (holder instanceof GVMVideoHolder) {
                ((GVMVideoHolder) holder).playVideo();
                playbackListener.setViewModel((GVMVideoHolder) holder);
            }
        }
    }

    /**
     * Adapter position of the selected row, or -1 when none is selected.
     */
    private int selectedPosition = -1;

    @Override
    public void setSelectedIndex(int pos) {
        // The previous row is refreshed so it can drop its selected look. The new row is refreshed
        // only when a real position is given.
        int oldPos = selectedPosition;
        selectedPosition = pos;
        notifyItemChanged(oldPos);
        if (pos != -1) {
            notifyItemChanged(pos);
        }
    }

    private void bindImageItem(GvmImageHolder imageVideoHolder, GVMListItem item, int position) {
        bindHolder(imageVideoHolder, item);
        String lowResUrl = item.getCaptionFallbackUrl();

        // The height keeps the source aspect ratio at the fixed row width. An 800 by 600 image at
        // imageWidth 1000 gets 600 * 1000 / 800 = 750, computed in float and truncated to int.
        if (item.getWidth() != 0 && item.getHeight() != 0) {
            int height = (int) ((float) item.getHeight() * imageVideoHolder.imageWidth / item.getWidth());
            ViewGroup.LayoutParams layoutParams = imageVideoHolder.imageView.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = imageVideoHolder.imageWidth;
            imageVideoHolder.imageView.setLayoutParams(layoutParams);
            // The parent is asked to lay out again so the new size takes effect in the reused row.
            imageVideoHolder.imageView.getParent().requestLayout();
        } else {
            // Without a known size, the height wraps the loaded image.
            ViewGroup.LayoutParams layoutParams = imageVideoHolder.imageView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = imageVideoHolder.imageWidth;
            imageVideoHolder.imageView.setLayoutParams(layoutParams);
            imageVideoHolder.imageView.getParent().requestLayout();
        }
        // Loads the caption fallback URL through the Volley request queue from ApplaudManager. r0
        // is the default image shown when nothing is loaded.
        imageVideoHolder.imageView.setImageUrl(lowResUrl, ApplaudManager.fromContext(imageVideoHolder.imageView.getContext()).getRequestQueue());
        imageVideoHolder.imageView.setDefaultImageResId(DrawableIds.r0);
    }

    /**
     * Common holder for every GVM row type. Views are looked up once by id, so binding only sets
     * values.
     */
    public static class GvmItemHolder extends TypedItemAdapter.TypedViewHolder {
        public final ImageView applaudButton, playButton, applaudIcon;
        public final LanguageFontTextView applaudCountView, titleView, subtitleView, applaudLabel, commentLabel;
        public final View shareButton, videoContainer;
        public final TextView applaudFloatText;
        public final View extraView;

        public GvmItemHolder(int viewType, Context context, ViewGroup parent, ViewPool viewChacheEmptyLayout) {
            super(viewType, context, parent, viewChacheEmptyLayout);
            this.titleView = (LanguageFontTextView) findView(ViewIds.Ed);
            this.subtitleView = (LanguageFontTextView) findView(ViewIds.te);
            this.applaudLabel = (LanguageFontTextView) findView(ViewIds.Rc);
            this.commentLabel = (LanguageFontTextView) findView(ViewIds.Ne);
            this.applaudCountView = (LanguageFontTextView) findView(ViewIds.Sc);
            // The count view uses a fixed language setting from TextStyles. Unlike the other text
            // views, bindHolder never changes it per item.
            this.applaudCountView.setLanguage(TextStyles.getConstantOne());
            this.applaudButton = (ImageView) findView(ViewIds.U4);
            this.shareButton = findView(ViewIds.ha);
            this.videoContainer = findView(ViewIds.t4);
            // Null in layouts without a play button, which bindHolder checks for.
            this.playButton = (ImageView) findView(ViewIds.Mf);
            this.applaudIcon = (ImageView) findView(ViewIds.w);
            this.applaudFloatText = (TextView) findView(ViewIds.x);
            extraView = findView(ViewIds.M8);
        }

        /**
         * Shows the share button or removes it (GONE). bindHolder passes whether the item has a
         * section2.
         */
        protected void setApplaudVisible(boolean visible) {
            shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Row for image items. Its image view is sized in bindImageItem from imageWidth.
     */
    public static class GvmImageHolder extends GvmItemHolder {

        protected final int imageWidth;
        protected NetworkImageView imageView;

        public GvmImageHolder(int viewType, Context context, ViewGroup parent, ViewPool viewChacheEmptyLayout) {
            super(viewType, context, parent, viewChacheEmptyLayout);
            // Screen width minus one margin dimension on each side. A 1080 px screen with a 16 px
            // margin gives 1048.
            imageWidth = AppUtils.getScreenWidth(context) - (2 * context.getResources().getDimensionPixelSize(DimenIds.f));
            imageView = (NetworkImageView) findView(ViewIds.H7);
        }

    }
}
