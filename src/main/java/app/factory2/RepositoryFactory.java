package app.factory2;

import dagger.internal.Factory;

import gateway.CreateProfileFromMapGateway;
import gateway.UserProfileFileGateway;

import javax.inject.Provider;

/**
 * Produces the ProfileSyncer that FetchPresenterFactory and ViewStateFactory consume. Each get()
 * builds a new one from four providers.
 */
public final class RepositoryFactory implements Factory<ProfileSyncer> {

  private final Provider<UserProfileFileGateway> httpClient;

  private final Provider<ProfileChangeDetector> sessionStore;

  private final Provider<CreateProfileFromMapGateway> tokenStore;

  private final Provider<ProfileEventFactory> cacheStore;

  public RepositoryFactory(Provider<UserProfileFileGateway> httpClient,
      Provider<ProfileChangeDetector> sessionStore,
      Provider<CreateProfileFromMapGateway> tokenStore,
      Provider<ProfileEventFactory> cacheStore) {
    this.httpClient = httpClient;
    this.sessionStore = sessionStore;
    this.tokenStore = tokenStore;
    this.cacheStore = cacheStore;
  }

  public static RepositoryFactory create(Provider<UserProfileFileGateway> httpClient,
      Provider<ProfileChangeDetector> sessionStore,
      Provider<CreateProfileFromMapGateway> tokenStore,
      Provider<ProfileEventFactory> cacheStore) {
    return new RepositoryFactory(httpClient, sessionStore, tokenStore, cacheStore);
  }

  /**
   * The four dependencies are passed in the order the ProfileSyncer constructor declares. Their
   * types are distinct, so a reorder fails to compile.
   */
  public static ProfileSyncer provide(UserProfileFileGateway httpClient,
      ProfileChangeDetector sessionStore,
      CreateProfileFromMapGateway tokenStore,
      ProfileEventFactory cacheStore) {
    return new ProfileSyncer(httpClient, sessionStore, tokenStore, cacheStore);
  }

  @Override
  public ProfileSyncer get() {
    return provide(httpClient.get(), sessionStore.get(), tokenStore.get(), cacheStore.get());
  }
}
