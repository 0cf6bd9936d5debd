/*
 * Dagger factory that assembles a VideoDetailRepository from three injected Providers. get
 * resolves the request queue, scheduler and publication store on each call and passes them through
 * the static newInstance, so each call builds a new repository. create is the static way to build
 * the factory itself.
 */
package app.videodetail;

import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;
import com.ixvevel.np.android.volley.RequestQueue;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class VideoDetailRepositoryFactory implements Factory<VideoDetailRepository> {

    private final Provider<RequestQueue> requestProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<PublicationInformationDataStore> storeProvider;

    public VideoDetailRepositoryFactory(Provider<RequestQueue> requestProvider, Provider<Scheduler> schedulerProvider, Provider<PublicationInformationDataStore> storeProvider) {
        this.requestProvider = requestProvider;
        this.schedulerProvider = schedulerProvider;
        this.storeProvider = storeProvider;
    }

    public static VideoDetailRepositoryFactory create(Provider<RequestQueue> requestProvider, Provider<Scheduler> schedulerProvider, Provider<PublicationInformationDataStore> storeProvider) {
        return new VideoDetailRepositoryFactory(requestProvider, schedulerProvider, storeProvider);
    }

    public static VideoDetailRepository newInstance(RequestQueue requestProvider, Scheduler schedulerProvider, PublicationInformationDataStore storeProvider) {
        return new VideoDetailRepository(requestProvider, schedulerProvider, storeProvider);
    }

    @Override
    public VideoDetailRepository get() {
        return newInstance(requestProvider.get(), schedulerProvider.get(), storeProvider.get());
    }
}
