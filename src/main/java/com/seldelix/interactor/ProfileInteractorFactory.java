package com.seldelix.interactor;

import gateway.NotificationGateway;
import gateway.PreferenceGateway;

/**
 * Builds a PermissionSyncInteractor. Neither provider's get() is called in this class, because
 * both go through dagger.internal.DoubleCheck.lazy.
 */
public final class ProfileInteractorFactory implements dagger.internal.Factory<PermissionSyncInteractor> {
  private final javax.inject.Provider<NotificationGateway> firstProvider;

  private final javax.inject.Provider<PreferenceGateway> secondProvider;

  public ProfileInteractorFactory(javax.inject.Provider<NotificationGateway> firstProvider,
      javax.inject.Provider<PreferenceGateway> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProfileInteractorFactory create(javax.inject.Provider<NotificationGateway> firstProvider,
      javax.inject.Provider<PreferenceGateway> secondProvider) {
    return new ProfileInteractorFactory(firstProvider, secondProvider);
  }

  /**
   * Both parameters are dagger.Lazy values rather than the gateways themselves.
   */
  public static PermissionSyncInteractor newInstance(
      dagger.Lazy<NotificationGateway> permissionGateway,
      dagger.Lazy<PreferenceGateway> preferenceGateway) {
    return new PermissionSyncInteractor(permissionGateway, preferenceGateway);
  }

  @Override
  public PermissionSyncInteractor get() {
    // both dependencies are handed over as lazy handles
    return newInstance(dagger.internal.DoubleCheck.lazy(firstProvider), dagger.internal.DoubleCheck.lazy(secondProvider));
  }
}
