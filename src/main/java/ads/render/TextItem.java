/*
 * Shows an optional single row of text in the list. updateText stores the string and refreshes,
 * and the row exists only while the string is non-empty. Its TextHolder writes the text into the
 * layout's title view.
 */
package ads.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

public class TextItem extends EmptyStateAdapter {
    //---------------------------------------------------------------------------------------------
    //
    // Data
    //
    //---------------------------------------------------------------------------------------------

    private String text;

    //---------------------------------------------------------------------------------------------
    //
    // Init
    //
    //---------------------------------------------------------------------------------------------

    public TextItem(int itemViewType) {
        super(itemViewType);
    }

    //---------------------------------------------------------------------------------------------
    //
    // Logic
    //
    //---------------------------------------------------------------------------------------------

    @Override
    protected int getDataCount() {
        // With null or "" the count is 0, so the row disappears. "Hello" gives one row.
        return !TextUtils.isEmpty(text) ? 1 : 0;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
        if (holder instanceof TextHolder) {
            // The text is written only into TextHolder instances. Other holders from the parent,
            // such as the empty state, are left as the parent bound them.
            TextHolder.getTextView((TextHolder) holder).setText(text);
        }
    }
    //---------------------------------------------------------------------------------------------
    //
    // UI
    //
    //---------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType, int orientation) {
        return new TextHolder(viewType, context, parent);
    }

    public void updateText(String text) {
        this.text = text;
        // The refresh re-evaluates getDataCount, so setting null or "" removes the row and a
        // non-empty string adds it back.
        refreshWhenReady();
    }

    //-------------------------------------------------------------------------------------------------

    private class TextHolder extends TypedItemAdapter.TypedViewHolder {
        //---------------------------------------------------------------------------------------------
        //
        // Data
        //
        //---------------------------------------------------------------------------------------------

        private final TextView textView;

        //---------------------------------------------------------------------------------------------
        //
        // Init
        //
        //---------------------------------------------------------------------------------------------

        public TextHolder(int viewType, Context context, ViewGroup parent) {
            super(viewType, context, parent);
            // The text goes into the layout's title view, which must be a TextView for the cast to
            // succeed.
            textView = (TextView) findView(ViewIds.title);
        }

        static TextView getTextView(TextHolder holder) {
            return holder.textView;
        }
    }
}
