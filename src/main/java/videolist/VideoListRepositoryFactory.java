/*
 * Dagger factory that builds VideoListRepository from four providers. Each provider is asked for
 * its value on every get() call, and every call constructs a new repository, so any sharing comes
 * from the providers. The static create and newInstance methods let generated code build the
 * factory or the repository without calling the constructors directly.
 */
package videolist;

import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.ixvevel.np.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.Scheduler;

public final class VideoListRepositoryFactory implements Factory<VideoListRepository> {

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CalnoNorDataStore> calnoNorDataStoreProvider;

  private final Provider<PublicationInformationDataStore> publicationInformationDataStoreProvider;

  public VideoListRepositoryFactory(
          Provider<RequestQueue> requestQueueProvider,
          Provider<Scheduler> schedulerProvider,
          Provider<CalnoNorDataStore> calnoNorDataStoreProvider,
          Provider<PublicationInformationDataStore> publicationInformationDataStoreProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.schedulerProvider = schedulerProvider;
    this.calnoNorDataStoreProvider = calnoNorDataStoreProvider;
    this.publicationInformationDataStoreProvider = publicationInformationDataStoreProvider;
  }

  /**
   * Providers are resolved in constructor parameter order: queue, scheduler, CalnoNor store,
   * publication store.
   */
  @Override
  public VideoListRepository get() {
    return newInstance(
        requestQueueProvider.get(),
        schedulerProvider.get(),
        calnoNorDataStoreProvider.get(),
        publicationInformationDataStoreProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static VideoListRepositoryFactory create(
      Provider<RequestQueue> requestQueueProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CalnoNorDataStore> calnoNorDataStoreProvider,
      Provider<PublicationInformationDataStore> publicationInformationDataStoreProvider) {
    return new VideoListRepositoryFactory(
        requestQueueProvider,
        schedulerProvider,
        calnoNorDataStoreProvider,
        publicationInformationDataStoreProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a repository without providers.
   */
  public static VideoListRepository newInstance(
      RequestQueue requestQueue,
      Scheduler backgroundThreadScheduler,
      CalnoNorDataStore calnoNorDataStore,
      PublicationInformationDataStore publicationInformationDataStore) {
    return new VideoListRepository(
        requestQueue,
        backgroundThreadScheduler,
        calnoNorDataStore,
        publicationInformationDataStore);
  }
}
