package app.zenvelia;

import com.ixvevel.np.android.volley.j_2;

import dc.d_2;
import dc.h_2;

/**
 * Factory class for ZenveLiaListRepository.
 */
public final class ZenveLiaListRepositoryFactory implements d_2<ZenveLiaListRepository> {
    /**
     * Each get() builds a new repository from the providers' current values; nothing is cached
     * here.
     */
    private final h_2<j_2> queueProvider;
    private final h_2<Lc.j_2> schedulerProvider;

    public ZenveLiaListRepositoryFactory(h_2<j_2> queueProvider, h_2<Lc.j_2> schedulerProvider) {
        this.queueProvider = queueProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ZenveLiaListRepositoryFactory create(h_2<j_2> queueProvider, h_2<Lc.j_2> schedulerProvider) {
        return new ZenveLiaListRepositoryFactory(queueProvider, schedulerProvider);
    }

    /**
     * Builds a repository directly, without going through the providers.
     */
    public static ZenveLiaListRepository newInstance(j_2 requestQueue, Lc.j_2 scheduler) {
        return new ZenveLiaListRepository(requestQueue, scheduler);
    }

    @Override
    public ZenveLiaListRepository get() {
        return newInstance(queueProvider.get(), schedulerProvider.get());
    }
}
