/*
 * Shows the user's subscribed editions in a vertical list and handles unsubscribing.
 * onCreateScreen gets the presenter, installs the toolbar and binds the loading and retry views.
 * It then subscribes six observers on getScope(), each registered with addDisposable: title, list,
 * unsubscribe requests, toasts, bottom ad and close requests. An unsubscribe request opens a
 * confirmation dialog only when the controller reports connectivity; otherwise the controller is
 * asked to show the no network state. Dialog choices and shown messages are reported back to the
 * controller, and a close request finishes the activity.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen;
import com.fentatro.dorlavia.epaper.screens.featured.FeaturedItemBinder;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.BottomAdView;

import io.reactivex.Scheduler;

import lib.epaper.core.feature.controller.ListScreenEvents;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
import lib.epaper.core.feature.presenter.subscription.all.AllSubscriptionPresenter;
import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;
import core.epaper.kit.common.observer.ValueObserver;
import modules.list.items.source.core.EpaperListItem;
import core.base.screen.state.FeaturedScreenState;

public class AllSubscriptionListScreen extends BaseScreen<FeaturedScreenState, AllSubscriptionPresenter, ListScreenEvents> {
    @BindView(R.id.toolbar_title_view)
    TextView toolbarTitleView;
    @BindView(R.id.toolbar_back_button)
    ImageView toolbarBackButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_all_subscription)
    RecyclerView rvAllSubscription;
    @BindView(R.id.retry_container)
    View retryView;
    @BindView(R.id.loader_container)
    View loaderView;
    @BindView(R.id.fl_bottomAdView)
    BottomAdView btfAdContainer;

    /**
     * setupRecyclerView runs inside the constructor, so it requires rvAllSubscription to be bound
     * by this point.
     */
    public AllSubscriptionListScreen(Context context, LayoutInflater layoutInflater, ViewGroup parentContainer,
                                     Scheduler args) {
        super(context, layoutInflater, parentContainer, args);
        setupRecyclerView();
    }

    /**
     * Each ad code is handed to the controller, which loads an ad into the bottom container.
     */
    private void observeAdMessage(AllSubscriptionPresenter allSubscriptionPresenter) {
        ValueObserver<String> observer = new ValueObserver<String>() {
            @Override
            public void onChanged(String itemId) {
                getController().loadBottomAd(btfAdContainer, itemId);
            }
        };
        allSubscriptionPresenter.bottomAdUpdates().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);
    }

    /**
     * The emitted Boolean is ignored, so any emission finishes the activity, whether it is true or
     * false.
     */
    private void observeClose(AllSubscriptionPresenter allSubscriptionPresenter) {
        ValueObserver<Boolean> observer = new ValueObserver<Boolean>() {
            @Override
            public void onChanged(Boolean item) {
                getActivity().finish();
            }
        };
        allSubscriptionPresenter.closeRequests().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Each emitted list source replaces the adapter through bindSubscriptionList.
     */
    private void observeSubscriptionList(AllSubscriptionPresenter allSubscriptionPresenter) {
        ValueObserver<EpaperListItem> observer = new ValueObserver<EpaperListItem>() {
            @Override
            public void onChanged(EpaperListItem item) {
                bindSubscriptionList(item);
            }
        };
        allSubscriptionPresenter.listUpdates().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);
    }

    /**
     * The toast is shown first, and only then is the controller told through onMessageShown.
     */
    private void observeToast(AllSubscriptionPresenter allSubscriptionPresenter){
        ValueObserver<String> observer = new ValueObserver<String>() {
            @Override
            public void onChanged(String msg) {
                Toast.makeText(getActivity(),msg, Toast.LENGTH_SHORT).show();
                getController().onMessageShown();
            }
        };
        allSubscriptionPresenter.messages().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);

    }
    private void observeTitle(AllSubscriptionPresenter allSubscriptionPresenter) {
        ValueObserver<String> observer = new ValueObserver<String>() {
            @Override
            public void onChanged(String value) {
                toolbarTitleView.setText(value);
            }
        };
        allSubscriptionPresenter.toolbarTitleUpdates().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Connectivity is checked when each request arrives. When offline, no dialog opens and the
     * view model is passed to the controller for the no network display.
     */
    private void observeUnsubscribe(AllSubscriptionPresenter allSubscriptionPresenter) {
        ValueObserver<UnsubscribeRequest> observer = new ValueObserver<UnsubscribeRequest>() {
            @Override
            public void onChanged(UnsubscribeRequest value) {
                if(getController().getConnectivity().isConnected()){
                showUnsubscribeDialog(value);}else
                    { getController().showNoNetwork(getViewModel());}
            }

        };
        allSubscriptionPresenter.unsubscribeRequests().observeOn(getScope()).subscribe(observer);
        addDisposable(observer);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rvAllSubscription.setLayoutManager(layoutManager);
    }

    /**
     * Cancel reports onUnsubscribeCancelled, and confirm passes the request's edition to the
     * controller's unsubscribe. The dialog closes itself after calling the listener.
     */
    private void showUnsubscribeDialog(final UnsubscribeRequest subscriptionRequest) {

        UnsubscribeDialogScreen dialogScreen =
                new UnsubscribeDialogScreen(subscriptionRequest, getActivity(), new UnsubscribeDialogScreen.UnsubscribeListener() {
                    @Override
                    public void onCancel() {
                        getController().onUnsubscribeCancelled();
                    }

                    @Override
                    public void onConfirm() {
                        EPaperEdition epaperEdition = subscriptionRequest.getEdition();
                        getController().unsubscribe(epaperEdition);
                    }
                });

        dialogScreen.show();
    }

    /**
     * Builds a new adapter for every emitted source, using FeaturedItemBinder(true) and the main
     * thread scheduler for source updates. The previous adapter is simply replaced.
     */
    private void bindSubscriptionList(EpaperListItem listItemSource) {
        SourceRecyclerAdapter listAdapter = new SourceRecyclerAdapter(new FeaturedItemBinder(true),listItemSource,io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        rvAllSubscription.setAdapter(listAdapter);

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.all_subscription_screen, parent, false);
    }

    /**
     * Called by the binding class when the toolbar back button is clicked.
     */
    @OnClick
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    protected void onCreateScreen() {
        // The presenter is kept in a local variable and passed to every observe method, not stored
        // in a field.
        AllSubscriptionPresenter presenter = getViewModel();
        getActivity().setSupportActionBar(toolbar);
        bindLoading(presenter, loaderView);
        bindRetry(presenter, retryView);
        observeTitle(presenter);
        observeSubscriptionList(presenter);
        observeUnsubscribe(presenter);
        observeToast(presenter);
        observeAdMessage(presenter);
        observeClose(presenter);
    }
}
