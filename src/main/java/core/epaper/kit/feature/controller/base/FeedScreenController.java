/*
 * Base for e-paper screens fed from one url: onCreate and retry both call the subclass's load,
 * which can call fetch. fetch submits a Gson request on the epaper loader and keeps the response
 * subscription in disposables. onDestroy clears them, so a response that arrives late does not
 * reach a screen that is gone. Subclasses get the context, navigation, feed url and a
 * SubscriptionStore made here.
 */
package core.epaper.kit.feature.controller.base;

import android.content.Context;

import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.timespoints.gatewayimpl.network.GsonRequest;
import com.google.gson.Gson;

import analytics.AnalyticsEvents;
import app.lifecycle.NetworkComponent;
import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import epaper.module.android.core.navigation.contract.EPaperView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import modules.epaper.app.core.presenter.subscription.controller.SubscriptionStore;

/**
 * An e-paper screen that loads from its feed when it is created and again on retry; the request in
 * flight is dropped when the screen goes.
 */
public abstract class FeedScreenController<A, VD> extends ScreenController<A, VD> {
    protected final Context context;
    protected final EPaperView navigation;
    protected final String feedUrl;
    protected final SubscriptionStore subscriptions;
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public FeedScreenController(A args, VD viewData, Context context, EPaperView navigation, String feedUrl) {
        super(args, viewData);
        this.context = context;
        this.navigation = navigation;
        this.feedUrl = feedUrl;
        // Each controller makes its own SubscriptionStore from the given context.
        this.subscriptions = new SubscriptionStore(context);
    }

    @Override
    public void onCreate() {
        load();
    }

    @Override
    public void onDestroy() {
        // clear disposes the subscriptions but leaves the container usable, so a later fetch can
        // still add to it.
        disposables.clear();
    }

    @Override
    public void retry() {
        load();
    }

    protected abstract void load();

    /** Requests the feed at this url and hands its response to the screen on the main thread. */
    protected <F> void fetch(Class<F> type, String url, Consumer<Response<F>> onResponse) {
        // The request is submitted before its response stream is subscribed; observeOn moves the
        // callback to the main thread, where the view data is touched.
        GsonRequest<F> request = GsonRequest.newRequest(new Gson().getAdapter(type), url);
        NetworkComponent.networkFactoryFor(context).createMainLoader("epaper").submit(request);
        disposables.add(request.observeResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse));
    }

    public void trackEvent(AnalyticsEvent event) {
        AnalyticsEvents.trackEvent(context, null, event.getName(), event.getCategory(), event.getLabel());
    }
}
