/*
 * Shows a poll's headline as a single caption row at the head of a poll widget. bindItemView
 * writes the caption only when it is non-empty. The holder's spacing override removes all
 * decoration spacing around the row.
 */
package app.polls;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;

public class PollCaptionAdapter extends EmptyStateAdapter {

    private String caption;

    public PollCaptionAdapter(int repeatItemLayout, String caption) {
        super(repeatItemLayout);
        this.caption = caption;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        // An empty or null caption leaves whatever text the recycled label already had. Unlike the
        // title and vote adapters, this one does not tie its row count to the caption.
        if (!TextUtils.isEmpty(caption)) {
            ((PollCaptionViewHolder) holder).getLabel().setText(caption);
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int layoutRes, int viewType) {
        return new PollCaptionViewHolder(layoutRes, context, parent);
    }

    private class PollCaptionViewHolder extends TypedItemAdapter.TypedViewHolder {

        private LanguageFontTextView label;

        public PollCaptionViewHolder(int mRepeatItemLayout, Context context, ViewGroup parent) {
            super(mRepeatItemLayout, context, parent);
            label = (LanguageFontTextView) findView(ViewIds.poll_caption);
        }

        public LanguageFontTextView getLabel() {
            return label;
        }

        @Override
        public void overrideSpacingForDirection(Rect tmpRect, RecyclerView.LayoutManager layoutManager, int direction) {
            // Zeroing the rect removes any spacing the decoration would add, in every direction.
            tmpRect.set(0, 0, 0, 0);
        }
    }
}
