/*
 * Shows one epaper as a pager of pages with a horizontal thumbnail strip, arrow buttons, a close
 * icon, and a stop or resume download button with progress text. onCreateScreen subscribes
 * observers to the view model's streams, scoped to the screen's scheduler. Pages rebuild the pager
 * and thumbnails rebuild the strip. The current page and thumbnail position scroll them, and
 * download progress updates the button, the text and failure tracking. User actions go back
 * through the controller: page selection, arrow clicks and the download button call it, and
 * analytics events are built here from the controller's details and passed to its track methods.
 */
package com.fentatro.dorlavia.epaper.screens.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.clumob.recyclerview.adapter.RecyclerAdapter;
import com.clumob.segment.manager.SegmentAdapter;
import com.clumob.segment.support.pager.adapter.SegmentPagerAdapter;
import com.fentatro.dorlavia.epaper.screens.EpaperEventKeys;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen;

import core.base.items.list.model.ItemList;
import core.epaper.kit.common.observer.ValueObserver;
import core.epaper.kit.feature.controller.detail.EpaperDetailController;
import core.epaper.kit.feature.controller.detail.args.EPaperDetails;
import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import core.epaper.kit.feature.entity.analytics.PageViewEvent;
import core.epaper.kit.feature.entity.download.DownloadProgress;
import core.epaper.kit.feature.entity.download.DownloadState;
import core.epaper.kit.feature.viewdata.detail.strip.PageStripItem;
import core.epaper.kit.feature.viewdata.detail.page.EpaperDetailViewModel;
import core.epaper.kit.feature.viewdata.detail.page.PageItem;

