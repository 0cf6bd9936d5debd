/*
 * Shows live TV channels and marks at most one row as selected. setSelectedIndex records the
 * selected position and asks for the old and new rows to be redrawn. onBindItem then fills each
 * row's name, now-playing text and image, and shows the localized now-playing badge only on the
 * row whose position equals the selection. indexOf turns a channel into the position that
 * setSelectedIndex takes.
 */
package app.listing2;

import app.image.ImageLoader;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.livetv.ChannelModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

/**
 * Live TV channels; the selected channel, the one now playing, carries the now-playing badge.
 */
public class ChannelAdapter extends ItemListAdapter<ChannelModel> implements SelectableAdapter {

    /**
     * Action 101 is a tap on a channel row.
     */
    public interface OnChannelClickListener {
        void onChannelClick(int action, ChannelModel model);
    }

    private final PublicationsManager.PubLang pubLang;
    /**
     * Row taps come back through the section's click listener, which the host sets up.
     */
    private final OnChannelClickListener listener;
    private final ViewPool viewPool;
    /**
     * -1 means no row is selected. The value is a list position, not a channel, so it does not
     * follow a channel whose position changes.
     */
    private int selectedPosition = -1;

    public ChannelAdapter(PublicationsManager.PubLang pubLang, OnChannelClickListener listener, ViewPool viewPool) {
        super(ResourceIds.m4);
        this.pubLang = pubLang;
        this.listener = listener;
        this.viewPool = viewPool;
    }

    public int indexOf(ChannelModel model) {
        // Returns -1 when there are no items yet or the channel isn't among them, and
        // setSelectedIndex treats -1 as clearing the selection.
        return getItems() == null ? -1 : getItems().indexOf(model);
    }

    @Override
    public void setSelectedIndex(int index) {
        // Both the old and the new row are refreshed so the badge moves: going from 2 to 5 rebinds
        // rows 2 and 5, and going to -1 rebinds only row 2.
        int previous = selectedPosition;
        selectedPosition = index;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int flags) {
        return new ChannelViewHolder(viewType, context, parent, viewPool);
    }

    @Override
    protected void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, ChannelModel item) {
        // The base binding runs first, and the channel fields are filled in on top of it.
        super.onBindItem(holder, position, item);
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        // Each view is checked for null before use, so a layout lacking one of them still binds.
        if (channelHolder.title != null) {
            channelHolder.title.setText(item.getChannelName());
            channelHolder.title.setLanguage(pubLang.languageId);
        }
        setTextOrHide(channelHolder.summary, item.getNowPlayingInfo());
        // The image loads only when the thumbnail is an ImageLoader and the URL is non-empty;
        // otherwise the thumbnail is left untouched.
        if (channelHolder.thumbnail instanceof ImageLoader && !TextUtils.isEmpty(item.getImageUrl())) {
            ((ImageLoader) channelHolder.thumbnail).setImageUrl(item.getImageUrl(), getRequestManager().getImageCache());
        }
        if (channelHolder.badge != null) {
            // The badge text comes from the translations for this publication language. If that
            // text is empty, the badge is hidden even on the selected row.
            if (position == selectedPosition) {
                setTextOrHide(channelHolder.badge, ManagersHub.getInstance(channelHolder.badge.getContext()).getTranslationsById(pubLang.languageId).getNowPlaying());
            } else {
                // Hiding the badge here clears one that an earlier bind of this holder may have
                // shown.
                channelHolder.badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null or empty text hides the view. Otherwise the text is set and the view is shown, so a row
     * hidden earlier becomes visible again.
     */
    private void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    static class ChannelViewHolder extends TypedItemAdapter.TypedViewHolder {
        private final View thumbnail;
        private final LanguageFontTextView title;
        private final TextView summary;
        private final TextView badge;

        ChannelViewHolder(int viewType, Context context, ViewGroup parent, ViewPool viewPool) {
            super(viewType, context, parent, viewPool);
            // Views are looked up once per holder. The title and the two text views are cast,
            // while the thumbnail stays a plain View until binding checks whether it is an
            // ImageLoader.
            thumbnail = findView(ViewIds.t4);
            title = (LanguageFontTextView) findView(ViewIds.Sb);
            summary = (TextView) findView(ViewIds.Qf);
            badge = (TextView) findView(ViewIds.de);
        }
    }
}
