/*
 * Adapter section for an optional spacer row built from the given layout. getDataCount reports one
 * row when expanded is true and none otherwise, and the holder adds no views.
 */
package app.ui.article;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler2.EmptyStateAdapter;
import app.recycler2.TypedItemAdapter;

public class SpacerPagerAdapter extends EmptyStateAdapter {

  /**
   * Starts false, so the section begins with no rows.
   */
  private boolean expanded = false;

  public SpacerPagerAdapter(int layoutRes) {
    super(layoutRes);
  }

  @Override
  protected int getDataCount() {
    return expanded ? 1 : 0;
  }

  @Override
  public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent,
      int viewType, int layoutRes) {
    return new SpacerHolder(viewType, context, parent);
  }

  private class SpacerHolder extends TypedItemAdapter.TypedViewHolder {

    protected SpacerHolder(int type, Context context, ViewGroup parent) {
      super(type, context, parent);
    }
  }
}