import io.reactivex.Scheduler;
import stream.core.StateStream;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EpaperDetailScreen extends BaseScreen<EPaperDetails, EpaperDetailViewModel, EpaperDetailController>
    implements ViewPager.OnPageChangeListener {

  /**
   * Handed to every SegmentPagerAdapter that setupPager creates.
   */
  private final EpaperDetailArguments arguments;
  /**
   * Assigned in onCreateScreen from getViewModel(); onStopResumeButtonClicked reads the
   * controller's view model instead of this field.
   */
  private EpaperDetailViewModel viewModel;

  /**
   * These fields are filled by the binding class while the BaseScreen constructor runs. They have
   * no initializers, so the bound values survive when this class's own field initialization runs
   * after super().
   */
  @BindView(R.id.webviewPager) ViewPager webviewPager;
  @BindView(R.id.crossIcon) ImageView crossIcon;
  @BindView(R.id.downloadProgressText) TextView downloadProgressText;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.leftArrow) ImageView leftArrow;
  @BindView(R.id.rightArrow) ImageView rightArrow;
  @BindView(R.id.retryButton) Button retryButton;
  @BindView(R.id.retry_container) View retryView;
  @BindView(R.id.bottomScrollStrip) View bottomScrollStrip;
  @BindView(R.id.loader_container) View progress_bar;
  @BindView(R.id.stop_btn) ImageView downloadButton;


  public EpaperDetailScreen(Context context, LayoutInflater inflater, ViewGroup parent, Scheduler scope, EpaperDetailArguments arguments) {
    super(context, inflater, parent, scope);
    this.arguments = arguments;
    // Runs after super(), where the views were bound, so recyclerView is already set; the strip
    // scrolls horizontally and is not reversed.
    setupLayoutManager();

  }

  /**
   * Builds the page-view key by threading one string through EpaperEventKeys. It starts from null
   * and adds the epaper id, slug, date, edition, publication, name and finally the page index, all
   * read from the controller's details at call time.
   */
  private PageViewEvent createPageEvent(int i) {


    String key = EpaperEventKeys.start(null, getController().getDetails().getEpaper().getId());
     key = EpaperEventKeys.withSlug(key, getController().getDetails().getEpaper().getSlug());

    key = EpaperEventKeys.withDate(key, getController().getDetails().getDate());
    key = EpaperEventKeys.withEdition(key, getController().getDetails().getEdition());
    key = EpaperEventKeys.withPublication(key, getController().getDetails().getPublication());
    key = EpaperEventKeys.withName(key, getController().getDetails().getEpaper().getName());

    key = EpaperEventKeys.pageKey(key, i);

    PageViewEvent.PageViewEventBuilder builder = PageViewEvent.builder();
    builder.setKey(key);
    return builder.build();

  }

  private AnalyticsEvent createDownloadFailEvent() {

    String slug  = getController().getDetails().getEpaper().getSlug();
    // Labelled server when the controller's network reports a connection and network otherwise;
    // for slug city this gives name epaper-city-downloadinterupted and label downloadfail-server
    // or downloadfail-network.
    String failType = getController().getNetwork().isConnected() ? "server" : "network";


    AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder();
    builder.setName("epaper-"+slug+"-downloadinterupted");
    builder.setLabel("downloadfail-"+failType);
    builder.setCategory("network-"+getController().getDetails().getEdition()+"-");
    return builder.build();

  }


  /**
   * Same name and category as the failure event, only the label differs; for edition e the
   * category reads network-e-.
   */
  private AnalyticsEvent createResumeEvent() {

    String slug  = getController().getDetails().getEpaper().getSlug();


    AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder();
    builder.setName("epaper-"+slug+"-downloadinterupted");
    builder.setLabel("Manual-Resume");
    builder.setCategory("network-"+getController().getDetails().getEdition()+"-");
    return builder.build();

  }


  /**
   * Returns the index of the first item whose isSelected() is true, or 0 when none is selected or
   * the list is empty; flags false, true, true give 1.
   */
  private int findSelectedIndex(ItemList<PageItem> pages) {
    int result = 0;
    for (int i = 0, n = pages.size(); i < n; i++) {
      if (pages.get(i).isSelected()) {
        result = i;
        break;
      }
    }
    return result;
  }


  /**
   * Differs from createResumeEvent only in the label Manual-Stop.
   */
  private AnalyticsEvent createStopEvent() {
    String slug  = getController().getDetails().getEpaper().getSlug();


    AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder();
    builder.setName("epaper-"+slug+"-downloadinterupted");
    builder.setLabel("Manual-Stop");
    builder.setCategory("network-"+getController().getDetails().getEdition()+"-");
    return builder.build();
  }

  /**
   * The pager adapter is destroyed before subscriptions are cleared; the cast assumes any adapter
   * on the pager is the SegmentPagerAdapter set by setupPager.
   */
  @Override
  protected void clearDisposables() {

    PagerAdapter adapter = webviewPager.getAdapter();
    if (adapter != null) {
      ((SegmentPagerAdapter) adapter).onDestroy();
    }
    super.clearDisposables();
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(R.layout.pb_detail_screen_layout, parent, false);
  }


  // Pager callback with a page position: stores the page, prepares its download and tracks the view.
  @Override
  public void onPageSelected(int position) {
    getController().setCurrentPage(position);

    getController().prepareDownload();
    getController().trackPage(createPageEvent(position));
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @OnClick
  public void onCrossIconClicked() {
    getActivity().onBackPressed();
  }

  @OnClick
  public void onLeftArrowClick() {
    // The cast relies on the LinearLayoutManager installed by setupLayoutManager. With no item
    // completely visible the result is -1, so selection is -2 and no page opens.
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    // Opens the page before the findFirstCompletelyVisibleItemPosition() result; nothing happens when that would be below 0.
    final int selection = layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
    if (selection >= 0) {
      getController().openPage(selection);
    }
  }

  @OnClick
  public void onRightArrowClick() {
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    final int count = recyclerView.getAdapter().getItemCount();
    // Opens the page after the findLastCompletelyVisibleItemPosition() result, only while it stays below the getItemCount() count.
    final int selection = layoutManager.findLastCompletelyVisibleItemPosition() + 1;
    // When no item is completely visible the last position is -1, making selection 0, so page 0
    // opens if the strip has any items.
    if (selection < count) {
      getController().openPage(selection);
    }
  }

  @OnClick
  public void onStopResumeButtonClicked() {

    // Reads the controller's current view model; with no download progress yet, the click does
    // nothing.
    final EpaperDetailViewModel viewModel = getController().getViewModel();

    if(viewModel.downloadProgress()== null){
      return;
    }

    DownloadState downloadStatus = viewModel.downloadProgress().getState();

    // The unbraced if governs the whole switch, so a null state also leaves the click without
    // effect.
    if (downloadStatus != null)

    switch (downloadStatus.getStatus()) {
      // Stopped: passes false to setDownloading, records a manual resume event, then restarts the
      // download.
      case STOPPED:
        getController().setDownloading(false);
        getController().trackEvent(createResumeEvent());
        getController().resumeDownload();
        break;

      // Downloading: pauses first, then passes true to setDownloading and records a manual stop
      // event.
      case DOWNLOADING:
        getController().pauseDownload();
        getController().setDownloading(true);
        getController().trackEvent(createStopEvent());
        break;

      // Interrupted resumes without tracking an event; any other status ignores the click.
      case INTERRUPTED:
        getController().resumeDownload();
        break;

      default:
        break;
    }
  }

  @Override
  protected void onCreateScreen() {
    // Every observer below is registered through addDisposable, so clearDisposables ends all of
    // these subscriptions together.
    viewModel  = getViewModel();

    bindLoading(viewModel,progress_bar);
    bindRetry(viewModel,retryView);

    observePages(viewModel);
    observeThumbnails(viewModel);
    observeCurrentPage(viewModel);
    observeThumbnailPosition(viewModel);
    observeDownloadStatus(viewModel);
  }

  private void observeDownloadStatus(EpaperDetailViewModel viewModel) {
    StateStream<DownloadProgress> downloadStatus = viewModel.downloadStatus().scopedTo(getScope());
    ValueObserver<DownloadProgress> observer = new ValueObserver<DownloadProgress>() {
      @Override
      public void onChanged(DownloadProgress value) {

        final DownloadState downloadState = value.getState();
        // Emissions without a page set are skipped entirely, since updateProgressText takes its
        // total from that page set.
        if (downloadState.getPageSet() != null) {
          updateProgressText(value);
          // Text first, then button, then failure tracking; the button update may call the
          // controller's onDownloaded.
          updateDownloadButton(downloadState.getStatus());
          updateInterruptedState(downloadState.getStatus());
        }
      }
    };
    downloadStatus.subscribeWith(observer);
    addDisposable(observer);
  }

  private void observeThumbnails(final EpaperDetailViewModel viewModel) {
    StateStream<ItemList<PageStripItem>> thumbnails = viewModel.thumbnails().scopedTo(getScope());
    ValueObserver<ItemList<PageStripItem>> observer = new ValueObserver<ItemList<PageStripItem>>() {
      @Override
      public void onChanged(ItemList<PageStripItem> thumbnails) {
        setupThumbnails(viewModel, thumbnails);
      }
    };
    thumbnails.subscribeWith(observer);
    addDisposable(observer);
  }

  private void observePages(EpaperDetailViewModel viewModel) {
    StateStream<ItemList<PageItem>> pages = viewModel.pages().scopedTo(getScope());
    ValueObserver<ItemList<PageItem>> observer = new ValueObserver<ItemList<PageItem>>() {
      @Override
      public void onChanged(ItemList<PageItem> thumbnails) {
        setupPager(thumbnails);
      }
    };
    pages.subscribeWith(observer);
    addDisposable(observer);
  }

  private void observeCurrentPage(EpaperDetailViewModel viewModel) {
    StateStream<Integer> currentPosition = viewModel.currentPage().scopedTo(getScope());
    ValueObserver<Integer> observer = new ValueObserver<Integer>() {
      @Override
      public void onChanged(Integer integer) {
        // A current-page change moves both the pager and the thumbnail strip to the same index.
        webviewPager.setCurrentItem(integer);
        recyclerView.scrollToPosition(integer);
      }
    };
    currentPosition.subscribeWith(observer);
    addDisposable(observer);
  }

  private void observeThumbnailPosition(EpaperDetailViewModel viewModel) {
    StateStream<Integer> position = viewModel.thumbnailPosition().scopedTo(getScope());
    ValueObserver<Integer> observer = new ValueObserver<Integer>() {
      @Override
      public void onChanged(Integer integer) {
        // Thumbnail position only scrolls the strip; the pager stays on its page.
        recyclerView.scrollToPosition(integer);
      }
    };
    position.subscribeWith(observer);
    addDisposable(observer);
  }

  private void setupThumbnails(EpaperDetailViewModel viewModel, ItemList<PageStripItem> thumbnails) {
    // A new adapter is built on every thumbnails emission. PageStripSelection gets the currentPage
    // stream, and the adapter is given the Android main thread scheduler. The strip is made
    // visible here, once thumbnails exist.
    recyclerView.setAdapter(new RecyclerAdapter(new PageStripSelection(viewModel.currentPage()), thumbnails, AndroidSchedulers.mainThread()));
    bottomScrollStrip.setVisibility(View.VISIBLE);
  }

  private void setupLayoutManager() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
  }

  private void setupPager(ItemList<PageItem> pages) {
    int selectedIndex = findSelectedIndex(pages);

    // On a later pages emission the previous adapter is removed as a segment before the new one is
    // added, so the old adapter is detached before its replacement is registered.
    if (webviewPager.getAdapter() instanceof SegmentAdapter) {
      removeSegment((SegmentAdapter) webviewPager.getAdapter());
    }
    SegmentPagerAdapter adapter = new SegmentPagerAdapter(pages, this.arguments);
    addSegment(adapter);
    webviewPager.setAdapter(adapter);
    webviewPager.setCurrentItem(selectedIndex);
    webviewPager.setVisibility(View.VISIBLE);
    // registers this screen as the pager's listener, once however many pages updates come
    webviewPager.removeOnPageChangeListener(this);
    webviewPager.addOnPageChangeListener(this);

    // Index 0 gets an explicit onPageSelected call, so the controller still stores, prepares and
    // tracks that page when the pager starts on it; other indices get no such call here.
    if (selectedIndex == 0) {
      onPageSelected(0);
    }
  }


  private void updateDownloadButton(DownloadState.Status status) {

    // Downloaded and unavailable hide the button. Downloading shows the stop icon, stopped and
    // interrupted show the download icon, and a network error leaves the button as it was.
    switch (status) {

      case DOWNLOADED:
        downloadButton.setVisibility(View.GONE);
        // Runs for each downloaded emission that has a page set, not only the first.
        getController().onDownloaded();
        break;

      case DOWNLOADING:
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setImageResource(R.drawable.epaper_stop_download);
        break;

      case STOPPED:
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setImageResource(R.drawable.epaper_download);
        break;

      case NETWORK_ERROR:
        break;

      case INTERRUPTED:
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setImageResource(R.drawable.epaper_download);
        break;

      case UNAVAILABLE:
        downloadButton.setVisibility(View.GONE);
        break;

      default:
        break;
    }
  }

  private void updateInterruptedState(DownloadState.Status status) {

    // Only the interrupted status acts, tracking one failure event per such emission; every other
    // status does nothing.
    switch (status) {
      case DOWNLOADING:
        break;
      case DOWNLOADED:
        break;
      case STOPPED:
        break;
      case NETWORK_ERROR:
        break;
      case INTERRUPTED:
        getController().trackEvent(createDownloadFailEvent());
        break;
      case UNAVAILABLE:
        break;
      default:
        break;
    }

  }

  private void updateProgressText(DownloadProgress downloadProgress) {
    final int total = downloadProgress.getState().getPageSet().getPages().size();
    final int downloaded = downloadProgress.getDownloadedCount();
    final DownloadState.Status status = downloadProgress.getState().getStatus();
    // Rounded percentage of downloaded pages: 7 of 20 gives 5.0 × 7 = 35, and 1 of 3 gives 33.33,
    // shown as 33.
    long progress = Math.round((100d / total) * downloaded);

    switch (status) {
      case DOWNLOADING:
        downloadProgressText.setText("Download in progress " + progress + "% [" + downloaded + "/" + total + "]");
        break;
      case DOWNLOADED:
        // A downloaded status sets its message only when progress rounds to 100. Otherwise, as
        // with unavailable or any unlisted status, the previous text stays.
        if (progress == 100) {
          downloadProgressText.setText("All pages are available for reading");
        }
        break;
      case STOPPED:
      case INTERRUPTED:
        downloadProgressText.setText("Download Interrupted at " + progress + "%");
        break;

      case NETWORK_ERROR:
        downloadProgressText.setText("Error in downloading");
        break;
      case UNAVAILABLE:
        break;

    }
    // The text view is made visible whatever the status, even when its text was left unchanged.
    downloadProgressText.setVisibility(View.VISIBLE);
  }

}
