/*
 * Presents featured e-papers as a vertical RecyclerView list and handles their unsubscribe flow.
 * The constructor installs the layout manager, and onCreateScreen binds the loader and retry
 * views. It also subscribes to list updates, unsubscribe requests and error messages, registering
 * each with addDisposable. A list update replaces the adapter and scrolls to the top, and an
 * unsubscribe request opens a confirmation dialog only when the network is connected. Each error
 * is shown as a short toast and then acknowledged to the controller.
 */
package com.fentatro.dorlavia.epaper.screens.featured;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.R2;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen;
import com.fentatro.dorlavia.epaper.screens.listcommon.UnsubscribeDialogScreen;

import modules.list.items.source.core.EpaperListItem;
import core.base.screen.state.FeaturedScreenState;
import core.epaper.kit.common.observer.ValueObserver;
import modules.epaper.core.feature.controller.featured.FeaturedScreenContext;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
import modules.epaper.core.feature.presenter.featured.viewdata.FeaturedViewModel;
import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FeaturedScreen extends BaseScreen<FeaturedScreenState, FeaturedViewModel, FeaturedScreenContext> {

  /**
   * Assigned by FeaturedScreen_ViewBinding, and both the constructor and onConfigurationChanged
   * use recyclerView directly.
   */
  @BindView(R2.id.rv_featured_epapers) RecyclerView recyclerView;
  @BindView(R2.id.retry_container) View retryView;
  @BindView(R2.id.loader_container) View loaderView;

  public FeaturedScreen(@NonNull Context context, @NonNull LayoutInflater inflater,
                        @NonNull ViewGroup parent,
                        @NonNull Scheduler store) {
    super(context, inflater, parent, store);
    // recyclerView must already be bound when the constructor reaches this call, since
    // configureLayoutManager dereferences it.
    configureLayoutManager();
  }

  @NonNull @Override protected View createView(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
    return inflater.inflate(R.layout.featured_screen, parent, false);
  }

  @Override protected void onCreateScreen() {
    FeaturedViewModel viewModel = getViewModel();
    bindLoading(viewModel, loaderView);
    bindRetry(viewModel, retryView);
    observeItems(viewModel);
    observeUnsubscribe(viewModel);
    observeErrors(viewModel);
  }

  @Override
  protected void onConfigurationChanged(@NonNull Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // Before the first list arrives there is no adapter to refresh. Otherwise every item is marked
    // changed so its views rebind for the new configuration; with 12 items this covers positions 0
    // through 11.
    if (recyclerView.getAdapter() != null) {
      recyclerView.getAdapter().notifyItemRangeChanged(0, recyclerView.getAdapter().getItemCount());
    }
  }

  private void observeItems(FeaturedViewModel viewModel) {
    Observable<EpaperListItem> epaperListItemStream = viewModel.epaperListUpdates();
    ValueObserver<EpaperListItem> epaperListItemObserver = new ValueObserver<EpaperListItem>() {
      @Override public void onChanged(@NonNull EpaperListItem items) {
        showEpaperList(items);
      }
    };
    epaperListItemStream.observeOn(getScope()).subscribe(epaperListItemObserver);
    addDisposable(epaperListItemObserver);
  }

  private void observeErrors(FeaturedViewModel viewModel) {
    final Observable<String> erroStream = viewModel.errorMessages();
    final ValueObserver<String> errorObserver = new ValueObserver<String>() {
      @Override public void onChanged(@NonNull String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Runs after the toast is shown, letting the controller know this message has been
        // displayed.
        getController().onErrorShown();
      }
    };
    erroStream.subscribe(errorObserver);
    addDisposable(errorObserver);
  }

  private void observeUnsubscribe(FeaturedViewModel viewModel) {
    Observable<UnsubscribeRequest> unsubscribeRequestStream = viewModel.unsubscribeRequests();
    ValueObserver<UnsubscribeRequest> unsubscribeRequestObserver = new ValueObserver<UnsubscribeRequest>() {
      @Override public void onChanged(@NonNull UnsubscribeRequest request) {
        // Connectivity is checked when the request arrives. Without a connection no dialog opens,
        // and the controller is asked to report the network error against this view model.
        if (getController().getNetworkState().isConnected()){
          showUnsubscribeDialog(request);
        } else {
          getController().showNetworkError(getViewModel());
        }
      }
    };
    unsubscribeRequestStream.subscribeOn(getScope()).subscribe(unsubscribeRequestObserver);
    addDisposable(unsubscribeRequestObserver);
  }

  private void configureLayoutManager() {
    final LinearLayoutManager layoutManager =
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
  }

  private void showUnsubscribeDialog(final UnsubscribeRequest request){
    new UnsubscribeDialogScreen(request, getActivity(), new UnsubscribeDialogScreen.UnsubscribeListener() {
      @Override public void onCancel() {
        getController().onUnsubscribeCancelled();
      }
      // The controller is told the edition id was confirmed before the unsubscribe call itself is
      // made with the whole edition.
      @Override public void onConfirm() {
        EPaperEdition edition = request.getEdition();
        getController().onUnsubscribeConfirmed(edition.getId());
        getController().unsubscribe(edition);
      }
    }).show();
  }

  /**
   * Each emission builds a new adapter over the given items rather than updating the old one, so
   * the list starts again at position 0.
   */
  private void showEpaperList(EpaperListItem items) {
    recyclerView.setAdapter(
            new SourceRecyclerAdapter(new FeaturedItemBinder(), items, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    recyclerView.scrollToPosition(0);
  }
}
