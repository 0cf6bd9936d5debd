/*
 * Shows a single title row that ElectionSelriTiaAdapter installs as its head and updates through
 * setTitle on each response.
 */
package app.election3;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;

public class ElectionTitleAdapter extends EmptyStateAdapter {

    private CharSequence title;

    public ElectionTitleAdapter() {
        super(ResourceIds.election_title);

    }


    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object data) {
        // Passes responses straight to EmptyStateAdapter; the title comes only from setTitle.
        return super.onRequestResponse(request, response, data);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        try {
            super.bindItemView(holder, position);
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            // A null title shows as empty text, since TextView.setText treats null as an empty
            // string.
            viewHolder.titleView.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int childItemViewType) {
        return new TitleViewHolder(viewType, context, parent);
    }

    /**
     * Stores the text and asks for a redraw, so the bound view picks up the new title on its next
     * bind.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        refreshWhenReady();
    }

    private class TitleViewHolder extends TypedItemAdapter.TypedViewHolder {
        private LanguageFontTextView titleView;

        public TitleViewHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            titleView = (LanguageFontTextView) findView(ViewIds.election_widget_title);
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutParams, int column) {
            // Removes all spacing around the title row.
            outRect.set(0, 0, 0, 0);
        }
    }
}
