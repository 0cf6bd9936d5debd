/*
 * Shows video list rows with a thumbnail, a title, an optional summary and a "now playing" badge
 * on the selected row, plus an optional highlight color. setSelectedIndex, from SelectableAdapter,
 * records the selected position and rebinds the old and new rows. onBindItem then fills each row,
 * choosing the badge by comparing its position with selectedPosition. applyLanguage sets the
 * title's font language from a numeric caption on the item or from pubLang.
 */
package app.home2;

import app.feed.AppUtils;
import app.feed.ImageHelper;
import app.listing2.SelectableAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ColorIds;
import app.resources2.ViewIds;
import app.viewpool.ViewPool;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.sybezo.imageloader.imageview.TOIImageView;

public class VideoListAdapter2 extends ItemListAdapter<VideoListItem> implements SelectableAdapter
{
    private final PublicationsManager.PubLang pubLang;
    private boolean highlightEnabled;
    /**
     * -1 means no row is selected, so no badge is shown; it only changes through setSelectedIndex.
     */
    private int selectedPosition = -1;
    protected final ViewPool viewConfig;

    public VideoListAdapter2(int kind, PublicationsManager.PubLang pubLang, ViewPool mViewFactory) {
        super(kind);
        this.pubLang = pubLang;
        this.viewConfig=mViewFactory;
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        return super.getItemViewTypeInternal(position);
    }

    @Override
    public void setSelectedIndex(int selectedPosition) {
        // The old row is notified so its badge is hidden on rebind; a new value of -1 clears the
        // selection without rebinding another row. Example: moving from 2 to 5 rebinds rows 2 and
        // 5.
        int previouslySelected = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(previouslySelected);
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context ctx, ViewGroup parent, int viewType, int flags) {
        return new VideoViewHolder(viewType, ctx, parent, viewConfig);
    }

    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, VideoListItem item) {
        super.onBindItem(holder, position, item);
        VideoViewHolder mHolder = (VideoViewHolder) holder;
        applyLanguage(mHolder.getTitle(), item);

        // Items of type 1 or 27 only get the font language and highlight; their title, image,
        // summary and badge are left as they were.
        if (item.getType() != 1 && item.getType() != 27) {
            mHolder.getTitle().setText(item.getTitle());
            ImageHelper.loadImage(mHolder.getThumbnail(), item.getImageData());

            // The summary view shows the item's detail URL text and is hidden when that text is
            // empty.
            setTextOrHide(mHolder.getSummary(), item.getDetailUrl());

            // A layout without the badge view skips this block; otherwise the translated
            // now-playing text shows only on the selected position.
            if(mHolder.getBadge() != null){
                if (position == selectedPosition) {
                    setTextOrHide(mHolder.getBadge(), ManagersHub.getInstance(mHolder.getBadge().getContext()).getTranslationsById(pubLang.languageId).getNowPlaying());
                }else {
                    mHolder.getBadge().setVisibility(View.GONE);
                }
            }
        }

        // When highlightEnabled is set, title and summary both take color o; otherwise the text
        // colors are not touched on bind.
        if(highlightEnabled){
            Context ctx = mHolder.getTitle().getContext();
            mHolder.getTitle().setTextColor(AppUtils.getColorCompat(ctx, ColorIds.o));
            if(mHolder.getSummary() != null) {
                mHolder.getSummary().setTextColor(AppUtils.getColorCompat(ctx, ColorIds.o));
            }
        }
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    protected void applyLanguage(LanguageFontTextView label, GenericListItem item) {
        if (label != null) {
            int langId = getLanguageId(item);
            label.setLanguage(langId);
        }
    }

    /**
     * A caption that is not a decimal integer makes parseInt throw NumberFormatException; a null
     * item or an empty caption uses pubLang.languageId.
     */
    private int getLanguageId(GenericListItem item) {
        if(item != null && !TextUtils.isEmpty(item.getCaption())){
            return Integer.parseInt(item.getCaption());
        }else {
            return pubLang.languageId;
        }
    }

    /**
     * Null views are ignored, so holders without a summary or badge view can share this path.
     */
    private void setTextOrHide(TextView v, CharSequence text){
        if(v != null){
            if(!TextUtils.isEmpty(text)) {
                v.setText(text);
                v.setVisibility(View.VISIBLE);
            }else {
                v.setVisibility(View.GONE);
            }
        }
    }


    public static class VideoViewHolder extends TypedItemAdapter.TypedViewHolder {

        private final TOIImageView thumbnail;
        private final LanguageFontTextView title;
        private final TextView badge;
        private final TextView summary;

        protected VideoViewHolder(int kind, Context ctx, ViewGroup parent, ViewPool viewLooper) {
            super(kind, ctx, parent,viewLooper);

            thumbnail = (TOIImageView) findView(ViewIds.t4);
            title = (LanguageFontTextView) findView(ViewIds.Sb);
            summary = (TextView) findView(ViewIds.Qf);
            // The badge is cast to LanguageFontTextView but held as a plain TextView, so the cast
            // fails if the layout has another view type under that id.
            badge = (LanguageFontTextView) findView(ViewIds.de);
            ImageHelper.setPlaceholderImage(thumbnail, 8);
        }

        TOIImageView getThumbnail() {
            return thumbnail;
        }

        TextView getBadge() {
            return badge;
        }

        LanguageFontTextView getTitle() {
            return title;
        }

        TextView getSummary() {
            return summary;
        }
    }
}
