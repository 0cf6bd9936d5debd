/*
 * Starts playback of the row that is mostly on screen each time the list stops scrolling.
 * playVisibleVideo walks the visible children from the top and skips those cut off at the top. For
 * a native or YouTube row, it stops current playback through the VideoActionListener and starts
 * the new row through the GvmAdapter that owns it. The shared ViewModelHolder tells it which
 * holder is already playing, so that row is not restarted. It also records the chosen item and
 * reports its position to the ProgressListener, while onVisibilityChanged sets the sound flag and
 * pauses or resumes the stored video holder.
 */
package com.ixvevel.np.shared.ui.fragment.gvm;

import app.home2.VideoActionListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.recycler2.RequestRecyclerAdapter;

import app.video.detail.ProgressListener;

import app.ui.ViewModelHolder;

import app.feed.AppUtils;

import app.attribution.CrashReporter;

import analytics.AnalyticsEvents;

public class GvmAutoPlayHelper extends RecyclerView.OnScrollListener {
    private GVMListItem currentItem;
    /**
     * Receives the layout position of each row that auto-play starts.
     */
    private ProgressListener listener;
    private PublicationsManager.PubLang pubLang;
    private VideoActionListener videoManager;
    private ViewModelHolder playerHolderManager;
    /**
     * Set by onVisibilityChanged. When true, each auto-play start also shows the auto-play prompt.
     */
    private boolean playWithSound;

