package com.seldelix.interactor;

import gateway.NotificationGateway;
import gateway.PreferenceGateway;

/**
 * Builds a PermissionSyncInteractor. Neither provider's get() is called in this class, because
 * both go through dc.c_2.b.
 */
public final class ProfileInteractorFactory implements dc.d_2<PermissionSyncInteractor> {
  private final cd.a_2<NotificationGateway> firstProvider;

  private final cd.a_2<PreferenceGateway> secondProvider;

  public ProfileInteractorFactory(cd.a_2<NotificationGateway> firstProvider,
      cd.a_2<PreferenceGateway> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ProfileInteractorFactory create(cd.a_2<NotificationGateway> firstProvider,
      cd.a_2<PreferenceGateway> secondProvider) {
    return new ProfileInteractorFactory(firstProvider, secondProvider);
  }

  /**
   * Both parameters are ac.a_2 values rather than the gateways themselves.
   */
  public static PermissionSyncInteractor newInstance(
      ac.a_2<NotificationGateway> permissionGateway,
      ac.a_2<PreferenceGateway> preferenceGateway) {
    return new PermissionSyncInteractor(permissionGateway, preferenceGateway);
  }

  @Override
  public PermissionSyncInteractor get() {
    // both dependencies are handed over as lazy handles
    return newInstance(dc.c_2.b(firstProvider), dc.c_2.b(secondProvider));
  }
}
