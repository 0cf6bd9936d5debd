package app.factory2;

import dagger.internal.Factory;

import gateway.CreateProfileFromMapGateway;
import gateway.PreferenceGateway;
import gateway.ProfileEventSerializer;

import javax.inject.Provider;

/**
 * Produces a ConcatAdapter, not a type named after this factory. Each get() builds a new one from
 * three providers.
 */
public final class StateHolderFactory implements Factory<ConcatAdapter> {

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
   * Argument order follows the ConcatAdapter constructor. All three types differ, so a reorder
   * will not compile.
   */
  public static ConcatAdapter provide(
      ProfileEventSerializer sessionProvider,
      CreateProfileFromMapGateway tokenStore,
      PreferenceGateway settings) {
    return new ConcatAdapter(sessionProvider, tokenStore, settings);
  }

  @Override
  public ConcatAdapter get() {
    return provide(sessionProvider.get(), tokenStore.get(), settings.get());
  }
}
