package app.factory2;

import dagger.internal.Factory;

import gateway.CreateProfileFromMapGateway;
import gateway.PreferenceGateway;
import gateway.ProfileEventSerializer;

import javax.inject.Provider;

/**
 * Produces a ProfileMerger, not a type named after this factory. Each get() builds a new one from
 * three providers.
 */
public final class StateHolderFactory implements Factory<ProfileMerger> {

  private final Provider<ProfileEventSerializer> sessionProvider;

  private final Provider<CreateProfileFromMapGateway> tokenStore;

  private final Provider<PreferenceGateway> settings;

  public StateHolderFactory(
      Provider<ProfileEventSerializer> sessionProvider,
      Provider<CreateProfileFromMapGateway> tokenStore,
      Provider<PreferenceGateway> settings) {
    this.sessionProvider = sessionProvider;
    this.tokenStore = tokenStore;
    this.settings = settings;
  }

  public static StateHolderFactory create(
      Provider<ProfileEventSerializer> sessionProvider,
      Provider<CreateProfileFromMapGateway> tokenStore,
      Provider<PreferenceGateway> settings) {
    return new StateHolderFactory(sessionProvider, tokenStore, settings);
  }

  /**
   * Argument order follows the ProfileMerger constructor. All three types differ, so a reorder
   * will not compile.
   */
  public static ProfileMerger provide(
      ProfileEventSerializer sessionProvider,
      CreateProfileFromMapGateway tokenStore,
      PreferenceGateway settings) {
    return new ProfileMerger(sessionProvider, tokenStore, settings);
  }

  @Override
  public ProfileMerger get() {
    return provide(sessionProvider.get(), tokenStore.get(), settings.get());
  }
}
