/*
 * Adds a heading row with a title and an optional subtitle that spans the given number of grid
 * columns. Both strings can be set in the constructor or replaced later through the setters. Each
 * setter asks the list to refresh so that bound rows pick up the new strings. Binding writes the
 * title every time, and it hides the subtitle view whenever the subtitle is null or empty.
 */
package app.city;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

public class TitleSubtitleItem extends EmptyStateAdapter {

    private String title;
    private String subtitle;

    public TitleSubtitleItem(String title, String subtitle, int spanCount) {
        super(ResourceIds.TITLE_SUBTITLE_ITEM);
        this.title = title;
        this.subtitle = subtitle;
        // The span count decides how many grid columns this row covers when the list uses a grid
        // layout.
        setSpanCount(spanCount);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int n) {
        super.bindItemView(holder, n);
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        // An empty title clears the view so it does not keep text from an earlier bind.
        if (!TextUtils.isEmpty(title)) {
            titleHolder.titleView.setText(title);
        } else {
            titleHolder.titleView.setText("");
        }
        // The subtitle is shown only when it is non-empty, and a later bind with an empty subtitle
        // hides it again.
        if (!TextUtils.isEmpty(subtitle)) {
            titleHolder.subtitleView.setText(subtitle);
            titleHolder.subtitleView.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the subtitle from the layout, so the title row does not keep blank
            // space below it; the old text stays set but is not visible.
            titleHolder.subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup viewGroup, int variant, int viewType) {
        return new TitleViewHolder(variant, context, viewGroup);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        // A refresh is needed because the stored string only reaches the views on the next bind.
        refreshWhenReady();
    }

    public void setTitle(String text) {
        this.title = text;
        refreshWhenReady();
    }


    /**
     * Caches both text views once at creation so that each bind only sets text and visibility.
     */
    public class TitleViewHolder extends TypedItemAdapter.TypedViewHolder {

        private LanguageFontTextView titleView;
        private LanguageFontTextView subtitleView;

        public TitleViewHolder(int variant, Context context, ViewGroup parent) {
            super(variant, context, parent);
            titleView = (LanguageFontTextView) findView(ViewIds.TITLE_TEXT);
            subtitleView = (LanguageFontTextView) findView(ViewIds.SUBTITLE_TEXT);
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int direction) {
            // Zero insets remove the default item spacing in every direction for this header row.
            outRect.set(0, 0, 0, 0);
        }
    }

}
