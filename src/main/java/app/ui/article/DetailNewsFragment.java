/*
 * Host fragment with no content of its own. Once its activity is created, it picks a detail type
 * from the section type and packs its article fields and publication language into arguments.
 * FragmentFactory then builds the matching detail fragment, which is placed in the section
 * container through the child fragment manager. The request, click, font and speech hooks here do
 * nothing or return null or default values.
 */
package app.ui.article;

import app.article.ArticleDetailFragment;
import app.recycler2.EmptyStateAdapter;
import app.fragment.BundleArgs;
import app.fragment.FragmentFactory;
import fragment.helper.FragmentTransactionHelper;
import app.recycler.BaseRecyclerFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.android.volley.Request;

public class DetailNewsFragment extends ArticleDetailFragment {


  /**
   * Maps the section type to a FragmentFactory key: 3 gives the web detail, 6 the photo story and
   * 7 the movie review. 2, 5 and any other value all give the text detail.
   */
  private String detailTypeFor(int sectionType) {
    String detailType = "detail news text";
    switch (sectionType) {
      case 3:
        detailType = "detail news web";
        break;
      case 2:
      case 5:
        detailType = "detail news text";
        break;
      case 6:
        detailType = "detail news photo story";
        break;
      case 7:
        detailType = "detail movie review";
        break;
    }
    return detailType;
  }

  private void openDetailFragment() {
    final String detailType = detailTypeFor(sectionType);
    final Bundle b = new Bundle();
    b.putString("moreNewsUrl", moreNewsUrl);
    b.putString("moreVideosUrl", moreVideosUrl);
    b.putBoolean("isFromBookmark", fromBookmark);
    b.putString("bookmarkData", deeplinkUrl);
    b.putInt("sectionType", sectionType);
    b.putString("sectionID", getSectionId());
    b.putString("detailID", getDetailId());
    b.putString("sectionUrl", sectionUrl);
    b.putString("newsTitle", getNewsTitle());
    b.putString("sectionName", getSectionNameOrTitle());
    b.putString("thumbnailUrl", thumbnailUrl);
    // The publication language is added to the same bundle through BundleArgs before the fragment
    // is created.
    final Bundle args = BundleArgs.withPubLang(b, pubLang);
    final ArticleDetailFragment f = (ArticleDetailFragment) FragmentFactory
        .getInstance(getActivity()).createFragment(detailType, args);
    // The child is handed this fragment's pager.
    f.setPager(pager);
    // When the holder is not bound, the fragment is still created but never placed, so nothing is
    // shown.
    if (getHolder() != null) {
      FragmentTransactionHelper
          .replaceFragment(getChildFragmentManager(), ViewIds.sectionContainer, f);
    }

  }

  @Override
  protected void onRestoreState(Bundle savedInstanceState) {
    super.onRestoreState(savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs on every activity creation, so each one builds a new child that replaces whatever the
    // section container held.
    openDetailFragment();
  }

  @Override
  protected Request<?> buildDetailRequest() {
    return null;
  }

  @Override
  public void onItemClick(int itemPosition, RecyclerView.ViewHolder holder, View view,
      RecyclerView parent) {

  }


  @Override
  protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
    return new SectionHolder(rootView, ViewIds.recyclerView);
  }

  @Override
  protected PublicationFollowFragment getTrackingInfo() {
    return null;
  }

  @Override
  protected int getLayoutRes() {
    return ResourceIds.detailNewsLayout;
  }

  @Override
  protected void refreshFontSize() {

  }

  @Override
  public boolean isPhotoOrNewsLayout() {
    return false;
  }

  @Override
  protected int getToolbarMenuState() {
    return 0;
  }

  @Override
  public void onSpeechProgress(String utteranceId, float range) {

  }

  /**
   * Exposes the section container and list view; createHolder passes the list's view id as the
   * viewType argument.
   */
  private class SectionHolder extends ArticleDetailFragment.ArticleHolder {

    public LinearLayout container;
    public RecyclerView recyclerView2;

    protected SectionHolder(View itemView, int viewType) {
      super(itemView, viewType);
      container = (LinearLayout) itemView.findViewById(ViewIds.sectionContainer);
      recyclerView2 = (RecyclerView) itemView.findViewById(ViewIds.recyclerView);
    }
  }
}