    public GvmAutoPlayHelper(PublicationsManager.PubLang pubLang, ProgressListener listener
            , ViewModelHolder playerHolderManager, VideoActionListener videoManager) {
        this.pubLang = pubLang;
        this.listener = listener;
        this.playerHolderManager = playerHolderManager;
        this.videoManager = videoManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers a pass, so nothing starts while the list is still moving.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVisibleVideo(recyclerView, 0);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    /**
     * startFrom is a child index, not an adapter position. The search recurses one child at a
     * time.
     */
    private void playVisibleVideo(RecyclerView recyclerView, int startFrom) {
        try {
            if (startFrom >= recyclerView.getChildCount()) return;
            View child = recyclerView.getChildAt(startFrom);
            if (child == null) return;
            // A child is skipped when more than a quarter of it is above the list top. With height
            // 400 and top -120, 300 > 280, so the next child is tried.
            if (((child.getHeight() * 3) / 4) > child.getHeight() + child.getTop()) {
                playVisibleVideo(recyclerView, startFrom + 1);
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            // The first child that is not a GVM row ends the search.
            if (!(holder instanceof GvmAdapter.GvmItemHolder)) return;
            // Stops when less than a quarter of the child is visible above the list bottom. With
            // height 400, list height 1000 and top 900, 1300 >= 1300 holds.
            if ((child.getTop() + child.getHeight()) >= (((child.getHeight() * 3) / 4) + recyclerView.getHeight())) {
                return;
            }
            GVMListItem item = null;
            try {
                item = (GVMListItem) ((GvmAdapter.GvmItemHolder) holder).getBoundItem();
                // currentItem is updated for every chosen GVM row, image rows included.
                currentItem = item;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (item != null && holder instanceof GVMVideoHolder) {
                try {
                    GVMVideoHolder videoHolder = (GVMVideoHolder) holder;
                    final GVMVideoHolder videoHolder1 = playerHolderManager.getViewModel();
                    // This holder is already playing, so it is left running.
                    if (videoHolder1 == videoHolder) return;
                    stopAutoPlay();
                    if (videoHolder1 != videoHolder && canAutoPlay(recyclerView, item)) {
                        // The list adapter can hold several sub-adapters. obtainRef finds the one
                        // that owns this position, and only a GvmAdapter can start the row.
                        RequestRecyclerAdapter adapter = ((RequestRecyclerAdapter) recyclerView.getAdapter()).obtainRef(holder.getAdapterPosition()).adapter;
                        if (adapter instanceof GvmAdapter)
                            ((GvmAdapter) adapter).startPlayback(videoHolder);
                        // The include-restricted flag allows one auto-play while the setting is
                        // off. It is cleared once used.
                        if (item.isIncludeRestricted()) item.setIncludeRestricted(false);
                        trackAutoPlay(recyclerView.getContext(), (GvmAdapter.GvmItemHolder) holder, item);
                        if (listener != null) listener.onProgressChanged(holder.getLayoutPosition());
                        if (playWithSound) {
                            AppUtils.showVideoAutoPlayPrompt((FragmentActivity) recyclerView.getContext(), pubLang);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (item != null && holder instanceof GvmYoutubeHolder) {
                try {
                    GvmYoutubeHolder youtubeHolder = (GvmYoutubeHolder) holder;
                    final GvmYoutubeHolder youtubeHolder1 = playerHolderManager.getUiState();
                    if (youtubeHolder1 == youtubeHolder) return;
                    stopAutoPlay();
                    if (youtubeHolder1 != youtubeHolder && canAutoPlay(recyclerView, item)) {
                        RequestRecyclerAdapter adapter = ((RequestRecyclerAdapter) recyclerView.getAdapter()).obtainRef(holder.getAdapterPosition()).adapter;
                        if (adapter instanceof GvmAdapter)
                            ((GvmAdapter) adapter).startPlayback(youtubeHolder);
                        if (item.isIncludeRestricted()) item.setIncludeRestricted(false);
                        trackAutoPlay(recyclerView.getContext(), (GvmAdapter.GvmItemHolder) holder, item);
                        if (listener != null) listener.onProgressChanged(holder.getLayoutPosition());
                        if (playWithSound) {
                            AppUtils.showVideoAutoPlayPrompt((FragmentActivity) recyclerView.getContext(), pubLang);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (item != null && holder instanceof GvmAdapter.GvmImageHolder) {
                // An image row at the focus point stops whatever was playing.
                stopAutoPlay();
            }
        } catch (Exception e) {
            // Any failure in the pass is reported, and the scroll listener keeps working.
            CrashReporter.getInstance(recyclerView.getContext()).logError("autoPlayVideo", "autoPlayVideo exception", e);
        }
    }

    private void stopAutoPlay() {
        videoManager.onAction();
    }

    private boolean canAutoPlay(RecyclerView recyclerView, GVMListItem item) {
        // Auto-play is allowed when the global setting is on, for every type 39 item, or for an
        // item flagged include-restricted.
        return AppUtils.isAutoPlayGvmEnabled(recyclerView.getContext()) || item.getType() == 39 || item.isIncludeRestricted();
    }


    private void trackAutoPlay(Context context, GvmAdapter.GvmItemHolder holder, GVMListItem item) {
        // Empty publisher ids are logged as <NotAvailable>.
        AnalyticsEvents.trackNamedEvent(context, null, item.getType() == 39 ? "VideoContent-Portrait-FunniesGif" : "VideoContent-Portrait-FunniesAutoplay",
                "Play-" + (TextUtils.isEmpty(item.resolvedPublisherId()) ? "<NotAvailable>" : item.resolvedPublisherId()) + "-" + AppUtils.getSelectedLanguageNames(holder.titleView.getContext())
                , item.getPublisher() + "-" + item.getTitle().toString());
    }

    public GVMListItem getCurrentItem() {
        return currentItem;
    }


    public void onVisibilityChanged(Context context, boolean playWithSound) {
        this.playWithSound = playWithSound;
        // Only the native video holder is paused or resumed. Nothing changes when auto-play is
        // disabled or no holder is stored.
        if (playerHolderManager != null && AppUtils.isAutoPlayGvmEnabled(context)) {
            GVMVideoHolder videoHolder = playerHolderManager.getViewModel();
            playerHolderManager.getUiState();
            if (videoHolder != null) {
                if (!this.playWithSound) {
                    videoHolder.pause();
                } else {
                    videoHolder.playVideo();
                }
            }
        }

    }
}
