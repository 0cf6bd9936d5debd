/*
 * Adapter section with at most one header row showing a title and an image. setTitleAndImage
 * stores both values, decides whether the row exists and asks for a refresh. Binding then fills
 * the holder and hides the image container when there is no image URL. The language id given at
 * construction is applied to the title view when each holder is created.
 */
package app.ui.article;

import app.image.ImageLoader;
import app.feed.AppUtils;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.core.widget.NPNetworkImageView;

public class HeaderPagerAdapter extends EmptyStateAdapter {

  private int langId;
  private boolean hasContent;
  private String title;
  private String imageUrl;

  public HeaderPagerAdapter(int layoutRes, int langId) {
    super(layoutRes);
    this.langId = langId;
  }

  @Override
  protected int getDataCount() {
    // One row when the title or the image URL was non-empty at the last setTitleAndImage call,
    // otherwise none.
    return hasContent ? 1 : 0;
  }

  @Override
  public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
    super.bindItemView(holder, position);

    HeaderHolder headerHolder = (HeaderHolder) holder;
    LanguageFontTextView titleView = headerHolder.titleView;
    ImageLoader imageView = headerHolder.imageView;

    // Empty fields are reset so that a reused holder does not keep its earlier text, image and
    // container visibility.
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
      // The size comes from AppUtils.getAdjustedFontSize with a base of 6f, so it follows that
      // helper's adjustment rather than a fixed value.
      titleView.setTextSize(AppUtils.getAdjustedFontSize(titleView.getContext(), 6f));
    } else {
      titleView.setText("");
    }
    if (!TextUtils.isEmpty(imageUrl)) {
      imageView.setImageUrl(imageUrl, getRequestManager().getImageCache());
      headerHolder.container.setVisibility(View.VISIBLE);
    } else {
      imageView.setImageUrl(null, getRequestManager().getImageCache());
      headerHolder.container.setVisibility(View.GONE);
    }

  }

  @Override
  public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent,
      int viewType, int layoutRes) {
    return new HeaderHolder(viewType, context, parent);
  }

  public void setTitleAndImage(String title, String imageUrl) {
    this.title = title;
    this.imageUrl = imageUrl;
    // For example, a null title with an empty URL gives no row. A title "A" with an empty URL
    // gives one row whose image container is hidden.
    hasContent = !TextUtils.isEmpty(title) || !TextUtils.isEmpty(this.imageUrl);
    refreshWhenReady();
  }

  /**
   * Looks up its views by id once and fixes the title's language from the adapter's langId.
   */
  private class HeaderHolder extends TypedItemAdapter.TypedViewHolder {

    private LanguageFontTextView titleView;
    private NPNetworkImageView imageView;
    private LinearLayout container;

    protected HeaderHolder(int type, Context context, ViewGroup parent) {
      super(type, context, parent);
      titleView = (LanguageFontTextView) findView(ViewIds.headerTitleView);
      titleView.setLanguage(langId);
      imageView = (NPNetworkImageView) findView(ViewIds.headerImageView);
      container = (LinearLayout) findView(ViewIds.headerContainer);
    }
  }
}
