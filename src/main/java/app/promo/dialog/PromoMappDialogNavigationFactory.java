/*
 * Dagger-style factory for PromoMappDialogNavigationImpl. create wraps the two providers, and
 * newInstance builds directly from the given values. get() pulls a RequestQueue and a Scheduler
 * from the providers and builds a new instance every time it is called, with no caching here.
 */
package app.promo.dialog;

import com.ixvevel.np.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.reactivex.Scheduler;

public final class PromoMappDialogNavigationFactory implements Factory<PromoMappDialogNavigationImpl> {
    private final Provider<RequestQueue> requestQueueProvider;
    private final Provider<Scheduler> schedulerProvider;

    public PromoMappDialogNavigationFactory(Provider<RequestQueue> provider, Provider<Scheduler> provider2) {
        this.requestQueueProvider = provider;
        this.schedulerProvider = provider2;
    }

    public static PromoMappDialogNavigationFactory create(Provider<RequestQueue> provider, Provider<Scheduler> provider2) {
        return new PromoMappDialogNavigationFactory(provider, provider2);
    }

    public static PromoMappDialogNavigationImpl newInstance(RequestQueue requestQueue, Scheduler scheduler) {
        return new PromoMappDialogNavigationImpl(requestQueue, scheduler);
    }

    @Override
    public PromoMappDialogNavigationImpl get() {
        // Providers are read on every get(), so each result is a separate instance with its own
        // subjects.
        return newInstance(this.requestQueueProvider.get(), this.schedulerProvider.get());
    }
}
