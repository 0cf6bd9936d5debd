/*
 * Supplies placeholder holders to a segment. Each create call builds a new PlaceholderViewHolder
 * and passes the incoming context as both its holder context and its view context.
 */
package app.segment2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.SegmentViewHolder;
import com.clumob.segment.manager.ScreenFactory;

/**
 * Factory for placeholder view holders
 */
class ViewHolderFactory implements ScreenFactory {

    @Override
    public SegmentViewHolder<?, ?> create(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Create a basic view holder
        return new PlaceholderViewHolder(this, context, inflater, parent, context);
    }
}
