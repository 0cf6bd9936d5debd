/*
 * Drives a single-row adapter: every setter except setCallbacks stores its value and calls
 * refreshWhenReady, getDataCount turns the stored state into a count of zero or one, and
 * bindItemView copies the state onto the row's views. The holder finds its three views once, so
 * each bind only sets the texts, the icon and the listener.
 */
package app.video.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

/**
 * The now-playing row above the video list: the playing item's title, its status label and a
 * play/pause state icon whose taps go to the callbacks. The row shows once a title is set, on an
 * auto-playing screen or on the first page of a detail pager.
 */
public class AdapterGroup extends EmptyStateAdapter {

    /**
     * Set on the icon only in bindItemView, so a listener changed after the row is bound reaches
     * the icon at the next bind; setCallbacks itself calls no refresh.
     */
    private View.OnClickListener callbacks;
    private boolean autoPlay;
    private boolean firstPageOnly;
    private String title;
    private String statusLabel;
    private int stateIcon;

    public AdapterGroup(int layoutRes) {
        super(layoutRes);
    }

    public void setCallbacks(View.OnClickListener callbacks) {
        this.callbacks = callbacks;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        refreshWhenReady();
    }

    public void setFirstPageOnly(boolean firstPageOnly) {
        this.firstPageOnly = firstPageOnly;
        refreshWhenReady();
    }

    public void setTitle(String title, String statusLabel) {
        this.title = title;
        this.statusLabel = statusLabel;
        refreshWhenReady();
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
        refreshWhenReady();
    }

    /**
     * Takes the drawable of the play/pause icon.
     */
    public void setState(int stateIcon) {
        this.stateIcon = stateIcon;
        refreshWhenReady();
    }

    @Override
    protected int getDataCount() {
        // Example: title "News" with autoPlay false and firstPageOnly true gives 1; an empty or
        // null title gives 0 whatever the flags.
        return !TextUtils.isEmpty(title) && (autoPlay || firstPageOnly) ? 1 : 0;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int n) {
        super.bindItemView(holder, n);
        // The cast holds because createViewHolder returns a NowPlayingHolder for every variant and
        // view type.
        NowPlayingHolder rowHolder = (NowPlayingHolder) holder;
        rowHolder.titleView.setText(title);
        rowHolder.statusView.setText(statusLabel);
        // Zero means no icon was set; the image view then keeps whatever it showed before.
        if (stateIcon != 0) {
            rowHolder.stateView.setImageResource(stateIcon);
        }
        rowHolder.stateView.setOnClickListener(callbacks);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int variant, int viewType) {
        return new NowPlayingHolder(variant, context, viewGroup);
    }

    private static class NowPlayingHolder extends TypedItemAdapter.TypedViewHolder {

        private final TextView titleView;
        private final TextView statusView;
        private final ImageView stateView;

        NowPlayingHolder(int variant, Context context, ViewGroup parent) {
            super(variant, context, parent);
            titleView = (TextView) findView(ViewIds.TITLE_TEXT);
            statusView = (TextView) findView(ViewIds.SUBTITLE_TEXT);
            stateView = (ImageView) findView(ViewIds.R5);
        }
    }
}
