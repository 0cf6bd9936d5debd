/*
 * Adapter for video listings built on HomeListAdapter. Items of type 4 map to the view type given
 * at construction, and all other types are resolved by the superclass. Video holders show a
 * headline, a thumbnail, the detail URL as summary, and a now-playing date line on the selected
 * row only. The selected row is tracked in selectedPosition and refreshed through
 * setSelectedIndex. The headline's language comes from the item's caption read as a number, or
 * from the publication language when the caption is empty. When nightMode is set, headline and
 * summary use the primary text colour.
 */
package app.videolist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.home2.HomeListAdapter;
import app.listing2.SelectableAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.feed.AppUtils;
import app.viewpool.ViewPool;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.ManagerControlledDownloadImageView;

public class VideoListAdapter<T extends GenericListItem> extends HomeListAdapter<T>
        implements SelectableAdapter {

    private final int videoViewType;

    /**
     * A value of -1 means no row is selected, which is the starting state.
     */
    private int selectedPosition;
    private PublicationsManager.PubLang pubLang;
    protected final ViewPool listener;

    private boolean nightMode;

    public VideoListAdapter(int videoViewType, PublicationsManager.PubLang pubLang, ViewPool listener) {
        super(videoViewType, pubLang, listener);
        this.pubLang = pubLang;
        this.listener = listener;
        this.videoViewType = videoViewType;
        this.selectedPosition = -1;
    }

    /**
     * Empty or null text hides the view with GONE so it takes no layout space; non-empty text also
     * sets VISIBLE, which undoes an earlier hide on a recycled holder.
     */
    private static void setTextOrHide(TextView textView, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The caption must parse as an integer language id, or Integer.parseInt throws
     * NumberFormatException; a null item or empty caption falls back to the publication's language
     * id.
     */
    private int getLanguageId(GenericListItem item) {
        if (item != null && !TextUtils.isEmpty(item.getCaption())) {
            return Integer.parseInt(item.getCaption());
        } else {
            return pubLang.languageId;
        }
    }

    @Override
    protected int resolveViewType(int position, T item) {
        // Only type 4 is remapped to videoViewType; every other type goes to the superclass.
        final int type = item.getType();
        switch (type) {
            case 4:
                return videoViewType;
        }
        return super.resolveViewType(position, item);
    }

    @Override
    protected String getListName() {
        return "video";
    }

    @Override
    public void bindOtherItem(TypedItemAdapter.TypedViewHolder holder, int position, GenericListItem item) {
        // Plain TypedViewHolders created for other view types get no binding here.
        if (!(holder instanceof VideoViewHolder)) {
            return;
        }
        VideoViewHolder vh = (VideoViewHolder) holder;
        setLanguageByItem(vh.headline, item);
        // Types 1 and 27 skip binding the headline text, thumbnail, summary and date line; the
        // language and night-mode colours still apply to them.
        if ((item.getType() != 1) && (item.getType() != 27)) {
                 vh.headline.setText(item.getTitle());
             // A null thumbnail shows the default drawable instead of starting an image load.
             if(item.getThumbnail() != null){
        vh.thumbnail.loadImage(item.getThumbnail(), getRequestManager().getImageCache(), pubLang);}
        else {vh.thumbnail.setdefaultImage(DrawableIds.defaultImage);
    }

        // This cast requires every item reaching this point, other than types 1 and 27, to be a
        // VideoListItem.
        setTextOrHide(vh.summary, ((VideoListItem) item).getDetailUrl());
        // Only the selected row shows the translated now-playing text in its date line; other rows
        // hide it.
        if (position == selectedPosition) {
            setTextOrHide(vh.dateLine, ManagersHub.getInstance(vh.dateLine.getContext())
                    .getTranslationsById(pubLang.languageId).getNowPlaying());
            // The date line is set visible even if setTextOrHide just hid it because the
            // translation was empty.
            vh.dateLine.setVisibility(View.VISIBLE);
        } else {
            vh.dateLine.setVisibility(View.GONE);
        }
        }

        // Only headline and summary are recoloured; the date line keeps its own colour.
        if (nightMode) {
            Context context = vh.headline.getContext();
            vh.headline.setTextColor(AppUtils.getColorCompat(context, ColorIds.textPrimary));
            vh.summary.setTextColor(AppUtils.getColorCompat(context, ColorIds.textPrimary));
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createOtherViewHolder(Context context, ViewGroup parent, int viewType, int layout) {
        // Only the two video view type ids get a VideoViewHolder; any other type gets a plain
        // TypedViewHolder, which bindOtherItem then skips.
        if (viewType != ResourceIds.viewTypeVideo && viewType != ResourceIds.viewTypeVideoAlt) {
            return new TypedItemAdapter.TypedViewHolder(viewType, context, parent);
        }

        return new VideoViewHolder(viewType, context, parent, listener);
    }

    /**
     * Both the old and the new row are refreshed so the now-playing line moves. Example: moving
     * from 2 to 5 refreshes rows 2 and 5, while passing -1 refreshes only the old row.
     */
    @Override
    public void setSelectedIndex(int position) {
        int oldPos;
        oldPos = selectedPosition;
        selectedPosition = position;

        notifyItemChanged(oldPos);

        if (position != -1) {
            notifyItemChanged(position);
        }
    }


    @Override
    protected void setLanguageByItem(LanguageFontTextView view, GenericListItem item) {
        // A null view is skipped, so holders without a headline view do not fail here.
        if (view != null) {
            view.setLanguage(getLanguageId(item));
        }
    }

    /**
     * Looks up its four child views once at construction so binding does not search the layout
     * again; the thumbnail is given a 0.6 height ratio.
     */
    public static class VideoViewHolder extends TypedItemAdapter.TypedViewHolder {

        private ManagerControlledDownloadImageView thumbnail;
        private LanguageFontTextView headline;
        private TextView summary;
        private TextView dateLine;
        protected VideoViewHolder(int viewType, Context context, ViewGroup parent, ViewPool listener) {
            super(viewType, context, parent, listener);

            ManagerControlledDownloadImageView thumbnail =
                    (ManagerControlledDownloadImageView) findView(ViewIds.thumbnail);
            thumbnail.setHeightRatio(0.6f);
            this.thumbnail = thumbnail;

            this.headline = (LanguageFontTextView) findView(ViewIds.headline);
            this.summary = (TextView) findView(ViewIds.summary);
            // The date line is cast to LanguageFontTextView although stored as a TextView, so the
            // layout's date line view must be of that type.
            this.dateLine = (LanguageFontTextView) findView(ViewIds.dateLine);
        }
    }

}
