/*
 * Shows one header row of summary information from a single container, through an empty-state
 * adapter built on the info layout. The view holder is created with the language id, so its
 * language-aware text views render in that language. Binding fills three fields from the container
 * and hides each one whose text is empty.
 */
package app.videolist;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.selritia.SelriTiaContainer;

public class SelriTiaInfoAdapter extends EmptyStateAdapter {

    private int language;
    private SelriTiaContainer container;


    public SelriTiaInfoAdapter(SelriTiaContainer container, int languageId) {
        super(ResourceIds.selriTiaInfo);
        this.container = container;
        this.language = languageId;
    }

    /**
     * The span size is the full item count passed in rather than a fixed value.
     */
    @Override
    protected int defaultSpanSize(int position, int itemCount) {
        return itemCount;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);

        InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
        // With no container nothing is bound, so the views keep whatever text and visibility they
        // already had.
        if (container != null) {
            // The create date goes to the view found by the dateTime id, the name to the view
            // found by title, and the container text to the view found by description.
            setTextOrHide(infoViewHolder.titleView, container.getCreateDate());
            setTextOrHide(infoViewHolder.descriptionView,container.getName());
            if (!TextUtils.isEmpty(container.getText())) {
                infoViewHolder.linkView.setText(container.getText());
                infoViewHolder.linkView.setVisibility(View.VISIBLE);
            } else
                infoViewHolder.linkView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null text hides the view with GONE so it takes no space; otherwise the text is set
     * and the view is made visible.
     */
    private void setTextOrHide(final TextView view, final CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int depth) {
        return new InfoViewHolder(viewType, context, parent, language);
    }

    public class InfoViewHolder extends TypedItemAdapter.TypedViewHolder {
        private final TextView titleView;
        private final LanguageFontTextView descriptionView;
        private final LanguageFontTextView linkView;

        protected InfoViewHolder(int viewType, Context context, ViewGroup parent, int languageId) {
            super(viewType, context, parent);
            titleView = (TextView) findView(ViewIds.dateTime);
            descriptionView = (LanguageFontTextView) findView(ViewIds.title);
            linkView = (LanguageFontTextView) findView(ViewIds.description);
            descriptionView.setLanguage(languageId);
            linkView.setLanguage(languageId);
        }

        /**
         * Zeroes only the bottom offset and keeps the left, top and right spacing the parent
         * computed.
         */
        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager parent, int direction) {
            outRect.set(outRect.left, outRect.top, outRect.right, 0);
        }

        }


}
