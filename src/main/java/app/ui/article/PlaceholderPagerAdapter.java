/*
 * Adapter section for a placeholder row whose layout is fixed at construction: the alt layout when
 * useAltLayout is true, otherwise the standard one. The layout id is reported as the row's view
 * type, and the holder adds no views of its own. PhotoStoryFragment uses the alt form as its head
 * and the standard form as its tail.
 */
package app.ui.article;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;

public class PlaceholderPagerAdapter extends EmptyStateAdapter {

  private final boolean useAltLayout;
  private boolean loaded = false;

  public PlaceholderPagerAdapter(boolean useAltLayout) {
    super(ResourceIds.placeholderLayout);
    this.useAltLayout = useAltLayout;
  }

  @Override
  protected int getItemViewTypeInternal(int position) {
    // The returned view type is the layout resource id itself, so the two forms never share a
    // recycled view.
    if (useAltLayout) {
      return ResourceIds.placeholderAltLayout;
    } else {
      return ResourceIds.placeholderLayout;
    }
  }

  @Override
  public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent,
      int viewType, int layoutRes) {
    return new PlaceholderHolder(viewType, context, parent);
  }

  private class PlaceholderHolder extends TypedItemAdapter.TypedViewHolder {

    protected PlaceholderHolder(int type, Context context, ViewGroup parent) {
      super(type, context, parent);
    }
  }
}
