/*
 * Builds ZenveLiaListRepository instances for dependency injection. On each call, get asks both
 * providers for a request queue and a scheduler and passes them to newInstance, so each get
 * returns a new repository.
 */
package app.zenvelia;

import com.ixvevel.np.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory class for ZenveLiaListRepository.
 */
public final class ZenveLiaListRepositoryFactory implements Factory<ZenveLiaListRepository> {
    /**
     * Held unresolved, so the dependencies are fetched at each get rather than at construction.
     */
    private final Provider<RequestQueue> queueProvider;
    private final Provider<io.reactivex.Scheduler> schedulerProvider;

    public ZenveLiaListRepositoryFactory(Provider<RequestQueue> queueProvider, Provider<io.reactivex.Scheduler> schedulerProvider) {
        this.queueProvider = queueProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ZenveLiaListRepositoryFactory create(Provider<RequestQueue> queueProvider, Provider<io.reactivex.Scheduler> schedulerProvider) {
        return new ZenveLiaListRepositoryFactory(queueProvider, schedulerProvider);
    }

    /**
     * Lets callers build a repository directly from resolved dependencies, without providers.
     */
    public static ZenveLiaListRepository newInstance(RequestQueue requestQueue, io.reactivex.Scheduler scheduler) {
        return new ZenveLiaListRepository(requestQueue, scheduler);
    }

    @Override
    public ZenveLiaListRepository get() {
        return newInstance(queueProvider.get(), schedulerProvider.get());
    }
}
