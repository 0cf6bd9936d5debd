/*
 * Base for screens that own a set of subscriptions and a scheduler scope. The constructor binds
 * annotated views right after the superclass constructor, so subclass views are set before
 * subclass constructors continue. bindLoading and bindRetry subscribe observers to a ScreenState's
 * loading and retry streams, scoped to the scheduler, and show or hide the given views. Every
 * observer goes into one CompositeDisposable, which clearDisposables empties. A click on the retry
 * button is forwarded to the controller's retry().
 */
package com.fentatro.dorlavia.epaper.screens.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clumob.segment.manager.ScreenView;
import com.fentatro.dorlavia.epaper.screens.R;

import core.base.screen.state.FeaturedScreenState;
import core.epaper.kit.common.observer.ValueObserver;
import core.epaper.kit.feature.controller.base.ScreenController;
import core.epaper.kit.feature.viewdata.common.state.LoadingState;
import core.epaper.kit.feature.viewdata.common.state.RetryState;
import core.epaper.kit.feature.viewdata.common.state.ScreenState;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseScreen<Args extends FeaturedScreenState, Data, SC extends ScreenController<Args, Data>>
    extends ScreenView<Data, SC> {
  private final CompositeDisposable disposables = new CompositeDisposable();
  private final Scheduler scope;

  public BaseScreen(Context context, LayoutInflater inflater, ViewGroup parent,
                    Scheduler scope) {
    super(context, inflater, parent);
    this.scope = scope;

    ButterKnife.bind(this, getRootView());
  }

  @Override
  protected void clearDisposables() {
    // clear() disposes every handle but keeps the container usable, so the screen can subscribe
    // again afterwards.
    disposables.clear();
  }

  protected void addDisposable(Disposable handle) {
    disposables.add(handle);
  }

  protected AppCompatActivity getActivity() {
    // The cast assumes the screen was created with an AppCompatActivity context; any other context
    // throws ClassCastException.
    return (AppCompatActivity) getContext();
  }

  public Scheduler getScope() {
    return scope;
  }

  protected void bindLoading(ScreenState state, final View loader) {
    ValueObserver<LoadingState> observer = new ValueObserver<LoadingState>() {
      @Override
      public void onChanged(LoadingState loadingState) {
        applyLoadingVisibility(loadingState, loader);
      }
    };
    // Added before subscribing, so clearing the disposables also stops this observer.
    addDisposable(observer);
    state.loading().scopedTo(getScope()).subscribe(observer);
  }

  private void applyLoadingVisibility(LoadingState loadingState, View loader) {
    loader.setVisibility(loadingState.isVisible()
        ? View.VISIBLE : View.GONE);

  }

  protected void bindRetry(ScreenState state, final View retryLayout) {
    ValueObserver<RetryState> observer = new ValueObserver<RetryState>() {
      @Override
      public void onChanged(RetryState retryState) {
        applyRetryState(retryState, retryLayout);
      }
    };
    addDisposable(observer);
    state.retry().scopedTo(getScope()).subscribe(observer);
  }

  private void applyRetryState(RetryState retryState, View retryLayout) {

    TextView retryTextView = retryLayout.findViewById(R.id.retryTextView);
    Button retryButton = retryLayout.findViewById(R.id.retryButton);
    // An empty or null message or button text keeps whatever the layout already shows.
    if (!TextUtils.isEmpty(retryState.getMessage()))
      retryTextView.setText(retryState.getMessage());
    if (!TextUtils.isEmpty(retryState.getButtonText()))
      retryButton.setText(retryState.getButtonText());
    retryLayout.setVisibility(retryState.isVisible()
        ? View.VISIBLE : View.GONE);
  }

  @OnClick
  void onRetryClick() {
    getController().retry();
  }
}
