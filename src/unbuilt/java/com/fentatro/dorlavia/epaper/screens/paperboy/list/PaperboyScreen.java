package com.fentatro.dorlavia.epaper.screens.paperboy.list;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen;
import com.fentatro.dorlavia.epaper.screens.listcommon.UnsubscribeDialogScreen;
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;
import com.fentatro.dorlavia.epaper.screens.widgets.EPIntermediateProgressBar;

import e.b.a.a.a.k_2;
import e.b.c.a.d_2;

import shared.epaper.core.common.observer.ValueObserver;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
import shared.epaper.core.feature.presenter.paperboy.PaperboyPresenter;
import lib.epaper.core.feature.presenter.subscription.all.UnsubscribeRequest;
import shared.epaper.core.feature.view.paperboy.state.model.PaperboyViewState;

import io.reactivex.Scheduler;

/**
 * Lists e-paper editions as sections in a single vertical column. It routes the view-state streams
 * (loading, retry, editions, title, subscription clicks, errors, scroll requests) to the views and
 * the presenter.
 */
public class PaperboyScreen extends BaseScreen<d_2, PaperboyViewState, PaperboyPresenter> {


    @BindView(R.id.rv_all_epapers)
    RecyclerView recyclerView;

    @BindView(R.id.loader_container)
    EPIntermediateProgressBar loaderView;

    @BindView(R.id.retry_container)
    ConstraintLayout retryView;

    /**
     * setupRecycler dereferences recyclerView, so it must run after super(...), by which point the
     * field has to be bound.
     */
    public PaperboyScreen(final Context context, LayoutInflater inflater, ViewGroup parent,Scheduler rxScheduler) {
        super(context, inflater, parent,rxScheduler);
        setupRecycler();
    }
    private void retryLoad(){
        getPresenter().load();
    }

    private void bindTitle(PaperboyViewState viewState){
        ValueObserver<String> titleObserver = new ValueObserver<String>() {
            @Override
            public void onChanged(String title) {
                getPresenter().showTitle(title);
            }
        };
        viewState.title()
                .subscribeOn(getScope())
                .subscribe(titleObserver);
        addDisposable(titleObserver);
    }
    private void bindEditions(PaperboyViewState viewState){
        ValueObserver<k_2> editionsObserver = new ValueObserver<k_2>() {
            @Override
            public void onChanged(k_2 items) {
                showEditions(items);
            }
        };
        viewState.editions()
                .subscribeOn(getScope())
                .subscribe(editionsObserver);
        addDisposable(editionsObserver);

    }
    private void bindScrollRequest(PaperboyViewState viewState){
        ValueObserver<Boolean> scrollObserver = new ValueObserver<Boolean>() {
            @Override
            public void onChanged(Boolean scroll) {
               // Only true starts a scroll and false is ignored. A null value would throw when
               // unboxed.
               if(scroll){
                   focusFirstItem();
               }
            }
        };
        viewState.scrollRequest()
                .subscribeOn(getScope())
                .subscribe(scrollObserver);
        addDisposable(scrollObserver);
    }

    private void bindErrorToast(PaperboyViewState viewState){
        ValueObserver<String> errorObserver = new ValueObserver<String>() {
            @Override
            public void onChanged(String message) {
                // Each message gives exactly one toast followed by one onErrorShown call.
                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                getPresenter().onErrorShown();
            }
        };
        viewState.errors()
                .subscribe(errorObserver);
        addDisposable(errorObserver);
    }
    private void bindSubscriptionClicks(PaperboyViewState viewState){
        ValueObserver<UnsubscribeRequest> subscriptionObserver = new ValueObserver<UnsubscribeRequest>() {
            @Override
            public void onChanged(UnsubscribeRequest request) {
                // The confirmation dialog opens only while connected. Offline, the click goes back
                // to the presenter together with the current view state.
                if(getPresenter().getConnectivity().isConnected()){
                    showUnsubscribeDialog(request);
                }else{
                    getPresenter().requestSubscribe(getViewState());
                }
            }
        };
        viewState.subscriptionClicks()
                .subscribeOn(getScope())
                .subscribe(subscriptionObserver);
        addDisposable(subscriptionObserver);
    }

    private void focusFirstItem(){
        // Does nothing before the view exists or while the screen is detached.
        if(recyclerView!=null && isAttached()){
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()){
                // snaps the target item to the start of the list
                @Override protected int B() {
                    return -1;}
            };
            smoothScroller.setTargetPosition(0);
            if(recyclerView.getLayoutManager()!=null) {
                recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                // Focus goes to whichever child sits at index 0 when the scroll starts, not after
                // it ends. With no children laid out, nothing gets focus.
                if (recyclerView.getChildAt(0) != null) {
                    recyclerView.getChildAt(0).requestFocus();
                }
            }
        }
    }

    private void setupRecycler() {
        // A one-span grid gives a single column of sections. The same manager instance is handed
        // to the scroll listener.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ScreenUtils.setItemSpacing(recyclerView, 30);
        recyclerView.addOnScrollListener(new PaperboyScrollListener(linearLayoutManager) {
            @Override
            protected boolean isLoading() {
                return getPresenter().isLoading();
            }

            @Override
            public boolean hasMoreItems() {
                return getPresenter().hasMoreItems();
            }

            @Override
            protected void loadMore() {
                getPresenter().resetPaging();
                getPresenter().loadNextPage();
                retryLoad();
            }
        });
    }
    private void showUnsubscribeDialog(final UnsubscribeRequest request){
        new UnsubscribeDialogScreen(request,getActivity(),new UnsubscribeDialogScreen.UnsubscribeListener() {
            @Override
            public void onCancel() {
                getPresenter().dismissUnsubscribe();
            }

            @Override
            public void onConfirm() {
                // Both presenter calls use the edition in the request captured when the dialog
                // opened: unsubscribe first, then confirmUnsubscribe.
                EPaperEdition edition = request.getEdition();
                getPresenter().unsubscribe(edition.getId());
                getPresenter().confirmUnsubscribe(edition);
            }
        }).show();
    }

    /**
     * Each emission installs a new adapter, replacing the previous one rather than updating it.
     */
    private void showEditions(k_2 editions){
        recyclerView.setAdapter(new com.clumob.recyclerview.adapter.RvAdapter(new PaperboySectionFactory(), editions, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout params and the view comes back
        // unattached.
        return inflater.inflate(R.layout.paperboy_screen,parent,false);
    }

    @Override
    protected void bindViewModel() {
        // Every bind helper registers its observer with addDisposable, so all of them share the
        // screen's disposal.
        PaperboyViewState viewState = getViewState();
        bindLoading(viewState,loaderView);
        bindRetry(viewState,retryView);
        bindEditions(viewState);
        bindTitle(viewState);
        bindSubscriptionClicks(viewState);
        bindErrorToast(viewState);
        bindScrollRequest(viewState);
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Skipped until the first editions have set an adapter.
        if(recyclerView.getAdapter()!=null){
            recyclerView.getAdapter().notifyItemRangeChanged(0,recyclerView.getAdapter().getItemCount());
        }

    }
}
