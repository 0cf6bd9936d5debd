package app.drawer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.feed.AppUtils;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter;

/**
 * One thin divider row; the navigation drawer places the same instance between its groups.
 */
public class SeparatorAdapter extends EmptyStateAdapter<Object> {

    /**
     * The row is built in code; the divider id only serves as a view type that no layout shares.
     */
    public SeparatorAdapter() {
        super(R.id.divider);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, int position) {
        View line = new View(context);
        int height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        line.setBackgroundColor(AppUtils.getColorCompat(context, R.color.home_color_extra_dark_alpha));
        return new SeparatorHolder(line);
    }

    static class SeparatorHolder extends TypedItemAdapter.TypedViewHolder {
        SeparatorHolder(View view) {
            super(view);
        }
    }
}
